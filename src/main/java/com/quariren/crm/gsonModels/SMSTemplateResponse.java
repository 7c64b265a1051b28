/*
 * Read-only reply model listing template id and text pairs, both Strings set only by
 * reflection-based deserialization.
 */
package com.quariren.crm.gsonModels;

import java.util.ArrayList;

/**
 * Reply of /getSMSTemplate.
 */
public class SMSTemplateResponse extends BaseModel {
    private ArrayList<SMSKeys> SMSTemplates;

    /**
     * Returns the live list, not a copy.
     */
    public ArrayList<SMSKeys> getSMSTemplates() {
        return SMSTemplates;
    }

    public static class SMSKeys {
        private String smsId;
        private String smsText;

        public String getSmsId() {
            return smsId;
        }

        public String getSmsText() {
            return smsText;
        }
    }
}
