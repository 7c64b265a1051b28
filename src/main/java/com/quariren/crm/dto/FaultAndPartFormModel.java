/*
 * Groups the views that make up one fault-and-part row so they can be found again and their text
 * read later. Each setter stores the view reference itself, so a getter returns the live view, and
 * its getText shows whatever the row holds at that moment, not a snapshot.
 */
package com.quariren.crm.dto;

import android.view.View;
import android.widget.TextView;

/**
 * Holds the live views of one fault-and-part row, so their current text can be read back.
 */
public class FaultAndPartFormModel {
    private View partForm;
    /**
     * All fields start null; a getter called before its setter returns null, so the row must be
     * wired before it is read.
     */
    private TextView tvAsset;
    private TextView tvSymptomCode;
    private TextView tvDefectCode;
    private TextView tvRepairCode;
    private TextView tvServiceLevel;
    private TextView tvDPDsc;
    private TextView tvNPDesc;
    /**
     * The part defect code is a separate view from tvDefectCode, so the two codes are read
     * independently.
     */
    private TextView tvPartDefectCode;

    public void setPartForm(View partForm) {
        this.partForm = partForm;
    }

    public TextView getTvAsset() {
        return tvAsset;
    }

    public void setTvAsset(TextView tvAsset) {
        this.tvAsset = tvAsset;
    }

    public TextView getTvSymptomCode() {
        return tvSymptomCode;
    }

    public void setTvSymptomCode(TextView tvSymptomCode) {
        this.tvSymptomCode = tvSymptomCode;
    }

    public TextView getTvDefectCode() {
        return tvDefectCode;
    }

    public void setTvDefectCode(TextView tvDefectCode) {
        this.tvDefectCode = tvDefectCode;
    }

    public TextView getTvRepairCode() {
        return tvRepairCode;
    }

    public void setTvRepairCode(TextView tvRepairCode) {
        this.tvRepairCode = tvRepairCode;
    }

    public TextView getTvServiceLevel() {
        return tvServiceLevel;
    }

    public void setTvServiceLevel(TextView tvServiceLevel) {
        this.tvServiceLevel = tvServiceLevel;
    }

    public TextView getTvDPDsc() {
        return tvDPDsc;
    }

    public void setTvDPDsc(TextView tvDPDsc) {
        this.tvDPDsc = tvDPDsc;
    }

    public TextView getTvNPDesc() {
        return tvNPDesc;
    }

    public void setTvNPDesc(TextView tvNPDesc) {
        this.tvNPDesc = tvNPDesc;
    }

    public TextView getTvPartDefectCode() {
        return tvPartDefectCode;
    }

    public void setTvPartDefectCode(TextView tvPartDefectCode) {
        this.tvPartDefectCode = tvPartDefectCode;
    }
}
