/*
 * Stand-in for the maker's image viewer: collects the options and opens PhotoPickerActivity,
 * which shows one image with optional download and close buttons.
 */
package preview.image.core;

import android.content.Context;
import android.content.Intent;

public class PhotoPicker {
    private static final PhotoPicker INSTANCE = new PhotoPicker();
    private Context context;
    private String image;
    private boolean showDownButton;
    private boolean showCloseButton;

    public static PhotoPicker getInstance() {
        return INSTANCE;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    /** A local path or an http(s) URL. */
    public void setImage(String image) {
        this.image = image;
    }

    public void setShowDownButton(boolean show) {
        this.showDownButton = show;
    }

    public void setShowCloseButton(boolean show) {
        this.showCloseButton = show;
    }

    public void start() {
        Intent intent = new Intent(context, PhotoPickerActivity.class);
        intent.putExtra(PhotoPickerActivity.EXTRA_IMAGE, image);
        intent.putExtra(PhotoPickerActivity.EXTRA_SHOW_DOWN, showDownButton);
        intent.putExtra(PhotoPickerActivity.EXTRA_SHOW_CLOSE, showCloseButton);
        context.startActivity(intent);
    }
}
