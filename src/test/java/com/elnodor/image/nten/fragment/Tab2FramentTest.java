/*
 * Drives the wallpaper tab from its grid to the image viewer and the download it offers. The
 * fragment is added to a MainActivity after an OtherScreensTest.Offline instance is created, and
 * the storage request is granted through OtherScreensTest.grantAsked. The viewer intent the tab
 * starts is then reused, with its image pointed at a local HttpServer serving a PNG made by
 * OtherScreensTest.png. The download is checked byte for byte in the public Pictures folder.
 */
package com.elnodor.image.nten.fragment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.elnodor.image.nten.MainActivity;
import com.elnodor.image.nten.TestSupport;
import com.elnodor.image.nten.activity.OtherScreensTest;
import com.elnodor.image.nten.entity.BiZhiModel;
import com.sun.net.httpserver.HttpServer;
import com.wdgcer.nvbx.sewrgx.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;

import preview.image.core.PhotoPickerActivity;

/**
 * Wallpapers: rows of five; a tap asks for storage, then opens the viewer, whose download
 * saves the image.
 */
@RunWith(RobolectricTestRunner.class)
public class Tab2FramentTest {
    @Test
    public void tappedWallpaperOpensInViewerAndDownloads() throws Exception {
        new OtherScreensTest.Offline();
        MainActivity host = Robolectric.buildActivity(MainActivity.class).setup().get();
        // commitNow attaches the fragment at once, and the main looper is then idled so the list
        // is bound before its rows are inspected.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new Tab2Frament()).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rv = host.findViewById(R.id.rv);
        // The adapter has two rows, and row 1 holds five image cells.
        assertEquals(2, rv.getAdapter().getItemCount());
        RecyclerView.ViewHolder row = rv.findViewHolderForAdapterPosition(1);
        for (int id : new int[]{R.id.img1, R.id.img2, R.id.img3, R.id.img4, R.id.img5}) {
            assertTrue(row.itemView.findViewById(id) instanceof ImageView);
        }

        // The third cell of row 1 maps to BiZhiModel.getData().get(1).datas.get(2), which is the
        // image the viewer receives.
        row.itemView.findViewById(R.id.img3).performClick();
        // The tap first asks for storage, and the viewer starts only once that request is granted.
        OtherScreensTest.grantAsked(host);
        Intent viewer = TestSupport.awaitStarted(host);
        assertEquals(PhotoPickerActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(BiZhiModel.getData().get(1).datas.get(2), viewer.getStringExtra("image"));
        assertTrue(viewer.getBooleanExtra("showDown", false));
        assertTrue(viewer.getBooleanExtra("showClose", false));

        byte[] png = OtherScreensTest.png(new File(host.getCacheDir(), "w.png"));
        // Port 0 lets the system choose a free port, which is read back for the URL.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/w.png", ex -> {
            // The content length is sent first, and the exchange is closed after the body.
            ex.sendResponseHeaders(200, png.length);
            ex.getResponseBody().write(png);
            ex.close();
        });
        server.start();
        try {
            // The image extra is replaced so the download reads from the local server rather than
            // from the address in the data.
            viewer.putExtra("image", "http://127.0.0.1:" + server.getAddress().getPort() + "/w.png");
            PhotoPickerActivity page = Robolectric.buildActivity(PhotoPickerActivity.class, viewer).setup().get();
            page.findViewById(PhotoPickerActivity.ID_DOWN).performClick();
            // The save finishes in the background, so the test polls for the success toast before
            // reading the folder.
            TestSupport.await(() -> "已保存到相册".equals(ShadowToast.getTextOfLatestToast()));
            File[] saved = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).listFiles();
            assertArrayEquals(png, Files.readAllBytes(saved[0].toPath()));
        } finally {
            // stop(0) closes the server without waiting for open exchanges.
            server.stop(0);
        }
    }
}
