/*
 * Theme picker showing ten cards that share one click handler. Tapping a card other than the
 * current theme stores that card's zero-based index in Prefs. The same tap notifies the listener
 * with the one-based number and closes the dialog. Tapping the card of the theme already stored
 * does nothing, and the dialog stays open.
 */
package com.cyratra.djhot.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.CardView;
import android.view.View;
import android.view.Window;

import com.cyratra.djhot.R;
import com.cyratra.djhot.data.Prefs;

public class ThemeDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private CardView cardView1;
    private CardView cardView2;
    private CardView cardView3;
    private CardView cardView4;
    private CardView cardView5;
    private CardView cardView6;
    private CardView cardView7;
    private CardView cardView8;
    private CardView cardView9;
    private CardView cardView10;
    /**
     * Optional; when null, a new theme is still stored and the dialog still closes.
     */
    public OnThemeSelectedListener themeListener;
    /**
     * Re-read from Prefs on every click, so it always reflects the stored theme at tap time.
     */
    private int selectedTheme;

    public ThemeDialog(Context context) {
        super(context);
        this.context = context;
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.theme_dialog);
        initCards();
    }

    /**
     * Every card registers this dialog as its click listener; onClick tells them apart by view id.
     */
    private void initCards() {
        cardView1 = (CardView) findViewById(R.id.card_view1);
        cardView2 = (CardView) findViewById(R.id.card_view2);
        cardView3 = (CardView) findViewById(R.id.card_view3);
        cardView4 = (CardView) findViewById(R.id.card_view4);
        cardView5 = (CardView) findViewById(R.id.card_view5);
        cardView6 = (CardView) findViewById(R.id.card_view6);
        cardView7 = (CardView) findViewById(R.id.card_view7);
        cardView8 = (CardView) findViewById(R.id.card_view8);
        cardView9 = (CardView) findViewById(R.id.card_view9);
        cardView10 = (CardView) findViewById(R.id.card_view10);

        cardView1.setOnClickListener(this);
        cardView2.setOnClickListener(this);
        cardView3.setOnClickListener(this);
        cardView4.setOnClickListener(this);
        cardView5.setOnClickListener(this);
        cardView6.setOnClickListener(this);
        cardView7.setOnClickListener(this);
        cardView8.setOnClickListener(this);
        cardView9.setOnClickListener(this);
        cardView10.setOnClickListener(this);
    }

    /**
     * Can be called at any time before a card is tapped.
     */
    public void setThemeListener(OnThemeSelectedListener listener) { themeListener = listener; }

    @Override
    public void onClick(View v) {
        // The stored theme is zero-based, running from 0 for card 1 to 9 for card 10.
        selectedTheme = Prefs.getTheme(context);
        switch (v.getId()) {
            // Card n stores n - 1 and reports n. For example, with theme 2 stored, tapping card 5
            // stores 4, reports 5 and dismisses, while tapping card 3 changes nothing.
            case R.id.card_view1:
                if (selectedTheme != 0) {
                    Prefs.setTheme(context, 0);
                    // The value passed is one more than the value just stored.
                    if (themeListener != null)
                        themeListener.onThemeSelected(1);
                    // Dismissal happens only on a real change, so tapping the current theme leaves
                    // the dialog open.
                    dismiss();
                }
                break;
            case R.id.card_view2:
                if (selectedTheme != 1) {
                    Prefs.setTheme(context, 1);
                    if (themeListener != null)
                        themeListener.onThemeSelected(2);
                    dismiss();
                }
                break;
            case R.id.card_view3:
                if (selectedTheme != 2) {
                    Prefs.setTheme(context, 2);
                    if (themeListener != null)
                        themeListener.onThemeSelected(3);
                    dismiss();
                }
                break;
            case R.id.card_view4:
                if (selectedTheme != 3) {
                    Prefs.setTheme(context, 3);
                    if (themeListener != null)
                        themeListener.onThemeSelected(4);
                    dismiss();
                }
                break;
            case R.id.card_view5:
                if (selectedTheme != 4) {
                    Prefs.setTheme(context, 4);
                    if (themeListener != null)
                        themeListener.onThemeSelected(5);
                    dismiss();
                }
                break;
            case R.id.card_view6:
                if (selectedTheme != 5) {
                    Prefs.setTheme(context, 5);
                    if (themeListener != null)
                        themeListener.onThemeSelected(6);
                    dismiss();
                }
                break;
            case R.id.card_view7:
                if (selectedTheme != 6) {
                    Prefs.setTheme(context, 6);
                    if (themeListener != null)
                        themeListener.onThemeSelected(7);
                    dismiss();
                }
                break;
            case R.id.card_view8:
                if (selectedTheme != 7) {
                    Prefs.setTheme(context, 7);
                    if (themeListener != null)
                        themeListener.onThemeSelected(8);
                    dismiss();
                }
                break;
            case R.id.card_view9:
                if (selectedTheme != 8) {
                    Prefs.setTheme(context, 8);
                    if (themeListener != null)
                        themeListener.onThemeSelected(9);
                    dismiss();
                }
                break;
            // The last card, storing the highest index 9 and reporting 10.
            case R.id.card_view10:
                if (selectedTheme != 9) {
                    Prefs.setTheme(context, 9);
                    if (themeListener != null)
                        themeListener.onThemeSelected(10);
                    dismiss();
                }
                // A click from a view outside the ten card ids falls through with no effect.
                break;
        }

    }
}
