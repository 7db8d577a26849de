package app.ads2;

import android.util.Log;

import d.b.a.d_2;
import d.b.a.e_2;

public final class FfmpegStatisticsListener implements e_2 {

    @Override
    public void a(d_2 statistics) {

        // Frame count over 25 × duration: frame 250 with duration "20" gives "50". A duration of
        // "0" throws.
        VideoExportState.progressPercent = Integer.toString(((statistics.a * 100) / (25 * Integer.parseInt(VideoExportState.videoData.getTimeDuration()))));
        VideoExportState.updateProgress(0, VideoExportState.imageId);

        Log.d("mobile-ffmpeg", String.format("frame: %d, time: %d", statistics.a, statistics.e));
    }
}
