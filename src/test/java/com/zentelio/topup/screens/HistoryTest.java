/*
 * Opens History for ADMIN and checks that the Server's three transactions appear in order with
 * their status text colours, and that the back button finishes the screen. The h1500dp qualifier
 * makes the screen tall enough to lay out all three rows at once.
 */
package com.zentelio.topup.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.zentelio.topup.AppTest;
import com.zentelio.topup.R;

import org.junit.Test;
import org.robolectric.annotation.Config;

/** The History screen lists the account's transactions, newest first, with their status colours. */
@Config(qualifiers = "h1500dp")
public class HistoryTest extends AppTest {
    @Test
    public void listsTheServersTransactionsWithStatusColours() {
        login(ADMIN);
        History h = start(History.class);
        // All three rows must be laid out as child views, not only loaded, before they are read by
        // index.
        waitFor(() -> h.historyItems.size() == 3 && !h.progressDialog.isShowing() && h.recyclerView.getChildCount() == 3);
        String[] rows = {"Bank Transfer 500 BDT pending", "Send Money 150 BDT success", "Add Money 2000 BDT success"};
        int[] colours = {R.color.status_pending, R.color.status_success, R.color.status_success};
        for (int i = 0; i < 3; i++) {
            android.view.View row = h.recyclerView.getChildAt(i);
            TextView status = row.findViewById(R.id.historyStatus);
            assertEquals(rows[i], ((TextView) row.findViewById(R.id.historyTitle)).getText() + " "
                    + ((TextView) row.findViewById(R.id.historyAmount)).getText() + " " + status.getText());
            // Pending and success use separate colour resources, and each row's status text must
            // use the one for its status.
            assertEquals(h.getColor(colours[i]), status.getCurrentTextColor());
        }
        // The third row, the Add Money entry, must name its gateway in the details.
        assertTrue(((TextView) h.recyclerView.getChildAt(2).findViewById(R.id.historyDetails)).getText().toString().contains("Gateway: City Bank"));
        h.findViewById(R.id.historyBack).performClick();
        assertTrue(h.isFinishing());
    }
}
