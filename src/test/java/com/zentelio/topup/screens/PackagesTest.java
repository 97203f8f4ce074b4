/*
 * Drives the package purchase flow. A test opens DrivePackage and taps a row to show the
 * DrivePurchase dialog, fills number and PIN, and presses buy. It then checks the toast, the
 * dialog state and the account balance held by the server. One test covers a successful purchase
 * and its history entry. The other walks the local refusals, a server refusal for low balance, and
 * a reply with no status fed straight to ResponseHandler.
 */
package com.zentelio.topup.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.zentelio.topup.AppTest;
import com.zentelio.topup.R;
import com.zentelio.topup.extras.DrivePurchase;
import com.zentelio.topup.extras.ResponseHandler;

import org.json.JSONObject;
import org.junit.Test;

/** DrivePackage lists the packages; DrivePurchase checks number and PIN; the server charges the balance. */
public class PackagesTest extends AppTest {
    /** Opens the package list and taps the row of the package at index row. */
    private static DrivePurchase tap(DrivePackage a, int row) {
        // The row may be off screen and not yet bound, so the wait scrolls to it and retries until
        // a view holder exists at that adapter position; the click below would throw on a null
        // holder otherwise.
        RecyclerView list = a.findViewById(R.id.driveList);
        waitFor(() -> {
            list.scrollToPosition(row);
            return list.findViewHolderForAdapterPosition(row) != null;
        });
        list.findViewHolderForAdapterPosition(row).itemView.performClick();
        // Tapping a row shows the purchase dialog held by the activity, which is returned for the
        // caller to fill.
        assertTrue(a.purchase.isShowing());
        return a.purchase;
    }

    private static void buy(DrivePurchase p, String number, String pin) {
        p.numberInput.setText(number);
        p.pinInput.setText(pin);
        p.findViewById(R.id.purchaseBuy).performClick();
    }

    @Test
    public void buysPackage() {
        login(ADMIN);
        DrivePackage a = start(DrivePackage.class);
        DrivePurchase p = tap(a, 1);
        // Row 1 is the second package; its discount line is shown between its name and its price.
        assertTrue(texts(a.getWindow().getDecorView()).contains("10 GB Internet\n৳149\n7 Days\n30 GB Internet\nDiscount ৳20\n৳299\n30 Days\n"));
        assertTrue(texts(p.getWindow().getDecorView()).contains("30 GB Internet - ৳299"));
        buy(p, "01912345678", "1234");
        waitFor(() -> toast("Package purchased successfully") && !p.loadingDialog.isShowing());
        assertFalse(p.isShowing());
        // 4701 is 5000 less 299, so the charge is the listed price and the discount is not taken
        // off a second time.
        assertEquals(4701.0, balance(ADMIN), 0.001);
        History h = start(History.class);
        waitFor(() -> texts(h.getWindow().getDecorView()).contains("Drive Package"));
    }

    @Test
    public void refusesBadNumberPinAndLowBalance() {
        login(DGM);
        DrivePurchase p = tap(start(DrivePackage.class), 2);
        String[][] steps = {{"0191234567", "1111", "Number must be 11 digits"}, {"01912345678", "11", "Pin must be 4 digits"},
                {"01912345678", "1234", "You entered wrong pin"}};
        for (String[] s : steps) {
            buy(p, s[0], s[1]);
            // Number errors sit on the number field and PIN errors on the PIN field. Each is read
            // right after the click with no wait, so these three refusals are set before any
            // request, and the dialog stays open with no loading shown.
            assertEquals(s[2], String.valueOf((s[2].startsWith("Number") ? p.numberInput : p.pinInput).getError()));
            assertTrue(p.isShowing());
            assertFalse(p.loadingDialog.isShowing());
        }
        buy(p, "01912345678", "1111");
        waitFor(() -> toast("Insufficient balance") && !p.loadingDialog.isShowing());
        // The refused purchase leaves the 300 balance unchanged.
        assertEquals(300.0, balance(DGM), 0.001);
        // The loading dialog is shown by hand so that its closing proves the handler dismisses it
        // on a reply with no status.
        p.loadingDialog.show();
        new ResponseHandler(1, p).onResponse(new JSONObject());
        waitFor(() -> toast("An error occurred.") && !p.loadingDialog.isShowing());
    }
}
