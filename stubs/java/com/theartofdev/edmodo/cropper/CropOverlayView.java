package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.view.View;

/** Stand-in for Android-Image-Cropper's crop overlay (not served): holds the fixed aspect ratio. */
public final class CropOverlayView extends View {
    int aspectRatioX = 1;
    int aspectRatioY = 1;

    public CropOverlayView(Context context) {
        super(context);
    }

    public void setAspectRatioX(int aspectRatioX) {
        this.aspectRatioX = aspectRatioX;
    }

    public void setAspectRatioY(int aspectRatioY) {
        this.aspectRatioY = aspectRatioY;
    }
}
