// Stand-in server: the outside hosts the app names, answering in their own JSON shapes from the
// request: Google reverse geocoding and directions, Bing Locations and Routes, MapQuest directions
// (places from the seed cities; routes as straight legs between the two points, timed by travel
// mode) and WeChat OAuth (a one-time sign-in code from the WeChat stand-in becomes a token).
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Locale;
import java.util.UUID;

final class OutsideRoutes {

    /** Metres per second: walking, public transport, driving. */
    private static final double WALK = 5 / 3.6;
    private static final double TRANSIT = 20 / 3.6;
    private static final double DRIVE = 40 / 3.6;
    /** Places further than this from every seed city have no address. */
    private static final double MAX_PLACE_M = 100000;

    private OutsideRoutes() {
    }

    static void register(StandInServer s) {
        Store store = s.store;

        // ---- Google reverse geocoding: latlng=lat,lng ----
        s.route("GET", "/google/maps/api/geocode/json", req -> {
            JsonObject answer = new JsonObject();
            JsonArray results = new JsonArray();
            answer.add("results", results);
            double[] point = Geo.latLng(req.param("latlng"));
            if (point == null) {
                answer.addProperty("status", "INVALID_REQUEST");
                answer.addProperty("error_message", "Invalid request. Invalid 'latlng' parameter.");
                return answer;
            }
            NyRoutes.rememberPosition(store, point, "google");
            JsonObject city = placeAt(store, point);
            if (city == null) {
                answer.addProperty("status", "ZERO_RESULTS");
                return answer;
            }
            JsonObject country = Geo.countryOf(store, city);
            JsonArray components = new JsonArray();
            components.add(component(Answers.str(city, "code"), Answers.str(city, "code"), "locality", "political"));
            components.add(component(Answers.str(city, "region"), Answers.str(city, "region"), "administrative_area_level_1", "political"));
            components.add(component(Answers.str(country, "ename"), Answers.str(country, "code"), "country", "political"));
            components.add(component(Answers.str(city, "postalcode"), Answers.str(city, "postalcode"), "postal_code"));
            JsonObject result = new JsonObject();
            result.add("address_components", components);
            result.addProperty("formatted_address", Answers.str(city, "code") + ", " + Answers.str(country, "ename"));
            result.addProperty("place_id", "standin-city-" + Answers.str(city, "cityid"));
            result.add("types", strings("locality", "political"));
            results.add(result);
            answer.addProperty("status", "OK");
            return answer;
        });

        // ---- Bing Locations: /REST/v1/Locations/lat,lng ----
        s.route("GET", "/REST/v1/Locations/{point}", req -> {
            double[] point = Geo.latLng(req.vars.get("point"));
            if (point == null) {
                return bingError();
            }
            NyRoutes.rememberPosition(store, point, "bing");
            JsonObject city = placeAt(store, point);
            JsonArray resources = new JsonArray();
            if (city != null) {
                JsonObject country = Geo.countryOf(store, city);
                String formatted = Answers.str(city, "code") + ", " + Answers.str(city, "region") + " "
                        + Answers.str(city, "postalcode") + ", " + Answers.str(country, "ename");
                JsonObject address = new JsonObject();
                address.addProperty("addressLine", "");
                address.addProperty("adminDistrict", Answers.str(city, "region"));
                address.addProperty("countryRegion", Answers.str(country, "ename"));
                address.addProperty("formattedAddress", formatted);
                address.addProperty("locality", Answers.str(city, "code"));
                address.addProperty("postalCode", Answers.str(city, "postalcode"));
                JsonObject resource = new JsonObject();
                resource.addProperty("name", formatted);
                resource.add("address", address);
                resources.add(resource);
            }
            return bingAnswer(resources);
        });

        // ---- Google directions: origin, destination (lat,lng), mode ----
        s.route("GET", "/maps/api/directions/json", req -> {
            JsonObject answer = new JsonObject();
            JsonArray routes = new JsonArray();
            answer.add("routes", routes);
            double[] from = Geo.latLng(req.param("origin"));
            double[] to = Geo.latLng(req.param("destination"));
            String mode = req.param("mode") == null ? "driving" : req.param("mode").toLowerCase(Locale.ROOT);
            Double speed = speed(mode);
            if (from == null || to == null || speed == null) {
                answer.addProperty("status", "INVALID_REQUEST");
                return answer;
            }
            // Unlike Google's directions service, which follows roads and sends polylines, this
            // route is a straight line between origin and destination with equal steps, and it has
            // no polyline fields at all.
            Leg leg = new Leg(from, to, speed, "transit".equals(mode));
            JsonArray steps = new JsonArray();
            for (int i = 0; i < leg.count; i++) {
                double[] a = leg.point(i);
                double[] b = leg.point(i + 1);
                JsonObject step = new JsonObject();
                step.add("distance", textValue(Geo.metersText(leg.stepMeters), Math.round(leg.stepMeters)));
                step.add("duration", textValue(Geo.secondsText(leg.stepSeconds(i)), leg.stepSeconds(i)));
                step.addProperty("html_instructions", leg.instruction(i, mode).replaceAll("「(.*?)」", "<b>$1</b>"));
                step.addProperty("travel_mode", mode.toUpperCase(Locale.ROOT));
                step.add("start_location", location(a));
                step.add("end_location", location(b));
                steps.add(step);
            }
            JsonObject legJson = new JsonObject();
            legJson.add("distance", textValue(Geo.metersText(leg.meters), Math.round(leg.meters)));
            legJson.add("duration", textValue(Geo.secondsText(leg.seconds()), leg.seconds()));
            legJson.addProperty("start_address", placeName(store, from));
            legJson.addProperty("end_address", placeName(store, to));
            legJson.add("start_location", location(from));
            legJson.add("end_location", location(to));
            legJson.add("steps", steps);
            JsonObject route = new JsonObject();
            route.addProperty("summary", "向" + Geo.direction(from[0], from[1], to[0], to[1]) + "直行");
            JsonArray legs = new JsonArray();
            legs.add(legJson);
            route.add("legs", legs);
            routes.add(route);
            answer.addProperty("status", "OK");
            return answer;
        });

        // ---- Bing Routes: /REST/V1/Routes/{Walking|Transit|Driving}, wp.0, wp.1 ----
        s.route("GET", "/REST/v1/Routes/{travelMode}", req -> {
            String mode = req.vars.get("travelMode").toLowerCase(Locale.ROOT);
            Double speed = speed(mode);
            double[] from = Geo.latLng(req.param("wp.0"));
            double[] to = Geo.latLng(req.param("wp.1"));
            if (from == null || to == null || speed == null) {
                return bingError();
            }
            // Bing's own routes follow the road network; here the itinerary is the same straight
            // line cut into equal steps, with one extra arrival item at the end that has no
            // distance or time.
            Leg leg = new Leg(from, to, speed, "transit".equals(mode));
            String travelMode = Character.toUpperCase(mode.charAt(0)) + mode.substring(1);
            JsonArray items = new JsonArray();
            for (int i = 0; i <= leg.count; i++) {
                boolean last = i == leg.count;
                JsonObject item = new JsonObject();
                item.addProperty("travelMode", travelMode);
                item.addProperty("travelDistance", last ? 0 : round3(leg.stepMeters / 1000));
                item.addProperty("travelDuration", last ? 0 : leg.stepSeconds(i));
                JsonObject instruction = new JsonObject();
                instruction.addProperty("maneuverType", i == 0 ? "DepartStart" : last ? "ArriveFinish" : "KeepStraight");
                instruction.addProperty("text", (last ? "到达目的地" : leg.instruction(i, mode)).replace("「", "").replace("」", ""));
                item.add("instruction", instruction);
                JsonObject maneuverPoint = new JsonObject();
                maneuverPoint.addProperty("type", "Point");
                double[] p = leg.point(i);
                JsonArray coordinates = new JsonArray();
                coordinates.add(p[0]);
                coordinates.add(p[1]);
                maneuverPoint.add("coordinates", coordinates);
                item.add("maneuverPoint", maneuverPoint);
                items.add(item);
            }
            JsonObject routeLeg = new JsonObject();
            routeLeg.addProperty("travelDistance", round3(leg.meters / 1000));
            routeLeg.addProperty("travelDuration", leg.seconds());
            routeLeg.add("itineraryItems", items);
            JsonArray routeLegs = new JsonArray();
            routeLegs.add(routeLeg);
            JsonObject resource = new JsonObject();
            resource.addProperty("distanceUnit", "Kilometer");
            resource.addProperty("durationUnit", "Second");
            resource.addProperty("travelDistance", round3(leg.meters / 1000));
            resource.addProperty("travelDuration", leg.seconds());
            resource.add("routeLegs", routeLegs);
            JsonArray resources = new JsonArray();
            resources.add(resource);
            return bingAnswer(resources);
        });

        // ---- MapQuest directions: from, to (lat,lng), routeType, unit (k = kilometres, else miles) ----
        s.route("GET", "/directions/v2/route", req -> {
            String type = req.param("routeType") == null ? "fastest" : req.param("routeType").toLowerCase(Locale.ROOT);
            String mode = "pedestrian".equals(type) ? "walking" : "multimodal".equals(type) ? "transit"
                    : ("fastest".equals(type) || "shortest".equals(type)) ? "driving" : type;
            Double speed = speed(mode);
            double[] from = Geo.latLng(req.param("from"));
            double[] to = Geo.latLng(req.param("to"));
            JsonObject answer = new JsonObject();
            JsonObject info = new JsonObject();
            JsonArray messages = new JsonArray();
            info.add("messages", messages);
            answer.add("info", info);
            if (from == null || to == null || speed == null) {
                info.addProperty("statuscode", 400);
                messages.add("Error processing route request: locations or route type not valid.");
                JsonObject route = new JsonObject();
                JsonObject error = new JsonObject();
                error.addProperty("errorCode", 2);
                error.addProperty("message", "");
                route.add("routeError", error);
                answer.add("route", route);
                return answer;
            }
            boolean km = "k".equalsIgnoreCase(req.param("unit"));
            double perUnit = km ? 1000 : 1609.344;
            Leg leg = new Leg(from, to, speed, "transit".equals(mode));
            JsonArray maneuvers = new JsonArray();
            for (int i = 0; i <= leg.count; i++) {
                boolean last = i == leg.count;
                double[] p = leg.point(i);
                JsonObject m = new JsonObject();
                m.addProperty("narrative", (last ? "到达目的地" : leg.instruction(i, mode)).replace("「", "").replace("」", ""));
                m.addProperty("distance", last ? 0 : round3(leg.stepMeters / perUnit));
                m.addProperty("time", last ? 0 : leg.stepSeconds(i));
                JsonObject start = new JsonObject();
                start.addProperty("lat", p[0]);
                start.addProperty("lng", p[1]);
                m.add("startPoint", start);
                maneuvers.add(m);
            }
            JsonObject legJson = new JsonObject();
            legJson.addProperty("distance", round3(leg.meters / perUnit));
            legJson.addProperty("time", leg.seconds());
            legJson.add("maneuvers", maneuvers);
            JsonArray legs = new JsonArray();
            legs.add(legJson);
            JsonObject route = new JsonObject();
            route.addProperty("distance", round3(leg.meters / perUnit));
            route.addProperty("time", leg.seconds());
            long t = leg.seconds();
            route.addProperty("formattedTime", String.format(Locale.ROOT, "%02d:%02d:%02d", t / 3600, t / 60 % 60, t % 60));
            route.add("legs", legs);
            answer.add("route", route);
            info.addProperty("statuscode", 0);
            return answer;
        });

        // ---- WeChat OAuth: appid, secret, code, grant_type=authorization_code ----
        s.route("GET", "/sns/oauth2/access_token", req -> {
            String appid = req.param("appid");
            String code = req.param("code");
            if (appid == null || appid.isEmpty()) {
                return wxError(41002, "appid missing");
            }
            // Any non-empty secret passes here, while WeChat checks the secret against the appid
            // and refuses a wrong one.
            if (req.param("secret") == null || req.param("secret").isEmpty()) {
                return wxError(41004, "appsecret missing");
            }
            if (!"authorization_code".equals(req.param("grant_type"))) {
                return wxError(40002, "invalid grant_type");
            }
            if (code == null || code.isEmpty()) {
                return wxError(41008, "missing code");
            }
            // the WeChat stand-in hands out 32 hex digits, each usable once
            if (!code.matches("[0-9a-fA-F]{32}")) {
                return wxError(40029, "invalid code");
            }
            synchronized (store.list("wx_codes")) {
                if (store.find("wx_codes", "code", code) != null) {
                    return wxError(40163, "code been used");
                }
                JsonObject grant = new JsonObject();
                grant.addProperty("id", store.nextId("wx_codes"));
                grant.addProperty("code", code);
                grant.addProperty("appid", appid);
                // The openid and unionid are derived from the appid alone, so every sign-in
                // through the same app gets the same ids; WeChat gives each user their own openid.
                grant.addProperty("openid", "o" + digest("openid:" + appid).substring(0, 27));
                grant.addProperty("unionid", "u" + digest("unionid:" + appid).substring(0, 27));
                grant.addProperty("access_token", UUID.randomUUID().toString().replace("-", ""));
                grant.addProperty("refresh_token", UUID.randomUUID().toString().replace("-", ""));
                store.list("wx_codes").add(grant);
                req.log("WeChat OAuth: code " + code + " -> openid " + Answers.str(grant, "openid"));
                JsonObject answer = Answers.pick(grant, "access_token", "refresh_token", "openid", "unionid");
                answer.addProperty("expires_in", 7200);
                answer.addProperty("scope", "snsapi_userinfo");
                return answer;
            }
        });
    }

