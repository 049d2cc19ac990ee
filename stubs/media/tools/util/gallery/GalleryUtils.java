/*
 * Stand-in for the maker's gallery helper: asks the media scanner to index a new file.
 */
package media.tools.util.gallery;

import android.content.Context;
import android.media.MediaScannerConnection;

public class GalleryUtils {

    public static void scanFile(Context context, String path) {
        MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
    }
}
