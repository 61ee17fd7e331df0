package com.custom.rangeseekbar;

import com.brinedex.R;

/** Styleable ids read by the seek bar classes (res/values/attrs.xml). */
final class RangeSeekBarAttrs {
    static final int[] verticalLabel = R.styleable.VerticalRangeSeekBar;
    static final int verticalLabelTextMode = R.styleable.VerticalRangeSeekBar_rsb_label_text_mode;

    private RangeSeekBarAttrs() {
    }
}
