/*
 * Main screen with three pages in a non-swipeable pager, a bottom tab segment, a top bar whose
 * title follows the selected tab, and an optional banner ad. init adds the tabs first and then
 * binds the pager to the segment. Passing false to setupWithViewPager keeps those hand-built tabs
 * instead of rebuilding them from the adapter, which supplies no page titles. The titles array,
 * the tabs and the fragments list share index order, so position i in each must describe the same
 * page.
 */
package com.elnodor.image.nten;

import android.graphics.Color;
import android.graphics.Typeface;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;

import com.elnodor.image.nten.ad.AdIds;
import com.elnodor.image.nten.ad.BannerController;
import com.elnodor.image.nten.ad.BaseActivity;
import com.elnodor.image.nten.base.BaseFragment;
import com.elnodor.image.nten.fragment.HomeFrament;
import com.elnodor.image.nten.fragment.SettingFragment;
import com.elnodor.image.nten.fragment.Tab3Frament;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.QMUIViewPager;
import com.qmuiteam.qmui.widget.tab.QMUIBasicTabSegment;
import com.qmuiteam.qmui.widget.tab.QMUITab;
import com.qmuiteam.qmui.widget.tab.QMUITabBuilder;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import androidx.core.content.ContextCompat;
import com.wdgcer.nvbx.sewrgx.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MainActivity extends BaseActivity {

    @BindView(R.id.pager)
    QMUIViewPager viewPager;

    @BindView(R.id.tabs)
    QMUITabSegment tabSegment;
    @BindView(R.id.bannerView)
    FrameLayout bannerView;
    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;

    /**
     * The order must match titles and the order of tabs added in initTabs.
     */
    private ArrayList<BaseFragment> fragments;
    /**
     * Indexed by tab position in onTabSelected and by currentIndex in init, so there must be one
     * entry per tab.
     */
    private String[] titles = new String[]{"首页", "空间清理", "我的"};
    /**
     * Read only for the initial title; tab selection does not update it.
     */
    private int currentIndex = 0;

    public MainActivity() {
        new HashMap<>();
    }

    private void initPages() {
        fragments = new ArrayList<>();
        fragments.add(new HomeFrament());

        fragments.add(new Tab3Frament());

        fragments.add(new SettingFragment());
        viewPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager(), fragments));
        // With swiping off, pages change only through the tab segment.
        viewPager.setSwipeable(false);
        tabSegment.setupWithViewPager(viewPager, false);
    }

    private void initTabs() {

        // one builder is reused for every tab
        QMUITabBuilder builder = tabSegment.tabBuilder();
        // Settings made before the first build carry over to every later build because the builder
        // is reused; only the drawables are changed between tabs.
        builder.setTypeface(null, Typeface.DEFAULT_BOLD);
        builder.setSelectedIconScale(1.0f);
        builder.setTextSize(QMUIDisplayHelper.sp2px(this, 13), QMUIDisplayHelper.sp2px(this, 13));
        builder.setDynamicChangeIconColor(false);

        builder.setNormalDrawable(ContextCompat.getDrawable(this, R.mipmap.tab1_nor));
        builder.setSelectedDrawable(ContextCompat.getDrawable(this, R.mipmap.tab1_sel));
        builder.setDynamicChangeIconColor(false);
        builder.skinChangeWithTintColor(false);
        // Each build call captures the builder's current state as a separate tab.
        QMUITab tab1Item = builder.build(this);

        builder.setNormalDrawable(ContextCompat.getDrawable(this, R.mipmap.tab4_nor));
        builder.setSelectedDrawable(ContextCompat.getDrawable(this, R.mipmap.tab4_sel));
        builder.setDynamicChangeIconColor(false);
        builder.skinChangeWithTintColor(false);
        QMUITab tab4Item = builder.build(this);


        builder.setNormalDrawable(ContextCompat.getDrawable(this, R.mipmap.tab5_nor));
        builder.setSelectedDrawable(ContextCompat.getDrawable(this, R.mipmap.tab5_sel));
        builder.setDynamicChangeIconColor(false);
        builder.skinChangeWithTintColor(false);
        QMUITab tab5Item = builder.build(this);
        // The order of addTab calls sets positions 0 to 2, matching fragments and titles.
        tabSegment.addTab(tab1Item);

        tabSegment.addTab(tab4Item);

        tabSegment.addTab(tab5Item);

        // Makes the segment lay out the tabs added above.
        tabSegment.notifyDataChanged();
        tabSegment.addOnTabSelectedListener(new QMUIBasicTabSegment.OnTabSelectedListener() {
            @Override
            public void onDoubleTap(int i) {

            }

            @Override
            public void onTabReselected(int i) {

            }

            @Override
            public void onTabSelected(int i) {
                // i is the tab position, so a fourth tab without a fourth title would throw
                // ArrayIndexOutOfBoundsException.
                topbar.setTitle(titles[i]);
            }

            @Override
            public void onTabUnselected(int i) {

            }
        });


    }

    private void initBanner() {
        // With ads closed, neither the controller nor the banner is set up.
        if (AdIds.adClosed){
            return;
        }
        // Banner type 2 attaches the shared BannerController to this activity and disables it
        // before showBanner runs; other types go straight to showBanner.
        if (AdIds.bannerType == 2) {
            BannerController controller = BannerController.getInstance();
            controller.attach(this);
            controller.setEnabled(false);
        }
        showBanner(bannerView);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void onReady() {
        super.onReady();

    }

    @Override
    protected void init() {

        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        // Tabs exist before initPages binds the pager to the segment.
        initTabs();
        initPages();
        // setTitle returns the title view, so its color is set in the same expression.
        topbar.setTitle(titles[currentIndex]).setTextColor(Color.BLACK);
        initBanner();
    }

    /**
     * Holds the same list instance the activity built, so adapter positions map directly to
     * fragments.
     */
    private class TabPagerAdapter extends FragmentPagerAdapter {

        private List<BaseFragment> fragments;

        public TabPagerAdapter(FragmentManager fm, List<BaseFragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }
}
