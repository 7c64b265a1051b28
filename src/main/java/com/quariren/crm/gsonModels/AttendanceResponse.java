/*
 * Wraps the server's attendance list in the common reply envelope; getAttendanceList returns null
 * when the key is absent.
 */
package com.quariren.crm.gsonModels;

import com.quariren.crm.dto.AttendanceResponseModel;

import java.util.ArrayList;

/**
 * Reply of /selectAttendance.
 */
public class AttendanceResponse extends BaseModel {
    private ArrayList<AttendanceResponseModel> attendanceList;

    public ArrayList<AttendanceResponseModel> getAttendanceList() {
        return attendanceList;
    }
}
