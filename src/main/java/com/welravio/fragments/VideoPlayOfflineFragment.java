/*
 * Plays a local video whose path comes from the "video_path" argument. onCreateView points the
 * shared VideoPlayerActivity statics at this screen, builds a new SimpleExoPlayer on the shared
 * holder and prepares an extractor-based media source for the path. The holder is registered as
 * the player's listener, so player events go to it. This fragment only pauses in onPause, resumes
 * in onResume and releases the player in onDestroyView and again in onDetach. There is no network
 * fetch or retry, and the loader bar is hidden at once.
 */
package com.welravio.fragments;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlayerImpl;
import com.google.android.exoplayer2.ExoPlayerLibraryInfo;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.cache.CacheDataSink;
import com.google.android.exoplayer2.util.Util;
import com.welravio.R;

import java.util.Collections;
import java.util.HashMap;

import video.player.VideoPlayerActivity;

public class VideoPlayOfflineFragment extends Fragment
{

    /**
     * Null when no arguments were given; Uri.parse below then throws, so the screen requires
     * video_path.
     */
    public String videoPath;
    public VideoPlayerActivity playerHolder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_video_play_offline,container,
                false);

        Toolbar toolbar = view.findViewById(R.id.toolbar);

        toolbar.setNavigationIcon(R.drawable.ic_arrow_white_24);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavController navController = Navigation.findNavController(getActivity(),
                        R.id.nav_host_fragment);

                navController.popBackStack();
            }
        });

        Bundle bundle = getArguments();
        if(bundle!=null)
        {
            videoPath = bundle.getString("video_path");
        }

        PlayerView playerView = view.findViewById(R.id.player_view);
        // These statics must be set before the steps below, which find the loader bar and player
        // view through VideoPlayerActivity.rootView and build the player with appContext.
        VideoPlayerActivity.appContext = getContext();
        VideoPlayerActivity.rootView = view;
        VideoPlayerActivity holder = VideoPlayerActivity.sharedInstance;
        playerHolder = holder;

        // After parsing, the loader bar is stored on the holder and hidden at once; nothing in
        // this screen shows it again.
        Uri videoUri = Uri.parse(videoPath);

        // set up the player for the local video
        (holder.loadingBar = VideoPlayerActivity.rootView.findViewById(R.id.video_loader_bar))
                .setVisibility(View.GONE);
        // The meter is stored on the holder and handed to the adaptive track selection factory,
        // which uses its bandwidth estimate to choose between tracks of different bitrates.
        holder.bandwidthMeter = new DefaultBandwidthMeter();
        // With playWhenReady true, the player starts as soon as preparation finishes.
        holder.playWhenReady = true;
        Context context = VideoPlayerActivity.appContext;
        Util.getUserAgent(context);
        new HashMap<>();
        context.getApplicationContext();
        // Same view as playerView above, looked up again through rootView, which was just set to
        // this view; it takes focus for key events.
        PlayerView playerSurface = VideoPlayerActivity.rootView.findViewById(R.id.player_view);
        playerSurface.requestFocus();
        AdaptiveTrackSelection.Factory trackSelectionFactory = new AdaptiveTrackSelection.Factory(holder.bandwidthMeter);
        DefaultTrackSelector trackSelector = new DefaultTrackSelector(trackSelectionFactory);
        DefaultLoadControl loadControl = new DefaultLoadControl();
        // The 2 is the library's EXTENSION_RENDERER_MODE_PREFER value, so extension decoders are
        // tried before the platform ones.
        DefaultRenderersFactory renderersFactory = new DefaultRenderersFactory(VideoPlayerActivity.appContext, 2);
        // The new player replaces holder.player, which onPause, onResume and the release steps
        // read later.
        playerSurface.setPlayer(holder.player = new SimpleExoPlayer(renderersFactory, trackSelector, loadControl));
        holder.player.setPlayWhenReady(holder.playWhenReady);
        // DefaultDataSourceFactory serves file and content URIs among others, and
        // DefaultExtractorsFactory detects the container format from the data.
        ExtractorMediaSource mediaSource = new ExtractorMediaSource(videoUri, new DefaultDataSourceFactory(VideoPlayerActivity.appContext), new DefaultExtractorsFactory());
        // The holder is added as listener before prepare, so it receives the state changes that
        // preparation produces.
        holder.player.addListener(holder);
        holder.player.prepare(mediaSource);

        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Re-reads the shared holder and pauses it; exceptions such as a null player are ignored.
        try {
            playerHolder = VideoPlayerActivity.sharedInstance;
            playerHolder.player.setPlayWhenReady(false);
        }
        catch (Exception e)
        {
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        try {
            if (false) {
                throw (CacheDataSink.CacheDataSinkException) null;
            }
            // Releases the player that playerHolder holds, with the same steps as
            // VideoPlayFragment; there is no retry handler to clear in this screen.
            VideoPlayerActivity holder = playerHolder;
            if (holder != null) {
                // release the player
                SimpleExoPlayer player = holder.player;
                ExoPlayerImpl playerImpl = player.player;
                StringBuilder builder = new StringBuilder("Release ")
                        .append(Integer.toHexString(System.identityHashCode(playerImpl))).append(" [ExoPlayerLib/2.8.4] [")
                        .append(Util.DEVICE_DEBUG_INFO).append("] [");
                String registeredModules;
                synchronized (ExoPlayerLibraryInfo.class) {
                    registeredModules = ExoPlayerLibraryInfo.registeredModulesString;
                }
                Log.i("ExoPlayerImpl", builder.append(registeredModules).append("]").toString());
                // The internal player is released before queued event-handler messages are dropped
                // and surface callbacks removed.
                playerImpl.internalPlayer.release();
                playerImpl.eventHandler.removeCallbacksAndMessages(null);
                player.removeSurfaceCallbacks();
                Surface surface = player.surface;
                if (surface != null) {
                    if (player.ownsSurface) {
                        surface.release();
                    }
                    player.surface = null;
                }
                MediaSource mediaSource = player.mediaSource;
                if (mediaSource != null) {
                    mediaSource.removeEventListener(player.analyticsCollector);
                }
                player.currentCues = Collections.emptyList();
            }
        }
        catch (CacheDataSink.CacheDataSinkException e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDetach() {
        // Runs after onDestroyView and repeats the release steps on the same holder's player,
        // since holder.player is not cleared in between.
        super.onDetach();
        try {
            if (false) {
                throw (CacheDataSink.CacheDataSinkException) null;
            }
            VideoPlayerActivity holder = playerHolder;
            if (holder != null) {
                // release the player
                SimpleExoPlayer player = holder.player;
                ExoPlayerImpl playerImpl = player.player;
                StringBuilder builder = new StringBuilder("Release ")
                        .append(Integer.toHexString(System.identityHashCode(playerImpl))).append(" [ExoPlayerLib/2.8.4] [")
                        .append(Util.DEVICE_DEBUG_INFO).append("] [");
                String registeredModules;
                synchronized (ExoPlayerLibraryInfo.class) {
                    registeredModules = ExoPlayerLibraryInfo.registeredModulesString;
                }
                Log.i("ExoPlayerImpl", builder.append(registeredModules).append("]").toString());
                playerImpl.internalPlayer.release();
                playerImpl.eventHandler.removeCallbacksAndMessages(null);
                player.removeSurfaceCallbacks();
                Surface surface = player.surface;
                if (surface != null) {
                    if (player.ownsSurface) {
                        surface.release();
                    }
                    player.surface = null;
                }
                MediaSource mediaSource = player.mediaSource;
                if (mediaSource != null) {
                    mediaSource.removeEventListener(player.analyticsCollector);
                }
                player.currentCues = Collections.emptyList();
            }
        }
        catch (CacheDataSink.CacheDataSinkException e)
        {
            e.printStackTrace();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        try {

            // Resumes the current shared holder's player whenever the screen returns to the
            // foreground; exceptions are ignored as in onPause.
            playerHolder = VideoPlayerActivity.sharedInstance;
            playerHolder.player.setPlayWhenReady(true);


        }
        catch (Exception e)
        {
        }

    }

}
