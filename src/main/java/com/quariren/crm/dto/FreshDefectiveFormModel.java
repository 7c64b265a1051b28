/*
 * Keeps references to the views of one fresh-defective row so its part, maker, quantity and serial
 * number can be read when the form is collected.
 */
package com.quariren.crm.dto;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

/**
 * Holds the live views of one fresh-defective row, so their current values can be read back.
 */
public class FreshDefectiveFormModel {
    private View fdForm;
    private TextView tvPartName;
    private TextView tvMaker;
    /**
     * Quantity and serial number are editable fields, so their text is whatever the user typed.
     * Quantity comes back as text and has to be parsed by the reader, which may find it empty.
     */
    private EditText edQuantity;
    private EditText edSerialNo;

    public View getFdForm() {
        return fdForm;
    }

    public void setFdForm(View fdForm) {
        this.fdForm = fdForm;
    }

    public TextView getTvPartName() {
        return tvPartName;
    }

    public void setTvPartName(TextView tvPartName) {
        this.tvPartName = tvPartName;
    }

    public TextView getTvMaker() {
        return tvMaker;
    }

    public void setTvMaker(TextView tvMaker) {
        this.tvMaker = tvMaker;
    }

    public EditText getEdQuantity() {
        return edQuantity;
    }

    public void setEdQuantity(EditText edQuantity) {
        this.edQuantity = edQuantity;
    }

    public EditText getEdSerialNo() {
        return edSerialNo;
    }

    public void setEdSerialNo(EditText edSerialNo) {
        this.edSerialNo = edSerialNo;
    }
}
