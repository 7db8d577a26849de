/*
 * Bottom-sheet listener for HomeFragment's options dialog: on STATE_HIDDEN it dismisses the
 * dialog, and it ignores slide offsets.
 */
package com.welravio.fragments;

import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

final class SheetCallback extends BottomSheetBehavior.BottomSheetCallback {
    private final HomeFragment fragment;

    SheetCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStateChanged(@NonNull View bottomSheet, final int newState) {
        switch (newState) {
            case BottomSheetBehavior.STATE_HIDDEN:
                // Reads fragment.bottomSheet at event time, so it dismisses whichever dialog was
                // shown last.
                fragment.bottomSheet.dismiss();
                break;
        }
    }

    @Override
    public void onSlide(@NonNull View bottomSheet, float slideOffset) {
    }
}
