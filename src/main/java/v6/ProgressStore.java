package v6;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.HashMap;

/**
 * The export screen's state: which template, how many picked images and which selection it
 * exports. The export's progress maps (progress, image_id) are posted to the static
 * progressLiveData, which outlives the screen, together with the selection it belongs to.
 */
public final class ProgressStore extends ViewModel {
    public static MutableLiveData<HashMap<String, String>> progressLiveData;
    public static String storedUniqueString = "";

    public final Context context;
    public final String videoId;
    public final Integer selectionLength;
    public final String uniqueString;

    public ProgressStore(Context context, String videoId, Integer selectionLength, String uniqueString) {
        this.context = context;
        this.videoId = videoId;
        this.selectionLength = selectionLength;
        this.uniqueString = uniqueString;
    }
}
