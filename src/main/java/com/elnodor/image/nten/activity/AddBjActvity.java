/*
 * Screen for creating or editing a note made of text and one photo. A serialized BjModel under the
 * "item" extra switches it to edit mode, which prefills the text, the preview and imagePath. The
 * add view asks for storage permission and then launches a media picker whose result replaces
 * imagePath. The top-bar button validates input, then either updates the existing row by id
 * through LitePal or saves a new model stamped with the current date, and finishes.
 */
package com.elnodor.image.nten.activity;

import android.Manifest;
import android.content.ContentValues;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;

import butterknife.BindView;
import butterknife.OnClick;

import com.elnodor.image.nten.ad.BaseActivity;
import com.elnodor.image.nten.entity.BjModel;
import com.elnodor.image.nten.util.TimeUtil;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.wdgcer.nvbx.sewrgx.R;

import org.litepal.LitePal;

import com.bumptech.glide.Glide;
import lib.app.utils.media.permission.PermissionUtil;
import picker.PickMediaContract;
import picker.PickOptions;
import picker.PickResult;

public class AddBjActvity extends BaseActivity {
    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.content)
    EditText content;
    @BindView(R.id.img)
    QMUIRadiusImageView img;
    /**
     * Null in add mode; when non-null, saving updates the row with editingItem.id.
     */
    private BjModel editingItem;
    /**
     * Starts as the edited note's photo and is replaced by the picker callback.
     */
    private String imagePath;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_addbj;
    }

    private void onBackClick(View v) {
        finish();
    }

    private void onSaveClick(View v) {
        saveNote();
    }

    @Override
    protected void init() {
        topbar.setTitle("添加笔记");
        topbar.addLeftImageButton(R.mipmap.back_white_icon,R.id.qmui_topbar_item_left_back).setOnClickListener(this::onBackClick);
        topbar.addRightTextButton("添加",R.id.top_bar_right_image).setOnClickListener(this::onSaveClick);
        // getSerializableExtra returns null when the extra is absent, which selects add mode.
        editingItem = (BjModel) getIntent().getSerializableExtra("item");
        if (editingItem != null) {
            topbar.setTitle("修改笔记");
            content.setText(editingItem.leirong);
            Glide.with(mActivity).load(editingItem.img).into(img);
            imagePath = editingItem.img;
        }
        // The launcher is registered during setup; the permission callback in onClick launches it
        // later through the imagePicker field.
        imagePicker = registerForActivityResult(new PickMediaContract(), new ActivityResultCallback<PickResult>() {
            @Override
            public void onActivityResult(PickResult result) {
                if (result.isSuccess()) {
                    imagePath = result.getPath();
                    // The path is kept whenever isSuccess() is true; the preview loads only when
                    // getTag() returns 1.
                    if (result.getTag() == 1) {
                        Glide.with(mActivity).load(imagePath).into(img);
                    }
                }
            }
        });
    }

    private void saveNote() {
        String s = content.getText().toString();
        // TextUtils.isEmpty rejects null or zero-length text; whitespace-only text passes.
        if (TextUtils.isEmpty(s)) {
            Toast.makeText(mActivity, "内容不能为空！", Toast.LENGTH_SHORT).show();
            return;
        }
        // In edit mode imagePath starts as the note's img, so picking a new photo is optional
        // there.
        if (imagePath == null) {
            Toast.makeText(mActivity, "请添加照片", Toast.LENGTH_SHORT).show();
            return;
        }
        if (editingItem != null) {
            // Only the text and image columns are written, so an edited note keeps its original
            // date.
            ContentValues values = new ContentValues();
            values.put("leirong", s);
            values.put("img", imagePath);

            LitePal.update(BjModel.class, values, editingItem.id);
        } else {
            BjModel model = new BjModel();
            model.img = imagePath;
            model.leirong = s;
            // The date is stamped only when a note is created.
            model.date = TimeUtil.getDate();
            model.save();
            // The success toast appears only for new notes; an edit finishes without one.
            Toast.makeText(mActivity, "添加成功", Toast.LENGTH_SHORT).show();

        }
        finish();
    }

    @OnClick({R.id.add})
    public void onClick(View view) {
        if (view.getId() == R.id.add) {
            // The picker launches only from onGranted(); onDenied() does nothing.
            PermissionUtil.request(mActivity, "添加照片", new PermissionUtil.PermissionCallback() {
                @Override
                public void onDenied() {
                }

                @Override
                public void onGranted() {
                    PickOptions options = new PickOptions();
                    options.pickImage();
                    // Tag 1 is the value the result callback checks before it loads the preview.
                    options.setTag(1);
                    imagePicker.launch(options);
                }
            }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
    }

    /**
     * Assigned in init; the grant callback in onClick dereferences it, so init must have run
     * first.
     */
    private ActivityResultLauncher<PickOptions> imagePicker;
}
