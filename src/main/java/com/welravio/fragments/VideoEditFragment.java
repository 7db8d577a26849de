/*
 * Lets the user pick photos for a video template while the template's zip is fetched, unpacked and
 * prepared for export. onCreateView reads the template from preferences, configures and opens the
 * photo picker, then calls downloadZip. If the zip is already saved, downloadZip unpacks it at
 * once; otherwise it queues a download, and on completion downloadTask calls downloadZip again to
 * unpack the saved file. The picker result sets resultState and a finished unzip sets readyState,
 * and whichever of the two comes second navigates to export with the template id, selection count
 * and uniqueString. Apply navigates once the extracted folder is renamed and shows the progress
 * dialog before that. After onDestroy, the destroyed flag blocks every navigation.
 */
package com.welravio.fragments;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.browse.VideoEditImageAdapter;

import com.google.gson.Gson;
import com.safedk.android.utils.Logger;
import com.welravio.MainActivity;
import com.welravio.R;
import com.welravio.app.AppController;
import com.welravio.models.CreateVideoDataModel;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.SelectionSpec;
import com.zhihu.matisse.ui.MatisseActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import com.downloader.OnDownloadListener;
import com.downloader.OnProgressListener;
import com.downloader.core.Core;
import com.downloader.internal.DownloadRequestQueue;
import com.downloader.internal.DownloadRunnable;
import com.downloader.request.DownloadRequest;
import com.downloader.request.DownloadRequestBuilder;

import app.ads2.PrefsManager;

import video.DismissClickListener;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.UUID;

import net.lingala.zip4j.ZipFile;
import net.lingala.zip4j.exception.ZipException;
import net.lingala.zip4j.progress.ProgressMonitor;
import net.lingala.zip4j.util.InternalZipConstants;

public class VideoEditFragment extends Fragment {
    /**
     * Raw template JSON read from preferences under video_data; videoData is parsed from it in
     * onCreateView.
     */
    public String videoDataJson;
    public CreateVideoDataModel videoData;
    public TextView applyButton;
    public ImageView thumbnailView;
    public ProgressDialog progressDialog;
    /**
     * Static, so it is shared across instances; each onCreateView replaces it with a new random
     * UUID that export receives as unique_string.
     */
    public static String uniqueString;
    public final String TAG = VideoEditFragment.class.getSimpleName();
    public final int REQUEST_CODE_CHOOSE = 1;
    /**
     * Highest query index, from 1 to 8, whose text is non-empty; -1 until such a query is found,
     * and the picker refuses to open while it is below one.
     */
    public int maxSelectable = -1;
    /**
     * Indexes of the non-empty queries as strings, handed to the picker spec as its filters.
     */
    public final ArrayList<String> queries = new ArrayList<>();
    /**
     * Every picker result is appended here and shown by adapter; its size becomes
     * selection_length.
     */
    public final ArrayList<Uri> selectedUris = new ArrayList<>();
    /**
     * Holds only the latest OK picker result and is replaced each time.
     */
    public ArrayList<Uri> selectedItems = new ArrayList<>();
    public RecyclerView recyclerView;
    public VideoEditImageAdapter adapter;
    /**
     * -1 before any unzip, 2 right after unzipFile extracts, then 1 once downloadZip has also
     * renamed the extracted folder; apply navigates only at 1.
     */
    public int downloadState = -1;
    public String zipFolderName = "";
    /**
     * Set to 1 when extraction finishes; onActivityResult navigates at once only when it is 1.
     */
    public int readyState = -1;
    /**
     * Set to 1 when the picker returns OK; unzipFile navigates by itself only when it is 1.
     */
    public int resultState = -1;
    /**
     * Set by onDestroy; each navigation checks it, so a download completion or picker result that
     * arrives later does not navigate.
     */
    public boolean destroyed = false;
    /**
     * Bound to the thread that created the fragment; download completion posts downloadTask here.
     */
    public final Handler uiHandler = new Handler();

    /**
     * Private app directory that holds the downloaded zips and their extracted folders; null when
     * getDir fails, which makes downloadZip stop.
     */
    public File zipDir = null;

    public VideoEditFragment() {
        // Required empty public constructor
    }

    /**
     * Created once per fragment and posted after each finished download; when it runs it calls
     * downloadZip again, which now finds the saved zip.
     */
    public final DownloadTask downloadTask = new DownloadTask(this);


