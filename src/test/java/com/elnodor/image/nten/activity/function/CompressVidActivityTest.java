/*
 * Runs CompressVidActivity over real files made by VideoToolsTest's ffmpeg setup. It checks the
 * result text on each row, the output's size and bit rate, and the exit prompt shown during a run.
 * open grants storage and passes the paths as FileItem parcelables in the VIDS extra. dialogShows
 * and row use VideoToolsTest.find to search the latest dialog or one list row for a TextView with
 * exactly the given text. dir and video are static state shared from VideoToolsTest.
 */
package com.elnodor.image.nten.activity.function;

import static com.elnodor.image.nten.activity.function.VideoToolsTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.view.*;
import android.widget.SeekBar;

import com.elnodor.image.nten.TestSupport;
import com.wdgcer.nvbx.sewrgx.R;

import lib.app.utils.model.FileItem;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

import java.io.File;
import java.util.ArrayList;

/**
 * Video compression.
 */
@RunWith(RobolectricTestRunner.class)
public class CompressVidActivityTest {
    @BeforeClass
    public static void videos() throws Exception {
        // makeVideos returns early once dir is set, so the files are made only once per JVM even
        // when both classes run.
        makeVideos();
    }

    private static ActivityController<CompressVidActivity> open(String... paths) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ArrayList<FileItem> vids = new ArrayList<>();
        for (String path : paths) {
            FileItem item = new FileItem();
            item.setPath(path);
            // Every item claims the same duration, matching the 2 s test video.
            item.setDuration("2000");
            vids.add(item);
        }
        return Robolectric.buildActivity(CompressVidActivity.class, new Intent().putParcelableArrayListExtra("VIDS", vids)).setup();
    }

    private static View dialogShows(String text) {
        Dialog d = ShadowDialog.getLatestDialog();
        return d == null ? null : find(d.getWindow().getDecorView(), text);
    }

    private static View row(CompressVidActivity a, int i, String text) {
        return find(((ViewGroup) a.findViewById(R.id.recycler_compress_vid)).getChildAt(i), text);
    }

    @Test
    public void compressesEachVideoInTurnWithTheChosenScaleAndQuality() throws Exception {
        // The second path does not exist, so the run is expected to finish the first row and then
        // mark the second as failed rather than stop.
        CompressVidActivity a = open(video, dir + "/none.mp4").get();
        SeekBar pixel = a.findViewById(R.id.sb_pixel);
        pixel.setProgress(15);
        ((SeekBar) a.findViewById(R.id.sb_quality)).setProgress(0);
        TestSupport.click(a.findViewById(R.id.qib_save));
        assertEquals("开始压缩", ShadowToast.getTextOfLatestToast());
        // The settings bars are disabled while the run is in progress.
        assertFalse(pixel.isEnabled());
        // Compression runs in the background, so the test polls until the end dialog appears.
        TestSupport.await(() -> dialogShows("压缩结束") != null);
        assertNotNull(row(a, 0, "压缩完成~"));
        assertNotNull(row(a, 1, "压缩失败！"));
        // 25% of 320x240; 10% of the source's bit rate, within the encoder's 20%.
        String[] out = probe(saved(), "stream=width,height,bit_rate").split(",");
        assertEquals("80,60", out[0] + "," + out[1]);
        // Both rates are turned into kbit/s before comparing, with a fifth of the target as
        // tolerance: a 500 kbit/s source gives a target of 50 and accepts 40 to 60.
        long target = Long.parseLong(probe(new File(video), "format=bit_rate")) / 1000 / 10;
        assertEquals(target, Long.parseLong(out[2]) / 1000, target / 5);
    }

    @Test
    public void missingOrEmptyListClosesTheScreen() {
        for (int i = 0; i < 2; i++) {
            // A missing extra and an empty VIDS list both lead to the same error toast and a
            // finished screen.
            CompressVidActivity a = (i == 0 ? Robolectric.buildActivity(CompressVidActivity.class).setup() : open()).get();
            assertEquals("视频错误！", ShadowToast.getTextOfLatestToast());
            assertTrue(a.isFinishing());
        }
    }

    @Test
    public void leavingMidRunAsksAndStopsTheRun() {
        ActivityController<CompressVidActivity> c = open(video);
        CompressVidActivity a = c.get();
        a.findViewById(R.id.qib_save).performClick();
        // Pressing back during a run shows a confirmation instead of leaving.
        a.onBackPressed();
        assertNotNull(dialogShows("正在压缩视频，确定要退出吗？"));
        Dialog ask = ShadowDialog.getLatestDialog();
        dialogShows("确定").performClick();
        assertTrue(a.isFinishing());
        // Destroying the activity must stop the run. After 3 s no newer dialog, such as the end
        // dialog, has appeared, and the first row was never marked done.
        c.pause().stop().destroy();
        long end = System.currentTimeMillis() + 3000;
        TestSupport.await(() -> System.currentTimeMillis() > end);
        assertSame(ask, ShadowDialog.getLatestDialog());
        assertNull(row(a, 0, "压缩完成~"));
    }
}
