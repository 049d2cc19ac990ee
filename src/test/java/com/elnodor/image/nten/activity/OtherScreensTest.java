/*
 * Opens the article, player, link, note and category screens on Robolectric and checks what each
 * shows, starts or saves. Each test instance replaces Glide's http(s) loader with Offline, which
 * notes the URLs asked for and fetches nothing. Notes are checked by reading the litepal.db table
 * directly. The photo step grants the permission the note screen requested and returns a PNG
 * through a simulated picker result.
 */
package com.elnodor.image.nten.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.elnodor.image.nten.TestSupport;
import com.elnodor.image.nten.entity.BjModel;
import com.elnodor.image.nten.entity.DataModel;
import com.wdgcer.nvbx.sewrgx.R;
import com.xiao.nicevideoplayer.NiceVideoPlayer;

import org.jsoup.Jsoup;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import javax.imageio.ImageIO;

/**
 * Article detail, player, link playback, notes and all categories.
 */
@RunWith(RobolectricTestRunner.class)
public class OtherScreensTest {
    /** Takes Glide's http(s) loads instead of the network, noting the URLs asked for. */
    public static class Offline implements ModelLoaderFactory<GlideUrl, InputStream>, ModelLoader<GlideUrl, InputStream> {
        /**
         * Filled from Glide's load threads, hence a concurrent queue.
         */
        public final Queue<String> asked = new ConcurrentLinkedQueue<>();

        public Offline() {
            // Registers this object as the only GlideUrl to InputStream loader, so every http(s)
            // image load reaches buildLoadData.
            Glide.get(RuntimeEnvironment.getApplication()).getRegistry().replace(GlideUrl.class, InputStream.class, this);
        }

        public ModelLoader<GlideUrl, InputStream> build(MultiModelLoaderFactory factory) {
            return this;
        }

        public void teardown() {
        }

        public LoadData<InputStream> buildLoadData(GlideUrl url, int w, int h, Options options) {
            // Records the URL, then returns no load data, so nothing is fetched.
            asked.add(url.toStringUrl());
            return null;
        }

        public boolean handles(GlideUrl url) {
            return true;
        }
    }

    /**
     * A field initializer, so each test builds a new Offline and registers it before its activity
     * starts.
     */
    private final Offline glide = new Offline();

    /** Grants the permissions the activity asked for and hands it the answer. */
    public static void grantAsked(Activity activity) {
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        // Grants every permission of the last request in the shadow app, then reports the result
        // to the activity.
        shadowOf(activity.getApplication()).grantPermissions(asked.requestedPermissions);
        // new int[1] is one result of 0, which equals PackageManager.PERMISSION_GRANTED.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[1]);
    }

    public static byte[] png(File file) throws Exception {
        // Writes a 4 by 4 black RGB PNG to file and returns its bytes.
        ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", file);
        return Files.readAllBytes(file.toPath());
    }

