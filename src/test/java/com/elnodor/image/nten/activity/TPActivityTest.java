/*
 * Checks that TPActivity hands the chosen file to the app-wide screening object, and that leaving
 * the screen needs a confirmation while a file is set. Every test reads the result through cast(),
 * which asks App.getInstance().screening for its current MediaInfo. assertCast compares the path,
 * the name, the type and a Base64 form of the path. The recording case reaches TPActivity from the
 * list screen, reusing AudioTPActivityTest's media store setup, permission grant and row helpers.
 * The other cases build the activity directly with TYPE and MODEL extras.
 */
package com.elnodor.image.nten.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.elnodor.image.nten.App;
import com.elnodor.image.nten.TestSupport;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.toupin.lib.screening.bean.MediaInfo;
import com.wdgcer.nvbx.sewrgx.R;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

import lib.app.utils.model.FileItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Casting a recording, image or video.
 */
@RunWith(RobolectricTestRunner.class)
public class TPActivityTest {
    private static MediaInfo cast() {
        return App.getInstance().screening.getCurrentMedia();
    }

    private static void assertCast(String path, String name, int type) {
        MediaInfo info = cast();
        assertEquals(path, info.getPath());
        // The encoded path is standard Base64 of the UTF-8 bytes, so the non-ASCII file names used
        // below must encode the same way.
        assertEquals(Base64.getEncoder().encodeToString(path.getBytes(StandardCharsets.UTF_8)), info.getEncodedPath());
        assertEquals(name, info.getName());
        assertEquals(type, info.getType());
    }

    /**
     * TYPE picks the kind of media (1 image, 2 video, 3 audio, going by the titles and types
     * asserted below) and MODEL carries the FileItem to cast.
     */
    private static TPActivity open(int type, FileItem item) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TPActivity.class)
                .putExtra("TYPE", type).putExtra("MODEL", item);
        return Robolectric.buildActivity(TPActivity.class, intent).setup().get();
    }

    @Test
    public void castIconCastsTheRecordingUntilTheUserStopsItThenBackLeaves() throws Exception {
        // Prepares the media store that the recording helpers write into, before the list screen
        // is built.
        new AudioTPActivityTest().setUpMediaStore();
        AudioTPActivityTest.grant(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File memo = AudioTPActivityTest.addRecording("memo.mp3");
        AudioTPActivity list = Robolectric.buildActivity(AudioTPActivity.class).setup().get();
        RecyclerView rows = AudioTPActivityTest.awaitRows(list, 1);
        TestSupport.click(AudioTPActivityTest.row(rows, 0, R.id.iv_tp));

        // Tapping the row's cast icon starts TPActivity with TYPE 3. Robolectric does not launch
        // started activities itself, so the captured intent is used to build that screen.
        Intent intent = TestSupport.awaitStarted(list);
        assertEquals(TPActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(3, intent.getIntExtra("TYPE", 0));
        TPActivity tp = Robolectric.buildActivity(TPActivity.class, intent).setup().get();
        assertEquals("投音频", TestSupport.title(tp, R.id.lt_top_bar));
        assertCast(memo.getPath(), "memo.mp3", 3);

        // The first back press only asks for confirmation. Confirming clears the current media but
        // keeps the screen open, and only a second back press, with nothing cast, finishes it.
        tp.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof QMUIDialog);
        AudioTPActivityTest.withText(dialog.getWindow().getDecorView(), "是否退出投屏？");
        TestSupport.click(AudioTPActivityTest.withText(dialog.getWindow().getDecorView(), "确定"));
        assertNull(cast());
        assertFalse(tp.isFinishing());
        tp.onBackPressed();
        assertTrue(tp.isFinishing());
    }

    @Test
    public void imagesAndVideosCastTheSameWay() {
        // Index 0 is unused, so titles can be looked up by type directly.
        String[] titles = {null, "投图片", "投视频"};
        for (int type = 1; type <= 2; type++) {
            FileItem item = new FileItem();
            item.setPath("/sdcard/DCIM/照片" + type + ".jpg");
            item.setName("照片" + type);
            TPActivity tp = open(type, item);
            assertEquals(titles[type], TestSupport.title(tp, R.id.lt_top_bar));
            assertCast(item.getPath(), item.getName(), type);
        }
    }

    @Test
    public void videoOrAudioWithoutModelCastsNothingAndBackLeaves() {
        for (int type = 2; type <= 3; type++) {
            // Without a MODEL extra nothing is set on the screening object, and back then finishes
            // at once because there is no cast to confirm stopping.
            TPActivity tp = open(type, null);
            assertNull(cast());
            tp.onBackPressed();
            assertTrue(tp.isFinishing());
        }
    }
}
