package com.cyratra.djhot.dialog;

import android.content.DialogInterface;

import com.cyratra.djhot.callback.ActionCallback;

final class PositiveClickListener implements DialogInterface.OnClickListener {
    final boolean finishAfeterDisMiss;
    final ActionCallback positiveCallback;

    PositiveClickListener(boolean finishAfeterDisMiss, ActionCallback positiveCallback) {
        this.finishAfeterDisMiss = finishAfeterDisMiss;
        this.positiveCallback = positiveCallback;
    }

    /**
     * When finishAfeterDisMiss is set, the dialog is cancelled before the callback runs.
     * positiveCallback must be non-null, which showConfirmDialog ensures.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (finishAfeterDisMiss) {
            dialog.cancel();
        }

        positiveCallback.execute();
    }
}
