// Stand-in for the bdautopay SDK's payment request (the SDK is not served here): a JSON POST to the
// payment servers carrying the merchant's API key. The 4-argument form creates a payment.
package v1;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public final class c_2 extends JsonObjectRequest {
    public final s.o_2 service;

    public c_2(s.o_2 service, JSONObject data, a_2 listener, a_2 errorListener) {
        this(service, s.o_2.CREATE_URL, data, listener, errorListener);
    }

    public c_2(s.o_2 service, String url, JSONObject data, a_2 listener, a_2 errorListener) {
        super(Request.Method.POST, url, data, listener, errorListener);
        this.service = service;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("API-KEY", String.valueOf(service.apiKey));
        headers.put("Content-Type", "application/json");
        return headers;
    }
}
