/*
 * Shows the progress of one FFmpeg video render and, once the video exists, lets the user play or
 * share it. onCreateView reads the video id, selection length and unique string from the
 * arguments, builds a ProgressStore through ProgressStoreFactory, and starts an ExportTask only
 * when the static ProgressStore.progressLiveData is absent or belongs to another unique string.
 * The command for that task is a stored query picked by selection length, decrypted, then
 * rewritten to point at local files. ExportProgressObserver watches the shared LiveData for the
 * current view, and the static instance field points at the fragment whose view is live. Toolbar
 * navigation and the back button both cancel native FFmpeg before popping the back stack.
 */
package com.welravio.fragments;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import app.ads2.FfmpegStatisticsListener;
import app.ads2.VideoExportState;


import com.arthenica.mobileffmpeg.Config;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.welravio.MainActivity;
import com.welravio.R;
import com.welravio.app.AppController;
import com.google.gson.Gson;
import com.welravio.models.CreateVideoDataModel;

import io.netopen.hotbitmapgg.library.view.RingProgressBar;

import java.io.File;
import java.util.UUID;

import video.ExportProgressObserver;

import tasks.ExportTask;

import app.ads2.PrefsManager;
import app.ads.ProgressReporter;
import app.ads.StringCipher;

import v6.ProgressStore;
import v6.ProgressStoreFactory;

/**
 * The Play card does nothing until videoFile is non-null, and both share buttons read videoFile.
 */
