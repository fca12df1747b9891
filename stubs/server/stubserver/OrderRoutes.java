/*
 * Stand-in for the backend's order, coupon and timed-sale services, which cannot be had here: routes of
 * StubServer computed from state seeded from orders.json.
 *
 * For ShopRoutes (checkout): COUPONS holds every user's coupons as JSON objects with the keys
 * coupon_no, amount, starttime, endtime, usetime, orderid, state ("0" unused, "1" used, "3" expired)
 * and owner (the userid). usableCoupon(userId, couponNo) gives the user's unused, unexpired coupon or
 * null; useCoupon(coupon, orderId) marks it used by that order.
 * Orders listed here are ORDERS (seeded and timed-sale orders) plus ShopRoutes' checkout orders.
 * Each order is a JSON object in the shape of the order detail reply plus "userid":
 * orderid, userid, shopid, order_shop_name, order_flag (status), order_time, order_address, order_phone,
 * order_reciver, order_pay_type, remarks, order_goodstotalcash, order_package_fee, order_transportcash,
 * order_pmoney, totalfee, goodslist [{orderid, ordernum, cid, cname, spec, price, shopid, remark,
 * img_url, package_fee, subtotal, activity_name, is_withgoods}].
 */
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

final class OrderRoutes {

    static final List<JSONObject> COUPONS = new ArrayList<>();
    static final List<JSONObject> ORDERS = new ArrayList<>();
    static final List<JSONObject> SECKILLS = new ArrayList<>();
    /** Delivery radius of the timed sales in km; farther away the freight reads "99999". */
    static final double RANGE_KM = 15;
    private static int nextOrderId = 9000;

    private OrderRoutes() {
    }

