/*
 * Builds the audio effects screen: up to five vertical band bars, a bass boost dial and a
 * virtualizer dial, each tied to an effect on audio session 0. onCreateView wires the views and
 * listeners first, then creates the effects, then sets each control from Prefs or, when nothing
 * usable is saved, from the live effect, and last the preset label. Band bars report to this
 * class, while the dials, toggle, label and preset dialog use small listener classes that reach
 * the effects and level range through package fields.
 */
package com.cyratra.djhot.fragment2;

import android.media.audiofx.BassBoost;
import android.media.audiofx.Equalizer;
import android.media.audiofx.Virtualizer;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.cyratra.djhot.MainActivity;
import com.cyratra.djhot.R;
import com.cyratra.djhot.component.CircularSeekBar;
import com.cyratra.djhot.data.Prefs;
import com.cyratra.djhot.dialog.PresetDialog;
import com.h6ah4i.android.widget.verticalseekbar.VerticalSeekBar;

public class EqualizerFragment extends Fragment implements SeekBar.OnSeekBarChangeListener {
    MainActivity activity;
    TextView presetLabel;
    Equalizer equalizer = null;
    Virtualizer virtualizer;
    BassBoost bassBoost = null;
    /**
     * Number of bands the device reports; bars past this count are hidden and ignored.
     */
    int bandCount = 0;
    private CircularSeekBar bassSeekBar;
    private CircularSeekBar virtualizerSeekBar;
    private ToggleButton eqToggle;
    /**
     * Band level range from the device, read in initEqualizer; the defaults 0 and 100 apply only
     * until it runs.
     */
    int minLevel = 0;
    int maxLevel = 100;
    String[] presetNames;
    /**
     * -1 stands for the custom setting with no preset applied.
     */
    private int presetIndex = -1;
    PresetDialog presetDialog;
    /**
     * One row per preset with five band percentages each, picked by the dialog's index in
     * PresetSelectListener; 50 is the middle of the level range.
     */
    int[][] presetLevels = new int[][]{new int[]{50, 50, 50, 50, 50}, new int[]{80, 60, 40, 60, 80},
            new int[]{80, 50, 60, 70, 50}, new int[]{80, 60, 90, 70, 50}, new int[]{85, 70, 50, 70, 80},
            new int[]{80, 70, 40, 60, 90}, new int[]{30, 40, 60, 40, 30}, new int[]{70, 60, 30, 60, 70}};
    private VerticalSeekBar[] bandSeekBars;
    /**
     * Entry i is the bar for band i.
     */
    private final int[] bandSeekBarIds = new int[]{R.id.mySeekBar1, R.id.mySeekBar2, R.id.mySeekBar3,
            R.id.mySeekBar4, R.id.mySeekBar5};

    private void updatePresetLabel() {
        presetIndex = Prefs.getPreset(activity);
        presetNames = getResources().getStringArray(R.array.preset);
        // Index -1 shows as Custom; any other index must fall within the preset string array.
        if (presetIndex == -1) {
            presetLabel.setText("Custom");
        } else {
            presetLabel.setText(presetNames[presetIndex]);
        }
    }

    private void initBassBoost() {
        // Priority 0 on audio session 0 attaches the effect to the global output mix. A device
        // without the effect throws, and the bar is hidden.
        try {
            bassBoost = new BassBoost(0, 0);
        } catch (RuntimeException e) {
            bassBoost = null;
        }
        if (bassBoost == null) {
            bassSeekBar.setVisibility(View.GONE);
        }
    }

    private void initVirtualizer() {
        try {
            virtualizer = new Virtualizer(0, 0);
        } catch (RuntimeException e) {
            virtualizer = null;
        }
        if (virtualizer == null) {
            virtualizerSeekBar.setVisibility(View.GONE);
        }
    }

    private void initEqualizer() {
        equalizer = new Equalizer(0, 0);
        if (equalizer != null) {
            equalizer.setEnabled(Prefs.isEqualizerEnabled(activity));
            bandCount = equalizer.getNumberOfBands();
            short[] levelRange = equalizer.getBandLevelRange();
            minLevel = levelRange[0];
            maxLevel = levelRange[1];
            // Only bands that exist and have a bar get a listener and are shown; with bandCount 3,
            // bars 0 to 2 are shown and the next loop hides 3 and 4.
            for (int i = 0; i < bandCount && i < bandSeekBarIds.length; i++) {
                bandSeekBars[i].setOnSeekBarChangeListener(this);
                bandSeekBars[i].setVisibility(View.VISIBLE);
            }
        }
        // Starts at bandCount, so with five or more bands this loop does nothing.
        for (int j = bandCount; j < bandSeekBarIds.length; j++) {
            bandSeekBars[j].setVisibility(View.GONE);
        }
    }