public class VideoExportFragment extends Fragment {
    public final String tag = VideoExportFragment.class.getSimpleName();
    public String videoId;
    public String selectionLength;
    public String uniqueString;
    public File videoFile = null;
    public RingProgressBar progressBar;
    public ImageView watchVideoView;
    public LinearLayout downloadWrapper;
    public RelativeLayout progressWrapper;
    /**
     * Static handle to the fragment whose view currently exists; it is assigned in onCreateView
     * and cleared in onDestroyView.
     */
    public static VideoExportFragment instance;
    public MaterialCardView playVideoCard;
    public MaterialButton shareWhatsAppButton;
    public MaterialButton shareVideoButton;
    public ProgressStore viewModel;
    public FirebaseAnalytics mFirebaseAnalytics;
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }
    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View v = inflater.inflate(R.layout.fragment_video_export, container, false);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this.getContext());
        progressBar = v.findViewById(R.id.export_progress);
        watchVideoView = v.findViewById(R.id.watch_video);
        downloadWrapper = v.findViewById(R.id.download_wrapper);
        progressWrapper = v.findViewById(R.id.progress_wrapper);
        playVideoCard = v.findViewById(R.id.play_video);
        shareWhatsAppButton = v.findViewById(R.id.share_wa);
        shareVideoButton = v.findViewById(R.id.share_video);
        instance = this;

        Toolbar toolbar = v.findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_24);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancelling before popping stops the native render so it does not keep writing
                // the output after the user leaves.
                Config.nativeFFmpegCancel();
                NavController navController = Navigation.findNavController(getActivity(), R.id.nav_host_fragment);
                navController.popBackStack();
            }
        });
        // initialize
        progressBar.setProgress(0);
        // Start in the progress state, with the ring visible and the play and share controls
        // hidden.
        progressWrapper.setVisibility(View.VISIBLE);
        downloadWrapper.setVisibility(View.GONE);

        // selection_length must be a decimal integer string, because it is passed to
        // Integer.parseInt when the factory is built.
        Bundle bundle = getArguments();
        if (bundle != null) {
            this.videoId = bundle.getString("video_id");
            this.selectionLength = bundle.getString("selection_length");
            this.uniqueString = bundle.getString("unique_string");
        }
        ContextWrapper cw = new ContextWrapper(getActivity());
        File directory = cw.getDir("imageDir", Context.MODE_PRIVATE);

        playVideoCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (videoFile != null) {
                    NavController navController = Navigation.findNavController(getActivity(), R.id.nav_host_fragment);
                    Bundle bundle = new Bundle();
                    // The player destination receives the absolute path as a plain string under
                    // the key "video_path".
                    bundle.putString("video_path", videoFile.toString());
                    navController.navigate(R.id.action_videoExportFragment_to_videoPlayOfflineFragment, bundle);
                }
            }
        });


        shareWhatsAppButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The output sits in the shared Movies folder, so it can be deleted from outside
                // the app after the render finishes.
                if (!videoFile.exists()) {
                    Toast.makeText(getActivity(), "File doesn't exists, You might have removed/deleted the file from gallery", Toast.LENGTH_LONG).show();
                }
                else {
                    // The authority string must match the FileProvider declared for the app, and
                    // the read-grant flag lets the receiving app open the content URI.
                    Uri uri = FileProvider.getUriForFile(getActivity(), "com.welravio.fileprovider", videoFile);
                    Intent waIntent = new Intent();
                    // Setting a package sends the intent to that single app only, so startActivity
                    // throws ActivityNotFoundException when it is not installed; that case is
                    // caught below.
                    waIntent.setPackage("com.whatsapp");
                    waIntent.setType("video/*");
                    waIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    waIntent.setAction(Intent.ACTION_SEND);
                    waIntent.putExtra(Intent.EXTRA_STREAM, uri);
                    waIntent.putExtra(Intent.EXTRA_TEXT, "welravio");
                    try {
                        startActivity(waIntent);
                    } catch (android.content.ActivityNotFoundException ex) {
                        Toast.makeText(getActivity(), "WhatsApp not installed.", Toast.LENGTH_LONG).show();
                    }
                }
            }
        });

        shareVideoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!videoFile.exists()) {
                    Toast.makeText(getActivity(), "File doesn't exists, You might have removed/deleted the file from gallery", Toast.LENGTH_LONG).show();
                }
                else {
                    Uri uri = FileProvider.getUriForFile(getActivity(), "com.welravio.fileprovider", videoFile);
                    Intent shareIntent = new Intent();
                    shareIntent.setType("video/*");
                    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    shareIntent.setAction(Intent.ACTION_SEND);
                    shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                    shareIntent.putExtra(Intent.EXTRA_TEXT, "welravio");
                    startActivity(shareIntent);
                }
            }
        });
        // view model provider

        ProgressStoreFactory myProgressStoreFactory = new ProgressStoreFactory(this.getContext(),videoId,Integer.parseInt(selectionLength),uniqueString);
        // The provider is scoped to this fragment, so the same ProgressStore is returned across
        // configuration changes instead of building a new one.
        viewModel = new ViewModelProvider(this,
                myProgressStoreFactory).get(ProgressStore.class);
        // A different unique string means a new selection, so the stored LiveData is dropped to
        // force a new export. The same string, for example when the fragment's view is rebuilt,
        // reuses the running export and its LiveData.
        if (!ProgressStore.storedUniqueString.equals(uniqueString)) {
            ProgressStore.progressLiveData = null;
        }

        // start a new export only when no export for this selection is running
        if (ProgressStore.progressLiveData == null) {
            // Creating the LiveData and recording the unique string first marks this selection as
            // in progress for any later view of this fragment.
            ProgressStore.progressLiveData = new MutableLiveData<>();
            ProgressStore.storedUniqueString = viewModel.uniqueString;
            VideoExportState.appContext = viewModel.context;
            // The key that decrypts the stored queries comes from the AppController application
            // object.
            String key = ((AppController) VideoExportState.appContext.getApplicationContext()).decryptionKey;
            String id = viewModel.videoId;
            Log.e("Video_id", id);
            // The template data is a JSON string saved in preferences under "video_data" and
            // mapped to CreateVideoDataModel with Gson.
            VideoExportState.videoDataJson = PrefsManager.getInstance().preferences.getString("video_data", null);
            VideoExportState.videoData = new Gson().fromJson(VideoExportState.videoDataJson, CreateVideoDataModel.class);
            // This random UUID also names the output file, so each export writes a new .mp4
            // instead of overwriting an earlier one.
            VideoExportState.imageId = UUID.randomUUID().toString();
            ContextWrapper wrapper = new ContextWrapper(VideoExportState.appContext);
            File zipDir = wrapper.getDir("zipDownloadDir", Context.MODE_PRIVATE);
            File imageDir = wrapper.getDir("imageDir", Context.MODE_PRIVATE);
            // Downloaded template assets are read from zipDownloadDir/<id>/, while the user images
            // 0.jpg to 8.jpg are read from the private imageDir.
            File backgroundVideo = new File(zipDir, id + "/background_video.mp4");
            File firstImage = new File(zipDir, id + "/first.jpg");
            File blackImage = new File(zipDir, id + "/black.jpg");
            File fontDir = new File(zipDir, id);
            File image0 = new File(imageDir + "/0.jpg");
            File image1 = new File(imageDir + "/1.jpg");
            File image2 = new File(imageDir + "/2.jpg");
            File image3 = new File(imageDir + "/3.jpg");
            File image4 = new File(imageDir + "/4.jpg");
            File image5 = new File(imageDir + "/5.jpg");
            File image6 = new File(imageDir + "/6.jpg");
            File image7 = new File(imageDir + "/7.jpg");
            File image8 = new File(imageDir + "/8.jpg");
            new File(imageDir + "/9.jpg");
            File moviesDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES),
                    "welravio");
            // A failed mkdirs is only logged, and the export still goes ahead.
            moviesDir.mkdirs();
            if (!moviesDir.isDirectory()) {
                Log.e("file writer", "Directory not created");
            }
            File outputDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES),
                    "welravio");
            // For example, an imageId of "abc" gives Movies/welravio/abc.mp4 in public external
            // storage.
            File outputFile = new File(outputDir, VideoExportState.imageId + ".mp4");
            // Query 1 is the default; lengths 1 to 8 pick the matching query, so a
            // selection_length of "3" uses getQuery3, and any other value keeps query 1.
            String query = VideoExportState.videoData.getQuery1();
            Integer length = viewModel.selectionLength;
            if (length.intValue() == 1) {
                query = VideoExportState.videoData.getQuery1();
            }
            if (length.intValue() == 2) {
                query = VideoExportState.videoData.getQuery2();
            }
            if (length.intValue() == 3) {
                query = VideoExportState.videoData.getQuery3();
            }
            if (length.intValue() == 4) {
                query = VideoExportState.videoData.getQuery4();
            }
            if (length.intValue() == 5) {
                query = VideoExportState.videoData.getQuery5();
            }
            if (length.intValue() == 6) {
                query = VideoExportState.videoData.getQuery6();
            }
            if (length.intValue() == 7) {
                query = VideoExportState.videoData.getQuery7();
            }
            if (length.intValue() == 8) {
                query = VideoExportState.videoData.getQuery8();
            }
            try {
                // The selected query is decrypted with the application's key.
                query = new StringCipher().decrypt(query, key);
                Log.d("ds", "onCreate: ");
            } catch (Exception ex) {
                // on failure the query is used as stored
            }
            // replace the template placeholders with local file paths
            String command = query.replace("ffmpeg ", "").replace("background_video.mp4", backgroundVideo.toString())
                    .replace("img_0.jpg", image0.toString()).replace("img_1.jpg", image1.toString())
                    .replace("img_2.jpg", image2.toString()).replace("img_3.jpg", image3.toString())
                    .replace("img_4.jpg", image4.toString()).replace("img_5.jpg", image5.toString())
                    .replace("img_6.jpg", image6.toString()).replace("img_7.jpg", image7.toString())
                    .replace("img_8.jpg", image8.toString()).replace("first.jpg", firstImage.toString())
                    .replace("black.jpg", blackImage.toString()).replace("output1.mp4", outputFile.toString())
                    .replace("output.mp4", outputFile.toString()).replace("text=text1", "text=Akdssnfj")
                    .replace("fontfile=", "fontfile=" + fontDir + "/")
                    .replace(" -filter_complex", " -qscale:v 1 -filter_complex");
            // The reporter is keyed by the video id.
            ProgressReporter reporter = new ProgressReporter(id);
            // The task runs on the shared thread pool, so more than one AsyncTask can run at a
            // time, and it takes no varargs.
            new ExportTask(reporter, command).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
            // The statistics listener is registered only when a new export starts, so reusing a
            // running export adds no second listener.
            Config.enableStatisticsCallback(new FfmpegStatisticsListener());
        }
        // Observing with the view lifecycle owner removes the observer when this view is
        // destroyed, and a rebuilt view subscribes to the same LiveData again.
        ProgressStore.progressLiveData.observe(getViewLifecycleOwner(), new ExportProgressObserver(this));

        return v;
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // onCreateView sets it again for a new view.
        instance = null;
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With inScaled false, the resource is decoded at its stored pixel size rather than scaled
        // to the screen density.
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inScaled=false;
        Bitmap profileImage = BitmapFactory.decodeResource(getResources(), R.drawable.profile_small, opt);
        ((MainActivity) getActivity()).storeEncodedBitmap(profileImage);
        // The callback starts enabled, so it takes over the system back button while this fragment
        // is active.
        OnBackPressedCallback callback = new OnBackPressedCallback(
                true // default to enabled
        ) {
            @Override
            public void handleOnBackPressed() {
                // Back does the same as toolbar navigation: it cancels the native render, then
                // pops this destination.
                Config.nativeFFmpegCancel();
                NavController navController = Navigation.findNavController(getActivity(), R.id.nav_host_fragment);
                navController.popBackStack();
            }
        };
        // Passing the fragment as lifecycle owner makes the dispatcher remove the callback when
        // the fragment is destroyed.
        requireActivity().getOnBackPressedDispatcher().addCallback(this, callback);
    }
}
