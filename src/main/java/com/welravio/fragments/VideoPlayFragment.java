/*
 * Shows an online video screen: it reads the thumbnail URL, video URL and video id from the
 * fragment arguments, draws the thumbnail behind the player, starts playback on the shared
 * VideoPlayerActivity instance and fetches the video's data through ApiService. A successful fetch
 * stores the first returned item as JSON under "video_data" through PrefsManager and sets
 * hasVideoData. That flag decides whether the create button navigates to the edit screen or
 * fetches again. The button first needs media or storage permission, requested with code 109,
 * through a settings dialog or through Dexter depending on the Android version. Lifecycle
 * callbacks pause and resume the shared player and release it in onDestroyView and onDetach, while
 * a transport failure schedules another fetch two seconds later as long as the view exists.
 */
package com.welravio.fragments;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.transition.TransitionInflater;

import app.api.ApiService;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.Downsampler;
import com.bumptech.glide.load.resource.gif.GifOptions;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.exoplayer2.ExoPlayerImpl;
import com.google.android.exoplayer2.ExoPlayerLibraryInfo;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.cache.CacheDataSink;
import com.google.android.exoplayer2.util.Util;
import com.google.android.material.button.MaterialButton;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonNull;
import com.karumi.dexter.Dexter;
import com.welravio.MainActivity;
import com.welravio.R;
import com.welravio.models.CreateVideoDataModel;

import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import network.RetrofitClient;

import video.player.VideoPlayerActivity;

import app.ads2.PrefsManager;

import video.VideoPermissionListener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import android.graphics.drawable.Drawable;

/**
 * Fields are public and shared with the anonymous listeners and callbacks; videoId is read when a
 * fetch starts, so a change before a retry runs changes what the retry requests.
 */
public class VideoPlayFragment extends Fragment
{

