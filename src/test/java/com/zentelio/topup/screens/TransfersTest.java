/*
 * Drives the three money transfer screens by press-and-hold on their root layout. A hold submits
 * only once it lasts long enough: one second for send money, three seconds for bank transfer and
 * remittance. Helpers fill each form and type the PIN box by box. hold advances the main looper
 * clock between finger down and finger up, so timed callbacks can fire. The tests check balances
 * and history after success, local refusals, early release, PIN box focus, server refusals and
 * replies with no status.
 */
package com.zentelio.topup.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.zentelio.topup.AppTest;
import com.zentelio.topup.R;

import java.time.Duration;

import org.json.JSONObject;
import org.junit.Test;

/** Send money, bank transfer and remittance: press-and-hold submits, the rules and the server's errors. */
public class TransfersTest extends AppTest {
    /** Holds a finger on the screen's rootLayout for ms (looper clock), then lifts it. */
    private static void hold(Activity a, long ms) {
        View root = a.findViewById(R.id.rootLayout);
        // Both events carry time zero; the wait between them comes only from idling the looper,
        // not from event timestamps.
        root.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        // Runs callbacks posted for up to ms, so a hold threshold at or below ms is reached while
        // the finger is still down.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        root.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
    }

    /** Types one digit into each PIN box, as a user does. */
    private static void pin(Activity a, String pin) {
        int[] boxes = {R.id.pinDigit1, R.id.pinDigit2, R.id.pinDigit3, R.id.pinDigit4};
        // The PIN must have at least four characters; each box gets exactly one, as typing by hand
        // would.
        for (int i = 0; i < 4; i++) ((EditText) a.findViewById(boxes[i])).setText(pin.substring(i, i + 1));
    }

    private static void type(Object... fieldAndText) {
        // Arguments alternate field and text; an odd count or a wrong type throws.
        for (int i = 0; i < fieldAndText.length; i += 2) ((EditText) fieldAndText[i]).setText((String) fieldAndText[i + 1]);
    }

    private static SendMoney sendMoney(String amount, String pin) {
        SendMoney a = start(SendMoney.class);
        type(a.accountNumberInput, RETAILER, a.amountInput, amount);
        pin(a, pin);
        return a;
    }

    private static BankTransfer bankTransfer(String amount, String pin) {
        BankTransfer a = start(BankTransfer.class);
        // The bank comes from the server; typing waits until the screen has picked its bank and
        // closed its dialog, so the request carries that bank.
        waitFor(() -> "Sonali Bank".equals(a.bankName) && !a.progressDialog.isShowing());
        type(a.accountNameInput, "Rahim", a.districtInput, "Dhaka", a.accountNumberInput, "2050100", a.referenceInput, "rent", a.amountInput, amount);
        pin(a, pin);
        return a;
    }

    private static RemittanceActivity remittance(String amount, String pin) {
        RemittanceActivity a = start(RemittanceActivity.class);
        waitFor(() -> "Sonali Bank".equals(a.bankName) && !a.loading.isShowing());
        type(a.recipientNumberInput, "0191234567", a.recipientNameInput, "Abdul", a.transferAmountInput, amount,
                a.senderNumberInput, ADMIN, a.senderNameInput, "Rahim");
        pin(a, pin);
        return a;
    }

    @Test
    public void sendMoneyHeldOneSecondMovesTheBalance() throws Exception {
        login(ADMIN);
        // ADMIN goes from 5000 to 4750, and the receiver's 1250 includes the same 250.
        SendMoney a = sendMoney("250", "9234");
        // The first digit corrected after all four are typed: the corrected PIN is sent.
        ((EditText) a.findViewById(R.id.pinDigit1)).setText("1");
        // One second is the send money threshold; holdReleasedEarlySendsNothing shows that 900 ms
        // is not enough.
        hold(a, 1000);
        waitFor(() -> toast("Send money successful") && !a.loading.isShowing());
        assertEquals(4750, balance(ADMIN), 0);
        assertEquals(1250, balance(RETAILER), 0);
        assertTrue(history(ADMIN).contains("\"history_type\":\"Send Money\""));
        assertTrue(history(RETAILER).contains("\"history_type\":\"Receive Money\""));
        // On success the form is cleared.
        assertEquals("", a.accountNumberInput.getText().toString());
    }

    @Test
    public void bankTransferHeldThreeSecondsMovesTheBalance() throws Exception {
        login(ADMIN);
        BankTransfer a = bankTransfer("400", "9234");
        ((EditText) a.findViewById(R.id.pinDigit1)).setText("1");
        // Bank transfer needs a three second hold; 5000 less 400 gives 4600.
        hold(a, 3000);
        waitFor(() -> toast("Bank transfer request submitted") && !a.progressDialog.isShowing());
        assertEquals(4600, balance(ADMIN), 0);
        String h = history(ADMIN);
        // The assertion message is the whole history, printed if the check fails.
        assertTrue(h, h.contains("\"history_type\":\"Bank Transfer\"") && h.contains("Sonali Bank") && h.contains("2050100"));
    }

