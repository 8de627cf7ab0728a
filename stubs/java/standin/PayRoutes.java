// Stand-in server: the pay-centre routes (payment methods, exchange rates, balances with merchant and
// platform benefits and coupons, the user's phone, saving group/hui/youfu/cash-card orders into the
// shared "orders" collection) and the payment domain's WeChat and JD pay, which are billing and answer
// unpaid: the order stays unpaid. register is public so that a test which re-registers a pay route (the
// only way an order gets paid) can put the stand-in's own routes back afterwards.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import static standin.ShopRoutes.dec;
import static standin.ShopRoutes.fail;
import static standin.ShopRoutes.merchant;
import static standin.ShopRoutes.money;
import static standin.ShopRoutes.now;
import static standin.ShopRoutes.num;
import static standin.ShopRoutes.ok;
import static standin.ShopRoutes.pick;
import static standin.ShopRoutes.snapshot;
import static standin.ShopRoutes.str;
import static standin.ShopRoutes.userId;

public final class PayRoutes {

    /** Order types as the orders collection keeps them (MineRoutes): 1 hui, 2 youfu, 4 group buy, 8 cash card. */
    static final int HUI = 1, YOUFU = 2, TUAN = 4, VOUCHER = 8;

    public static void register(StandInServer s) {
        Store st = s.store;

        s.route("GET", "/merchant/{mchid}/payments", req -> {
            String type = req.param("ordertype");
            JsonArray shown = new JsonArray();
            JsonArray folded = new JsonArray();
            for (JsonObject p : snapshot(st, "payment_methods")) {
                boolean fits = type == null || !p.has("ordertypes") || p.getAsJsonArray("ordertypes").toString()
                        .matches(".*[\\[,]\"?" + type.trim() + "\"?[,\\]].*");
                if (fits) {
                    JsonObject method = pick(p, "payType", "name", "icon");
                    method.addProperty("icon", s.absolute(str(p, "icon")));
                    (ShopRoutes.bool(p, "collapsed") ? folded : shown).add(method);
                }
            }
            JsonObject d = new JsonObject();
            d.add("paymentlist", shown);
            d.add("collapselist", folded);
            return ok(d);
        });

        s.route("GET", "/rate/{mchid}", req -> {
            JsonObject m = merchant(st, req.vars.get("mchid"));
            if (m == null) {
                return fail(1, "商户不存在");
            }
            JsonObject d = new JsonObject();
            d.add("nyRate", m.get("nyrate"));
            d.add("yhRate", m.get("yhrate"));
            return ok(d);
        });

        s.route("GET", "/user/{userid}/tel", req -> {
            JsonObject user = st.userOf(req);
            if (user == null) {
                return fail(604, "请重新登录");
            }
            String tel = ShopRoutes.first(user, "tel", "mobile", "phone");
            if (tel.isEmpty()) {
                return ok(null);
            }
            JsonObject d = new JsonObject();
            d.addProperty("tel", tel);
            return ok(d);
        });

        s.route("POST", "/users/{userid}/tel/save", req -> {
            JsonObject user = st.userOf(req);
            if (user == null) {
                return fail(604, "请重新登录");
            }
            String tel = req.param("tel");
            if (tel == null || tel.trim().isEmpty()) {
                return fail(1, "手机号码不能为空");
            }
            user.addProperty("tel", tel.trim());
            return ok(null);
        });

        s.route("POST", "/order/calculate/youfu", req -> {
            JsonObject m = merchant(st, req.param("mchid"));
            if (m == null) {
                return fail(1, "商户不存在");
            }
            return ok(balance(st, req, m, req.param("price")));
        });
        s.route("POST", "/order/calculate/hui", req -> priced(st, req, HUI, false));
        s.route("POST", "/order/calculate/tuan", req -> priced(st, req, TUAN, false));
        s.route("POST", "/order/calculate/voucher", req -> priced(st, req, VOUCHER, false));

        s.route("POST", "/order/save/youfu", req -> {
            JsonObject m = merchant(st, req.param("mchid"));
            if (m == null) {
                return fail(1, "商户不存在");
            }
            JsonObject b = balance(st, req, m, req.param("price"));
            if (!b.has("olocalprice")) {
                return fail(2, "请输入消费金额");
            }
            return save(st, req, m, YOUFU, b, new JsonArray(), "优付 " + str(m, "name"));
        });
        s.route("POST", "/order/save/hui", req -> priced(st, req, HUI, true));
        s.route("POST", "/order/save/tuan", req -> priced(st, req, TUAN, true));
        // the app names this path with a trailing space, which OkHttp drops
        s.route("POST", "/order/save/voucher", req -> priced(st, req, VOUCHER, true));

        // WeChat pay (billing): hands back the pay request for the WeChat stand-in; nothing is paid.
        s.route("POST", "/payment/wxpay", req -> {
            JsonObject order = payable(st, req);
            if (order == null) {
                return fail(1, "订单不存在");
            }
            JsonObject d = new JsonObject();
            d.addProperty("appid", "standin-wx-app");
            d.addProperty("partnerid", "standin-partner");
            d.addProperty("prepayid", "wx" + str(order, "ordersn"));
            d.addProperty("packagevalue", "Sign=WXPay");
            d.addProperty("noncestr", UUID.randomUUID().toString().replace("-", ""));
            d.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            // The sign is the hex Java hashCode of the order number joined with the nonce. It is
            // not a WeChat Pay signature, which is an MD5 or HMAC-SHA256 digest over the sorted
            // fields and the merchant key.
            d.addProperty("sign", Integer.toHexString((str(order, "ordersn") + d.get("noncestr").getAsString()).hashCode()));
            record(st, req, order, "wxpay");
            return ok(d);
        });

        // JD pay (billing): answers not paid; the order stays unpaid.
        s.route("POST", "/payment/jdpay", req -> {
            JsonObject order = payable(st, req);
            if (order == null) {
                return fail(1, "订单不存在");
            }
            record(st, req, order, "jdpay");
            return fail(4001, "京东支付：订单 " + str(order, "ordersn") + " 未支付");
        });
    }

