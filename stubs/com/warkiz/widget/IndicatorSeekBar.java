// Stand-in for IndicatorSeekBar (com.github.warkiz.widget:indicatorseekbar, not served here): a
// FrameLayout holding one Android SeekBar. Its progress runs from MIN_PROGRESS to MAX_PROGRESS
// (the article text zoom in percent, 100 being normal size); no indicator bubble or ticks.
package com.warkiz.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.SeekBar;

public class IndicatorSeekBar extends FrameLayout {

    private static final int MIN_PROGRESS = 50;
    private static final int MAX_PROGRESS = 200;
    private static final int DEFAULT_PROGRESS = 100;

    private final SeekBar seekBar;

    public IndicatorSeekBar(Context context) {
        this(context, null);
    }

    public IndicatorSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        seekBar = new SeekBar(context);
        // The SeekBar runs from 0; MIN_PROGRESS is added back when the progress is read.
        seekBar.setMax(MAX_PROGRESS - MIN_PROGRESS);
        addView(seekBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setProgress(DEFAULT_PROGRESS);
    }

    /** Moves the thumb to the given value, held within MIN_PROGRESS..MAX_PROGRESS. */
    public void setProgress(float progress) {
        int value = Math.round(Math.max(MIN_PROGRESS, Math.min(MAX_PROGRESS, progress)));
        seekBar.setProgress(value - MIN_PROGRESS);
    }

    /** The value the thumb stands at, within MIN_PROGRESS..MAX_PROGRESS. */
    public int getProgress() {
        return seekBar.getProgress() + MIN_PROGRESS;
    }
}
