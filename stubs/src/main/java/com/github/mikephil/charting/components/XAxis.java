/*
 * Stand-in for the MPAndroidChart library (no registry serves it): x axis settings of a chart.
 * Keeps the settings the app makes; the stand-in charts draw no axis line, and their x labels
 * level under the plot whatever the position or rotation.
 */
package com.github.mikephil.charting.components;

public class XAxis {

    public enum XAxisPosition {
        BOTTOM
    }

    private XAxisPosition position = XAxisPosition.BOTTOM;
    private float labelRotationAngle;

    public void setPosition(XAxisPosition position) {
        this.position = position;
    }

    /** Degrees; kept only. */
    public void setLabelRotationAngle(float angle) {
        this.labelRotationAngle = angle;
    }
}
