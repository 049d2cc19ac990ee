/*
 * Shows stored audio recordings and lets the user record new ones, rename entries or open one in
 * TPActivity. init loads the list through MediaRepository when storage permission is present;
 * otherwise the empty view offers a button that requests the permission and reloads when it is
 * granted. The record button requests recording and storage permission and then shows a
 * RecordDialog. Each RecordEvent received on the main thread becomes a FileItem inserted at the
 * top of the list. The static helpers let the adapter, the listeners and the callbacks reach this
 * activity's private members, and hasLoaded records whether a load has completed.
 */
package com.elnodor.image.nten.activity;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lxj.xpopup.core.BasePopupView;
import com.elnodor.image.nten.ViewIds;
import com.elnodor.image.nten.ad.BaseActivity;
import com.elnodor.image.nten.base.ActivityHelper;
import com.elnodor.image.nten.entity.RecordEvent;
import com.elnodor.image.nten.view.RecordDialog;
import com.qmuiteam.qmui.widget.QMUIEmptyView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.wdgcer.nvbx.sewrgx.R;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import lib.app.utils.media.MediaRepository;
import lib.app.utils.media.permission.PermissionUtil;
import lib.app.utils.model.FileItem;
import lib.popup.core.Popup;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.anko.internals.AnkoInternals;

public final class AudioTPActivity extends BaseActivity {

  /**
   * Created in initRecycler. Every helper and callback that uses it assumes init has already run.
   */
  private BaseQuickAdapter<FileItem, BaseViewHolder> listAdapter;

  /**
   * Set to true only by ListLoadedCallback. The record flow reads it to decide whether a load
   * still has to be triggered after permission is granted.
   */
  private boolean hasLoaded;

  /**
   * Lazily created map from view id to view, filled by findCachedView.
   */
  private HashMap viewCache;

  /**
   * These static helpers take the activity explicitly and forward to its private members, which is
   * how AudioListAdapter, the row listeners and the callbacks reach them.
   */
  public static final BaseQuickAdapter<FileItem, BaseViewHolder> getAdapter(AudioTPActivity activity) {
    return activity.listAdapter;
  }

  public static final ActivityHelper getHostActivity(AudioTPActivity activity) {
    return activity.mActivity;
  }

  public static final boolean isLoaded(AudioTPActivity activity) {
    return activity.hasLoaded;
  }

  public static final void refreshList(AudioTPActivity activity) {
    activity.loadAudioList();
  }

  public static final void setLoaded(AudioTPActivity activity, boolean hasLoaded) {
    activity.hasLoaded = hasLoaded;
  }

  public static final void onTpClick(AudioTPActivity activity, FileItem item) {
    activity.openTpActivity(item);
  }

