/*
 * Checks the home list built from the catalog server that AppTestSupport.server() starts before
 * each test. It covers the groups and their carousels, a refresh that replaces the list rather
 * than appending to it, a retry two seconds after a failed load, and the analytics entry for an
 * HTTP error. The export, preview and start tests also use current, row and the other static
 * helpers to find the shown screen and bind list rows.
 */
package com.welravio;

import static com.welravio.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.welravio.fragments.HomeFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

/** The home list of groups from home2.php. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Before
    public void setUp() throws Exception {
        AppTestSupport.server();
    }

    /**
     * The nav host's child fragment manager keeps the destination on screen as its primary
     * navigation fragment, so this is the screen currently shown.
     */
    static Fragment current(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    static HomeFragment home(MainActivity activity) {
        return (HomeFragment) current(activity);
    }

    /** Lays the list out again, as a frame would, so its rows are bound. */
    static View row(RecyclerView list, int position) {
        // A fixed, exact size of 1080 by 1920 makes the list bind the rows that fit in it;
        // findViewByPosition returns null for a position that was not laid out.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.getLayoutManager().findViewByPosition(position);
    }

    /** The listener that a user's swipe on the layout calls. */
    static SwipeRefreshLayout.OnRefreshListener refreshListener(SwipeRefreshLayout layout) throws Exception {
        // If the library's private field is renamed, getDeclaredField throws NoSuchFieldException.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        return (SwipeRefreshLayout.OnRefreshListener) listener.get(layout);
    }

    @Test
    public void homeShowsTitledGroupsWithCarousels() throws Exception {
        MainActivity activity = StartTest.start();
        HomeFragment home = home(activity);
        waitFor(() -> home.items.size() == 3);
        assertEquals(View.GONE, home.progressBar.getVisibility());
        View row = row(home.recyclerView, 0);
        assertEquals("Birthday", ((TextView) row.findViewById(R.id.title)).getText().toString());
        assertEquals("🎂", ((TextView) row.findViewById(R.id.emoji)).getText().toString());
        assertTrue(row.findViewById(R.id.see_more).hasOnClickListeners());
        RecyclerView carousel = row.findViewById(R.id.recyclerView);
        assertEquals(2, carousel.getAdapter().getItemCount());
        ImageView thumbnail = row(carousel, 0).findViewById(R.id.slide_image);
        waitFor(() -> thumbnail.getDrawable() != null);
        // Row 2 is bound by the same layout pass, and its carousel holds three items.
        assertEquals(3, row(home.recyclerView, 2).<RecyclerView>findViewById(R.id.recyclerView).getAdapter().getItemCount());
    }

    @Test
    public void swipeRefreshReplacesTheList() throws Exception {
        MainActivity activity = StartTest.start();
        HomeFragment home = home(activity);
        waitFor(() -> home.items.size() == 3);
        // The search text must match the catalog's JSON layout exactly, spaces and newlines
        // included, or nothing is replaced and the third group never empties.
        AppTestSupport.editCatalog(c -> c.replace("\"items\": [\n    \"105\",\n    \"106\",\n    \"101\"\n   ]", "\"items\": []"));
        refreshListener(home.swipeRefresh).onRefresh();
        waitFor(() -> home.items.get(2).getData().isEmpty());
        // Still three groups after the refresh, not six, so the new answer replaced the old list.
        assertEquals(3, home.items.size());
    }

    @Test
    public void failedLoadRetriesAfterTwoSeconds() throws Exception {
        AppTestSupport.serverDown();
        MainActivity activity = StartTest.start();
        HomeFragment home = home(activity);
        // The failed load has posted retryRunnable; the server is brought back before the main
        // looper is advanced the two seconds that fire it.
        waitFor(() -> home.handler.hasCallbacks(home.retryRunnable));
        AppTestSupport.server();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        waitFor(() -> home.items.size() == 3);
    }

    @Test
    public void httpErrorIsLogged() throws Exception {
        // A catalog edit that returns null makes the server's answer fail; the test expects a 500
        // logged under error_code_2 and no groups.
        AppTestSupport.editCatalog(c -> null);
        MainActivity activity = StartTest.start();
        waitFor(() -> StartTest.loggedNetworkError("error_code_2", "500"));
        assertEquals(0, home(activity).items.size());
    }
}
