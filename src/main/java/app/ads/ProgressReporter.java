package app.ads;

import app.ads2.VideoExportState;
import d.b.a.f.b_2;

/**
 * Told when the export's FFmpeg run for a template ends: a run that succeeded reports completion
 * (progress 101) for the output that VideoExportState names.
 */
public final class ProgressReporter implements b_2 {
    public final String videoId;

    public ProgressReporter(String videoId) {
        this.videoId = videoId;
    }

    @Override
    public void a(int returnCode) {
        if (returnCode == 0) {
            VideoExportState.updateProgress(1, VideoExportState.imageId);
        }
    }
}
