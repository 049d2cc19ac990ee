/*
 * Runs the app's launch flow. init fetches ad settings from the server, retrying on error, and
 * copies them into the static AdIds settings. Those settings decide whether a slider puzzle must
 * be solved first or the flow goes straight to enterNextPage, which waits 500 ms and then starts
 * analytics and the ad SDK. If ads stay enabled, a splash ad is shown in mSplashContainer. Every
 * outcome of that chain, including closing the ad, ends in goMain, which opens MainActivity and
 * finishes this screen. AdIds is the shared state that each step reads and rewrites.
 */
package com.elnodor.image.nten.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.elnodor.image.nten.App;
import com.elnodor.image.nten.MainActivity;
import com.elnodor.image.nten.base.ActivityHelper;
import com.elnodor.image.nten.ad.AdIds;
import com.elnodor.image.nten.ad.AdManager;
import com.elnodor.image.nten.ad.BaseActivity;
import com.elnodor.image.nten.ad.ScreenUtils;
import com.elnodor.image.nten.entity.AdConfigModel;
import com.elnodor.image.nten.view.VerifyView;
import com.rxjava.rxlife.RxLife;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.wdgcer.nvbx.sewrgx.R;

import java.util.Random;

import rxhttp.wrapper.param.RxHttp;
import rxhttp.wrapper.param.RxHttpNoBodyParam;

import io.reactivex.observers.DisposableObserver;

public class LauncherActivity extends ActivityHelper {
    /**
     * Ten candidate puzzle images; initSlideVerify picks one of them at random each time the
     * puzzle is set up.
     */
    private static final Integer[] pictureIds = {R.drawable.picture1, R.drawable.picture2, R.drawable.picture3,
            R.drawable.picture4, R.drawable.picture5, R.drawable.picture6, R.drawable.picture7, R.drawable.picture8,
            R.drawable.picture9, R.drawable.picture10};
    @BindView(R.id.cons)
    ConstraintLayout cons;
    @BindView(R.id.splash_container)
    FrameLayout mSplashContainer;
    /**
     * Resource id of the picture currently decoded into verifyView.
     */
    private Integer selectedPicture;
    @BindView(R.id.seekBar1)
    SeekBar seekBar;
    @BindView(R.id.tvRecordNumber)
    TextView tvRecordNumber;
    @BindView(R.id.verifyView1)
    VerifyView verifyView;
    /**
     * Counts config requests from 1, so loadAdConfig's onError retries twice before giving up, for
     * at most three requests.
     */
    private int retryCount = 1;
    /**
     * Last toast shown, kept so showToast can cancel it before showing another.
     */
    Toast toast;

    /**
     * Shared end of every navigation path: it starts MainActivity, detaches any splash ad view
     * from the container, then finishes this screen with no animation through the finish override.
     */
    private void goMain() {
        startActivity(new Intent(this, MainActivity.class));
        if (mSplashContainer != null) {
            mSplashContainer.removeAllViews();
        }
        finish();
    }

    /**
     * Runs only from initAdSdk while ads are enabled, using the umengId that loadAdConfig may have
     * replaced and the channel string resource, then turns on automatic page collection.
     */
    private void initUmeng() {
        UMConfigure.init(this, AdIds.umengId, getString(R.string.channel), 1, "");
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }

