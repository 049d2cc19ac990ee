/*
 * Screen where the user enters a video address. init sets the top bar title and back button and
 * loads a fixed remote picture into the header image. The bound play button then checks the field
 * and opens SimplePlayer.
 */
package com.elnodor.image.nten.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.elnodor.image.nten.ad.BaseActivity;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.wdgcer.nvbx.sewrgx.R;

/**
 * 类描述：链接播放
 */
public class LianJieActivity extends BaseActivity {

    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.img)
    QMUIRadiusImageView2 img;
    @BindView(R.id.et_url)
    EditText et_url;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lianjie;
    }

    /**
     * Back button handler; it closes only this screen.
     */
    private void onBackClick(View view) {
        finish();
    }

    @Override
    protected void init() {
        topbar.setTitle("链接播放");
        topbar.addLeftImageButton(R.mipmap.icon_back_white, R.id.qmui_topbar_item_left_back)
                .setOnClickListener(this::onBackClick);
        Glide.with(mActivity)
                .load("https://pic.netbian.com/uploads/allimg/231019/005705-1697648225fc44.jpg")
                .into(img);
    }

    @OnClick({R.id.bofang})
    public void onClick(View view) {
        // Trimming makes an input of only spaces count as empty, which shows the prompt on the
        // field instead of opening the player.
        String url = et_url.getText().toString().trim();
        if (TextUtils.isEmpty(url)) {
            showTip(et_url, "请输入网址");
        } else {
            // The address travels as the player's rawId extra, which SimplePlayer passes to setUp
            // as the video source.
            SimplePlayer.start(mActivity, "播放视频", url);
        }
    }

}
