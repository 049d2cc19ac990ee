/*
 * Finds large files under external storage and lets the user select and delete them. init builds
 * the adapter and starts a background scan that walks the storage tree, fills largeFiles and hands
 * it to the adapter on the UI thread, after which updateButtonState syncs the empty view and
 * buttons. The select-all control and the adapter's selection listener keep its checked state and
 * icon in step. The static accessors let the helper tasks in this package, which run the dialog,
 * the deletion thread and the UI updates, reach private members.
 */
package com.elnodor.image.nten.activity;

import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elnodor.image.nten.ViewIds;
import com.elnodor.image.nten.adapter.LargeFileAdapter;
import com.elnodor.image.nten.ad.BaseActivity;
import com.elnodor.image.nten.entity.LargeFileModel;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView;
import com.qmuiteam.qmui.widget.QMUIEmptyView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.wdgcer.nvbx.sewrgx.R;

import com.elnodor.image.nten.util.FileUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

public final class LargeFileCleanupActivity extends BaseActivity {

    /**
     * Filled by the scan thread and then handed to the adapter with setNewInstance; scanLargeFiles
     * clears it before each new scan starts.
     */
    private final ArrayList<LargeFileModel> largeFiles = new ArrayList<>();
    private LargeFileAdapter adapter;

    /**
     * Maps view ids to views already found by findCachedView; created on first use.
     */
    private HashMap viewCache;

    /**
     * setCompoundDrawables expects drawables whose bounds are already set, so bounds are set to
     * the drawable's minimum size; a null result is returned as null.
     */
    private final Drawable loadIcon(int id) {
        Drawable drawable = ContextCompat.getDrawable(this, id);
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        }