    private void initSlideVerify() {
        // With ten entries, nextInt(10) yields an index from 0 to 9.
        selectedPicture = pictureIds[new Random().nextInt(pictureIds.length)];
        verifyView.setImageBitmap(BitmapFactory.decodeResource(getResources(), selectedPicture));
        seekBar.setMax(10000);

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar sb, int progress, boolean fromUser) {
                // Maps the 0..10000 progress onto a fraction, e.g. progress 5000 times 0.0001
                // moves the piece to 0.5, half way across.
                verifyView.setMovePercent(progress * 0.0001);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Releasing the thumb off target snaps the bar back to 0, using the same 0.02
                // argument as the touch check below.
                if (!verifyView.isVerificationSuccess(0.02)) {
                    seekBar.setProgress(0);
                }
            }
        });

        // A touch listener runs before the SeekBar's own touch handling, so on ACTION_UP the
        // result is judged here first; returning false still lets the bar process the touch and
        // fire onStopTrackingTouch.
        seekBar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (verifyView.isVerificationSuccess(0.02)) {
                        showToast("验证成功");
                        // A pass hides the puzzle overlay and continues into the ad and navigation
                        // chain.
                        cons.setVisibility(View.GONE);
                        enterNextPage();
                    } else {
                        showToast("验证失败");
                        // A failure resets both the piece and the bar, keeping the same picture
                        // for the next try.
                        resetSlideVerify();
                    }
                }
                return false;
            }
        });
    }

    private void initAdSdk() {
        // With ads closed, analytics and SDK setup are skipped and the flow goes straight to the
        // main screen.
        if (!AdIds.adClosed) {
            initUmeng();

            Log.i("广告TAG", "开始初始化");
            // The navigation in both callbacks is posted with runOnUiThread, so startActivity and
            // the view cleanup in goMain run on the main thread whichever thread delivers the
            // callback.
            AdManager.initAds(new TTAdSdk.Callback() {
                @Override
                public void success() {
                    Log.i("广告TAG", "初始化成功");

                    if (!AdIds.splashDisabled) {
                        loadSplashAd2();
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                LauncherActivity.this.goMain();
                            }
                        });
                    }
                }

                @Override
                public void fail(int code, String msg) {
                    Log.i("广告TAG", "初始化失败");

                    // A failed SDK init marks ads closed in the static AdIds state, so later
                    // readers of that flag see ads as off.
                    AdIds.adClosed = true;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            LauncherActivity.this.goMain();
                        }
                    });
                }
            });
        } else {
            goMain();
        }
    }

    /**
     * Requests a splash ad whose express size comes from ScreenUtils and whose image size is the
     * full screen width and height, waiting at most 3500 ms for it.
     */
    private void loadSplashAd2() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getRealMetrics(dm);
        int screenWidth = ScreenUtils.getScreenWidth(this);
        int screenHeight = ScreenUtils.getScreenHeight(this);

        float expressViewWidth = ScreenUtils.getExpressWidth(this);
        float expressViewHeight = ScreenUtils.getExpressHeight(this, screenHeight);

        AdSlot mAdSlot = new AdSlot.Builder()
                .setCodeId(AdIds.getSplashCodeId())
                .setExpressViewAcceptedSize(expressViewWidth, expressViewHeight)
                .setImageAcceptedSize(screenWidth, screenHeight)
                .build();

        AdManager.getAdManager().createAdNative(this)
                .loadSplashAd(mAdSlot, new TTAdNative.CSJSplashAdListener() {

                    @Override
                    public void onSplashRenderSuccess(CSJSplashAd csjSplashAd) {
                        // A null ad returns here without showing anything or navigating.
                        if (csjSplashAd == null) {
                            return;
                        }
                        mSplashContainer.setVisibility(View.VISIBLE);
                        csjSplashAd.showSplashView(mSplashContainer);
                        csjSplashAd.setSplashAdListener(new CSJSplashAd.SplashAdListener() {

                            @Override
                            public void onSplashAdShow(CSJSplashAd csjSplashAd) {
                                Log.d("广告TAG", "onAdShow");
                            }

                            @Override
                            public void onSplashAdClick(CSJSplashAd csjSplashAd) {
                                Log.d("广告TAG", "onAdClicked");
                            }

                            // Any close type leads to the main screen; closeType is not inspected.
                            @Override
                            public void onSplashAdClose(CSJSplashAd csjSplashAd, int closeType) {
                                goMain();
                            }
                        });
                    }


                    // A render or load failure skips the ad and goes straight to the main screen.
                    @Override
                    public void onSplashRenderFail(CSJSplashAd csjSplashAd, CSJAdError csjAdError) {
                        goMain();
                    }


                    @Override
                    public void onSplashLoadFail(CSJAdError csjAdError) {
                        goMain();
                    }

                    // Nothing happens here; the ad is shown only once onSplashRenderSuccess
                    // delivers it.
                    @Override
                    public void onSplashLoadSuccess(CSJSplashAd csjSplashAd) {
                    }

                }, 3500); //开屏广告加载超时时长
    }

    /**
     * The request is keyed by the package name plus the channel string; results arrive on the main
     * thread and the subscription follows this activity's lifecycle through RxLife.
     */
    private void loadAdConfig() {
        RxHttpNoBodyParam request = RxHttp.get("api/queryAdIdByPackage");
        request.add("packageName", "com.wdgcer.nvbx.sewrgx" + "." + App.getInstance().getString(R.string.channel));
        request.asClass(AdConfigModel.class).as(RxLife.asOnMain(this))
                .subscribe(new DisposableObserver<AdConfigModel>() {
                    @Override
                    public void onNext(AdConfigModel model) {
                        // Only code 200 with status 1 updates the ad ids and flags; any other
                        // response only reads closeAd.
                        if (model.getCode() == 200 && 1 == model.getStatus()) {
                            AdIds.setAdAppId(model.getAdAppId());
                            AdIds.setSplashCodeId(model.getSplashCodeId());
                            AdIds.setVideoCodeId(model.getVideoCodeId());
                            AdIds.setDialogCodeId(model.getDialogCodeId());
                            AdIds.setBannerCodeId(model.getBannerCodeId());
                            AdIds.setFeedCodeId(model.getFeedCodeId());
                            AdIds.setBannerCodeId600x150(model.getBannerCodeId_600x150());
                            AdIds.setSplashCodeIdOther(model.getSplashCodeId_other());
                            AdIds.setShowCaptcha(model.getShowCaptcha());

                            String value = App.getInstance().getString(R.string.channel);
                            // Each known channel has its own field: a value equal to "1.2" closes
                            // ads and any other value reopens them, while an unlisted channel
                            // leaves adClosed unchanged.
                            switch (value) {
                                case "huawei":
                                    AdIds.adClosed = "1.2".equalsIgnoreCase(model.getHuawei());
                                    break;
                                case "xiaomi":
                                    AdIds.adClosed = "1.2".equalsIgnoreCase(model.getXiaomi());
                                    break;
                                case "oppo":
                                    AdIds.adClosed = "1.2".equalsIgnoreCase(model.getOppo());
                                    break;
                                case "vivo":
                                    AdIds.adClosed = "1.2".equalsIgnoreCase(model.getVivo());
                                    break;
                                case "honor":
                                    AdIds.adClosed = "1.2".equalsIgnoreCase(model.getHonor());
                                    break;
                                case "tecent":
                                    AdIds.adClosed = "1.2".equalsIgnoreCase(model.getTencent());
                                    break;
                                case "baidu":
                                    AdIds.adClosed = "1.2".equalsIgnoreCase(model.getBaidu());
                                    break;
                                case "three":
                                    AdIds.adClosed = "1.2".equalsIgnoreCase(model.getThree());
                                    break;
                            }
                            // A closeAd of 1 overrides the channel result and closes ads.
                            if (model.getCloseAd() == 1) {
                                AdIds.adClosed = true;
                            }
                            AdIds.adMode = model.getVacation();
                            AdIds.adMode = model.getAdMode();
                            // Splash and video ads count as disabled unless their show flags are
                            // exactly 1.
                            AdIds.splashDisabled = model.getIsShowSplashAd() != 1;
                            AdIds.videoDisabled = model.getIsShowVideoAd() != 1;
                            // A null umengId, or one of five characters or fewer, keeps the
                            // current AdIds.umengId.
                            if (model.getUmengId() != null && model.getUmengId().length() > 5) {
                                AdIds.umengId = model.getUmengId();
                            }
                            if (!TextUtils.isEmpty(model.getRecordNumber())) {
                                AdIds.recordNumber = model.getRecordNumber();
                            }
                        } else {
                            // For example, code 500 with closeAd 0 sets adClosed to false.
                            AdIds.adClosed = model.getCloseAd() == 1;
                        }

                        // The puzzle appears only when the ad show type is "1" and ads are still
                        // enabled; otherwise the overlay is hidden and the flow continues at once.
                        if (AdIds.getAdShowType().equals("1") && !AdIds.adClosed) {
                            cons.setVisibility(View.VISIBLE);
                            initSlideVerify();
                        } else {
                            cons.setVisibility(View.GONE);
                            enterNextPage();
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // First error: the count goes from 1 to 2 and the request repeats. Second:
                        // 2 becomes 3 and it repeats. Third: 3 exceeds 2, so the flow continues
                        // with whatever AdIds already holds.
                        if (retryCount > 2) {
                            enterNextPage();
                        } else {
                            retryCount++;
                            loadAdConfig();
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    private void enterNextPage() {
        if (!TextUtils.isEmpty(AdIds.recordNumber)) {
            tvRecordNumber.setText(AdIds.recordNumber);
        }
        // Without a splash code id nothing can be loaded, so ads are treated as closed and
        // initAdSdk goes directly to goMain.
        if (TextUtils.isEmpty(AdIds.getSplashCodeId())) {
            AdIds.adClosed = true;
        }

        // This Handler is bound to the calling thread's looper, the main thread on every call path
        // here, and runs initAdSdk after 500 ms.
        new Handler().postDelayed(this::initAdSdk, 500);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_launcher;
    }

    @Override
    public void finish() {
        super.finish();
        // Passing 0, 0 removes the closing transition animation, including on the handoff from
        // goMain.
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature must run before content is set on the window, so both window calls
        // come before super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        super.onCreate(savedInstanceState);
    }

    void resetSlideVerify() {
        verifyView.reset();
        seekBar.setProgress(0);
    }

    @Override
    protected void init() {
        // When an existing task was brought to the front, this copy closes at once instead of
        // rerunning the launch flow.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }
        // Resets BaseActivity's shared timing and first-launch state before the config request
        // starts.
        BaseActivity.startTime = 0L;
        BaseActivity.endTime = 0L;
        BaseActivity.firstLaunch = true;

        loadAdConfig();
    }

    /**
     * Cancelling the previous toast makes rapid messages replace one another instead of queueing.
     */
    public void showToast(String message) {
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(this, message, Toast.LENGTH_SHORT);
        toast.show();
    }
}
