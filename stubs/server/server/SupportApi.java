package server;

import static server.Server.*;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Backend stand-in, area "support": complaints, admins, conversations with an admin, group chat, company contacts. */
final class SupportApi {
    private SupportApi() {
    }

    static void register(Map<String, Api> r) {
        r.put("complain", SupportApi::complain);
        r.put("admins", q -> { q.auth(); return data(pick(list("admins"), "id", "name", "phone", "level", "image")); });
        r.put("messages", SupportApi::messages);
        r.put("groupChat", q -> withUser(q.auth(), data(pick(list("group"), "id", "title", "sender", "sender_id", "message"))));
        r.put("company", q -> { q.auth(); return data(pick(list("company"), "name", "link")); });
    }

    /** A complaint becomes the caller's message to the first admin. */
    static Map<String, Object> complain(Req q) {
        Map<String, Object> acc = q.auth();
        String message = q.need("message");
        list("messages").add(map("id", nextId("messages"), "account_id", acc.get("id"), "admin_id", list("admins").get(0).get("id"),
                "sender_id", acc.get("id"), "message", message, "created_at", now()));
        return ok("Complaint submitted");
    }

    static Map<String, Object> messages(Req q) {
        Map<String, Object> acc = q.auth();
        String admin = q.need("admin_id");
        if (find("admins", "id", admin) == null) throw fail("Admin not found");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> m : owned("messages", acc)) {
            if (text(m.get("admin_id")).equals(admin)) rows.add(m);
        }
        return withUser(acc, data(pick(rows, "id", "sender_id", "message", "created_at")));
    }

    /** Adds the caller's id ("user_id"), which tells the caller's own messages from the others. */
    static Map<String, Object> withUser(Map<String, Object> acc, Map<String, Object> reply) {
        reply.put("user_id", acc.get("id"));
        return reply;
    }
}
