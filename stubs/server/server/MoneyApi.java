package server;

import static server.Server.*;

import java.util.Map;

/** Backend stand-in, area "money": send money, bank list, bank transfer, remittance, data packages, loans and installments. */
final class MoneyApi {
    private MoneyApi() {
    }

    static void register(Map<String, Api> r) {
        r.put("sendMoney", MoneyApi::sendMoney);
        r.put("bankTransfer", MoneyApi::bankTransfer);
        r.put("remittance", MoneyApi::remittance);
        r.put("bankList", q -> { q.auth(); return data(pick(list("banks"), "id", "name")); });
        r.put("packages", q -> { q.auth(); return data(pick(list("packages"), "id", "title", "days", "amount", "discount")); });
        r.put("buyPackage", MoneyApi::buyPackage);
        r.put("loans", q -> data(pick(owned("loans", q.auth()), "id", "title", "amount", "status", "paid_installments", "total_installments")));
        r.put("installments", q -> data(pick(owned("installments", q.auth()), "bill_no", "amount", "last_date", "status")));
    }

    static Map<String, Object> sendMoney(Req q) {
        Map<String, Object> acc = q.auth();
        String number = q.need("ac_number");
        double amount = amount(q.need("amount"));
        checkPin(acc, q.need("pin"));
        Map<String, Object> to = find("accounts", "phone", number);
        if (to == null) throw fail("Account not found");
        if (to == acc) throw fail("You can not send money to yourself");
        move(acc, -amount);
        move(to, amount);
        history(acc, "Send Money", amount, "success", map("Account", number, "Name", to.get("name")));
        history(to, "Receive Money", amount, "success", map("From", acc.get("phone"), "Name", acc.get("name")));
        return ok("Send money successful");
    }

    static Map<String, Object> bankTransfer(Req q) {
        Map<String, Object> acc = q.auth();
        Map<String, Object> details = map("Bank", q.need("bank_name"), "Account Name", q.need("ac_name"),
                "Account Number", q.need("ac_number"), "District", q.need("district_name"), "Reference", q.opt("reference"));
        double amount = amount(q.need("amount"));
        checkPin(acc, q.need("pin"));
        move(acc, -amount);
        history(acc, "Bank Transfer", amount, "pending", details);
        return ok("Bank transfer request submitted");
    }

    static Map<String, Object> remittance(Req q) {
        Map<String, Object> acc = q.auth();
        Map<String, Object> details = map("Recipient Number", q.need("recipientNumber"), "Recipient Name", q.need("recipientName"),
                "Sender Number", q.need("senderNumber"), "Sender Name", q.need("senderName"), "Bank", q.opt("bankName"));
        double amount = amount(q.need("transferAmount"));
        checkPin(acc, q.need("pin"));
        move(acc, -amount);
        history(acc, "Remittance", amount, "pending", details);
        return ok("Remittance request submitted");
    }

    /** Charges the package's own price; the PIN is checked by the app. */
    static Map<String, Object> buyPackage(Req q) {
        Map<String, Object> acc = q.auth();
        Map<String, Object> pack = find("packages", "id", q.need("package_id"));
        String number = q.need("number");
        if (pack == null) throw fail("Package not found");
        double price = num(pack.get("amount"));
        move(acc, -price);
        history(acc, "Drive Package", price, "success", map("Number", number, "Package", pack.get("title")));
        return ok("Package purchased successfully");
    }
}
