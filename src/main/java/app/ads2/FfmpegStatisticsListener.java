/*
 * Turns each FFmpeg statistics callback into an integer percentage in VideoExportState, publishes
 * it through updateProgress(0, ...) and logs the frame and time.
 */
package app.ads2;

import android.util.Log;

import com.arthenica.mobileffmpeg.Statistics;
import com.arthenica.mobileffmpeg.StatisticsCallback;

public final class FfmpegStatisticsListener implements StatisticsCallback {

    @Override
    public void apply(Statistics statistics) {

        // The frame number is divided by 25 times the parsed duration, so frame 250 with a
        // duration of "20" gives 25000 / 500 = "50".
        VideoExportState.progressPercent = Integer.toString(((statistics.videoFrameNumber * 100) / (25 * Integer.parseInt(VideoExportState.videoData.getTimeDuration()))));
        VideoExportState.updateProgress(0, VideoExportState.imageId);

        Log.d("mobile-ffmpeg", String.format("frame: %d, time: %d", statistics.videoFrameNumber, statistics.time));
    }
}
