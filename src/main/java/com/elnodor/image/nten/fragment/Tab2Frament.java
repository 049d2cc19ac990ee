/*
 * Shows a wallpaper list in which each row holds five images. Tapping one asks for storage write
 * permission and, once it is granted, opens a full-screen viewer with download and close buttons
 * for that image. The tap stores the chosen URL in pendingUrl and calls requestLazyLoad; lazyLoad
 * then posts the viewer launch to the list's queue and clears the URL.
 */
package com.elnodor.image.nten.fragment;

import android.Manifest;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.elnodor.image.nten.adapter.WallpaperAdapter;
import com.elnodor.image.nten.base.BaseFragment;
import com.elnodor.image.nten.entity.BiZhiModel;
import com.wdgcer.nvbx.sewrgx.R;

import java.util.List;

import lib.app.utils.media.permission.PermissionUtil;
import preview.image.core.PhotoPicker;

public class Tab2Frament extends BaseFragment {
    private WallpaperAdapter adapter;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.fl)
    FrameLayout fl;
    /**
     * Set only in the onGranted() callback and consumed once by lazyLoad.
     */
    private String pendingUrl;


    private void setupRecyclerView() {
        rv.setLayoutManager(new LinearLayoutManager(mActivity));
        adapter = new WallpaperAdapter(BiZhiModel.getData());
        rv.setAdapter(adapter);
        // Only these five child ids trigger the listener below, and the switch in onGranted maps
        // them to list indexes 0 to 4.
        adapter.addChildClickViewIds(R.id.img1, R.id.img2, R.id.img3, R.id.img4, R.id.img5);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View v, int position) {
                // position and v are captured for the callback, so the image used is the one
                // tapped even though the permission answer arrives later.
                PermissionUtil.request(getActivity(), "保存下载头像", new PermissionUtil.PermissionCallback() {
                    @Override
                    public void onDenied() {
                    }

                    @Override
                    public void onGranted() {
                        // Each row's datas must hold at least as many URLs as the slot tapped, for
                        // example five for img5, since get(4) is read directly.
                        List<String> datas = adapter.getItem(position).datas;
                        switch (v.getId()) {
                            case R.id.img1:
                                pendingUrl = datas.get(0);
                                break;
                            case R.id.img2:
                                pendingUrl = datas.get(1);
                                break;
                            case R.id.img3:
                                pendingUrl = datas.get(2);
                                break;
                            case R.id.img4:
                                pendingUrl = datas.get(3);
                                break;
                            case R.id.img5:
                                pendingUrl = datas.get(4);
                                break;
                        }
                        requestLazyLoad();
                    }
                }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab2;
    }

    @Override
    protected void initView() {
        applyStatusBarPadding(fl);
        setupRecyclerView();
    }

    @Override
    protected void lazyLoad() {
        rv.post(new Runnable() {
            @Override
            public void run() {
                if (pendingUrl != null) {
                    // getInstance is called each time, and context, image and both button flags
                    // are set again before every start.
                    PhotoPicker downloader = PhotoPicker.getInstance();
                    downloader.setContext(requireContext());
                    downloader.setImage(pendingUrl);
                    downloader.setShowDownButton(true);
                    downloader.setShowCloseButton(true);
                    downloader.start();
                }
                // This is cleared even when null, so each granted tap opens the viewer at most
                // once.
                pendingUrl = null;
            }
        });
    }
}
