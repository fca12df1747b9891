/* Stand-in server routes for the address area (see StubServer): cities with their service areas, and each user's
 * delivery addresses (at most five, exactly one default), seeded from address.json. */
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

final class AddressRoutes {

    static final int MAX_ADDRESSES = 5;

    /** Every user's addresses (field "userid" names the owner), readable by the other areas' routes. */
    static List<JSONObject> addresses = new ArrayList<>();
    static List<JSONObject> cities = new ArrayList<>();
    private static int lastId;

    private AddressRoutes() {
    }

    static void register(StubServer server) {
        JSONObject data = StubServer.load("address.json");
        cities = data.getJSONArray("cities").toJavaList(JSONObject.class);
        addresses = new ArrayList<>();
        lastId = 0;
        for (JSONObject a : data.getJSONArray("addresses").toJavaList(JSONObject.class)) {
            addresses.add(a);
            lastId = Math.max(lastId, Integer.parseInt(a.getString("address_id")));
        }
        server.route("location/searchCity", r -> JSON.toJSONString(cities));
        server.route("location/getMapPoints", r -> {
            String id = r.param("cityid", "3206");
            JSONObject city = city(id.length() < 4 ? id : id.substring(0, 4));
            return city == null ? "" : city.toJSONString();
        });
        server.route("location/searchUserAddress", r -> {
            if (r.userId() == null) {
                return "notlogin";
            }
            JSONArray list = new JSONArray();
            for (JSONObject a : of(r.userId())) {
                String[] point = a.getString("user_mappoint").split(",");
                JSONObject l = new JSONObject();
                l.put("address_id", a.get("address_id"));
                l.put("street", a.get("location"));
                l.put("lgt", Double.parseDouble(point[0]));
                l.put("lat", Double.parseDouble(point[1]));
                for (String key : new String[] {"cityid", "address", "address_detail", "name", "phone"}) {
                    l.put(key, a.get(key));
                }
                list.add(l);
            }
            return list.toJSONString();
        });
        server.route("address/addressList", r -> r.userId() == null ? "notlogin" : JSON.toJSONString(of(r.userId())));
        server.route("address/selectAddressCount", r -> {
            if (r.userId() == null) {
                return "notlogin";
            }
            int count = of(r.userId()).size();
            return count >= MAX_ADDRESSES ? "enough" : String.valueOf(count);
        });
        server.route("address/searchAddressById", r -> {
            JSONObject a = owned(r, r.param("address_id"));
            return a == null ? "error" : a.toJSONString();
        });
        server.route("address/saveAddress", r -> {
            if (r.userId() == null) {
                return "notlogin";
            }
            if (of(r.userId()).size() >= MAX_ADDRESSES) {
                return "enough";
            }
            JSONObject a = new JSONObject();
            a.put("address_id", String.valueOf(++lastId));
            a.put("userid", r.userId());
            fill(a, r, "add");
            addresses.add(a);
            if ("1".equals(a.getString("is_default"))) {
                makeDefault(a);
            }
            return "success";
        });
        server.route("address/updateAddress", r -> {
            JSONObject a = owned(r, r.param("updateAddressId"));
            if (a == null) {
                return "error";
            }
            fill(a, r, "update");
            if ("1".equals(a.getString("is_default"))) {
                makeDefault(a);
            }
            return "success";
        });
        server.route("address/deleteAddress", r -> {
            JSONObject a = owned(r, r.param("address_id"));
            return a != null && addresses.remove(a) ? "success" : "error";
        });
        server.route("address/setDefaultAddress", r -> {
            JSONObject a = owned(r, r.param("address_id"));
            if (a == null) {
                return "error";
            }
            makeDefault(a);
            return "success";
        });
    }

    static JSONObject city(String cityid) {
        for (JSONObject c : cities) {
            if (c.getString("cityid").equals(cityid)) {
                return c;
            }
        }
        return null;
    }

    /** The user's addresses, in the order they were added. */
    static List<JSONObject> of(String userid) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject a : addresses) {
            if (a.getString("userid").equals(userid)) {
                list.add(a);
            }
        }
        return list;
    }

    private static JSONObject owned(StubServer.Request r, String addressId) {
        for (JSONObject a : r.userId() == null ? new ArrayList<JSONObject>() : of(r.userId())) {
            if (a.getString("address_id").equals(addressId)) {
                return a;
            }
        }
        return null;
    }

    /** Copies the form of saveAddress ("add...") or updateAddress ("update..."); a blank cityid keeps the old one. */
    private static void fill(JSONObject a, StubServer.Request r, String prefix) {
        a.put("user_mappoint", r.param("userMappoint", a.getString("user_mappoint")));
        a.put("is_default", "1".equals(r.param("isDefault")) ? "1" : "0");
        a.put("name", r.param(prefix + "AddressName"));
        a.put("phone", r.param(prefix + "AddressPhone"));
        a.put("address", r.param(prefix + "Address"));
        a.put("location", r.param(prefix + "AddressLocation"));
        a.put("address_detail", r.param(prefix + "AddressDetail"));
        a.put("cityid", r.param("cityid", a.getString("cityid")));
    }

    private static void makeDefault(JSONObject chosen) {
        for (JSONObject a : of(chosen.getString("userid"))) {
            a.put("is_default", a == chosen ? "1" : "0");
        }
    }
}
