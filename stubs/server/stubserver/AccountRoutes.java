/*
 * Stand-in server routes for the account area (see StubServer), which cannot be had here: the home index per city,
 * the app version, registration and password recovery by SMS code, the terms page and the messages per user.
 * State is seeded from account.json; users and the login session are UserRoutes'.
 */
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

public final class AccountRoutes {

    /** The app version the server offers, and its size ("1.0" and "2.1M" give "1.0-2.1M"). */
    public static volatile String version;
    static String size;
    static JSONObject index;
    static JSONObject messages;
    /** The SMS code last sent to each phone. */
    static final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    private static final Random random = new Random();

    private AccountRoutes() {
    }

    /** The SMS code last sent to this phone (what the user would read on it), or null. */
    public static String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    static void register(StubServer server) {
        JSONObject data = StubServer.load("account.json");
        version = data.getString("version");
        size = data.getString("size");
        index = data.getJSONObject("index");
        messages = data.getJSONObject("messages");
        smsCodes.clear();

        server.route("index/loadIndex", r -> {
            JSONObject city = index.getJSONObject(r.param("cityid", ""));
            JSONObject reply = new JSONObject();
            for (String list : new String[] {"home_ad", "home_shop", "home_type"}) {
                reply.put(list, city == null ? new JSONArray() : city.getJSONArray(list));
            }
            return reply.toJSONString();
        });
        server.route("user/checkVersion", r -> version + "-" + size);
        server.route("user/registerService", r -> "<html><body><h3>注册服务协议</h3><p>用户注册即表示同意本协议。</p></body></html>");

        server.route("user/RegSendSms", r -> {
            String phone = r.param("userid", "");
            if (UserRoutes.users.get(phone) != null) {
                return "error_user_exist";
            }
            return phone.matches("1\\d{10}") ? sendCode(phone) : "error";
        });
        server.route("user/register", r -> {
            String phone = r.param("userid", "");
            String code = smsCodes.get(phone);
            if (UserRoutes.users.get(phone) != null) {
                return "error_user_exist";
            }
            if (code == null) {
                return "error";
            }
            if (!code.equals(r.param("authCode"))) {
                return "error_authcode";
            }
            smsCodes.remove(phone);
            JSONObject user = new JSONObject(true);
            user.put("userid", phone);
            user.put("password", r.param("password", ""));
            user.put("nickname", phone);
            user.put("userhead", "u" + phone + ".jpg");
            UserRoutes.users.put(phone, user);
            return "success";
        });

        server.route("user/findpassword", r -> {
            String phone = r.param("userid", "");
            if (!r.param("authCode", "").equalsIgnoreCase((String) r.session.remove("authcode"))) {
                return "error_authcode";
            }
            if (UserRoutes.users.get(phone) == null) {
                return "error_notexist";
            }
            r.session.put("findPhone", phone);
            return "success";
        });
        server.route("user/sendSms", r -> {
            String phone = r.param("userid", "");
            if (UserRoutes.users.get(phone) == null || !phone.equals(r.session.get("findPhone"))) {
                return "error";
            }
            return sendCode(phone);
        });
        server.route("user/VerifyIdentity", r -> {
            Object phone = r.session.get("findPhone");
            String code = phone == null ? null : smsCodes.get(phone);
            if (code == null) {
                return "error";
            }
            if (!code.equals(r.param("authCode"))) {
                return "error_authcode";
            }
            smsCodes.remove(phone);
            r.session.put("verifiedPhone", phone);
            return "success";
        });
        server.route("user/restorePassword", r -> {
            String phone = r.param("userid", "");
            if (!phone.equals(r.session.get("verifiedPhone")) || r.param("password", "").isEmpty()) {
                return "error";
            }
            r.session.remove("verifiedPhone");
            UserRoutes.users.get(phone).put("password", r.param("password"));
            return "success";
        });

        server.route("message/showmessage", r -> {
            if (r.userId() == null) {
                return "notlogin";
            }
            JSONArray all = messagesOf(r.userId());
            int from = Math.max(r.intParam("pageNum", 1), 1) - 1;
            return JSON.toJSONString(all.subList(Math.min(from, all.size()), Math.min(from + 10, all.size())));
        });
        server.route("message/delmsgbyid", r -> {
            if (r.userId() == null) {
                return "error";
            }
            JSONArray all = messagesOf(r.userId());
            String id = r.param("noticeid", "");
            return all.removeIf(m -> id.equals(((JSONObject) m).getString("noticeid"))) ? "success" : "error";
        });
    }

    private static String sendCode(String phone) {
        smsCodes.put(phone, String.format("%06d", random.nextInt(1000000)));
        return "success";
    }

    private static JSONArray messagesOf(String userId) {
        JSONArray list = messages.getJSONArray(userId);
        if (list == null) {
            list = new JSONArray();
            messages.put(userId, list);
        }
        return list;
    }
}
