package com.quariren.crm.utilities;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the one call history list shared by the call history and feedback screens.
 */
public class CallHistoryDataSingleton {
    private static CallHistoryDataSingleton objInstance;
    private final List<CallHistoryData> arrayInstance = new ArrayList<>();

    public static CallHistoryDataSingleton getObjInstance() {
        if (objInstance == null)
            objInstance = new CallHistoryDataSingleton();
        return objInstance;
    }

    public List<CallHistoryData> getArrayInstance() {
        return arrayInstance;
    }
}
