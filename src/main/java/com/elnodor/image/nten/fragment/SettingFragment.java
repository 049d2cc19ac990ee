/*
 * Shows the settings screen: a title, a toggle icon for personalized recommendations, an optional
 * record number, and rows that open the feedback, about and privacy screens. initView reads the
 * toggle's current state from AdManager. viewClick flips that state in AdManager, swaps the icon
 * and shows a toast.
 */
package com.elnodor.image.nten.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.elnodor.image.nten.activity.AboutActivity;
import com.elnodor.image.nten.activity.FeedbackActivity;
import com.elnodor.image.nten.activity.PrivacyActivity;
import com.elnodor.image.nten.ad.AdIds;
import com.elnodor.image.nten.ad.AdManager;
import com.elnodor.image.nten.base.BaseFragment;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.wdgcer.nvbx.sewrgx.R;

/**
 * Ui - Setting
 */
public class SettingFragment extends BaseFragment {

    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.qib_user_notice)
    ImageView qib_user_notice;

    @BindView(R.id.tvRecordNumber)
    TextView tvRecordNumber;

    @BindView(R.id.fl)
    FrameLayout fl;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_setting_ui;
    }

    @Override
    protected void initView() {
        applyStatusBarPadding(fl);
        topBar.setTitle("我的");
        // The icon follows the stored flag whenever the view is built, so it stays correct when
        // the screen is rebuilt.
        qib_user_notice.setImageResource(AdManager.isAdNoticeOpen() ? R.mipmap.icon_set_notice_open : R.mipmap.icon_set_notice_close);
        // The toggle is shown only when the build's channel string matches one of three fixed
        // values; for any other channel it is GONE and cannot be clicked.
        qib_user_notice.setVisibility(("vivo".equals(getString(R.string.channel)) || "xiaomi".equals(getString(R.string.channel)) || "baidu".equals(getString(R.string.channel))) ? View.VISIBLE : View.GONE);
        //备案号
        if (!TextUtils.isEmpty(AdIds.recordNumber)) tvRecordNumber.setText(AdIds.recordNumber);
    }

    @OnClick
    public void viewClick(View v) {
        Intent intent = null;
        switch (v.getId()) {
            case R.id.qib_user_notice:
                // The icon and the flag both change from the flag's current value, which keeps
                // them in step on each tap.
                if (AdManager.isAdNoticeOpen()) {
                    qib_user_notice.setImageResource(R.mipmap.icon_set_notice_close);
                    AdManager.setAdNoticeOpen(false);
                    Toast.makeText(getActivity(), "个性化推荐已关闭", Toast.LENGTH_SHORT).show();
                } else {
                    qib_user_notice.setImageResource(R.mipmap.icon_set_notice_open);
                    AdManager.setAdNoticeOpen(true);
                    Toast.makeText(getActivity(), "个性化推荐已开启", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.feedback:
                intent = new Intent(getActivity(), FeedbackActivity.class);//意见反馈
                break;
            case R.id.policy:
                // The policy and privacy rows open the same activity with 1 and 0 and return at
                // once, skipping the intent path below.
                PrivacyActivity.start(getContext(), 1);
                return;
            case R.id.layoutPrivacy:
                PrivacyActivity.start(getContext(), 0);
                return;
            case R.id.layoutAbout:
                intent = new Intent(getActivity(), AboutActivity.class);
                break;
        }
        // The intent is still null after the toggle branch or an unlisted id, and then nothing
        // starts.
        if (intent == null) return;
        startActivity(intent);
    }
}
