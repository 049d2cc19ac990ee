/*
 * Stand-in for the forked cropper's aspect-ratio list: one text row per ratio (free first, then
 * 1:1, 4:3, 3:4, 16:9, 9:16); the selected row is drawn in the chosen colour and a tap reports it.
 */
package com.edmodo.cropper.g;

import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;
import java.util.List;

public class b extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public interface a {
        void a(com.edmodo.cropper.i.a model);
    }

    private final List<com.edmodo.cropper.i.a> ratios = Arrays.asList(
            new com.edmodo.cropper.i.a("自由", 0, 0, false),
            new com.edmodo.cropper.i.a("1:1", 1, 1, true),
            new com.edmodo.cropper.i.a("4:3", 4, 3, true),
            new com.edmodo.cropper.i.a("3:4", 3, 4, true),
            new com.edmodo.cropper.i.a("16:9", 16, 9, true),
            new com.edmodo.cropper.i.a("9:16", 9, 16, true));
    private int selected;
    private int selectedColor = Color.WHITE;
    private a listener;

    /** Colour of the selected row. */
    public void g(int color) {
        selectedColor = color;
        notifyDataSetChanged();
    }

    public void h(a listener) {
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
            if (listener != null) listener.a(ratios.get(selected));
        });
    }

    @Override
    public int getItemCount() {
        return ratios.size();
    }
}
