/*
 * Shows the image named by the "path" extra in a crop view locked to an aspect ratio read from
 * shared preferences, and starts a crop when the done button or the toolbar arrow is pressed. The
 * ratio strings aspectX and aspectY are parsed once in onCreate to set the overlay and again in
 * applyCrop as the requested output size. Saving the result is handed to a CropSaveListener built
 * with this activity, and finish reports "incomplete" unless completed has been set true first.
 */
package com.welravio.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.theartofdev.edmodo.cropper.CropImageView;
import com.theartofdev.edmodo.cropper.CropOverlayView;
import com.welravio.R;

import app.crop.CropSaveListener;
import app.ads2.PrefsManager;

public class CropActivity extends AppCompatActivity {

    public String imagePath;
    public String fileName;
    public String aspectX;
    public String aspectY;
    public CropImageView cropImageView;
    public ProgressBar progressBar;
    public ImageView doneButton;
    /**
     * Nothing in this class sets this true; it is public, so code holding the activity decides
     * whether finish reports "incomplete".
     */
    public Boolean completed = false;

    @Override
    public void finish() {
        // The result is RESULT_OK even when incomplete, so callers tell the cases apart only by
        // the "completion" extra.
        if (!completed) {
            Intent intent = new Intent();
            intent.putExtra("completion", "incomplete");
            setResult(RESULT_OK, intent);
        }
        super.finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(R.layout.activity_crop);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_24);
        // The back arrow runs a crop rather than closing the screen.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                applyCrop();
            }
        });
        cropImageView = findViewById(R.id.cropImageView);

        doneButton = findViewById(R.id.crop_done);
        progressBar = findViewById(R.id.loader);

        Bundle extras = getIntent().getExtras();

        // Throws NullPointerException if the intent has no extras or no "path" entry.
        imagePath = extras.get("path").toString();

        // Keeps the text after the last slash, so "/a/b/pic.jpg" gives "pic.jpg"; with no slash
        // the index is -1 and the whole path is kept.
        int index = imagePath.lastIndexOf('/');
        fileName = imagePath.substring(index + 1);

        aspectX = PrefsManager.getInstance().preferences.getString("aspectX", null);
        aspectY = PrefsManager.getInstance().preferences.getString("aspectY", null);

        // Integer.parseInt throws NumberFormatException when a stored value is missing (null) or
        // not a whole number, so both preferences must be set before this screen opens.
        int ratioX = Integer.parseInt(aspectX);
        int ratioY = Integer.parseInt(aspectY);
        // The crop overlay of the image view holds the aspect ratio.
        CropOverlayView overlayView = cropImageView.mCropOverlayView;
        overlayView.setAspectRatioX(ratioX);
        overlayView.setAspectRatioY(ratioY);
        cropImageView.setFixedAspectRatio(true);
        cropImageView.setImageUriAsync(Uri.parse(imagePath));

        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                applyCrop();
            }
        });


    }

    /**
     * Lets code that holds the activity start the private crop.
     */
    public static void applyCrop(CropActivity cropActivity) {
        cropActivity.applyCrop();
    }

    private void applyCrop() {
        // The done button is hidden and the loader shown while the crop worker runs.
        doneButton.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        cropImageView.setOnCropImageCompleteListener(new CropSaveListener(this));

        // The ratio numbers double as the requested width and height, so "4" and "3" ask for an
        // output fitting inside 4 by 3 under RESIZE_INSIDE.
        int requestWidth = Integer.parseInt(aspectX);
        int requestHeight = Integer.parseInt(aspectY);
        // Cropping needs the completion listener of the view to be set.
        if (cropImageView.mOnCropImageCompleteListener == null) {
            throw new IllegalArgumentException("mOnCropImageCompleteListener is not set");
        }
        cropImageView.startCropWorkerTask(requestWidth,
                requestHeight,
                0,
                null,
                null,
                CropImageView.RequestSizeOptions.RESIZE_INSIDE);
    }


}
