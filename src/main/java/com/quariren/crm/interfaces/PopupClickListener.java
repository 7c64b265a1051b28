package com.quariren.crm.interfaces;

import android.app.Dialog;

/**
 * Receives the yes or no button of an alert dialog, with the dialog.
 */
public interface PopupClickListener {
    void onClick(Dialog dialog);

    void onClickNO(Dialog dialog);
}
