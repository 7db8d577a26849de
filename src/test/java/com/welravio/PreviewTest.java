/*
 * Covers the preview screen reached by tapping a home thumbnail: which video the shared player
 * loads, the template data cached in preferences, pause, play and restart at the end, and the
 * retry view for an unplayable file. It also covers logged HTTP errors, retries stopped on
 * leaving, the create button's permission request and settings dialog, and the offline screen
 * playing a local file. openPreview and view are the entry points the tests share. view reads the
 * static root view that VideoPlayerActivity keeps, so it works only once a player screen has set
 * it.
 */
package com.welravio;

import static com.welravio.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.welravio.fragments.VideoPlayFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import app.ads2.PrefsManager;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;

import video.player.VideoPlayerActivity;

/** The preview player from a thumbnail, and the create button's permission paths. */
@RunWith(RobolectricTestRunner.class)
public class PreviewTest {

    @Before
    public void setUp() throws Exception {
        AppTestSupport.server();
    }

    /** Starts the app and taps the first thumbnail of the home row at position. */
    static VideoPlayFragment openPreview(MainActivity activity, int row) throws Exception {
        // The activity must already be started, and the home list must hold its three groups
        // before a row can be bound and tapped.
        waitFor(() -> HomeTest.home(activity).items.size() == 3);
        View group = HomeTest.row(HomeTest.home(activity).recyclerView, row);
        HomeTest.row(group.findViewById(R.id.recyclerView), 0).findViewById(R.id.slide_image).performClick();
        waitFor(() -> HomeTest.current(activity) instanceof VideoPlayFragment);
        return (VideoPlayFragment) HomeTest.current(activity);
    }

    static View view(int id) {
        return VideoPlayerActivity.rootView.findViewById(id);
    }

    @Test
    public void thumbnailOpensThePreviewPlayingItsVideoAndCachesTheTemplate() throws Exception {
        MainActivity activity = StartTest.start();
        VideoPlayFragment preview = openPreview(activity, 1);
        // Row 1's first thumbnail is the template with id 103, so its video ends in 103.mp4 and
        // the cached JSON below carries the same id.
        assertTrue(preview.videoUrl.endsWith("/files/videos/103.mp4"));
        SimpleExoPlayer player = VideoPlayerActivity.sharedInstance.player;
        assertEquals(preview.videoUrl, ((ExtractorMediaSource) player.mediaSource).uri.toString());
        // Player state 3 is the one the tests wait for before checking the loader and the
        // duration; the 2000 is in milliseconds, as ExoPlayer reports durations.
        waitFor(() -> player.getPlaybackState() == 3);
        assertEquals(View.GONE, view(R.id.video_loader_bar).getVisibility());
        assertEquals(2000, player.getDuration());
        waitFor(() -> preview.hasVideoData);
        String json = PrefsManager.getInstance().preferences.getString("video_data", null);
        // The cached template is checked by its text, for its id and the query3 value inside it,
        // without being parsed.
        assertTrue(json, json.contains("\"id\":\"103\"") && json.contains("query3"));
        waitFor(() -> preview.backgroundImage.getDrawable() != null);
    }

    @Test
    public void playerRestartsAtTheEndAndPausesAndPlays() throws Exception {
        MainActivity activity = StartTest.start();
        openPreview(activity, 0);
        SimpleExoPlayer player = VideoPlayerActivity.sharedInstance.player;
        waitFor(() -> player.getPlaybackState() == 3);
        // Paused for three seconds of main-looper time, the player stays in state 3 rather than
        // moving on.
        view(R.id.exo_pause).performClick();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(3, player.getPlaybackState());
        view(R.id.exo_play).performClick();
        int[] ended = {0};
        // The listener is added after play but before the looper advances, so it sees every state
        // change of the next two seconds.
        player.addListener(new PlayerEvents() {
            @Override
            public void onPlayerStateChanged(int playbackState, boolean playWhenReady) {
                if (playbackState == 4) {
                    ended[0]++;
                }
            }
        });
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        // Exactly one change to state 4 in two seconds, with state 3 after it, shows that the
        // video ended once and started over.
        assertEquals(1, ended[0]);
        assertEquals(3, player.getPlaybackState());
    }

