// Stand-in for the bdautopay SDK's payment callback (the SDK is not served here).
// Kind 0 takes the payment-creation answer: as nothing can be paid here, the transaction's status is
// asked of the payment servers at once. Kind 1 takes that status and hands it to the view's PaymentListener.
package v1;

import android.view.View;

import com.codecollection.bdautopay.bdautopay;

import org.json.JSONException;
import org.json.JSONObject;

public final class e {
    public final bdautopay view;
    public final int kind;

    public e(bdautopay view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    public void onResponse(JSONObject response) {
        try {
            switch (kind) {
                case 0:
                    view.K.verify(response.getString("transaction_id"), new e(view, 1));
                    break;
                default:
                    view.N.setVisibility(View.GONE);
                    if (view.listener != null) {
                        view.listener.onPaymentVerified(response.getString("status"), response);
                    }
                    break;
            }
        } catch (JSONException ex) {
            onError("Error parsing payment response: " + ex.getMessage());
        }
    }

    public void onError(String message) {
        view.N.setVisibility(View.GONE);
        if (view.listener != null) {
            view.listener.onPaymentError(message);
        }
    }
}
