// Stand-in server: the app backend's region, update, home, search, discovery, recommend, group-buy
// and share endpoints (BaseApiService paths), plus the country lookup of the mapping domain ("loc/"),
// the update package download and the images and plain pages the seed data links to.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * Registers HTTP handlers on the given StandInServer that answer from the collections in its
 * Store: cities and countries, app versions, banners, shortcuts, features, recommendations,
 * merchants, group-buy items and shares. Most list routes keep the records of the requested
 * cityid, order them by their "sort" value and cut out a page with Store.page before picking the
 * reply fields. Some routes also write to the store for others to read later: a city lookup with
 * coordinates adds to "positions", which "/loc" reads back, and "/share/info" adds to "shares",
 * which "/share/page/{shareid}" serves. The update package bytes and the "/img" pictures are
 * generated on request rather than read from files, and the download route honours a "Range:
 * bytes=N-" header.
 */
final class NyRoutes {

    private NyRoutes() {
    }

    static void register(StandInServer s) {
        Store store = s.store;

        // ---- region ----
        s.route("GET", "/region/city", req -> cityAnswer(s, req));
        s.route("GET", "/region/countries", req -> {
            List<JsonObject> countries = Answers.copy(store, "countries");
            countries.sort(Comparator.comparingDouble(c -> Answers.num(c, "sort", 0)));
            JsonArray list = new JsonArray();
            for (JsonObject c : countries) {
                JsonObject country = Answers.pick(c, "countryid", "name");
                JsonArray cities = new JsonArray();
                for (JsonObject city : Answers.copy(store, "cities")) {
                    if (Answers.is(city, "countryid", Answers.str(c, "countryid"))) {
                        cities.add(Answers.pick(city, "cityid", "name", "code"));
                    }
                }
                country.add("citylist", cities);
                list.add(country);
            }
            JsonObject data = new JsonObject();
            data.add("countrylist", list);
            return Answers.ok(data);
        });
        s.route("GET", "/region/cities/weather/{cityid}", req -> {
            JsonObject city = store.find("cities", "cityid", req.vars.get("cityid"));
            JsonObject weather = store.find("weather", "cityid", req.vars.get("cityid"));
            if (city == null || weather == null) {
                return Answers.fail(1, "没有该城市的天气");
            }
            JsonObject data = Answers.pick(weather, "temperature", "today", "tomorrow");
            data.add("city", Answers.pick(city, "cityid", "name", "ename"));
            return Answers.ok(data);
        });
        // Country code of the last position the server was told (geocoding, city lookup),
        // as an address-based lookup would give it; without one, the country of the first city.
        s.route("GET", "/loc", req -> {
            JsonObject city = lastCity(store);
            JsonObject country = Geo.countryOf(store, city);
            req.contentType = "text/plain; charset=utf-8";
            return country == null ? "" : Answers.str(country, "code");
        });

        // ---- update ----
        s.route("GET", "/common/update", req -> {
            // The app's own check names its appid; the update agent names the app's package.
            String appid = req.param("appid");
            String pkg = req.param("package");
            JsonObject latest = null;
            for (JsonObject v : Answers.copy(store, "app_versions")) {
                if ((Answers.is(v, "appid", appid) || pkg != null && Answers.is(v, "package", pkg))
                        && (latest == null || compareVersions(Answers.str(v, "version"), Answers.str(latest, "version")) > 0)) {
                    latest = v;
                }
            }
            if (latest == null) {
                return Answers.fail(1, "未知的应用");
            }
            String version = Answers.str(latest, "version");
            boolean newer = compareVersions(version, req.param("version")) > 0;
            JsonObject data = new JsonObject();
            data.addProperty("isupdate", newer);
            data.addProperty("version", version);
            data.addProperty("hint", newer ? Answers.str(latest, "hint") : "当前已是最新版本");
            data.addProperty("confirm", newer ? "立即更新" : "知道了");
            data.addProperty("url", newer ? s.baseUrl() + "/common/download/" + Answers.str(latest, "appid") + "/" + version + ".apk" : null);
            return Answers.ok(data);
        });
        // The update package: its bytes are made from the version record (size from the seed), and a
        // "Range: bytes=N-" request gets the rest from N, so a paused download can resume.
        s.route("GET", "/common/download/{appid}/{file}", req -> {
            String file = req.vars.get("file");
            String version = file.endsWith(".apk") ? file.substring(0, file.length() - 4) : file;
            JsonObject record = null;
            for (JsonObject v : Answers.copy(store, "app_versions")) {
                if (Answers.is(v, "appid", req.vars.get("appid")) && Answers.is(v, "version", version)) {
                    record = v;
                }
            }
            if (record == null) {
                req.status = 404;
                return Answers.fail(404, "没有该版本");
            }
            byte[] all = packageBytes(record);
            int from = 0;
            String range = req.headers.get("range");
            if (range != null && range.trim().toLowerCase(Locale.ROOT).startsWith("bytes=")) {
                String start = range.trim().substring(6).split("-")[0].trim();
                from = start.isEmpty() ? 0 : (int) Math.min(Long.parseLong(start), all.length);
                req.status = 206;
                req.answerHeaders.put("Content-Range", "bytes " + from + "-" + (all.length - 1) + "/" + all.length);
            }
            req.answerHeaders.put("Accept-Ranges", "bytes");
            req.contentType = "application/vnd.android.package-archive";
            byte[] part = new byte[all.length - from];
            System.arraycopy(all, from, part, 0, part.length);
            return part;
        });

        // ---- home ----
        s.route("GET", "/activity/banners", req -> {
            // "page" is a page number for the home carousel, or the name of an ad position
            // (e.g. "tuanFood" for the group-buy screen).
            String page = req.param("page");
            boolean numbered = page == null || page.matches("\\d+");
            String position = numbered ? "index" : page;
            List<JsonObject> banners = banners(store, req.param("cityid"), position);
            int limit = req.intParam("limit", 0);
            List<JsonObject> shown = numbered ? Store.page(banners, req.intParam("page", 1), limit)
                    : Store.page(banners, 1, limit);
            JsonObject data = new JsonObject();
            data.add("bannerlist", bannerList(s, shown));
            return Answers.ok(data);
        });
        s.route("GET", "/activity/banners/area", req -> {
            String cityid = req.param("cityid");
            JsonObject data = new JsonObject();
            JsonArray down = bannerList(s, banners(store, cityid, "area_down"));
            data.add("bannerlist", down);
            data.add("uplist", bannerList(s, banners(store, cityid, "area_up")));
            data.add("downlist", down.deepCopy());
            return Answers.ok(data);
        });
        s.route("GET", "/shortcut/index", req -> shortcuts(s, "index", req));
        s.route("GET", "/shortcut/user", req -> shortcuts(s, "user", req));
        s.route("GET", "/shortcut/tool", req -> shortcuts(s, "tool", req));
        s.route("GET", "/activity/culturalRecommendationsGroups", req -> {
            List<JsonObject> groups = byCity(store, "feature_groups", req.param("cityid"));
            JsonArray list = new JsonArray();
            for (JsonObject g : Store.page(groups, req.intParam("page", 1), req.intParam("limit", 0))) {
                JsonObject o = Answers.pick(g, "id", "title", "imgurl", "linkurl");
                absolutize(s, o, "imgurl", "linkurl");
                list.add(o);
            }
            JsonObject data = new JsonObject();
            data.addProperty("total", groups.size());
            data.add("grouplist", list);
            return Answers.ok(data);
        });
        s.route("GET", "/activity/culturalRecommendationsGroup/{groupid}", req -> {
            String groupid = req.vars.get("groupid");
            if (store.find("feature_groups", "id", groupid) == null) {
                return Answers.fail(1, "专题不存在");
            }
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject r : Answers.copy(store, "group_recommendations")) {
                if (Answers.is(r, "groupid", groupid)) {
                    items.add(r);
                }
            }
            items.sort(Comparator.comparingDouble(r -> Answers.num(r, "sort", 0)));
            JsonArray list = new JsonArray();
            for (JsonObject r : Store.page(items, req.intParam("page", 1), req.intParam("limit", 0))) {
                JsonObject o = Answers.pick(r, "title", "content", "imgurl", "linkurl");
                absolutize(s, o, "imgurl", "linkurl");
                list.add(o);
            }
            JsonObject data = new JsonObject();
            data.addProperty("total", items.size());
            data.add("recommendations", list);
            return Answers.ok(data);
        });

