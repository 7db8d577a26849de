package video.player;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;
import android.view.Surface;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.exoplayer2.ui.DefaultTimeBar;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.welravio.R;
import com.welravio.app.AppController;

import e1.c0_2;
import e1.d0_2;
import e1.f_2;
import e1.j_2;
import e1.m_2;
import e1.u_2;
import e1.x_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.concurrent.CopyOnWriteArrayList;

import k2.l_2;
import k2.p_2;

import l2.n_2;

import m2.v_2;

import x1.g_2;
import x1.i_2;
import x1.q_2;

/**
 * startPlayback wires the views to a new player. The callbacks below drive the loader, the retry
 * overlay and the handling of state 4.
 */
public final class VideoPlayerActivity extends AppCompatActivity implements x_2.b {
    public static View rootView;
    public static final VideoPlayerActivity sharedInstance = new VideoPlayerActivity();
    public static Context appContext;
    public static n_2 cache;

    public boolean playWhenReady;

    public j1.c_2 extractorsFactory;
    public l_2 bandwidthMeter;
    public c0_2 player;
    public int playbackMode;
    public ProgressBar loadingBar;
    public ImageButton pauseButton;
    public ImageButton playButton;
    public FrameLayout retryWrapper;

    /**
     * The static rootView and appContext must be set before this runs. Each call releases the
     * previous player, builds a new one and replaces this.player and every button listener.
     * position becomes playbackMode, which decides what state 4 does.
     */
    public final void startPlayback(int position, String url) {
        this.playbackMode = position;
        this.loadingBar = ((ProgressBar)rootView.findViewById(R.id.video_loader_bar));
        DefaultTimeBar progressBar = ((DefaultTimeBar)rootView.findViewById(R.id.exo_progress));
        this.playButton = (ImageButton) rootView.findViewById(R.id.exo_play);
        this.pauseButton = (ImageButton) rootView.findViewById(R.id.exo_pause);
        FrameLayout mainShowTitle = (FrameLayout)rootView.findViewById(R.id.showTitle);

        mainShowTitle.setOnClickListener(new TitleClickListener());

        this.pauseButton.setOnClickListener(new PauseClickListener(this));
        this.playButton.setOnClickListener(new PlayClickListener(this));
        this.retryWrapper = ((FrameLayout)rootView.findViewById(R.id.retry_wrapper));
        this.retryWrapper.setOnClickListener(new RetryClickListener(this, url, position));
        Animation animation = AnimationUtils.loadAnimation(this.appContext, R.anim.rotate );
        loadingBar.startAnimation(animation);

        this.bandwidthMeter = new l_2();
        this.playWhenReady = true;

        Context context = this.appContext;
        v_2.l(context);

        new k2.v_2();
        context.getApplicationContext();

        SimpleExoPlayerView playerView;
        playerView = (SimpleExoPlayerView) rootView.findViewById(R.id.player_view);
        playerView.requestFocus();

        i2.a_2.a_3 videoTrackSelectionFactory;
        videoTrackSelectionFactory = new i2.a_2.a_3(this.bandwidthMeter);

        i2.c_2 trackSelector;
        trackSelector = new i2.c_2(videoTrackSelectionFactory);

        // The player of an earlier call is released first, so its playback thread and callbacks
        // stop before the new one replaces it.
        if (this.player != null) {
            this.player.b_3.e.q();
            this.player.b_3.d.removeCallbacksAndMessages(null);
        }

        Context context2 = this.appContext;
        e1.d loadControl = new e1.d();
        c0_2 exoPlayer = new c0_2(
                new f_2(context2, 0)
                , trackSelector
                , loadControl
        );
        // Assigned before k and before any click can arrive, because the click listeners read
        // activity.player when clicked.
        playerView.setPlayer(this.player = exoPlayer);
        this.player.k(this.playWhenReady);
        n_2 mediaCache = AppController.mediaCache;
        n_2 cacheObj;

        // Read under the AppController class lock, and kept in the static cache before being
        // passed to l2.e_2 with the network factory.
        synchronized (AppController.class) {
            cacheObj = AppController.mediaCache;
        }

        cache = cacheObj;
        p_2 dataSourceFactory;
        dataSourceFactory = new p_2("ExoPlayerPlaybackTests", null);

        l2.e_2 cacheDataSourceFactory;
        cacheDataSourceFactory = new l2.e_2(cache, dataSourceFactory);

        this.extractorsFactory = new j1.c_2();

        g_2 audioSource = new g_2(Uri.parse(url), cacheDataSourceFactory,
                this.extractorsFactory);

        if (this.playbackMode == 0) {
            new ArrayList<>(1);
            new CopyOnWriteArrayList<>();
            new HashMap<>();
        }

        // Registered before the source is handed to a(), so callbacks raised while it loads reach
        // v and w.
        this.player.j(this);

        this.player.a(audioSource);
    }

