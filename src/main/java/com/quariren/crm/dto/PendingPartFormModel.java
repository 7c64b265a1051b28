/*
 * Groups the live on-screen views of one pending-part row: the symptom, part, defect and
 * pending-quantity TextViews and the row's parent View. It also keeps the list of attachments that
 * belong to that row. Because it holds view references rather than copied text, reading a value
 * through it gives whatever the view shows at that moment.
 */
package com.quariren.crm.dto;

import android.view.View;
import android.widget.TextView;

import com.quariren.crm.singleTon.SubmitCallData;

import java.util.ArrayList;

public class PendingPartFormModel {
    private TextView tvSymptomCode, parts, tvDefectCode, pendingQty;
    /**
     * Null until setAttachments is called. The list is stored by reference, so later changes made
     * through addAttachment are seen by whoever passed it in.
     */
    private ArrayList<SubmitCallData.DocValue> attachments;
    private View parentView;

    public View getParentView() {
        return parentView;
    }

    public void setParentView(View parentView) {
        this.parentView = parentView;
    }

    public TextView getTvSymptomCode() {
        return tvSymptomCode;
    }

    public void setTvSymptomCode(TextView tvSymptomCode) {
        this.tvSymptomCode = tvSymptomCode;
    }

    public TextView getParts() {
        return parts;
    }

    public void setParts(TextView parts) {
        this.parts = parts;
    }

    public TextView getTvDefectCode() {
        return tvDefectCode;
    }

    public void setTvDefectCode(TextView tvDefectCode) {
        this.tvDefectCode = tvDefectCode;
    }

    public TextView getPendingQty() {
        return pendingQty;
    }

    public void setPendingQty(TextView pendingQty) {
        this.pendingQty = pendingQty;
    }

    public ArrayList<SubmitCallData.DocValue> getAttachments() {
        return attachments;
    }

    public void setAttachments(ArrayList<SubmitCallData.DocValue> attachments) {
        this.attachments = attachments;
    }

    /**
     * Appends to the list given to setAttachments. setAttachments must be called first, because a
     * null list makes this call throw NullPointerException.
     */
    public void addAttachment(SubmitCallData.DocValue docValue) {
        this.attachments.add(docValue);
    }
}
