/*
 * Answers LocationServices' factories with proxies that serve fused locations from the GPS
 * provider of Robolectric's LocationManager, and shadows GoogleApiClient.Builder so its client
 * connects without any service. Each requestLocationUpdates call registers a LocationListener on
 * the main looper and records it in a static map under its callback. removeLocationUpdates looks
 * the listener up there to unregister it. Fixes reach callbacks only once the test sets a GPS
 * location and runs the main looper.
 */
package com.quariren.crm;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.Tasks;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * The host's part: Play services' location on a device that has them. Robolectric has no Play
 * services app, so the fused provider hands on the fixes of the device's own location provider
 * (Robolectric's LocationManager, which the run sets), the location settings are satisfied, and a
 * GoogleApiClient connects at once. Needs instrumentedPackages "com.google.android.gms.common"
 * and "com.google.android.gms.location", with ApiClientBuilder among the shadows.
 */
@Implements(LocationServices.class)
public class ShadowPlayLocation {
    /**
     * Keyed by the LocationCallback and shared by every client made here; a second request with
     * the same callback replaces the earlier entry.
     */
    private static final Map<Object, LocationListener> listeners = new HashMap<>();

    @Implementation
    protected static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return proxy(FusedLocationProviderClient.class, (method, args) -> {
            switch (method.getName()) {
                case "getLastLocation":
                    // A completed task holding the provider's last known GPS fix, which is null
                    // while the run has set none.
                    return Tasks.forResult(manager.getLastKnownLocation(LocationManager.GPS_PROVIDER));
                case "requestLocationUpdates":
                    // Handles the overload whose first two arguments are the request and the
                    // callback.
                    LocationCallback callback = (LocationCallback) args[1];
                    // A one-element array so the listener can count down. With max updates 1, the
                    // first fix brings it to 0, unregisters the listener and is still delivered.
                    int[] left = {((LocationRequest) args[0]).getMaxUpdates()};
                    LocationListener listener = new LocationListener() {
                        @Override
                        public void onLocationChanged(@NonNull Location location) {
                            if (--left[0] == 0)
                                manager.removeUpdates(this);
                            callback.onLocationResult(LocationResult.create(List.of(location)));
                        }
                    };
                    listeners.put(callback, listener);
                    // Zero minimum time and distance, so each location set on the GPS provider is
                    // passed on when the main looper runs.
                    manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0f, listener, Looper.getMainLooper());
                    return Tasks.forResult(null);
                case "removeLocationUpdates":
                    // An unknown callback leaves the manager untouched, and the task still
                    // completes.
                    LocationListener removed = listeners.remove(args[0]);
                    if (removed != null)
                        manager.removeUpdates(removed);
                    return Tasks.forResult(null);
                default:
                    return null;
            }
        });
    }

    @Implementation
    protected static SettingsClient getSettingsClient(Context context) {
        // Every settings call, such as a location settings check, succeeds at once with a null
        // result.
        return proxy(SettingsClient.class, (method, args) -> Tasks.forResult(null));
    }

    interface Calls {
        Object call(Method method, Object[] args) throws Exception;
    }

    private static <T> T proxy(Class<T> type, Calls calls) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                // equals, hashCode and toString are answered by the handler object itself, so the
                // proxy can serve as a map key without reaching calls.
                return method.getDeclaringClass() == Object.class ? method.invoke(this, args) : calls.call(method, args);
            }
        }));
    }

    /** A client that connects at once, as with Play services present. */
    @Implements(GoogleApiClient.Builder.class)
    public static class ApiClientBuilder {
        /**
         * Collected across addConnectionCallbacks calls on one builder and handed to the client as
         * the same list.
         */
        private final List<GoogleApiClient.ConnectionCallbacks> callbacks = new ArrayList<>();
        /**
         * The real builder, returned so chained calls go on against it; its other methods keep
         * their usual behaviour.
         */
        @RealObject
        private GoogleApiClient.Builder real;

        @Implementation
        protected GoogleApiClient.Builder addConnectionCallbacks(GoogleApiClient.ConnectionCallbacks callback) {
            callbacks.add(callback);
            return real;
        }

        @Implementation
        protected GoogleApiClient build() {
            return new Client(callbacks);
        }
    }

    private static final class Client extends GoogleApiClient {
        private final List<ConnectionCallbacks> callbacks;
        private boolean connected;

        /**
         * Keeps the builder's own list, so callbacks registered later on the client land in that
         * list too.
         */
        Client(List<ConnectionCallbacks> callbacks) {
            this.callbacks = callbacks;
        }

        @Override public void connect() {
            connected = true;
            // The flag is set before the post, so isConnected is already true when onConnected
            // runs on a later main looper pass, with a null bundle.
            new Handler(Looper.getMainLooper()).post(() -> callbacks.forEach(c -> c.onConnected(null)));
        }
        @Override public void disconnect() { connected = false; }
        @Override public boolean isConnected() { return connected; }
        @Override public boolean isConnecting() { return false; }
        @Override public void reconnect() { disconnect(); connect(); }
        /**
         * Reports success without waiting; the onConnected calls still wait for the main looper.
         */
        @Override public ConnectionResult blockingConnect() { connect(); return new ConnectionResult(ConnectionResult.SUCCESS); }
        @Override public ConnectionResult blockingConnect(long t, TimeUnit u) { return blockingConnect(); }
        @Override public ConnectionResult getConnectionResult(Api<?> api) { return new ConnectionResult(ConnectionResult.SUCCESS); }
        @Override public PendingResult<Status> clearDefaultAccountAndReconnect() { return null; }
        @Override public void dump(String p, FileDescriptor f, PrintWriter w, String[] a) { }
        @Override public void registerConnectionCallbacks(ConnectionCallbacks c) { callbacks.add(c); }
        @Override public void registerConnectionFailedListener(OnConnectionFailedListener l) { }
        @Override public void stopAutoManage(androidx.fragment.app.FragmentActivity a) { }
        @Override public void unregisterConnectionCallbacks(ConnectionCallbacks c) { callbacks.remove(c); }
        @Override public void unregisterConnectionFailedListener(OnConnectionFailedListener l) { }
        @Override public boolean hasConnectedApi(Api<?> api) { return connected; }
        @Override public boolean isConnectionCallbacksRegistered(ConnectionCallbacks c) { return callbacks.contains(c); }
        @Override public boolean isConnectionFailedListenerRegistered(OnConnectionFailedListener l) { return false; }
        // the old FusedLocationApi's calls: taken, and left pending (no fixes come through it)
        @Override public <A extends Api.AnyClient, T extends com.google.android.gms.common.api.internal.BaseImplementation.ApiMethodImpl<? extends com.google.android.gms.common.api.Result, A>> T execute(T call) { return call; }
        @Override public Looper getLooper() { return Looper.getMainLooper(); }
    }
}
