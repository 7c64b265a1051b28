/*
 * Holds the reply to the training schedule request: a list of trainings, each with an id, a name,
 * start and end dates and a venue, all kept as strings. Neither class has setters or a
 * constructor, so values can only come from outside these methods, such as reflection. Any field
 * never filled reads as null.
 */
package com.quariren.crm.gsonModels;

import java.util.ArrayList;

/**
 * Reply of /getTrainingSchedule.
 */
public class TrainingScheduleResponse extends BaseModel {
    private ArrayList<TrainingScheduleList> trainingScheduleList;

    /**
     * Returns the stored list itself rather than a copy, so changes made through it show up in
     * this object. It is null if the list was never filled.
     */
    public ArrayList<TrainingScheduleList> getTrainingScheduleList() {
        return trainingScheduleList;
    }

    public static class TrainingScheduleList {
        private String trainingId;
        private String trainingName;
        private String startDate;
        private String endDate;
        private String venue;

        public String getTrainingId() {
            return trainingId;
        }

        public String getTrainingName() {
            return trainingName;
        }

        public String getStartDate() {
            return startDate;
        }

        public String getEndDate() {
            return endDate;
        }

        public String getVenue() {
            return venue;
        }
    }
}
