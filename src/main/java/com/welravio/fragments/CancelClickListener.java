/*
 * Cancels the dialog that was clicked, whichever button triggered it.
 */
package com.welravio.fragments;

import android.content.DialogInterface;

public final class CancelClickListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