        // ---- discovery ----
        // type 0 is every kind; 1 food, 2 shopping, 3 recreation (the discovery tab order).
        s.route("GET", "/activity/features", req -> {
            int type = req.intParam("type", 0);
            List<JsonObject> features = new ArrayList<>();
            for (JsonObject f : byCity(store, "features", req.param("cityid"))) {
                if (type == 0 || Answers.num(f, "type", -1) == type) {
                    features.add(f);
                }
            }
            JsonArray list = new JsonArray();
            for (JsonObject f : Store.page(features, req.intParam("page", 1), req.intParam("limit", 0))) {
                JsonObject o = Answers.pick(f, "featureid", "title", "content", "imgurl", "linkurl", "likenum", "readnum");
                absolutize(s, o, "imgurl", "linkurl");
                list.add(o);
            }
            JsonObject data = new JsonObject();
            data.addProperty("total", features.size());
            data.add("featurelist", list);
            return Answers.ok(data);
        });

        // ---- search ----
        s.route("POST", "/search/hotkeywords", req -> {
            List<JsonObject> words = byCity(store, "hot_keywords", req.param("cityid"));
            words.sort((a, b) -> Double.compare(Answers.num(b, "hits", 0), Answers.num(a, "hits", 0)));
            JsonArray list = new JsonArray();
            for (JsonObject w : Store.page(words, 1, req.intParam("num", 0))) {
                list.add(Answers.pick(w, "name"));
            }
            JsonObject data = new JsonObject();
            data.add("keywordlist", list);
            return Answers.ok(data);
        });
        s.route("GET", "/activity/hot", req -> {
            List<JsonObject> banners = Store.page(banners(store, req.param("cityid"), "search"), 1, req.intParam("num", 0));
            JsonArray list = new JsonArray();
            for (JsonObject b : banners) {
                JsonObject o = Answers.pick(b, "bannerid", "title", "linkurl");
                absolutize(s, o, "linkurl");
                list.add(o);
            }
            JsonObject data = new JsonObject();
            data.add("bannerlist", list);
            return Answers.ok(data);
        });
        s.route("GET", "/search/suggest", req -> {
            String keyword = req.param("keyword") == null ? "" : req.param("keyword").trim().toLowerCase(Locale.ROOT);
            double[] here = Geo.latLng(req.param("latitude"), req.param("longitude"));
            List<JsonObject> found = new ArrayList<>();
            if (!keyword.isEmpty()) {
                for (JsonObject m : byCity(store, "merchants", req.param("cityid"))) {
                    if (matches(m, keyword)) {
                        found.add(m);
                    }
                }
            }
            sortMerchants(found, here);
            JsonArray list = new JsonArray();
            for (JsonObject m : Store.page(found, 1, req.intParam("num", 0))) {
                JsonObject o = Answers.pick(m, "mchid", "name", "localname");
                o.addProperty("distance", Geo.distanceText(here, m));
                o.addProperty("linkurl", "../view/shop/detail.html?mchid=" + Answers.str(m, "mchid"));
                list.add(o);
            }
            JsonObject data = new JsonObject();
            data.add("merchantlist", list);
            return Answers.ok(data);
        });

