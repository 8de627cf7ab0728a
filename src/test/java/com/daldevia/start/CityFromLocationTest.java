/*
 * Checks how MainActivity turns a device location into a city. fix feeds a GPS location, stamped
 * with the current time, through the shadow LocationManager and then settles so the app's work on
 * it finishes. The tests check the coordinates and country_code in SharedPreferencesUtils, the
 * city, city_code and check_city entries in ACache, and whether a CityChangeDialog appears. Each
 * test grants permissions and sets the providers' state before launching MainActivity.
 */
package com.daldevia.start;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.daldevia.AppRun;
import com.daldevia.R;
import com.daldevia.ui.main.MainActivity;
import com.daldevia.util.ACache;
import com.daldevia.util.SharedPreferencesUtils;
import com.daldevia.widget.dialog.CityChangeDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.net.HttpURLConnection;
import java.net.URL;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A3: the city from the device's location. */
@RunWith(RobolectricTestRunner.class)
public class CityFromLocationTest {

    private static LocationManager locationManager() {
        return (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
    }

    private static void fix(double latitude, double longitude) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        // The location carries the current time, so the location is recent.
        location.setTime(System.currentTimeMillis());
        shadowOf(locationManager()).simulateLocation(location);
        AppRun.settle();
    }

    @Test
    public void aFixInAnotherCityOffersTheSwitchAndAcceptingItReloadsTheTabs() {
        // Permissions are granted and GPS is enabled before launch, so MainActivity can listen for
        // fixes from the start.
        AppRun.grantPermissions();
        shadowOf(locationManager()).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        MainActivity main = AppRun.launch(MainActivity.class);
        ACache cache = ACache.get(main);
        assertEquals("the first city is the default one", "1", cache.getAsString("city"));

        // A Tokyo fix stores the coordinates as strings, sets country_code to 2 and city_code to
        // "Tokyo".
        fix(35.6895, 139.6917);
        assertEquals("35.6895", SharedPreferencesUtils.getInstance().getString("latitude", null));
        assertEquals("139.6917", SharedPreferencesUtils.getInstance().getString("longitude", null));
        assertEquals(2, SharedPreferencesUtils.getInstance().getInt("country_code", 0));
        assertEquals("Tokyo", cache.getAsString("city_code"));

        // The fix differs from the cached city "1", so a dialog names the new city while the cache
        // stays at "1" until the user answers.
        CityChangeDialog dialog = (CityChangeDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(AppRun.texts(dialog.getWindow().getDecorView()).get(0).contains("东京"));
        assertEquals("nothing switches before the user answers", "1", cache.getAsString("city"));
        // Accepting with tv_change switches the cached city to "4" and closes the dialog.
        dialog.findViewById(R.id.tv_change).performClick();
        AppRun.settle();
        assertEquals("4", cache.getAsString("city"));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void aFixInTheCachedCityOffersNothing() {
        AppRun.grantPermissions();
        shadowOf(locationManager()).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        MainActivity main = AppRun.launch(MainActivity.class);

        // A Seoul fix matches the cached city "1". The city stays unchanged, the check_city marker
        // is stored and no switch dialog appears.
        fix(37.57, 126.98);
        assertEquals("Seoul", ACache.get(main).getAsString("city_code"));
        assertEquals("1", ACache.get(main).getAsString("city"));
        assertEquals("check_city", ACache.get(main).getAsString("check_city"));
        assertFalse(ShadowDialog.getLatestDialog() instanceof CityChangeDialog);
    }

    @Test
    public void withoutALocationProviderTheCountryComesFromTheServer() throws Exception {
        // Another client of the stand-in was last seen in Bangkok.
        URL geocode = new URL(AppRun.server().baseUrl() + "/google/maps/api/geocode/json?latlng=13.7563,100.5018");
        // The geocode request is made, and its 200 checked, before launch, so the server holds
        // this lookup when the app later asks without a fix of its own.
        HttpURLConnection connection = (HttpURLConnection) geocode.openConnection();
        assertEquals(200, connection.getResponseCode());
        connection.disconnect();

        AppRun.grantPermissions();
        // With both the GPS and network providers off there is no fix, so country_code 3 can only
        // come from the server.
        shadowOf(locationManager()).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(locationManager()).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        AppRun.launch(MainActivity.class);
        assertEquals(3, SharedPreferencesUtils.getInstance().getInt("country_code", 0));
    }
}
