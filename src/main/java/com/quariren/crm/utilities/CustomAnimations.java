package com.quariren.crm.utilities;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

@SuppressWarnings({"CanBeFinal", "unused", "WeakerAccess"})
public class CustomAnimations {
    // Scales only vertically, anchored at the bottom edge, so the view grows or shrinks upward
    // from its base.
    static public void scaleView( View v, float startScale, float endScale ) {

        Animation anim = new ScaleAnimation(
                1f, 1f, // Start and end values for the X axis scaling
                startScale, endScale, // Start and end values for the Y axis scaling
                Animation.RELATIVE_TO_SELF, 0f, // Pivot point of X scaling
                Animation.RELATIVE_TO_SELF, 1f); // Pivot point of Y scaling

        // Keeps the end scale after the animation finishes; otherwise the view snaps back to its
        // original size.
        anim.setFillAfter(true);
        v.startAnimation(anim);
    }
}
