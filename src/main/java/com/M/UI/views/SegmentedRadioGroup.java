package com.M.UI.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioGroup;

/**
 * RadioGroup used as a segmented control; its look comes from the buttons' own backgrounds.
 */
public class SegmentedRadioGroup extends RadioGroup {

    /**
     * Adds no behaviour; it is used exactly like a RadioGroup.
     */
    public SegmentedRadioGroup(Context context) {
        super(context);
    }

    public SegmentedRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
