/*
 * A click listener whose kind decides how its untyped target and extra are cast and used.
 */
package clicks;

import android.content.Intent;
import android.view.View;

import com.zentelio.topup.adapters.BankGatewayAdapter;
import com.zentelio.topup.addmoney.BankGatewayActivity;
import com.zentelio.topup.addmoney.ManualAddMoney;
import com.zentelio.topup.model.BankGateway;

/** Row click of BankGatewayAdapter (kind 0): ManualAddMoney opens BankGatewayActivity for the gateway. */
public final class ActionClickListener implements View.OnClickListener {
    public final int kind;
    /**
     * Kind 0 expects a BankGatewayAdapter here and a BankGateway in extra; other types fail the
     * cast when clicked.
     */
    public final Object target;
    public final Object extra;

    public ActionClickListener(int kind, Object target, Object extra) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                // The fragment is reached through the adapter's listener.
                ManualAddMoney screen = ((BankGatewayAdapter) target).listener.manualAddMoney;
                // Only the gateway's title is passed, as the gateway extra that
                // BankGatewayActivity reads; any other kind ignores the click.
                screen.startActivity(new Intent(screen.requireContext(), BankGatewayActivity.class).putExtra("gateway", ((BankGateway) extra).title));
                break;
        }
    }
}
