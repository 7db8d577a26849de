package com.welravio.fragments;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.google.android.exoplayer2.ui.b;
import com.welravio.R;

import e1.c0_2;
import e1.d;
import e1.f_2;
import e1.j_2;
import e1.m_2;

import i2.a_2;
import i2.c_2;

import java.util.Collections;
import java.util.HashMap;

import k2.l_2;
import k2.n_2;

import m2.v_2;

import video.player.VideoPlayerActivity;

import x1.g_2;
import x1.i_2;

/**
 * Plays a local file from the "video_path" argument. Unlike VideoPlayFragment, it builds a new
 * player on the shared holder itself instead of calling startPlayback.
 */
public class VideoPlayOfflineFragment extends Fragment
{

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

        b playerView = view.findViewById(R.id.player_view);
        VideoPlayerActivity.appContext = getContext();
        VideoPlayerActivity.rootView = view;
        VideoPlayerActivity holder = VideoPlayerActivity.sharedInstance;
        playerHolder = holder;

        // Uri.parse throws NullPointerException when no "video_path" argument was given.
        Uri videoUri = Uri.parse(videoPath);

        // set up the player for the local video
        (holder.loadingBar = (ProgressBar) VideoPlayerActivity.rootView.findViewById(R.id.video_loader_bar))
                .setVisibility(View.GONE);
        holder.bandwidthMeter = new l_2();
        holder.playWhenReady = true;
        Context context = VideoPlayerActivity.appContext;
        v_2.l(context);
        new HashMap<>();
        context.getApplicationContext();
        b playerSurface = VideoPlayerActivity.rootView.findViewById(R.id.player_view);
        playerSurface.requestFocus();
        // The track selection factory takes the bandwidth meter, so the meter has to be created
        // first.
        a_2.a_3 trackSelectionFactory = new a_2.a_3(holder.bandwidthMeter);
        c_2 trackSelector = new c_2(trackSelectionFactory);
        Context rendererContext = VideoPlayerActivity.appContext;
        d loadControl = new d();
        f_2 renderersFactory = new f_2(rendererContext, 2);
        // The new player is stored on the holder before anything else uses it. onPause, onResume
        // and the release code all reach it through holder.player.
        playerSurface.setPlayer(holder.player = new c0_2(renderersFactory, trackSelector, loadControl));
        holder.player.k(holder.playWhenReady);
        g_2 mediaSource = new g_2(videoUri, new n_2(VideoPlayerActivity.appContext), new j1.c_2());
        holder.player.j(holder);
        // The media source is handed over last, after the holder has been passed to the player.
        holder.player.a(mediaSource);

        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Exceptions are ignored, so a missing holder or player makes pausing a no-op.
        try {
            playerHolder = VideoPlayerActivity.sharedInstance;
            playerHolder.player.k(false);
        }
        catch (Exception e)
        {
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        try {
            // Never runs; it only lets the try body throw the type caught below.
            if (false) {
                throw (l2.a_2.a_3) null;
            }
            // playerHolder is set only in onCreateView, so nothing is released if no view was
            // created. onDetach repeats these steps on the same player.
            VideoPlayerActivity holder = playerHolder;
            if (holder != null) {
                // release the player
                c0_2 player = holder.player;
                j_2 playerImpl = player.b_3;
                StringBuilder builder = new StringBuilder("Release ")
                        .append(Integer.toHexString(System.identityHashCode(playerImpl))).append(" [ExoPlayerLib/2.8.4] [")
                        .append(v_2.e).append("] [");
                String registeredModules;
                synchronized (m_2.class) {
                    registeredModules = m_2.b;
                }
                Log.i("ExoPlayerImpl", builder.append(registeredModules).append("]").toString());
                playerImpl.e.q();
                playerImpl.d.removeCallbacksAndMessages(null);
                player.b();
                Surface surface = player.k;
                if (surface != null) {
                    if (player.l) {
                        surface.release();
                    }
                    player.k = null;
                }
                i_2 mediaSource = player.o;
                if (mediaSource != null) {
                    mediaSource.f(player.j);
                }
                player.p = Collections.emptyList();
            }
        }
        catch (l2.a_2.a_3 e)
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
        super.onDetach();
        try {
            if (false) {
                throw (l2.a_2.a_3) null;
            }
            // Same release steps as onDestroyView, run again on the same player.
            VideoPlayerActivity holder = playerHolder;
            if (holder != null) {
                // release the player
                c0_2 player = holder.player;
                j_2 playerImpl = player.b_3;
                StringBuilder builder = new StringBuilder("Release ")
                        .append(Integer.toHexString(System.identityHashCode(playerImpl))).append(" [ExoPlayerLib/2.8.4] [")
                        .append(v_2.e).append("] [");
                String registeredModules;
                synchronized (m_2.class) {
                    registeredModules = m_2.b;
                }
                Log.i("ExoPlayerImpl", builder.append(registeredModules).append("]").toString());
                playerImpl.e.q();
                playerImpl.d.removeCallbacksAndMessages(null);
                player.b();
                Surface surface = player.k;
                if (surface != null) {
                    if (player.l) {
                        surface.release();
                    }
                    player.k = null;
                }
                i_2 mediaSource = player.o;
                if (mediaSource != null) {
                    mediaSource.f(player.j);
                }
                player.p = Collections.emptyList();
            }
        }
        catch (l2.a_2.a_3 e)
        {
            e.printStackTrace();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // As in onPause, failures are silently ignored.
        try {

            playerHolder = VideoPlayerActivity.sharedInstance;
            playerHolder.player.k(true);


        }
        catch (Exception e)
        {
        }

    }

}