        return drawable;
    }

    /**
     * Enables the select-all and delete controls only when the adapter holds at least one item;
     * with zero items it shows the empty view with a no-files message instead.
     */
    private final void updateButtonState() {
        boolean state;
        if (adapter.getItemCount() > 0) {
            ((QMUIEmptyView) findCachedView(ViewIds.emptyView)).hide();
            state = true;
            ((QMUIAlphaTextView) findCachedView(ViewIds.qtvAllCheck)).setEnabled(state);
        } else {
            ((QMUIEmptyView) this.findCachedView(ViewIds.emptyView)).show(false, "暂无可清理的大文件", null, null, null);
            state = false;
            ((QMUIAlphaTextView) findCachedView(ViewIds.qtvAllCheck)).setEnabled(state);
        }
        ((QMUIAlphaImageButton) findCachedView(ViewIds.qibDelete)).setEnabled(state);
    }

    /**
     * Clearing happens on the calling thread before the worker starts, so each scan begins with an
     * empty list; the result reaches the adapter only after the whole tree has been walked.
     */
    private final void scanLargeFiles() {
        this.largeFiles.clear();
        (new Thread(new Runnable() {
            public final void run() {
                File root = Environment.getExternalStorageDirectory();
                scanDirectory(root);
                // Adapter and view updates must run on the UI thread, so the finished list is
                // posted back there.
                runOnUiThread(new Runnable() {
                    public final void run() {
                        adapter.setNewInstance(largeFiles);
                        updateButtonState();
                    }
                });
            }
        })).start();
    }

    /**
     * Recursive depth-first walk; folder.list() returns null for a non-directory or an unreadable
     * folder, and both a null and an empty listing end that branch.
     */
    private final void scanDirectory(File folder) {
        String[] fileList = folder.list();

        if (fileList != null && fileList.length != 0) {
            for (String name : fileList) {
                File file = new File(folder.getAbsolutePath(), name);
                // hidden entries and dot-files are skipped
                if (!file.isHidden()) {
                    if (!name.startsWith(".")) {

                        if (file.isDirectory()) {
                            scanDirectory(file);
                        } else {
                            long size = file.length();
                            // only files of at least 20 MB are listed
                            if (size >= (long) 20971520) {
                                // Each kept file becomes a model holding its name, absolute path
                                // and a size string formatted by FileUtil.
                                LargeFileModel model = new LargeFileModel();
                                model.setName(name);
                                model.setPath(file.getAbsolutePath());
                                String fileSize = FileUtil.formatFileSize(size);
                                model.setSize(fileSize);
                                largeFiles.add(model);
                            }
                        }
                    }
                }
            }
        }


    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_large_file_cleanup;
    }

    // asks to confirm deleting the selected files; run by the delete button
    private void confirmDelete() {
        // Posting to the top bar's queue shows the dialog on the UI thread after the current click
        // has been handled.
        final View view = this.findCachedView(ViewIds.topBar);
        view.post(new ShowDeleteDialogTask(this));
    }

    /**
     * Looks up a view by id once and serves later calls from viewCache: the first call for an id
     * runs findViewById and stores the result, and later calls return the stored view. A lookup
     * that finds nothing stores null, so the next call searches again.
     */
    public View findCachedView(int viewID) {
        View cachedView = null;
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }


        cachedView = (View) this.viewCache.get(viewID);

        View view = cachedView;
        if (cachedView == null) {
            View found = this.findViewById(viewID);
            this.viewCache.put(viewID, found);
            view = found;
        }

        return view;
    }

    /**
     * Sets up the top bar with a title and a back button, then creates the adapter with an empty
     * list, so the list shows nothing until the scan posts its result.
     */
    @Override
    protected void init() {
        ((QMUITopBarLayout) this.findCachedView(ViewIds.topBar)).setTitle("大文件清理");
        ((QMUITopBarLayout) this.findCachedView(ViewIds.topBar)).addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            public final void onClick(View it) {
                finish();
            }
        });
        LargeFileAdapter fileAdapter = new LargeFileAdapter(new ArrayList());
        // The adapter passes a state flag that becomes the select-all control's selected state,
        // and the checked or unchecked icon is chosen to match it.
        fileAdapter.setSelectionListener(new LargeFileAdapter.SelectionListener() {
            @Override
            public final void onSelectionChanged(boolean state) {
                findCachedView(ViewIds.qtvAllCheck).setSelected(state);
                TextView qtv_all_check = (QMUIAlphaTextView) findCachedView(ViewIds.qtvAllCheck);
                AppCompatTextView checkView;
                LargeFileCleanupActivity activity;
                int iconRes;
                if (qtv_all_check.isSelected()) {
                    checkView = (QMUIAlphaTextView) findCachedView(ViewIds.qtvAllCheck);
                    activity = LargeFileCleanupActivity.this;
                    iconRes = R.mipmap.ic_all_check_t;

                } else {
                    checkView = (QMUIAlphaTextView) findCachedView(ViewIds.qtvAllCheck);
                    activity = LargeFileCleanupActivity.this;
                    iconRes = R.mipmap.ic_all_check_f;

                }
                checkView.setCompoundDrawables(null, loadDrawable(activity, iconRes), null, null);
            }
        });
        this.adapter = fileAdapter;
        RecyclerView recyclerView = (RecyclerView) this.findCachedView(ViewIds.recyclerLargeFile);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView = (RecyclerView) this.findCachedView(ViewIds.recyclerLargeFile);
        recyclerView.setAdapter(this.adapter);
        // The scan must follow the adapter assignment above, since its posted result calls
        // adapter.setNewInstance.
        this.scanLargeFiles();
        this.showBanner((FrameLayout) this.findCachedView(ViewIds.bannerView), (FrameLayout) this.findCachedView(ViewIds.bannerView2));
    }

    /**
     * Click handler for the select-all and delete controls, told apart by comparing the clicked
     * view with the cached ones; any other view is ignored.
     */
    public final void onBtnClick(View v) {
        AppCompatTextView drawableView;

        int iconRes;
        if (v.equals(this.findCachedView(ViewIds.qtvAllCheck))) {
            TextView qtv_all_check = (QMUIAlphaTextView) findCachedView(ViewIds.qtvAllCheck);
            // Toggling and then reading the new state back means taps alternate: the first selects
            // all, the next deselects all, and the icon is switched to match each time.
            qtv_all_check.setSelected(!qtv_all_check.isSelected());
            qtv_all_check = (QMUIAlphaTextView) findCachedView(ViewIds.qtvAllCheck);
            if (qtv_all_check.isSelected()) {
                this.adapter.selectAll(true);
                drawableView = (QMUIAlphaTextView) findCachedView(ViewIds.qtvAllCheck);
                iconRes = R.mipmap.ic_all_check_t;
            } else {
                this.adapter.selectAll(false);
                drawableView = (QMUIAlphaTextView) findCachedView(ViewIds.qtvAllCheck);
                iconRes = R.mipmap.ic_all_check_f;
            }

            drawableView.setCompoundDrawables(null, this.loadIcon(iconRes), null, null);
        } else if (v.equals(this.findCachedView(ViewIds.qibDelete))) {
            // Delete with nothing selected only shows a tip under the top bar; otherwise the
            // confirmation dialog decides whether anything is removed.
            Collection selectedItems = this.adapter.getSelectedItems();
            if (selectedItems.isEmpty()) {
                this.showTip(this.findCachedView(ViewIds.topBar), "未选择文件！");
            } else {
                this.confirmDelete();
            }
        }

    }

    /**
     * These static bridges let the helper tasks in this package reach private fields and methods
     * of a given activity instance.
     */
    public static final Drawable loadDrawable(LargeFileCleanupActivity activity, int id) {
        return activity.loadIcon(id);
    }

    public static final LargeFileAdapter getAdapter(LargeFileCleanupActivity activity) {
        return activity.adapter;
    }

    public static final ArrayList getLargeFiles(LargeFileCleanupActivity activity) {
        return activity.largeFiles;
    }

    public static final void refreshList(LargeFileCleanupActivity activity) {
        activity.scanLargeFiles();
    }

    public static final void onListChanged(LargeFileCleanupActivity activity) {
        activity.updateButtonState();
    }

    public static final void scanDirectoryOf(LargeFileCleanupActivity activity, File folder) {
        activity.scanDirectory(folder);
    }

    public static final void showProgress(LargeFileCleanupActivity activity, String msg) {
        activity.showLoading(msg);
    }

    public static final void showTip(LargeFileCleanupActivity activity, View anchorView, String msg) {
        activity.showTip(anchorView, msg);
    }
}