    /** A straight route split into equal steps of at most 800 m (1 to 6 steps). */
    private static final class Leg {
        final double[] from;
        final double[] to;
        final double meters;
        final int count;
        final double stepMeters;
        final double speed;
        final boolean transit;

        Leg(double[] from, double[] to, double speed, boolean transit) {
            this.from = from;
            this.to = to;
            this.speed = speed;
            this.transit = transit;
            meters = Geo.meters(from[0], from[1], to[0], to[1]);
            count = (int) Math.max(1, Math.min(6, Math.ceil(meters / 800)));
            stepMeters = meters / count;
        }

        double[] point(int i) {
            double f = (double) i / count;
            return new double[]{from[0] + (to[0] - from[0]) * f, from[1] + (to[1] - from[1]) * f};
        }

        /** Seconds for step i; a transit trip waits 5 minutes at its first step. */
        long stepSeconds(int i) {
            return Math.round(stepMeters / speed) + (transit && i == 0 ? 300 : 0);
        }

        long seconds() {
            long total = 0;
            for (int i = 0; i < count; i++) {
                total += stepSeconds(i);
            }
            return total;
        }

        /** Step text; the words in 「」 are what Google shows in bold. */
        String instruction(int i, String mode) {
            String verb = "walking".equals(mode) ? "步行" : "transit".equals(mode) ? "乘车" : "驾车";
            String dir = Geo.direction(from[0], from[1], to[0], to[1]);
            String text = (i == 0 ? "出发，向「" : "继续向「") + dir + "」" + verb + "「" + Geo.metersText(stepMeters) + "」";
            return i == count - 1 ? text + "，到达目的地" : text;
        }
    }

