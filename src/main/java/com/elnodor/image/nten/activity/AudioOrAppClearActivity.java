/*
 * Lists either audio files or .zip archives in a single-column list, lets the user select entries,
 * and deletes the selected ones from storage and from the adapter. The intent extra "type" picks
 * the mode once in init. Mode 2 loads audio through MediaRepository. Mode 3 walks external storage
 * on a worker thread, collects .zip files into fileList, and hands that list to the adapter on the
 * UI thread. In audio mode a tap plays or stops a file through the one MediaPlayer held in
 * mediaPlayer, with playing tracking the toggle, and onDestroy releases any player still held.
 */
package com.elnodor.image.nten.activity;

import android.media.MediaPlayer;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elnodor.image.nten.ad.BaseActivity;
import com.elnodor.image.nten.adapter.AudioApkAdapter;
import com.elnodor.image.nten.decoration.SpaceItemDecoration;
import com.qmuiteam.qmui.widget.QMUIEmptyView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.wdgcer.nvbx.sewrgx.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import com.elnodor.image.nten.util.FileUtil;
import lib.app.utils.media.MediaRepository;
import lib.app.utils.model.FileItem;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 音频或应用清理
 */
public class AudioOrAppClearActivity extends BaseActivity {
    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.list)
    RecyclerView list;
    @BindView(R.id.empty_view)
    QMUIEmptyView empty_view;
    @BindView(R.id.bannerView)
    FrameLayout bannerView;
    /**
     * onItemClick always calls stopAudio before playAudio, so the previous player is released and
     * nulled before a new one is created here.
     */
    private MediaPlayer mediaPlayer = null;
    /**
     * Toggle read by onItemClick: false means the next tap starts playback, true means it stops.
     * It flips on every tap, whichever row was tapped.
     */
    private boolean playing = false;
    //类型 2：音频清理 3：压缩包清理
    private int type;
    /**
     * Filled by collectFiles on the worker thread in zip mode. The UI thread reads it only inside
     * the runOnUiThread callback, after the whole scan has finished.
     */
    private final List<FileItem> fileList = new ArrayList<>();
    private AudioApkAdapter adapter;
    /**
     * Scratch values shared across the recursive collectFiles calls: dirSize holds the last folder
     * size computed and fileSize the last file size, both as strings from FileUtils.
     */
    private String dirSize;
    private String fileSize;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_photos;
    }

    @Override
    protected void init() {
        // Defaults to 2, so an intent without the extra opens in audio mode. Any value other than
        // 2 or 3 loads nothing and leaves the list empty.
        type = getIntent().getIntExtra("type", 2);
        // initTopBar creates the adapter, so it must run before setAdapter below. The loads it
        // starts fill that same adapter instance when their results arrive.
        initTopBar();
        list.setLayoutManager(new GridLayoutManager(mActivity, 1));
        list.addItemDecoration(new SpaceItemDecoration(1, QMUIDisplayHelper.dp2px(mActivity, 10), QMUIDisplayHelper.dp2px(mActivity, 10)));
        list.setAdapter(adapter);
        // This right-hand top-bar item is the delete trigger; it acts on whatever is selected in
        // the adapter at the moment of the tap.
        topbar.addRightTextButton("清理", R.id.top_bar_right_image).setOnClickListener(this::onDeleteClick);
        showBanner(bannerView, (ViewGroup) findViewById(R.id.bannerView2));
    }


    private void initTopBar() {
        adapter = new AudioApkAdapter();
        // Only modes 2 and 3 start a load, but the back listener below is attached in every case.
        if (type == 2) {
            topbar.setTitle("音频清理");
            loadAudioFiles();
        } else if (type == 3) {
            topbar.setTitle("压缩包清理");
            loadZipFiles();
        }
        topbar.addLeftBackImageButton().setOnClickListener(this::onBackClick);
    }

    /**
     * Each selected file is deleted through the route for the current mode, MediaRepository for
     * audio and FileUtils for zips, and its row is then removed from the adapter. With nothing
     * selected, only a tip is shown.
     */
    private void onDeleteClick(View view) {
        if (adapter.getSelectedItems().size() > 0) {
            for (FileItem fileItem : adapter.getSelectedItems()
            ) {
                if (type == 2)
                    MediaRepository.deleteAudio(mActivity, fileItem.getPath());
                else if (type == 3)
                    FileUtil.deleteFile(fileItem.getPath());
                adapter.remove(fileItem);
            }
        } else {
            showTip(topbar, "请选择文件");
        }
    }

    private void onBackClick(View view) {
        finish();
    }

    /**
     * Whether a tap plays or stops depends only on the playing flag. The first tap starts the
     * tapped file, and the next tap on any row stops playback instead of switching tracks.
     */
    private void onItemClick(BaseQuickAdapter<?, ?> adapter1, View view, int position) {
        FileItem item = adapter.getItem(position);
        Log.d("TAG", "loadAudio: " + item.getDetail());
        if (!playing) {
            String s = item.getPath();
            // Releasing any earlier player first keeps at most one MediaPlayer alive.
            stopAudio();
            if (s != null) {
                playAudio(item.getPath());
            }
            playing = true;
            Toast.makeText(mActivity, "音乐正在播放", Toast.LENGTH_SHORT).show();
        } else {
            stopAudio();
            playing = false;
            Toast.makeText(mActivity, "音乐已停止", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 读取压缩包文件
     */
    private void loadZipFiles() {
        // The scan starts at the external storage root and descends into every readable subfolder
        // beneath it.
        File Dir = Environment.getExternalStorageDirectory();
        // 创建子线程
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                // 执行耗时操作
                collectFiles(Dir, "zip");
                // 将结果返回给主线程
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // When no .zip was found the empty view shows a message and the adapter is
                        // given no data.
                        if (fileList.size() > 0) {
                            empty_view.hide();
                            adapter.setNewInstance(fileList);
                        } else {
                            empty_view.show(false, "暂无压缩包可清理", null, null, null);
                        }
                    }
                });
            }
        });
        // 启动子线程
        thread.start();
    }

    /**
     * Depth-first walk that recurses into each directory and adds each file whose name ends in "."
     * plus Extension. Matching is case-sensitive: with Extension "zip", a.zip is kept but A.ZIP is
     * not. listFiles returns null for an unreadable directory, which is then skipped.
     */
    private void collectFiles(File Dir, String Extension) {
        File[] files = Dir.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isDirectory()) {
                    dirSize = FileUtil.getFolderSize(file);
                    Log.d("TAG", "mFileSize---> " + fileSize);
                    collectFiles(file, Extension);
                } else if (file.getName().endsWith("." + Extension)) {
                    Log.d("TAG", "name:---> " + file.getName());
                    fileSize = FileUtil.getFileSize(file);
                    // The item is added before its fields are set, which works because the list
                    // holds the same object that the setters below fill in.
                    FileItem fileItem = new FileItem();
                    fileList.add(fileItem);
                    fileItem.setName(file.getName());
                    fileItem.setPath(file.getPath());
                    fileItem.setSize(fileSize);
                }
            }
        }
    }

    /**
     * Audio mode: the callback fills the adapter or shows the empty message. The item click
     * listener is attached only here, so only audio mode has tap-to-play.
     */
    private void loadAudioFiles() {
        MediaRepository.loadAudios(mActivity, new Function1<ArrayList<FileItem>, Unit>() {
            @Override
            public Unit invoke(ArrayList<FileItem> fileItems) {
                if (fileItems.size() > 0) {
                    empty_view.hide();
                    adapter.setNewInstance(fileItems);
                } else {
                    empty_view.show(false, "暂无音频文件", null, null, null);
                }
                return null;
            }
        });
        adapter.setOnItemClickListener((adapter1, view, position) -> onItemClick(adapter1, view, position));
    }

    /**
     * Creates a fresh player on each call and prepares it synchronously, so prepare blocks until
     * the source is ready. If setDataSource or prepare throws an IOException, the trace is printed,
     * playback does not start and the player is released.
     */
    private void playAudio(String url) {
        mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.reset();
            mediaPlayer.setDataSource(url);
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (IOException e) {
            e.printStackTrace();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * With no player held this does nothing, so calling it twice in a row is harmless.
     */
    private void stopAudio() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * Releases any player still held, so audio does not keep playing after the activity is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mediaPlayer != null) {
            stopAudio();
        }
    }
}
