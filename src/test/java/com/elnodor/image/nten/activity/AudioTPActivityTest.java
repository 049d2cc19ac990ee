/*
 * Drives the audio list activity under Robolectric against TestMediaStore, which is installed
 * fresh before each test. The helpers add a file to external storage and to the audio rows, grant
 * permissions, wait for the adapter to reach a row count, and find a view inside a row or by its
 * text. The first test checks the empty state before permission, the loading after granting, and
 * that a new recording goes on top. The second renames and deletes a row and checks that the
 * activity unregisters from EventBus on destroy.
 */
package com.elnodor.image.nten.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elnodor.image.nten.App;
import com.elnodor.image.nten.TestMediaStore;
import com.elnodor.image.nten.TestSupport;
import com.elnodor.image.nten.ViewIds;
import com.elnodor.image.nten.view.RecordDialog;
import com.elnodor.image.nten.view.RenameDialog;
import com.qmuiteam.qmui.widget.QMUIEmptyView;
import com.wdgcer.nvbx.sewrgx.R;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * The audio list: loading, recording, rename and delete.
 */
@RunWith(RobolectricTestRunner.class)
public class AudioTPActivityTest {
    @Before
    public void setUpMediaStore() {
        TestMediaStore.install();
    }

    static File addRecording(String name) throws IOException {
        // The file is created on disk so the delete test can check that it is gone afterwards.
        File file = new File(Environment.getExternalStorageDirectory(), name);
        file.createNewFile();
        TestMediaStore.rows.get("audio").add(file);
        return file;
    }

    static void grant(String... permissions) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
    }

    static RecyclerView awaitRows(AudioTPActivity activity, int count) {
        RecyclerView list = activity.findViewById(ViewIds.recyclerView);
        // The count is polled through TestSupport.await, which idles the main looper between
        // checks, instead of being read once.
        TestSupport.await(() -> list.getAdapter().getItemCount() == count);
        return list;
    }

    static View row(RecyclerView list, int position, int id) {
        // Idling first lets pending layout run so the holder for that position exists; before
        // layout findViewHolderForAdapterPosition can return null.
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    static View withText(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // found.get(0) throws when no view shows the text, so a bare withText call works as an
        // assertion that the text is present.
        return found.get(0);
    }

    @Test
    public void recordingsLoadOnceGrantedAndANewRecordingGoesOnTop() throws IOException {
        addRecording("memo.mp3");
        AudioTPActivity activity = Robolectric.buildActivity(AudioTPActivity.class).setup().get();
        QMUIEmptyView empty = activity.findViewById(ViewIds.emptyView);
        // The store already holds a recording, yet without permission the empty view shows and the
        // list stays unloaded.
        assertTrue(empty.isShowing());
        withText(empty, "去授予储存权限，无法获取本地录音文件");

        // Permissions are granted on the shadow application before the button is clicked, so the
        // activity's retry finds them.
        grant(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
        TestSupport.click(withText(empty, "去授权"));
        RecyclerView list = awaitRows(activity, 1);
        assertFalse(empty.isShowing());
        assertEquals("memo.mp3", ((TextView) row(list, 0, R.id.tv_name)).getText().toString());

        TestSupport.click(activity.findViewById(ViewIds.recordButton));
        Dialog dialog = ShadowDialog.getLatestDialog();
        Button record = dialog.findViewById(RecordDialog.ID_RECORD);
        // The first click starts recording and the tick. Idling for 3000 ms advances Robolectric's
        // clock, so elapsedRealtime moves by 3000 and the timer reads 00:03.
        TestSupport.click(record);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertEquals("00:03", ((TextView) dialog.findViewById(RecordDialog.ID_TIMER)).getText().toString());
        // The second click stops recording, posts the event and dismisses. The duration is exactly
        // 3000 because only the idle above moved the shadow clock.
        TestSupport.click(record);
        assertFalse(dialog.isShowing());

        // By the end of the click's idle the activity has handled the event and added the
        // recording to the list.
        assertEquals(2, list.getAdapter().getItemCount());
        String name = ((TextView) row(list, 0, R.id.tv_name)).getText().toString();
        // The name comes from a timestamp, so only its suffix is checked.
        assertTrue(name, name.endsWith(".3gp"));
        // tv_time is expected to show the event's duration string as is.
        assertEquals("3000", ((TextView) row(list, 0, R.id.tv_time)).getText().toString());
        assertEquals(new File(App.getInstance().getMusicDir(), name).getPath(),
                ((AudioListAdapter) list.getAdapter()).getItem(0).getPath());
    }

    @Test
    public void renameKeepsTheSuffixAndDeleteRemovesFileAndRow() throws IOException {
        grant(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The name has dots before the suffix, so the prefill assertion shows that only the final
        // extension is removed.
        File memo = addRecording("2024.05.01 memo.mp3");
        ActivityController<AudioTPActivity> controller = Robolectric.buildActivity(AudioTPActivity.class).setup();
        RecyclerView list = awaitRows(controller.get(), 1);

        TestSupport.click(row(list, 0, R.id.iv_rename));
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText input = dialog.findViewById(RenameDialog.ID_INPUT);
        assertEquals("2024.05.01 memo", input.getText().toString());
        // Whitespace-only input trims to empty, so confirm leaves the dialog showing.
        input.setText("  ");
        TestSupport.click(dialog.findViewById(RenameDialog.ID_CONFIRM));
        assertTrue(dialog.isShowing());
        input.setText("call");
        TestSupport.click(dialog.findViewById(RenameDialog.ID_CONFIRM));
        assertFalse(dialog.isShowing());
        // The typed name gets the old .mp3 suffix back.
        assertEquals("call.mp3", ((TextView) row(list, 0, R.id.tv_name)).getText().toString());

        TestSupport.click(row(list, 0, R.id.iv_delete));
        // One click removes the file on disk, the store row and the adapter row.
        assertFalse(memo.exists());
        assertTrue(TestMediaStore.rows.get("audio").isEmpty());
        assertEquals(0, list.getAdapter().getItemCount());

        controller.destroy();
        // controller.get() still returns the destroyed activity, so this checks that it
        // unregistered from EventBus during teardown.
        assertFalse(EventBus.getDefault().isRegistered(controller.get()));
    }
}
