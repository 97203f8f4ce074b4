// Stand-in for the bdautopay SDK's web view client (the SDK is not served here): shows the payment
// page once loaded, and on the page's redirect to the success or cancel address asks for the
// transaction's status or reports the cancel.
package v1;

import android.net.Uri;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.codecollection.bdautopay.bdautopay;

public final class d_2 extends WebViewClient {
    public final bdautopay view;

    public d_2(bdautopay view) {
        this.view = view;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest request) {
        Uri uri = request.getUrl();
        String url = uri.toString();
        if (url.contains("bdautopay.com/success")) {
            view.K.verify(uri.getQueryParameter("transactionId"), new e(view, 1));
            return true;
        }
        if (url.contains("bdautopay.com/cancel")) {
            if (view.listener != null) {
                view.listener.onPaymentCancelled(url);
            }
            return true;
        }
        return false;
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        view.N.setVisibility(View.GONE);
        view.M.setVisibility(View.VISIBLE);
    }
}
