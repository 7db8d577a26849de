package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for Android-Image-Cropper's CropImageView (not served). It loads the image from its URI
 * off the main thread and shows it; a crop takes the largest centred part of the overlay's aspect
 * ratio, resizes it inside the requested size, and hands the bitmap to the completion listener.
 */
public class CropImageView extends ImageView {
    public enum RequestSizeOptions {
        RESIZE_INSIDE
    }

    public interface OnCropImageCompleteListener {
        void onCropImageComplete(CropImageView view, CropResult result);
    }

    /** The crop's outcome: the bitmap, null when the image could not be loaded. */
    public static final class CropResult {
        private final Bitmap mBitmap;

        CropResult(Bitmap bitmap) {
            this.mBitmap = bitmap;
        }

        public Bitmap getBitmap() {
            return mBitmap;
        }
    }

    public final CropOverlayView mCropOverlayView;
    public OnCropImageCompleteListener mOnCropImageCompleteListener;
    private boolean fixedAspectRatio;
    private Bitmap bitmap;
    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    private final Handler main = new Handler(Looper.getMainLooper());

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mCropOverlayView = new CropOverlayView(context);
    }

    public void setFixedAspectRatio(boolean fixedAspectRatio) {
        this.fixedAspectRatio = fixedAspectRatio;
    }

    public void setOnCropImageCompleteListener(OnCropImageCompleteListener listener) {
        mOnCropImageCompleteListener = listener;
    }

    public void setImageUriAsync(final Uri uri) {
        worker.execute(() -> {
            try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
                Bitmap loaded = BitmapFactory.decodeStream(in);
                if (loaded == null) {
                    throw new IOException("not an image: " + uri);
                }
                bitmap = loaded;
                main.post(() -> setImageBitmap(loaded));
            } catch (IOException | RuntimeException e) {
                bitmap = null;
            }
        });
    }

    /** Crops on the worker, after the load, and reports on the main thread. */
    public void startCropWorkerTask(final int requestWidth, final int requestHeight, int saveCompressQuality,
                                    Bitmap.CompressFormat saveCompressFormat, Uri saveUri, final RequestSizeOptions options) {
        worker.execute(() -> {
            CropResult result = new CropResult(bitmap == null ? null : crop(requestWidth, requestHeight));
            main.post(() -> mOnCropImageCompleteListener.onCropImageComplete(this, result));
        });
    }

    private Bitmap crop(int requestWidth, int requestHeight) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        if (fixedAspectRatio) {
            if ((long) width * mCropOverlayView.aspectRatioY > (long) height * mCropOverlayView.aspectRatioX) {
                width = (int) ((long) height * mCropOverlayView.aspectRatioX / mCropOverlayView.aspectRatioY);
            } else {
                height = (int) ((long) width * mCropOverlayView.aspectRatioY / mCropOverlayView.aspectRatioX);
            }
        }
        Bitmap cropped = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - width) / 2, (bitmap.getHeight() - height) / 2, width, height);
        float scale = Math.min(1f, Math.min((float) requestWidth / width, (float) requestHeight / height));
        if (scale < 1f) {
            cropped = Bitmap.createScaledBitmap(cropped, Math.max(1, Math.round(width * scale)), Math.max(1, Math.round(height * scale)), true);
        }
        return cropped;
    }
}
