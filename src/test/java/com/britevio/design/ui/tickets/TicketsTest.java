/*
 * Robolectric tests for the support-ticket screens, reading what the server stored through
 * user.account. One test checks that the tickets list puts the newest ticket first, shows a fixed
 * "solving" text for an open ticket, renders a resolved ticket's HTML description as plain text
 * and lets a row click toggle that description. The other test checks that a "ticket:" link in a
 * help page opens a prompt, and that the prompt's typed text, trimmed, becomes the new ticket's
 * description.
 */
package com.britevio.design.ui.tickets;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.britevio.design.App;
import com.britevio.design.R;
import com.britevio.design.TestSupport;
import com.britevio.design.ui.help.FaqActivity;
import com.britevio.design.ui.paymentdetails.SignedInUser;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class TicketsTest {

    @Test
    public void ticketsAreListedNewestFirstAndARowTogglesItsDescription() {
        SignedInUser user = SignedInUser.signedIn();
        // The same JsonObject is posted twice with only the subject changed, so both tickets carry
        // the description "Fixed <b>now</b>".
        JsonObject ticket = new JsonObject();
        ticket.addProperty("subject", "Login");
        ticket.addProperty("description", "Fixed <b>now</b>");
        user.call("POST", "v2.4/ticket", ticket);
        // The first ticket is marked resolved before the second is posted, so only "Login" is
        // resolved and "Balance" stays open.
        user.account.tickets.get(0).status = "resolved";
        ticket.addProperty("subject", "Balance");
        user.call("POST", "v2.4/ticket", ticket);

        TicketsActivity screen = Robolectric.buildActivity(TicketsActivity.class,
                TicketsActivity.getIntent(App.getInstance())).setup().get();
        RecyclerView list = screen.findViewById(R.id.listTickets);
        // The adapter is only checked once it is set, so the test waits for it before reading any
        // rows.
        TestSupport.waitFor(() -> list.getAdapter() != null);
        SignedInUser.clickRow(list, 1);
        // Position 0 holds "Balance", the ticket posted second, because the list shows the newest
        // ticket first.
        View open = list.findViewHolderForAdapterPosition(0).itemView;
        View resolved = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Balance", ((TextView) open.findViewById(R.id.textSubject)).getText().toString());
        // An open ticket shows the tickets_solving string in place of its own description.
        assertEquals(screen.getString(R.string.tickets_solving),
                ((TextView) open.findViewById(R.id.textDescription)).getText().toString());
        TextView description = resolved.findViewById(R.id.textDescription);
        // The <b> tags are rendered as markup, so only "Fixed now" appears as text.
        assertEquals("Fixed now", description.getText().toString());
        // The visibility is read just before the click, so the assertion holds whichever state the
        // description starts in.
        int shown = description.getVisibility();
        resolved.performClick();
        assertEquals(shown == View.VISIBLE ? View.GONE : View.VISIBLE, description.getVisibility());
    }

    @Test
    public void aHelpPageTicketLinkCreatesATicketWithTheDescriptionTyped() {
        SignedInUser user = SignedInUser.signedIn();
        FaqActivity help = Robolectric.buildActivity(FaqActivity.class,
                FaqActivity.getIntent(App.getInstance(), FaqActivity.FAQ_PROBLEM)).setup().get();
        WebView page = SignedInUser.find(help.findViewById(R.id.content), WebView.class);
        // The WebView client is called directly with the link URL, as if the page's ticket link
        // had been tapped; the subject comes from the query.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "ticket:?subject=Login");

        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        // The text has leading and trailing spaces, and the assertion on the description expects
        // them trimmed.
        SignedInUser.find(prompt.getWindow().getDecorView(), EditText.class).setText("  I cannot sign in ");
        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The ticket is only checked after the latest dialog is no longer the prompt.
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != prompt);
        // Exactly one ticket must exist, so the link and the confirm button together create only
        // one.
        assertEquals(1, user.account.tickets.size());
        assertEquals("Login", user.account.tickets.get(0).subject);
        assertEquals("I cannot sign in", user.account.tickets.get(0).description);
    }
}
