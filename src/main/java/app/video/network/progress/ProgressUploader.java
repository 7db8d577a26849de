package app.video.network.progress;

import java.util.HashMap;

import v6.ProgressStore;

/** Hands a copy of the export's progress map (progress, image_id) to the export screen's LiveData. */
public final class ProgressUploader {
    public static void upload(HashMap<String, String> params) {
        if (ProgressStore.progressLiveData != null) {
            ProgressStore.progressLiveData.postValue(new HashMap<>(params));
        }
    }
}