    private static Intent start(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    @Test
    public void articleShowsCleanedHtml() {
        String html = "<p>正文<a href=\"http://x.test/\">链接</a></p><img src=\"a.png\" style=\"width:9px\">"
                + "<div class=\"reply-read\">阅读全文</div>";
        Intent intent = start(ArticleDetailActivity.class).putExtra("model", new DataModel("文章标题", html));
        ArticleDetailActivity activity = Robolectric.buildActivity(ArticleDetailActivity.class, intent).setup().get();
        assertEquals("文章标题", TestSupport.title(activity, R.id.topbar));
        android.webkit.WebView web = activity.findViewById(R.id.webView);
        TestSupport.await(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        // Parsing with Jsoup compares the body markup that was loaded: the link loses its href,
        // the image's style is replaced by width 100% and auto height, and the reply-read block is
        // gone.
        assertEquals("<p>正文<a>链接</a></p><img src=\"a.png\" width=\"100%\" height=\"auto\">",
                Jsoup.parse(shadowOf(web).getLastLoadDataWithBaseURL().data).body().html());
    }

    @Test
    public void playerPlaysLeavesFullScreenOnBackAndReleases() {
        Intent intent = start(SimplePlayer.class).putExtra("title", "片名").putExtra("rawId", "/sdcard/v.mp4");
        ActivityController<SimplePlayer> controller = Robolectric.buildActivity(SimplePlayer.class, intent).setup();
        SimplePlayer activity = controller.get();
        NiceVideoPlayer player = activity.findViewById(R.id.videoPlayer);
        // The player's first child is its VideoView and its second a group whose first child shows
        // the title.
        ShadowVideoView video = shadowOf((VideoView) player.getChildAt(0));
        assertEquals("/sdcard/v.mp4", video.getVideoURIString());
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
        assertEquals("片名", ((TextView) ((ViewGroup) player.getChildAt(1)).getChildAt(0)).getText().toString());

        // In full screen, the first back only leaves full screen; the second finishes the
        // activity.
        player.enterFullScreen();
        activity.onBackPressed();
        assertFalse(player.isFullScreen());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        controller.destroy();
        // Destroying the activity stops the video.
        assertEquals(ShadowVideoView.STOP, video.getCurrentVideoState());
    }

    @Test
    public void linkPlaybackNeedsAUrl() {
        LianJieActivity activity = Robolectric.buildActivity(LianJieActivity.class).setup().get();
        // Waiting for this image request shows the screen has finished loading before the button
        // is tapped.
        TestSupport.await(() -> glide.asked.contains("https://pic.netbian.com/uploads/allimg/231019/005705-1697648225fc44.jpg"));
        TestSupport.click(activity.findViewById(R.id.bofang));
        // An empty address shows a popup tip and starts nothing.
        TextView tip = (TextView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals("请输入网址", tip.getText().toString());
        assertNull(shadowOf(activity).getNextStartedActivity());

        ((EditText) activity.findViewById(R.id.et_url)).setText(" http://127.0.0.1/v.mp4 ");
        TestSupport.click(activity.findViewById(R.id.bofang));
        Intent started = TestSupport.awaitStarted(activity);
        assertEquals(SimplePlayer.class.getName(), started.getComponent().getClassName());
        // Spaces around the typed address are trimmed before it is passed as "rawId".
        assertEquals("http://127.0.0.1/v.mp4", started.getStringExtra("rawId"));
    }

    /** Saves the note after picking a new photo through the picker; returns the photo's path. */
    private static String saveWithPhoto(Activity activity) throws Exception {
        // The photo is written first so the picker result can point to a real file.
        File photo = new File(activity.getCacheDir(), "p.png");
        png(photo);
        TestSupport.click(activity.findViewById(R.id.add));
        // The add button requests a permission; the picker opens once it is granted.
        grantAsked(activity);
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        // Returns the photo's file Uri as the picker's result.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        TestSupport.click(activity.findViewById(R.id.top_bar_right_image));
        assertTrue(activity.isFinishing());
        return photo.getPath();
    }

    private static String row(long id) {
        String path = RuntimeEnvironment.getApplication().getDatabasePath("litepal.db").getPath();
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READONLY)) {
            // Returns "text|image path" for the note with this id; stringForQuery throws when no
            // row matches.
            return DatabaseUtils.stringForQuery(db, "SELECT leirong || '|' || img FROM bjmodel WHERE id = ?", new String[]{"" + id});
        }
    }

    @Test
    public void noteIsSavedWithTextAndPhoto() throws Exception {
        AddBjActvity activity = Robolectric.buildActivity(AddBjActvity.class).setup().get();
        TestSupport.click(activity.findViewById(R.id.top_bar_right_image));
        // Saving checks the text first, then the photo, and only a complete note finishes the
        // screen.
        assertEquals("内容不能为空！", ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.content)).setText("今天的笔记");
        TestSupport.click(activity.findViewById(R.id.top_bar_right_image));
        assertEquals("请添加照片", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        String photo = saveWithPhoto(activity);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        // The new note is expected to be row 1.
        assertEquals("今天的笔记|" + photo, row(1));
    }

    @Test
    public void editingANoteUpdatesItsRow() throws Exception {
        // A second note is saved first so the checks can show editing changes only its own row.
        BjModel other = new BjModel();
        other.leirong = "别的";
        other.img = "/a.png";
        other.save();
        BjModel item = new BjModel();
        item.leirong = "旧的";
        item.img = "/old.png";
        item.save();
        AddBjActvity activity = Robolectric.buildActivity(AddBjActvity.class, start(AddBjActvity.class).putExtra("item", item)).setup().get();
        assertEquals("修改笔记", TestSupport.title(activity, R.id.topbar));
        EditText content = activity.findViewById(R.id.content);
        assertEquals("旧的", content.getText().toString());

        content.setText("新的");
        TestSupport.click(activity.findViewById(R.id.top_bar_right_image));
        assertTrue(activity.isFinishing());
        // Saving without a new photo keeps the stored image path.
        assertEquals("新的|/old.png", row(item.id));
        // The intent still carries item with "旧的", so the reopened screen saves that text together
        // with the new photo into the same row.
        activity = Robolectric.buildActivity(AddBjActvity.class, start(AddBjActvity.class).putExtra("item", item)).setup().get();
        assertEquals("旧的|" + saveWithPhoto(activity), row(item.id));
        assertEquals("别的|/a.png", row(other.id));
    }

    @Test
    public void allCategoriesListsTheTen() {
        AllTypeActivity activity = Robolectric.buildActivity(AllTypeActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.list);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Each row is scrolled into view and the looper idled so its view holder is bound
            // before its title is read.
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            titles.add(((TextView) list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.title)).getText().toString());
        }
        // The list has these ten titles in this order.
        assertEquals(Arrays.asList("喜剧", "爱情", "悬疑", "动作", "科幻", "剧情", "冒险", "动画", "犯罪", "恐怖"), titles);
    }
}
