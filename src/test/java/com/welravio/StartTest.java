/*
 * Checks what happens as MainActivity starts: the application and navigation it sets up, the
 * update check's dialog for each answer, logged HTTP errors, update retries stopped when the
 * activity is destroyed, and the dialog for a rooted device. The other tests share start and
 * loggedNetworkError. updateDialogs counts every showing AlertDialog, the root check's included,
 * so tests compare counts against a baseline taken after start rather than against zero.
 */
package com.welravio;

import static com.welravio.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import androidx.appcompat.app.AlertDialog;
import androidx.navigation.Navigation;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.welravio.app.AppController;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;

import app.ads2.PrefsManager;

/** The app's start, its update check and its root check. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() throws Exception {
        AppTestSupport.server();
    }

    static long updateDialogs() {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        // Counts the dialogs shown so far that are AlertDialogs and are still showing.
        return dialogs.stream().filter(d -> d instanceof AlertDialog && d.isShowing()).count();
    }

    @Test
    public void startOpensHomeThroughAppController() throws Exception {
        // setup drives the activity through create, start and resume, so the app's startup work
        // has run by the next line.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(RuntimeEnvironment.getApplication() instanceof AppController);
        assertNotNull(PrefsManager.getInstance().preferences);
        assertNotNull(AppController.mediaCache);
        assertEquals(R.id.homeFragment,
                Navigation.findNavController(activity, R.id.nav_host_fragment).getCurrentDestination().getId());
    }

    static MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    static boolean loggedNetworkError(String key, String value) {
        FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication());
        // eventNames and eventParams are read as parallel lists, with index i pairing an event
        // name with its parameters; a match needs a Network_Errors event whose key holds value,
        // such as error_code_1 with "500".
        for (int i = 0; i < analytics.eventNames.size(); i++) {
            if (analytics.eventNames.get(i).equals("Network_Errors")
                    && value.equals(analytics.eventParams.get(i).getString(key))) {
                return true;
            }
        }
        return false;
    }

    /** Starts with the server down, so the root check's dialog is counted before any update answer. */
    static long startThenServerUp(String update) throws Exception {
        AppTestSupport.serverDown();
        MainActivity activity = start();
        long before = updateDialogs();
        // Offline, the update check posts retryTask; the server comes back with the edited update
        // value before the main looper is advanced two seconds to run it.
        waitFor(() -> activity.handler.hasCallbacks(activity.retryTask));
        AppTestSupport.server();
        AppTestSupport.editCatalog(c -> c.replace("\"update\": \"0\"", "\"update\": \"" + update + "\""));
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        waitFor(() -> HomeTest.home(activity).items.size() == 3);
        return before;
    }

    @Test
    public void updateOneAfterARetryShowsTheNonCancelableDialog() throws Exception {
        long before = startThenServerUp("1");
        waitFor(() -> updateDialogs() == before + 1);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Back on a non-cancelable dialog leaves it showing.
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
    }

    @Test
    public void updateZeroShowsNoDialog() throws Exception {
        long before = startThenServerUp("0");
        // Leaves time for a late update answer before the count is checked.
        Thread.sleep(300);
        waitFor(() -> true);
        assertEquals(before, updateDialogs());
    }

    @Test
    public void anEmptyUpdateAnswerShowsNoDialog() throws Exception {
        // Removes the update line, its leading space, comma and newline included, so the answer
        // has no update field at all.
        AppTestSupport.editCatalog(c -> c.replace(" \"update\": \"0\",\n", ""));
        long before = updateDialogs();
        MainActivity activity = start();
        // Any dialog that start has already shown, such as the root check's, is counted here and
        // added to the baseline.
        long rootDialogs = updateDialogs() - before;
        waitFor(() -> HomeTest.home(activity).items.size() == 3);
        Thread.sleep(300);
        waitFor(() -> true);
        assertEquals(before + rootDialogs, updateDialogs());
    }

    @Test
    public void updateHttpErrorIsLogged() throws Exception {
        AppTestSupport.editCatalog(c -> null);
        start();
        waitFor(() -> loggedNetworkError("error_code_1", "500"));
    }

    @Test
    public void leavingWhileOfflineStopsTheUpdateRetries() throws Exception {
        AppTestSupport.serverDown();
        ActivityController<MainActivity> waiting = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity retrying = waiting.get();
        waitFor(() -> retrying.handler.hasCallbacks(retrying.retryTask));
        // Destroying the activity must remove the posted retryTask.
        waiting.destroy();
        assertFalse(retrying.handler.hasCallbacks(retrying.retryTask));

        MainActivity asking;
        // Started and destroyed while the silent server is open; after it closes and a second
        // passes, no retry may be queued.
        try (java.net.ServerSocket silent = AppTestSupport.silentServer()) {
            ActivityController<MainActivity> leaving = Robolectric.buildActivity(MainActivity.class).setup();
            asking = leaving.get();
            leaving.destroy();
        }
        Thread.sleep(1000);
        waitFor(() -> true);
        assertFalse(asking.handler.hasCallbacks(asking.retryTask));
    }

    @Test
    public void rootedDeviceGetsTheDialog() throws Exception {
        org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .installPackage(packageInfo("com.topjohnwu.magisk"));
        MainActivity activity = start();
        // With that package installed, start shows at least one AlertDialog.
        assertTrue(updateDialogs() >= 1);
    }

    static android.content.pm.PackageInfo packageInfo(String name) {
        // Sets the name on both the PackageInfo and its ApplicationInfo before the package manager
        // installs it.
        android.content.pm.PackageInfo info = new android.content.pm.PackageInfo();
        info.packageName = name;
        info.applicationInfo = new android.content.pm.ApplicationInfo();
        info.applicationInfo.packageName = name;
        return info;
    }
}
