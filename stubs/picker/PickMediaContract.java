/*
 * Stand-in for the media picker's contract: opens the system picker (ACTION_PICK on the images or
 * videos collection) and turns the answer into the chosen file's path.
 */
package picker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.activity.result.contract.ActivityResultContract;

public class PickMediaContract extends ActivityResultContract<PickOptions, PickResult> {
    private Context context;
    private int tag;

    @Override
    public Intent createIntent(Context context, PickOptions options) {
        this.context = context.getApplicationContext();
        tag = options.getTag();
        return options.isVideo()
                ? new Intent(Intent.ACTION_PICK).setDataAndType(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "video/*")
                : new Intent(Intent.ACTION_PICK).setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
    }

    @Override
    public PickResult parseResult(int resultCode, Intent intent) {
        Uri uri = intent == null ? null : intent.getData();
        if (resultCode != Activity.RESULT_OK || uri == null) return new PickResult(false, null, tag);
        return new PickResult(true, path(uri), tag);
    }

    /** A file: URI's own path, else the MediaStore DATA column. */
    private String path(Uri uri) {
        if ("file".equals(uri.getScheme())) return uri.getPath();
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            return cursor != null && cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }
}
