/*
 * Lazily created singleton that inflates a custom toast layout once and reuses one Toast. The
 * toast sits near the top with a 300 offset. Each showMessage call replaces its text.
 */
package com.cyratra.djhot.data;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.cyratra.djhot.R;
import com.cyratra.djhot.component.MyTextView;

public class ToastHelper {
    private static ToastHelper instance;
    private static Toast toast;
    MyTextView messageView;

    public static ToastHelper getInstance(Context context) {
        // Only the first call's context is used; later contexts are ignored.
        if (instance == null) {
            instance = new ToastHelper(context);
        }
        return instance;
    }

    public ToastHelper(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.layout_toast,null);
        messageView = (MyTextView) view.findViewById(R.id.myTextViewMessage);
        toast = new Toast(context);
        toast.setGravity(Gravity.TOP, 0, 300);
        toast.setView(view);
    }

    public void showMessage(String message) {
        messageView.setText(message);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }
}
