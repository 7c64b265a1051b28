/*
 * Carries a checklist reply as two independent lists: questions, each with its own list of allowed
 * values, and section records. Nothing here joins a question to its section; any matching of
 * section_id against sectionId is left to the caller. Under Gson's default naming the field names,
 * underscores included, are the JSON keys, so renaming one stops it being filled.
 */
package com.quariren.crm.gsonModels;

import java.util.ArrayList;

/**
 * Reply of /getCheckListMaster: questions with their values, and sections.
 */
public class CheckListResponse extends BaseModel {
    /**
     * Null when the key is missing; the getter hands back this same list, so changes made by a
     * caller show in the model.
     */
    private ArrayList<CheckList> checkList;
    private ArrayList<SectionList> sectionList;

    public ArrayList<CheckList> getCheckList() {
        return checkList;
    }

    public ArrayList<SectionList> getSectionList() {
        return sectionList;
    }

    public static class CheckList {
        /**
         * As ints, a missing key gives 0 and a numeric string such as "12" is parsed to 12, while
         * a non-numeric value makes parsing fail.
         */
        private int question_id;
        private int section_id;
        private String section_name;
        private String field_label;
        private String imageUrl;
        private String input_type;
        /**
         * Kept as Strings, so "10" arrives as text and must be parsed before use as a length; an
         * empty or absent value has to be handled at that point.
         */
        private String min_length;
        private String max_length;
        private String defaultValue;
        /**
         * A String, not a boolean, so the caller decides which text counts as mandatory.
         */
        private String is_mandatory;
        private String brand;
        /**
         * Allowed values for this question; null when the reply omits the key.
         */
        private ArrayList<Values> values;

        public int getQuestion_id() {
            return question_id;
        }

        public int getSection_id() {
            return section_id;
        }

        public String getSection_name() {
            return section_name;
        }

        public String getField_label() {
            return field_label;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getInput_type() {
            return input_type;
        }

        public String getMin_length() {
            return min_length;
        }

        public String getMax_length() {
            return max_length;
        }

        public String getDefaultValue() {
            return defaultValue;
        }

        public String getIs_mandatory() {
            return is_mandatory;
        }

        public String getBrand() {
            return brand;
        }

        public ArrayList<Values> getValues() {
            return values;
        }
    }

    public static class Values {
        private String id;
        private String value;

        public String getId() {
            return id;
        }

        public String getValue() {
            return value;
        }
    }

    public static class SectionList {
        /**
         * Follows the same int rules as question_id, so it is 0 when the key is absent.
         */
        private int sectionId;
        private String brandId;
        private String deleteFlag;
        private String skipAllowed;
        private String sectionName;
        private String lastModifyBy;
        private String lastModifyDate;
        private String field1;
        private String field2;
        private String field3;
        private String field4;
        private String field5;

        public int getSectionId() {
            return sectionId;
        }

        public String getBrandId() {
            return brandId;
        }

        public String getDeleteFlag() {
            return deleteFlag;
        }

        public String getSkipAllowed() {
            return skipAllowed;
        }

        public String getSectionName() {
            return sectionName;
        }

        public String getLastModifyBy() {
            return lastModifyBy;
        }

        public String getLastModifyDate() {
            return lastModifyDate;
        }

        public String getField1() {
            return field1;
        }

        public String getField2() {
            return field2;
        }

        public String getField3() {
            return field3;
        }

        public String getField4() {
            return field4;
        }

        public String getField5() {
            return field5;
        }
    }
}
