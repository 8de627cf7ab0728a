// Stand-in server: the "mine" side of the app (user stats, footprints, orders and their detail,
// use, delete, refund and comment, order show, coupons, cards, wallet and withdrawals, collections,
// messages). State lives in the collections orders, comments, signs, coupons, user_cards, withdraws,
// withdrawconfig, refundreasons, collections and messages; users and tokens come from UserRoutes.
//
// Order status (field "status"): 0 unpaid (as PayRoutes saves it), 1 paid and unused, 2 used and
// not yet commented, 3 done (commented), 4 refund (refundstatus 201 processing, 202 failed, 203 refunded).
// (The app shows the barcode of a verifytype 2 order while its status is 1, i.e. paid and waiting to be used.)
// Order type (field "ordertype", as PayRoutes saves it): 1 hui, 2 youfu (exchange), 4 group buy,
// 8 cash card, 9 mail. Card type (field "type"): 1 gift, 2 discount, 3 cash.
// Footprints are the merchant sign-ins ("signs", written by ShopRoutes); cards are "user_cards".
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

import static standin.UserRoutes.answer;
import static standin.UserRoutes.isEmpty;
import static standin.UserRoutes.str;

final class MineRoutes {

    private static final String[] STATUS_NAMES = {"待支付", "待使用", "待评价", "已完成", "退款"};
    private static final int UNPAID = 0, UNUSED = 1, UNCOMMENTED = 2, DONE = 3, REFUND = 4;

    static void register(StandInServer s) {
        Store store = s.store;

        // ---- stats and footprints ----

        s.route("GET", "/user/{userid}/stats", req -> {
            JsonObject user = store.userOf(req);
            if (user == null) {
                return notLoggedIn();
            }
            String uid = str(user, "id");
            JsonObject stats = new JsonObject();
            stats.addProperty("balance", num(user, "balance").doubleValue());
            stats.addProperty("unpayordernum", count(store, "orders", o -> mine(o, uid) && live(o) && status(o) == UNPAID));
            stats.addProperty("unuseordernum", count(store, "orders", o -> mine(o, uid) && live(o) && status(o) == UNUSED));
            stats.addProperty("uncommentordernum", count(store, "orders", o -> mine(o, uid) && live(o) && status(o) == UNCOMMENTED));
            stats.addProperty("refundordernum", count(store, "orders", o -> mine(o, uid) && live(o) && status(o) == REFUND
                    && num(o, "refundstatus").intValue() == 201));
            stats.addProperty("unreadmessagenum", count(store, "messages", m -> mine(m, uid) && !flag(m, "read")));
            stats.addProperty("unusecardnum", count(store, "user_cards", c -> mine(c, uid) && cardAvailable(c)));
            stats.addProperty("unusecouponnum", count(store, "coupons", c -> mine(c, uid) && couponAvailable(c)));
            BigDecimal couponPrice = BigDecimal.ZERO;
            for (JsonObject c : select(store, "coupons", c -> mine(c, uid) && couponAvailable(c))) {
                couponPrice = couponPrice.add(num(c, "price"));
            }
            stats.addProperty("unusecouponprice", couponPrice);
            // Some screens read the numbers from the envelope itself, others from data.
            Map<String, Object> out = answer(0, "", stats);
            for (Map.Entry<String, JsonElement> e : stats.entrySet()) {
                out.put(e.getKey(), e.getValue());
            }
            return out;
        });

        s.route("GET", "/user/{userid}/track", req -> {
            JsonObject user = store.userOf(req);
            if (user == null) {
                return notLoggedIn();
            }
            String uid = str(user, "id");
            List<JsonObject> tracks = select(store, "signs", f -> mine(f, uid));
            tracks.sort(Comparator.comparing((JsonObject f) -> str(f, "tracktime")).reversed());
            Set<String> seen = new LinkedHashSet<>();
            List<JsonObject> merchants = new ArrayList<>();
            for (JsonObject f : tracks) {
                if (seen.add(str(f, "mchid"))) {
                    merchants.add(withDistance(merchantOf(store, f), req.param("longitude"), req.param("latitude")));
                }
            }
            JsonObject data = new JsonObject();
            data.addProperty("total", merchants.size());
            data.add("merchantlist", array(Store.page(merchants, req.intParam("page", 1), req.intParam("limit", 10))));
            return answer(0, "", data);
        });

        // ---- orders ----

        s.route("GET", "/user/{userid}/orders", req -> {
            JsonObject user = store.userOf(req);
            if (user == null) {
                return notLoggedIn();
            }
            String uid = str(user, "id");
            int type = req.intParam("type", 0);
            List<JsonObject> orders = select(store, "orders", o -> mine(o, uid) && live(o) && ofType(o, type));
            orders.sort(Comparator.comparing((JsonObject o) -> str(o, "createtime"))
                    .thenComparing(o -> num(o, "orderid")).reversed());
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject o : Store.page(orders, req.intParam("page", 1), req.intParam("limit", 10))) {
                list.add(orderView(o));
            }
            JsonObject data = new JsonObject();
            data.addProperty("total", orders.size());
            data.add("orderlist", array(list));
            return answer(0, "", data);
        });

