/*
 * Reacts to export updates that arrive as a map with "progress" and "image_id" entries. Each
 * update moves the fragment's progress bar. The value 101 marks completion: the progress view is
 * swapped for the download view, and the exported MP4 is found in the public Movies/welravio
 * directory. On Android 10 and later that file is also copied into MediaStore. The file is then
 * stored on the fragment and previewed with Glide.
 */
package video;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;

import androidx.lifecycle.Observer;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.welravio.fragments.VideoExportFragment;


import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;

public final class ExportProgressObserver implements Observer {
    public final VideoExportFragment fragment;
    public ExportProgressObserver (VideoExportFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public final void onChanged(Object o) {
        HashMap<String, Object> data = (HashMap<String, Object>) o;
        // The "progress" entry must exist and parse as an int; a missing key or non-numeric text
        // throws here.
        int progress = Integer.parseInt(data.get("progress").toString());
        Log.d(fragment.tag, "onCreateView: " + data);
        fragment.progressBar.setProgress(progress);
        // Only exactly 101 runs the finishing steps; any other value, including 100, just updates
        // the bar.
        if(progress == 101) {
            fragment.progressWrapper.setVisibility(View.GONE);
            fragment.downloadWrapper.setVisibility(View.VISIBLE);
            File cacheDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES);
            File outputDir = new File(cacheDir, "welravio");
            File videoFile = new File(outputDir, data.get("image_id").toString() + ".mp4");
            // From Android 10 (Q) the file is copied into shared storage through MediaStore, under
            // Movies/LumoraVideo, named after image_id with an .mp4 suffix.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
                String videoName = data.get("image_id").toString();
                Uri source = Uri.fromFile(videoFile);

                ContentValues cv = new ContentValues();
                cv.put(MediaStore.MediaColumns.DISPLAY_NAME, videoName + ".mp4");
                cv.put(MediaStore.MediaColumns.MIME_TYPE, "video/mp4");
                cv.put(MediaStore.MediaColumns.RELATIVE_PATH , Environment.DIRECTORY_MOVIES + "/LumoraVideo");
                ContentResolver cr = fragment.getContext().getContentResolver();
                Uri uri = cr.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, cv);
                try (OutputStream outputStream = cr.openOutputStream(uri);
                     InputStream in = cr.openInputStream(source)) {
                    // Copies in 1 KB chunks until read returns -1; try-with-resources closes both
                    // streams even when the copy fails.
                    byte[] buf = new byte[1024];
                    int len;
                    while ((len = in.read(buf)) != -1){
                        outputStream.write(buf, 0, len);
                    }
                    outputStream.flush();
                } catch (IOException e){
                    e.printStackTrace();
                    // A failed copy leaves no partial entry in MediaStore.
                    cr.delete(uri, null, null);
                }

            }

            // This is the file in the public Movies/welravio directory, not the MediaStore copy.
            fragment.videoFile = videoFile;



            // When the fragment has no activity the preview is skipped, but videoFile has already
            // been set.
            if(fragment.getActivity() != null) {
                RequestBuilder requestBuilder = Glide.with(fragment.getActivity())
                        .load(Uri.fromFile(videoFile));
                requestBuilder.transition(DrawableTransitionOptions.withCrossFade());
                requestBuilder.into(fragment.watchVideoView);
            }
        }
    }
}
