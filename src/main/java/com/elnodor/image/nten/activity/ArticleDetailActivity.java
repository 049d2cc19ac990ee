/*
 * Shows an article passed as a serialized DataModel. The title goes to the top bar, and the HTML
 * content is cleaned with jsoup on a background thread and then loaded into the web view on the UI
 * thread. start2 packs the model under the "model" extra, and init reads it back and dereferences
 * it, so starting the screen without that extra fails.
 */
package com.elnodor.image.nten.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.elnodor.image.nten.ad.BaseActivity;
import com.elnodor.image.nten.entity.DataModel;
import com.elnodor.image.nten.view.ProgressWebView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.wdgcer.nvbx.sewrgx.R;

import org.jsoup.Jsoup;
import org.jsoup.select.Elements;

public class ArticleDetailActivity extends BaseActivity {
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.webView)
    ProgressWebView webView;
    @BindView(R.id.bannerView)
    ViewGroup bannerView;

    @Override
    protected int getLayoutId() {
        return R.layout.web_ui;
    }

    @Override
    protected void init() {

        topBar.addLeftBackImageButton().setOnClickListener(this::onBackClick);
        // A missing extra leaves model null, and the next line throws.
        DataModel model = (DataModel) getIntent().getSerializableExtra("model");
        topBar.setTitle(model.getTitle());
        loadContent(model.getContent());
    }

    private void loadContent(String content) {

        // The loading indicator stays up until the posted runnable hides it.
        showLoading("加载中...");
        // Parsing runs off the main thread; views are touched only inside topBar.post.
        new Thread() {
            @Override
            public void run() {
                super.run();
                org.jsoup.nodes.Element element = Jsoup.parse(content);
                Elements elements = element.getElementsByClass("single-content");
                Elements imgs = element.getElementsByTag("img");
                for (org.jsoup.nodes.Element img : imgs) {
                    // Inline styles are dropped and width is forced to 100% so images fit the web
                    // view.
                    img.removeAttr("style");
                    img.attr("width", "100%").attr("height", "auto");
                }

                Elements as = element.getElementsByTag("a");
                for (org.jsoup.nodes.Element a : as) {
                    // Removing href keeps the link text but leaves nothing to navigate to.
                    a.removeAttr("href");
                }
                Elements reply_read = element.getElementsByClass("reply-read");
                // Removes every element with class reply-read; with no matches, remove() does
                // nothing.
                if (reply_read != null) {
                    reply_read.remove();
                }
                String html = element.html();
                // post runs the runnable on the main thread, where views must be updated.
                topBar.post(new Runnable() {
                    @Override
                    public void run() {
                        hideLoading();
                        // With a null base URL, relative references resolve against about:blank.
                        webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
                    }
                });


            }
        }.start();


    }

    private void onBackClick(View v) {
        finish();
    }

    public static void start2(Context context, DataModel model) {
        Intent intent = new Intent(context, ArticleDetailActivity.class);
        intent.putExtra("model", model);
        context.startActivity(intent);
    }
}
