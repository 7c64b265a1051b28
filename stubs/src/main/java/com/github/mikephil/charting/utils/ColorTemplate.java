/*
 * Stand-in for the MPAndroidChart library (no registry serves it): a ready-made colour list.
 * Only the one palette the app uses; the colours are this stand-in's own choice.
 */
package com.github.mikephil.charting.utils;

public final class ColorTemplate {

    /** Five distinct opaque colours, used in turn by data sets. */
    public static final int[] COLORFUL_COLORS = {
            0xFFC0392B, // red
            0xFFE67E22, // orange
            0xFFF1C40F, // yellow
            0xFF27AE60, // green
            0xFF2980B9, // blue
    };

    private ColorTemplate() {
    }
}
