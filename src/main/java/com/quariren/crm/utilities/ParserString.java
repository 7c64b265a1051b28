package com.quariren.crm.utilities;

/**
 * Values shared between screens.
 */
public class ParserString {

    /**
     * Value of the "Select" row at the top of the pick lists. It is null so that PopupListAdapter
     * reports picking that row as an empty name and a null value, which leaves the field
     * unanswered.
     */
    public static final String SELECT_VALUE = null;

    /**
     * Set by FeedbackFragment once feedback is submitted, and cleared when a call is opened from
     * the call lists or the feedback screen starts. The call detail screens read it to decide
     * whether the post-feedback options show.
     */
    public static boolean IS_FEEDBACK_GIVEN = false;
}