    static String now(long offsetMillis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() + offsetMillis));
    }

    private static long millis(String time) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).getTime();
        } catch (Exception e) {
            return 0;
        }
    }

    static JSONObject usableCoupon(String userId, String couponNo) {
        for (JSONObject c : COUPONS) {
            if (c.getString("coupon_no").equals(couponNo) && c.getString("owner").equals(userId)) {
                return state(c).equals("0") ? c : null;
            }
        }
        return null;
    }

    static void useCoupon(JSONObject coupon, String orderId) {
        coupon.put("state", "1");
        coupon.put("usetime", now(0));
        coupon.put("orderid", orderId);
    }

    /** A coupon's state; an unused one past its end time counts as expired. */
    private static String state(JSONObject coupon) {
        String state = coupon.getString("state");
        return state.equals("0") && millis(coupon.getString("endtime")) < System.currentTimeMillis() ? "3" : state;
    }

    /** Rows [pageNum-1, pageNum+9) of the list: pageNum is a 1-based row offset, pages hold 10. */
    static <T> List<T> page(List<T> rows, int pageNum) {
        int from = Math.max(0, Math.min(rows.size(), pageNum - 1));
        return rows.subList(from, Math.min(rows.size(), from + 10));
    }

    /**
     * An order made now in the shape above (ShopRoutes' too): an Alipay one (pay type "5") awaits payment ("5"),
     * others are new ("0"); contact is address, phone, receiver and remarks; the total is goods + package fee +
     * freight - coupon.
     */
    static JSONObject order(String id, String user, String shopid, String shopName, String payType, String[] contact,
            BigDecimal goods, BigDecimal packageFee, BigDecimal freight, BigDecimal off, JSONArray goodslist) {
        JSONObject order = new JSONObject();
        order.put("orderid", id);
        order.put("userid", user);
        order.put("shopid", shopid);
        order.put("order_shop_name", shopName);
        order.put("order_flag", payType.equals("5") ? "5" : "0");
        order.put("order_time", now(0));
        order.put("order_address", contact[0]);
        order.put("order_phone", contact[1]);
        order.put("order_reciver", contact[2]);
        order.put("order_pay_type", payType);
        order.put("remarks", contact[3]);
        order.put("order_goodstotalcash", ShopRoutes.money(goods));
        order.put("order_package_fee", ShopRoutes.money(packageFee));
        order.put("order_transportcash", ShopRoutes.money(freight));
        order.put("order_pmoney", ShopRoutes.money(off));
        order.put("totalfee", ShopRoutes.money(goods.add(packageFee).add(freight).subtract(off).max(BigDecimal.ZERO)));
        order.put("goodslist", goodslist);
        return order;
    }

    private static List<JSONObject> allOrders() {
        List<JSONObject> all = new ArrayList<>(ORDERS);
        all.addAll(ShopRoutes.ORDERS);
        all.sort((a, b) -> b.getString("order_time").compareTo(a.getString("order_time")));
        return all;
    }

    /** Distance in km between the user's "lat,lng" text and a place, or -1 when the text is no position. */
    static double distanceKm(String mappoint, double lat, double lng) {
        try {
            String[] p = mappoint.split(",");
            double la1 = Math.toRadians(Double.parseDouble(p[0])), la2 = Math.toRadians(lat);
            double dla = la2 - la1, dln = Math.toRadians(lng - Double.parseDouble(p[1]));
            double h = Math.sin(dla / 2) * Math.sin(dla / 2) + Math.cos(la1) * Math.cos(la2) * Math.sin(dln / 2) * Math.sin(dln / 2);
            return 6371 * 2 * Math.asin(Math.sqrt(h));
        } catch (RuntimeException e) {
            return -1;
        }
    }

    /** A timed sale as the app reads it, with distance and freight for this user and the server's time. */
    private static JSONObject seckillRow(JSONObject s, String mappoint) {
        JSONObject row = (JSONObject) s.clone();
        double km = distanceKm(mappoint, s.getDoubleValue("lat"), s.getDoubleValue("lng"));
        boolean inRange = km >= 0 && km <= RANGE_KM;
        row.put("seckill_distance", km < 0 ? "999" : String.format(Locale.ROOT, "%.1f", km));
        row.put("seckill_transportcash", inRange ? s.getString("seckill_transportcash") : "99999");
        row.put("server_time", now(0));
        row.remove("buyers");
        return row;
    }

    private static String seckillList(StubServer.Request r, int day) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject s : SECKILLS) {
            if (s.getIntValue("day") == day && s.getIntValue("seckill_remainnum") > 0) {
                rows.add(seckillRow(s, r.param("usermappoint")));
            }
        }
        return JSON.toJSONString(page(rows, r.intParam("pageNum", 1)));
    }

    private static JSONObject seckill(String aid) {
        for (JSONObject s : SECKILLS) {
            if (s.getString("seckill_aid").equals(aid)) {
                return s;
            }
        }
        return null;
    }

    private static String submitSeckill(StubServer.Request r) {
        String user = r.userId();
        JSONObject s = seckill(r.param("seckill_aid", ""));
        if (user == null) {
            return "notlogin";
        }
        long now = System.currentTimeMillis();
        if (s == null || now < millis(s.getString("seckill_start_time")) || now > millis(s.getString("seckill_end_time"))) {
            return "overtime";
        }
        JSONArray buyers = s.getJSONArray("buyers");
        if (buyers.contains(user)) {
            return "alreadybuy";
        }
        int num = r.intParam("seckill_num", 0);
        if (num <= 0 || num > s.getIntValue("seckill_remainnum")) {
            return "notenough";
        }
        s.put("seckill_remainnum", s.getIntValue("seckill_remainnum") - num);
        buyers.add(user);
        String id = String.valueOf(nextOrderId++);
        BigDecimal total = s.getBigDecimal("seckill_now_price").multiply(BigDecimal.valueOf(num));
        JSONObject goods = new JSONObject();
        goods.put("orderid", id);
        goods.put("ordernum", String.valueOf(num));
        goods.put("cid", s.getString("seckill_cid"));
        goods.put("cname", s.getString("seckill_commodity_name"));
        goods.put("spec", r.param("seckill_spec", ""));
        goods.put("price", s.getString("seckill_now_price"));
        goods.put("shopid", s.getString("seckill_shopid"));
        goods.put("package_fee", "0");
        goods.put("subtotal", ShopRoutes.money(total));
        goods.put("activity_name", s.getString("seckill_activities_name"));
        String[] contact = {r.param("seckill_order_address", ""), r.param("seckill_phone", ""), r.param("seckill_username", ""),
                r.param("seckill_beizhuText", "")};
        ORDERS.add(order(id, user, s.getString("seckill_shopid"), s.getString("seckill_shopname"), "1", contact, total,
                BigDecimal.ZERO, s.getBigDecimal("seckill_transportcash"), BigDecimal.ZERO, new JSONArray(List.of(goods))));
        return "success";
    }

    private static String presentCoupon(StubServer.Request r) {
        String user = r.userId();
        String phone = r.param("sendPhone", "").trim();
        if (phone.isEmpty()) {
            return "coupon_error";
        }
        if (user == null) {
            return "error";
        }
        JSONObject coupon = usableCoupon(user, r.param("coupon_no", ""));
        if (coupon == null) {
            return "amount_error";
        }
        if (phone.equals(user)) {
            return "sendphone_userid_error";
        }
        if (!UserRoutes.users.containsKey(phone)) {
            return "countSendPhone_error";
        }
        coupon.put("owner", phone);
        return "success";
    }

    static void register(StubServer server) {
        JSONObject data = StubServer.load("orders.json");
        COUPONS.clear();
        ORDERS.clear();
        SECKILLS.clear();
        nextOrderId = 9000;
        data.getJSONArray("coupons").forEach(c -> COUPONS.add((JSONObject) c));
        data.getJSONArray("orders").forEach(o -> ORDERS.add((JSONObject) o));
        for (Object o : data.getJSONArray("seckills")) {
            JSONObject s = (JSONObject) o;
            // start and end are minutes from now, so each sale is on, ahead or over whenever the server starts
            s.put("seckill_start_time", now(s.getLongValue("start") * 60000));
            s.put("seckill_end_time", now(s.getLongValue("end") * 60000));
            s.put("buyers", new JSONArray());
            SECKILLS.add(s);
        }

        server.route("order/orderList", r -> {
            if (r.userId() == null) {
                return "notlogin";
            }
            String status = r.param("order_status", "c");
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject o : allOrders()) {
                String flag = o.getString("order_flag");
                boolean match = status.equals("c") ? !flag.equals("2") && !flag.equals("9") : flag.equals(status);
                if (match && r.userId().equals(o.getString("userid"))) {
                    JSONObject row = new JSONObject();
                    row.put("order_id", o.getString("orderid"));
                    row.put("order_time", o.getString("order_time"));
                    row.put("order_price", o.getString("totalfee"));
                    row.put("order_shop_name", o.getString("order_shop_name"));
                    row.put("order_status", flag);
                    row.put("order_shop_id", o.getString("shopid"));
                    row.put("order_pay_type", o.getString("order_pay_type"));
                    rows.add(row);
                }
            }
            return JSON.toJSONString(page(rows, r.intParam("pageNum", 1)));
        });
        server.route("order/orderDetail", r -> {
            if (r.userId() == null) {
                return "notlogin";
            }
            for (JSONObject o : allOrders()) {
                if (o.getString("orderid").equals(r.param("orderid")) && r.userId().equals(o.getString("userid"))) {
                    JSONObject detail = (JSONObject) o.clone();
                    detail.remove("userid");
                    return detail.toJSONString();
                }
            }
            return "error";
        });
        server.route("coupon/couponList", r -> {
            if (r.userId() == null) {
                return "notlogin";
            }
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject c : COUPONS) {
                if (r.userId().equals(c.getString("owner")) && state(c).equals(r.param("state", "0"))) {
                    rows.add(c);
                }
            }
            return JSON.toJSONString(page(rows, r.intParam("pageNum", 1)));
        });
        server.route("coupon/presentCoupon", OrderRoutes::presentCoupon);
        server.route("seckill/listSeckilltoday", r -> seckillList(r, 0));
        server.route("seckill/listSeckilltomorrow", r -> seckillList(r, 1));
        server.route("seckill/seckillDetail", r -> {
            JSONObject s = seckill(r.param("seckill_aid", ""));
            return JSON.toJSONString(s == null ? List.of() : List.of(seckillRow(s, r.param("usermappoint"))));
        });
        server.route("seckill/serverTime", r -> now(0));
        server.route("seckill/submitSeckillOrder", OrderRoutes::submitSeckill);
    }
}
