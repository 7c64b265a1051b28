/*
 * Wraps two remark lists inside one nested object, so the JSON holds followUpReminderDetails,
 * which in turn holds followUpList and reminderList. Reaching a list takes two null checks, since
 * either the wrapper or the list may be missing from the reply.
 */
package com.quariren.crm.gsonModels;

import java.util.ArrayList;

/**
 * Reply of /getFollowUpReminder.
 */
public class FollowUpReminderResponse extends BaseModel {
    private FollowUpReminderDetails followUpReminderDetails;

    public FollowUpReminderDetails getFollowUpReminderDetails() {
        return followUpReminderDetails;
    }

    public static class FollowUpReminderDetails {
        private ArrayList<FollowUpList> followUpList;
        private ArrayList<ReminderList> reminderList;

        public ArrayList<FollowUpList> getFollowUpList() {
            return followUpList;
        }

        public ArrayList<ReminderList> getReminderList() {
            return reminderList;
        }
    }

    public static class FollowUpList {
        private String ccRemarks;

        public String getCcRemarks() {
            return ccRemarks;
        }
    }

    /**
     * Each reminder holds two separate remarks, customerRemarks and ascRemarks, each null when its
     * key is absent.
     */
    public static class ReminderList {
        private String customerRemarks;
        private String ascRemarks;

        public String getCustomerRemarks() {
            return customerRemarks;
        }

        public String getAscRemarks() {
            return ascRemarks;
        }
    }
}