        // ---- recommend ----
        s.route("GET", "/activity/recommends", req -> {
            List<JsonObject> recommends = byCity(store, "recommends", req.param("cityid"));
            JsonArray list = new JsonArray();
            for (JsonObject r : Store.page(recommends, req.intParam("page", 1), req.intParam("limit", 0))) {
                list.add(recommend(s, r, 1, 0));
            }
            JsonObject data = new JsonObject();
            data.add("recommendlist", list);
            return Answers.ok(data);
        });
        s.route("GET", "/activity/recommends/{recommendid}", req -> {
            JsonObject r = store.find("recommends", "id", req.vars.get("recommendid"));
            if (r == null) {
                return Answers.fail(1, "推荐不存在");
            }
            return Answers.ok(recommend(s, r, req.intParam("page", 1), req.intParam("limit", 0)));
        });

        // ---- group buys by category (the food group-buy screen) ----
        s.route("GET", "/merchant/tuanItems/recommendation", req -> {
            double[] here = Geo.latLng(req.param("latitude"), req.param("longitude"));
            List<JsonObject[]> rows = new ArrayList<>();
            for (JsonObject item : Answers.copy(store, "tuan_items")) {
                JsonObject m = store.find("merchants", "mchid", Answers.str(item, "mchid"));
                if (m != null && Answers.is(m, "cityid", req.param("cityid")) && Answers.num(m, "catid", 0) == 1) {
                    rows.add(new JsonObject[]{item, m});
                }
            }
            if (here != null) {
                rows.sort(Comparator.comparingDouble(r -> Geo.meters(here, r[1])));
            } else {
                rows.sort((a, b) -> Double.compare(Answers.num(b[0], "sold", 0), Answers.num(a[0], "sold", 0)));
            }
            JsonArray all = new JsonArray();
            for (JsonObject[] r : Store.page(rows, 1, req.intParam("num", 0))) {
                JsonObject o = new JsonObject();
                o.add("id", r[0].get("itemid"));
                o.add("mchid", r[0].get("mchid"));
                o.add("name", r[0].get("name"));
                o.add("merchantname", r[1].get("name"));
                o.addProperty("imgurl", s.absolute(Answers.str(r[0], "imgurl")));
                o.addProperty("distance", Geo.distanceText(here, r[1]));
                o.add("price", r[0].get("price"));
                o.add("oprice", r[0].get("oprice"));
                all.add(o);
            }
            JsonObject data = new JsonObject();
            data.add("all", all);
            return Answers.ok(data);
        });

