// Stand-in for the bdautopay SDK's payment service (the SDK is not served here). L is its Volley
// RequestQueue; the queue's network is BillingService, the stand-in for the payment servers, so no
// payment request leaves this machine.
package s;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.NoCache;
import com.codecollection.bdautopay.BillingService;

import org.json.JSONException;
import org.json.JSONObject;

public final class o_2 {
    public static final String CREATE_URL = "https://pay.bdautopay.com/api/payment/create";
    public static final String VERIFY_URL = "https://pay.bdautopay.com/api/payment/verify";
    public final String apiKey;
    public final Object L;

    public o_2(Context context, String apiKey) {
        this.apiKey = apiKey;
        RequestQueue queue = new RequestQueue(new NoCache(), new BillingService(), 1);
        queue.start();
        this.L = queue;
    }

    /**
     * Asks the payment servers for a transaction's status; the answer goes to callback.
     */
    public void verify(String transactionId, v1.e callback) {
        JSONObject data = new JSONObject();
        try {
            data.put("transaction_id", transactionId);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        ((RequestQueue) L).add(new v1.c_2(this, VERIFY_URL, data, new v1.a_2(callback), new v1.a_2(callback)));
    }
}
