/*
 * Stand-in for the maker's media store helper: lists device images, videos and audio from
 * MediaStore (newest first) on a worker thread and deletes a file with its MediaStore row.
 */
package lib.app.utils.media;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import com.elnodor.image.nten.util.DurationFormatter;
import com.elnodor.image.nten.util.FileUtil;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import lib.app.utils.model.FileItem;

public class MediaRepository {

    public static void loadImages(Context context, Function1<ArrayList<FileItem>, Unit> callback) {
        load(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 0, callback);
    }

    public static void loadVideos(Context context, Function1<ArrayList<FileItem>, Unit> callback) {
        load(context, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, 2, callback);
    }

    public static void loadAudios(Context context, Function1<ArrayList<FileItem>, Unit> callback) {
        load(context, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, 1, callback);
    }

    public static void deleteImage(Context context, String path) {
        delete(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, path);
    }

    public static void deleteVideo(Context context, String path) {
        delete(context, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, path);
    }

    public static void deleteAudio(Context context, String path) {
        delete(context, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, path);
    }

    private static void delete(Context context, Uri uri, String path) {
        context.getContentResolver().delete(uri, MediaStore.MediaColumns.DATA + "=?", new String[]{path});
        FileUtil.deleteFile(path);
    }

    /** type: 0 image (no duration column), 1 audio, 2 video. */
    private static void load(Context context, Uri uri, int type, Function1<ArrayList<FileItem>, Unit> callback) {
        Context app = context.getApplicationContext();
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            ArrayList<FileItem> items = new ArrayList<>();
            String[] columns = type == 0
                    ? new String[]{"_data", "_display_name", "_size"}
                    : new String[]{"_data", "_display_name", "_size", "duration"};
            try (Cursor c = app.getContentResolver().query(uri, columns, null, null, "date_added DESC")) {
                while (c != null && c.moveToNext()) {
                    FileItem item = new FileItem();
                    item.setPath(c.getString(0));
                    item.setName(c.getString(1));
                    item.setSize(FileUtil.formatFileSize(c.getLong(2)));
                    item.setType(type);
                    if (type != 0) {
                        int ms = c.getInt(3);
                        item.setDuration(String.valueOf(ms));
                        item.setDurationText(DurationFormatter.format(ms));
                    }
                    items.add(item);
                }
            }
            main.post(() -> callback.invoke(items));
        }).start();
    }
}