    /**
     * Ensures the zip for id ends up extracted under zipDir in a folder named id. An existing
     * id.zip is unzipped and renamed at once; otherwise a download is queued, and its completion
     * repeats this call so the cached path runs. Returns with no effect when the private directory
     * cannot be obtained.
     */
    public void downloadZip(String url, String id) {

        ContextWrapper cw = new ContextWrapper(getActivity());
        try {
            zipDir = cw.getDir("zipDownloadDir", Context.MODE_PRIVATE);
        } catch(Exception ignored) {
            zipDir = null;
        }

        if (zipDir == null) return;

        // Folder name the rename expects extraction to produce: the url's last segment with every
        // ".zip" removed, so a url ending in /beach.zip gives beach.
        zipFolderName = url.substring(url.lastIndexOf('/') + 1).replace(".zip", "");

        // The download writes to zipDir/id.zip, so on the second pass this check takes the unzip
        // path.
        if (new File(zipDir.toString(), id + ".zip").exists()) {
            try {
                // An IOException is printed and leaves downloadState as it was, so apply keeps
                // showing the progress dialog.
                unzipFile(new File(zipDir.toString() + "/" + id + ".zip"), new File(zipDir.toString()));
            } catch (IOException e) {
                e.printStackTrace();
                return;
            }
            // The extracted folder is renamed to the id before downloadState becomes 1, so apply
            // navigates only after the files are under the id folder.
            File zipFile = new File(zipDir, zipFolderName);
            zipFile.renameTo(new File(zipDir, id.toString()));
            downloadState = 1;
            return;
        }

        // Saves into zipDir as id + ".zip", the exact name the cache check above looks for.
        DownloadRequestBuilder request = new DownloadRequestBuilder(url, zipDir.toString(), id + ".zip");
        DownloadRequest downloadRequest = new DownloadRequest(request);
        // Progress moves the dialog; a finished download is unpacked by downloadTask from the cached zip.
        downloadRequest.onProgressListener = new OnProgressListener() {
            @Override
            public void onProgress(long currentBytes, long totalBytes) {
                // The check prevents division by zero when the total is reported as zero; 512 of
                // 2048 bytes sets the 0 to 100 bar to 25.
                if (totalBytes > 0) progressDialog.setProgress((int) (currentBytes * 100 / totalBytes));
            }
        };
        downloadRequest.onDownloadListener = new OnDownloadListener() {
            @Override
            public void onDownloadComplete() {
                // Posted instead of unzipped here, so the extraction and any navigation run on
                // uiHandler's thread.
                uiHandler.post(downloadTask);
            }

            @Override
            public void onError(Exception error) {
            }
        };

        // The download id is derived from the url, the target directory and the file name
        String separator = File.separator;
        String key = new StringBuilder().append(downloadRequest.url).append(separator).append(downloadRequest.dirPath)
                .append(separator).append(downloadRequest.fileName).toString();
        byte[] hash;
        try {
            // Every Java platform must support MD5 and UTF-8, so the two wrapped exceptions are
            // not expected in practice.
            hash = MessageDigest.getInstance("MD5").digest(key.getBytes("UTF-8"));
        } catch (NoSuchAlgorithmException ex) {
            throw new RuntimeException("NoSuchAlgorithmException", ex);
        } catch (UnsupportedEncodingException ex) {
            throw new RuntimeException("UnsupportedEncodingException", ex);
        }
        // Hex-encodes the 16-byte digest into 32 characters; each byte is masked to 0..255 and
        // padded to two digits, so -1 becomes ff and 10 becomes 0a.
        StringBuilder hex = new StringBuilder(hash.length * 2);
        for (byte value : hash) {
            int unsigned = value & 0xff;
            if (unsigned < 16) {
                hex.append("0");
            }
            hex.append(Integer.toHexString(unsigned));
        }
        // The id is the String hashCode of that hex text, so the same url, directory and file name
        // always give the same int id.
        downloadRequest.downloadId = hex.toString().hashCode();

        // Lazily create the shared download queue
        if (DownloadRequestQueue.instance == null) {
            // A second check under the lock ensures that two threads passing the first check
            // together create only one queue.
            synchronized (DownloadRequestQueue.class) {
                if (DownloadRequestQueue.instance == null) {
                    DownloadRequestQueue.instance = new DownloadRequestQueue();
                }
            }
        }
        DownloadRequestQueue queue = DownloadRequestQueue.instance;
        // The request is registered in the queue's map under downloadId and given the next
        // sequence number before DownloadRunnable is submitted to the network executor.
        queue.currentRequestMap.put(downloadRequest.downloadId, downloadRequest);
        downloadRequest.status = 1;
        downloadRequest.sequenceNumber = queue.sequenceGenerator.incrementAndGet();
        Core.getInstance().executorSupplier.networkExecutor.submit(new DownloadRunnable(downloadRequest));
    }

