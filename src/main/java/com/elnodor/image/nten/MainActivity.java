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
import com.elnodor.image.nten.common.PageFragment;
import com.elnodor.image.nten.fragment.HomeFrament;
import com.elnodor.image.nten.fragment.SettingFragment;
import com.elnodor.image.nten.fragment.Tab3Frament;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.QMUIViewPager;
import com.qmuiteam.qmui.widget.tab.QMUIBasicTabSegment;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;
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

    private ArrayList<PageFragment> fragments;
    /**
     * Index order must match the tabs and fragments: home, cleanup, settings.
     */
    private String[] titles = new String[]{"首页", "空间清理", "我的"};
    private int currentIndex = 0;

    public MainActivity() {
        new HashMap<>();
    }

    /**
     * Page order must match the tab order added in initTabs.
     */
    private void initPages() {
        fragments = new ArrayList<>();
        fragments.add(new HomeFrament());

        fragments.add(new Tab3Frament());

        fragments.add(new SettingFragment());
        viewPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager(), fragments));
        // Swiping is off, so pages change only through the tabs.
        viewPager.setSwipeable(false);
        tabSegment.M(viewPager, false);
    }

    private void initTabs() {

        // one builder is reused for every tab
        com.qmuiteam.qmui.widget.tab.c_2 builder = tabSegment.G();
        // Settings made before the first tab carry over to all three, since the builder is shared.
        builder.j(null, Typeface.DEFAULT_BOLD);
        builder.g(1.0f);
        builder.i(g.h.a.p.e_2.l(this, 13), g.h.a.p.e_2.l(this, 13));
        builder.b(false);

        // Each tab sets its own icons and flags again before a(this) builds it.
        builder.e(androidx.core.content.a.d(this, R.mipmap.tab1_nor));
        builder.f(androidx.core.content.a.d(this, R.mipmap.tab1_sel));
        builder.b(false);
        builder.k(false);
        com.qmuiteam.qmui.widget.tab.a tab1Item = builder.a(this);

        builder.e(androidx.core.content.a.d(this, R.mipmap.tab4_nor));
        builder.f(androidx.core.content.a.d(this, R.mipmap.tab4_sel));
        builder.b(false);
        builder.k(false);
        com.qmuiteam.qmui.widget.tab.a tab4Item = builder.a(this);


        builder.e(androidx.core.content.a.d(this, R.mipmap.tab5_nor));
        builder.f(androidx.core.content.a.d(this, R.mipmap.tab5_sel));
        builder.b(false);
        builder.k(false);
        com.qmuiteam.qmui.widget.tab.a tab5Item = builder.a(this);
        // Tabs are added in the same order as the fragments and titles.
        tabSegment.n(tab1Item);

        tabSegment.n(tab4Item);

        tabSegment.n(tab5Item);

        tabSegment.A();
        tabSegment.m(new QMUIBasicTabSegment.e_2() {
            @Override
            public void a(int i) {

            }

            @Override
            public void b(int i) {

            }

            @Override
            public void c(int i) {
                // i indexes titles, so it must stay within 0..2.
                topbar.v(titles[i]);
            }

            @Override
            public void d(int i) {

            }
        });


    }

    private void initBanner() {
        // With ads closed, no controller is set up and no banner is shown.
        if (AdIds.adClosed){
            return;
        }
        // Type 2 attaches the controller disabled before the banner is shown.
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
        // Tabs are built before the pager is attached to them.
        initTabs();
        initPages();
        // currentIndex 0 gives the first title, "首页".
        topbar.v(titles[currentIndex]).setTextColor(Color.BLACK);
        initBanner();
    }

    /**
     * Serves the shared fragment list; getCount is 3 for the three tabs.
     */
    private class TabPagerAdapter extends FragmentPagerAdapter {

        private List<PageFragment> fragments;

        public TabPagerAdapter(FragmentManager fm, List<PageFragment> fragments) {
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