    /** hui (menu items, a list), tuan (one group item) or voucher (one merchant card): priced from productdetail. */
    private static Object priced(Store st, Request req, int type, boolean save) {
        String detail = req.param("productdetail");
        if (detail == null || detail.isEmpty()) {
            return fail(1, "缺少商品信息");
        }
        JsonElement parsed = JsonParser.parseString(detail);
        List<JsonObject> wanted = new ArrayList<>();
        if (parsed.isJsonArray()) {
            for (JsonElement e : parsed.getAsJsonArray()) {
                wanted.add(e.getAsJsonObject());
            }
        } else {
            wanted.add(parsed.getAsJsonObject());
        }
        String coll = type == HUI ? "menu_items" : type == TUAN ? "tuan_items" : "merchant_cards";
        String key = type == VOUCHER ? "cardid" : "itemid";
        JsonObject m = null;
        double local = 0;
        double rmb = 0;
        JsonArray items = new JsonArray();
        String name = "";
        for (JsonObject w : wanted) {
            JsonObject item = st.find(coll, key, str(w, "id"));
            long n = (long) num(w, "num");
            if (item == null || n <= 0) {
                return fail(1, "商品不存在：" + str(w, "id"));
            }
            m = merchant(st, str(item, "mchid"));
            local += num(item, type == VOUCHER ? "price" : "localprice") * n;
            rmb += num(item, "price") * n;
            String itemName = ShopRoutes.first(item, "name", "title");
            name = name.isEmpty() ? itemName : name + ", " + itemName;
            JsonObject line = new JsonObject();
            line.add("itemid", item.get(key));
            line.addProperty("name", itemName);
            line.add("localname", item.get("localname"));
            line.add("localprice", item.get(type == VOUCHER ? "price" : "localprice"));
            line.add("rmbprice", item.get("price"));
            line.addProperty("num", n);
            items.add(line);
        }
        if (m == null) {
            return fail(1, "没有需要支付的商品");
        }
        JsonObject b;
        if (type == VOUCHER) {
            // cards are sold in the app's currency at their face price
            b = new JsonObject();
            b.addProperty("symbol", str(m, "symbol"));
            b.addProperty("localsymbol", str(m, "localsymbol"));
            b.add("price", new JsonPrimitive(money(rmb)));
            b.add("oprice", new JsonPrimitive(money(rmb)));
            b.add("olocalprice", new JsonPrimitive(money(local)));
            b.addProperty("nuanyouspareprice", 0);
            b.addProperty("ratespareprice", 0);
            JsonObject card = wanted.size() == 1 ? st.find(coll, key, str(wanted.get(0), "id")) : null;
            JsonArray vouchers = new JsonArray();
            JsonObject cv = new JsonObject();
            cv.add("cardId", card.get("cardid"));
            cv.add("name", card.get("title"));
            cv.addProperty("num", (long) num(wanted.get(0), "num"));
            cv.add("total", new JsonPrimitive(money(rmb)));
            vouchers.add(cv);
            b.add("calculatevoucherlist", vouchers);
        } else {
            b = balance(st, req, m, money(local).toPlainString());
        }
        if (!save) {
            return ok(b);
        }
        return save(st, req, m, type, b, items, name);
    }

