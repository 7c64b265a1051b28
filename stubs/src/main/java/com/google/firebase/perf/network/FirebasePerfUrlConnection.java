/*
 * Stand-in for firebase-perf (no registry serves it): network "instrumentation" that measures
 * nothing. instrument returns the connection it is given, unchanged; openStream is URL.openStream.
 * No traces, metrics or uploads.
 */
package com.google.firebase.perf.network;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public final class FirebasePerfUrlConnection {

    private FirebasePerfUrlConnection() {
    }

    /** Returns connection itself. */
    public static Object instrument(Object connection) {
        return connection;
    }

    /** The same as url.openStream(). */
    public static InputStream openStream(URL url) throws IOException {
        return url.openStream();
    }
}