    private void initViews(View rootView) {
        bassSeekBar = (CircularSeekBar) rootView.findViewById(R.id.myCircularSeekBarBass);
        virtualizerSeekBar = (CircularSeekBar) rootView.findViewById(R.id.myCircularSeekBarVirtualizer);
        bandSeekBars = new VerticalSeekBar[bandSeekBarIds.length];
        for (int i = 0; i < bandSeekBarIds.length; i++) {
            bandSeekBars[i] = (VerticalSeekBar) rootView.findViewById(bandSeekBarIds[i]);
        }
        eqToggle = (ToggleButton) rootView.findViewById(R.id.myToggleButtonEq);
        presetLabel = (TextView) rootView.findViewById(R.id.myTextViewCustomEq);
        presetLabel.setOnClickListener(new CustomEqClickListener(this));
        // The checked state is set before the listener is attached, so restoring it writes nothing
        // back to Prefs or the effect.
        eqToggle.setChecked(Prefs.isEqualizerEnabled(activity));
        eqToggle.setOnCheckedChangeListener(new EqualizerEnableListener(this));
        bassSeekBar.setOnSeekBarChangeListener(new BassChangeListener(this));
        virtualizerSeekBar.setOnSeekBarChangeListener(new VirtualizerChangeListener(this));
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Releases the effects that onCreateView made for this view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (equalizer != null) {
            equalizer.release();
        }
        if (bassBoost != null) {
            bassBoost.release();
        }
        if (virtualizer != null) {
            virtualizer.release();
        }
    }

    public void updateVirtualizerProgress() {
        // A positive saved strength wins; zero or less falls back to the effect's current rounded
        // strength.
        int value = Prefs.getVirtualizer(activity);
        if (value <= 0 && virtualizer != null) {
            value = virtualizer.getRoundedStrength();
        }
        if (virtualizer != null) {
            virtualizerSeekBar.setProgress(value);
        } else {
            virtualizerSeekBar.setProgress(0);
        }
    }

    public void updateBandProgress() {
        // Bands past the fifth have no bar.
        for (int i = 0; i < bandCount && i < bandSeekBars.length; i++) {
            int value = 0;
            if (equalizer != null) {
                value = Prefs.getEqBand(activity, i);
                // -1, what Prefs answers for a band never saved, shows the live band level instead.
                if (value == -1) {
                    value = equalizer.getBandLevel((short) i);
                }
            }
            // map the band level onto a 0..100 seek bar centred at 50
            int progress = ((value * 100) / (maxLevel - minLevel)) + 50;
            // Example: with range -1500..1500 a level of 600 gives 600 * 100 / 3000 + 50 = 70;
            // with no equalizer, value stays 0 and the bar sits at 50.
            bandSeekBars[i].setProgress(progress);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {


        View rootView = inflater.inflate(R.layout.activity_equalizer, container, false);
        initViews(rootView);
        // The dialog is built before the effects, but its listener reads the equalizer and level
        // range only when a preset is picked.
        presetDialog = new PresetDialog(activity, new PresetSelectListener(this));
        // The effects must exist and the level range must be read before the update calls below
        // map saved values onto the bars.
        initEqualizer();
        initBassBoost();
        initVirtualizer();
        updateBandProgress();
        updateBassProgress();
        updateVirtualizerProgress();
        updatePresetLabel();

        return rootView;

    }

    public void updateBassProgress() {
        if (bassBoost != null) {
            int value = Prefs.getBassBoost(activity);
            // A saved strength of zero or less falls back to the effect's own rounded strength.
            if (value <= 0) {
                value = bassBoost.getRoundedStrength();
            }
            bassSeekBar.setProgress(value);
        } else {
            bassSeekBar.setProgress(0);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = (MainActivity) getActivity();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser && equalizer != null) {
            // map 0..100 seek bar progress back onto the equalizer's level range
            int value = ((maxLevel - minLevel) * progress / 100) + minLevel;
            // Example: range -1500..1500 and progress 70 give 3000 * 70 / 100 - 1500 = 600, the
            // inverse of updateBandProgress. The loop finds the moved bar by identity and stops at
            // the first match.
            int i = 0;
            while (i < bandCount) {
                if (bandSeekBars[i] != seekBar) {
                    i++;
                } else {
                    equalizer.setBandLevel((short) i, (short) value);
                    Prefs.setEqBand(activity, i, value);
                    break;
                }
            }
            // Moving any band by hand drops the preset, so Prefs stores -1 and the label reads
            // Custom.
            Prefs.setPreset(activity, -1);
            presetLabel.setText("Custom");
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
