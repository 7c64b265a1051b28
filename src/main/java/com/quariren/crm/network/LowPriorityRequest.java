/*
 * Volley JSON object request whose only change is reporting LOW priority, so the request queue
 * serves it after normal and high priority requests.
 */
package com.quariren.crm.network;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import org.json.JSONObject;

public class LowPriorityRequest extends JsonObjectRequest{

    public LowPriorityRequest(int method, String url, JSONObject jsonRequest, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, jsonRequest, listener, errorListener);
    }

    /**
     * Without a method, Volley's JsonObjectRequest uses POST when jsonRequest is non-null and GET
     * otherwise.
     */
    public LowPriorityRequest( String url, JSONObject jsonRequest, Response.Listener listener, Response.ErrorListener errorListener) {
        super( url, jsonRequest, listener, errorListener);
    }
    @Override
    public Request.Priority getPriority() {
        return Request.Priority.LOW;
    }
}
