package server;

import static server.Server.*;

import java.util.Map;

/** Backend stand-in, area "auth": app config check, session/profile, messaging token, phone check, registration, log-in, logout. */
final class AuthApi {
    private AuthApi() {
    }

    static void register(Map<String, Api> r) {
        r.put("splashData", AuthApi::splashData);
        r.put("extras", q -> data(profile(q.auth())));
        r.put("token", AuthApi::token);
        r.put("checkPhone", AuthApi::checkPhone);
        r.put("register", AuthApi::registerAccount);
        r.put("login", AuthApi::login);
        r.put("safeLogout", AuthApi::logout);
    }

    /** The app key and secret come as headers App-Key / App-Secret. */
    static Map<String, Object> splashData(Req q) {
        Map<String, Object> app = obj("app");
        String key = env("TOPUP_APP_KEY", (String) app.get("key"));
        String secret = env("TOPUP_APP_SECRET", (String) app.get("secret"));
        if (!key.equals(q.header("App-Key")) || !secret.equals(q.header("App-Secret"))) {
            String m = "Invalid app key or secret.";
            throw new Reply(403, map("status", false, "message", m, "errors", map("app", m)));
        }
        return map("status", true, "message", "App verified", "data", map("app_name", app.get("name"), "version", app.get("version")));
    }

    static Map<String, Object> token(Req q) {
        Map<String, Object> acc = q.auth();
        acc.put("fcm_token", q.need("token"));
        return ok("Token updated");
    }

    static Map<String, Object> checkPhone(Req q) {
        if (find("accounts", "phone", q.need("phone")) != null) throw fail("This number is already registered");
        return ok("Number is available");
    }

    static Map<String, Object> registerAccount(Req q) {
        String name = q.need("name"), phone = q.need("number"), pin = q.need("pin");
        if (find("accounts", "phone", phone) != null) throw fail("This number is already registered");
        Map<String, Object> acc = map("id", nextId("accounts"), "name", name, "phone", phone, "email", "", "password", pin,
                "pin", pin, "level", "retailer", "balance", 0.0, "token", Server.token(), "country", q.opt("country"),
                "image", q.opt("image").isEmpty() ? "" : "users/" + phone + ".png", "nid_passport", "", "parent_id", 0L,
                "location", q.opt("location"));
        list("accounts").add(acc);
        return map("status", true, "message", "Registration successful", "token", acc.get("token"), "data", profile(acc));
    }

    static Map<String, Object> login(Req q) {
        Map<String, Object> acc = find("accounts", "phone", q.need("phone"));
        if (acc == null || !text(acc.get("password")).equals(q.need("password"))) throw fail("Invalid phone number or password");
        acc.put("token", Server.token());
        acc.put("location", q.opt("location"));
        return map("status", true, "message", "Login successful", "token", acc.get("token"), "data", profile(acc));
    }

    static Map<String, Object> logout(Req q) {
        q.auth().put("token", null);
        return ok("Logged out successfully");
    }
}
