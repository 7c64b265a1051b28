/*
 * Holds one SMS entry: its id, its text and whether the user has ticked it in a selection list.
 */
package com.quariren.crm.dto;

public class SMSModel {
    /**
     * Defaults to false. setSelected flips it, so a list screen can track which messages are
     * chosen.
     */
    private boolean isSelected;
    private String smsText, smsId;

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public String getSmsText() {
        return smsText;
    }

    public void setSmsText(String smsText) {
        this.smsText = smsText;
    }

    public String getSmsId() {
        return smsId;
    }

    public void setSmsId(String smsId) {
        this.smsId = smsId;
    }
}
