/*
 * Declares only the event listener, while ExoPlayer's Player interface also declares the playback
 * controls.
 */
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;

/** Stand-in for ExoPlayer 2.8.4's Player (not served): its event listener. */
public interface Player {
    interface EventListener {
        void onTimelineChanged(Timeline timeline, int reason);

        void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections);

        void onLoadingChanged(boolean isLoading);

        /** Player state changed: 1 idle, 2 buffering, 3 ready, 4 ended. */
        void onPlayerStateChanged(int playbackState, boolean playWhenReady);

        void onPositionDiscontinuity(int reason);

        void onShuffleModeEnabledChanged(boolean shuffleModeEnabled);

        void onRepeatModeChanged(int repeatMode);

        void onPlayerError(ExoPlaybackException error);

        void onPlaybackParametersChanged(PlaybackParameters parameters);

        void onSeekProcessed();
    }
}
