package com.quariren.crm.transformers;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Base of the page transformers: ViewPager hands each page and its position to onTransform.
 */
public abstract class ABaseTransformer implements ViewPager.PageTransformer {

    /**
     * Position is relative to the centre: 0 is the page in front, -1 one page to the left and 1 one
     * page to the right.
     */
    protected abstract void onTransform(View view, float position);

    @Override
    public void transformPage(View page, float position) {
        onTransform(page, position);
    }

    /**
     * Clamps val from below: min(0.3f, 0.5f) is 0.5f and min(0.8f, 0.5f) is 0.8f.
     */
    protected static final float min(float val, float min) {
        return val < min ? min : val;
    }
}
