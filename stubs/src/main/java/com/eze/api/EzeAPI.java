/*
 * Stand-in for the EzeAPI payment-terminal SDK (no registry serves it). It talks to no device or
 * server, makes no payment and accepts none. Every operation answers the way the callers expect
 * from the SDK: a later call (posted to the main thread) of the calling activity's
 * onActivityResult(requestCode, resultCode, data), where data carries a JSON string extra
 * "response". By default that answer is RESULT_CANCELED with
 * {"status":"fail","error":{"code":"NO_DEVICE","message":...}}, so nothing is ever paid.
 * Tests only: setNextResult queues answers that the next operations take instead, in call order;
 * clearNextResults drops unused ones. No answer is delivered to an activity that is finishing or
 * destroyed by then. Under Robolectric, idle the main looper to get the answer.
 */
package com.eze.api;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayDeque;

public final class EzeAPI {

    /** The default answer: nothing paid, no device. */
    static final String UNPAID_RESPONSE = "{\"status\":\"fail\",\"error\":{\"code\":\"NO_DEVICE\","
            + "\"message\":\"Payment terminal stand-in: no device, nothing was charged\"}}";

    private static final ArrayDeque<Object[]> NEXT_RESULTS = new ArrayDeque<>();

    private EzeAPI() {
    }

    /**
     * Tests only. Queues the answer for the next operation: resultCode (e.g. Activity.RESULT_OK)
     * and the JSON put in the "response" extra (null for no extra).
     */
    public static synchronized void setNextResult(int resultCode, String responseJson) {
        NEXT_RESULTS.addLast(new Object[]{resultCode, responseJson});
    }

    /** Tests only. Drops queued answers, so operations answer unpaid again. */
    public static synchronized void clearNextResults() {
        NEXT_RESULTS.clear();
    }

    /** Would start the SDK session with these settings; answers as described above. */
    public static void initialize(Activity activity, int requestCode, JSONObject params) {
        answer(activity, requestCode);
    }

    /** Would connect and prepare the terminal; answers as described above. */
    public static void prepareDevice(Activity activity, int requestCode) {
        answer(activity, requestCode);
    }

    /** Would look for an unfinished transaction; answers as described above. */
    public static void checkForIncompleteTransaction(Activity activity, int requestCode) {
        answer(activity, requestCode);
    }

    /** Would take a payment by any mode; answers as described above. */
    public static void pay(Activity activity, int requestCode, JSONObject request) {
        answer(activity, requestCode);
    }

    /** Would take a card payment; answers as described above. */
    public static void cardTransaction(Activity activity, int requestCode, JSONObject request) {
        answer(activity, requestCode);
    }

    private static synchronized Object[] takeNext() {
        Object[] next = NEXT_RESULTS.pollFirst();
        return next != null ? next : new Object[]{Activity.RESULT_CANCELED, UNPAID_RESPONSE};
    }

    private static void answer(final Activity activity, final int requestCode) {
        Object[] next = takeNext();
        final int resultCode = (Integer) next[0];
        final Intent data = new Intent();
        if (next[1] != null) {
            data.putExtra("response", (String) next[1]);
        }
        if (activity == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (activity.isFinishing() || activity.isDestroyed()) {
                    return;
                }
                deliver(activity, requestCode, resultCode, data);
            }
        });
    }

    /** Calls the activity's (protected) onActivityResult, as a returning SDK screen would. */
    private static void deliver(Activity activity, int requestCode, int resultCode, Intent data) {
        try {
            Method onActivityResult = Activity.class.getDeclaredMethod(
                    "onActivityResult", int.class, int.class, Intent.class);
            onActivityResult.setAccessible(true);
            onActivityResult.invoke(activity, requestCode, resultCode, data);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            if (cause instanceof Error) {
                throw (Error) cause;
            }
            throw new RuntimeException(cause);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot deliver the payment result", e);
        }
    }
}