        s.route("GET", "/order/{orderid}/detail", req -> {
            JsonObject order = ownOrder(store, req);
            if (order == null) {
                return noOrder(store, req);
            }
            return answer(0, "", orderView(order));
        });

        s.route("POST", "/order/discards", req -> {
            JsonObject order = ownOrder(store, req);
            if (order == null) {
                return noOrder(store, req);
            }
            order.addProperty("deleted", true);
            return answer(0, "订单已删除", null);
        });

        s.route("POST", "/order/use", req -> {
            JsonObject order = ownOrder(store, req);
            if (order == null) {
                return noOrder(store, req);
            }
            if (status(order) == UNPAID) {
                return answer(701, "订单未支付", null);
            }
            if (status(order) == REFUND) {
                return answer(702, "订单已退款", null);
            }
            if (status(order) != UNUSED) {
                return answer(705, "订单已使用", null);
            }
            setStatus(order, UNCOMMENTED);
            if (isEmpty(str(order, "ordercode"))) {
                order.addProperty("ordercode", str(order, "ordersn"));
            }
            order.addProperty("usetime", UserRoutes.now());
            return answer(0, "使用成功", null);
        });

        s.route("GET", "/order/refundReason", req -> {
            JsonArray reasons = new JsonArray();
            for (JsonObject r : store.list("refundreasons")) {
                reasons.add(str(r, "reason"));
            }
            JsonObject data = new JsonObject();
            data.add("reasonlist", reasons);
            return answer(0, "", data);
        });

        s.route("POST", "/order/{orderid}/refund", req -> {
            JsonObject order = ownOrder(store, req);
            if (order == null) {
                return noOrder(store, req);
            }
            if (status(order) == UNPAID) {
                return answer(701, "订单未支付", null);
            }
            if (status(order) == REFUND) {
                return answer(702, "订单已申请退款", null);
            }
            if (status(order) != UNUSED) {
                return answer(705, "订单已使用，不能退款", null);
            }
            setStatus(order, REFUND);
            order.addProperty("refundstatus", 201);
            order.addProperty("refundreason", req.param("refundreason"));
            order.addProperty("refundremark", req.param("refundremark"));
            order.addProperty("refundtime", UserRoutes.now());
            order.addProperty("refundcontent", "退款申请已提交，" + symbol(order) + num(order, "price").toPlainString()
                    + " 将在1-3个工作日内原路退回");
            return answer(0, "退款申请已提交", null);
        });

        s.route("GET", "/order/{orderid}/refund/detail", req -> {
            JsonObject order = ownOrder(store, req);
            if (order == null || status(order) != REFUND) {
                return noOrder(store, req);
            }
            JsonObject merchant = obj(order, "merchant");
            JsonObject data = new JsonObject();
            data.addProperty("indeximgurl", str(merchant, "indeximgurl"));
            data.addProperty("ordersn", str(order, "ordersn"));
            data.addProperty("createtime", str(order, "createtime"));
            data.addProperty("name", isEmpty(str(order, "itemname")) ? str(merchant, "name") : str(order, "itemname"));
            data.addProperty("total", num(order, "total"));
            data.addProperty("price", num(order, "price"));
            data.addProperty("reason", str(order, "refundreason"));
            data.addProperty("remark", str(order, "refundremark"));
            data.addProperty("refundcontent", str(order, "refundcontent"));
            data.addProperty("refundstatus", num(order, "refundstatus"));
            data.add("label", labels(order));
            return answer(0, "", data);
        });

        s.route("POST", "/common/uploadimg", req -> {
            if (req.files.isEmpty()) {
                return answer(400, "没有收到图片", null);
            }
            JsonArray urls = new JsonArray();
            for (byte[] image : req.files.values()) {
                urls.add(UserRoutes.saveUpload(s, "comment", image));
            }
            return answer(0, "上传成功", urls);
        });

        s.route("POST", "/order/{orderid}/comment", req -> {
            JsonObject user = store.userOf(req);
            JsonObject order = ownOrder(store, req);
            if (order == null) {
                return noOrder(store, req);
            }
            if (status(order) != UNCOMMENTED) {
                return answer(705, status(order) == DONE ? "订单已评价" : "订单还不能评价", null);
            }
            if (isEmpty(req.param("content"))) {
                return answer(400, "请输入评价内容", null);
            }
            JsonArray images = new JsonArray();
            String imgurls = req.param("imgurls");
            if (!isEmpty(imgurls) && !"null".equals(imgurls.trim())) {
                JsonElement parsed = JsonParser.parseString(imgurls);
                if (parsed.isJsonArray()) {
                    images = parsed.getAsJsonArray();
                } else {
                    images.add(parsed);
                }
            }
            JsonObject comment = new JsonObject();
            long commentId = Math.max(store.nextId("comments"), nextId(store, "comments", "commentid"));
            comment.addProperty("id", commentId);
            comment.addProperty("commentid", commentId);
            comment.add("mchid", obj(order, "merchant").get("mchid"));
            comment.addProperty("orderid", num(order, "orderid"));
            comment.addProperty("user_id", str(user, "id"));
            comment.addProperty("nickname", str(user, "nickname"));
            comment.addProperty("headimgurl", str(user, "headimgurl"));
            comment.addProperty("content", req.param("content"));
            comment.addProperty("score", new BigDecimal(req.param("score") == null ? "5" : req.param("score")));
            comment.addProperty("commenttime", UserRoutes.now());
            comment.add("imglist", images);
            comment.add("replylist", new JsonArray());
            store.list("comments").add(comment);
            setStatus(order, DONE);
            return answer(0, "评价成功", null);
        });

