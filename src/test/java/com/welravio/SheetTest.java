/*
 * Checks the bottom sheet opened from home's more-options button: its privacy row starts a view
 * intent for the policy URL string, and its state callback dismisses the sheet only on the hidden
 * state. openSheet starts the app itself and waits until the sheet exists and shows.
 */
package com.welravio;

import static com.welravio.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.welravio.fragments.HomeFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The more-options bottom sheet on home. */
@RunWith(RobolectricTestRunner.class)
public class SheetTest {

    @Before
    public void setUp() throws Exception {
        AppTestSupport.server();
    }

    static HomeFragment openSheet() throws Exception {
        MainActivity activity = StartTest.start();
        HomeFragment home = HomeTest.home(activity);
        home.moreOption.performClick();
        // The null check covers the time before the sheet field is set.
        waitFor(() -> home.bottomSheet != null && home.bottomSheet.isShowing());
        return home;
    }

    @Test
    public void privacyRowOpensThePolicyPage() throws Exception {
        HomeFragment home = openSheet();
        home.bottomSheetView.findViewById(R.id.privacy_policy).performClick();
        Intent intent = shadowOf(home.getActivity()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(home.getString(R.string.privacy_policy_url), intent.getDataString());
    }

    @Test
    public void hiddenSheetIsDismissedOtherStatesKeepIt() throws Exception {
        HomeFragment home = openSheet();
        // The state callback is called directly with the view that holds bottomSheetView, as a
        // drag would, without any gesture.
        View sheet = (View) home.bottomSheetView.getParent();
        BottomSheetBehavior.BottomSheetCallback callback = home.sheetCallback;
        callback.onStateChanged(sheet, BottomSheetBehavior.STATE_DRAGGING);
        assertTrue(home.bottomSheet.isShowing());
        callback.onStateChanged(sheet, BottomSheetBehavior.STATE_HIDDEN);
        assertFalse(home.bottomSheet.isShowing());
    }
}
