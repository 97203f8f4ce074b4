package server;

import static server.Server.*;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Backend stand-in, area "add money": gateway lists, manual deposit requests (pending) and the automatic deposit. */
final class DepositApi {
    private DepositApi() {
    }

    static void register(Map<String, Api> r) {
        r.put("mobileGateways", q -> { q.auth(); return data(withLogos(q, "mobile_gateways", "id", "name", "subtitle", "description")); });
        r.put("bankGateways", q -> { q.auth(); return data(withLogos(q, "bank_gateways", "id", "title", "account_name", "account_no", "ibn", "branch", "country")); });
        r.put("mobileDeposit", q -> request(q, "mobile_gateways", "name"));
        r.put("bankDeposit", q -> request(q, "bank_gateways", "title"));
        r.put("autoDeposit", DepositApi::autoDeposit);
    }

    static List<Map<String, Object>> withLogos(Req q, String list, String... keys) {
        List<Map<String, Object>> rows = pick(list(list), keys);
        for (int i = 0; i < rows.size(); i++) rows.get(i).put("logo", q.url(list(list).get(i).get("logo")));
        return rows;
    }

    /** A manual deposit to the gateway of that name: recorded as a pending request; the balance moves only when an admin approves it. */
    static Map<String, Object> request(Req q, String gateways, String nameKey) {
        Map<String, Object> acc = q.auth();
        Map<String, Object> gateway = find(gateways, nameKey, q.need("gateway"));
        double amount = amount(q.need("amount"));
        if (gateway == null) throw fail("Gateway not found");
        history(acc, "Add Money", amount, "pending", map("Gateway", gateway.get(nameKey)));
        return ok("Deposit request submitted");
    }

    /** Sent by the app only after the payment service reports the payment paid. */
    static Map<String, Object> autoDeposit(Req q) {
        Map<String, Object> acc = q.auth();
        double amount = amount(q.need("amount"));
        String trx = q.opt("transaction_id");
        if (trx.isEmpty()) throw fail("Transaction id is required");
        for (Map<String, Object> t : list("transactions")) {
            if (trx.equals(((Map<?, ?>) t.get("details")).get("Transaction ID"))) throw fail("Transaction already used");
        }
        move(acc, amount);
        history(acc, "Add Money", amount, "success", map("Method", "Auto", "Transaction ID", trx));
        return ok("Deposit successful");
    }
}
