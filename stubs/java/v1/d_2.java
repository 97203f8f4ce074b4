// Stand-in for the bdautopay SDK's web view client (the SDK is not served here). No payment page
// is shown on this machine (v1.e asks for the status at once), so it adds nothing to WebViewClient.
package v1;

import android.webkit.WebViewClient;

import com.codecollection.bdautopay.bdautopay;

public final class d_2 extends WebViewClient {
    public d_2(bdautopay view) {
    }
}
