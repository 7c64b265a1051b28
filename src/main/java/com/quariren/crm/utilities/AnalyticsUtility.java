/*
 * Sends call-workflow and registration events to Firebase Analytics through one shared instance.
 * Callers get the object from getInstance and then call a log method; logCallSubmitEvent picks
 * which call event to send from the call status. Each call event carries the call ID and company
 * code, plus a reason or status where relevant. The Firebase handle is fetched lazily from the
 * application context on first use.
 */
package com.quariren.crm.utilities;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.quariren.crm.application.QuarirenApplication;

public class AnalyticsUtility {

    /**
     * Created on the first getInstance call and reused afterwards.
     */
    private static AnalyticsUtility instance = null;
    /**
     * Filled lazily by getFirebaseObj; stays null until the application context exists.
     */
    private FirebaseAnalytics mFirebaseAnalytics;

    private static final String EVENT_CALL_CANCEL = "call_cancel";
    private static final String EVENT_CALL_PENDING = "call_pending";
    private static final String EVENT_CALL_CLOSE = "call_close";
    private static final String EVENT_CALL_SOFT_CLOSE = "call_soft_close";
    private static final String EVENT_CALL_CLOSE_OTHER = "call_close_for_other";
    private static final String EVENT_CALL_DRAFT = "call_draft";

    private static final String PARAM_CALL_ID = "call_id";
    private static final String PARAM_COMP_CODE = "company_code";
    private static final String PARAM_ENG_ID = "engineer_id";
    private static final String PARAM_MOB_NUM = "mobile_number";
    private static final String PARAM_MULTI_USER = "multi_comp_user";
    private static final String PARAM_NUM_COMP = "number_of_comp";
    private static final String PARAM_CALL_STATUS = "call_status";
    private static final String PARAM_PEND_REAS = "pending_reason";
    private static final String PARAM_CANC_REASON = "cancel_reason";

    private AnalyticsUtility() {

    }

    public static AnalyticsUtility getInstance() {
        if(instance == null) {
            instance = new AnalyticsUtility();
        }
        return instance;
    }

    /**
     * Returns null while QuarirenApplication.getContext() is null and no instance has been made
     * yet; once set, the cached instance is reused.
     */
    private FirebaseAnalytics getFirebaseObj() {
        if(mFirebaseAnalytics == null && QuarirenApplication.getContext() != null) {
            mFirebaseAnalytics = FirebaseAnalytics.getInstance(QuarirenApplication.getContext());
        }
        return mFirebaseAnalytics;
    }

    public void logCallSubmitEvent(String callId, String companyId, int callStatus, int pendReason, boolean isUserCallCloseOther) {
        // A close-for-other flag wins over any status, so status and reason are ignored in that
        // case.
        if(isUserCallCloseOther) {
            logCallCloseEventForOther(callId, companyId);
        }
        else {
            // 11 = cancelled, 2 = closed, 3 = pending
            switch (callStatus) {
                // For status 11 the pendReason argument is sent as the cancel reason; any status
                // other than 11, 2 or 3 sends no event.
                case 11:
                    logCallCancelEvent(callId, companyId, pendReason);
                    break;

                case 2:
                    logCallCloseEvent(callId, companyId);
                    break;

                case 3:
                    logCallPendingEvent(callId, companyId, pendReason);
                    break;
            }
        }
    }

    /**
     * Sends only call ID and company code, with no reason field.
     */
    private void logCallCloseEventForOther(String callId, String companyId) {
        Bundle params = new Bundle();
        params.putString(PARAM_CALL_ID, callId);
        params.putString(PARAM_COMP_CODE, companyId);
        getFirebaseObj().logEvent(EVENT_CALL_CLOSE_OTHER, params);
    }

    private void logCallCloseEvent(String callId, String companyId) {
        Bundle params = new Bundle();
        params.putString(PARAM_CALL_ID, callId);
        params.putString(PARAM_COMP_CODE, companyId);
        getFirebaseObj().logEvent(EVENT_CALL_CLOSE, params);
    }

    /**
     * Public, unlike the other close events, so it is logged directly rather than through
     * logCallSubmitEvent.
     */
    public void logCallSoftCloseEvent(String callId, String companyId) {
        Bundle params = new Bundle();
        params.putString(PARAM_CALL_ID, callId);
        params.putString(PARAM_COMP_CODE, companyId);
        getFirebaseObj().logEvent(EVENT_CALL_SOFT_CLOSE, params);
    }

    private void logCallPendingEvent(String callId, String companyId, int pendReason) {
        Bundle params = new Bundle();
        params.putString(PARAM_CALL_ID, callId);
        params.putString(PARAM_COMP_CODE, companyId);
        params.putInt(PARAM_PEND_REAS, pendReason);
        getFirebaseObj().logEvent(EVENT_CALL_PENDING, params);
    }

    private void logCallCancelEvent(String callId, String companyId, int cancReason) {
        Bundle params = new Bundle();
        params.putString(PARAM_CALL_ID, callId);
        params.putString(PARAM_COMP_CODE, companyId);
        params.putInt(PARAM_CANC_REASON, cancReason);
        getFirebaseObj().logEvent(EVENT_CALL_CANCEL, params);
    }

    /**
     * Draft events include the raw status as an int instead of choosing an event by it.
     */
    public void logCallDraftEvent(String callId, int callStatus, String companyId) {
        Bundle params = new Bundle();
        params.putString(PARAM_CALL_ID, callId);
        params.putInt(PARAM_CALL_STATUS, callStatus);
        params.putString(PARAM_COMP_CODE, companyId);
        getFirebaseObj().logEvent(EVENT_CALL_DRAFT, params);
    }

    /**
     * Uses Firebase's predefined sign-up event name with company, engineer and mobile parameters.
     */
    public void logCompanyRegister(String companyCode, String engId, String mobNumber) {
        Bundle params = new Bundle();
        params.putString(PARAM_COMP_CODE, companyCode);
        params.putString(PARAM_ENG_ID, engId);
        params.putString(PARAM_MOB_NUM, mobNumber);

        getFirebaseObj().logEvent(FirebaseAnalytics.Event.SIGN_UP, params);
    }

    /**
     * User properties take strings, so true becomes "true" and 3 becomes "3"; each call overwrites
     * the previous values.
     */
    public void setUserProperty(String companyCode, boolean multiUser, int numComp) {
        getFirebaseObj().setUserProperty(PARAM_COMP_CODE, companyCode);
        getFirebaseObj().setUserProperty(PARAM_MULTI_USER, String.valueOf(multiUser));
        getFirebaseObj().setUserProperty(PARAM_NUM_COMP, String.valueOf(numComp));
    }
}
