/*
 * Plays a video from a URL in a player view found under the shared static rootView, using static
 * appContext and a cache-backed data source factory from AppController. loadMedia wires the play,
 * pause and retry controls, releases any earlier player, builds a new one and prepares it with a
 * source that reads through the cache, and registers this activity as its listener. Player state
 * callbacks then drive the UI. Buffering shows the loading bar, ready hides it, and an error hides
 * it and shows the retry area. When playback ends the player is stopped, and it is also released
 * when loadAttempt is not zero. rootView and appContext must be set before loadMedia is called.
 */
package app.video.player;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import c.a0.o0;
import c.b.k.h_2;

import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.DefaultTimeBar;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.welravio.R;
import com.welravio.app.AppController;

import d.g.b.b.c0;
import d.g.b.b.d0;
import d.g.b.b.e_2;
import d.g.b.b.i0.c_2;
import d.g.b.b.i0.g_2;
import d.g.b.b.n0.f_2;
import d.g.b.b.p0.d_2;
import d.g.b.b.p0.m_2;
import d.g.b.b.p0.q;
import d.g.b.b.p0.y;
import d.g.b.b.v;
import d.g.b.b.x;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class VideoPlayerActivity extends h_2 implements x.b_2 {

    /**
     * Singleton
     */
    public static final VideoPlayerActivity INSTANCE = new VideoPlayerActivity();
    /**
     * Static and shared by every instance; loadMedia passes it to the animation loader and the
     * player constructor.
     */
    public static Context appContext;
    public static d.g.b.b.p0.d0.a dataSourceFactory;
    /**
     * Layout that holds every view loadMedia looks up; loadMedia fails on it if it has not been
     * assigned.
     */
    public static View rootView;

    // MediaPlayer Core
    public c0 player;
    public DefaultTrackSelector trackSelector;
    public d_2 mediaSource;
    public g_2 transferListener;
    public boolean playWhenReady;
    public FrameLayout titleWrapper;

    /**
     * Zero and non-zero values get different handling when playback ends (see c).
     */
    public int loadAttempt;

    public ProgressBar loadingBar;
    public ImageButton playButton;
    public ImageButton pauseButton;
    public DefaultTimeBar timeBar;
    public FrameLayout retryWrapper;

    /**
     * Each call looks up the views again, rebinds all listeners, releases the previous player and
     * builds a new one that replaces the field. loadAttempt is kept and read again when playback
     * ends.
     */
    public Void loadMedia(String url, int loadAttempt){
        String userAgent = "mediaPlayerSample";
        // Kept in the field because c reads it later, after this method has returned.
        this.loadAttempt = loadAttempt;

        loadingBar = (ProgressBar) rootView.findViewById(R.id.video_loader_bar);
        timeBar = (DefaultTimeBar) rootView.findViewById(R.id.exo_progress);
        playButton = (ImageButton) rootView.findViewById(R.id.exo_play);
        pauseButton = (ImageButton) rootView.findViewById(R.id.exo_pause);
        titleWrapper = (FrameLayout) rootView.findViewById(R.id.showTitle);
        titleWrapper.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
            }
        });

        pauseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listeners read the player field at click time, so they act on the player
                // from the latest loadMedia; play and pause differ only in the flag given to c0
                // before b0.
                player.b.c0(false);
                player.b0();
            }
        });
        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                player.b.c0(true);
                player.b0();
            }
        });

        retryWrapper = (FrameLayout) rootView.findViewById(R.id.retry_wrapper);
        retryWrapper.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                retryWrapper.setVisibility(View.GONE);
                // Retries with the URL and attempt number captured from this call, so a retry
                // never changes the attempt count.
                loadMedia(url, loadAttempt);
            }
        });

        // Animation
        Animation animation = AnimationUtils.loadAnimation(appContext, R.anim.rotate);
        loadingBar.startAnimation(animation);

        mediaSource = new m_2();

        // start playback as soon as the player is ready
        playWhenReady = true;

        d.g.b.b.q0.x.x(appContext, userAgent);

        d.g.b.b.p0.c0 meterListener = (d.g.b.b.p0.c0) mediaSource;
        new y();
        appContext.getApplicationContext();

        // View Part
        SimpleExoPlayerView simpleExoPlayerView = (SimpleExoPlayerView) rootView.findViewById(R.id.player_view);
        simpleExoPlayerView.requestFocus();
        trackSelector = new DefaultTrackSelector(new d.g.b.b.n0.a.a_2(mediaSource));
        // The player of an earlier call is released first, so its thread and listener stop.
        if (player != null) {
            try {
                releasePlayer();
            } catch (d.g.b.b.p0.d0.a.a_2 e) {
                e.printStackTrace();
            }
        }
        // The new player replaces the field even if the release above threw, since that exception
        // is only printed.
        player = new c0(new d.g.b.b.g_2(appContext, 0), trackSelector, new e_2(), null);
        simpleExoPlayerView.setPlayer(player);
        // playWhenReady is always true at this point, so playback starts once the source is ready.
        player.b.c0(playWhenReady);

        dataSourceFactory = AppController.getMediaCache();

        q upstreamFactory = new q("ExoPlayerPlaybackTests");
        // Combines the factory from AppController with the upstream factory q; the source below
        // reads its data through this combination.
        d.g.b.b.p0.d0.e_2 cacheSourceFactory = new d.g.b.b.p0.d0.e_2(
                dataSourceFactory,
                upstreamFactory
        );

        transferListener = new c_2();

        d.g.b.b.l0.e_2 uriSource =  new d.g.b.b.l0.e_2(
                Uri.parse(url),
                cacheSourceFactory,
                transferListener, null, null
        );
        if (loadAttempt == 0) {
            new ArrayList<>(1);
            new CopyOnWriteArrayList<>();
            new HashMap<>();
            o0.y(true);
        }
        // The listener is registered before the prepare call, so state changes caused by that call
        // are reported to c.
        player.b.p0(this);
        player.i(uriSource, true, true);
        return null;
    }

    public Void releasePlayer() throws d.g.b.b.p0.d0.a.a_2 {
        // Called from loadMedia before a new player is built, and from c at the end of playback
        // when loadAttempt is not zero.
        player.a();
        return null;
    }

    @Override
    public void c(boolean playWhenReady, int playbackState) {
        Log.d("d", "onTracksChanged: ");
        // Only codes 2, 3 and 4 change anything; 1 is just logged, and unknown codes fall to the
        // empty default.
        switch (playbackState){
            case 4: // ended
                // With loadAttempt 0 only m0 runs and the player is kept; any other value also
                // calls k0(false) and releases it, and the field keeps pointing at that player
                // until the next loadMedia replaces it.
                if (loadAttempt == 0){
                    player.m0();
                }else{
                    player.m0();
                    player.k0(false);

                    try {
                        releasePlayer();
                    } catch (d.g.b.b.p0.d0.a.a_2 e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 1: // idle
                Log.d("a", "onLoadStarted: a");
                break;
            case 2: // buffering
                Log.d("a", "onLoadStarted: a");
                loadingBar.setVisibility(View.VISIBLE);
                break;
            case 3: // ready
                Long mediaLength = Long.valueOf((long) player.getDuration());
                loadingBar.setVisibility(View.GONE);
                Handler mHandler = new Handler();
                Log.d("a", "onLoadStarted: a");
                break;
            default:
                // unknown
        }
    }

    @Override
    public void q(int reason) {

    }

    @Override
    public void h() {

    }

    @Override
    public void e(int playbackState) {

    }

    @Override
    public void d(boolean isLoading) {

    }

    @Override
    public void p(d0 timeline, Object manifest, int reason) {

    }

    @Override
    public void A(TrackGroupArray trackGroups, f_2 trackSelections) {
        Log.d("d", "onTracksChanged: ");
    }

    @Override
    public void r(d.g.b.b.h_2 error) {
        // Both views are assigned in loadMedia; any exception here, such as when they are still
        // null, is caught and ignored, so an error report cannot throw out of this callback.
        try {
            loadingBar.setVisibility(View.GONE);
            // Showing the retry area lets the user run loadMedia again through the click listener
            // set on it.
            retryWrapper.setVisibility(View.VISIBLE);
        } catch (Exception e) {
        }
    }

    @Override
    public void C(boolean isShuffling) {

    }

    @Override
    public void D(v playbackParameters) {

    }
}