    /**
     * Prices an amount in the merchant's currency: the platform rate against the bank rate, the merchant's and the
     * platform's benefit, and the user's coupon when one is chosen (couponid). A missing or zero amount gives only the
     * rates and symbols (PayActivity's first call).
     */
    private static JsonObject balance(Store st, Request req, JsonObject m, String amount) {
        JsonObject b = new JsonObject();
        BigDecimal ny = dec(m, "nyrate");
        BigDecimal yh = dec(m, "yhrate");
        b.add("nyrate", new JsonPrimitive(ny));
        b.add("yhrate", new JsonPrimitive(yh));
        b.addProperty("symbol", str(m, "symbol"));
        b.addProperty("localsymbol", str(m, "localsymbol"));
        BigDecimal local;
        try {
            local = new BigDecimal(amount == null ? "0" : amount.trim());
        } catch (NumberFormatException e) {
            local = BigDecimal.ZERO;
        }
        if (local.signum() <= 0) {
            return b;
        }
        double l = local.doubleValue();
        double atBank = l / yh.doubleValue();
        double atOurs = l / ny.doubleValue();
        b.add("olocalprice", new JsonPrimitive(local));
        b.add("oprice", new JsonPrimitive(money(atBank)));
        b.add("ratespareprice", new JsonPrimitive(money(atBank - atOurs)));

        double off = 0; // in the merchant's currency
        if (m.has("subsidy")) {
            JsonObject sub = m.getAsJsonObject("subsidy");
            for (String who : new String[]{"merchant", "daldevia"}) {
                JsonObject s = sub.getAsJsonObject(who);
                double cut = 0;
                if (l >= num(s, "usersubsidyfloor")) {
                    cut = (long) num(s, "usersubsidytype") == 1 ? l * (1 - num(s, "usersubsidydiscount") / 10) : num(s, "usersubsidyamount");
                    cut = Math.min(cut, num(s, "usersubsidylimit"));
                }
                off += cut;
                if (cut > 0) {
                    JsonObject benefit = new JsonObject();
                    benefit.addProperty("content", "立减" + str(m, "localsymbol") + money(cut).toPlainString());
                    benefit.addProperty("limit", "最高减" + str(m, "localsymbol") + money(num(s, "usersubsidylimit")).toPlainString());
                    b.add(who.equals("merchant") ? "merchantbenefit" : "nuanyoubenefit", benefit);
                }
            }
        }

        JsonObject user = st.userOf(req);
        String uid = user == null ? req.param("userid") : userId(user);
        JsonArray usable = new JsonArray();
        JsonArray unusable = new JsonArray();
        JsonObject used = null;
        double couponOff = 0;
        for (JsonObject c : snapshot(st, "coupons")) {
            if (uid == null || !uid.equals(str(c, "user_id")) || ShopRoutes.bool(c, "deleted")) {
                continue;
            }
            boolean forHere = !c.has("merchantlist") || c.getAsJsonArray("merchantlist").size() == 0
                    || c.getAsJsonArray("merchantlist").toString().contains("\"mchid\":" + str(m, "mchid") + ",")
                    || c.getAsJsonArray("merchantlist").toString().contains("\"mchid\":" + str(m, "mchid") + "}");
            boolean fits = forHere && !ShopRoutes.bool(c, "used") && !ShopRoutes.bool(c, "deleted")
                    && str(c, "expiredate").compareTo(now()) >= 0 && l >= num(c, "startLocalPrice");
            JsonObject row = pick(c, "couponid", "expiredate", "intro", "intros", "labelList", "linkurl", "merchantlist",
                    "localPrice", "startLocalPrice", "price", "symbol", "symbolEnd", "status", "statusname", "title");
            (fits ? usable : unusable).add(row);
            if (fits && str(c, "couponid").equals(req.param("couponid"))) {
                used = c;
                couponOff = num(c, "price");
            }
        }
        JsonObject oc = new JsonObject();
        oc.add("availablelist", usable);
        oc.add("unavailablelist", unusable);
        oc.add("usecoupon", used == null ? null : pick(used, "couponid", "price", "title"));
        b.add("ordercoupon", oc);

        double pay = Math.max(0, (l - off) / ny.doubleValue() - couponOff);
        b.add("price", new JsonPrimitive(money(pay)));
        b.add("nuanyouspareprice", new JsonPrimitive(money(atBank - pay)));
        return b;
    }