  @Override
  protected void init() {
    EventBus.getDefault().register(this);
    ((QMUITopBarLayout) findCachedView(ViewIds.topBar)).setTitle("音频投屏");
    ((QMUITopBarLayout) findCachedView(ViewIds.topBar)).addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View it) {
        AudioTPActivity.this.finish();
      }
    });
    initRecycler();
    // The list loads immediately if either storage permission is already granted. Only when both
    // are missing does the empty view show the grant button, whose request asks for
    // WRITE_EXTERNAL_STORAGE alone and reloads on grant.
    if (!PermissionUtil.isGranted(mActivity, "android.permission.WRITE_EXTERNAL_STORAGE")
        && !PermissionUtil.isGranted(mActivity, "android.permission.MANAGE_EXTERNAL_STORAGE")) {
      ((QMUIEmptyView) findCachedView(ViewIds.emptyView)).show(false, "去授予储存权限，无法获取本地录音文件", "", "去授权", new View.OnClickListener() {
        @Override
        public final void onClick(View it) {
          PermissionUtil.request(AudioTPActivity.getHostActivity(AudioTPActivity.this), "用于获取本地录音文件", new PermissionUtil.PermissionCallback() {

            @Override
            public void onDenied() {
              // A denial falls back to the interface's default behaviour.
              PermissionUtil.PermissionCallback.DefaultImpls.onDenied(this);
            }

            @Override
            public void onGranted() {
              AudioTPActivity.refreshList(AudioTPActivity.this);
            }
          }, "android.permission.WRITE_EXTERNAL_STORAGE");
        }
      });
    } else {
      loadAudioList();
    }
    ((ImageView) findCachedView(ViewIds.recordButton)).setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View it) {
        // Recording needs microphone and storage permission, and both are requested together.
        PermissionUtil.request(AudioTPActivity.getHostActivity(AudioTPActivity.this), "用于录音并保存", new PermissionUtil.PermissionCallback() {

          @Override
          public void onDenied() {
            PermissionUtil.PermissionCallback.DefaultImpls.onDenied(this);
          }

          @Override
          public void onGranted() {
            Context context = AudioTPActivity.getHostActivity(AudioTPActivity.this);
            Popup.Builder builder = new Popup.Builder(context);
            builder.dismissOnBackPressed(true);
            builder.dismissOnTouchOutside(false);
            BasePopupView dialog = new RecordDialog(context);
            builder.asCustom(dialog);
            dialog.show();
            // If the list was never loaded, for example because storage permission was missing at
            // start, granting here also loads it. Once hasLoaded is true, no reload happens.
            if (!AudioTPActivity.isLoaded(AudioTPActivity.this)) {
              AudioTPActivity.refreshList(AudioTPActivity.this);
            }
          }
        }, "android.permission.RECORD_AUDIO", "android.permission.WRITE_EXTERNAL_STORAGE");
      }
    });
    showBanner((FrameLayout) findCachedView(ViewIds.bannerView), (FrameLayout) findCachedView(ViewIds.bannerView2));
  }

  private final void initRecycler() {
    // The adapter keeps a reference to this activity so that its row listeners can reach it.
    this.listAdapter = new AudioListAdapter(this, R.layout.item_audio);
    RecyclerView recyclerView = (RecyclerView) findCachedView(ViewIds.recyclerView);
    recyclerView.setAdapter(this.listAdapter);
    recyclerView.setLayoutManager(new LinearLayoutManager(this.mActivity));
    ((RecyclerView) findCachedView(ViewIds.recyclerView)).setHasFixedSize(true);
  }

  /**
   * The results reach the adapter through ListLoadedCallback, which also sets hasLoaded.
   */
  private final void loadAudioList() {
    ((QMUIEmptyView) findCachedView(ViewIds.emptyView)).hide();
    MediaRepository.loadAudios(this.mActivity, new ListLoadedCallback());
  }

  /**
   * Each id is looked up with findViewById once and then served from the cache. A null result is
   * cached as well, but get then returns null, so the lookup is simply repeated on the next call.
   */
  public View findCachedView(int viewId) {
    if (this.viewCache == null) {
      this.viewCache = new HashMap();
    }
    View view = (View) this.viewCache.get(Integer.valueOf(viewId));
    if (view != null) {
      return view;
    }
    View found = findViewById(viewId);
    this.viewCache.put(Integer.valueOf(viewId), found);
    return found;
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_audio_tp;
  }

  @Override
  protected void onDestroy() {
    EventBus.getDefault().unregister(this);
    super.onDestroy();
  }

  private final void openTpActivity(FileItem item) {
    // Starts TPActivity with the chosen item under the extra MODEL and the number 3 under TYPE.
    AnkoInternals.internalStartActivity(this, TPActivity.class, new Pair[]{TuplesKt.to("MODEL", item), TuplesKt.to("TYPE", 3)});
  }

  /**
   * Builds a FileItem from the event's name, path and duration and inserts it at position 0, so
   * the newest event's item comes first. The recycler then scrolls to the top.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public final void doEventMessage(RecordEvent event) {
    FileItem item = new FileItem();
    item.setName(event.name);
    item.setPath(event.path);
    item.setDuration(event.duration);
    this.listAdapter.addData(0, item);
    ((RecyclerView) findCachedView(ViewIds.recyclerView)).scrollToPosition(0);
  }

  /**
   * Marks the activity as loaded and replaces the adapter's data with the delivered items.
   * hasLoaded is set even for an empty list, and the empty view is not touched.
   */
  final class ListLoadedCallback implements Function1<ArrayList<FileItem>, Unit> {

    @Override
    public Unit invoke(ArrayList<FileItem> items) {
      AudioTPActivity.setLoaded(AudioTPActivity.this, true);
      AudioTPActivity.getAdapter(AudioTPActivity.this).setNewInstance(items);
      return Unit.INSTANCE;
    }
  }
}
