/*
 * Builds the export screen's ProgressStore for a ViewModelProvider from four values fixed at
 * construction. Every call to create returns a new store holding those same values, whatever class
 * is asked for.
 */
package v6;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/** Makes the export screen's ProgressStore from its arguments. */
public final class ProgressStoreFactory implements ViewModelProvider.Factory {
    private final Context context;
    private final String videoId;
    private final int selectionLength;
    private final String uniqueString;

    public ProgressStoreFactory(Context context, String videoId, int selectionLength, String uniqueString) {
        this.context = context;
        this.videoId = videoId;
        this.selectionLength = selectionLength;
        this.uniqueString = uniqueString;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // The int selectionLength is boxed into the store's Integer field, so a store made here
        // never holds null there.
        return (T) new ProgressStore(context, videoId, selectionLength, uniqueString);
    }
}
