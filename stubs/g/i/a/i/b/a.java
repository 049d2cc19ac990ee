/*
 * Stand-in for the media picker's contract: opens the system picker (ACTION_PICK on the images or
 * videos collection) and turns the answer into the chosen file's path.
 */
package g.i.a.i.b;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.activity.result.contract.ActivityResultContract;

import g.i.a.h.c_2;

public class a extends ActivityResultContract<c_2, g.i.a.i.a> {
    private Context context;
    private int tag;

    @Override
    public Intent createIntent(Context context, c_2 options) {
        this.context = context.getApplicationContext();
        tag = options.getTag();
        return options.isVideo()
                ? new Intent(Intent.ACTION_PICK).setDataAndType(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "video/*")
                : new Intent(Intent.ACTION_PICK).setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
    }

    @Override
    public g.i.a.i.a parseResult(int resultCode, Intent intent) {
        Uri uri = intent == null ? null : intent.getData();
        if (resultCode != Activity.RESULT_OK || uri == null) return new g.i.a.i.a(false, null, tag);
        return new g.i.a.i.a(true, path(uri), tag);
    }

    /** A file: URI's own path, else the MediaStore DATA column. */
    private String path(Uri uri) {
        if ("file".equals(uri.getScheme())) return uri.getPath();
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            return cursor != null && cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }
}
