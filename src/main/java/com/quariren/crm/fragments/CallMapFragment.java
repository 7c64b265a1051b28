package com.quariren.crm.fragments;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.tasks.OnSuccessListener;
import com.quariren.crm.DynamicTheming.ColorUtil;
import com.quariren.crm.R;
import com.quariren.crm.utilities.Utility;

import fenraDor.callDetailTable;
import fenraDor.customerDetailTable;
import fenraDor.productDetailTable;

import java.util.ArrayList;
import java.util.List;

/**
 * Map of the customer locations of the calls in the list it was opened from (the location icon
 * of a call list or call history row, through LoginActivity.callListMapListner). Each customer
 * with a latitude and longitude gets a marker titled with the customer name; the map opens on
 * the tapped call's customer. LoginActivity hands this fragment every toolbar click: the
 * location icon shows the user's own position, the start-navigation icon hands the tapped call's
 * customer location to the phone's navigation app.
 */
public class CallMapFragment extends Fragment implements View.OnClickListener, OnMapReadyCallback {

    private static final int LOCATION_PERMISSION_REQUEST = 9100;
    private static final float MAP_ZOOM = 14f;

    private View parentView;
    private MapView mapView;
    private GoogleMap googleMap;
    private String callId;
    private List<customerDetailTable> allCustomers = new ArrayList<>();
    /**
     * Location of the tapped call's customer, or null when it has none.
     */
    private LatLng callLatLng;

    /**
     * Interaction with the host activity (LoginActivity, WorkDetailsActivity), used by the call
     * detail pages, for example to open feedback with a "quariren://feedbackfragment?callId=" Uri.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    public CallMapFragment() {
    }

    public static CallMapFragment newInstance() {
        return new CallMapFragment();
    }

    /**
     * The tapped call id and the lists of the screen the map was opened from. Only the customers
     * carry locations.
     */
    public void setDataBaseObjects(String callId, List<customerDetailTable> allCustomers,
                                   List<productDetailTable> allProductDetails, List<callDetailTable> allCallDetails) {
        this.callId = callId;
        if (allCustomers != null)
            this.allCustomers = allCustomers;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        parentView = inflater.inflate(R.layout.fragment_call_map, container, false);
        mapView = parentView.findViewById(R.id.map_view);
        mapView.onCreate(savedInstanceState);
        mapView.getMapAsync(this);
        return parentView;
    }

    @Override
    public void onMapReady(GoogleMap map) {
        // The view may be gone by the time the map is ready.
        if (mapView == null)
            return;
        googleMap = map;
        callLatLng = null;
        LatLng firstLatLng = null;
        Marker callMarker = null;
        for (customerDetailTable customer : allCustomers) {
            LatLng latLng = getLatLng(customer);
            if (latLng == null)
                continue;
            Marker marker = googleMap.addMarker(new MarkerOptions().position(latLng)
                    .title(customer.getCustomerName()).snippet(customer.getCallId()));
            if (firstLatLng == null)
                firstLatLng = latLng;
            if (callMarker == null && callId != null && callId.equals(customer.getCallId())) {
                callMarker = marker;
                callLatLng = latLng;
            }
        }
        if (callLatLng != null) {
            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(callLatLng, MAP_ZOOM));
            if (callMarker != null)
                callMarker.showInfoWindow();
        } else {
            if (firstLatLng != null)
                googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(firstLatLng, MAP_ZOOM));
            Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.location_not_available),
                    ColorUtil.getInstance().getC11());
        }
    }

    /**
     * Latitude and longitude are stored as text; a customer whose text is not a number has no
     * location.
     */
    private LatLng getLatLng(customerDetailTable customer) {
        if (TextUtils.isEmpty(customer.getLatitude()) || TextUtils.isEmpty(customer.getLongitude()))
            return null;
        try {
            return new LatLng(Double.parseDouble(customer.getLatitude().trim()),
                    Double.parseDouble(customer.getLongitude().trim()));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    @Override
    public void onClick(View view) {
        // LoginActivity passes on every toolbar click, also after this screen is left.
        if (!isAdded() || googleMap == null)
            return;
        switch (view.getId()) {
            case R.id.iv_locationUser:
                showUserLocation();
                break;
            case R.id.iv_startnavigation:
                startNavigation();
                break;
        }
    }

    @SuppressLint("MissingPermission")
    private void showUserLocation() {
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, LOCATION_PERMISSION_REQUEST);
            return;
        }
        googleMap.setMyLocationEnabled(true);
        LocationServices.getFusedLocationProviderClient(getActivity()).getLastLocation()
                .addOnSuccessListener(getActivity(), new OnSuccessListener<Location>() {
                    @Override
                    public void onSuccess(Location location) {
                        if (!isAdded() || googleMap == null)
                            return;
                        if (location != null) {
                            googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(
                                    new LatLng(location.getLatitude(), location.getLongitude()), MAP_ZOOM));
                        } else {
                            Utility.getInstance().showSnackBar(getActivity(), parentView,
                                    getString(R.string.location_not_available), ColorUtil.getInstance().getC11());
                        }
                    }
                });
    }

    private void startNavigation() {
        if (callLatLng == null) {
            Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.location_not_available),
                    ColorUtil.getInstance().getC11());
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("google.navigation:q=" + callLatLng.latitude + "," + callLatLng.longitude));
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.no_activity_found_error),
                    ColorUtil.getInstance().getC11());
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == LOCATION_PERMISSION_REQUEST && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED && googleMap != null) {
            showUserLocation();
        }
    }

    // The MapView lives with this fragment's view and has to be told of its lifecycle.

    @Override
    public void onStart() {
        super.onStart();
        if (mapView != null)
            mapView.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mapView != null)
            mapView.onResume();
    }

    @Override
    public void onPause() {
        if (mapView != null)
            mapView.onPause();
        super.onPause();
    }

    @Override
    public void onStop() {
        if (mapView != null)
            mapView.onStop();
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        if (mapView != null)
            mapView.onDestroy();
        mapView = null;
        googleMap = null;
        super.onDestroyView();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mapView != null)
            mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if (mapView != null)
            mapView.onLowMemory();
    }
}
