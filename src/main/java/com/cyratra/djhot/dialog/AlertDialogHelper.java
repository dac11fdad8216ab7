/*
 * Builds and shows a themed two-button confirm dialog and wires each button to a click listener
 * that runs the matching callback.
 */
package com.cyratra.djhot.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.view.ContextThemeWrapper;

import com.cyratra.djhot.R;
import com.cyratra.djhot.callback.ActionCallback;

public final class AlertDialogHelper {

	public static void showConfirmDialog(Context context, String message,
			String title, String positiveText, String negativeText,
			ActionCallback positiveCallback, ActionCallback negativeCallback,
			boolean cancelOnClick) {

		AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(context, R.style.DialogTheme));
		builder.setTitle(title);
		builder.setMessage(message);

		// The back key and taps outside the dialog do not close it, so only the buttons can close
		// it.
		builder.setCancelable(false);

		// A button is only added when its callback is non-null, which keeps the click listeners
		// from ever receiving a null callback.
		if (positiveCallback != null) {
			builder.setPositiveButton(positiveText, new PositiveClickListener(cancelOnClick, positiveCallback));
		}

		if (negativeCallback != null) {
			builder.setNegativeButton(negativeText, new NegativeClickListener(cancelOnClick, negativeCallback));
		}

		// Builds the dialog and displays it in one step.
		builder.show();
	}
}
