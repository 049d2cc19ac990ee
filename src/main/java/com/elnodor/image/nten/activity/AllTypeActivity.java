/*
 * Category screen that shows TabModel.getData() in a two-column grid with 10dp spacing, a back
 * button and banner ads in two containers. The item click listener is a no-op lambda, so tapping a
 * category does nothing here.
 */
package com.elnodor.image.nten.activity;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.elnodor.image.nten.adapter.TabAdapter;
import com.elnodor.image.nten.ad.BaseActivity;
import com.elnodor.image.nten.decoration.SpaceItemDecoration;
import com.elnodor.image.nten.entity.TabModel;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.wdgcer.nvbx.sewrgx.R;

public class AllTypeActivity extends BaseActivity {
    @BindView(R.id.list)
    RecyclerView tabList;
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.bannerView)
    FrameLayout bannerView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_show;
    }

    private TabAdapter adapter;

    @Override
    protected void init() {
        topBar.setTitle("全部分类");
        topBar.addLeftBackImageButton().setOnClickListener(this::onBackClick);
        tabList.setLayoutManager(new GridLayoutManager(mActivity, 2));
        // The 2 passed to SpaceItemDecoration matches the grid's span count. dp2px converts 10dp
        // to pixels for the current screen density, for example 30px at density 3.0.
        tabList.addItemDecoration(new SpaceItemDecoration(2, QMUIDisplayHelper.dp2px(mActivity, 10), QMUIDisplayHelper.dp2px(mActivity, 10)));

        adapter = new TabAdapter(TabModel.getData());
        tabList.setAdapter(adapter);
        // item clicks are ignored
        adapter.setOnItemClickListener((quickAdapter, itemView, position) -> {});
        // bannerView2 has no bound field, so it is fetched with findViewById and passed to
        // showBanner along with the bound container.
        showBanner(bannerView, findViewById(R.id.bannerView2));
    }

    private void onBackClick(View v) {
        finish();
    }
}