    @Test
    public void remittanceHeldThreeSecondsMovesTheBalance() throws Exception {
        login(ADMIN);
        RemittanceActivity a = remittance("700", "9234");
        ((EditText) a.findViewById(R.id.pinDigit1)).setText("1");
        hold(a, 3000);
        waitFor(() -> toast("Remittance request submitted") && !a.loading.isShowing());
        // 5000 less 700 gives 4300.
        assertEquals(4300, balance(ADMIN), 0);
        String h = history(ADMIN);
        assertTrue(h, h.contains("\"history_type\":\"Remittance\"") && h.contains("Sonali Bank") && h.contains("Abdul"));
    }

    @Test
    public void holdReleasedEarlySendsNothing() {
        login(ADMIN);
        SendMoney s = sendMoney("250", "1234");
        // Each hold below stops 100 ms short of its screen's threshold.
        hold(s, 900);
        BankTransfer b = bankTransfer("400", "1234");
        hold(b, 2900);
        RemittanceActivity r = remittance("700", "1234");
        hold(r, 2900);
        // Five more seconds of idling with no finger down shows that the early releases left no
        // submit pending.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertFalse(s.loading.isShowing() || b.progressDialog.isShowing() || r.loading.isShowing());
        // None of the three screens touched the balance.
        assertEquals(5000, balance(ADMIN), 0);
    }

    /** Each hold refuses the first empty required field, in order; with all filled, a missing PIN is refused. */
    private static void refuses(Activity a, long ms, EditText... required) {
        // Each hold with the field empty sets Required... on it; filling it with 100 lets the next
        // hold move on to the next rule.
        for (EditText field : required) {
            hold(a, ms);
            assertEquals("Required...", String.valueOf(field.getError()));
            field.setText("100");
        }
        hold(a, ms);
        // No PIN box was typed into, so the last hold is refused for the PIN.
        assertTrue(toast("Enter your pin"));
    }

    @Test
    public void requiredFieldsAndPinAreRefused() {
        login(ADMIN);
        SendMoney s = start(SendMoney.class);
        refuses(s, 1000, s.accountNumberInput, s.amountInput);
        BankTransfer b = start(BankTransfer.class);
        // The reference field is not listed and stays empty, yet the checks still reach the PIN,
        // so it is not required.
        refuses(b, 3000, b.accountNameInput, b.districtInput, b.accountNumberInput);
        RemittanceActivity r = start(RemittanceActivity.class);
        refuses(r, 3000, r.recipientNumberInput, r.recipientNameInput, r.transferAmountInput, r.senderNumberInput, r.senderNameInput);
        assertEquals(5000, balance(ADMIN), 0);
    }

    @Test
    public void pinBoxesMoveFocusAndBackCloses() {
        login(ADMIN);
        for (Activity a : new Activity[] {start(SendMoney.class), start(BankTransfer.class), start(RemittanceActivity.class)}) {
            EditText first = a.findViewById(R.id.pinDigit1), second = a.findViewById(R.id.pinDigit2);
            // Typing a digit into the first box moves focus to the second.
            first.setText("5");
            assertTrue(second.hasFocus());
            // Delete pressed in the empty second box moves focus back to the first.
            second.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
            assertTrue(first.hasFocus());
            // The back button finishes each of the three screens.
            a.findViewById(R.id.akSB).performClick();
            assertTrue(a.isFinishing());
        }
    }

    /** The server's refusals (a wrong PIN, an amount above the balance) land on the amount field, one screen each. */
    @Test
    public void serverErrorsLandOnTheAmountField() {
        login(DGM);
        // The server refuses 9999 as a wrong PIN, and the refusal is shown on the amount field
        // rather than as a toast.
        SendMoney s = sendMoney("100", "9999");
        hold(s, 1000);
        waitFor(() -> "Wrong PIN".equals(String.valueOf(s.amountInput.getError())) && !s.loading.isShowing());
        // 301 is one above the 300 balance, so the server refuses it as insufficient.
        BankTransfer b = bankTransfer("301", "1111");
        hold(b, 3000);
        waitFor(() -> "Insufficient balance".equals(String.valueOf(b.amountInput.getError())) && !b.progressDialog.isShowing());
        RemittanceActivity r = remittance("100", "9999");
        hold(r, 3000);
        waitFor(() -> "Wrong PIN".equals(String.valueOf(r.transferAmountInput.getError())) && !r.loading.isShowing());
        // None of the refusals moved money.
        assertEquals(300, balance(DGM), 0);
    }

    /** A reply without a status still reports an error and closes the dialog, on each screen. */
    @Test
    public void replyWithoutStatusClosesTheDialog() {
        login(ADMIN);
        SendMoney s = start(SendMoney.class);
        // The dialog is shown first so that its closing can be seen.
        s.loading.show();
        new SendMoneyResponseHandler(s).onResponse(new JSONObject());
        waitFor(() -> toast("An error occurred.") && !s.loading.isShowing());
        // The helpers wait for the bank to load, so the reply lands on a fully loaded screen.
        BankTransfer b = bankTransfer("400", "1234");
        b.progressDialog.show();
        new BankTransferResponseHandler(b, 1).onResponse(new JSONObject());
        waitFor(() -> toast("An error occurred.") && !b.progressDialog.isShowing());
        RemittanceActivity r = remittance("700", "1234");
        r.loading.show();
        new RemittanceResponseHandler(r, 1).onResponse(new JSONObject());
        waitFor(() -> toast("An error occurred.") && !r.loading.isShowing());
    }
}
