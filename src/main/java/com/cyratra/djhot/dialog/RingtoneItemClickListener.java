/*
 * Item-click handler that applies the tapped option of the ringtone dialog.
 */
package com.cyratra.djhot.dialog;

import android.view.View;
import android.widget.AdapterView;

class RingtoneItemClickListener implements AdapterView.OnItemClickListener {
    final RingtoneDialog dialog;

    RingtoneItemClickListener(RingtoneDialog dialog) { this.dialog = dialog; }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The list position is passed unchanged, so it must line up with the options array order.
        dialog.applyRingtone(position);
    }
}
