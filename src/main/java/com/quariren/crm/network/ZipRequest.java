package com.quariren.crm.network;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.quariren.crm.utilities.StreamUtility;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;

import org.apache.commons.io.FileUtils;

public class ZipRequest extends Request<Boolean>{

    private Response.Listener<Boolean> listener;
    private Response.ErrorListener errorListener;
    private File file;

    public ZipRequest(int method, String url, File file , Response.Listener<Boolean> listener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.listener = listener;
        this.errorListener = errorListener;
        this.file = file;
    }
    /**
     * Writes the response body to the file and unpacks it as a zip.
     * This method will be called from a worker thread.
     *
     * @param response Response from the network
     * @return A success response if the zip was extracted, otherwise an error response
     */
    @Override
    protected Response<Boolean> parseNetworkResponse(NetworkResponse response) {
        try {
            if (response != null && response.statusCode == HttpURLConnection.HTTP_OK && response.data != null
                    && response.data.length > 0) {
                if (file.exists()) {
                    FileUtils.deleteQuietly(file);
                }
                if (!file.exists()) {
                    file.createNewFile();
                }
                FileOutputStream output = new FileOutputStream(file);
                DataOutputStream dos = new DataOutputStream(output);
                try {
                    dos.write(response.data);
                    dos.flush();
                } finally {
                    dos.close();
                }
                boolean isZipExtracted = StreamUtility.unpackZip(file);
                if (file.exists()) {
                    FileUtils.deleteQuietly(file);
                }
                if (isZipExtracted) {
                    return Response.success(true, HttpHeaderParser.parseCacheHeaders(response));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return Response.error(new ParseError(e));
        }
        return Response.error(new ParseError());
    }

    /**
     * Delivers the parsed response to the listener.
     *
     * @param response The parsed response returned by {@link #parseNetworkResponse(NetworkResponse)}
     */
    @Override
    protected void deliverResponse(Boolean response) {
        if (this.listener != null) {
            this.listener.onResponse(response);
        }
    }
}
