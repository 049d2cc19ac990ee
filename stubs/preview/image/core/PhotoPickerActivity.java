/*
 * Stand-in for the maker's image viewer screen: shows one image (Glide); 下载 saves it into the
 * public Pictures directory (downloaded with OkHttp for a URL, copied for a local path), 关闭
 * finishes.
 */
package preview.image.core;

import android.app.Activity;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.elnodor.image.nten.util.FileUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import media.tools.util.gallery.GalleryUtils;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class PhotoPickerActivity extends Activity {
    static final String EXTRA_IMAGE = "image";
    static final String EXTRA_SHOW_DOWN = "showDown";
    static final String EXTRA_SHOW_CLOSE = "showClose";
    public static final int ID_IMAGE = android.view.View.generateViewId();
    public static final int ID_DOWN = android.view.View.generateViewId();
    public static final int ID_CLOSE = android.view.View.generateViewId();

    private String image;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        image = getIntent().getStringExtra(EXTRA_IMAGE);
        FrameLayout root = new FrameLayout(this);
        ImageView imageView = new ImageView(this);
        imageView.setId(ID_IMAGE);
        root.addView(imageView, new FrameLayout.LayoutParams(-1, -1));
        LinearLayout bar = new LinearLayout(this);
        root.addView(bar, new FrameLayout.LayoutParams(-2, -2, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        if (getIntent().getBooleanExtra(EXTRA_SHOW_DOWN, false)) {
            Button down = new Button(this);
            down.setId(ID_DOWN);
            down.setText("下载");
            down.setOnClickListener(v -> new Thread(this::save).start());
            bar.addView(down);
        }
        if (getIntent().getBooleanExtra(EXTRA_SHOW_CLOSE, false)) {
            Button close = new Button(this);
            close.setId(ID_CLOSE);
            close.setText("关闭");
            close.setOnClickListener(v -> finish());
            bar.addView(close);
        }
        setContentView(root);
        Glide.with(this).load(image).into(imageView);
    }

    /** Runs on a worker thread; the toast goes back to the main thread. */
    private void save() {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        File out = new File(dir, FileUtil.generateTimestampName() + ".jpg");
        String msg;
        try {
            if (image.startsWith("http")) {
                try (Response response = new OkHttpClient().newCall(new Request.Builder().url(image).build()).execute()) {
                    if (!response.isSuccessful()) throw new java.io.IOException("HTTP " + response.code());
                    copy(response.body().byteStream(), out);
                }
            } else {
                copy(new FileInputStream(image), out);
            }
            GalleryUtils.scanFile(this, out.getAbsolutePath());
            msg = "已保存到相册";
        } catch (Exception e) {
            out.delete();
            msg = "保存失败";
        }
        String text = msg;
        runOnUiThread(() -> Toast.makeText(this, text, Toast.LENGTH_SHORT).show());
    }

    private static void copy(InputStream in, File out) throws java.io.IOException {
        try (InputStream src = in; OutputStream dst = new FileOutputStream(out)) {
            byte[] buf = new byte[8192];
            for (int n; (n = src.read(buf)) > 0; ) dst.write(buf, 0, n);
        }
    }
}