    @Test
    public void unplayableVideoShowsRetryWhichPlaysAgain() throws Exception {
        MainActivity activity = StartTest.start();
        waitFor(() -> HomeTest.home(activity).items.size() == 3);
        java.io.File video = new java.io.File(AppTestSupport.catalog().getParentFile(), "videos/101.mp4");
        java.io.File aside = new java.io.File(video.getPath() + ".aside");
        // With the file moved aside, the server can't serve the preview's video, which brings up
        // the retry view.
        video.renameTo(aside);
        try {
            openPreview(activity, 0);
            waitFor(() -> view(R.id.retry_wrapper).getVisibility() == View.VISIBLE);
            assertEquals(View.GONE, view(R.id.video_loader_bar).getVisibility());
        } finally {
            // The file is back before the retry click, so the retry can play it; the finally block
            // restores it even when an assertion fails, for the tests that follow.
            aside.renameTo(video);
        }
        view(R.id.retry_wrapper).performClick();
        assertEquals(View.GONE, view(R.id.retry_wrapper).getVisibility());
        waitFor(() -> VideoPlayerActivity.sharedInstance.player.getPlaybackState() == 3);
    }

    @Test
    public void templateHttpErrorIsLogged() throws Exception {
        MainActivity activity = StartTest.start();
        waitFor(() -> HomeTest.home(activity).items.size() == 3);
        // The catalog is broken only after home has loaded, so only the preview's template request
        // fails, and it is logged under error_code_4.
        AppTestSupport.editCatalog(c -> null);
        VideoPlayFragment preview = openPreview(activity, 0);
        waitFor(() -> StartTest.loggedNetworkError("error_code_4", "500"));
        assertEquals(false, preview.hasVideoData);
    }

    @Test
    public void anEmptyTemplateAnswerLeavesNoVideoData() throws Exception {
        MainActivity activity = StartTest.start();
        waitFor(() -> HomeTest.home(activity).items.size() == 3);
        // Renames the template with id 101 so the preview's request finds none; video_data is
        // seeded with "{}" so that its removal to null can be seen.
        AppTestSupport.editCatalog(c -> c.replace("\"id\": \"101\"", "\"id\": \"gone\""));
        PrefsManager.getInstance().editor.putString("video_data", "{}").apply();
        VideoPlayFragment preview = openPreview(activity, 0);
        waitFor(() -> PrefsManager.getInstance().preferences.getString("video_data", null) == null);
        assertFalse(preview.hasVideoData);
    }

    @Test
    public void leavingThePreviewWhileOfflineStopsItsRetries() throws Exception {
        MainActivity activity = StartTest.start();
        waitFor(() -> HomeTest.home(activity).items.size() == 3);
        AppTestSupport.serverDown();
        VideoPlayFragment waiting = openPreview(activity, 0);
        // Offline, the preview posts retryRunnable, and going back must remove it from the
        // handler.
        waitFor(() -> waiting.handler.hasCallbacks(waiting.retryRunnable));
        activity.getOnBackPressedDispatcher().onBackPressed();
        waitFor(() -> HomeTest.current(activity) instanceof com.welravio.fragments.HomeFragment);
        assertFalse(waiting.handler.hasCallbacks(waiting.retryRunnable));

        VideoPlayFragment asking;
        // The second screen is opened and left while AppTestSupport.silentServer() is open; the
        // socket closes before the one-second wait, and no retry may be queued after that.
        try (java.net.ServerSocket silent = AppTestSupport.silentServer()) {
            asking = openPreview(activity, 0);
            activity.getOnBackPressedDispatcher().onBackPressed();
            waitFor(() -> HomeTest.current(activity) instanceof com.welravio.fragments.HomeFragment);
        }
        Thread.sleep(1000);
        waitFor(() -> true);
        assertFalse(asking.handler.hasCallbacks(asking.retryRunnable));
    }

