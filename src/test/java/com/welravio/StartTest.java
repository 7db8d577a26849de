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

import java.util.List;

import app.ads2.PrefsManager;

/** Jobs 1-3: the app's start, its update check and its root check. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() throws Exception {
        AppTestSupport.server();
    }

    static long updateDialogs() {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        return dialogs.stream().filter(d -> d instanceof AlertDialog && d.isShowing()).count();
    }

    @Test
    public void startOpensHomeThroughAppController() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(RuntimeEnvironment.getApplication() instanceof AppController);
        assertNotNull(PrefsManager.getInstance().preferences);
        assertNotNull(AppController.mediaCache);
        assertEquals(R.id.homeFragment,
                Navigation.findNavController(activity, R.id.nav_host_fragment).getCurrentDestination().getId());
    }
}
