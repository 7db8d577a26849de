/*
 * Handles a finished crop for CropActivity. It restores the done button, hides the progress bar,
 * scales the cropped bitmap to the activity's target size and writes it as a JPEG in the
 * app-private imageDir. On success it returns RESULT_OK with "completion" = "done" and finishes;
 * on an IOException it only closes the stream, and the activity stays open.
 */
package app.crop;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;

import com.theartofdev.edmodo.cropper.CropImageView;
import com.welravio.ui.CropActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class CropSaveListener implements CropImageView.OnCropImageCompleteListener {
    public final CropActivity activity;

    public CropSaveListener(CropActivity cropActivity) {
        this.activity = cropActivity;
    }

    @Override
    public void onCropImageComplete(CropImageView view, CropImageView.CropResult result) {

        activity.doneButton.setVisibility(View.VISIBLE);
        activity.progressBar.setVisibility(View.GONE);
        Bitmap cropped = result.getBitmap();
        String fName = activity.fileName;
        ContextWrapper cw = new ContextWrapper(activity.getApplicationContext());
        File directory = cw.getDir("imageDir", Context.MODE_PRIVATE);
        // The file name is fileName plus "_cropped.jpg", so "photo" becomes photo_cropped.jpg; any
        // existing file with that name is deleted first.
        File mypath = new File(directory, fName + "_cropped.jpg");
        // aspectX and aspectY are parsed as width and height in pixels, so "1080" and "1920" give
        // a 1080x1920 bitmap whatever the size of the crop.
        Bitmap finalPic = Bitmap.createScaledBitmap(cropped, Integer.parseInt(activity.aspectX), Integer.parseInt(activity.aspectY), false);
        if (mypath.exists()) {
            mypath.delete();
        }
        // If the delete fails and the file remains, nothing is written and the activity stays
        // open.
        if (!mypath.exists()) {
            Log.d("path", mypath.toString());
            FileOutputStream fos = null;
            try {
                fos = new FileOutputStream(mypath);
                finalPic.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.flush();
                fos.close();
                Intent docReturnIntent = new Intent();
                docReturnIntent.putExtra("completion", "done");
                activity.setResult(Activity.RESULT_OK, docReturnIntent);
                activity.completed = true;
                activity.finish();
            } catch (IOException e) {
                e.printStackTrace();
                // The stream is closed on the error path too.
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException ignored) {
                    }
                }
            }
        }
    }
}
