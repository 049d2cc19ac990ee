/*
 * Lists LargeFileModel rows with a name, a size and a check button. The adapter registers itself
 * as the row click listener. Tapping a row opens a bottom sheet with the file's name and path,
 * while tapping the check button toggles the row in selectedItems. selectAll replaces the whole
 * selection at once. The listener set through setSelectionListener hears about single toggles
 * only.
 */
package com.elnodor.image.nten.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.elnodor.image.nten.entity.LargeFileModel;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.wdgcer.nvbx.sewrgx.R;

import java.util.ArrayList;
import java.util.List;

public class LargeFileAdapter extends BaseQuickAdapter<LargeFileModel, BaseViewHolder> implements
        OnItemClickListener {

    /**
     * Membership is checked with contains and remove, so it follows LargeFileModel equality.
     */
    private final ArrayList<LargeFileModel> selectedItems = new ArrayList<>();
    private SelectionListener selectionListener;

    public LargeFileAdapter(List<LargeFileModel> data) {
        super(R.layout.item_large_file, data);
        // With this registration, taps on a row, as opposed to its check button, reach
        // onItemClick.
        setOnItemClickListener(this);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, LargeFileModel item) {
        holder.setText(R.id.tv_item1, item.getName());
        holder.setText(R.id.tv_item2, item.getSize());
        QMUIAlphaImageButton qib = holder.getView(R.id.qib_item);
        qib.setImageResource(
                selectedItems.contains(item) ? R.mipmap.ic_all_check_t : R.mipmap.ic_all_check_f);

        // Re-bound on each bind so recycled holders toggle the item currently shown.
        qib.setOnClickListener(v -> toggleSelection(item, qib, v));
    }

    private void toggleSelection(LargeFileModel item, QMUIAlphaImageButton qib, View v) {

        // For example, with 3 rows and 2 selected, selecting the third reports true; deselecting
        // any row always reports false.
        boolean b = selectedItems.contains(item);
        if (b) {
            selectedItems.remove(item);
            qib.setImageResource(R.mipmap.ic_all_check_f);
            if (selectionListener != null) {
                selectionListener.onSelectionChanged(false);
            }
        } else {
            selectedItems.add(item);
            qib.setImageResource(R.mipmap.ic_all_check_t);
            if (selectionListener != null) {
                selectionListener.onSelectionChanged(selectedItems.size() == getItemCount());
            }
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        LargeFileModel item = getItem(position);

        // Each dialog view is null-checked, so a layout without one of these IDs just skips that
        // step.
        BottomSheetDialog dialog = new BottomSheetDialog(getContext(), R.style.CustomDialog);
        dialog.setContentView(R.layout.dialog_large_file);
        TextView tvName = dialog.findViewById(R.id.tv_name);
        if (tvName != null) {
            tvName.setText(item.getName());
        }
        TextView tvPath = dialog.findViewById(R.id.tv_path);
        if (tvPath != null) {
            // The label and a newline come first, so the path shows on its own line under 路径：.
            tvPath.setText("路径：\n");
            tvPath.append(item.getPath());
        }
        TextView tvClose = dialog.findViewById(R.id.tv_know);
        if (tvClose != null) {
            tvClose.setOnClickListener(v -> dialog.dismiss());
        }
        dialog.show();
    }

    /**
     * The list is cleared first, so select false leaves nothing selected and select true leaves
     * exactly the current data. All rows are redrawn, and the selection listener is not called.
     */
    public void selectAll(boolean select) {
        selectedItems.clear();
        if (select) {
            selectedItems.addAll(getData());
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the live list that toggles and selectAll modify.
     */
    public ArrayList<LargeFileModel> getSelectedItems() {
        return selectedItems;
    }

    /**
     * Returns this so the call can be chained after the constructor.
     */
    public LargeFileAdapter setSelectionListener(
            SelectionListener selectionListener) {
        this.selectionListener = selectionListener;
        return this;
    }

    public interface SelectionListener {

        void onSelectionChanged(boolean isSelectAll);
    }
}
