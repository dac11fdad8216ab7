package com.cyratra.djhot.dialog;

import android.content.DialogInterface;

import com.cyratra.djhot.callback.ActionCallback;

final class NegativeClickListener implements DialogInterface.OnClickListener {
    final boolean finishAfeterDisMiss;
    final ActionCallback negativeCallback;

    NegativeClickListener(boolean finishAfeterDisMiss, ActionCallback negativeCallback) {
        this.finishAfeterDisMiss = finishAfeterDisMiss;
        this.negativeCallback = negativeCallback;
    }

    /**
     * When finishAfeterDisMiss is set, the dialog is cancelled before the callback runs.
     * negativeCallback must be non-null, which showConfirmDialog ensures.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (finishAfeterDisMiss) {
            dialog.cancel();
        }

        negativeCallback.execute();
    }
}
