/*
 * Exercises the support screens against the server. A complaint is submitted and then appears as
 * the newest own message in the chat with the first admin. The group chat opens scrolled to its
 * last message, and the company contacts open view intents. Server errors surface as toasts. Own
 * messages and others' messages are told apart by the background colour of the text view in each
 * row, read by the bubble helper.
 */
package com.zentelio.topup.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zentelio.topup.AppTest;
import com.zentelio.topup.R;

import org.junit.Test;

import server.Server;

/** Complain -> ChatActivity -> MessageActivity; GroupActivity; CompanyActivity; errors. */
public class SupportTest extends AppTest {
    /** The bubble colour of the row at position: which of the two row layouts it uses. */
    private static int bubble(RecyclerView list, int position, int id) {
        // The row must already be laid out at that position, otherwise the view holder is null;
        // callers wait for it first.
        View text = list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
        // Assumes the row's text view has a plain colour drawable as its background.
        return ((ColorDrawable) text.getBackground()).getColor();
    }

    @Test
    public void complainThenChatWithAdmin() {
        login(ADMIN);
        Complain c = start(Complain.class);
        c.complainInput.setText("My recharge did not arrive.");
        c.findViewById(R.id.complainSubmit).performClick();
        waitFor(() -> toast("Complaint submitted") && !c.progressDialog.isShowing());
        c.findViewById(R.id.complainChat).performClick();
        ChatActivity chat = next(c, ChatActivity.class);
        // The admin list loads from the server, so the wait holds until both names show and the
        // progress dialog has closed, and only then is the first row tapped.
        waitFor(() -> texts(chat.getWindow().getDecorView()).contains("Support Admin\nBilling Admin\n") && !chat.progressDialog.isShowing());
        ((RecyclerView) chat.findViewById(R.id.adminList)).findViewHolderForAdapterPosition(0).itemView.performClick();
        MessageActivity m = next(chat, MessageActivity.class);
        RecyclerView list = m.findViewById(R.id.messageList);
        waitFor(() -> list.findViewHolderForAdapterPosition(2) != null);
        // Two earlier messages come from the existing conversation; the complaint just submitted
        // is the third.
        assertEquals("Hello, how can we help you?\nMy bank transfer is still pending.\nMy recharge did not arrive.\n", texts(list));
        int other = m.getColor(R.color.bubble_other), own = m.getColor(R.color.bubble_own);
        // The first message has the other side's colour, and the two sent by the account have its
        // own.
        assertEquals(other, bubble(list, 0, R.id.chatText));
        assertEquals(own, bubble(list, 1, R.id.chatText));
        assertEquals(own, bubble(list, 2, R.id.chatText));
    }

    @Test
    public void groupEndsOnLastMessage() {
        login(ADMIN);
        GroupActivity g = start(GroupActivity.class);
        LinearLayoutManager layout = (LinearLayoutManager) g.recyclerView.getLayoutManager();
        // Eight messages loaded with index 7 visible means the list was scrolled to its end; the
        // next check shows the list did not fit on screen from the top.
        waitFor(() -> g.itemList.size() == 8 && layout.findLastVisibleItemPosition() == 7);
        assertTrue(layout.findFirstVisibleItemPosition() > 0);
        assertTrue(texts(g.recyclerView).endsWith("Thanks\nRahim Uddin\nThanks for the notice.\n"));
        int other = g.getColor(R.color.bubble_other), own = g.getColor(R.color.bubble_own);
        // The last message is the account's own, and the one before it is from another member.
        assertEquals(own, bubble(g.recyclerView, 7, R.id.groupMessageText));
        assertEquals(other, bubble(g.recyclerView, 6, R.id.groupMessageText));
    }

    @Test
    public void companyContactsOpenTheirLinks() {
        login(ADMIN);
        CompanyActivity a = start(CompanyActivity.class);
        // The second contact view getting its tag is what marks the contacts as loaded.
        waitFor(() -> a.secondContactView.getTag() != null && !a.progressDialog.isShowing());
        assertTrue(texts(a.getWindow().getDecorView()).contains("WhatsApp\nTelegram\n"));
        String[] links = {"https://wa.me/8801700000000", "https://t.me/topup_support"};
        View[] views = {a.firstContactView, a.secondContactView};
        for (int i = 0; i < 2; i++) {
            views[i].performClick();
            // getNextStartedActivity removes the intent it returns, so each pass reads the intent
            // from its own click.
            Intent intent = shadowOf(a).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertEquals(links[i], intent.getDataString());
        }
        a.findViewById(R.id.companyBack).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void errorsAreReported() {
        login(ADMIN);
        Complain c = start(Complain.class);
        c.findViewById(R.id.complainSubmit).performClick();
        // An empty complaint is refused by the server, and its message is shown after an Error:
        // prefix.
        waitFor(() -> toast("Error: The message field is required.") && !c.progressDialog.isShowing());
        // Clearing the token in the server's record for the account makes the chat screen's
        // request come back as an expired session.
        Server.account(ADMIN).put("token", null);
        ChatActivity chat = start(ChatActivity.class);
        waitFor(() -> toast("Your session has expired, please log in again.") && !chat.progressDialog.isShowing());
    }
}
