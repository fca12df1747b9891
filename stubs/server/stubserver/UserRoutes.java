/* Stand-in server routes for users and the login session (see StubServer), seeded from users.json. */
package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;

public final class UserRoutes {

    /** Failed logins in one session after which a captcha is needed. */
    static final int FAILURES_BEFORE_CAPTCHA = 3;

    /** The users by userid (the phone number): userid, password, nickname, userhead, frozen. */
    static final Map<String, JSONObject> users = new LinkedHashMap<>();

    /** The text of the captcha image served last (a test types it as the user would read it). */
    public static volatile String lastCaptcha;

    private static final Random random = new Random();

    private UserRoutes() {
    }

    static void register(StubServer server) {
        users.clear();
        for (Object user : StubServer.load("users.json").getJSONArray("users")) {
            users.put(((JSONObject) user).getString("userid"), (JSONObject) user);
        }
        server.route("user/login", UserRoutes::login);
        server.route("user/findUserId", r -> r.userId() == null ? "notlogin" : r.userId());
        server.route("user/searchUserInfo", r -> {
            if (r.userId() == null) {
                return "notlogin";
            }
            JSONObject user = users.get(r.userId());
            JSONObject info = new JSONObject(true);
            info.put("userid", user.getString("userid"));
            info.put("nickname", user.getString("nickname"));
            info.put("userhead", user.getString("userhead"));
            return info.toJSONString();
        });
        server.route("user/clearLogin", r -> {
            r.session.remove("userid");
            return "success";
        });
        // The captcha image: a new text kept in the session; the image itself is the placeholder PNG.
        server.route("user/authCode", r -> {
            String text = String.format("%04d", random.nextInt(10000));
            r.session.put("authcode", text);
            lastCaptcha = text;
            r.png = true;
            return text;
        });
    }

    /** success / error / error_yz (captcha needed) / error_authcode / black (frozen). */
    private static String login(StubServer.Request r) {
        int failures = (Integer) r.session.getOrDefault("loginFailures", 0);
        if (failures >= FAILURES_BEFORE_CAPTCHA) {
            String authCode = r.param("authCode", "");
            if (authCode.isEmpty()) {
                return "error_yz";
            }
            if (!authCode.equalsIgnoreCase((String) r.session.remove("authcode"))) {
                return "error_authcode";
            }
        }
        JSONObject user = users.get(r.param("name", ""));
        if (user == null || !user.getString("password").equals(r.param("password"))) {
            r.session.put("loginFailures", ++failures);
            return failures >= FAILURES_BEFORE_CAPTCHA ? "error_yz" : "error";
        }
        if (user.getBooleanValue("frozen")) {
            return "black";
        }
        r.session.remove("loginFailures");
        r.session.put("userid", user.getString("userid"));
        return "success";
    }
}
