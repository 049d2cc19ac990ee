/*
 * Runs the cleanup screens on Robolectric against files it creates on external storage and rows it
 * registers with TestMediaStore, which is reset before each test. The static helpers build sparse
 * files, open a screen with its "type" extra, wait for list rows and read their text. The tests
 * then tap rows, checks and the clean button and assert on the activities started, popup tips,
 * toasts, dialogs, files left on disk and media store rows. row, text, tip and file are
 * package-visible so other tests in this package can reuse them.
 */
package com.elnodor.image.nten.activity;

import static com.elnodor.image.nten.TestSupport.await;
import static com.elnodor.image.nten.TestSupport.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elnodor.image.nten.MainActivity;
import com.elnodor.image.nten.TestMediaStore;
import com.elnodor.image.nten.TestSupport;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;
import com.wdgcer.nvbx.sewrgx.R;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import preview.image.core.PhotoPickerActivity;

/**
 * The 空间清理 tab and its photo, video, audio, zip and large file cleanup screens.
 */
@RunWith(RobolectricTestRunner.class)
public class CleanupTest {
    @Before
    public void emptyMediaStore() {
        // Each test starts with empty media store rows, so a screen lists only what that test
        // adds.
        TestMediaStore.install();
    }

    /**
     * Creates or truncates a file of exactly bytes length under external storage through
     * setLength, without writing the content, creating missing parent folders first.
     */
    static File file(String path, long bytes) throws Exception {
        File f = new File(Environment.getExternalStorageDirectory(), path);
        f.getParentFile().mkdirs();
        try (RandomAccessFile out = new RandomAccessFile(f, "rw")) {
            out.setLength(bytes);
        }
        return f;
    }

    private static File media(String kind, String path) throws Exception {
        // Every media file is 5000 bytes, which the photo test expects to be shown as 5000 / 1024
        // = 4.88KB.
        File f = file(path, 5000);
        // kind must be a key TestMediaStore.rows already holds ("images", "video" and "audio"
        // here), or get returns null.
        TestMediaStore.rows.get(kind).add(f);
        return f;
    }