    /**
     * Extracts file into dst with the application's zip password and UTF-8 entry names, then marks
     * the template ready, and navigates to export if the picker has already returned. Does nothing
     * without a context; validation and extraction failures come out as ZipException, and other
     * exception types are wrapped in one.
     */
    public void unzipFile(File file, File dst) throws IOException {
        if (getContext() == null) return;
        char[] password = ((AppController) getContext().getApplicationContext()).zipPassword.toCharArray();
        Charset fileNameCharset = InternalZipConstants.CHARSET_UTF_8;
        String output = dst.toString();
        // A blank path fails; an existing path must be a directory, and a missing one is created
        // along with its parents.
        boolean valid = output != null && output.trim().length() > 0;
        if (!valid) {
            throw new ZipException("output path is null or invalid");
        } else {
            File outFile = new File(output);
            if (outFile.exists()) {
                if (!outFile.isDirectory()) {
                    throw new ZipException("output directory is not valid");
                }
            } else if (!outFile.mkdirs()) {
                throw new ZipException("Cannot create output directories");
            }

            // Only an input file that exists but cannot be read is rejected here.
            if (file.exists()) {
                if (!file.canRead()) {
                    throw new ZipException("no read access for the input zip file");
                }
            }
            ZipFile zipFile = new ZipFile(file, password);
            zipFile.setCharset(fileNameCharset);
            if (zipFile.getProgressMonitor().getState() == ProgressMonitor.State.BUSY) {
                throw new ZipException("invalid operation - Zip4j is in busy state");
            }
            try {
                zipFile.extractAll(output);
            } catch (ZipException zipException) {
                throw zipException;
            } catch (Exception exception) {
                throw new ZipException(exception);
            }
            Log.e(TAG, "unLoadZip: jordan");
            // downloadState stays 2 only until downloadZip sets it to 1 after the rename;
            // readyState 1 lets a later picker result navigate.
            downloadState = 2;
            readyState = 1;
            // Here the picker result came first, so this is the second event; it navigates and
            // closes the dialog that the result showed.
            if (!destroyed && resultState == 1) {
                NavController navController = Navigation.findNavController(getActivity(), R.id.nav_host_fragment);
                Bundle bundle = new Bundle();
                bundle.putString("video_id", videoData.getId());
                bundle.putString("selection_length", String.valueOf(selectedUris.size()));
                bundle.putString("unique_string", uniqueString);
                navController.navigate(R.id.action_videoEditFragment_to_videoExportFragment, bundle);
                progressDialog.dismiss();
                ((MainActivity) getActivity()).maybeShowAd();
            }
        }
    }

