/*
 * Plays one video URL in a player view found under the static rootView and drives a loading
 * spinner, a retry overlay and an end-of-playback policy from player callbacks. startPlayback
 * wires the title, play, pause and retry views, releases any earlier player, and builds a new one
 * whose media is read through a cache in front of an HTTP source. It registers this activity as
 * listener before preparing the source. onPlayerStateChanged shows the spinner while buffering and
 * hides it when ready; at the end it either seeks back (mode 0) or stops and fully releases the
 * player. onPlayerError swaps the spinner for the retry overlay, whose listener calls
 * startPlayback again.
 */
package video.player;

import android.content.Context;
import android.net.Uri;
import android.util.Log;
import android.view.Surface;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayerImpl;
import com.google.android.exoplayer2.ExoPlayerLibraryInfo;
import com.google.android.exoplayer2.PlaybackInfo;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.DefaultTimeBar;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.upstream.cache.Cache;
import com.google.android.exoplayer2.upstream.cache.CacheDataSink;
import com.google.android.exoplayer2.upstream.cache.CacheDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.welravio.R;
import com.welravio.app.AppController;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class VideoPlayerActivity extends AppCompatActivity implements Player.EventListener {
    /**
     * Static and shared by every instance; each view lookup in startPlayback goes through it, so
     * it must hold the layout that contains the player view, buttons, loader bar and retry
     * overlay.
     */
    public static View rootView;
    public static final VideoPlayerActivity sharedInstance = new VideoPlayerActivity();
    /**
     * Supplies the animation loader and the renderers factory in startPlayback.
     */
    public static Context appContext;
    /**
     * Holds the media cache read from AppController on the latest startPlayback; the cache data
     * source factory of that call reads through it.
     */
    public static Cache cache;

    /**
     * Set to true in startPlayback and handed to the player there; the play and pause buttons
     * change the player directly and leave this field alone.
     */
    public boolean playWhenReady;

    public DefaultExtractorsFactory extractorsFactory;
    public DefaultBandwidthMeter bandwidthMeter;
    public SimpleExoPlayer player;
    /**
     * Zero makes the ended state loop back to the start; any other value makes it rewind, stop and
     * release the player.
     */
    public int playbackMode;
    public ProgressBar loadingBar;
    public ImageButton pauseButton;
    public ImageButton playButton;
    /**
     * Overlay made visible by onPlayerError; clicking it hides it again and reruns startPlayback.
     */
    public FrameLayout retryWrapper;

    /**
     * The static rootView and appContext must be set before this runs. Each call releases the
     * previous player, builds a new one and replaces this.player and every button listener.
     * position becomes playbackMode, which decides what state 4 does.
     */
    public final void startPlayback(int position, String url) {
        this.playbackMode = position;
        this.loadingBar = rootView.findViewById(R.id.video_loader_bar);
        DefaultTimeBar progressBar = rootView.findViewById(R.id.exo_progress);
        this.playButton = rootView.findViewById(R.id.exo_play);
        this.pauseButton = rootView.findViewById(R.id.exo_pause);
        FrameLayout mainShowTitle = rootView.findViewById(R.id.showTitle);

        mainShowTitle.setOnClickListener(new TitleClickListener());

        this.pauseButton.setOnClickListener(new PauseClickListener(this));
        this.playButton.setOnClickListener(new PlayClickListener(this));
        this.retryWrapper = rootView.findViewById(R.id.retry_wrapper);
        // The retry listener captures this call's url and position, so a retry repeats exactly the
        // same request and end-of-playback mode.
        this.retryWrapper.setOnClickListener(new RetryClickListener(this, url, position));
        Animation animation = AnimationUtils.loadAnimation(this.appContext, R.anim.rotate );
        // The rotation starts once here; the state and error callbacks later change only the bar's
        // visibility.
        loadingBar.startAnimation(animation);

        this.bandwidthMeter = new DefaultBandwidthMeter();
        this.playWhenReady = true;

        Context context = this.appContext;
        Util.getUserAgent(context);

        new HttpDataSource.RequestProperties();
        context.getApplicationContext();

        SimpleExoPlayerView playerView;
        playerView = rootView.findViewById(R.id.player_view);
        playerView.requestFocus();

        AdaptiveTrackSelection.Factory videoTrackSelectionFactory;
        // Adaptive selection uses the bandwidth meter's estimates to choose among video tracks of
        // different bitrates, so the meter must exist before this factory is built.
        videoTrackSelectionFactory = new AdaptiveTrackSelection.Factory(this.bandwidthMeter);

        DefaultTrackSelector trackSelector;
        trackSelector = new DefaultTrackSelector(videoTrackSelectionFactory);

        // The player of an earlier call is released first, so its playback thread and callbacks
        // stop before the new one replaces it.
        if (this.player != null) {
            this.player.player.internalPlayer.release();
            this.player.player.eventHandler.removeCallbacksAndMessages(null);
        }

        DefaultLoadControl loadControl = new DefaultLoadControl();
        SimpleExoPlayer exoPlayer = new SimpleExoPlayer(
                new DefaultRenderersFactory(this.appContext, 0)
                , trackSelector
                , loadControl
        );
        // Assigned before setPlayWhenReady and before any click can arrive, because the click
        // listeners read activity.player when clicked.
        playerView.setPlayer(this.player = exoPlayer);
        // With playWhenReady true, playback begins by itself once prepare has buffered enough,
        // without a press of the play button.
        this.player.setPlayWhenReady(this.playWhenReady);
        Cache mediaCache = AppController.mediaCache;
        Cache cacheObj;

        // Read under the AppController class lock, and kept in the static cache before being
        // passed to CacheDataSourceFactory with the network factory.
        synchronized (AppController.class) {
            cacheObj = AppController.mediaCache;
        }

        cache = cacheObj;
        DefaultHttpDataSourceFactory dataSourceFactory;
        // Network reads send this fixed user-agent string and have no transfer listener.
        dataSourceFactory = new DefaultHttpDataSourceFactory("ExoPlayerPlaybackTests", null);

        CacheDataSourceFactory cacheDataSourceFactory;
        // Reads try the cache first and fall back to the HTTP source on a miss, so a retry or
        // replay of the same URL can be served from cached data.
        cacheDataSourceFactory = new CacheDataSourceFactory(cache, dataSourceFactory);

        this.extractorsFactory = new DefaultExtractorsFactory();

        // The container format is found by trying the default extractors on the stream, so the URL
        // needs no particular extension.
        ExtractorMediaSource videoSource = new ExtractorMediaSource(Uri.parse(url), cacheDataSourceFactory,
                this.extractorsFactory);

        if (this.playbackMode == 0) {
            new ArrayList<>(1);
            new CopyOnWriteArrayList<>();
            new HashMap<>();
        }

        // Registered before the source is handed to prepare(), so callbacks raised while it loads
        // reach onPlayerStateChanged and onPlayerError.
        this.player.addListener(this);

        // prepare starts loading asynchronously; progress, end and failure arrive later through
        // onPlayerStateChanged and onPlayerError.
        this.player.prepare(videoSource);
    }

    @Override
    public void onTimelineChanged(Timeline timeline, int reason) {}

    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
        Log.d("d", "onTracksChanged: ");
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {}

    @Override
    public void onPlayerStateChanged(int playbackState, boolean playWhenReady) {
        Log.d("d", "onTracksChanged: ");
        // States follow the player's constants: 1 idle, 2 buffering, 3 ready, 4 ended. Buffering
        // shows the spinner, ready hides it, and idle only logs.
        switch(playbackState) {
            case 2:
                Log.d("a", "onLoadStarted: a");
                this.loadingBar.setVisibility(View.VISIBLE);
                break;
            case 3:
                this.loadingBar.setVisibility(View.GONE);
                Log.d("a", "onLoadStarted: a");
                break;
            case 4:
                // Mode 0 loops: the seek back happens as soon as the end is reached, and since
                // play-when-ready is still set the video plays again without user action.
                if (this.playbackMode == 0) {
                    // Restart from the default position of the current window
                    this.player.analyticsCollector.notifySeekStarted();
                    ExoPlayerImpl internalPlayer;
                    (internalPlayer = this.player.player)
                            .seekTo(internalPlayer.getCurrentWindowIndex(), ExoPlayerImpl.TIME_UNSET);
                }
                else {
                    // Any other mode first rewinds, then stops and releases this player, so a
                    // finished video stays at its start but cannot play again until startPlayback
                    // builds a new player.
                    SimpleExoPlayer seekingPlayer = this.player;
                    seekingPlayer.analyticsCollector.notifySeekStarted();
                    ExoPlayerImpl seekingInternal;
                    (seekingInternal = seekingPlayer.player)
                            .seekTo(seekingInternal.getCurrentWindowIndex(), ExoPlayerImpl.TIME_UNSET);
                    SimpleExoPlayer stoppingPlayer = this.player;
                    ExoPlayerImpl internalPlayer;
                    // Mirrors the player's stop: a reset PlaybackInfo is built, one pending
                    // operation acknowledgement is counted for the message then posted to the
                    // internal playback thread, and the reset info is published to listeners.
                    PlaybackInfo playbackInfo = (internalPlayer = stoppingPlayer.player)
                            .getResetPlaybackInfo(1, false, false);
                    internalPlayer.pendingOperationAcks = internalPlayer.pendingOperationAcks + 1;
                    internalPlayer.internalPlayer.handler.handler.obtainMessage(6, false ? 1 : 0, 0)
                            .sendToTarget();
                    internalPlayer.updatePlaybackInfo(playbackInfo, false, 4, 1, false, false);
                    MediaSource mediaSource = stoppingPlayer.mediaSource;
                    // Detaching the analytics collector stops events from the old source; the
                    // collector is then reset so a later source starts without the old source's
                    // state.
                    if (mediaSource != null) {
                        mediaSource.removeEventListener(stoppingPlayer.analyticsCollector);
                        stoppingPlayer.mediaSource = null;
                        stoppingPlayer.analyticsCollector.resetForNewMediaSource();
                    }

                    // Clearing the cues drops any text still shown from the stopped media.
                    stoppingPlayer.currentCues = Collections.emptyList();

                    try {
                        // Never thrown; lets the checked exception be caught below
                        if (false) {
                            throw (CacheDataSink.CacheDataSinkException) null;
                        }
                        // Release sequence: a log line names the instance by its identity hash,
                        // the internal playback thread is released, queued events are dropped, and
                        // the surface and source links are cut.
                        SimpleExoPlayer releasingPlayer = this.player;
                        ExoPlayerImpl releasingInternal = releasingPlayer.player;
                        StringBuilder releaseMessage = new StringBuilder();
                        releaseMessage.append("Release ")
                                .append(Integer.toHexString(System.identityHashCode(releasingInternal)))
                                .append(" [");
                        releaseMessage.append("ExoPlayerLib");
                        releaseMessage.append("/2.8.4");
                        releaseMessage.append("] [")
                                .append(Util.DEVICE_DEBUG_INFO)
                                .append("] [");
                        String moduleNames;
                        // The module list is read under the library-info class lock, the same lock
                        // that guards its registration.
                        synchronized (ExoPlayerLibraryInfo.class) {
                            moduleNames = ExoPlayerLibraryInfo.registeredModulesString;
                        }
                        releaseMessage.append(moduleNames);
                        releaseMessage.append("]");
                        Log.i("ExoPlayerImpl", releaseMessage.toString());
                        releasingInternal.internalPlayer.release();
                        releasingInternal.eventHandler.removeCallbacksAndMessages(null);
                        releasingPlayer.removeSurfaceCallbacks();
                        Surface surface = releasingPlayer.surface;
                        // The surface itself is released only when the player owns it, but the
                        // reference is dropped either way.
                        if (surface != null) {
                            if (releasingPlayer.ownsSurface) {
                                surface.release();
                            }
                            releasingPlayer.surface = null;
                        }

                        mediaSource = releasingPlayer.mediaSource;
                        if (mediaSource != null) {
                            mediaSource.removeEventListener(releasingPlayer.analyticsCollector);
                        }

                        releasingPlayer.currentCues = Collections.emptyList();
                        return;
                    }
                    catch (CacheDataSink.CacheDataSinkException exception) {
                        exception.printStackTrace();
                        return;
                    }
                }

                return;
            case 1:
                Log.d("a", "onLoadStarted: a");
                break;
            default:
                return;
        }
    }

    @Override
    public void onPositionDiscontinuity(int reason) {
    }

    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {}

    @Override
    public void onPlayerError(ExoPlaybackException error) {
        try {
            // Any exception while toggling the views is swallowed, so an error callback arriving
            // when the views are still null, as on an instance where startPlayback never ran,
            // changes nothing and does not throw.
            this.loadingBar.setVisibility(View.GONE);
            this.retryWrapper.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            // Ignored
        }
    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters parameters) {
    }

    @Override
    public void onSeekProcessed() {
    }
}