    @Test
    public void createWithoutPermissionAsksAndADenialOnCode109OffersSettings() throws Exception {
        MainActivity activity = StartTest.start();
        VideoPlayFragment preview = openPreview(activity, 0);
        // No permission has been granted, so the click asks for READ_MEDIA_IMAGES.
        preview.createVideoButton.performClick();
        assertEquals(Manifest.permission.READ_MEDIA_IMAGES,
                shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        // Answers request 109 with -1, Android's denied result, which brings up the settings
        // dialog.
        preview.onRequestPermissionsResult(109, new String[] {Manifest.permission.READ_MEDIA_IMAGES}, new int[] {-1});
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs pending main-looper work before the started activity is read.
        ShadowLooper.idleMainLooper();
        android.content.Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("package:com.welravio", started.getDataString());
        assertEquals(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, started.getAction());
    }

    @Test
    public void createWithPermissionBeforeTheDataLoadsItAgain() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The permission is granted before the app starts, so the click below meets no permission
        // request.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        MainActivity activity = StartTest.start();
        // The server is down while the preview opens, so it has no template data; the server
        // returns before create is clicked, and that click loads the data while the screen stays
        // on the preview.
        AppTestSupport.serverDown();
        VideoPlayFragment preview = openPreview(activity, 0);
        AppTestSupport.server();
        preview.createVideoButton.performClick();
        waitFor(() -> preview.hasVideoData);
        assertTrue(HomeTest.current(activity) instanceof VideoPlayFragment);
    }

    @Test
    public void offlineScreenPlaysALocalFileAndPausesWithTheActivity() throws Exception {
        MainActivity activity = StartTest.start();
        java.io.File video = new java.io.File(activity.getFilesDir(), "exported.mp4");
        // Copies a stub video into app storage, then opens the offline screen with its path as the
        // video_path argument.
        java.nio.file.Files.copy(new java.io.File("stubs/data/videos/104.mp4").toPath(), video.toPath());
        android.os.Bundle arguments = new android.os.Bundle();
        arguments.putString("video_path", video.getPath());
        androidx.navigation.Navigation.findNavController(activity, R.id.nav_host_fragment)
                .navigate(R.id.videoPlayOfflineFragment, arguments);
        waitFor(() -> HomeTest.current(activity) instanceof com.welravio.fragments.VideoPlayOfflineFragment);
        SimpleExoPlayer player = VideoPlayerActivity.sharedInstance.player;
        assertEquals(video.getPath(), ((ExtractorMediaSource) player.mediaSource).uri.getPath());
        waitFor(() -> player.getPlaybackState() == 3);
        boolean[] playing = {true};
        player.addListener(new PlayerEvents() {
            @Override
            public void onPlayerStateChanged(int playbackState, boolean playWhenReady) {
                // Records playWhenReady from each state change, so a pause shows up as false.
                playing[0] = playWhenReady;
            }
        });
        // onPause is called on the fragment directly, not through the activity's lifecycle.
        HomeTest.current(activity).onPause();
        assertEquals(false, playing[0]);
    }

    /** A listener that ignores every event but the ones a test overrides. */
    static class PlayerEvents implements Player.EventListener {
        public void onTimelineChanged(Timeline timeline, int reason) { }
        public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) { }
        public void onLoadingChanged(boolean isLoading) { }
        public void onPlayerStateChanged(int playbackState, boolean playWhenReady) { }
        public void onPositionDiscontinuity(int reason) { }
        public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) { }
        public void onRepeatModeChanged(int repeatMode) { }
        public void onPlayerError(ExoPlaybackException error) { }
        public void onPlaybackParametersChanged(PlaybackParameters parameters) { }
        public void onSeekProcessed() { }
    }
}