    @Override
    public void h(d0_2 timeline, int reason) {}

    @Override
    public void y(q_2 trackGroups, i2.g_2 trackSelections) {
        Log.d("d", "onTracksChanged: ");
    }

    @Override
    public void d(boolean isLoading) {}

    @Override
    public void v(int playbackState, boolean playWhenReady) {
        Log.d("d", "onTracksChanged: ");
        switch(playbackState) {
            case 2:
                Log.d("a", "onLoadStarted: a");
                this.loadingBar.setVisibility(View.VISIBLE);
                break;
            case 3:
                this.loadingBar.setVisibility(View.GONE);
                long videoDuration = this.player.getDuration();
                Handler handler = new Handler();
                Log.d("a", "onLoadStarted: a");
                break;
            case 4:
                if (this.playbackMode == 0) {
                    // Restart from the default position of the current window
                    this.player.j.K();
                    j_2 internalPlayer;
                    (internalPlayer = this.player.b_3)
                            .e(internalPlayer.i(), -9223372036854775807L);
                }
                else {
                    // With a non-zero playbackMode the player is rewound first, then stopped and
                    // released. Playing again needs startPlayback, which builds a new player.
                    c0_2 seekingPlayer = this.player;
                    seekingPlayer.j.K();
                    j_2 seekingInternal;
                    (seekingInternal = seekingPlayer.b_3)
                            .e(seekingInternal.i(), -9223372036854775807L);
                    c0_2 stoppingPlayer = this.player;
                    j_2 internalPlayer;
                    u_2 playbackInfo = (internalPlayer = stoppingPlayer.b_3)
                            .a(1, false, false);
                    internalPlayer.n = internalPlayer.n + 1;
                    ((Handler)internalPlayer.e.h.c).obtainMessage(6, false ? 1 : 0, 0)
                            .sendToTarget();
                    internalPlayer.C(playbackInfo, false, 4, 1, false, false);
                    i_2 mediaSource = stoppingPlayer.o;
                    if (mediaSource != null) {
                        mediaSource.f(stoppingPlayer.j);
                        stoppingPlayer.o = null;
                        stoppingPlayer.j.L();
                    }

                    stoppingPlayer.p = Collections.emptyList();

                    try {
                        // Never thrown; lets the checked exception be caught below
                        if (false) {
                            throw (l2.a_2.a_3) null;
                        }
                        c0_2 releasingPlayer = this.player;
                        j_2 releasingInternal = releasingPlayer.b_3;
                        StringBuilder releaseMessage = new StringBuilder();
                        releaseMessage.append("Release ")
                                .append(Integer.toHexString(System.identityHashCode(releasingInternal)))
                                .append(" [");
                        releaseMessage.append("ExoPlayerLib");
                        releaseMessage.append("/2.8.4");
                        releaseMessage.append("] [")
                                .append(v_2.e)
                                .append("] [");
                        HashSet<String> registeredModules = m_2.a;
                        String moduleNames;
                        synchronized (m_2.class) {
                            moduleNames = m_2.b;
                        }
                        releaseMessage.append(moduleNames);
                        releaseMessage.append("]");
                        Log.i("ExoPlayerImpl", releaseMessage.toString());
                        releasingInternal.e.q();
                        releasingInternal.d.removeCallbacksAndMessages(null);
                        releasingPlayer.b();
                        Surface surface = releasingPlayer.k;
                        // The surface itself is released only when l is true, but the reference is
                        // dropped either way.
                        if (surface != null) {
                            if (releasingPlayer.l) {
                                surface.release();
                            }
                            releasingPlayer.k = null;
                        }

                        mediaSource = releasingPlayer.o;
                        if (mediaSource != null) {
                            mediaSource.f(releasingPlayer.j);
                        }

                        releasingPlayer.p = Collections.emptyList();
                        return;
                    }
                    catch (l2.a_2.a_3 exception) {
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
    public void e(int reason) {
    }

    @Override
    public void n(boolean shuffleModeEnabled) {
    }

    @Override
    public void t(int repeatMode) {}

    /**
     * Shows the retry overlay in place of the loader. Exceptions are swallowed because loadingBar
     * and retryWrapper stay null until startPlayback has run.
     */
    @Override
    public void w(e1.g_2 error) {
        try {
            this.loadingBar.setVisibility(View.GONE);
            this.retryWrapper.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            // Ignored
        }
    }

    @Override
    public void C(e1.v_2 parameters) {
    }

    @Override
    public void a() {
    }
}
