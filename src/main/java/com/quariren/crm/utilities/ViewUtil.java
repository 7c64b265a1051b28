package com.quariren.crm.utilities;

import android.text.TextUtils;
import android.widget.TextView;

/**
 * View helpers.
 */
public class ViewUtil {

    /**
     * Keeps the text on one line and scrolls it sideways without end when it is too long. The
     * marquee only runs while the view is selected, so the view is selected here.
     */
    public static void makeMarquee(TextView textView) {
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        textView.setMarqueeRepeatLimit(-1);
        textView.setHorizontallyScrolling(true);
        textView.setSelected(true);
    }
}
