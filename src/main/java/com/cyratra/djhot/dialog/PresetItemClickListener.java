/*
 * Item-click handler that forwards the tapped position to the preset dialog's callback and then
 * closes the dialog.
 */
package com.cyratra.djhot.dialog;

import android.view.View;
import android.widget.AdapterView;

class PresetItemClickListener implements AdapterView.OnItemClickListener {
    final PresetDialog dialog;

    PresetItemClickListener(PresetDialog dialog) { this.dialog = dialog; }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // With no listener set, a tap does nothing and the dialog stays open.
        if (dialog.listener != null) {
            dialog.listener.onAction(position);
            dialog.dismiss();
        }
    }
}