    /**
     * These three stay null when the fragment has no arguments, and are then passed on as null to
     * Glide, startPlayback and the fetch map.
     */
    public String videoUrl;
    public String thumbnailUrl;
    public String videoId;
    public MaterialButton createVideoButton;
    /**
     * Refreshed from VideoPlayerActivity.sharedInstance in onCreateView, onPause and onResume;
     * onDestroyView and onDetach release whatever player it holds at that moment.
     */
    public VideoPlayerActivity playerHolder;
    public ImageView backgroundImage;
    public static final int emptyIndex = 0;
    public FirebaseAnalytics analytics;
    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread that
     * constructs the fragment; only retryRunnable is ever posted to it.
     */
    public final Handler handler = new Handler();
    /**
     * Reads the videoId field when it runs, not the value of the failed request. It is posted only
     * from onFailure, so each transport failure schedules one more attempt while the view exists;
     * onDestroyView removes it.
     */
    public final Runnable retryRunnable = new Runnable() {
        @Override
        public void run() {
            loadVideoData(videoId);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState)
    {

        // If the previous screen shared an element, it moves into place with the platform move
        // transition.
        setSharedElementEnterTransition(TransitionInflater.from(getContext()).inflateTransition(android.R.transition.move));
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself; container is passed only so layout parameters resolve.
        View view = inflater.inflate(R.layout.fragment_video_play,
                container,
                false);
        // Kept in a field because onResponse logs non-2xx status codes to it later.
        analytics = FirebaseAnalytics.getInstance(getContext());

        Toolbar toolbar = view.findViewById(R.id.toolbar);

        toolbar.setNavigationIcon(R.drawable.ic_arrow_white_24);

        toolbar.setNavigationOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Back pops this destination off the nav_host_fragment back stack.
                NavController controller = Navigation.findNavController(getActivity(),
                        R.id.nav_host_fragment);

                controller.popBackStack();
            }
        });

        backgroundImage = view.findViewById(R.id.bg_image);

        PlayerView playerView = view.findViewById(R.id.player_view);

        createVideoButton = view.findViewById(R.id.create_video);

        // Arguments are read before startPlayback and loadVideoData below and before any tap, all
        // of which use these values.
        Bundle bundle = this.getArguments();
        if(bundle != null) {
            thumbnailUrl = bundle.getString("video_thumbnail");
            videoUrl = bundle.getString("video_url");
            videoId = bundle.getString("video_id");
        }

        createVideoButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // From Android 13 (TIRAMISU) the screen asks for READ_MEDIA_IMAGES itself; older
                // versions ask for both external storage permissions through Dexter.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                {
                    if(ContextCompat.checkSelfPermission(getContext(),
                            Manifest.permission.READ_MEDIA_IMAGES) ==
                            PackageManager.PERMISSION_GRANTED)
                    {
                        // With nothing cached a tap only starts loadVideoData and does not
                        // navigate when it completes, so a later tap is needed to reach the edit
                        // screen.
                        NavController controller = Navigation.findNavController(getActivity(),
                                R.id.nav_host_fragment);
                        if(!hasVideoData)
                        {
                            loadVideoData(videoId);
                        }else{
                            controller.navigate(R.id.action_videoPlayFragment_to_videoEditFragment,
                                    new Bundle());
                        }

                    }
                    else if(shouldShowRequestPermissionRationale(
                            Manifest.permission.READ_MEDIA_IMAGES))
                    {
                        // Reached when shouldShowRequestPermissionRationale is true, which Android
                        // returns after an earlier denial; the dialog sends the user to app
                        // settings instead of asking again.
                        showPermissionDialog();
                    }else{
                        // Code 109 must match the case in onRequestPermissionsResult, which
                        // repeats the granted branch above.
                        requestPermissions(new String[]{
                                        Manifest.permission.READ_MEDIA_IMAGES},
                                109);
                    }
                }else {

                    // VideoPermissionListener receives this fragment and handles the result for
                    // both permissions; this branch does not read or set hasVideoData itself.
                    Dexter.withContext(getContext())
                            .withPermissions(
                                    Manifest.permission.READ_EXTERNAL_STORAGE,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            .withListener(new VideoPermissionListener(VideoPlayFragment.this))
                            .check();
                }
            }
        });

        // Glide.with needs a context, so the thumbnail is skipped when the fragment has none.
        if(getContext() != null)
        {
            // load the thumbnail as the background image
            RequestManager glideRequests = Glide.with(getContext());
            RequestBuilder<Drawable> requestBuilder = glideRequests.asDrawable();
            requestBuilder = requestBuilder.load(this.thumbnailUrl);
            // Both the bitmap downsampler and the GIF decoder are told to decode as ARGB_8888, and
            // GIF animation is disabled, so an animated thumbnail shows as a still image.
            DecodeFormat decodeFormat = DecodeFormat.PREFER_ARGB_8888;
            Option<DecodeFormat> downsampleFormatOption = Downsampler.DECODE_FORMAT;
            RequestBuilder<Drawable> formatted = requestBuilder.set(downsampleFormatOption, decodeFormat);
            Option<DecodeFormat> gifFormatOption = GifOptions.DECODE_FORMAT;
            RequestBuilder<Drawable> formattedRequest = formatted.set(gifFormatOption, decodeFormat);
            // The same two formats are applied again through a locked RequestOptions, which cannot
            // be changed afterwards; DiskCacheStrategy.DATA caches the downloaded source data
            // rather than the transformed result, and centerCrop fills backgroundImage and crops
            // the overflow.
            formattedRequest.set(GifOptions.DISABLE_ANIMATION, Boolean.TRUE)
                    .apply(new RequestOptions().set(downsampleFormatOption, decodeFormat)
                            .set(gifFormatOption, decodeFormat)
                            .lock())
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .centerCrop()
                    .into(backgroundImage);
        }

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inScaled = false;
        // inScaled false decodes the profile drawable at its stored pixel size without density
        // scaling; the cast below requires the fragment to be hosted by MainActivity.
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(),
                R.drawable.profile,options);

        ((MainActivity)getActivity()).storeEncodedBitmap(bitmap);

        // Both statics are assigned before the shared holder starts playback, so they refer to
        // this screen's context and view rather than a previous screen's.
        VideoPlayerActivity.appContext = getContext();
        VideoPlayerActivity.rootView = view;
        playerHolder = VideoPlayerActivity.sharedInstance;

        // Playback of videoUrl starts here and does not wait for the data fetch below.
        playerHolder.startPlayback(0,videoUrl);

        // First fetch; create taps and the permission result can start more, and each successful
        // one overwrites "video_data".
        loadVideoData(videoId);

        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        // The holder is re-read from sharedInstance each time, and any exception, such as a null
        // holder or player, is swallowed so the pause callback still completes.
        try {
           playerHolder = VideoPlayerActivity.sharedInstance;
           playerHolder.player.setPlayWhenReady(false);
        }
        catch (Exception e)
        {
            //do nothing
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removing the pending retry first means no fetch runs after the view is gone; onFailure
        // also checks getView before posting.
        handler.removeCallbacks(retryRunnable);
        try {
            if (false) {
                throw (CacheDataSink.CacheDataSinkException) null;
            }
            // The release steps act on whatever player playerHolder holds now; holder.player is
            // left set, so onDetach runs these same steps again on it.
            VideoPlayerActivity holder = playerHolder;
            if (holder != null) {
                // release the player
                SimpleExoPlayer player = holder.player;
                ExoPlayerImpl playerImpl = player.player;
                // The log line names the released instance by its identity hash in hex, for
                // example a hash of 255 prints as ff, followed by device info and the registered
                // module list.
                StringBuilder builder = new StringBuilder("Release ")
                        .append(Integer.toHexString(System.identityHashCode(playerImpl))).append(" [ExoPlayerLib/2.8.4] [")
                        .append(Util.DEVICE_DEBUG_INFO).append("] [");
                String registeredModules;
                // The module string is read while holding the ExoPlayerLibraryInfo class monitor.
                synchronized (ExoPlayerLibraryInfo.class) {
                    registeredModules = ExoPlayerLibraryInfo.registeredModulesString;
                }
                Log.i("ExoPlayerImpl", builder.append(registeredModules).append("]").toString());
                // The internal player is released first, then every message queued on the event
                // handler is dropped so no queued listener callback runs after release.
                playerImpl.internalPlayer.release();
                playerImpl.eventHandler.removeCallbacksAndMessages(null);
                player.removeSurfaceCallbacks();
                Surface surface = player.surface;
                // The surface is released only when the player owns it; the reference is dropped
                // either way.
                if (surface != null) {
                    if (player.ownsSurface) {
                        surface.release();
                    }
                    player.surface = null;
                }
                MediaSource mediaSource = player.mediaSource;
                // The analytics collector is detached only when a media source was prepared; cues
                // are then reset to an empty list.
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
        // Runs after onDestroyView and repeats its release steps on playerHolder; unlike
        // onDestroyView it does not touch the retry handler.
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
        // Resumes playback on the current shared holder whenever the screen returns to the
        // foreground, including the first start after onCreateView; exceptions are ignored as in
        // onPause.
        super.onResume();
        try {
            playerHolder = VideoPlayerActivity.sharedInstance;
            playerHolder.player.setPlayWhenReady(true);
        }
        catch (Exception e)
        {
        }

    }



    public final String logTag = "VideoPlayFragment";

    public void loadVideoData(String videoId){
        // A new ApiService is created from RetrofitClient's client on every call; the map passed
        // to fetchVideos carries only video_id, which is null when the fragment had no arguments.
        ApiService apiService = RetrofitClient.getClient().create(ApiService.class);
        HashMap<String, String> map = new HashMap<>();
        map.put( "video_id", videoId);
        Call<ArrayList<CreateVideoDataModel>> call = apiService.fetchVideos( map);
        // enqueue runs the request asynchronously, so these callbacks may arrive after the view is
        // gone; only the failure path checks for that.
        call.enqueue(new Callback<ArrayList<CreateVideoDataModel>>() {

            @Override
            public void onResponse(@NonNull Call<ArrayList<CreateVideoDataModel>> call, @NonNull Response<ArrayList<CreateVideoDataModel>> response) {
                // Only 2xx responses are cached; other status codes go to analytics, are not
                // retried and leave hasVideoData unchanged.
                if (response.isSuccessful()) {
                    Log.d(logTag, "onResponse: "+response);
                    Gson gson = new Gson();
                    // serialize the first item of the response to JSON
                    String json;
                    if (response.body() != null && !response.body().isEmpty()) {
                        // Only the first element is cached.
                        Object data = response.body().get(0);
                        // A null first element is written as the JSON text null, which is a
                        // non-null String, so hasVideoData still becomes true.
                        if (data == null) {
                            JsonNull jsonNull = JsonNull.INSTANCE;
                            StringWriter writer = new StringWriter();
                            try {
                                gson.toJson(jsonNull, gson.newJsonWriter(writer));
                            } catch (IOException e) {
                                // The checked IOException is rethrown as Gson's unchecked
                                // JsonIOException.
                                throw new JsonIOException(e);
                            }
                            json = writer.toString();
                        } else {
                            // Serializing with the runtime class keeps any subclass fields; for
                            // example, a list of three models stores only the first model's JSON.
                            Class<?> type = data.getClass();
                            StringWriter writer = new StringWriter();
                            try {
                                gson.toJson(data, type, gson.newJsonWriter(writer));
                            } catch (IOException e) {
                                throw new JsonIOException(e);
                            }
                            json = writer.toString();
                        }
                    } else {
                        // A missing body or an empty list stores null, and hasVideoData becomes
                        // false below.
                        json = null;
                    }
                    // Each successful response overwrites "video_data", so when several fetches
                    // are in flight the last one to answer wins.
                    PrefsManager prefsHolder = PrefsManager.getInstance();
                    prefsHolder.editor.putString("video_data", json);
                    prefsHolder.editor.apply();
                    // Set once a successful response has cached data. Once true, the create
                    // button navigates instead of reloading.
                    hasVideoData = json != null;
                }else{
                    Bundle bundle = new Bundle();
                    // The HTTP status goes out as text under error_code_4, for example a 404 reply
                    // sends "404" in a Network_Errors event.
                    bundle.putString("error_code_4", String.valueOf(response.code()));
                    analytics.logEvent("Network_Errors",bundle);
                }
            }

            @Override
            public void onFailure(@NonNull Call<ArrayList<CreateVideoDataModel>> call, @NonNull Throwable t) {
                Log.d(logTag, "onResponse: "+t.getMessage());
                // Retries after 2000 ms through retryRunnable while the screen's view exists.
                if (getView() != null) {
                    handler.postDelayed(retryRunnable, 2000);
                }
            }
        });
    }
    /**
     * Starts false, so a create tap before any successful response starts another fetch instead of
     * navigating.
     */
    public Boolean hasVideoData = false;
    public void showPermissionDialog()
    {
        // The dialog is built on the hosting activity, so getActivity must be non-null when it is
        // shown.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        builder.setTitle("Need Permissions");
        builder.setMessage("This app needs permission to use this feature. You can grant them in app settings.");
        builder.setPositiveButton("GOTO SETTINGS", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();

                // Opens this app's details page through a package URI built from the context's
                // package name; onActivityResult ignores the result for code 101, so permission is
                // checked again only on the next tap.
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", getContext().getPackageName(), null);
                intent.setData(uri);
                startActivityForResult(intent, 101);
            }
        });
        // The negative button only cancels the dialog through CancelClickListener.
        builder.setNegativeButton("Cancel", new CancelClickListener());
        builder.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only code 109 from the create button is handled; any other code falls into the empty
        // default.
        switch (requestCode)
        {
            case 109:
            {
                // Android delivers an empty grantResults when the request is interrupted, and that
                // counts as a denial here; only the first result is checked because one permission
                // was requested.
                if(grantResults.length > 0 && grantResults[0] ==
                        PackageManager.PERMISSION_GRANTED)
                {
                    NavController controller = Navigation.findNavController(getActivity(),
                            R.id.nav_host_fragment);

                    // Same choice as the button: fetch when nothing is cached, otherwise navigate
                    // to the edit screen with an empty Bundle.
                    if(!hasVideoData)
                    {
                        loadVideoData(videoId);
                    }else{
                        controller.navigate(R.id.action_videoPlayFragment_to_videoEditFragment,
                                new Bundle());
                    }

                }else{
                    showPermissionDialog();
                }
                return;
            }
            default:
        }


    }


}
