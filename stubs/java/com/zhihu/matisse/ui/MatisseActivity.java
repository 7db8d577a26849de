package com.zhihu.matisse.ui;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.welravio.ui.CropActivity;
import com.zhihu.matisse.internal.entity.SelectionSpec;

import java.util.ArrayList;

/**
 * Stand-in for Matisse's picker (not served). It lists the device's images from MediaStore; each
 * tapped image is cropped by CropActivity (extra "path"), as this app's picker does, and counts as
 * picked once the crop is done. It returns the picked URIs as extra_result_selection when the
 * spec's maximum is reached or Apply is tapped; Back cancels.
 */
public final class MatisseActivity extends AppCompatActivity {
    public static final int REQUEST_CROP = 24;
    public final ArrayList<Uri> images = new ArrayList<>();
    public final ArrayList<Uri> picked = new ArrayList<>();
    public GridView grid;
    private Uri cropping;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        SelectionSpec spec = SelectionSpec.InstanceHolder.INSTANCE;
        if (spec.themeId != 0) {
            setTheme(spec.themeId);
        }
        super.onCreate(savedInstanceState);
        Uri collection = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        try (Cursor cursor = getContentResolver().query(collection, new String[] {MediaStore.Images.Media._ID},
                null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                images.add(ContentUris.withAppendedId(collection, cursor.getLong(0)));
            }
        }
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        Button apply = new Button(this);
        apply.setText("Apply");
        apply.setOnClickListener(v -> returnPicked());
        grid = new GridView(this);
        grid.setNumColumns(3);
        grid.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, images));
        grid.setOnItemClickListener((parent, view, position, id) -> {
            cropping = images.get(position);
            Intent crop = new Intent(this, CropActivity.class);
            crop.putExtra("path", cropping.toString());
            startActivityForResult(crop, REQUEST_CROP);
        });
        layout.addView(apply);
        layout.addView(grid);
        setContentView(layout);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CROP && data != null && "done".equals(data.getStringExtra("completion"))) {
            if (!picked.contains(cropping)) {
                picked.add(cropping);
            }
            if (picked.size() >= SelectionSpec.InstanceHolder.INSTANCE.maxSelectable) {
                returnPicked();
            }
        }
    }

    private void returnPicked() {
        if (picked.isEmpty()) {
            return;
        }
        Intent result = new Intent();
        result.putParcelableArrayListExtra("extra_result_selection", picked);
        setResult(Activity.RESULT_OK, result);
        finish();
    }
}
