package app.ads;

import app.ads2.VideoExportState;
import com.arthenica.mobileffmpeg.util.ExecuteCallback;

/**
 * Told when the export's FFmpeg run for a template ends: a run that succeeded reports completion
 * (progress 101) for the output that VideoExportState names.
 */
public final class ProgressReporter implements ExecuteCallback {
    public final String videoId;

    public ProgressReporter(String videoId) {
        this.videoId = videoId;
    }

    @Override
    public void apply(int returnCode) {
        if (returnCode == 0) {
            VideoExportState.updateProgress(1, VideoExportState.imageId);
        }
    }
}