    /** Metres per second for a travel mode (walking, transit, driving), or null for any other. */
    private static Double speed(String mode) {
        if ("walking".equals(mode)) {
            return WALK;
        } else if ("transit".equals(mode)) {
            return TRANSIT;
        } else if ("driving".equals(mode)) {
            return DRIVE;
        }
        return null;
    }

    private static JsonObject placeAt(Store store, double[] point) {
        JsonObject city = Geo.nearestCity(store, point);
        return city != null && Geo.meters(point, city) <= MAX_PLACE_M ? city : null;
    }

    private static String placeName(Store store, double[] point) {
        JsonObject city = placeAt(store, point);
        if (city == null) {
            return String.format(Locale.ROOT, "%.5f,%.5f", point[0], point[1]);
        }
        return Answers.str(city, "code") + ", " + Answers.str(Geo.countryOf(store, city), "ename");
    }

    private static JsonObject component(String longName, String shortName, String... types) {
        JsonObject c = new JsonObject();
        c.addProperty("long_name", longName);
        c.addProperty("short_name", shortName);
        c.add("types", strings(types));
        return c;
    }

    private static JsonArray strings(String... values) {
        JsonArray a = new JsonArray();
        for (String v : values) {
            a.add(v);
        }
        return a;
    }

    private static JsonObject textValue(String text, long value) {
        JsonObject o = new JsonObject();
        o.addProperty("text", text);
        o.addProperty("value", value);
        return o;
    }

