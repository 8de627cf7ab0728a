// Stand-in server: the merchant routes (list and search with filters, sort and paging, map, detail with
// cards, subsidies, group sets, goods and menu, nearby, comments, collect, sign, track record,
// ask-way card, booking), answered from the merchants and related collections in the Store.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class ShopRoutes {

    static void register(StandInServer s) {
        Store st = s.store;

        s.route("GET", "/merchant/staticFilter", req -> {
            List<JsonObject> all = st.list("merchant_static_filter");
            return ok(all.isEmpty() ? null : all.get(0));
        });

        s.route("POST", "/merchant/list", req -> merchantList(st, req));

        s.route("GET", "/merchant/list/hot", req -> {
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject m : snapshot(st, "merchants")) {
                if (inCity(m, req.param("cityid")) && !bool(m, "attraction")) {
                    found.add(m);
                }
            }
            found.sort(Comparator.comparingDouble((JsonObject m) -> -num(m, "hot")));
            return ok(briefs(Store.page(found, 1, req.intParam("limit", 10)), req));
        });

        s.route("GET", "/merchant/{mchid}", req -> {
            JsonObject m = merchant(st, req.vars.get("mchid"));
            if (m == null) {
                return fail(1, "商户不存在");
            }
            JsonObject d = brief(m, req);
            for (String k : new String[]{"intro", "outline", "starttime", "endtime", "tel", "supporttype",
                    "signnum", "detailimglist", "operatingstatus"}) {
                d.add(k, m.get(k));
            }
            d.addProperty("latitude", str(m, "latitude"));
            d.addProperty("longitude", str(m, "longitude"));
            d.addProperty("iscollect", collection(st, req.param("userid"), str(m, "mchid")) != null);
            return ok(d);
        });

        s.route("GET", "/merchant/{mchid}/cards", req -> {
            String mchid = req.vars.get("mchid");
            JsonArray cards = new JsonArray();
            for (JsonObject c : snapshot(st, "merchant_cards")) {
                if (!mchid.equals(str(c, "mchid"))) {
                    continue;
                }
                JsonObject o = pick(c, "cardid", "type", "title", "intro", "price", "oprice", "expireDate");
                boolean held = userCard(st, req.param("userid"), str(c, "cardid")) != null;
                // 1 to claim (free card), 2 to buy, 3 held and usable
                o.addProperty("status", held ? 3 : (num(c, "price") > 0 ? 2 : 1));
                cards.add(o);
            }
            JsonObject d = new JsonObject();
            d.add("cardlist", cards);
            return ok(d);
        });

        s.route("GET", "/merchant/cards/{cardid}", req -> {
            String cardid = req.vars.get("cardid").trim();
            JsonObject card = st.find("merchant_cards", "cardid", cardid);
            JsonObject held = userCard(st, req.param("userid"), cardid);
            if (card == null) {
                // the card screens of the wallet pass the id of the user's own card
                held = st.find("cards", "usercardid", cardid);
                card = held == null ? null : st.find("merchant_cards", "cardid", str(held, "cardid"));
            }
            if (card == null) {
                return fail(1, "卡券不存在");
            }
            JsonObject m = merchant(st, str(card, "mchid"));
            JsonObject d = pick(card, "title", "type", "price", "oprice", "explains", "discount", "salecount");
            d.addProperty("expiredate", str(card, "expireDate"));
            d.add("usercardid", held == null ? null : held.get("usercardid"));
            d.add("code", held == null ? null : held.get("code"));
            d.addProperty("num", held == null ? 0 : (long) num(held, "num"));
            d.addProperty("available", held != null && !bool(held, "used") && str(held, "expiredate").compareTo(now()) >= 0);
            d.add("merchant", m == null ? null : pick(m, "mchid", "name", "localname"));
            return ok(d);
        });

        s.route("GET", "/merchant/{mchid}/subsidys", req -> {
            JsonObject m = merchant(st, req.vars.get("mchid"));
            if (m == null || !m.has("subsidy")) {
                return ok(null);
            }
            JsonObject sub = m.getAsJsonObject("subsidy");
            JsonObject d = new JsonObject();
            JsonObject mine = sub.getAsJsonObject("merchant").deepCopy();
            JsonObject ours = sub.getAsJsonObject("daldevia").deepCopy();
            String userid = req.param("userid");
            if (userid != null && !userid.isEmpty()) {
                // a signed-in user sees what is left of the per-user count after his own orders here
                long used = 0;
                for (JsonObject o : snapshot(st, "orders")) {
                    if (userid.equals(str(o, "user_id")) && str(m, "mchid").equals(str(o.getAsJsonObject("merchant"), "mchid"))
                            && "2".equals(str(o, "ordertype"))) {
                        used++;
                    }
                }
                mine.addProperty("num", Math.max(0, (long) num(mine, "num") - used));
                ours.addProperty("num", Math.max(0, (long) num(ours, "num") - used));
            }
            d.add("merchant", mine);
            d.add("daldevia", ours);
            d.addProperty("context", subsidyText(mine, str(m, "localsymbol")) + "；" + subsidyText(ours, str(m, "localsymbol")));
            return ok(d);
        });

        s.route("GET", "/merchant/{mchid}/tuanItems", req -> {
            JsonObject m = merchant(st, req.vars.get("mchid"));
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject g : snapshot(st, "tuan_items")) {
                if (req.vars.get("mchid").equals(str(g, "mchid"))) {
                    items.add(groupBrief(g));
                }
            }
            return ok(groupList(m, Store.page(items, 1, req.intParam("num", 0))));
        });

        s.route("GET", "/merchant/otherTuanItems", req -> {
            JsonObject g = st.find("tuan_items", "itemid", req.param("itemid"));
            if (g == null) {
                return fail(1, "商品不存在");
            }
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject o : snapshot(st, "tuan_items")) {
                if (str(g, "mchid").equals(str(o, "mchid")) && !str(g, "itemid").equals(str(o, "itemid"))) {
                    items.add(groupBrief(o));
                }
            }
            return ok(groupList(merchant(st, str(g, "mchid")), Store.page(items, 1, req.intParam("num", 0))));
        });

        s.route("GET", "/merchant/tuanItemDetail", req -> {
            JsonObject g = st.find("tuan_items", "itemid", req.param("itemid"));
            if (g == null) {
                return fail(1, "商品不存在");
            }
            JsonObject m = merchant(st, str(g, "mchid"));
            JsonObject d = g.deepCopy();
            d.add("symbol", m.get("symbol"));
            d.add("localsymbol", m.get("localsymbol"));
            d.add("nyrate", m.get("nyrate"));
            JsonObject mb = pick(m, "address", "mchid", "name", "score", "indeximgurl", "localname", "catname", "catimgurl");
            mb.addProperty("distance", distance(m, req));
            d.add("merchant", mb);
            return ok(d);
        });

        s.route("GET", "/merchant/{mchid}/singleItems", req -> {
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject i : snapshot(st, "menu_items")) {
                if (req.vars.get("mchid").equals(str(i, "mchid"))) {
                    items.add(pick(i, "mchid", "indeximgurl", "localname", "localprice", "name", "olocalprice", "oprice", "price", "unit"));
                }
            }
            JsonObject d = new JsonObject();
            d.add("singleitemlist", StandInServer.GSON.toJsonTree(Store.page(items, 1, req.intParam("num", 0))));
            return ok(d);
        });

        s.route("GET", "/merchant/{mchid}/singleMenu", req -> {
            JsonObject m = merchant(st, req.vars.get("mchid"));
            if (m == null) {
                return fail(1, "商户不存在");
            }
            Map<String, JsonObject> cats = new LinkedHashMap<>();
            for (JsonObject i : snapshot(st, "menu_items")) {
                if (!str(m, "mchid").equals(str(i, "mchid"))) {
                    continue;
                }
                JsonObject cat = cats.computeIfAbsent(str(i, "catid"), k -> {
                    JsonObject c = new JsonObject();
                    c.add("catid", i.get("catid"));
                    c.add("name", i.get("catName"));
                    c.add("itemlist", new JsonArray());
                    return c;
                });
                cat.getAsJsonArray("itemlist").add(i.deepCopy());
                cat.addProperty("count", cat.getAsJsonArray("itemlist").size());
            }
            JsonObject d = new JsonObject();
            d.add("symbol", m.get("symbol"));
            d.add("localsymbol", m.get("localsymbol"));
            d.add("merchant", pick(m, "mchid", "name", "localname"));
            d.add("catlist", StandInServer.GSON.toJsonTree(new ArrayList<>(cats.values())));
            return ok(d);
        });

        s.route("GET", "/merchant/{mchid}/nearby", req -> {
            JsonObject self = merchant(st, req.vars.get("mchid"));
            if (self == null) {
                return fail(1, "商户不存在");
            }
            int filter = req.intParam("typefilter", 0);
            List<JsonObject> shops = new ArrayList<>();
            List<JsonObject> sights = new ArrayList<>();
            for (JsonObject m : snapshot(st, "merchants")) {
                if (m == self || !str(self, "cityid").equals(str(m, "cityid"))) {
                    continue;
                }
                (bool(m, "attraction") ? sights : shops).add(m);
            }
            Comparator<JsonObject> near = Comparator.comparingDouble(m -> meters(self, m));
            shops.sort(near);
            sights.sort(near);
            JsonObject d = new JsonObject();
            d.add("merchantlist", filter == 2 ? null : briefs(Store.page(shops, 1, 5), req));
            d.add("attractionlist", filter == 1 ? null : briefs(Store.page(sights, 1, 5), req));
            return ok(d);
        });

        s.route("GET", "/merchant/{mchid}/comments", req -> {
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject c : snapshot(st, "comments")) {
                if (req.vars.get("mchid").equals(str(c, "mchid"))) {
                    found.add(c);
                }
            }
            found.sort(Comparator.comparing((JsonObject c) -> str(c, "commenttime")).reversed());
            JsonObject d = new JsonObject();
            d.addProperty("total", found.size());
            d.add("commentlist", StandInServer.GSON.toJsonTree(Store.page(found, req.intParam("page", 1), req.intParam("limit", 10))));
            return ok(d);
        });

        s.route("GET", "/merchant/{mchid}/trackRecord", req -> {
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject t : snapshot(st, "signs")) {
                if (req.vars.get("mchid").equals(str(t, "mchid"))) {
                    found.add(pick(t, "nickname", "headimgurl", "content", "tracktime"));
                }
            }
            found.sort(Comparator.comparing((JsonObject t) -> str(t, "tracktime")).reversed());
            JsonObject d = new JsonObject();
            d.addProperty("total", found.size());
            d.add("trackrecordlist", StandInServer.GSON.toJsonTree(Store.page(found, req.intParam("page", 1), req.intParam("limit", 10))));
            return ok(d);
        });

        s.route("GET", "/merchant/{mchid}/askWayCard", req -> {
            JsonObject m = merchant(st, req.vars.get("mchid"));
            if (m == null || !m.has("askway")) {
                return fail(1, "该商户暂无问路卡");
            }
            JsonObject d = m.getAsJsonObject("askway").deepCopy();
            d.add("mchlocalname", m.get("localname"));
            d.add("mchlocaladdress", m.get("localaddress"));
            return ok(d);
        });

        s.route("POST", "/users/{userid}/collection", req -> {
            JsonObject user = st.userOf(req);
            JsonObject m = merchant(st, req.param("mchid"));
            if (user == null) {
                return fail(604, "请重新登录");
            }
            if (m == null) {
                return fail(1, "商户不存在");
            }
            String uid = userId(user);
            JsonObject old = collection(st, uid, str(m, "mchid"));
            if (req.intParam("type", 1) == 1) {
                if (old == null) {
                    JsonObject c = new JsonObject();
                    c.addProperty("id", st.nextId("collections"));
                    c.addProperty("user_id", uid);
                    c.add("mchid", m.get("mchid"));
                    c.addProperty("collectionid", str(c, "id"));
                    c.addProperty("time", now());
                    for (String k : new String[]{"cityid", "districtid", "catid", "subcatid", "catname"}) {
                        c.add(k, m.get(k));
                    }
                    c.addProperty("cityname", str(st.find("cities", "cityid", str(m, "cityid")), "name"));
                    c.addProperty("districtname", areaName(st, m, "districtlist", "districtid", str(m, "districtid")));
                    c.addProperty("subcatname", subcatName(st, m));
                    st.list("collections").add(c);
                }
            } else if (old != null) {
                st.list("collections").remove(old);
            }
            return ok(null);
        });

        s.route("POST", "/users/{userid}/sign", req -> {
            JsonObject user = st.userOf(req);
            JsonObject m = merchant(st, req.param("mchid"));
            if (user == null) {
                return fail(604, "请重新登录");
            }
            if (m == null) {
                return fail(1, "商户不存在");
            }
            String uid = userId(user);
            String day = now().substring(0, 10);
            for (JsonObject t : snapshot(st, "signs")) {
                if (uid.equals(str(t, "user_id")) && str(m, "mchid").equals(str(t, "mchid")) && str(t, "tracktime").startsWith(day)) {
                    return fail(7001, "今天已在这里签到");
                }
            }
            JsonObject t = new JsonObject();
            t.addProperty("id", st.nextId("signs"));
            t.addProperty("user_id", uid);
            t.add("mchid", m.get("mchid"));
            t.addProperty("nickname", first(user, "nickname", "username", "name"));
            t.addProperty("headimgurl", first(user, "headImgUrl", "headimgurl"));
            t.addProperty("content", "在" + str(m, "name") + "签到");
            t.addProperty("tracktime", now());
            st.list("signs").add(t);
            m.addProperty("signnum", (long) num(m, "signnum") + 1);
            return ok(null);
        });

        s.route("POST", "/users/{userid}/cards/gain", req -> {
            JsonObject user = st.userOf(req);
            JsonObject card = st.find("merchant_cards", "cardid", req.param("cardid"));
            if (user == null) {
                return fail(604, "请重新登录");
            }
            if (card == null) {
                return fail(1, "卡券不存在");
            }
            if (num(card, "price") > 0) {
                return fail(2, "this card is sold, not given");
            }
            if (userCard(st, userId(user), str(card, "cardid")) != null) {
                return fail(3, "已领取过该卡券");
            }
            JsonObject uc = giveCard(st, userId(user), card, 1);
            JsonObject d = new JsonObject();
            d.add("couponid", uc.get("usercardid"));
            d.add("title", card.get("title"));
            d.add("intro", card.get("intro"));
            d.add("price", card.get("price"));
            d.addProperty("expiredate", str(card, "expireDate"));
            d.addProperty("status", "1");
            d.addProperty("statusname", "已领取");
            return ok(d);
        });

        s.route("POST", "/order/{orderid}/bespeak", req -> {
            JsonObject user = st.userOf(req);
            JsonObject order = st.find("orders", "orderid", req.vars.get("orderid"));
            if (user == null) {
                return fail(604, "请重新登录");
            }
            if (order == null || !userId(user).equals(str(order, "user_id"))) {
                return fail(1, "订单不存在");
            }
            JsonObject b = new JsonObject();
            b.addProperty("num", req.intParam("num", 1));
            b.addProperty("time", req.param("time"));
            b.add("ordertype", order.get("ordertype"));
            b.addProperty("status", "1");
            b.addProperty("statusname", "已预约");
            b.addProperty("nickname", req.param("nickname"));
            b.addProperty("tel", req.param("tel"));
            b.addProperty("sex", req.param("sex"));
            order.add("bespeak", b);
            return ok(null);
        });
    }

    /** POST merchant/list: filters by city, channel, district, landmark, keyword and conditions, sorts, pages by cursor. */
    private static Object merchantList(Store st, Request req) {
        String catid = req.param("catid");
        String subcatid = req.param("subcatid");
        String districtid = req.param("districtid");
        String landmarkid = req.param("landmarkid");
        String keyword = req.param("keyword");
        JsonObject conditions = null;
        if (req.param("conditionids") != null && !req.param("conditionids").isEmpty()) {
            conditions = JsonParser.parseString(req.param("conditionids")).getAsJsonObject();
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject m : snapshot(st, "merchants")) {
            if (!inCity(m, req.param("cityid")) || bool(m, "attraction")
                    || !anyOrSame(catid, m, "catid") || !anyOrSame(subcatid, m, "subcatid")
                    || !anyOrSame(districtid, m, "districtid") || !anyOrSame(landmarkid, m, "landmarkid")) {
                continue;
            }
            if (keyword != null && !keyword.isEmpty() && !(contains(m, "name", keyword) || contains(m, "localname", keyword)
                    || contains(m, "catname", keyword) || contains(m, "address", keyword))) {
                continue;
            }
            if (conditions != null && !meets(m, conditions)) {
                continue;
            }
            found.add(m);
        }
        switch (req.intParam("sortid", 1)) {
            case 2: // nearest first
                found.sort(Comparator.comparingDouble(m -> meters(m, req)));
                break;
            case 3: // best rated
                found.sort(Comparator.comparingDouble(m -> -num(m, "score")));
                break;
            case 4: // cheapest per head
                found.sort(Comparator.comparingDouble(m -> num(m, "consume")));
                break;
            case 5: // dearest per head
                found.sort(Comparator.comparingDouble(m -> -num(m, "consume")));
                break;
            default: // popularity
                found.sort(Comparator.comparingDouble(m -> -num(m, "hot")));
        }
        int limit = req.intParam("limit", 15);
        int from = req.intParam("cursor", 0);
        List<JsonObject> page = from >= found.size() ? new ArrayList<>()
                : found.subList(from, Math.min(found.size(), from + limit));
        JsonObject d = new JsonObject();
        d.addProperty("cursor", String.valueOf(from + page.size()));
        d.addProperty("total", found.size());
        d.add("merchantlist", briefs(page, req));

        JsonObject filters = new JsonObject();
        for (JsonObject a : snapshot(st, "merchant_areas")) {
            if (inCity(a, req.param("cityid"))) {
                filters.add("arealist", pick(a, "districtlist", "landmarklist"));
            }
        }
        filters.add("catalist", StandInServer.GSON.toJsonTree(snapshot(st, "merchant_cats")));
        d.add("filtersDynamic", filters);
        return ok(d);
    }

    private static boolean meets(JsonObject m, JsonObject conditions) {
        JsonArray has = m.has("conditionids") ? m.getAsJsonArray("conditionids") : new JsonArray();
        for (Map.Entry<String, JsonElement> cat : conditions.entrySet()) {
            JsonArray wanted = cat.getValue().getAsJsonArray();
            if (wanted.size() == 0) {
                continue;
            }
            boolean any = false;
            for (JsonElement w : wanted) {
                for (JsonElement h : has) {
                    any |= new BigDecimal(w.getAsString()).compareTo(new BigDecimal(h.getAsString())) == 0;
                }
            }
            if (!any) {
                return false;
            }
        }
        return true;
    }

    // ---- shared helpers (PayRoutes uses them too) ----

    static JsonObject ok(Object data) {
        return Answers.ok(data instanceof JsonElement ? (JsonElement) data : StandInServer.GSON.toJsonTree(data));
    }

    static JsonObject fail(int code, String msg) {
        return Answers.fail(code, msg);
    }

    static List<JsonObject> snapshot(Store st, String name) {
        return Answers.copy(st, name);
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static double num(JsonObject o, String key) {
        String v = str(o, key);
        try {
            return v.isEmpty() ? 0 : Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static BigDecimal dec(JsonObject o, String key) {
        return BigDecimal.valueOf(num(o, key));
    }

    static boolean bool(JsonObject o, String key) {
        return "true".equals(str(o, key));
    }

    static String first(JsonObject o, String... keys) {
        for (String k : keys) {
            if (!str(o, k).isEmpty()) {
                return str(o, k);
            }
        }
        return "";
    }

    static String userId(JsonObject user) {
        return first(user, "id", "user_id", "userid");
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }

    static JsonObject pick(JsonObject src, String... keys) {
        return Answers.pick(src, keys);
    }

    static JsonObject merchant(Store st, String mchid) {
        return st.find("merchants", "mchid", mchid == null ? null : mchid.trim());
    }

    static BigDecimal money(double v) {
        BigDecimal d = BigDecimal.valueOf(v).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros();
        return d.scale() < 0 ? d.setScale(0) : d;
    }

    /** The user's card of this kind, or null. */
    static JsonObject userCard(Store st, String userid, String cardid) {
        if (userid == null || userid.isEmpty()) {
            return null;
        }
        for (JsonObject c : snapshot(st, "cards")) {
            if (userid.equals(str(c, "user_id")) && cardid.equals(str(c, "cardid")) && !bool(c, "deleted")) {
                return c;
            }
        }
        return null;
    }

    /** Puts a merchant card into the user's wallet (collection "cards", as the wallet screens list it). */
    static JsonObject giveCard(Store st, String userid, JsonObject card, int count) {
        long id = Math.max(st.nextId("cards"), maxOf(st, "cards", "usercardid") + 1);
        JsonObject uc = pick(card, "cardid", "mchid", "title", "price", "oprice", "discount", "explains", "salecount");
        uc.addProperty("expiredate", str(card, "expireDate"));
        uc.addProperty("id", id);
        uc.addProperty("usercardid", id);
        uc.addProperty("user_id", userid);
        uc.addProperty("type", str(card, "type"));
        uc.addProperty("code", String.format(Locale.US, "%04d%08d", id, Math.abs((userid + card).hashCode()) % 100000000));
        uc.addProperty("num", count);
        uc.add("merchant", pick(merchant(st, str(card, "mchid")), "mchid", "name", "localname"));
        st.list("cards").add(uc);
        return uc;
    }

    static long maxOf(Store st, String name, String key) {
        long max = 0;
        for (JsonObject o : snapshot(st, name)) {
            max = Math.max(max, (long) num(o, key));
        }
        return max;
    }

    private static String areaName(Store st, JsonObject m, String listKey, String idKey, String id) {
        for (JsonObject a : snapshot(st, "merchant_areas")) {
            if (str(a, "cityid").equals(str(m, "cityid"))) {
                for (JsonElement e : a.getAsJsonArray(listKey)) {
                    if (id.equals(str(e.getAsJsonObject(), idKey))) {
                        return str(e.getAsJsonObject(), "name");
                    }
                }
            }
        }
        return "";
    }

    private static String subcatName(Store st, JsonObject m) {
        JsonObject cat = st.find("merchant_cats", "catid", str(m, "catid"));
        if (cat != null) {
            for (JsonElement e : cat.getAsJsonArray("subcatlist")) {
                if (str(m, "subcatid").equals(str(e.getAsJsonObject(), "catid"))) {
                    return str(e.getAsJsonObject(), "name");
                }
            }
        }
        return "";
    }

    private static JsonObject collection(Store st, String userid, String mchid) {
        if (userid == null || userid.isEmpty()) {
            return null;
        }
        for (JsonObject c : snapshot(st, "collections")) {
            if (userid.equals(str(c, "user_id")) && mchid.equals(str(c, "mchid"))) {
                return c;
            }
        }
        return null;
    }

    private static boolean inCity(JsonObject m, String cityid) {
        return cityid == null || cityid.isEmpty() || cityid.equals(str(m, "cityid"));
    }

    private static boolean anyOrSame(String wanted, JsonObject m, String key) {
        return wanted == null || wanted.isEmpty() || "0".equals(wanted) || wanted.equals(str(m, key));
    }

    private static boolean contains(JsonObject m, String key, String word) {
        return str(m, key).toLowerCase(Locale.ROOT).contains(word.toLowerCase(Locale.ROOT));
    }

    /** The list-row shape (SearchMerchant / PopularMerchant / nearby MerchantDetail) with the distance from the caller. */
    static JsonObject brief(JsonObject m, Request req) {
        JsonObject o = pick(m, "mchid", "name", "localname", "address", "localaddress", "catname", "catshortname", "catimgurl",
                "catmapimgurl", "indeximgurl", "consume", "score", "latitude", "longitude", "labellist", "promotionlist", "tagList");
        o.addProperty("distance", distance(m, req));
        o.addProperty("collected", (long) num(m, "collected"));
        return o;
    }

    private static JsonArray briefs(List<JsonObject> merchants, Request req) {
        JsonArray a = new JsonArray();
        for (JsonObject m : merchants) {
            a.add(brief(m, req));
        }
        return a;
    }

    private static JsonObject groupBrief(JsonObject g) {
        return pick(g, "mchid", "itemid", "score", "salecount", "feedbackrate", "indeximgurl", "localname", "localprice",
                "name", "olocalprice", "oprice", "price");
    }

    private static JsonObject groupList(JsonObject m, List<JsonObject> items) {
        JsonObject d = new JsonObject();
        d.add("symbol", m == null ? null : m.get("symbol"));
        d.add("localsymbol", m == null ? null : m.get("localsymbol"));
        d.add("itemlist", StandInServer.GSON.toJsonTree(items));
        return d;
    }

    private static String subsidyText(JsonObject s, String localsymbol) {
        String what = (long) num(s, "usersubsidytype") == 1
                ? "享" + money(num(s, "usersubsidydiscount")).toPlainString() + "折"
                : "立减" + localsymbol + money(num(s, "usersubsidyamount")).toPlainString();
        return "满" + localsymbol + money(num(s, "usersubsidyfloor")).toPlainString() + what
                + "，最高减" + localsymbol + money(num(s, "usersubsidylimit")).toPlainString()
                + "，剩余" + (long) num(s, "num") + "份";
    }

    /** Metres from the caller's latitude/longitude params to the merchant, or MAX_VALUE when unknown. */
    private static double meters(JsonObject m, Request req) {
        double[] from = Geo.latLng(req.param("latitude"), req.param("longitude"));
        return from == null ? Double.MAX_VALUE : Geo.meters(from, m);
    }

    private static double meters(JsonObject a, JsonObject b) {
        return Geo.meters(num(a, "latitude"), num(a, "longitude"), num(b, "latitude"), num(b, "longitude"));
    }

    static String distance(JsonObject m, Request req) {
        return Geo.distanceText(Geo.latLng(req.param("latitude"), req.param("longitude")), m);
    }
}
