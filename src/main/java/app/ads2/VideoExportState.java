/*
 * Static holder for the current video export: the model and image id being processed and the
 * progress last computed by FfmpegStatisticsListener. updateProgress pushes progress to observers
 * through progressLiveData and uploads it with ProgressUploader.
 */
package app.ads2;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import app.video.network.progress.ProgressUploader;

import com.welravio.models.CreateVideoDataModel;

import java.util.HashMap;

public class VideoExportState {


    public static String imageId;
    public static CreateVideoDataModel videoData;
    public static String videoDataJson;
    public static String progressPercent = null;
    /**
     * One shared map is reused for every upload, so each call overwrites its progress and image_id
     * keys.
     */
    public static HashMap<String, String> progressParams = new HashMap<>();
    public static final MutableLiveData<String> progressLiveData = new MutableLiveData<>();
    public static Context appContext;


    // 0 reports the current percentage, 1 reports completion as "101".
    public static void updateProgress(Integer progress, String imageID) {
        // progress is unboxed for these checks, so null throws; any value other than 0 or 1 does
        // nothing.
        if (progress == 0) {
            if (VideoExportState.progressPercent == null) {
                // With no percentage yet, observers get "0" but nothing is uploaded.
                progressLiveData.postValue("0");
            } else {
                progressLiveData.postValue(VideoExportState.progressPercent);
                progressParams.put("progress", VideoExportState.progressPercent);
                progressParams.put("image_id", imageID);
                ProgressUploader.upload(progressParams);
            }
        }
        if (progress == 1) {
            progressParams.put("progress", "101");
            progressParams.put("image_id", String.valueOf(imageID));
            ProgressUploader.upload(progressParams);
        }
    }
}
