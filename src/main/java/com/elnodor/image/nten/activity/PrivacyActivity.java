/*
 * Shows either the privacy policy or the user agreement in a WebView, chosen by the "type" extra
 * that start puts on the intent. Each variant asks the server for a page path and loads it under
 * the base URL's "m/" folder. It falls back to a bundled HTML asset when the response code is not
 * 200 or the request fails. After any page finishes loading, two JavaScript functions in that page
 * receive the company name and app name from string resources. A loading indicator is shown before
 * each request and hidden on error or completion.
 */
package com.elnodor.image.nten.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.elnodor.image.nten.base.ActivityHelper;
import com.elnodor.image.nten.entity.ChannelIdConfig;
import com.elnodor.image.nten.entity.PolicyInfoModel;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.rxjava.rxlife.RxLife;
import com.wdgcer.nvbx.sewrgx.R;

import rxhttp.wrapper.param.RxHttp;
import rxhttp.wrapper.param.RxHttpNoBodyParam;

import com.elnodor.image.nten.util.ServerConfig;
import io.reactivex.observers.DisposableObserver;

/**
 * 类描述：隐私政策
 */
public class PrivacyActivity extends ActivityHelper {

    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;

    /**
     * Type 0 selects the privacy policy; any other value selects the user agreement.
     */
    public static void start(Context context, int type) {
        Intent starter = new Intent(context, PrivacyActivity.class);
        starter.putExtra("type", type);
        context.startActivity(starter);
    }

    private void onBackClick(View view) {
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.privacy_ui;
    }

    @Override
    protected void init() {
        //type 0 为隐私政策  1为用户协议
        int type = getIntent().getIntExtra("type", 0);
        // 启用 JavaScript
        webView.getSettings().setJavaScriptEnabled(true);
        // Pages that declare no charset are decoded as UTF-8.
        webView.getSettings().setDefaultTextEncodingName("UTF-8");

        // This client is installed before any loadUrl, so its hook also runs for the fallback
        // asset pages.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Once a page has loaded, its setCompany and textModify functions get the company
                // and app name resources; this needs JavaScript enabled above, and the returned
                // values are discarded.
                super.onPageFinished(view, url);
                // 在页面加载完成后调用 JavaScript 函数来设置动态文本
                webView.evaluateJavascript("setCompany('" + getString(R.string.companyname) + "')", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {

                    }
                });
                webView.evaluateJavascript("textModify('" + getString(org.litepal.R.string.app_name) + "')", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {

                    }
                });

            }
        });

        // Type 0, which is also the default when the extra is absent, loads the privacy policy.
        if (type == 0) {
            topBar.setTitle("隐私政策");
            loadPrivacyPolicy();
        } else {
            topBar.setTitle("用户协议");
            loadUserAgreement();
        }
        topBar.addLeftBackImageButton().setOnClickListener(this::onBackClick);
    }

    /**
     * Requests the policy page path, sending the package name as umengid along with the current
     * channel id.
     */
    private void loadPrivacyPolicy() {
        showLoading("加载中...");
        RxHttpNoBodyParam request = RxHttp.get("api/getPolicyInfo");
        request.add("umengid", "com.wdgcer.nvbx.sewrgx");
        request.add("channelId", ChannelIdConfig.getValue());
        request.asClass(PolicyInfoModel.class).as(RxLife.asOnMain(this))
                .subscribe(new DisposableObserver<PolicyInfoModel>() {
                    @Override
                    public void onNext(PolicyInfoModel model) {
                        System.out.println("onNext: " + model);
                        // On code 200 the URL is the base URL, then "m/", then the returned path;
                        // other codes load the bundled privacy policy, and onComplete hides the
                        // indicator.
                        if (model.getCode() == 200) {// 返回成功
                            String pageUrl = ServerConfig.getBaseUrl() + "m/";
                            webView.loadUrl(pageUrl + model.getObj().getPageUrl());
                        } else {
                            //加载本地文件
                            webView.loadUrl("file:///android_asset/privacy_policy.html");
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        System.out.println("onError: " + throwable.getMessage());
                        // The indicator is hidden here because onComplete does not follow onError.
                        hideLoading();
                        //加载本地文件
                        webView.loadUrl("file:///android_asset/privacy_policy.html");
                    }

                    @Override
                    public void onComplete() {
                        System.out.println("onComplete");
                        hideLoading();
                    }
                });
    }

    /**
     * Same flow as loadPrivacyPolicy, but the umengid gets a ".UserRule" suffix and the fallback
     * is the user agreement asset.
     */
    private void loadUserAgreement() {
        showLoading("加载中...");
        RxHttpNoBodyParam request = RxHttp.get("api/getPolicyInfo");
        request.add("umengid", "com.wdgcer.nvbx.sewrgx" + "." + "UserRule");
        request.add("channelId", ChannelIdConfig.getValue());
        request.asClass(PolicyInfoModel.class).as(RxLife.asOnMain(this))
                .subscribe(new DisposableObserver<PolicyInfoModel>() {
                    @Override
                    public void onNext(PolicyInfoModel model) {
                        System.out.println("onNext: " + model);
                        if (model.getCode() == 200) {// 返回成功
                            String pageUrl = ServerConfig.getBaseUrl() + "m/";
                            webView.loadUrl(pageUrl + model.getObj().getPageUrl());
                        } else {
                            //加载本地文件
                            webView.loadUrl("file:///android_asset/user_agreement.html");
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        System.out.println("onError: " + throwable.getMessage());
                        hideLoading();
                        //加载本地文件
                        webView.loadUrl("file:///android_asset/user_agreement.html");
                    }

                    @Override
                    public void onComplete() {
                        System.out.println("onComplete");
                        hideLoading();
                    }
                });
    }
}
