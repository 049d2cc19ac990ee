/*
 * Rename dialog: an input prefilled with the current name; 确定 with non-blank text hands the
 * text to the listener and closes, 取消 closes.
 */
package com.elnodor.image.nten.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * Holds only the arguments. Each show call builds a new Dialog with new views, so the ID_* ids are
 * found on the dialog that show displays.
 */
public class RenameDialog {
    /**
     * Generated at runtime so the input and both buttons can be found by id on the built dialog.
     */
    public static final int ID_INPUT = View.generateViewId();
    public static final int ID_CANCEL = View.generateViewId();
    public static final int ID_CONFIRM = View.generateViewId();

    private final Context context;
    private final String name;
    private final OnClickBottomListener listener;

    public interface OnClickBottomListener {
        void onPositiveClick(String name);
    }

    public RenameDialog(Context context, String name, OnClickBottomListener listener) {
        this.context = context;
        this.name = name;
        this.listener = listener;
    }

    public void show() {
        Dialog dialog = new Dialog(context);
        dialog.setTitle("重命名");
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        EditText input = new EditText(context);
        input.setId(ID_INPUT);
        input.setSingleLine();
        // Prefilled exactly as passed; the caller decides which part of a file name to offer.
        input.setText(name);
        box.addView(input);
        LinearLayout buttons = new LinearLayout(context);
        Button cancel = new Button(context);
        cancel.setId(ID_CANCEL);
        cancel.setText("取消");
        cancel.setOnClickListener(v -> dialog.dismiss());
        // Width 0, height -2 (WRAP_CONTENT) and weight 1 on both buttons split the row into two
        // equal halves.
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, -2, 1));
        Button confirm = new Button(context);
        confirm.setId(ID_CONFIRM);
        confirm.setText("确定");
        confirm.setOnClickListener(v -> {
            // The listener gets the trimmed text, so "  call " arrives as "call". Blank or
            // whitespace-only input returns early and leaves the dialog open.
            String text = input.getText().toString().trim();
            if (text.isEmpty()) return;
            listener.onPositiveClick(text);
            dialog.dismiss();
        });
        buttons.addView(confirm, new LinearLayout.LayoutParams(0, -2, 1));
        box.addView(buttons);
        dialog.setContentView(box);
        dialog.show();
    }
}
