package server;

import static server.Server.*;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Backend stand-in, area "dashboard": the dashboard data of both dashboards, and the transaction history. */
final class DashboardApi {
    private DashboardApi() {
    }

    static void register(Map<String, Api> r) {
        r.put("data", DashboardApi::data);
        r.put("histories", DashboardApi::histories);
    }

    static Map<String, Object> data(Req q) {
        Map<String, Object> out = Server.data(profile(q.auth()));
        out.put("banners", list("banners"));
        out.put("notice", map("notice", state.get("notice")));
        List<Map<String, Object>> banking = new ArrayList<>();
        for (Map<String, Object> m : list("m_banking")) banking.add(map("name", m.get("name"), "logo", q.url(m.get("logo"))));
        out.put("m_banking", banking);
        out.put("settings", obj("settings"));
        out.put("dashboard_notice", obj("dashboard_notice"));
        List<Map<String, Object>> offers = new ArrayList<>();
        for (Map<String, Object> m : list("offers")) offers.add(map("id", m.get("id"), "title", m.get("title"), "image", q.url(m.get("image"))));
        out.put("offers", offers);
        out.put("videos", list("videos"));
        return out;
    }

    /** The caller's transactions, newest first. */
    static Map<String, Object> histories(Req q) {
        List<Map<String, Object>> rows = owned("transactions", q.auth());
        java.util.Collections.reverse(rows);
        return Server.data(pick(rows, "id", "history_type", "amount", "status", "created_at", "details"));
    }
}
