/*
 * Title-less dialog that lists the entries of the preset string array and reports which entry was
 * tapped through an IntCallback.
 */
package com.cyratra.djhot.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.cyratra.djhot.R;
import com.cyratra.djhot.callback.IntCallback;

public class PresetDialog extends Dialog {
    /**
     * Package-private so PresetItemClickListener can read it and report the tapped position.
     */
    IntCallback listener;
    private Context context;
    private ArrayAdapter presetAdapter;
    private ListView presetList;
    private TextView titleView;

    public PresetDialog(Context context, IntCallback listener) {
        super(context);
        this.context = context;
        // Must be called before setContentView, because Android rejects window features requested
        // after content is set.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.dialog_set_ringtone);
        initViews();
        this.listener = listener;
    }

    private void initViews() {
        titleView = (TextView) findViewById(R.id.myTiexViewTitle);
        titleView.setText("Select Preset");
        presetList = (ListView) findViewById(R.id.myListView);
        // Entries come from R.array.preset, so a reported position is an index into that array.
        presetAdapter = new ArrayAdapter(context, R.layout.simple_text_adapter, R.id.myTextViewTitle, context.getResources().getStringArray(R.array.preset));
        presetList.setAdapter(presetAdapter);
        presetList.setOnItemClickListener(new PresetItemClickListener(this));
    }
    /**
     * Dismisses explicitly after the default back handling.
     */
    public void onBackPressed() {
        super.onBackPressed();
        this.dismiss();
    }
}