        s.route("GET", "/order/{orderid}/show", req -> {
            JsonObject order = ownOrder(store, req);
            if (order == null) {
                return noOrder(store, req);
            }
            return answer(0, "", orderShow(order));
        });

        // ---- coupons ----

        s.route("GET", "/user/{userid}/coupons", req -> {
            JsonObject user = store.userOf(req);
            if (user == null) {
                return notLoggedIn();
            }
            String uid = str(user, "id");
            JsonObject data = new JsonObject();
            data.add("availablegroup", couponGroup(store, uid, true));
            data.add("unavailablegroup", couponGroup(store, uid, false));
            return answer(0, "", data);
        });

        s.route("POST", "/users/{userid}/coupons/discards", req -> {
            JsonObject user = store.userOf(req);
            if (user == null) {
                return notLoggedIn();
            }
            JsonObject coupon = store.find("coupons", "couponid", req.param("couponid"));
            if (coupon == null || !mine(coupon, str(user, "id"))) {
                return answer(404, "优惠券不存在", null);
            }
            coupon.addProperty("deleted", true);
            return answer(0, "删除成功", null);
        });

        // ---- cards ----

        s.route("GET", "/user/{userid}/cards", req -> {
            JsonObject user = store.userOf(req);
            if (user == null) {
                return notLoggedIn();
            }
            String uid = str(user, "id");
            List<JsonObject> cards = select(store, "user_cards", c -> mine(c, uid) && !flag(c, "deleted"));
            cards.sort(Comparator.comparing((JsonObject c) -> !cardAvailable(c)).thenComparing(MineRoutes::expiry));
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject c : cards) {
                JsonObject card = cardView(c);
                card.addProperty("statusName", cardStatusName(c));
                card.addProperty("expireDate", expiry(c));
                list.add(card);
            }
            JsonObject data = new JsonObject();
            data.add("cardlist", array(list));
            return answer(0, "", data);
        });

        s.route("GET", "/user/{userid}/cards/{cardid}", req -> {
            JsonObject user = store.userOf(req);
            if (user == null) {
                return notLoggedIn();
            }
            JsonObject card = store.find("user_cards", "usercardid", req.vars.get("cardid"));
            if (card == null || !mine(card, str(user, "id")) || flag(card, "deleted")) {
                return answer(404, "卡券不存在", null);
            }
            JsonObject data = cardView(card);
            data.addProperty("expiredate", expiry(card));
            data.addProperty("explains", str(card, "explains"));
            data.addProperty("salecount", num(card, "salecount"));
            JsonObject btn = new JsonObject();
            boolean usable = cardAvailable(card);
            btn.addProperty("code", usable ? "USE" : "USED");
            btn.addProperty("title", usable ? "立即使用" : cardStatusName(card));
            btn.addProperty("localtitle", usable ? "请店员点击确认" : flag(card, "used") ? "本券已使用" : "本券已过期");
            btn.addProperty("linkurl", "");
            btn.addProperty("imgurl", "");
            data.add("btn", btn);
            return answer(0, "", data);
        });

        s.route("POST", "/users/{userid}/cards/discards", req -> {
            JsonObject user = store.userOf(req);
            if (user == null) {
                return notLoggedIn();
            }
            List<String> ids = ids(req, "usercardid", "cardid", "cardids");
            int n = 0;
            for (String id : ids) {
                JsonObject card = store.find("user_cards", "usercardid", id);
                if (card != null && mine(card, str(user, "id"))) {
                    card.addProperty("deleted", true);
                    n++;
                }
            }
            return n > 0 ? answer(0, "删除成功", null) : answer(404, "卡券不存在", null);
        });

        s.route("POST", "/users/{userid}/cards/giftCards/usage", req -> {
            JsonObject user = store.userOf(req);
            if (user == null) {
                return notLoggedIn();
            }
            JsonObject card = store.find("user_cards", "usercardid", req.param("cardid"));
            if (card == null || !mine(card, str(user, "id")) || flag(card, "deleted")) {
                return answer(404, "卡券不存在", null);
            }
            if (!cardAvailable(card)) {
                return answer(705, "该礼品券" + cardStatusName(card), null);
            }
            card.addProperty("used", true);
            card.addProperty("usetime", UserRoutes.now());
            return answer(0, "使用成功", null);
        });

        // ---- wallet ----

        s.route("GET", "/common/withdraw/config", req -> {
            List<JsonObject> config = store.list("withdrawconfig");
            return answer(0, "", config.isEmpty() ? new JsonObject() : config.get(0));
        });

        s.route("POST", "/users/{userid}/withdraw", req -> {
            JsonObject user = store.userOf(req);
            if (user == null) {
                return notLoggedIn();
            }
            BigDecimal money;
            try {
                money = new BigDecimal(req.param("money").trim());
            } catch (RuntimeException e) {
                return answer(400, "请输入正确的提现金额", null);
            }
            BigDecimal balance = num(user, "balance");
            if (money.signum() <= 0) {
                return answer(400, "请输入正确的提现金额", null);
            }
            if (money.compareTo(balance) > 0) {
                return answer(400, "余额不足", null);
            }
            if (isEmpty(req.param("account"))) {
                return answer(400, "请输入提现账号", null);
            }
            user.addProperty("balance", balance.subtract(money).doubleValue());
            boolean sfg = "1".equals(req.param("type"));
            JsonObject record = new JsonObject();
            record.addProperty("withdrawid", nextId(store, "withdraws", "withdrawid"));
            record.addProperty("user_id", str(user, "id"));
            record.addProperty("type", req.param("type"));
            record.addProperty("time", UserRoutes.now());
            record.addProperty("statusname", "处理中");
            record.addProperty("icon", "");
            JsonArray content = new JsonArray();
            if (sfg) {
                JsonObject config = store.list("withdrawconfig").isEmpty() ? new JsonObject() : store.list("withdrawconfig").get(0);
                BigDecimal ratio = num(config, "sfgradio");
                content.add("-￥" + money.toPlainString());
                content.add("提现到顺风购账户 " + req.param("account") + "，兑换 " + money.multiply(ratio).stripTrailingZeros().toPlainString() + " 元优惠券");
            } else {
                content.add("-￥" + money.toPlainString());
                content.add("提现到支付宝 " + req.param("account") + (isEmpty(req.param("nickname")) ? "" : "（" + req.param("nickname") + "）"));
            }
            record.add("contentlist", content);
            store.list("withdraws").add(record);
            return answer(0, "提现申请已提交", null);
        });

        s.route("GET", "/user/{userid}/withdraws/list", req -> {
            JsonObject user = store.userOf(req);
            if (user == null) {
                return notLoggedIn();
            }
            String uid = str(user, "id");
            List<JsonObject> records = select(store, "withdraws", w -> mine(w, uid));
            records.sort(Comparator.comparing((JsonObject w) -> str(w, "time")).reversed());
            JsonObject groups = new JsonObject();
            // A month on this page comes back with all its records up to this page's end: the app
            // keeps the months by key and replaces a month's list with the newer one.
            int limit = req.intParam("limit", 15);
            int end = Math.min(records.size(), (req.intParam("page", 1) - 1) * limit
                    + Store.page(records, req.intParam("page", 1), limit).size());
            Set<String> months = new LinkedHashSet<>();
            for (JsonObject w : Store.page(records, req.intParam("page", 1), limit)) {
                months.add(str(w, "time").substring(0, 7));
            }
            for (JsonObject w : records.subList(0, Math.max(end, 0))) {
                String month = str(w, "time").substring(0, 7);
                if (!months.contains(month)) {
                    continue;
                }
                if (!groups.has(month)) {
                    groups.add(month, new JsonArray());
                }
                JsonObject item = new JsonObject();
                for (String key : new String[]{"withdrawid", "time", "statusname", "icon", "contentlist"}) {
                    item.add(key, w.get(key));
                }
                groups.getAsJsonArray(month).add(item);
            }
            JsonObject data = new JsonObject();
            data.addProperty("total", records.size());
            data.add("withdrawlist", groups);
            return answer(0, "", data);
        });

        // ---- collections ----

        s.route("GET", "/user/{userid}/collections", req -> {
            JsonObject user = store.userOf(req);
            if (user == null) {
                return notLoggedIn();
            }
            String uid = str(user, "id");
            List<JsonObject> all = select(store, "collections", c -> mine(c, uid));
            all.sort(Comparator.comparing((JsonObject c) -> str(c, "time")).reversed());
            List<JsonObject> merchants = new ArrayList<>();
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject c : all) {
                JsonObject m = merchantOf(store, c);
                merchants.add(m);
                if (matches(m, "cityid", req.param("cityid")) && matches(m, "districtid", req.param("districtid"))
                        && matches(m, "catid", req.param("catid")) && matches(m, "subcatid", req.param("subcatid"))) {
                    JsonObject item = new JsonObject();
                    item.addProperty("collectionid", collectionId(c));
                    item.add("merchant", withDistance(m, req.param("longitude"), req.param("latitude")));
                    list.add(item);
                }
            }
            JsonObject data = new JsonObject();
            data.add("collectionlist", array(list));
            data.add("filter", collectionFilter(store, merchants));
            return answer(0, "", data);
        });

        s.route("POST", "/users/{userid}/collections/discards", req -> {
            JsonObject user = store.userOf(req);
            if (user == null) {
                return notLoggedIn();
            }
            int n = 0;
            List<JsonObject> items = store.list("collections");
            for (String id : ids(req, "collectionid", "collectionid", "collectionids")) {
                JsonObject c = null;
                for (JsonObject o : select(store, "collections", o -> mine(o, str(user, "id")))) {
                    if (id.equals(collectionId(o))) {
                        c = o;
                    }
                }
                if (c != null) {
                    items.remove(c);
                    n++;
                }
            }
            return n > 0 ? answer(0, "已取消收藏", null) : answer(404, "收藏不存在", null);
        });

        // ---- messages ----

        s.route("GET", "/user/{userid}/messages", req -> {
            JsonObject user = store.userOf(req);
            if (user == null) {
                return notLoggedIn();
            }
            String uid = str(user, "id");
            String since = since(req.intParam("type", 0));
            List<JsonObject> messages = select(store, "messages", m -> mine(m, uid) && str(m, "time").compareTo(since) >= 0);
            messages.sort(Comparator.comparing((JsonObject m) -> str(m, "time")).reversed());
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject m : Store.page(messages, req.intParam("page", 1), req.intParam("limit", 10))) {
                JsonObject item = new JsonObject();
                for (String key : new String[]{"messageId", "title", "subtitle", "linkurl", "time", "content"}) {
                    item.addProperty(key, str(m, key));
                }
                item.addProperty("read", flag(m, "read"));
                list.add(item);
            }
            JsonObject data = new JsonObject();
            data.addProperty("total", messages.size());
            data.add("messagelist", array(list));
            return answer(0, "", data);
        });

        s.route("POST", "/users/{userid}/messages/read", req -> {
            JsonObject user = store.userOf(req);
            if (user == null) {
                return notLoggedIn();
            }
            int n = 0;
            for (String id : ids(req, "messageid", "messageid", "messageids")) {
                JsonObject m = store.find("messages", "messageId", id);
                if (m != null && mine(m, str(user, "id"))) {
                    m.addProperty("read", true);
                    n++;
                }
            }
            return n > 0 ? answer(0, "", null) : answer(801, "消息不存在", null);
        });

        s.route("POST", "/users/{userid}/messages/discards", req -> {
            JsonObject user = store.userOf(req);
            if (user == null) {
                return notLoggedIn();
            }
            int n = 0;
            List<JsonObject> items = store.list("messages");
            for (String id : ids(req, "messageid", "messageid", "messageids")) {
                JsonObject m = store.find("messages", "messageId", id);
                if (m != null && mine(m, str(user, "id"))) {
                    items.remove(m);
                    n++;
                }
            }
            return n > 0 ? answer(0, "删除成功", null) : answer(801, "消息不存在", null);
        });
    }

    // ---- orders: views ----

    private static boolean ofType(JsonObject o, int type) {
        switch (type) {
            case 1:
                return status(o) == UNPAID;
            case 2:
                return status(o) == UNUSED;
            case 3:
                return status(o) == UNCOMMENTED;
            case 4:
                return status(o) == REFUND;
            case 5:
                return num(o, "ordertype").intValue() == 2 && status(o) != REFUND;
            default:
                return status(o) != REFUND; // refunds have their own list (type 4)
        }
    }

    /** The stored order plus what follows from its state: status name, buttons, both type spellings. */
    private static JsonObject orderView(JsonObject order) {
        JsonObject v = order.deepCopy();
        v.remove("user_id");
        v.remove("deleted");
        int status = status(order);
        v.addProperty("statusname", status >= 0 && status < STATUS_NAMES.length ? STATUS_NAMES[status] : str(order, "statusname"));
        if (isEmpty(str(order, "statustime"))) {
            v.addProperty("statustime", str(order, "createtime"));
        }
        v.addProperty("ordertype", str(order, "ordertype"));
        v.addProperty("ordetype", str(order, "ordertype"));
        v.add("label", labels(order));
        v.add("labellist", labels(order));
        if (!v.has("itemdetails")) {
            v.add("itemdetails", new JsonArray());
        }
        if (!v.has("discounts")) {
            v.add("discounts", new JsonArray());
        }
        JsonArray btns = new JsonArray();
        switch (status) {
            case UNPAID:
                btns.add(btn("DELETE", "删除订单"));
                btns.add(btn("PAY", "去支付"));
                break;
            case UNUSED:
                btns.add(btn("REFUND", "申请退款"));
                if (num(order, "ordertype").intValue() == 4 && !order.has("bespeak")) {
                    btns.add(btn("APPOINT", "预约"));
                }
                btns.add(btn("USE", "立即使用"));
                break;
            case UNCOMMENTED:
                btns.add(btn("DELETE", "删除订单"));
                btns.add(btn("SHOW", "查看凭证"));
                btns.add(btn("COMMENT", "评价"));
                break;
            case DONE:
                btns.add(btn("DELETE", "删除订单"));
                btns.add(btn("SHOW", "查看凭证"));
                break;
            default:
                break;
        }
        v.add("btnlist", btns);
        return v;
    }

    private static JsonObject orderShow(JsonObject order) {
        JsonObject merchant = obj(order, "merchant");
        JsonObject v = new JsonObject();
        v.addProperty("orderid", str(order, "orderid"));
        v.addProperty("ordercode", isEmpty(str(order, "ordercode")) ? str(order, "ordersn") : str(order, "ordercode"));
        v.addProperty("ordertype", num(order, "ordertype").intValue());
        v.addProperty("status", status(order));
        v.addProperty("paytype", str(order, "paytype"));
        v.addProperty("paytime", isEmpty(str(order, "paytime")) ? str(order, "createtime") : str(order, "paytime"));
        v.addProperty("usetime", str(order, "usetime"));
        v.addProperty("countrycode", str(order, "countrycode"));
        v.addProperty("localsymbol", str(order, "localsymbol"));
        v.addProperty("localsymbolend", str(order, "localsymbolend"));
        v.addProperty("price", num(order, "price"));
        v.addProperty("localprice", num(order, "localprice"));
        v.addProperty("itemlocalprice", num(order, "olocalprice"));
        v.addProperty("mchlocalreduce", num(order, "olocalprice").subtract(num(order, "localprice")).max(BigDecimal.ZERO));
        v.addProperty("localmerchantname", str(merchant, "localname"));
        JsonObject m = new JsonObject();
        m.addProperty("mchid", num(merchant, "mchid"));
        m.addProperty("name", str(merchant, "name"));
        m.addProperty("localname", str(merchant, "localname"));
        v.add("merchant", m);
        JsonArray items = order.has("itemdetails") ? order.getAsJsonArray("itemdetails") : new JsonArray();
        v.add("itemdetails", items);
        v.add("ordervouchcardlist", order.has("vouchcards") ? order.getAsJsonArray("vouchcards") : new JsonArray());
        JsonObject word = new JsonObject();
        word.addProperty("confirmname", STATUS_NAMES[Math.max(0, Math.min(REFUND, status(order)))]);
        word.addProperty("confirmlocalname", status(order) >= UNCOMMENTED ? "已使用，请向店员出示本页" : "请向店员出示本页");
        word.addProperty("nycodelocalname", "订单号");
        word.addProperty("mchlocalname", "商户");
        word.addProperty("orderpricelocalname", "订单金额");
        word.addProperty("ordermchreducename", "商户优惠");
        word.addProperty("itemlocalname", "商品");
        word.addProperty("totallocalname", "合计");
        word.addProperty("vouchcardname", "代金券");
        v.add("orderdetailword", word);
        JsonArray btns = new JsonArray();
        if (status(order) == UNCOMMENTED) {
            btns.add(btn("COMMENT", "去评价"));
        }
        v.add("btnlist", btns);
        return v;
    }

    private static JsonObject btn(String code, String title) {
        JsonObject b = new JsonObject();
        b.addProperty("code", code);
        b.addProperty("title", title);
        b.addProperty("localtitle", "");
        b.addProperty("linkurl", "");
        b.addProperty("imgurl", "");
        return b;
    }

    private static JsonArray labels(JsonObject order) {
        if (order.has("label") && order.get("label").isJsonArray()) {
            return order.getAsJsonArray("label");
        }
        return order.has("labellist") && order.get("labellist").isJsonArray() ? order.getAsJsonArray("labellist") : new JsonArray();
    }

    private static JsonObject ownOrder(Store store, Request req) {
        JsonObject user = store.userOf(req);
        String id = req.vars.containsKey("orderid") ? req.vars.get("orderid") : req.param("orderid");
        JsonObject order = store.find("orders", "orderid", id);
        if (order == null) {
            order = store.find("orders", "id", id);
        }
        if (user == null || order == null || !live(order) || !mine(order, str(user, "id"))) {
            return null;
        }
        return order;
    }

    private static Object noOrder(Store store, Request req) {
        return store.userOf(req) == null ? notLoggedIn() : answer(703, "订单不存在", null);
    }

    private static void setStatus(JsonObject order, int status) {
        order.addProperty("status", status);
        order.addProperty("statusname", STATUS_NAMES[status]);
        order.addProperty("statustime", UserRoutes.now());
    }

    private static String symbol(JsonObject order) {
        return isEmpty(str(order, "symbol")) ? "¥" : str(order, "symbol");
    }

    // ---- coupons and cards ----

    private static JsonObject couponGroup(Store store, String uid, boolean available) {
        JsonArray common = new JsonArray();
        JsonArray merchant = new JsonArray();
        for (JsonObject c : select(store, "coupons", c -> mine(c, uid) && !flag(c, "deleted") && couponAvailable(c) == available)) {
            JsonObject v = c.deepCopy();
            v.remove("user_id");
            v.remove("deleted");
            v.remove("used");
            v.addProperty("status", available ? "1" : flag(c, "used") || "2".equals(str(c, "status")) ? "2" : "3");
            v.addProperty("statusname", available ? "可使用" : flag(c, "used") || "2".equals(str(c, "status")) ? "已使用" : "已过期");
            JsonArray merchants = c.has("merchantlist") ? c.getAsJsonArray("merchantlist") : new JsonArray();
            v.add("merchantlist", merchants);
            (merchants.size() == 0 ? common : merchant).add(v);
        }
        JsonObject group = new JsonObject();
        group.add("commonlist", common);
        group.add("merchantlist", merchant);
        return group;
    }

    private static boolean couponAvailable(JsonObject c) {
        return !flag(c, "deleted") && !flag(c, "used") && !"2".equals(str(c, "status")) && !"3".equals(str(c, "status"))
                && str(c, "expiredate").compareTo(today()) >= 0;
    }

    private static boolean cardAvailable(JsonObject c) {
        return !flag(c, "deleted") && !flag(c, "used") && expiry(c).compareTo(today()) >= 0;
    }

    private static String expiry(JsonObject c) {
        return isEmpty(str(c, "expireDate")) ? str(c, "expiredate") : str(c, "expireDate");
    }

    private static String cardStatusName(JsonObject c) {
        return flag(c, "used") ? "已使用" : cardAvailable(c) ? "可使用" : "已过期";
    }

    private static JsonObject cardView(JsonObject c) {
        JsonObject v = new JsonObject();
        v.addProperty("usercardid", num(c, "usercardid"));
        v.addProperty("code", str(c, "code"));
        v.addProperty("type", str(c, "type"));
        v.addProperty("title", str(c, "title"));
        v.addProperty("num", num(c, "num"));
        v.addProperty("price", num(c, "price"));
        v.addProperty("oprice", num(c, "oprice"));
        v.addProperty("discount", num(c, "discount"));
        v.addProperty("available", cardAvailable(c));
        v.add("merchant", c.has("merchant") ? c.get("merchant") : new JsonObject());
        return v;
    }

    // ---- collections ----

    private static boolean matches(JsonObject c, String key, String wanted) {
        return isEmpty(wanted) || "0".equals(wanted) || wanted.equals(str(c, key));
    }

    private static String collectionId(JsonObject c) {
        return isEmpty(str(c, "collectionid")) ? str(c, "id") : str(c, "collectionid");
    }

    /** The area and channel choices: the cities, districts and categories the collected merchants are in. */
    private static JsonObject collectionFilter(Store store, List<JsonObject> merchants) {
        Map<String, JsonObject> cities = new LinkedHashMap<>();
        Map<String, JsonObject> cats = new LinkedHashMap<>();
        for (JsonObject m : merchants) {
            if (isEmpty(str(m, "cityid"))) {
                continue;
            }
            JsonObject city = cities.computeIfAbsent(str(m, "cityid"), id -> {
                JsonObject o = new JsonObject();
                o.addProperty("cityid", id);
                o.addProperty("name", str(store.find("cities", "cityid", id), "name"));
                o.add("districtlist", new JsonArray());
                return o;
            });
            String districtid = str(m, "districtid");
            if (!isEmpty(districtid) && !containsId(city.getAsJsonArray("districtlist"), "districtid", districtid)) {
                JsonObject d = new JsonObject();
                d.addProperty("districtid", districtid);
                d.addProperty("name", nameIn(store.find("merchant_areas", "cityid", str(m, "cityid")), "districtlist", "districtid", districtid));
                d.addProperty("localname", "");
                city.getAsJsonArray("districtlist").add(d);
            }
            JsonObject cat = cats.computeIfAbsent(str(m, "catid"), id -> {
                JsonObject o = new JsonObject();
                o.addProperty("catid", id);
                o.addProperty("name", isEmpty(str(m, "catname")) ? str(store.find("merchant_cats", "catid", id), "name") : str(m, "catname"));
                o.add("subcatlist", new JsonArray());
                return o;
            });
            String subcatid = str(m, "subcatid");
            if (!isEmpty(subcatid) && !containsId(cat.getAsJsonArray("subcatlist"), "catid", subcatid)) {
                JsonObject sc = new JsonObject();
                sc.addProperty("catid", subcatid);
                sc.addProperty("name", nameIn(store.find("merchant_cats", "catid", str(m, "catid")), "subcatlist", "catid", subcatid));
                cat.getAsJsonArray("subcatlist").add(sc);
            }
        }
        // The app puts its own "all" entry first in each list.
        JsonArray citylist = new JsonArray();
        cities.values().forEach(citylist::add);
        JsonArray catlist = new JsonArray();
        cats.values().forEach(catlist::add);
        JsonObject filter = new JsonObject();
        filter.add("citylist", citylist);
        filter.add("catlist", catlist);
        return filter;
    }

    /** The "name" of the entry of parent's list whose key equals id. */
    private static String nameIn(JsonObject parent, String listKey, String key, String id) {
        if (parent != null && parent.has(listKey) && parent.get(listKey).isJsonArray()) {
            for (JsonElement e : parent.getAsJsonArray(listKey)) {
                if (id.equals(str(e.getAsJsonObject(), key))) {
                    return str(e.getAsJsonObject(), "name");
                }
            }
        }
        return "";
    }

    private static boolean containsId(JsonArray list, String key, String id) {
        for (JsonElement e : list) {
            if (id.equals(str(e.getAsJsonObject(), key))) {
                return true;
            }
        }
        return false;
    }

    // ---- shared helpers ----

    /** The merchant a sign-in or collection names, in the list-row shape (plus its place and coordinates). */
    private static JsonObject merchantOf(Store store, JsonObject holder) {
        JsonObject m = store.find("merchants", "mchid", str(holder, "mchid"));
        JsonObject v = new JsonObject();
        for (String key : new String[]{"mchid", "name", "localname", "address", "catimgurl", "catname", "consume",
                "indeximgurl", "score", "distance", "cityid", "districtid", "catid", "subcatid", "longitude", "latitude"}) {
            if (m != null && m.has(key)) {
                v.add(key, m.get(key));
            }
        }
        if (!v.has("mchid")) {
            v.add("mchid", holder.get("mchid"));
        }
        return v;
    }

    /** Sets "distance" from the given position to the merchant's longitude/latitude, when both are known. */
    private static JsonObject withDistance(JsonObject merchant, String longitude, String latitude) {
        try {
            double lon1 = Double.parseDouble(longitude);
            double lat1 = Double.parseDouble(latitude);
            double lon2 = Double.parseDouble(str(merchant, "longitude"));
            double lat2 = Double.parseDouble(str(merchant, "latitude"));
            double dLat = Math.toRadians(lat2 - lat1);
            double dLon = Math.toRadians(lon2 - lon1);
            double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                    * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
            double km = 6371.0 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
            merchant.addProperty("distance", km < 1 ? Math.round(km * 1000) + "m"
                    : new BigDecimal(km).setScale(1, RoundingMode.HALF_UP).toPlainString() + "km");
        } catch (RuntimeException e) {
            // no position or no merchant coordinates: the distance stays as stored
        }
        return merchant;
    }

    /** Ids from a single-id field, or from a JSON array field (e.g. "[\"3\",\"4\"]"). */
    private static List<String> ids(Request req, String key, String altKey, String listKey) {
        List<String> ids = new ArrayList<>();
        for (String k : new String[]{key, altKey}) {
            if (!isEmpty(req.param(k)) && !ids.contains(req.param(k).trim())) {
                ids.add(req.param(k).trim());
            }
        }
        if (!isEmpty(req.param(listKey))) {
            JsonElement parsed = JsonParser.parseString(req.param(listKey));
            for (JsonElement e : parsed.isJsonArray() ? parsed.getAsJsonArray() : singleton(parsed)) {
                ids.add(e.getAsString());
            }
        }
        return ids;
    }

    private static JsonArray singleton(JsonElement e) {
        JsonArray a = new JsonArray();
        a.add(e);
        return a;
    }

    private static Object notLoggedIn() {
        return answer(604, "请重新登录", null);
    }

    private static boolean live(JsonObject o) {
        return !flag(o, "deleted");
    }

    private static boolean mine(JsonObject o, String uid) {
        return uid.equals(str(o, "user_id"));
    }

    private static int status(JsonObject o) {
        return o.has("status") && !o.get("status").isJsonNull() ? num(o, "status").intValue() : -1;
    }

    private static boolean flag(JsonObject o, String key) {
        JsonElement v = o.get(key);
        return v != null && v.isJsonPrimitive() && ("true".equals(v.getAsString()) || "1".equals(v.getAsString()));
    }

    private static BigDecimal num(JsonObject o, String key) {
        try {
            return new BigDecimal(str(o, key).trim());
        } catch (RuntimeException e) {
            return BigDecimal.ZERO;
        }
    }

    private static JsonObject obj(JsonObject o, String key) {
        return o.has(key) && o.get(key).isJsonObject() ? o.getAsJsonObject(key) : new JsonObject();
    }

    private static List<JsonObject> select(Store store, String name, Predicate<JsonObject> p) {
        List<JsonObject> items = store.list(name);
        List<JsonObject> out = new ArrayList<>();
        synchronized (items) {
            for (JsonObject o : items) {
                if (p.test(o)) {
                    out.add(o);
                }
            }
        }
        return out;
    }

    private static int count(Store store, String name, Predicate<JsonObject> p) {
        return select(store, name, p).size();
    }

    private static long nextId(Store store, String name, String key) {
        long max = 0;
        for (JsonObject o : select(store, name, o -> true)) {
            max = Math.max(max, num(o, key).longValue());
        }
        return max + 1;
    }

    private static JsonArray array(List<JsonObject> list) {
        JsonArray a = new JsonArray();
        list.forEach(a::add);
        return a;
    }

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    /** Start of the message period: 1 today, 2 the last week, 3 the last month, else everything. */
    private static String since(int type) {
        Calendar c = Calendar.getInstance();
        switch (type) {
            case 1:
                break;
            case 2:
                c.add(Calendar.DAY_OF_MONTH, -7);
                break;
            case 3:
                c.add(Calendar.MONTH, -1);
                break;
            default:
                return "";
        }
        return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
    }
}
