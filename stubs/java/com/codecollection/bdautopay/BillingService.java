// Stand-in for the bdautopay payment servers (a billing service that can't be had here). It is the
// network of the SDK stand-in's request queue, so it answers in this process: "create" records a
// transaction and returns its id, "verify" returns the transaction's status.
// Every payment is unpaid: nobody can pay on this machine. Only a test's own call to
// markNextPaymentPaid() makes the next created payment paid.
package com.codecollection.bdautopay;

import com.android.volley.Header;
import com.android.volley.Network;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.ServerError;
import com.android.volley.VolleyError;

import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public final class BillingService implements Network {
    private static final Map<String, JSONObject> transactions = new HashMap<>();
    private static boolean nextPaid;

    /**
     * For tests: the next payment created is paid.
     */
    public static synchronized void markNextPaymentPaid() {
        nextPaid = true;
    }

    @Override
    public NetworkResponse performRequest(Request<?> request) throws VolleyError {
        synchronized (BillingService.class) {
            try {
                JSONObject body = new JSONObject(new String(request.getBody(), StandardCharsets.UTF_8));
                JSONObject answer;
                if (request.getUrl().endsWith("/create")) {
                    String id = UUID.randomUUID().toString();
                    JSONObject transaction = new JSONObject();
                    transaction.put("transaction_id", id);
                    transaction.put("amount", body.getString("amount"));
                    transaction.put("status", nextPaid ? "paid" : "unpaid");
                    nextPaid = false;
                    transactions.put(id, transaction);
                    answer = new JSONObject();
                    answer.put("transaction_id", id);
                } else {
                    answer = transactions.get(body.getString("transaction_id"));
                    if (answer == null) {
                        byte[] message = "{\"message\":\"Unknown transaction\"}".getBytes(StandardCharsets.UTF_8);
                        throw new ServerError(new NetworkResponse(404, message, false, 0, Collections.<Header>emptyList()));
                    }
                }
                return new NetworkResponse(answer.toString().getBytes(StandardCharsets.UTF_8));
            } catch (JSONException e) {
                throw new VolleyError(e);
            }
        }
    }
}