    /** Creates an unpaid order in the shared "orders" collection (OrderDetail / OrderSerialize fields, plus user_id). */
    private static Object save(Store st, Request req, JsonObject m, int type, JsonObject b, JsonArray items, String name) {
        JsonObject user = st.userOf(req);
        if (user == null) {
            return fail(604, "请重新登录");
        }
        long id = Math.max(st.nextId("orders"), ShopRoutes.maxOf(st, "orders", "orderid") + 1);
        String sn = new java.text.SimpleDateFormat("yyyyMMdd", Locale.US).format(new java.util.Date()) + String.format(Locale.US, "%06d", id);
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("orderid", id);
        o.addProperty("user_id", userId(user));
        o.addProperty("ordersn", sn);
        o.addProperty("ordercode", "");
        o.addProperty("ordertype", String.valueOf(type));
        o.addProperty("ordetype", String.valueOf(type));
        o.addProperty("itemname", name);
        o.add("merchant", pick(m, "address", "catimgurl", "catname", "consume", "indeximgurl", "localname", "mchid", "name", "score"));
        o.add("itemdetails", items);
        long count = 0;
        for (JsonElement e : items) {
            count += e.getAsJsonObject().get("num").getAsLong();
        }
        o.addProperty("total", Math.max(1, count));
        o.addProperty("symbol", str(m, "symbol"));
        o.addProperty("localsymbol", str(m, "localsymbol"));
        o.add("price", b.get("price"));
        o.add("oprice", b.get("oprice"));
        o.add("olocalprice", b.get("olocalprice"));
        o.add("localprice", b.get("olocalprice"));
        o.add("ratespareprice", b.get("ratespareprice"));
        o.addProperty("paytype", req.param("paytype"));
        o.addProperty("paytypename", payName(st, req.param("paytype")));
        o.addProperty("status", 0);
        o.addProperty("createtime", now());
        o.addProperty("statustime", now());
        o.addProperty("refundstatus", 0);
        JsonObject used = b.has("ordercoupon") && b.getAsJsonObject("ordercoupon").get("usecoupon").isJsonObject()
                ? b.getAsJsonObject("ordercoupon").getAsJsonObject("usecoupon") : null;
        o.addProperty("couponid", used == null ? "" : str(used, "couponid"));
        JsonArray discounts = new JsonArray();
        for (String k : new String[]{"merchantbenefit", "nuanyoubenefit"}) {
            if (b.has(k)) {
                JsonObject d = new JsonObject();
                d.add("name", b.getAsJsonObject(k).get("content"));
                discounts.add(d);
            }
        }
        if (used != null) {
            JsonObject d = new JsonObject();
            d.add("name", used.get("title"));
            d.add("price", used.get("price"));
            discounts.add(d);
        }
        o.add("discounts", discounts);
        o.add("labellist", m.get("labellist"));
        st.list("orders").add(o);

        JsonObject d = new JsonObject();
        d.addProperty("orderid", id);
        d.addProperty("ordersn", sn);
        d.addProperty("mchordersn", str(m, "mchid") + "-" + sn);
        d.add("price", o.get("price"));
        d.add("oprice", o.get("oprice"));
        d.add("localprice", o.get("localprice"));
        d.add("olocalprice", o.get("olocalprice"));
        d.add("countryid", m.get("countryid"));
        d.add("linkurl", null);
        return ok(d);
    }

    private static String payName(Store st, String payType) {
        JsonObject p = st.find("payment_methods", "payType", payType);
        return p == null ? "" : str(p, "name");
    }

    /** The caller's own unpaid order named by "orderno", or null. */
    private static JsonObject payable(Store st, Request req) {
        JsonObject user = st.userOf(req);
        JsonObject order = st.find("orders", "orderid", req.param("orderno"));
        if (user == null || order == null || !userId(user).equals(str(order, "user_id"))) {
            return null;
        }
        return order;
    }

    /** Notes the pay attempt; the order itself stays unpaid. */
    private static void record(Store st, Request req, JsonObject order, String channel) {
        JsonObject p = new JsonObject();
        p.addProperty("id", st.nextId("payments"));
        p.add("orderid", order.get("orderid"));
        p.addProperty("channel", channel);
        p.addProperty("state", "UNPAID");
        p.addProperty("time", now());
        st.list("payments").add(p);
        req.log(channel + " for order " + str(order, "ordersn") + ": UNPAID");
    }
}
