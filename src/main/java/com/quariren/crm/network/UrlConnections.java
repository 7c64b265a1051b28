/*
 * Downloads a file on an AsyncTask, writes it to outputFile, then unpacks it as a zip and reports
 * the result to the listener on the main thread. Download, write and unzip failures all give the
 * same error string. Success passes an empty BaseModel together with the caller's requestId.
 */
package com.quariren.crm.network;

import android.content.Context;
import android.os.AsyncTask;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.quariren.crm.R;
import com.quariren.crm.gsonModels.BaseModel;
import com.quariren.crm.interfaces.ServerResponseListener;
import com.quariren.crm.utilities.StreamUtility;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.net.URLConnection;

import org.apache.commons.io.IOUtils;

public class UrlConnections {

    public void downloadFile(final String url, final File outputFile, final ServerResponseListener listner, final int requestId,Context context){
        // context1 only carries the context into onPostExecute, where it supplies the error
        // string.
        final Context context1 = context;
        new AsyncTask<Void, Boolean, Boolean>() {

            @Override
            protected Boolean doInBackground(Void... voids) {
                try {
                    URL u = new URL(url);
                    URLConnection c = (URLConnection) FirebasePerfUrlConnection.instrument(u.openConnection());
                    // getContentLength returns -1 when the size is unknown, and that case uses
                    // IOUtils.toByteArray to read until the stream ends.
                    int fileLength = c.getContentLength();
                    DataInputStream input = new DataInputStream(FirebasePerfUrlConnection.openStream(u));
                    byte[] data;
                    try {
                        if (fileLength >= 0) {
                            data = new byte[fileLength];
                            // readFully throws EOFException if the stream ends before fileLength
                            // bytes arrive, and the outer catch turns that into false.
                            input.readFully(data);
                        } else {
                            data = IOUtils.toByteArray(input);
                        }
                    } finally {
                        input.close();
                    }
                    // The whole download is held in memory first, and FileOutputStream then
                    // replaces any existing content of outputFile.
                    DataOutputStream output = new DataOutputStream(new FileOutputStream(outputFile));
                    try {
                        output.write(data);
                        output.flush();
                    } finally {
                        output.close();
                    }
                    return true;
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }
            }

            @Override
            protected void onPostExecute(Boolean isSuccess) {
                if(isSuccess) {
                    // The zip is unpacked in onPostExecute, which runs on the main thread.
                    if(StreamUtility.unpackZip(outputFile)){
                        listner.onSuccess(new BaseModel(),requestId);
                    }else {
                        listner.onError(context1.getString(R.string.problem_error_msg));
                    }
                } else {
                    listner.onError(context1.getString(R.string.problem_error_msg));
                }
            }
        }.execute();
    }
}
