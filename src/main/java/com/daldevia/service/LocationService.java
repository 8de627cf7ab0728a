package com.daldevia.service;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Location for the app, reported to BDLocationListeners as BDLocation objects. Fixes come from
 * Android's GPS and network providers: start() first hands over the freshest last known fix, then
 * every new fix until stop(). With neither provider enabled the listeners get one
 * TypeCriteriaException result instead.
 */
public class LocationService {
    /**
     * Asks the providers for a fix at most every 5 seconds or 10 metres.
     */
    private static final long MIN_TIME_MS = 5000;
    private static final float MIN_DISTANCE_M = 10;

    private final LocationManager mLocationManager;
    private final List<BDLocationListener> mListeners = new ArrayList<BDLocationListener>();

    private final LocationListener mLocationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            notifyListeners(toBDLocation(location));
        }
    };

    public LocationService(Context context) {
        mLocationManager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
    }

    public void registerListener(BDLocationListener listener) {
        mListeners.add(listener);
    }

    public void start() {
        List<String> providers = new ArrayList<String>();
        if (mLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            providers.add(LocationManager.GPS_PROVIDER);
        }
        if (mLocationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            providers.add(LocationManager.NETWORK_PROVIDER);
        }
        if (providers.isEmpty()) {
            BDLocation error = new BDLocation();
            error.setLocType(BDLocation.TypeCriteriaException);
            notifyListeners(error);
            return;
        }
        Location lastKnown = null;
        for (String provider : providers) {
            Location location = mLocationManager.getLastKnownLocation(provider);
            if (location != null && (lastKnown == null || location.getTime() > lastKnown.getTime())) {
                lastKnown = location;
            }
        }
        if (lastKnown != null) {
            notifyListeners(toBDLocation(lastKnown));
        }
        for (String provider : providers) {
            mLocationManager.requestLocationUpdates(provider, MIN_TIME_MS, MIN_DISTANCE_M, mLocationListener, Looper.getMainLooper());
        }
    }

    public void stop() {
        mLocationManager.removeUpdates(mLocationListener);
    }

    private void notifyListeners(BDLocation bdLocation) {
        for (BDLocationListener listener : mListeners) {
            listener.onReceiveLocation(bdLocation);
        }
    }

    /**
     * GPS fixes become TypeGpsLocation, network fixes TypeNetWorkLocation, fixes of any other
     * provider TypeOffLineLocation.
     */
    private BDLocation toBDLocation(Location location) {
        BDLocation bdLocation = new BDLocation();
        bdLocation.setLatitude(location.getLatitude());
        bdLocation.setLongitude(location.getLongitude());
        if (LocationManager.GPS_PROVIDER.equals(location.getProvider())) {
            bdLocation.setLocType(BDLocation.TypeGpsLocation);
        } else if (LocationManager.NETWORK_PROVIDER.equals(location.getProvider())) {
            bdLocation.setLocType(BDLocation.TypeNetWorkLocation);
        } else {
            bdLocation.setLocType(BDLocation.TypeOffLineLocation);
        }
        return bdLocation;
    }
}
