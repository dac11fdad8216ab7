package com.cyratra.djhot.dialog;

import android.content.DialogInterface;

import com.cyratra.djhot.callback.ActionCallback;

final class PositiveClickListener implements DialogInterface.OnClickListener {
    final boolean cancelOnClick;
    final ActionCallback positiveCallback;

    PositiveClickListener(boolean cancelOnClick, ActionCallback positiveCallback) {
        this.cancelOnClick = cancelOnClick;
        this.positiveCallback = positiveCallback;
    }

    /**
     * When cancelOnClick is set, the dialog is cancelled before the callback runs.
     * positiveCallback must be non-null, which showConfirmDialog ensures.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (cancelOnClick) {
            dialog.cancel();
        }

        positiveCallback.execute();
    }
}
