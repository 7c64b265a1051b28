/*
 * Builds a submission request for soft-closing calls: a list of CallSoftClosure entries, each with
 * a call id, work start and end times, a happy code, remarks and a list of CheckListForm answers.
 * Two kinds of setter change what they store. The work-time setters pass their input through
 * DateFormating.getDateFormatToSubmitOnServer, and the checklist answer and remarks setters
 * replace each × with the letter x. All other members store and return values unchanged.
 */
package com.quariren.crm.gsonModels;

import android.text.TextUtils;

import com.quariren.crm.utilities.DateFormating;

import java.util.ArrayList;

public class SoftCloserModal extends BaseSubmitDataRequestModel {
    /**
     * Null until set; the getter returns the same list, not a copy.
     */
    private ArrayList<CallSoftClosure> callSoftClosure;

    public ArrayList<CallSoftClosure> getCallSoftClosure() {
        return callSoftClosure;
    }

    public void setCallSoftClosure(ArrayList<CallSoftClosure> callSoftClosure) {
        this.callSoftClosure = callSoftClosure;
    }

    /**
     * Static nested, so entries can be built without a SoftCloserModal instance.
     */
    public static class CallSoftClosure {
        private String callId, workStartDateTime, workEndDateTime, happyCode, remarks;
        private ArrayList<CheckListForm> checkList;

        public ArrayList<CheckListForm> getCheckList() {
            return checkList;
        }

        public void setCheckList(ArrayList<CheckListForm> checkListForms) {
            checkList = checkListForms;
        }

        public String getWorkStartDateTime() {
            return workStartDateTime;
        }

        /**
         * The stored value is what getDateFormatToSubmitOnServer returns, not the argument, so
         * getWorkStartDateTime need not echo what was passed in.
         */
        public void setWorkStartDateTime(String workStartDateTime) {
            this.workStartDateTime = DateFormating.getDateFormatToSubmitOnServer(workStartDateTime);
        }

        public String getWorkEndDateTime() {
            return workEndDateTime;
        }

        /**
         * Same conversion as the start time; setting both through these setters keeps the two
         * values in the same format.
         */
        public void setWorkEndDateTime(String workEndDateTime) {
            this.workEndDateTime = DateFormating.getDateFormatToSubmitOnServer(workEndDateTime);
        }

        public String getCallId() {
            return callId;
        }

        public void setCallId(String callId) {
            this.callId = callId;
        }

        public String getHappyCode() {
            return happyCode;
        }

        public void setHappyCode(String happyCode) {
            this.happyCode = happyCode;
        }

        public String getRemarks() {
            return remarks;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }
    }

    /**
     * Field names use underscores, unlike the other classes here; renaming them changes any
     * name-based mapping of these fields.
     */
    public static class CheckListForm {
        private String field_label, answer, section_name, remarks;
        private int question_id, section_id;

        public int getQuestion_id() {
            return question_id;
        }

        public void setQuestion_id(int question_id) {
            this.question_id = question_id;
        }

        public int getSection_id() {
            return section_id;
        }

        public void setSection_id(int section_id) {
            this.section_id = section_id;
        }

        public String getRemarks() {
            return remarks;
        }

        public void setRemarks(String remarks) {
            // TextUtils.isEmpty is true for null or zero-length text, so null and "" are stored as
            // given; otherwise "2×3" is stored as "2x3". replaceAll takes a regex, but × has no
            // special meaning in one, so it matches literally.
            if (!TextUtils.isEmpty(remarks))
                remarks = remarks.replaceAll("×", "x");
            this.remarks = remarks;
        }

        public String getAnswer() {
            return answer;
        }

        public void setAnswer(String answer) {
            // Same rule as remarks: "10×20" becomes "10x20", while null or "" pass through
            // unchanged.
            if (!TextUtils.isEmpty(answer))
                answer = answer.replaceAll("×", "x");
            this.answer = answer;
        }

        public String getField_label() {
            return field_label;
        }

        public void setField_label(String field_label) {
            this.field_label = field_label;
        }

        public String getSection_name() {
            return section_name;
        }

        public void setSection_name(String section_name) {
            this.section_name = section_name;
        }
    }
}