    /**
     * The flags are reset first, the picker is launched before downloadZip, and selectedUris is
     * cleared before the adapter is built on it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_video_edit, container, false);
        // Reset because a new view may be created after an earlier onDestroy set it, or after the
        // picker result and the unzip of an earlier view, which would move on to export at once.
        destroyed = false;
        resultState = -1;
        readyState = -1;
        Toolbar toolbar = view.findViewById(R.id.toolbar);
        thumbnailView = view.findViewById(R.id.video_thumbnail);

        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_24);
        toolbar.setNavigationOnClickListener(v -> {
            // Handle navigation icon press
            if (!destroyed)
                Navigation.findNavController(getActivity(), R.id.nav_host_fragment).popBackStack();
        });

        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inScaled = false; // don't scale according to device density
        // Decoded at the resource's own pixel size and passed to MainActivity.storeEncodedBitmap.
        Bitmap image = BitmapFactory.decodeResource(this.getResources(), R.drawable.profile_middle, opts);
        ((MainActivity) getActivity()).storeEncodedBitmap(image);

        // Horizontal 0 to 100 bar that back cannot dismiss; its Cancel button gets a
        // DismissClickListener built with this fragment.
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setTitle("Downloading Template");
        progressDialog.setMessage("Please wait...");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setMax(100);
        progressDialog.setCancelable(false);
        progressDialog.setButton(ProgressDialog.BUTTON_NEGATIVE,
                "Cancel", new DismissClickListener(this));

        uniqueString = UUID.randomUUID().toString();
        applyButton = view.findViewById(R.id.button_apply);
        // Precondition: preferences hold the template JSON under video_data, since the steps below
        // read videoData's fields directly.
        videoDataJson = PrefsManager.getInstance().preferences.getString("video_data", null);
        videoData = new Gson().fromJson(videoDataJson, CreateVideoDataModel.class);
        applyButton.setOnClickListener(v -> {
            // Before the folder is renamed, a tap only shows the dialog; if no picker result has
            // arrived, unzipFile will not navigate later either.
            if (downloadState == 1) {
                if (!destroyed) {
                    NavController navController = Navigation.findNavController(getActivity(), R.id.nav_host_fragment);
                    Bundle bundle = new Bundle();
                    bundle.putString("video_id", videoData.getId());
                    bundle.putString("selection_length", String.valueOf(selectedUris.size()));
                    bundle.putString("unique_string", uniqueString);
                    navController.navigate(R.id.action_videoEditFragment_to_videoExportFragment, bundle);
                    progressDialog.dismiss();
                    ((MainActivity) getActivity()).maybeShowAd();
                }
            } else
                progressDialog.show();
        });

        // queries lists the indexes of the non-empty queries, and maxSelectable ends at the
        // highest one; with only query1 and query3 set, queries is ["1", "3"] and maxSelectable is
        // 3. It is cleared first, as an earlier view may have filled it.
        queries.clear();
        if (!videoData.getQuery1().equals("")) {
            queries.add("1");
            maxSelectable = 1;
        }
        if (!videoData.getQuery2().equals("")) {
            queries.add("2");
            maxSelectable = 2;
        }
        if (!videoData.getQuery3().equals("")) {
            queries.add("3");
            maxSelectable = 3;
        }
        if (!videoData.getQuery4().equals("")) {
            queries.add("4");
            maxSelectable = 4;
        }
        if (!videoData.getQuery5().equals("")) {
            queries.add("5");
            maxSelectable = 5;
        }
        if (!videoData.getQuery6().equals("")) {
            queries.add("6");
            maxSelectable = 6;
        }
        if (!videoData.getQuery7().equals("")) {
            queries.add("7");
            maxSelectable = 7;
        }
        if (!videoData.getQuery8().equals("")) {
            queries.add("8");
            maxSelectable = 8;
        }

        PrefsManager prefsX = PrefsManager.getInstance();
        prefsX.editor.putString("aspectX", videoData.getImageWidth().toString());
        prefsX.editor.apply();
        PrefsManager prefsY = PrefsManager.getInstance();
        prefsY.editor.putString("aspectY", videoData.getImageHeight().toString());
        prefsY.editor.apply();

        // Reset and configure the shared picker selection spec, then open the picker
        FragmentActivity activity = getActivity();
        Reference<FragmentActivity> activityRef = new WeakReference<>(activity);
        Reference<Fragment> fragmentRef = new WeakReference<>(this);
        EnumSet<MimeType> mimeTypes = EnumSet.of(MimeType.JPEG, MimeType.PNG, MimeType.GIF, MimeType.BMP, MimeType.WEBP);
        // The spec is one shared instance, so every field is first set to a default before several
        // are overwritten for this screen; otherwise values from an earlier picker use would
        // remain.
        SelectionSpec spec = SelectionSpec.InstanceHolder.INSTANCE;
        spec.showSingleMediaType = false;
        spec.themeId = R.style.Matisse_Zhihu;
        spec.maxSelectable = 1;
        spec.filters = null;
        spec.spanCount = 3;
        spec.gridExpectedSize = 0;
        spec.thumbnailScale = 0.5F;
        spec.imageEngine = new GlideEngine();
        spec.hasInited = true;
        spec.originalMaxSize = Integer.MAX_VALUE;
        spec.showPreview = true;
        spec.mimeTypeSet = mimeTypes;
        spec.mediaTypeExclusive = true;
        spec.orientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
        spec.countable = true;
        // Precondition: at least one non-empty query; while maxSelectable is below one this throws
        // and no view is returned.
        int max = maxSelectable;
        if (max < 1) {
            throw new IllegalArgumentException("maxSelectable must be greater than or equal to one");
        }
        spec.maxSelectable = max;
        // The picker allows up to maxSelectable choices and receives the query indexes as its
        // filters.
        spec.filters = queries;
        spec.gridExpectedSize = getResources().getDimensionPixelSize(R.dimen.matisse_grid);
        spec.orientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
        spec.thumbnailScale = 0.85F;
        spec.imageEngine = new GlideEngine();
        spec.showPreview = false;
        spec.showSingleMediaType = true;
        spec.themeId = R.style.Matisse_Editr;
        // fragmentRef refers to this live fragment, so the picker starts from the fragment and its
        // result arrives in onActivityResult below; the activity branch is only a fallback.
        Activity pickerActivity = activityRef.get();
        if (pickerActivity != null) {
            Intent intent = new Intent(pickerActivity, MatisseActivity.class);
            Fragment fragment = fragmentRef.get();
            if (fragment != null) {
                launchFromFragment(fragment, intent, REQUEST_CODE_CHOOSE);
            } else {
                launchFromActivity(pickerActivity, intent, REQUEST_CODE_CHOOSE);
            }
        }

        // Cleared before the adapter wraps selectedUris, so a recreated view starts with no
        // images.
        selectedUris.clear();
        selectedItems.clear();
        setupImage();
        // Called after the picker is launched, so the download runs while the user picks; a saved
        // zip is unpacked right here instead.
        downloadZip(videoData.getZip(), videoData.getId());
        recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        adapter = new VideoEditImageAdapter(this.getActivity(), selectedUris);
        recyclerView.setAdapter(adapter);
        recyclerView.setNestedScrollingEnabled(true);
        return view;
    }

    /**
     * Logs a line, then starts intent from activity with requestCode; a null intent is ignored.
     * Results then go to the activity, not to this fragment.
     */
    public static void launchFromActivity(Activity activity, Intent intent, int requestCode) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivityForResult(Landroid/content/Intent;I)V");
        if (intent == null) {
            return;
        }
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Same as launchFromActivity but starts from fragment, so that fragment's onActivityResult
     * receives the result.
     */
    public static void launchFromFragment(Fragment fragment, Intent intent, int requestCode) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivityForResult(Landroid/content/Intent;I)V");
        if (intent == null) {
            return;
        }
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        destroyed = true;
    }

    /**
     * Loads the template's thumbnail url into thumbnailView with Glide and a cross-fade; skipped
     * when the fragment has no context.
     */
    private void setupImage() {
        if (getContext() != null) {
            com.bumptech.glide.RequestManager requests = Glide.with(getContext());
            com.bumptech.glide.RequestBuilder<android.graphics.drawable.Drawable> request = requests.asDrawable();
            request = request.load(videoData.getThumbnailUrl());
            request.transition(DrawableTransitionOptions.withCrossFade());
            request.into(thumbnailView);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == Activity.RESULT_OK) {

            selectedItems = data.getParcelableArrayListExtra("extra_result_selection");

            ContextWrapper cw = new ContextWrapper(getActivity());
            File directory = cw.getDir("imageDir", Context.MODE_PRIVATE);
            // Each choice's cropped copy, named after the last segment of its Uri, is renamed to
            // its position: for a second item whose Uri ends in /42, 42_cropped.jpg becomes 1.jpg.
            // Missing files are skipped.
            for (int i = 0; i < selectedItems.size(); i++) {
                if (directory.exists()) {
                    String filePath = selectedItems.get(i).toString();
                    filePath = filePath.substring(filePath.lastIndexOf('/') + 1);
                    File originalFile = new File(directory, filePath + "_cropped.jpg");
                    File newFile = new File(directory, String.valueOf(i) + ".jpg");
                    if (originalFile.exists()) originalFile.renameTo(newFile);
                }
            }

            // Appended rather than replaced, so selection_length counts every result since the
            // view was created.
            selectedUris.addAll(selectedItems);
            adapter.notifyDataSetChanged();

            Log.d(TAG, "onActivityResult: " + selectedItems);
            resultState = 1;
            // The unzip finished first, so this result is the second event and navigates;
            // otherwise the dialog stays until unzipFile finishes and sees resultState 1.
            if (readyState == 1) {
                if (!destroyed) {
                    NavController navController = Navigation.findNavController(getActivity(), R.id.nav_host_fragment);
                    Bundle bundle = new Bundle();
                    bundle.putString("video_id", videoData.getId());
                    bundle.putString("selection_length", String.valueOf(selectedUris.size()));
                    bundle.putString("unique_string", uniqueString);
                    navController.navigate(R.id.action_videoEditFragment_to_videoExportFragment, bundle);
                    ((MainActivity) getActivity()).maybeShowAd();
                }
                Log.e("JORDAN", "onProgress: 1");
            } else {
                progressDialog.show();
            }
        }

        // Backing out of the picker without choosing also closes this screen.
        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == Activity.RESULT_CANCELED) {
            if (!destroyed)
                Navigation.findNavController(getActivity(), R.id.nav_host_fragment).popBackStack();
        }
    }
}
