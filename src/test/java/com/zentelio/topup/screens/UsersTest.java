/*
 * Tests adding a user. From the user page the add screen opens; a filled form with a chosen level
 * is sent, and the new account then shows in the user list. An empty or bad form is refused field
 * by field, with focus on the refused field and no request sent. Refusals from the server land on
 * the matching fields or show as a toast.
 */
package com.zentelio.topup.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.zentelio.topup.AppTest;
import com.zentelio.topup.R;

import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;

import server.Server;

/** UserPageActivity -> AddUser (rules, server refusals) -> MyUser. */
public class UsersTest extends AppTest {
    static void fill(AddUser a, String name, String email, String phone, String nid, String pin, String pass, String confirm) {
        // Fields and values are paired by index, so both arrays must follow the parameter order.
        EditText[] fields = {a.nameInput, a.emailInput, a.phoneInput, a.nidInput, a.pinInput, a.passwordInput, a.confirmPasswordInput};
        String[] values = {name, email, phone, nid, pin, pass, confirm};
        for (int i = 0; i < fields.length; i++) fields[i].setText(values[i]);
    }

    @Test
    public void addsUserAndListsIt() {
        login(ADMIN);
        UserPageActivity page = start(UserPageActivity.class);
        page.findViewById(R.id.addUserCB).performClick();
        AddUser a = next(page, AddUser.class);
        fill(a, "Nila Khan", "nila@example.com", "01755555555", "1995000000", "2468", "secret9", "secret9");
        // The level is picked with its button before submitting; the server record below stores it
        // as dgm.
        a.findViewById(R.id.levelDgm).performClick();
        a.findViewById(R.id.addUserSubmit).performClick();
        waitFor(() -> toast("User added successfully"));
        // After success the add screen finishes, and the user list is opened next.
        waitFor(() -> a.isFinishing());
        assertEquals("dgm", Server.account("01755555555").get("level"));
        MyUser list = next(a, MyUser.class);
        // The list shows the phone with a plus sign in front and the level under it; an account
        // already in the data is listed as well.
        waitFor(() -> texts(list.getWindow().getDecorView()).contains("Nila Khan\n+01755555555\ndgm\n"));
        assertTrue(texts(list.getWindow().getDecorView()).contains("Salma Akter\n+01733333333\ndgm\n"));
    }

    @Test
    public void refusesEachRuleInOrder() {
        login(ADMIN);
        AddUser a = start(AddUser.class);
        // Each row holds the seven field values, the index of the field expected to carry the
        // error, and the error text. Each row fills just enough to pass the rules before it, so
        // the order checked is name, email, phone, NID, PIN, password, then confirm, with phone
        // checked for presence and then for format.
        String[][] steps = {
                {"", "", "", "", "", "", "", "0", "Name is required"},
                {"Nila", "nila@", "", "", "", "", "", "1", "Enter valid email address"},
                {"Nila", "nila@example.com", "", "", "", "", "", "2", "Phone number is required"},
                {"Nila", "nila@example.com", "abc", "", "", "", "", "2", "Enter a valid phone number"},
                {"Nila", "nila@example.com", "01755555555", "", "", "", "", "3", "NID or Passport Number is required"},
                {"Nila", "nila@example.com", "01755555555", "1995", "12", "", "", "4", "Pin must be 4 digits"},
                {"Nila", "nila@example.com", "01755555555", "1995", "1234", "12345", "", "5", "Password must be at least 6 characters"},
                {"Nila", "nila@example.com", "01755555555", "1995", "1234", "secret9", "secret8", "6", "Confirm password doesn't match"}};
        EditText[] fields = {a.nameInput, a.emailInput, a.phoneInput, a.nidInput, a.pinInput, a.passwordInput, a.confirmPasswordInput};
        for (String[] s : steps) {
            fill(a, s[0], s[1], s[2], s[3], s[4], s[5], s[6]);
            a.findViewById(R.id.addUserSubmit).performClick();
            EditText field = fields[Integer.parseInt(s[7])];
            // The error is read straight after the click, so these checks run without a request;
            // the refused field also takes focus and no progress dialog shows.
            assertEquals(s[8], String.valueOf(field.getError()));
            assertTrue(field.hasFocus());
            assertFalse(a.progressDialog.isShowing());
        }
        // None of the steps created the account.
        assertEquals(null, Server.account("01755555555"));
    }

    @Test
    public void serverRefusalsLandOnFieldsAndLevel() {
        login(DGM);
        AddUser a = start(AddUser.class);
        // Email, phone and NID all belong to an existing account, so the server refuses all three
        // at once.
        fill(a, "Nila", "karim@example.com", "01722222222", "1990654321", "1234", "secret9", "secret9");
        a.findViewById(R.id.addUserSubmit).performClick();
        // Waiting on the NID error alone is enough because all three errors come from one reply;
        // the other two are checked after it.
        waitFor(() -> a.nidInput.getError() != null && !a.progressDialog.isShowing());
        assertEquals("The email has already been taken.", String.valueOf(a.emailInput.getError()));
        assertEquals("The phone has already been taken.", String.valueOf(a.phoneInput.getError()));
        assertEquals("The nid passport has already been taken.", String.valueOf(a.nidInput.getError()));
        fill(a, "Nila", "nila@example.com", "01755555555", "1995000000", "1234", "secret9", "secret9");
        // A DGM login may not create a sub-admin, so the server refuses with a toast and the
        // account is not made.
        a.findViewById(R.id.levelSubAdmin).performClick();
        a.findViewById(R.id.addUserSubmit).performClick();
        waitFor(() -> toast("You can not add a subAdmin user") && !a.progressDialog.isShowing());
        assertEquals(null, Server.account("01755555555"));
        a.progressDialog.show();
        // A reply with status false carries its own message; the handler toasts it and closes the
        // dialog, checked with no wait because it runs during the call.
        new AddUserResponseHandler(a).onResponse(new JSONObject(Map.of("status", false, "message", "Try again later")));
        assertTrue(toast("Try again later") && !a.progressDialog.isShowing());
    }
}
