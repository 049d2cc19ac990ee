/*
 * Stand-in for the forked cropper's aspect-ratio list: one text row per ratio (free first, then
 * 1:1, 4:3, 3:4, 16:9, 9:16); the selected row is drawn in the chosen colour and a tap reports it.
 */
package com.edmodo.cropper.adapter;

import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.edmodo.cropper.model.AspectRatio;

import java.util.Arrays;
import java.util.List;

public class AspectRatioAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public interface OnItemClickListener {
        void onItemClick(AspectRatio model);
    }

    private final List<AspectRatio> ratios = Arrays.asList(
            new AspectRatio("自由", 0, 0, false),
            new AspectRatio("1:1", 1, 1, true),
            new AspectRatio("4:3", 4, 3, true),
            new AspectRatio("3:4", 3, 4, true),
            new AspectRatio("16:9", 16, 9, true),
            new AspectRatio("9:16", 9, 16, true));
    private int selected;
    private int selectedColor = Color.WHITE;
    private OnItemClickListener listener;

    /** Colour of the selected row. */
    public void setSelectedColor(int color) {
        selectedColor = color;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView text = new TextView(parent.getContext());
        int padding = (int) (12 * parent.getResources().getDisplayMetrics().density);
        text.setPadding(padding, padding, padding, padding);
        text.setGravity(Gravity.CENTER);
        return new RecyclerView.ViewHolder(text) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TextView text = (TextView) holder.itemView;
        text.setText(ratios.get(position).getTitle());
        text.setTextColor(position == selected ? selectedColor : Color.GRAY);
        text.setOnClickListener(v -> {
            selected = holder.getAdapterPosition();
            notifyDataSetChanged();
            if (listener != null) listener.onItemClick(ratios.get(selected));
        });
    }

    @Override
    public int getItemCount() {
        return ratios.size();
    }
}
