package com.cyratra.djhot.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.cyratra.djhot.R;

/**
 * One row per option of RingtoneDialog, in the row layout of PresetDialog.
 */
public class RingtoneAdapter extends ArrayAdapter<String> {

    public RingtoneAdapter(Context context, String[] options) {
        super(context, R.layout.simple_text_adapter, R.id.myTextViewTitle, options);
    }
}
