// Stand-in server: shared geography for the region routes and the map-service stand-ins: distances,
// the seed city nearest to a point, and how distances and times are written out.
package standin;

import com.google.gson.JsonObject;

import java.util.List;
import java.util.Locale;

final class Geo {

    private static final double EARTH_RADIUS_M = 6371008.8;

    private Geo() {
    }

    /** "lat,lng" as {lat, lng}, or null when it is not two numbers in range. */
    static double[] latLng(String text) {
        if (text == null) {
            return null;
        }
        String[] parts = text.split(",");
        if (parts.length != 2) {
            return null;
        }
        try {
            double lat = Double.parseDouble(parts[0].trim());
            double lng = Double.parseDouble(parts[1].trim());
            if (Math.abs(lat) > 90 || Math.abs(lng) > 180) {
                return null;
            }
            return new double[]{lat, lng};
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** The point given as separate latitude and longitude texts, or null. */
    static double[] latLng(String latitude, String longitude) {
        if (latitude == null || longitude == null || latitude.isEmpty() || longitude.isEmpty()) {
            return null;
        }
        return latLng(latitude + "," + longitude);
    }

    static double meters(double lat1, double lng1, double lat2, double lng2) {
        double p1 = Math.toRadians(lat1);
        double p2 = Math.toRadians(lat2);
        double dp = p2 - p1;
        double dl = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return 2 * EARTH_RADIUS_M * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    static double meters(double[] from, JsonObject item) {
        return meters(from[0], from[1], Answers.num(item, "latitude", 0), Answers.num(item, "longitude", 0));
    }

    /** The seed city nearest to the point (collection "cities"), or null when there are none. */
    static JsonObject nearestCity(Store store, double[] point) {
        JsonObject best = null;
        double bestM = Double.MAX_VALUE;
        for (JsonObject c : Answers.copy(store, "cities")) {
            double m = meters(point, c);
            if (m < bestM) {
                bestM = m;
                best = c;
            }
        }
        return best;
    }

    static JsonObject countryOf(Store store, JsonObject city) {
        return city == null ? null : store.find("countries", "countryid", Answers.str(city, "countryid"));
    }

    /** As the list screens show it: "850m", "1.2km"; "" without a point to measure from. */
    static String distanceText(double[] from, JsonObject item) {
        if (from == null || !item.has("latitude") || !item.has("longitude")) {
            return "";
        }
        double m = meters(from, item);
        return m < 1000 ? Math.round(m) + "m" : String.format(Locale.ROOT, "%.1fkm", m / 1000);
    }

    /** Compass direction from one point to another, in the app's language. */
    static String direction(double lat1, double lng1, double lat2, double lng2) {
        double y = Math.sin(Math.toRadians(lng2 - lng1)) * Math.cos(Math.toRadians(lat2));
        double x = Math.cos(Math.toRadians(lat1)) * Math.sin(Math.toRadians(lat2))
                - Math.sin(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.cos(Math.toRadians(lng2 - lng1));
        double bearing = (Math.toDegrees(Math.atan2(y, x)) + 360) % 360;
        String[] names = {"北", "东北", "东", "东南", "南", "西南", "西", "西北"};
        return names[(int) Math.round(bearing / 45) % 8];
    }

    /** Chinese distance text as the directions services give it: "350 米", "1.2 公里". */
    static String metersText(double m) {
        return m < 1000 ? Math.round(m) + " 米" : String.format(Locale.ROOT, "%.1f 公里", m / 1000);
    }

    /** Chinese duration text: "5 分钟", "1 小时 5 分钟". */
    static String secondsText(long s) {
        long minutes = Math.max(1, Math.round(s / 60.0));
        return minutes < 60 ? minutes + " 分钟" : (minutes / 60) + " 小时 " + (minutes % 60) + " 分钟";
    }

    static List<JsonObject> sortByDistance(List<JsonObject> items, double[] from) {
        items.sort((a, b) -> Double.compare(meters(from, a), meters(from, b)));
        return items;
    }
}