        // ---- share ----
        // type 1: a merchant (relatedid = mchid); type 2: goods (relatedid = group-buy item id).
        s.route("POST", "/share/info", req -> {
            String type = req.param("type");
            String relatedid = req.param("relatedid");
            JsonObject data = new JsonObject();
            if ("1".equals(type)) {
                JsonObject m = store.find("merchants", "mchid", relatedid);
                if (m == null) {
                    return Answers.fail(1, "商户不存在");
                }
                data.addProperty("title", Answers.str(m, "name"));
                data.addProperty("context", Answers.str(m, "localname") + " · " + Answers.str(m, "address"));
                data.addProperty("imgurl", s.absolute(Answers.str(m, "indeximgurl")));
            } else if ("2".equals(type)) {
                JsonObject item = store.find("tuan_items", "itemid", relatedid);
                if (item == null) {
                    return Answers.fail(1, "商品不存在");
                }
                JsonObject m = store.find("merchants", "mchid", Answers.str(item, "mchid"));
                data.addProperty("title", Answers.str(item, "name"));
                data.addProperty("context", (m == null ? "" : Answers.str(m, "name") + " · ") + "团购价 " + Answers.str(item, "price"));
                data.addProperty("imgurl", s.absolute(Answers.str(item, "imgurl")));
            } else {
                return Answers.fail(1, "分享类型错误");
            }
            long shareid = store.nextId("shares");
            JsonObject share = new JsonObject();
            share.addProperty("id", shareid);
            share.addProperty("type", type);
            share.addProperty("relatedid", relatedid);
            share.addProperty("userid", req.param("userid"));
            share.addProperty("devid", req.param("devid"));
            share.addProperty("title", Answers.str(data, "title"));
            share.addProperty("context", Answers.str(data, "context"));
            store.list("shares").add(share);
            data.addProperty("shareid", String.valueOf(shareid));
            data.addProperty("link", s.baseUrl() + "/share/page/" + shareid);
            return Answers.ok(data);
        });
        s.route("GET", "/share/page/{shareid}", req -> {
            JsonObject share = store.find("shares", "id", req.vars.get("shareid"));
            if (share == null) {
                req.status = 404;
                return page("分享不存在", "");
            }
            return page(Answers.str(share, "title"), Answers.str(share, "context"));
        });

