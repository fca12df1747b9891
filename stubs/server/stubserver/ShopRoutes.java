/*
 * Stand-in for the backend's shop, collection and cart services, which cannot be had here: routes of StubServer
 * for shops, shop menus, collections, the cart and the order submit, seeded from shops.json: shop types, distance
 * and sort conditions, shops (position, city, type, status, start
 * price, fee, delivery range in km, menu of types, items and specs) and each user's collected shops.
 * The server never holds the cart: the app posts its local cart JSON {shopid:{cid:{key:num}}} with key
 * cid_spec1_spec2, and the routes price it from the menus.
 *
 * For OrderRoutes (area C): ORDERS holds the orders made by shopcart/submitOrder, JSON objects in the shape of
 * OrderRoutes' orders (made by OrderRoutes.order): orderid, userid, shopid, order_shop_name, order_flag ("0", "5"
 * awaiting an Alipay payment), order_time, order_address,
 * order_phone, order_reciver, order_pay_type ("1" cash, "5" Alipay), remarks, order_goodstotalcash,
 * order_package_fee, order_transportcash, order_pmoney (coupon), totalfee, coupon_no, service_type,
 * service_time, goodslist [{orderid, ordernum, cid, cname, spec, price, shopid, remark, img_url, package_fee,
 * subtotal, activity_name, is_withgoods}]. Coupons are read and marked used through OrderRoutes.usableCoupon /
 * useCoupon. The checkout's address is the user's address of the posted addressid (AddressRoutes.of), and none
 * when no addressid is posted.
 */
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

final class ShopRoutes {

    static final List<JSONObject> ORDERS = new ArrayList<>();
    static final int PAGE = 10;
    private static JSONObject data;
    private static List<JSONObject> collections;
    private static int nextId;

    private ShopRoutes() {
    }

    static void register(StubServer server) {
        data = StubServer.load("shops.json");
        collections = data.getJSONArray("collections").toJavaList(JSONObject.class);
        ORDERS.clear();
        nextId = 5000;
        server.route("search/shopConditionTypeList", r -> conditions());
        server.route("search/searchShop", ShopRoutes::searchShop);
        server.route("search/searchShopName", r -> names(shops(), "shopName", r.param("shopName", "")));
        server.route("search/searchCommodityName", r -> names(items(shop(r.param("shopid")), null), "commodity_name", r.param("commodityName", "")));
        server.route("shop/shopCommodityType", ShopRoutes::commodityTypes);
        server.route("shop/shopCommodityList", ShopRoutes::commodityList);
        server.route("shop/shopTotal", r -> money(goods(parse(r.param("shopJsonObject")), false)));
        server.route("shop/shopInfo", ShopRoutes::shopInfo);
        server.route("shopcollection/collectShop", ShopRoutes::collect);
        server.route("shopcollection/cancelCollectShop", ShopRoutes::cancelCollect);
        server.route("shopcollection/searchshopcolls", ShopRoutes::collections);
        server.route("shopcollection/cancelhopcolls", r -> collections.removeIf(c -> c.getString("collid").equals(r.param("collid"))) ? "1" : "0");
        server.route("shopcart/loadShopcart", r -> priced(r, false).toJSONString());
        server.route("shopcart/goSettle", ShopRoutes::goSettle);
        server.route("shopcart/searchCouponAmount", ShopRoutes::couponAmount);
        server.route("shopcart/submitOrder", ShopRoutes::submitOrder);
    }

    static List<JSONObject> shops() {
        return data.getJSONArray("shops").toJavaList(JSONObject.class);
    }

    static JSONObject shop(String shopid) {
        for (JSONObject s : shops()) {
            if (s.getString("shopid").equals(shopid)) {
                return s;
            }
        }
        return null;
    }

    static String money(BigDecimal value) {
        return value.setScale(1, RoundingMode.HALF_UP).toPlainString();
    }

    private static JSONObject parse(String json) {
        return json == null || json.isEmpty() || json.equals("null") ? new JSONObject() : JSON.parseObject(json);
    }

