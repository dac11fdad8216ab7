package com.cyratra.djhot.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.view.ContextThemeWrapper;

import com.cyratra.djhot.R;
import com.cyratra.djhot.callback.ActionCallback;

public final class AlertDialogHelper {

	/**
	 * Shows a dialog that back and outside taps cannot dismiss. A button is added only when its
	 * callback is non-null, so with both callbacks null the dialog has no way to close.
	 */
	public static void showConfirmDialog(Context context, String message,
			String title, String positives, String nagative,
			ActionCallback positiveCallback, ActionCallback negativeCallback,
			boolean finishAfeterDisMiss) {

		AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(context, R.style.DialogTheme));
		builder.setTitle(title);
		builder.setMessage(message);

		builder.setCancelable(false);

		if (positiveCallback != null) {
			builder.setPositiveButton(positives, new PositiveClickListener(finishAfeterDisMiss, positiveCallback));
		}

		if (negativeCallback != null) {
			builder.setNegativeButton(nagative, new NegativeClickListener(finishAfeterDisMiss, negativeCallback));
		}

		builder.show();
	}
}
