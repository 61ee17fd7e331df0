package com.custom.rangeseekbar;

/** Callbacks of a RangeSeekBar: value changes and the start and end of a touch on a thumb. */
public interface OnRangeChangedListener {
    void onRangeSeekBarValuesChanged(RangeSeekBar seekBar, float leftValue, float rightValue, boolean fromUser);

    void onStartRangeSeekBarTouch(RangeSeekBar seekBar, boolean isLeft);

    void onStopRangeSeekBarTouch(RangeSeekBar seekBar, boolean isLeft);
}
