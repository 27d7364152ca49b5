/*
 * Stand-in for MarqueeView (com.sunfusheng.marqueeview), which no registry here serves: only the
 * members this app calls, written from its callers. Flips through the given lines, one at a time.
 */
package com.sunfusheng.marqueeview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.List;

public class MarqueeView extends ViewFlipper {

    private static final int INTERVAL = 3000;

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(INTERVAL);
    }

    public void startWithList(List<? extends CharSequence> lines) {
        stopFlipping();
        removeAllViews();
        for (CharSequence line : lines) {
            TextView text = new TextView(getContext());
            text.setText(line);
            text.setSingleLine(true);
            text.setGravity(Gravity.CENTER_VERTICAL);
            addView(text);
        }
        if (lines.size() > 1) startFlipping();
    }
}