    private static String conditions() {
        JSONObject reply = new JSONObject();
        reply.put("type1", data.getJSONArray("types"));
        List<String> distances = new ArrayList<>();
        for (Object d : data.getJSONArray("distances")) {
            distances.add(((JSONArray) d).getString(0));
        }
        reply.put("type2", distances);
        reply.put("type3", data.getJSONArray("sorts"));
        return reply.toJSONString();
    }

    /** Distance in km rounded to 0.1; 0 when the app sends no position. */
    private static double distance(JSONObject shop, String mappoint) {
        double km = OrderRoutes.distanceKm(mappoint, shop.getDoubleValue("lat"), shop.getDoubleValue("lng"));
        return km < 0 ? 0 : Math.round(km * 10) / 10.0;
    }

    private static JSONObject transport(JSONObject shop, String mappoint) {
        JSONObject t = new JSONObject();
        double km = distance(shop, mappoint);
        t.put("distance", km);
        t.put("transportcash", shop.getString("transportcash"));
        t.put("enable", km <= shop.getDoubleValue("range"));
        return t;
    }

    private static JSONObject shopRow(JSONObject s, String mappoint) {
        JSONObject row = new JSONObject();
        for (String k : new String[] {"shopid", "shopName", "startPrice", "sales", "shopOpenStatus", "openingHours", "title",
                "shopnotice", "activities_name", "comments"}) {
            row.put(k, s.get(k));
        }
        row.put("imageUrl", "http://203.0.113.10/pic20131229/" + s.getString("shopid") + "/" + s.getString("shopid") + ".jpg");
        row.put("mapPosition", s.getString("lat") + "," + s.getString("lng"));
        row.put("transport", transport(s, mappoint));
        return row;
    }