    private static JsonObject location(double[] p) {
        JsonObject o = new JsonObject();
        o.addProperty("lat", p[0]);
        o.addProperty("lng", p[1]);
        return o;
    }

    private static double round3(double v) {
        return Math.round(v * 1000) / 1000.0;
    }

    private static JsonObject bingAnswer(JsonArray resources) {
        JsonObject set = new JsonObject();
        set.addProperty("estimatedTotal", resources.size());
        set.add("resources", resources);
        JsonArray sets = new JsonArray();
        sets.add(set);
        JsonObject answer = new JsonObject();
        answer.addProperty("statusCode", 200);
        answer.addProperty("statusDescription", "OK");
        answer.add("resourceSets", sets);
        return answer;
    }

    /** Bing's answer to bad parameters (status 400), sent in a readable body for the app's own check. */
    private static JsonObject bingError() {
        JsonObject answer = new JsonObject();
        answer.addProperty("statusCode", 400);
        answer.addProperty("statusDescription", "Bad Request");
        answer.add("resourceSets", new JsonArray());
        answer.add("errorDetails", strings("One or more parameters are not valid."));
        return answer;
    }

    private static JsonObject wxError(int code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("errcode", code);
        o.addProperty("errmsg", msg);
        return o;
    }

    private static String digest(String text) throws Exception {
        byte[] hash = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
        StringBuilder sb = new StringBuilder();
        for (byte b : hash) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }
}