    private static Activity open(Class<? extends Activity> screen, int type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("type", type);
        // setup runs the activity through create, start and resume, so its list loading has begun
        // when this returns.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The row at this position once the list shows it. */
    static View row(Activity activity, int listId, int position) {
        RecyclerView list = activity.findViewById(listId);
        // Rows are bound after loading finishes, so the view holder stays null until then; await
        // keeps checking until it appears.
        await(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Name -> size text of the first rows. */
    private static Map<String, String> listed(Activity activity, int listId, int count) {
        Map<String, String> shown = new HashMap<>();
        for (int i = 0; i < count; i++) {
            View row = row(activity, listId, i);
            shown.put(text(row, R.id.tv_item1), text(row, R.id.tv_item2));
        }
        // Checks the adapter holds exactly count rows, so no file beyond the expected ones is
        // listed; the map makes the check independent of row order.
        assertEquals(count, ((RecyclerView) activity.findViewById(listId)).getAdapter().getItemCount());
        return shown;
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    static String tip() {
        // Clean screens show their tips in a popup window whose content view is a TextView, so the
        // most recent popup holds the latest tip.
        return ((TextView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView())
                .getText().toString();
    }

    /** Ticks the check and taps 清理, then waits for the list to hold `left` rows. */
    private static void delete(Activity activity, View check, int left) {
        click(check);
        click(activity.findViewById(R.id.top_bar_right_image));
        // Deleting finishes later, so the row count, not the click, marks the end of the clean.
        await(() -> ((RecyclerView) activity.findViewById(R.id.list)).getAdapter().getItemCount() == left);
    }

    @Test
    public void tabEntriesOpenTheirScreens() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((QMUITabSegment) main.findViewById(R.id.tabs)).selectTab(1);
        shadowOf(Looper.getMainLooper()).idle();
        // ids and screens pair up by index, and the first four entries carry their index as the
        // "type" extra.
        int[] ids = {R.id.clean_album, R.id.clean_video, R.id.clean_audio, R.id.clean_zip, R.id.clean_large};
        Class<?>[] screens = {ClearActivity.class, ClearActivity.class, AudioOrAppClearActivity.class,
                AudioOrAppClearActivity.class, LargeFileCleanupActivity.class};
        for (int i = 0; i < ids.length; i++) {
            click(main.findViewById(ids[i]));
            Intent started = shadowOf(main).getNextStartedActivity();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
            // Index 4, the large file entry, expects -1, which getIntExtra returns when no "type"
            // extra was set, while index 3 expects AudioOrAppClearActivity with type 3.
            assertEquals(i < 4 ? i : -1, started.getIntExtra("type", -1));
        }
    }

    @Test
    public void photosOpenInTheViewerAndSelectedOnesAreDeleted() throws Exception {
        File a = media("images", "DCIM/a.jpg");
        File b = media("images", "DCIM/b.jpg");
        Activity activity = open(ClearActivity.class, 0);
        // Row 1 is b, as the viewer check below also shows; 5000 bytes shown as 4.88KB.
        assertEquals("4.88KB", text(row(activity, R.id.list, 1), R.id.tv_size));

        row(activity, R.id.list, 1).performClick();
        Intent viewer = TestSupport.awaitStarted(activity);
        assertEquals(PhotoPickerActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(b.getPath(), viewer.getStringExtra("image"));

        // Ticks row 0 (a) and cleans, expecting one row left.
        delete(activity, row(activity, R.id.list, 0).findViewById(R.id.choose), 1);
        assertFalse(a.exists());
        // Cleaning also removes the file's media store row, not only the file.
        assertEquals(List.of(b), TestMediaStore.rows.get("images"));
    }

    @Test
    public void photoRowsShowTheirOwnCheckWhenTheirViewsAreReused() throws Exception {
        for (int i = 0; i < 20; i++) media("images", "DCIM/p" + i + ".jpg");
        Activity activity = open(ClearActivity.class, 0);
        // The RecyclerView is taken from the row's parent once the first row is bound.
        RecyclerView list = (RecyclerView) row(activity, R.id.list, 0).getParent();
        // Only the rows laid out on screen get ticked.
        int ticked = list.getChildCount();
        for (int i = 0; i < ticked; i++) click(list.getChildAt(i).findViewById(R.id.choose));
        // A scroll far past the end brings the last rows on screen, reusing the views of the
        // ticked rows.
        list.scrollBy(0, 100_000);
        shadowOf(Looper.getMainLooper()).idle();
        // Fewer than 14 ticked rows means rows 14 to 19 were never ticked, and row 19 must now be
        // bound, so the screen really scrolled to the end.
        assertTrue(ticked < 14 && list.findViewHolderForAdapterPosition(19) != null);
        // Each row now on screen must show the unticked icon, so a reused view may not keep the
        // tick of the row it showed before.
        for (int i = 0; i < list.getChildCount(); i++) {
            ImageView check = list.getChildAt(i).findViewById(R.id.choose);
            assertEquals(R.mipmap.ic_all_check_f, shadowOf(check.getDrawable()).getCreatedFromResId());
        }
    }

    @Test
    public void videosPlayInThePlayerAndSelectedOnesAreDeleted() throws Exception {
        File video = media("video", "Movies/clip.mp4");
        Activity activity = open(ClearActivity.class, 1);
        row(activity, R.id.list, 0).performClick();
        Intent player = TestSupport.awaitStarted(activity);
        assertEquals(SimplePlayer.class.getName(), player.getComponent().getClassName());
        // The player gets the file name as "title" and the full path as "rawId".
        assertEquals("clip.mp4", player.getStringExtra("title"));
        assertEquals(video.getPath(), player.getStringExtra("rawId"));

        // Cleaning the only video leaves an empty list.
        delete(activity, row(activity, R.id.list, 0).findViewById(R.id.choose), 0);
        assertFalse(video.exists());
        assertTrue(TestMediaStore.rows.get("video").isEmpty());
    }

    @Test
    public void audioTapPlaysNextTapStopsAndSelectedOnesAreDeleted() throws Exception {
        File song = media("audio", "Music/song.mp3");
        File other = media("audio", "Music/other.mp3");
        // Collects the shadow of each MediaPlayer the screen creates, in creation order.
        List<ShadowMediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        // Registers a 2000 ms duration with no preparation delay for both files, since
        // ShadowMediaPlayer needs media info for each data source it plays.
        for (File f : new File[]{song, other}) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(f.getPath()), new ShadowMediaPlayer.MediaInfo(2000, 0));
        }
        Activity activity = open(AudioOrAppClearActivity.class, 2);

        row(activity, R.id.list, 0).performClick();
        assertEquals("音乐正在播放", ShadowToast.getTextOfLatestToast());
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());
        // A tap on any row while music plays stops it, and the player reaches END, meaning it was
        // released rather than switched to row 1.
        row(activity, R.id.list, 1).performClick();
        assertEquals("音乐已停止", ShadowToast.getTextOfLatestToast());
        assertEquals(ShadowMediaPlayer.State.END, players.get(0).getState());

        // The audio rows tick through qib_item instead of choose.
        delete(activity, row(activity, R.id.list, 0).findViewById(R.id.qib_item), 1);
        assertFalse(song.exists());
        assertEquals(List.of(other), TestMediaStore.rows.get("audio"));
    }

    @Test
    public void zipsAreListedWithTheirOwnSizes() throws Exception {
        // Only the two .zip files should be listed: the text file and the photo are larger, and
        // big.zip is found two folders deep.
        File small = file("Download/small.zip", 3000);
        File notes = file("Download/notes.txt", 900_000);
        File big = file("Backup/old/big.zip", 70_000);
        file("Backup/old/photo.jpg", 500_000);
        Activity activity = open(AudioOrAppClearActivity.class, 3);
        // Sizes are in KB with two decimals: 3000 / 1024 = 2.93 and 70000 / 1024 = 68.36.
        assertEquals(Map.of("small.zip", "2.93KB", "big.zip", "68.36KB"), listed(activity, R.id.list, 2));

        // The row order is not fixed, so the file deleted is the one row 0 names.
        File first = text(row(activity, R.id.list, 0), R.id.tv_item1).equals("small.zip") ? small : big;
        delete(activity, row(activity, R.id.list, 0).findViewById(R.id.qib_item), 1);
        assertFalse(first.exists());
        // Exactly one zip remains and the non-zip file is untouched.
        assertTrue(small.exists() != big.exists() && notes.exists());
    }

    @Test
    public void emptyDeviceShowsEachScreensMessageAndCleaningNothingAsksForAChoice() {
        // Each entry holds the screen class, its type extra and the title its empty view should
        // show.
        Object[][] screens = {{ClearActivity.class, 0, "暂无照片"}, {ClearActivity.class, 1, "暂无视频文件"},
                {AudioOrAppClearActivity.class, 2, "暂无音频文件"}, {AudioOrAppClearActivity.class, 3, "暂无压缩包可清理"}};
        for (Object[] screen : screens) {
            @SuppressWarnings("unchecked")
            Activity activity = open((Class<? extends Activity>) screen[0], (int) screen[1]);
            await(() -> screen[2].equals(text(activity.findViewById(R.id.empty_view), R.id.empty_view_title)));
            // Keeps the previous popup so the check below proves the click opened a new one, not a
            // tip left from an earlier screen in the loop.
            PopupWindow before = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            click(activity.findViewById(R.id.top_bar_right_image));
            assertNotSame(before, shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
            assertEquals("请选择文件", tip());
        }
    }

    /**
     * Depth-first search for a TextView whose text equals text exactly; returns the first match or
     * null if there is none.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void largeFilesAreSelectedAllAndDeletedAfterConfirming() throws Exception {
        // Sizes in MiB: 20L << 20 is 20971520 bytes; the 19 MiB clip is expected to be left out.
        File film = file("Movies/film.mkv", 20L << 20);
        File image = file("a/b/disk.img", 25L << 20);
        file("Movies/clip.mp4", 19L << 20);
        LargeFileCleanupActivity activity = Robolectric.buildActivity(LargeFileCleanupActivity.class).setup().get();
        assertEquals("大文件清理", TestSupport.title(activity, R.id.topBar));
        // 20 MiB and 25 MiB are shown as 20.00MB and 25.00MB.
        assertEquals(Map.of("film.mkv", "20.00MB", "disk.img", "25.00MB"), listed(activity, R.id.recyclerLargeFile, 2));

        View first = row(activity, R.id.recyclerLargeFile, 0);
        first.performClick();
        // Tapping a row opens a bottom sheet with that file's details instead of ticking it.
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet instanceof BottomSheetDialog);
        File shown = text(first, R.id.tv_item1).equals("film.mkv") ? film : image;
        assertEquals(shown.getName(), ((TextView) sheet.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("路径：\n" + shown.getPath(), ((TextView) sheet.findViewById(R.id.tv_path)).getText().toString());

        TextView all = activity.findViewById(R.id.qtvAllCheck);
        View delete = activity.findViewById(R.id.qibDelete);
        // Cleaning before anything is ticked only shows a tip.
        click(delete);
        assertEquals("未选择文件！", tip());
        // Toggles select-all on, off and on, checking both the button and every row after each
        // tap, so it ends with both files ticked.
        for (boolean on : new boolean[]{true, false, true}) {
            click(all);
            int icon = on ? R.mipmap.ic_all_check_t : R.mipmap.ic_all_check_f;
            // The select-all icon is the top compound drawable, index 1 of left, top, right,
            // bottom.
            assertEquals(icon, shadowOf(all.getCompoundDrawables()[1]).getCreatedFromResId());
            for (int i = 0; i < 2; i++) {
                View check = row(activity, R.id.recyclerLargeFile, i).findViewById(R.id.qib_item);
                // Rows rebind after the toggle, so their icons are awaited.
                await(() -> icon == shadowOf(((ImageView) check).getDrawable()).getCreatedFromResId());
            }
        }

        click(delete);
        // Cleaning with files ticked first asks for confirmation in a dialog whose text names the
        // count, 2 here.
        View message = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(find(message, "确定删除这2个文件吗？") != null);
        click(find(message, "确定"));
        await(() -> "删除成功~".equals(tip()));
        assertFalse(film.exists() || image.exists());
        await(() -> "暂无可清理的大文件".equals(text(activity.findViewById(R.id.emptyView), R.id.empty_view_title)));
        assertFalse(delete.isEnabled());
        // After the list empties, the clean button is disabled and the confirmation dialog is
        // dismissed.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
