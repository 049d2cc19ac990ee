/*
 * Lists either images or videos in a single-column list, chosen by the intent extra "type", and
 * deletes the entries the user selects. initData creates the adapter, starts the matching
 * MediaRepository load and attaches the adapter to the list. The load callback then fills the
 * adapter or shows an empty message. Taps open an image in PhotoPicker or play a video with
 * SimplePlayer, and the right-hand top-bar item deletes the selections through a per-type route.
 */
package com.elnodor.image.nten.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elnodor.image.nten.ad.BaseActivity;
import com.elnodor.image.nten.adapter.ClearAdapter;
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

import preview.image.core.PhotoPicker;

import java.util.ArrayList;

/**
 * Describe:清理
 */
public class ClearActivity extends BaseActivity {
    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.list)
    RecyclerView list;
    @BindView(R.id.empty_view)
    QMUIEmptyView empty_view;
    @BindView(R.id.bannerView)
    FrameLayout bannerView;
    //类型 0：相册清理 1：视频清理 2：音频清理 3：压缩包清理
    private int type;
    /**
     * Created in initData before any load starts, since the load callbacks and the click listeners
     * both use it.
     */
    private ClearAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_photos;
    }

    @Override
    protected void init() {
        topbar.addLeftBackImageButton().setOnClickListener(this::onBackClick);
        initData();
        topbar.addRightTextButton("清理", R.id.top_bar_right_image).setOnClickListener(this::onClearClick);
        showBanner(bannerView, (ViewGroup) findViewById(R.id.bannerView2));
    }

    private void initData() {
        // With no extra the screen opens in image mode, type 0.
        type = getIntent().getIntExtra("type", 0);
        adapter = new ClearAdapter();
        // loadCategory runs before setAdapter, which works because the adapter already exists and
        // is filled only when results arrive.
        loadCategory();
        list.setLayoutManager(new GridLayoutManager(mActivity, 1));
        list.addItemDecoration(new SpaceItemDecoration(1, QMUIDisplayHelper.dp2px(mActivity, 10), QMUIDisplayHelper.dp2px(mActivity, 10)));
        list.setAdapter(adapter);
    }

    private void onBackClick(View view) {
        finish();
    }

    /**
     * Deletion follows the type comment: types 0, 1 and 2 go through the matching MediaRepository
     * call, and type 3 goes through FileUtils as a plain file. Each row is removed after its
     * delete call, and with nothing selected only a tip is shown.
     */
    private void onClearClick(View view) {
        if (adapter.getSelectedItems().size() > 0) {
            for (FileItem fileItem : adapter.getSelectedItems()
            ) {
                if (type == 0)
                    MediaRepository.deleteImage(mActivity, fileItem.getPath());
                else if (type == 1)
                    MediaRepository.deleteVideo(mActivity, fileItem.getPath());
                else if (type == 2)
                    MediaRepository.deleteAudio(mActivity, fileItem.getPath());
                else if (type == 3)
                    FileUtil.deleteFile(fileItem.getPath());
                adapter.remove(fileItem);
            }
        } else {
            showTip(topbar, "请选择文件");
        }
    }

    /**
     * All viewer options, including hiding the down and close buttons, are set on the PhotoPicker
     * instance before start, so they apply to this launch.
     */
    private void onAlbumItemClick(BaseQuickAdapter<?, ?> adapter1, View view, int position) {
        FileItem item = adapter.getItem(position);
        PhotoPicker picker = PhotoPicker.getInstance();
        picker.setContext(mActivity);
        picker.setImage(item.getPath());
        picker.setShowDownButton(false);
        picker.setShowCloseButton(false);
        picker.start();
    }

    /**
     * Passes the tapped item's name and path to SimplePlayer.start.
     */
    private void onVideoItemClick(BaseQuickAdapter<?, ?> adapter1, View view, int position) {
        FileItem item = adapter.getItem(position);
        SimplePlayer.start(mActivity, item.getName(), item.getPath());
    }

    /**
     * Any type other than 0 or 1 starts no load, so the list stays empty.
     */
    private void loadCategory() {
        if (type == 0) {
            topbar.setTitle("相册清理");
            loadAlbums();
        } else if (type == 1) {
            topbar.setTitle("视频清理");
            loadVideos();
        }
    }

    /**
     * Image mode: the callback fills the adapter or shows a no-photos message. The tap listener is
     * attached right after the load starts, so taps open the image viewer.
     */
    private void loadAlbums() {
        MediaRepository.loadImages(mActivity, new Function1<ArrayList<FileItem>, Unit>() {
            @Override
            public Unit invoke(ArrayList<FileItem> fileItems) {
                if (fileItems.size() > 0) {
                    empty_view.hide();
                    adapter.setNewInstance(fileItems);
                } else {
                    empty_view.show(false, "暂无照片", null, null, null);
                }
                return null;
            }
        });
        adapter.setOnItemClickListener((adapter1, view, position) -> onAlbumItemClick(adapter1, view, position));
    }

    /**
     * Video mode mirrors loadAlbums, except that taps play the video and the empty message refers
     * to videos.
     */
    private void loadVideos() {
        MediaRepository.loadVideos(mActivity, new Function1<ArrayList<FileItem>, Unit>() {
            @Override
            public Unit invoke(ArrayList<FileItem> fileItems) {
                if (fileItems.size() > 0) {
                    empty_view.hide();
                    adapter.setNewInstance(fileItems);
                } else {
                    empty_view.show(false, "暂无视频文件", null, null, null);
                }
                return null;
            }
        });
        adapter.setOnItemClickListener((adapter1, view, position) -> onVideoItemClick(adapter1, view, position));
    }
}
