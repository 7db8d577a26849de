/*
 * Drives the app from start through the edit screen to the export screen, lets the render run, and
 * checks the progress reports, the written file, its copy in the media store, the share and play
 * actions, and what leaving mid-render does. Each test calls export(), which picks images on a
 * home row's edit screen and subscribes to ProgressStore.progressLiveData. That observer fills
 * progress and done, which the tests then read. probe() runs the host's ffprobe on a file, so the
 * video's real stream can be compared with the expected size.
 */
package com.welravio;

import static com.welravio.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import com.welravio.fragments.VideoEditFragment;
import com.welravio.fragments.VideoExportFragment;
import com.welravio.fragments.VideoPlayOfflineFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import v6.ProgressStore;

/** FFmpeg renders the picked images into a video, which is shared and played. */
@RunWith(RobolectricTestRunner.class)
public class ExportTest {
    /**
     * Used only for its setUp and tearDown; EditTest's static helpers are called on the class
     * itself.
     */
    private final EditTest edit = new EditTest();
    /**
     * Every progress value the observer sees, in arrival order, so the last entry is the latest
     * report.
     */
    private final List<String> progress = new ArrayList<>();
    /**
     * The image_id of each report whose progress is "101", the value these tests treat as
     * finished.
     */
    private final List<String> done = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // EditTest's setup runs first; its media store is the one the first test reads back
        // through EditTest.media.
        edit.setUp();
        // As on a device, the public Movies folder lies in the external storage that the file provider shares
        ShadowEnvironment.setExternalStorageDirectory(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES).getParentFile().toPath());
    }

    @After
    public void tearDown() {
        edit.tearDown();
    }

    /** From the start through edit (home row `row`, all its images picked) to the export screen. */
    VideoExportFragment export(MainActivity activity, int row) throws Exception {
        VideoEditFragment editScreen = EditTest.openEdit(activity, row);
        // Hands the edit screen a pick result directly, with its own request code and as many
        // images as it allows, which moves it on to export.
        editScreen.onActivityResult(editScreen.REQUEST_CODE_CHOOSE, Activity.RESULT_OK, EditTest.pick(editScreen.maxSelectable));
        waitFor(() -> HomeTest.current(activity) instanceof VideoExportFragment);
        VideoExportFragment export = (VideoExportFragment) HomeTest.current(activity);
        // Registered only once the export screen shows; LiveData hands a new forever-observer the
        // latest value at once, if one is set, and then every later one.
        ProgressStore.progressLiveData.observeForever(map -> {
            progress.add(map.get("progress"));
            if (map.get("progress").equals("101")) {
                done.add(map.get("image_id"));
            }
        });
        return export;
    }

    static String probe(File video) throws Exception {
        // Asks ffprobe for each stream's type, width and height as bare CSV, so a 360 by 640 video
        // stream reads as "video,360,640".
        Process ffprobe = new ProcessBuilder("ffprobe", "-v", "error", "-show_entries", "stream=codec_type,width,height",
                "-of", "csv=p=0", video.getPath()).redirectErrorStream(true).start();
        // Only the first output line is read, and stderr is merged into it, so a missing or broken
        // file gives ffprobe's error line rather than the expected stream.
        try (BufferedReader out = new BufferedReader(new InputStreamReader(ffprobe.getInputStream()))) {
            return out.readLine();
        }
    }

    @Test
    public void exportRendersThePickedImagesAndShowsTheDownloadView() throws Exception {
        MainActivity activity = StartTest.start();
        VideoExportFragment export = export(activity, 1);
        waitFor(() -> export.downloadWrapper.getVisibility() == View.VISIBLE, 90);
        assertEquals(View.GONE, export.progressWrapper.getVisibility());
        // Some report other than the final "101" must be above zero; the equals check comes first,
        // so "101" never reaches parseInt.
        assertTrue(progress.toString(), progress.stream().anyMatch(p -> !p.equals("101") && Integer.parseInt(p) > 0));
        assertEquals("101", progress.get(progress.size() - 1));
        assertTrue(export.videoFile.getPath(), export.videoFile.getParentFile().getPath().endsWith("Movies/welravio"));
        assertEquals("video,360,640", probe(export.videoFile));
        // The media store's highest id is the entry inserted last, the exported video's copy;
        // equal lengths show that it holds the whole file.
        File copy = EditTest.media.files.lastEntry().getValue();
        assertEquals(export.videoFile.length(), copy.length());
    }

    @Test
    public void shareIntentsGoThroughTheFileProviderAndThePlayCardOpensTheVideo() throws Exception {
        MainActivity activity = StartTest.start();
        VideoExportFragment export = export(activity, 0);
        waitFor(() -> export.downloadWrapper.getVisibility() == View.VISIBLE, 90);
        // With activity checks on, Robolectric fails any start that no installed activity
        // resolves, which is what the first click runs into.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        export.shareWhatsAppButton.performClick();
        assertEquals("WhatsApp not installed.", ShadowToast.getTextOfLatestToast());

        ResolveInfo whatsApp = new ResolveInfo();
        whatsApp.activityInfo = new ActivityInfo();
        whatsApp.activityInfo.packageName = "com.whatsapp";
        whatsApp.activityInfo.name = "com.whatsapp.ContactPicker";
        // Registers a resolver for a send intent with this package and type; after this, the
        // second click starts an activity.
        Intent send = new Intent(Intent.ACTION_SEND).setPackage("com.whatsapp").setType("video/*");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(send, whatsApp);
        export.shareWhatsAppButton.performClick();
        Intent shared = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Uri stream = shared.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.welravio.fileprovider", stream.getAuthority());
        assertTrue(stream.getPath().endsWith(export.videoFile.getName()));

        export.playVideoCard.performClick();
        waitFor(() -> HomeTest.current(activity) instanceof VideoPlayOfflineFragment);
        assertEquals(export.videoFile.getPath(), HomeTest.current(activity).getArguments().getString("video_path"));
    }

    @Test
    public void missingFileGivesAToastAndBackCancelsFFmpegAndReturnsToEdit() throws Exception {
        MainActivity activity = StartTest.start();
        VideoExportFragment export = export(activity, 0);
        // Points the screen at a file that was never written, so sharing takes the missing-file
        // path.
        export.videoFile = new File(activity.getCacheDir(), "gone.mp4");
        export.shareVideoButton.performClick();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("File doesn't exists"));
        // Read before going back, as the image id of the render that back cancels.
        String cancelled = app.ads2.VideoExportState.imageId;
        activity.getOnBackPressedDispatcher().onBackPressed();
        waitFor(() -> HomeTest.current(activity) instanceof VideoEditFragment);
        // Leaves the render time in which it would otherwise report its finish, so the checks
        // below can see that it didn't.
        Thread.sleep(4000);
        waitFor(() -> true);
        assertTrue(HomeTest.current(activity) instanceof VideoEditFragment);
        assertFalse(done.contains(cancelled));
        // Whether or not a file exists at that path, it must not probe as the finished 360 by 640
        // video; a missing file gives an error line instead.
        File cancelledVideo = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), "welravio/" + cancelled + ".mp4");
        assertNotEquals("video,360,640", probe(cancelledVideo));
    }
}