    private static <T> List<T> page(List<T> rows, int page) {
        int from = Math.min(rows.size(), Math.max(0, (page - 1) * PAGE));
        return new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + PAGE)));
    }

    private static String searchShop(StubServer.Request r) {
        String mappoint = r.param("user_mappoint", null);
        String type = r.param("typeid", "0");
        String name = r.param("shopName", "");
        JSONArray distances = data.getJSONArray("distances");
        int d = r.intParam("distanceType", 0);
        double limit = d > 0 && d < distances.size() && mappoint != null ? distances.getJSONArray(d).getDoubleValue(1) : 0;
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject s : shops()) {
            if (s.getString("cityid").equals(r.param("cityid", "3206")) && (type.equals("0") || s.getString("typeid").equals(type))
                    && s.getString("shopName").contains(name) && (limit == 0 || distance(s, mappoint) <= limit)) {
                rows.add(shopRow(s, mappoint));
            }
        }
        Comparator<JSONObject> by = new Comparator[] {null, Comparator.comparing(o -> ((JSONObject) o).getBigDecimal("startPrice")),
                Comparator.comparing(o -> ((JSONObject) o).getJSONObject("transport").getBigDecimal("transportcash")),
                Comparator.comparing(o -> -((JSONObject) o).getIntValue("sales")),
                Comparator.comparing(o -> ((JSONObject) o).getJSONObject("transport").getDoubleValue("distance"))}[Math.max(0, Math.min(4, r.intParam("by", 0)))];
        if (by != null) {
            rows.sort(by);
        }
        JSONObject reply = new JSONObject();
        reply.put("total", rows.size());
        reply.put("results", page(rows, r.intParam("page", 1)));
        return reply.toJSONString();
    }

    private static String names(List<JSONObject> rows, String key, String text) {
        List<String> names = new ArrayList<>();
        for (JSONObject row : rows) {
            if (row.getString(key).contains(text)) {
                names.add(row.getString(key));
            }
        }
        return JSON.toJSONString(names);
    }

    /** The shop's items, each with its shopid and its type's id and name, optionally of one type. */
    private static List<JSONObject> items(JSONObject shop, String typeId) {
        List<JSONObject> items = new ArrayList<>();
        for (Object t : shop == null ? new JSONArray() : shop.getJSONArray("menu")) {
            JSONObject type = (JSONObject) t;
            if (typeId == null || typeId.equals(type.getString("typeId"))) {
                for (Object i : type.getJSONArray("items")) {
                    JSONObject item = new JSONObject((JSONObject) i);
                    item.put("shopid", shop.getString("shopid"));
                    item.put("commodity_typeid", type.getString("typeId"));
                    item.put("typeName", type.getString("typeName"));
                    items.add(item);
                }
            }
        }
        return items;
    }

    /** The item with this cid, or null. */
    private static JSONObject item(String cid) {
        for (JSONObject s : shops()) {
            for (JSONObject i : items(s, null)) {
                if (i.getString("cid").equals(cid)) {
                    return i;
                }
            }
        }
        return null;
    }

    /** An item as the app's Commodity bean reads it; spec ids are 1-based positions. */
    private static JSONObject commodity(JSONObject item) {
        JSONObject c = new JSONObject();
        for (String k : new String[] {"cid", "shopid", "commodity_name", "unit_name", "sales", "packageFee", "commodity_typeid"}) {
            c.put(k, item.get(k));
        }
        c.put("imageUrl", "http://203.0.113.10/pic20131229/" + item.getString("shopid") + "/" + item.getString("cid") + ".jpg");
        JSONArray specs = new JSONArray();
        int combos = 0;
        JSONArray raw = item.getJSONArray("specs");
        for (int a = 0; a < raw.size(); a++) {
            JSONObject spec = new JSONObject();
            spec.put("specId", String.valueOf(a + 1));
            spec.put("specName", raw.getJSONArray(a).getString(0));
            JSONArray second = new JSONArray();
            JSONArray raw2 = raw.getJSONArray(a).getJSONArray(1);
            for (int b = 0; b < raw2.size(); b++, combos++) {
                JSONObject s2 = new JSONObject();
                s2.put("specId", String.valueOf(b + 1));
                s2.put("specName", raw2.getJSONArray(b).getString(0));
                s2.put("salePrice", raw2.getJSONArray(b).getString(1));
                second.add(s2);
            }
            spec.put("specList2", second);
            specs.add(spec);
        }
        c.put("specList", specs);
        c.put("hasSpecMore", combos > 1);
        c.put("minprice", specs.getJSONObject(0).getJSONArray("specList2").getJSONObject(0).getString("salePrice"));
        return c;
    }

    private static String commodityTypes(StubServer.Request r) {
        JSONArray types = new JSONArray();
        JSONObject shop = shop(r.param("shopid"));
        for (Object t : shop == null ? new JSONArray() : shop.getJSONArray("menu")) {
            JSONObject type = new JSONObject();
            type.put("typeId", ((JSONObject) t).getString("typeId"));
            type.put("typeName", ((JSONObject) t).getString("typeName"));
            types.add(type);
        }
        return types.toJSONString();
    }

    /** One page of items (of one type, or whose name holds the keyword), grouped under their types. */
    private static String commodityList(StubServer.Request r) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject item : items(shop(r.param("shopid")), r.param("shopType", null))) {
            if (item.getString("commodity_name").contains(r.param("commodityName", ""))) {
                rows.add(item);
            }
        }
        JSONArray types = new JSONArray();
        JSONObject last = null;
        for (JSONObject item : page(rows, r.intParam("page", 1))) {
            if (last == null || !last.getString("typeId").equals(item.getString("commodity_typeid"))) {
                last = new JSONObject();
                last.put("typeId", item.getString("commodity_typeid"));
                last.put("typeName", item.getString("typeName"));
                last.put("comlist", new JSONArray());
                types.add(last);
            }
            last.getJSONArray("comlist").add(commodity(item));
        }
        return types.toJSONString();
    }

    /** The cart line of a key cid_spec1_spec2 with its count, or null when the menu has no such item. */
    private static JSONObject line(String key, int num) {
        String[] ids = key.split("_");
        JSONObject item = ids.length == 3 ? item(ids[0]) : null;
        if (item == null) {
            return null;
        }
        JSONObject c = commodity(item);
        JSONObject spec = null;
        JSONObject spec2 = null;
        for (Object s : c.getJSONArray("specList")) {
            if (((JSONObject) s).getString("specId").equals(ids[1])) {
                spec = (JSONObject) s;
                for (Object s2 : spec.getJSONArray("specList2")) {
                    spec2 = ((JSONObject) s2).getString("specId").equals(ids[2]) ? (JSONObject) s2 : spec2;
                }
            }
        }
        if (spec2 == null) {
            return null;
        }
        JSONObject line = new JSONObject();
        line.put("cid", ids[0]);
        line.put("key", key);
        line.put("shopid", item.getString("shopid"));
        line.put("specid", ids[1]);
        line.put("specid2", ids[2]);
        line.put("commodity_name", item.getString("commodity_name"));
        line.put("spec_name", spec.getString("specName"));
        line.put("spec_name2", spec2.getString("specName"));
        line.put("price", spec2.getString("salePrice"));
        line.put("cartNum", num);
        line.put("package_fee", money(new BigDecimal(item.getString("packageFee"))));
        return line;
    }

    /** The lines of one shop's cart {cid:{key:num}}. */
    private static List<JSONObject> lines(JSONObject shopCart) {
        List<JSONObject> lines = new ArrayList<>();
        for (Object keys : shopCart.values()) {
            for (Map.Entry<String, Object> e : ((JSONObject) keys).entrySet()) {
                JSONObject line = line(e.getKey(), Integer.parseInt(String.valueOf(e.getValue())));
                if (line != null && line.getIntValue("cartNum") > 0) {
                    lines.add(line);
                }
            }
        }
        return lines;
    }

    /** Price times count of the lines, plus the package fees when asked. */
    private static BigDecimal goods(JSONObject shopCart, boolean packageFees) {
        BigDecimal sum = BigDecimal.ZERO;
        for (JSONObject line : lines(shopCart)) {
            BigDecimal each = line.getBigDecimal("price").add(packageFees ? line.getBigDecimal("package_fee") : BigDecimal.ZERO);
            sum = sum.add(each.multiply(BigDecimal.valueOf(line.getIntValue("cartNum"))));
        }
        return sum;
    }

    /**
     * The cart priced per shop: {shopcarts, total}. For the order form (settle) only the shops that deliver here, are
     * not resting and reach their start price, each paying its goods with package fees plus its fee.
     */
    private static JSONObject priced(StubServer.Request r, boolean settle) {
        JSONObject cart = parse(r.param("shopcart"));
        JSONArray shopcarts = new JSONArray();
        BigDecimal total = BigDecimal.ZERO;
        for (String shopid : cart.keySet()) {
            JSONObject shop = shop(shopid);
            List<JSONObject> lines = lines(cart.getJSONObject(shopid));
            JSONObject transport = shop == null ? null : transport(shop, r.param("user_mappoint", null));
            if (shop == null || lines.isEmpty() || settle && (shop.getString("shopOpenStatus").equals("2")
                    || !transport.getBooleanValue("enable")
                    || goods(cart.getJSONObject(shopid), false).compareTo(shop.getBigDecimal("startPrice")) < 0)) {
                continue;
            }
            BigDecimal goods = goods(cart.getJSONObject(shopid), settle);
            BigDecimal shopTotal = goods.add(shop.getBigDecimal("transportcash"));
            JSONObject row = new JSONObject();
            row.put("shopid", shopid);
            row.put("shop_name", shop.getString("shopName"));
            row.put("transport", transport);
            row.put("cartItems", lines);
            if (settle) {
                row.put("pay", money(shopTotal));
                row.put("pmoney", "0");
                row.put("timeArray", timeArray(shop));
            } else {
                row.put("start_price", shop.getString("startPrice"));
                row.put("goods_total", money(goods));
                row.put("shop_total", money(shopTotal));
                row.put("shopOpenStatus", shop.getString("shopOpenStatus"));
                row.put("opening_hours", shop.getString("openingHours"));
            }
            shopcarts.add(row);
            total = total.add(shopTotal);
        }
        JSONObject reply = new JSONObject();
        reply.put("shopcarts", shopcarts);
        reply.put("total", money(total));
        return reply;
    }

    /** Delivery slots: "1" (at once) for an open shop, then the next four half hours. */
    private static List<String> timeArray(JSONObject shop) {
        List<String> slots = new ArrayList<>();
        if (shop.getString("shopOpenStatus").equals("0")) {
            slots.add("1");
        }
        Calendar c = Calendar.getInstance();
        c.add(Calendar.MINUTE, 60 - c.get(Calendar.MINUTE) % 30);
        for (int i = 0; i < 4; i++, c.add(Calendar.MINUTE, 30)) {
            slots.add(new SimpleDateFormat("HH:mm").format(c.getTime()));
        }
        return slots;
    }

    /** The order form: the priced cart, the user's address and usable coupons. */
    private static String goSettle(StubServer.Request r) {
        String user = r.userId();
        if (user == null) {
            return "notlogin";
        }
        JSONObject reply = priced(r, true);
        for (JSONObject a : AddressRoutes.of(user)) {
            if (a.getString("address_id").equals(r.param("addressid"))) {
                reply.put("user_address", a);
            }
        }
        JSONArray coupons = new JSONArray();
        for (JSONObject c : OrderRoutes.COUPONS) {
            if (OrderRoutes.usableCoupon(user, c.getString("coupon_no")) == c) {
                coupons.add(c);
            }
        }
        reply.put("coupons", coupons);
        return reply.toJSONString();
    }

    private static String couponAmount(StubServer.Request r) {
        if (r.userId() == null) {
            return "notlogin";
        }
        JSONObject coupon = OrderRoutes.usableCoupon(r.userId(), r.param("coupon_no", ""));
        return coupon == null ? "" : coupon.getString("amount");
    }

    /** One order per shop of submitShopcarts, with the counts of cartMap; the used coupons are marked. */
    private static String submitOrder(StubServer.Request r) {
        String user = r.userId();
        if (user == null) {
            return "notlogin";
        }
        JSONArray submit = JSON.parseArray(r.param("submitShopcarts", "[]"));
        JSONObject counts = parse(r.param("cartMap"));
        List<JSONObject> made = new ArrayList<>();
        List<String> shopList = new ArrayList<>();
        BigDecimal pay = BigDecimal.ZERO;
        for (Object o : submit) {
            JSONObject sc = (JSONObject) o;
            JSONObject shop = shop(sc.getString("shopid"));
            JSONObject coupon = sc.containsKey("coupon_no") ? OrderRoutes.usableCoupon(user, sc.getString("coupon_no")) : null;
            if (shop == null || sc.containsKey("coupon_no") && coupon == null) {
                return error(shop == null ? "商家不存在" : "优惠券不可用");
            }
            String orderid = String.valueOf(++nextId);
            JSONArray goods = new JSONArray();
            BigDecimal goodsTotal = BigDecimal.ZERO;
            BigDecimal packageFee = BigDecimal.ZERO;
            for (Object k : sc.getJSONArray("cartItems")) {
                String key = ((JSONObject) k).getString("key");
                JSONObject line = line(key, counts.getIntValue(key));
                if (line == null || line.getIntValue("cartNum") <= 0 || !line.getString("shopid").equals(shop.getString("shopid"))) {
                    return error("商品已下架");
                }
                BigDecimal num = BigDecimal.valueOf(line.getIntValue("cartNum"));
                BigDecimal subtotal = line.getBigDecimal("price").multiply(num);
                goodsTotal = goodsTotal.add(subtotal);
                packageFee = packageFee.add(line.getBigDecimal("package_fee").multiply(num));
                JSONObject g = new JSONObject();
                g.put("orderid", orderid);
                g.put("ordernum", String.valueOf(line.getIntValue("cartNum")));
                g.put("cid", line.getString("cid"));
                g.put("cname", line.getString("commodity_name"));
                g.put("spec", (line.getString("spec_name") + " " + line.getString("spec_name2")).trim());
                g.put("price", money(line.getBigDecimal("price")));
                g.put("shopid", shop.getString("shopid"));
                g.put("remark", "");
                g.put("img_url", commodity(item(line.getString("cid"))).getString("imageUrl"));
                g.put("package_fee", line.getString("package_fee"));
                g.put("subtotal", money(subtotal));
                g.put("activity_name", "");
                g.put("is_withgoods", "0");
                goods.add(g);
            }
            BigDecimal off = coupon == null ? BigDecimal.ZERO : coupon.getBigDecimal("amount");
            BigDecimal fee = shop.getBigDecimal("transportcash");
            String[] contact = {r.param("order_address"), r.param("phone"), r.param("name"), sc.getString("recivetime")};
            JSONObject order = OrderRoutes.order(orderid, user, shop.getString("shopid"), shop.getString("shopName"),
                    r.param("paymenttype", "1"), contact, goodsTotal, packageFee, fee, off, goods);
            order.put("service_type", sc.getString("service_type"));
            order.put("service_time", sc.getString("service_time"));
            order.put("coupon_no", sc.getString("coupon_no"));
            order.put("coupon", coupon);
            made.add(order);
            shopList.add(shop.getString("shopid"));
            pay = pay.add(order.getBigDecimal("totalfee"));
        }
        if (made.isEmpty()) {
            return "error";
        }
        List<String> ids = new ArrayList<>();
        for (JSONObject order : made) {
            JSONObject coupon = (JSONObject) order.remove("coupon");
            if (coupon != null) {
                OrderRoutes.useCoupon(coupon, order.getString("orderid"));
            }
            ORDERS.add(order);
            ids.add(order.getString("orderid"));
        }
        JSONObject reply = new JSONObject();
        reply.put("shopList", shopList);
        reply.put("orderids", String.join(",", ids));
        reply.put("pay", money(pay));
        return reply.toJSONString();
    }

    private static String error(String message) {
        JSONObject reply = new JSONObject();
        reply.put("error", message);
        return reply.toJSONString();
    }

    private static String shopInfo(StubServer.Request r) {
        JSONObject shop = shop(r.param("shopid"));
        if (shop == null) {
            return "";
        }
        JSONObject info = shopRow(shop, r.param("user_mappoint", null));
        info.put("collectBoolean", collection(r.userId(), shop.getString("shopid")) != null);
        return info.toJSONString();
    }

    private static JSONObject collection(String user, String shopid) {
        for (JSONObject c : collections) {
            if (c.getString("userid").equals(user) && c.getString("shopid").equals(shopid)) {
                return c;
            }
        }
        return null;
    }

    private static String collect(StubServer.Request r) {
        String user = r.userId();
        String shopid = r.param("shopId", "");
        if (user == null) {
            return "notlogin";
        }
        if (shop(shopid) == null) {
            return "0";
        }
        if (collection(user, shopid) != null) {
            return "2";
        }
        JSONObject c = new JSONObject();
        int max = 0;
        for (JSONObject other : collections) {
            max = Math.max(max, other.getIntValue("collid"));
        }
        c.put("collid", String.valueOf(max + 1));
        c.put("userid", user);
        c.put("shopid", shopid);
        collections.add(c);
        return "1";
    }

    private static String cancelCollect(StubServer.Request r) {
        if (r.userId() == null) {
            return "notlogin";
        }
        return collections.remove(collection(r.userId(), r.param("shopId", ""))) ? "1" : "0";
    }

    /** The user's collected shops from the 1-based start row pageNum, ten at a time. */
    private static String collections(StubServer.Request r) {
        if (r.userId() == null) {
            return "notlogin";
        }
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject c : collections) {
            JSONObject shop = shop(c.getString("shopid"));
            if (c.getString("userid").equals(r.userId()) && shop != null) {
                JSONObject row = new JSONObject();
                row.put("collid", c.getString("collid"));
                row.put("shopid", shop.getString("shopid"));
                row.put("shopname", shop.getString("shopName"));
                row.put("startprice", shop.getString("startPrice"));
                row.put("peiprice", shop.getString("transportcash"));
                row.put("openinghours", shop.getString("shopOpenStatus"));
                row.put("comments", shop.getString("comments"));
                row.put("distance", distance(shop, r.param("usermappoint", null)) + "KM");
                rows.add(row);
            }
        }
        return JSON.toJSONString(OrderRoutes.page(rows, r.intParam("pageNum", 1)));
    }
}
