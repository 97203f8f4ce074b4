package server;

import static server.Server.*;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Backend stand-in, area "users": adding a sub-user (an account below the caller's level) and listing them. */
final class UsersApi {
    static final List<String> LEVELS = List.of("retailer", "dgm", "subAdmin", "admin");

    private UsersApi() {
    }

    static void register(Map<String, Api> r) {
        r.put("addUser", UsersApi::addUser);
        r.put("users", UsersApi::users);
    }

    /** Clashes and level refusals are 200 answers read by AddUserResponseHandler.f. */
    static Map<String, Object> addUser(Req q) {
        Map<String, Object> acc = q.auth();
        String name = q.need("name"), email = q.need("email"), phone = q.need("phone"), nid = q.need("nid_passport");
        String level = q.opt("level"), pin = q.need("pin_code"), password = q.need("password");
        Map<String, Object> errors = map();
        if (find("accounts", "email", email) != null) errors.put("email", List.of("The email has already been taken."));
        if (find("accounts", "phone", phone) != null) errors.put("phone", List.of("The phone has already been taken."));
        if (find("accounts", "nid_passport", nid) != null) errors.put("nid_passport", List.of("The nid passport has already been taken."));
        if (!errors.isEmpty()) throw new Reply(200, map("status", false, "errors", errors));
        int rank = LEVELS.indexOf(level);
        if (rank < 0 || rank >= LEVELS.indexOf(text(acc.get("level")))) {
            throw new Reply(200, map("status", false, "level_error", "You can not add a " + level + " user"));
        }
        list("accounts").add(map("id", nextId("accounts"), "name", name, "phone", phone, "email", email, "password", password,
                "pin", pin, "level", level, "balance", 0.0, "token", null, "country", acc.get("country"), "image", "",
                "nid_passport", nid, "parent_id", acc.get("id")));
        return ok("User added successfully");
    }

    static Map<String, Object> users(Req q) {
        Map<String, Object> acc = q.auth();
        List<Map<String, Object>> mine = new ArrayList<>();
        for (Map<String, Object> a : list("accounts")) {
            if (text(a.get("parent_id")).equals(text(acc.get("id")))) mine.add(a);
        }
        return data(pick(mine, "id", "name", "phone", "level", "image"));
    }
}
