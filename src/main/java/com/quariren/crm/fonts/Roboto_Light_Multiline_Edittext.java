/*
 * Same Roboto Light field as its parent, but with single-line mode turned off again so it can hold
 * several lines.
 */
package com.quariren.crm.fonts;

import android.content.Context;
import android.util.AttributeSet;

public class Roboto_Light_Multiline_Edittext extends Roboto_Light_Edittext {
    public Roboto_Light_Multiline_Edittext(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Must come after super, because the parent's init ends with setSingleLine(). Calling this
        // before it would be overridden.
        setSinglineFalse();
    }

    public Roboto_Light_Multiline_Edittext(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSinglineFalse();
    }

    public Roboto_Light_Multiline_Edittext(Context context) {
        super(context);
        setSinglineFalse();
    }

    /**
     * Passing false undoes the parent's setSingleLine(), so text can wrap onto new lines.
     */
    private void setSinglineFalse() {
        setSingleLine(false);
    }
}