        // ---- images and plain pages the seed data links to ----
        s.route("GET", "/img/{name}", req -> {
            req.contentType = "image/png";
            return image(req.vars.get("name"));
        });
        s.route("GET", "/pages/{name}", req -> linkedPage(store, req));
        s.route("GET", "/pages/{dir}/{name}", req -> linkedPage(store, req));
    }

    // ---- region helpers ----

    /** The city for a code (city code, Chinese or local name); without a known code, the city nearest
     * to latitude/longitude within 50 km; otherwise no city id. */
    private static Object cityAnswer(StandInServer s, Request req) {
        Store store = s.store;
        String code = req.param("code");
        double[] point = Geo.latLng(req.param("latitude"), req.param("longitude"));
        if ((code == null || code.trim().isEmpty()) && point == null) {
            return Answers.fail(1, "缺少城市代码");
        }
        if (point != null) {
            rememberPosition(store, point, "city");
        }
        JsonObject city = null;
        if (code != null) {
            for (JsonObject c : Answers.copy(store, "cities")) {
                for (String key : new String[]{"code", "name", "ename"}) {
                    if (code.trim().equalsIgnoreCase(Answers.str(c, key))) {
                        city = c;
                    }
                }
            }
        }
        if (city == null && point != null) {
            JsonObject near = Geo.nearestCity(store, point);
            if (near != null && Geo.meters(point, near) <= 50000) {
                city = near;
            }
        }
        JsonObject data = new JsonObject();
        if (city == null) {
            data.add("cityid", null);
            data.addProperty("code", code);
            data.addProperty("name", code);
        } else {
            data = Answers.pick(city, "cityid", "code", "name");
        }
        return Answers.ok(data);
    }

    /** Keeps the latest positions the server was told, for the country lookup. */
    static void rememberPosition(Store store, double[] point, String source) {
        JsonObject p = new JsonObject();
        p.addProperty("id", store.nextId("positions"));
        p.addProperty("latitude", point[0]);
        p.addProperty("longitude", point[1]);
        p.addProperty("source", source);
        store.list("positions").add(p);
    }

    private static JsonObject lastCity(Store store) {
        List<JsonObject> positions = Answers.copy(store, "positions");
        if (!positions.isEmpty()) {
            JsonObject last = positions.get(positions.size() - 1);
            return Geo.nearestCity(store, new double[]{Answers.num(last, "latitude", 0), Answers.num(last, "longitude", 0)});
        }
        List<JsonObject> cities = Answers.copy(store, "cities");
        return cities.isEmpty() ? null : cities.get(0);
    }

    // ---- update helpers ----

    /** Compares dotted version names number by number ("3.10" > "3.9"); a missing one is oldest. */
    static int compareVersions(String a, String b) {
        if (a == null || b == null) {
            return a == null ? (b == null ? 0 : -1) : 1;
        }
        String[] pa = a.trim().split("[.\\-]");
        String[] pb = b.trim().split("[.\\-]");
        for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
            int x = i < pa.length ? leadingNumber(pa[i]) : 0;
            int y = i < pb.length ? leadingNumber(pb[i]) : 0;
            if (x != y) {
                return Integer.compare(x, y);
            }
        }
        return 0;
    }

    private static int leadingNumber(String part) {
        int n = 0;
        for (char c : part.toCharArray()) {
            if (c < '0' || c > '9') {
                break;
            }
            n = n * 10 + (c - '0');
        }
        return n;
    }

    private static byte[] packageBytes(JsonObject record) {
        int size = (int) Answers.num(record, "size", 65536);
        byte[] head = ("stand-in update package, app " + Answers.str(record, "appid") + " version "
                + Answers.str(record, "version") + "\n").getBytes(StandardCharsets.UTF_8);
        byte[] out = new byte[Math.max(size, head.length)];
        System.arraycopy(head, 0, out, 0, head.length);
        for (int i = head.length; i < out.length; i++) {
            out[i] = (byte) (i * 31 + 7);
        }
        return out;
    }

    // ---- home / list helpers ----

    private static List<JsonObject> byCity(Store store, String collection, String cityid) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject o : Answers.copy(store, collection)) {
            if (Answers.is(o, "cityid", cityid)) {
                items.add(o);
            }
        }
        items.sort(Comparator.comparingDouble(o -> Answers.num(o, "sort", 0)));
        return items;
    }

    private static List<JsonObject> banners(Store store, String cityid, String position) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject b : byCity(store, "banners", cityid)) {
            if (Answers.is(b, "position", position)) {
                items.add(b);
            }
        }
        return items;
    }

    private static JsonArray bannerList(StandInServer s, List<JsonObject> banners) {
        JsonArray list = new JsonArray();
        for (JsonObject b : banners) {
            JsonObject o = Answers.pick(b, "bannerid", "imgurl", "title", "linkurl");
            absolutize(s, o, "imgurl", "linkurl");
            list.add(o);
        }
        return list;
    }

    private static Object shortcuts(StandInServer s, String kind, Request req) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject o : Answers.copy(s.store, "shortcuts")) {
            if (Answers.is(o, "kind", kind)) {
                items.add(o);
            }
        }
        items.sort(Comparator.comparingDouble(o -> Answers.num(o, "sort", 0)));
        JsonArray list = new JsonArray();
        for (JsonObject o : Store.page(items, 1, req.intParam("num", 0))) {
            JsonObject sc = Answers.pick(o, "quickid", "title", "imgurl", "linkurl");
            absolutize(s, sc, "imgurl", "linkurl");
            list.add(sc);
        }
        JsonObject data = new JsonObject();
        data.add("shortcutlist", list);
        return Answers.ok(data);
    }

    private static JsonObject recommend(StandInServer s, JsonObject r, int page, int limit) {
        JsonObject o = Answers.pick(r, "id", "title", "remark");
        o.addProperty("linkrl", s.absolute(Answers.str(r, "linkrl")));
        List<JsonObject> details = new ArrayList<>();
        if (r.has("details") && r.get("details").isJsonArray()) {
            for (com.google.gson.JsonElement e : r.getAsJsonArray("details")) {
                details.add(e.getAsJsonObject());
            }
        }
        JsonArray list = new JsonArray();
        for (JsonObject d : Store.page(details, page, limit)) {
            JsonObject item = Answers.pick(d, "id", "title", "imgurl", "linkurl", "type");
            absolutize(s, item, "imgurl", "linkurl");
            list.add(item);
        }
        o.addProperty("total", details.size());
        o.add("detaillist", list);
        return o;
    }

    private static boolean matches(JsonObject m, String keyword) {
        StringBuilder text = new StringBuilder();
        for (String key : new String[]{"name", "localname", "catname", "address", "localaddress", "tagList"}) {
            text.append(' ').append(Answers.str(m, key));
        }
        return text.toString().toLowerCase(Locale.ROOT).contains(keyword);
    }

    /** Nearest first when the caller's position is known, else the most popular first. */
    static void sortMerchants(List<JsonObject> merchants, double[] here) {
        if (here != null) {
            Geo.sortByDistance(merchants, here);
        } else {
            merchants.sort((a, b) -> Double.compare(Answers.num(b, "hot", 0), Answers.num(a, "hot", 0)));
        }
    }

    /** Turns this server's own paths in the given fields into full addresses. */
    private static void absolutize(StandInServer s, JsonObject o, String... keys) {
        for (String k : keys) {
            String v = Answers.str(o, k);
            if (v != null) {
                o.addProperty(k, s.absolute(v));
            }
        }
    }

    // ---- images and pages ----

    /** A small PNG whose colour follows from its name, with a lighter band across the middle. */
    private static byte[] image(String name) throws java.io.IOException {
        int h = name.hashCode();
        Color base = Color.getHSBColor((h & 0xffff) / 65535f, 0.45f, 0.85f);
        BufferedImage img = new BufferedImage(160, 100, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(base);
        g.fillRect(0, 0, 160, 100);
        g.setColor(base.brighter());
        g.fillRect(0, 40, 160, 20);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    /** The page a seed item links to: its title and text, found by the link. */
    private static Object linkedPage(Store store, Request req) {
        String path = req.path;
        String[][] sources = {{"banners", "title", null}, {"shortcuts", "title", null}, {"features", "title", "content"},
                {"feature_groups", "title", null}, {"group_recommendations", "title", "content"}, {"recommends", "title", "remark"}};
        for (String[] src : sources) {
            for (JsonObject o : Answers.copy(store, src[0])) {
                String link = Answers.str(o, src[0].equals("recommends") ? "linkrl" : "linkurl");
                if (link != null && link.equalsIgnoreCase(path)) {
                    return page(Answers.str(o, src[1]), src[2] == null ? "" : Answers.str(o, src[2]));
                }
            }
        }
        for (JsonObject r : Answers.copy(store, "recommends")) {
            if (r.has("details") && r.get("details").isJsonArray()) {
                for (com.google.gson.JsonElement e : r.getAsJsonArray("details")) {
                    JsonObject d = e.getAsJsonObject();
                    if (path.equalsIgnoreCase(Answers.str(d, "linkurl"))) {
                        return page(Answers.str(d, "title"), Answers.str(r, "title"));
                    }
                }
            }
        }
        req.status = 404;
        return page("页面不存在", path);
    }

    private static String page(String title, String text) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + escape(title) + "</title></head><body><h1>"
                + escape(title) + "</h1><p>" + escape(text) + "</p></body></html>";
    }

    private static String escape(String text) {
        return text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
