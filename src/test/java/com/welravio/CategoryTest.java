/*
 * Drives the category grid under Robolectric: opening it from a home row's "see more", its cells,
 * toolbar back, swipe refresh, a retry after a failed load and the logging of an HTTP error. Each
 * test starts the API server with the shipped catalog and a new app. The home screen must have its
 * three rows before a row can be tapped. Tests that break the server or the catalog do so only
 * after home has loaded, so only the category request sees the failure.
 */
package com.welravio;

import static com.welravio.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.welravio.fragments.CategoryFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** A home group's "see more" opens the grid of that category. */
@RunWith(RobolectricTestRunner.class)
public class CategoryTest {

    @Before
    public void setUp() throws Exception {
        // Puts back the shipped catalog each time, since the refresh and error tests rewrite or
        // delete it.
        AppTestSupport.server();
    }

    /** Starts the app and taps "see more" on the home row at position. */
    static CategoryFragment openCategory(MainActivity activity, int position) throws Exception {
        // Waiting for all three rows makes sure the row at position exists before it is looked up
        // and tapped.
        waitFor(() -> HomeTest.home(activity).items.size() == 3);
        HomeTest.row(HomeTest.home(activity).recyclerView, position).findViewById(R.id.see_more).performClick();
        // The fragment switch is not immediate, so the cast happens only after the category screen
        // is current.
        waitFor(() -> HomeTest.current(activity) instanceof CategoryFragment);
        return (CategoryFragment) HomeTest.current(activity);
    }

    @Test
    public void seeMoreShowsThatCategoryOnlyAndACellOpensThePreview() throws Exception {
        MainActivity activity = StartTest.start();
        // Home row 2 is the Travel category, whose shipped items are 105, 106 and 101 in that
        // order.
        CategoryFragment category = openCategory(activity, 2);
        assertEquals("Travel", category.toolbarTitle.getText().toString());
        waitFor(() -> category.items.size() == 3);
        assertEquals("105", category.items.get(0).getId());
        assertEquals(View.GONE, category.progressBar.getVisibility());
        assertEquals(2, ((GridLayoutManager) category.recyclerView.getLayoutManager()).getSpanCount());
        // The cell at position 1 is item 106; the preview's url and thumbnail arguments end in
        // paths built from that id.
        HomeTest.row(category.recyclerView, 1).findViewById(R.id.image).performClick();
        waitFor(() -> HomeTest.current(activity) instanceof com.welravio.fragments.VideoPlayFragment);
        android.os.Bundle arguments = HomeTest.current(activity).getArguments();
        assertEquals("106", arguments.getString("video_id"));
        assertTrue(arguments.getString("video_url").endsWith("videos/106.mp4"));
        assertTrue(arguments.getString("video_thumbnail").endsWith("thumbs/106.png"));
    }

    @Test
    public void backArrowReturnsHome() throws Exception {
        MainActivity activity = StartTest.start();
        CategoryFragment category = openCategory(activity, 0);
        androidx.appcompat.widget.Toolbar toolbar = category.getView().findViewById(R.id.toolbar);
        // The toolbar's navigation arrow is an ImageButton child, so clicking each ImageButton
        // found presses it.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof android.widget.ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        waitFor(() -> HomeTest.current(activity) instanceof com.welravio.fragments.HomeFragment);
    }

    @Test
    public void swipeRefreshReplacesTheGrid() throws Exception {
        MainActivity activity = StartTest.start();
        CategoryFragment category = openCategory(activity, 2);
        waitFor(() -> category.items.size() == 3);
        // The search text must match the catalog file's whitespace exactly; if it does not,
        // replace changes nothing, the grid keeps three items and the wait below fails after ten
        // seconds.
        AppTestSupport.editCatalog(c -> c.replace("\"items\": [\n    \"105\",\n    \"106\",\n    \"101\"\n   ]", "\"items\": [\"106\"]"));
        // The refresh listener is called directly instead of performing a swipe gesture.
        HomeTest.refreshListener(category.swipeRefresh).onRefresh();
        waitFor(() -> category.items.size() == 1);
        assertEquals("106", category.items.get(0).getId());
    }

    @Test
    public void failedLoadRetriesTheSameCategory() throws Exception {
        MainActivity activity = StartTest.start();
        waitFor(() -> HomeTest.home(activity).items.size() == 3);
        // The server goes down only after home has loaded, so only the category request fails.
        AppTestSupport.serverDown();
        CategoryFragment category = openCategory(activity, 1);
        // A failed load schedules refreshRunnable on the fragment's handler; seeing it queued
        // shows a retry is pending.
        waitFor(() -> category.handler.hasCallbacks(category.refreshRunnable));
        AppTestSupport.server();
        // With the server back, two seconds of clock let the queued retry run, and category 1 then
        // loads its two items, the first being 103.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        waitFor(() -> category.items.size() == 2);
        assertEquals("103", category.items.get(0).getId());
    }

    @Test
    public void httpErrorIsLogged() throws Exception {
        MainActivity activity = StartTest.start();
        waitFor(() -> HomeTest.home(activity).items.size() == 3);
        // Returning null deletes the served catalog, so the category request gets a 500, which is
        // logged under error_code_3.
        AppTestSupport.editCatalog(c -> null);
        openCategory(activity, 0);
        waitFor(() -> StartTest.loggedNetworkError("error_code_3", "500"));
    }
}
