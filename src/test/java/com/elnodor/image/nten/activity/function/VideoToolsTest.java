/*
 * Shared fixtures and tests for the video editors reached from the home menus: crop, filter,
 * mirror and reverse. makeVideos writes test media into a temporary folder once per JVM, using the
 * ffmpeg command-line tool. open registers a file with ShadowMediaPlayer and starts an editor with
 * a videoPath extra, and save presses the top bar's save button. Results are checked on the real
 * output with ffprobe and ffmpeg through run. saved first moves the single export out of the app's
 * movies folder, so the next export starts from an empty folder. CompressVidActivityTest imports
 * these static helpers and fields.
 */
package com.elnodor.image.nten.activity.function;

import static android.media.MediaMetadataRetriever.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.*;
import android.widget.*;

import com.edmodo.cropper.cropwindow.edge.Edge;
import com.elnodor.image.nten.*;
import com.elnodor.image.nten.view.VideoSliceSeekBar;
import com.wdgcer.nvbx.sewrgx.R;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

/**
 * Home tab video tools: picker to editor, crop, filter, mirror, reverse.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoToolsTest {
    /**
     * Set once by makeVideos and shared through static import with CompressVidActivityTest.
     */
    static File dir;
    /** Left half fades in from black to white over 2 s, right half black; a sine fading in. */
    static String video;

    @BeforeClass
    public static void makeVideos() throws Exception {
        // A second caller of this setup, such as CompressVidActivityTest, reuses the existing
        // files instead of creating another folder.
        if (dir != null) return;
        // A dot in a folder name must not be taken for the extension's.
        dir = Files.createTempDirectory("com.example.videos").toFile();
        video = dir + "/v.mp4";
        // fade=in:0:20 covers the first 20 frames, which at r=10 is the full 2 s; the noise
        // changes on every frame, and -shortest ends the file when the 2 s inputs end.
        run("ffmpeg", "-f", "lavfi", "-i", "color=white:s=160x240:r=10:d=2,pad=320:240:0:0:black,fade=in:0:20,"
                + "noise=alls=30:allf=t", "-f", "lavfi", "-i", "sine=d=2,afade=in:d=2", "-shortest", video);
        // ffmpeg creates an output for this, then fails to copy its PCM sound into MP4.
        run("ffmpeg", "-f", "lavfi", "-i", "color", "-f", "lavfi", "-i", "sine", "-t", "1", "-c:a", "pcm_s16le",
                "-f", "matroska", dir + "/pcm.mp4");
    }

    static byte[] run(String... cmd) throws Exception {
        // stderr is discarded so ffmpeg's log never has to be drained. stdout is read in full
        // before waitFor, and a non-zero exit code fails the calling test.
        Process p = new ProcessBuilder(cmd).redirectError(ProcessBuilder.Redirect.DISCARD).start();
        byte[] out = p.getInputStream().readAllBytes();
        assertEquals(0, p.waitFor());
        return out;
    }

    static String probe(File f, String entries) throws Exception {
        // Only video streams are selected, and csv=p=0 prints bare comma-separated values (width,
        // height, then bit rate), which callers split on commas; the trailing newline is trimmed.
        return new String(run("ffprobe", "-v", "error", "-select_streams", "v", "-show_entries", entries,
                "-of", "csv=p=0", f.getPath())).trim();
    }

    /** Gray level at the left (x 0) or right (x 312) edge of the frame at t seconds. */
    static int gray(File f, String t, int x) throws Exception {
        // Takes an 8x8 patch at row 116 and averages it to one pixel by scaling to 1x1. With gray
        // raw output the first byte is that pixel, masked into 0 to 255.
        return run("ffmpeg", "-ss", t, "-i", f.getPath(), "-vf", "crop=8:8:" + x + ":116,scale=1:1",
                "-frames:v", "1", "-pix_fmt", "gray", "-f", "rawvideo", "-")[0] & 0xff;
    }

    /** Loudest 8-bit sample of the first 0.2 s. */
    static int peak(File f) throws Exception {
        int max = 0;
        // s8 output is signed 8-bit samples, so the absolute value gives each sample's size; the
        // quiet start of the fade-in stays low.
        for (byte b : run("ffmpeg", "-i", f.getPath(), "-t", "0.2", "-f", "s8", "-")) max = Math.max(max, Math.abs(b));
        return max;
    }

    /** The one file in the movies folder (gallery-scanned), moved out. */
    static File saved() {
        File[] files = new File(App.getInstance().getMoviesDir()).listFiles();
        // Exactly one file must exist, so a test has to call saved after each export to empty the
        // folder again.
        assertEquals(1, files.length);
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(files[0].getPath()));
        File out = new File(dir, "o" + System.nanoTime() + ".mp4");
        // A name based on nanoTime keeps successive outputs apart in dir and leaves the movies
        // folder empty, which the failure test later checks.
        assertTrue(files[0].renameTo(out));
        return out;
    }

    static View find(View v, String text) {
        // Depth-first search that returns the first TextView whose whole text equals the given
        // text; partial matches do not count, and null means not found.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** Whether the newest window (the tip) shows text. */
    static boolean tip(String text) {
        // Looks at the most recently added window root, which is where the tip text appears.
        List<View> views = WindowManagerGlobal.getInstance().getWindowViews();
        return find(views.get(views.size() - 1), text) != null;
    }

    static <T extends Activity> T open(Class<T> c, String path) {
        // The shadow player must know the file's 2000 ms duration before the activity prepares it;
        // the 0 means no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(2000, 0));
        // Only create runs first, so the texture callback can be delivered before start and
        // resume.
        var ac = Robolectric.buildActivity(c, new Intent().putExtra("videoPath", path)).create();
        // Robolectric never hands a TextureView its texture.
        if (c == FilterActivity.class) ((TextureView) ac.get().findViewById(R.id.video_view)).getSurfaceTextureListener()
                .onSurfaceTextureAvailable(new SurfaceTexture(0), 320, 240);
        return ac.start().resume().visible().get();
    }

    static void save(Activity a, int filter) {
        // Filter 0 leaves the default choice; a positive index taps that cell of the filter list
        // before saving.
        if (filter > 0) TestSupport.click(((ViewGroup) a.findViewById(R.id.recycler_filter)).getChildAt(filter));
        TestSupport.click(a.findViewById(R.id.top_bar_right_image));
    }

    static void boxes(Activity a, boolean video, boolean audio) {
        ((CheckBox) a.findViewById(R.id.cb_inverted_video)).setChecked(video);
        ((CheckBox) a.findViewById(R.id.cb_inverted_audio)).setChecked(audio);
    }

    /** The crop screen over the test video, stored at rotation, with its thumbs at left and right ms. */
    static CcActivity crop(int rotation, int left, int right) throws Exception {
        // The shadow retriever returns these values for the video path, so the activity sees a
        // 320x240 frame stored at the given rotation.
        ShadowMediaMetadataRetriever.addMetadata(video, METADATA_KEY_VIDEO_WIDTH, "320");
        ShadowMediaMetadataRetriever.addMetadata(video, METADATA_KEY_VIDEO_HEIGHT, "240");
        ShadowMediaMetadataRetriever.addMetadata(video, METADATA_KEY_VIDEO_ROTATION, "" + rotation);
        CcActivity a = open(CcActivity.class, video);
        MediaPlayer player = new MediaPlayer();
        player.setDataSource(video);
        player.prepare();
        // Robolectric does not prepare the VideoView, so its prepared listener is called by hand
        // with a prepared player before the thumbs are moved.
        shadowOf((VideoView) a.findViewById(R.id.video_view)).getOnPreparedListener().onPrepared(player);
        VideoSliceSeekBar bar = a.findViewById(R.id.video_seek_bar);
        bar.setLeftProgress(left);
        bar.setRightProgress(right);
        return a;
    }

    @Test
    public void homeMenusOpenTheirEditorWithThePickedVideo() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        int[] menus = {R.id.menu0, R.id.menu1, R.id.menu2, R.id.menu3};
        Class<?>[] editors = {CcActivity.class, FilterActivity.class, MirrorActivity.class, InvertedActivity.class};
        for (int i = 0; i < 4; i++) {
            TestSupport.click(main.findViewById(menus[i]));
            Intent pick = shadowOf(main).getNextStartedActivity();
            assertEquals("video/*", pick.getType());
            shadowOf(main).receiveResult(pick, -1, new Intent().setData(Uri.fromFile(new File(video))));
            Intent editor = shadowOf(main).getNextStartedActivity();
            assertEquals(editors[i].getName() + video, editor.getComponent().getClassName() + editor.getStringExtra("videoPath"));
        }
        TestSupport.click(main.findViewById(R.id.menu0));
        // A cancelled pick (result 0, no data) starts nothing.
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivity(), 0, null);
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void cropWritesTheWholeSecondsAndWindowChosenForEitherRotation() throws Exception {
        // The window's left half is the stored frame's left half at 0 degrees, its bottom at 90.
        // The preview is 300 px on the first screen and 380 px on the wider second one.
        String[] sizes = {"160,240", "320,120"};
        // 320x240 fitted to 300 px wide gives 300x225; at 90 degrees the frame is 240x320, and
        // fitted to 380 px high it gives 380*240/320 = 285 by 380.
        String[] views = {"300x225", "285x380"};
        for (int r = 0; r < 2; r++) {
            // The wider screen applies only to the second pass.
            if (r == 1) RuntimeEnvironment.setQualifiers("w400dp");
            // Thumbs at 500 and 1900 ms span 1.4 s, which is shown and written in whole seconds:
            // 00:00:01 and a duration of 1.000000.
            CcActivity a = crop(r * 90, 500, 1900);
            assertNotNull(find(a.findViewById(R.id.tv_video_cutter_time), "裁剪时长：00:00:01"));
            View crop = a.findViewById(R.id.crop_view);
            assertEquals(views[r], crop.getWidth() + "x" + crop.getHeight());
            // The crop window is set through the cropper's static edges to the left half of the
            // preview.
            Edge.LEFT.setCoordinate(0);
            Edge.TOP.setCoordinate(0);
            Edge.RIGHT.setCoordinate(crop.getWidth() / 2f);
            Edge.BOTTOM.setCoordinate(crop.getHeight());
            save(a, 0);
            TestSupport.await(a::isFinishing);
            assertEquals(sizes[r] + "\n1.000000", probe(saved(), "stream=width,height:format=duration"));
        }
    }

    @Test
    public void filterExportsTheVideoThroughTheChosenFilter() throws Exception {
        FilterActivity a = open(FilterActivity.class, video);
        save(a, 3); // 反色
        TestSupport.await(a::isFinishing);
        // At 1.5 s the right half of the source is black, so inverting it makes that edge brighter
        // than 200.
        assertTrue(gray(saved(), "1.5", 312) > 200);
    }

    @Test
    public void mirrorSavesAFlippedCopyAndClosesTheScreen() throws Exception {
        MirrorActivity a = open(MirrorActivity.class, video);
        assertEquals(video, shadowOf((VideoView) a.findViewById(R.id.video_view)).getVideoPath());
        save(a, 0);
        // A progress dialog shows while the export runs.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        TestSupport.await(a::isFinishing);
        assertEquals("保存成功！可在系统相册查看~", ShadowToast.getTextOfLatestToast());
        File out = saved();
        // Flipping swaps the halves. The right edge now shows the fading white, about 15/20 of
        // full at 1.5 s and so above 150, while the left edge is black, below 50.
        assertTrue(gray(out, "1.5", 312) > 150 && gray(out, "1.5", 0) < 50);
    }

    @Test
    public void reverseTurnsRoundTheCheckedStreams() throws Exception {
        // Each pair says whether to reverse the video and the audio; both off is covered in the
        // failure test.
        for (boolean[] b : new boolean[][]{{true, true}, {true, false}, {false, true}}) {
            InvertedActivity a = open(InvertedActivity.class, video);
            boxes(a, b[0], b[1]);
            save(a, 0);
            TestSupport.await(a::isFinishing);
            File out = saved();
            // Reversed video starts on the white end of the fade, and reversed audio starts at the
            // loud end of the sine, which lifts the peak of the first 0.2 s above 8.
            assertEquals(b[0], gray(out, "0", 0) > 150);
            assertEquals(b[1], peak(out) > 8);
        }
    }

    @Test
    public void editorsRefuseOrReportWhatTheyCannotSave() throws Exception {
        InvertedActivity inverted = open(InvertedActivity.class, video);
        // With both boxes cleared, the save is refused with a toast before any export.
        boxes(inverted, false, false);
        save(inverted, 0);
        assertEquals("至少有一个视频或音频倒放！", ShadowToast.getTextOfLatestToast());
        // Saving with filter 0 shows a tip that no filter was chosen.
        save(open(FilterActivity.class, video), 0);
        assertTrue(tip("未选择滤镜，无需保存"));
        // Thumbs 500 ms apart round down to zero whole seconds, and that crop export fails.
        CcActivity cc = crop(0, 1300, 1800);
        assertNotNull(find(cc.findViewById(R.id.tv_video_cutter_time), "裁剪时长：00:00:00"));
        save(cc, 0);
        TestSupport.await(() -> tip("保存失败！视频可能被处理过"));

        // pcm.mp4 cannot be written back out as MP4, so both the filter and the mirror exports
        // fail with the same tip.
        FilterActivity filter = open(FilterActivity.class, dir + "/pcm.mp4");
        save(filter, 1);
        TestSupport.await(() -> tip("保存失败！视频可能被处理过"));
        MirrorActivity mirror = open(MirrorActivity.class, dir + "/pcm.mp4");
        save(mirror, 0);
        TestSupport.await(() -> tip("保存失败！视频可能被处理过"));
        // Failed exports leave nothing in the movies folder and keep every editor open.
        assertEquals(0, new File(App.getInstance().getMoviesDir()).list().length);
        assertFalse(inverted.isFinishing() || cc.isFinishing() || filter.isFinishing() || mirror.isFinishing());

        // A path that does not exist is reported when the screen opens, and the back arrow then
        // closes it.
        MirrorActivity missing = open(MirrorActivity.class, dir + "/none.mp4");
        assertEquals("视频不存在", ShadowToast.getTextOfLatestToast());
        missing.findViewById(R.id.qmui_topbar_item_left_back).performClick();
        assertTrue(missing.isFinishing());
    }
}
