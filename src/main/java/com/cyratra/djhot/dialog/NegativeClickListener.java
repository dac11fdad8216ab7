package com.cyratra.djhot.dialog;

import android.content.DialogInterface;

import com.cyratra.djhot.callback.ActionCallback;

final class NegativeClickListener implements DialogInterface.OnClickListener {
    final boolean cancelOnClick;
    final ActionCallback negativeCallback;

    NegativeClickListener(boolean cancelOnClick, ActionCallback negativeCallback) {
        this.cancelOnClick = cancelOnClick;
        this.negativeCallback = negativeCallback;
    }

    /**
     * When cancelOnClick is set, the dialog is cancelled before the callback runs.
     * negativeCallback must be non-null, which showConfirmDialog ensures.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (cancelOnClick) {
            dialog.cancel();
        }

        negativeCallback.execute();
    }
}
