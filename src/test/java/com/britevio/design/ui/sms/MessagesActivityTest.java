/*
 * Robolectric tests of the SMS screens: MessagesActivity for one thread, ComposeActivity,
 * SimDialog and SmsSettings. setUp registers a fresh PhoneProvider for the sms, mms-sms and
 * contacts authorities and makes this app the default SMS package. Each test seeds rows into that
 * provider and opens a screen through the same intent resolution Android performs. It then drives
 * the screen with clicks and reads results back from the provider, the shadowed SmsManager,
 * started intents or shared preferences. The main looper is idled after every step that posts
 * work, so assertions see the finished state.
 */
package com.britevio.design.ui.sms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.PendingIntent;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.ContactsContract;
import android.provider.Telephony;
import android.telephony.SmsManager;
import android.telephony.SubscriptionManager;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.menu.ActionMenuItemView;
import androidx.recyclerview.widget.RecyclerView;

import com.britevio.design.App;
import com.britevio.design.R;
import com.britevio.design.TestSupport;
import com.britevio.design.ui.paymentdetails.SignedInUser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowSubscriptionManager.SubscriptionInfoBuilder;
import org.robolectric.shadows.ShadowTelephony;

import java.util.concurrent.TimeUnit;


@RunWith(RobolectricTestRunner.class)
public class MessagesActivityTest {

    /**
     * Used both as the thread's address and as the stored contact number, so a phone lookup for it
     * finds the contact.
     */
    private static final String ANNA = "+15550001";

    private PhoneProvider phone;
    /**
     * Captured once per test; messages are dated as offsets from it, e.g. now - 60000 is one
     * minute earlier, which fixes their order.
     */
    private long now;

    @Before
    public void setUp() throws Exception {
        TestSupport.enableClicks();
        phone = PhoneProvider.register();
        // Making this app the default routes replies through SmsManager; the chooser test clears
        // it again.
        ShadowTelephony.ShadowSms.setDefaultSmsPackage(App.getInstance().getPackageName());
        now = System.currentTimeMillis();
    }

    /** The ACTION_VIEW intent of a thread, resolved through the manifest as Android does. */
    private static MessagesActivity open(long thread) {
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("content://mms-sms/conversations/" + thread));
        ResolveInfo info = App.getInstance().getPackageManager().resolveActivity(view, 0);
        assertEquals(MessagesActivity.class.getName(), info.activityInfo.name);
        view.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        MessagesActivity activity = Robolectric.buildActivity(MessagesActivity.class, view).setup().get();
        // Runs the work that setup posted, so the thread's rows are loaded before any assertion.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static View row(Activity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.listMessages);
        // Robolectric lays out no views by itself; measuring and laying out at 1000x4000 binds
        // view holders for the visible rows, so findViewHolderForAdapterPosition can return them.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(Activity activity, int position) {
        return ((TextView) row(activity, position).findViewById(R.id.textMessage)).getText().toString();
    }

    private static int count(Activity activity) {
        // Reads the adapter size rather than laid-out children, so it needs no layout pass.
        return ((RecyclerView) activity.findViewById(R.id.listMessages)).getAdapter().getItemCount();
    }

    private static void type(Activity activity, String text) {
        ((EditText) activity.findViewById(R.id.editMessage)).setText(text);
        activity.findViewById(R.id.buttonSend).performClick();
        // Idles after the send click so the dialog, chooser or stored row it causes exists before
        // the caller checks it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static ShadowSmsManager.TextMultipartParams lastSent(SmsManager manager) {
        // Sends are read as multipart parameters even for short text such as "From home".
        return shadowOf(manager).getLastSentMultipartTextMessageParams();
    }

    /** Clicks the shown selection-bar item with the id. */
    private static boolean clickActionItem(View view, int id) {
        // Depth-first search of the view tree for a shown action item with the id; it clicks the
        // first match and returns false if none is found.
        if (view instanceof ActionMenuItemView && ((ActionMenuItemView) view).getItemData().getItemId() == id) {
            view.performClick();
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (clickActionItem(((ViewGroup) view).getChildAt(i), id)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Long-presses a message's text and picks an item of the popup menu that opens. */
    private static void popup(Activity activity, int position, int id) {
        // The long press goes to the message text, not the row, and opens a popup whose ListView
        // is found inside the latest popup window.
        row(activity, position).findViewById(R.id.textMessage).performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        ListView items = SignedInUser.find(shadowOf(App.getInstance()).getLatestPopupWindow().getContentView(), ListView.class);
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            // Items are matched by MenuItem id; if none matches, an AssertionError names the id.
            if (((MenuItem) items.getAdapter().getItem(i)).getItemId() == id) {
                items.performItemClick(null, i, i);
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no popup item " + id);
    }

    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void twoSims() {
        // Reading subscriptions needs READ_PHONE_STATE; the two SIMs get ids 11 and 12 in slots 0
        // and 1.
        shadowOf(App.getInstance()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf(App.getInstance().getSystemService(SubscriptionManager.class)).setActiveSubscriptionInfos(
                SubscriptionInfoBuilder.newBuilder().setId(11).setSimSlotIndex(0).setDisplayName("Carrier A").buildSubscriptionInfo(),
                SubscriptionInfoBuilder.newBuilder().setId(12).setSimSlotIndex(1).setDisplayName("Carrier B").buildSubscriptionInfo());
    }

    @Test
    public void viewIntentShowsTheThreadNewestLastWithItsContactAndMarksItRead() {
        phone.addContact(3, "Anna", ANNA);
        // Thread 7 is seeded out of date order; sorted by date the expected rows are "Hello" (-60
        // s), "Hi Anna" (-30 s) and "How are you?" (-10 s), newest last.
        long first = phone.addSms(7, ANNA, "Hello", now - 60000, Telephony.Sms.MESSAGE_TYPE_INBOX, false);
        phone.addSms(7, ANNA, "How are you?", now - 10000, Telephony.Sms.MESSAGE_TYPE_INBOX, false);
        phone.addSms(7, ANNA, "Hi Anna", now - 30000, Telephony.Sms.MESSAGE_TYPE_SENT, true);
        // A message in thread 8 checks that opening thread 7 neither shows it nor marks it read.
        long other = phone.addSms(8, "+15550002", "Elsewhere", now - 20000, Telephony.Sms.MESSAGE_TYPE_INBOX, false);

        MessagesActivity activity = open(7);

        assertEquals("Anna", activity.getSupportActionBar().getTitle().toString());
        assertEquals(ANNA, activity.getSupportActionBar().getSubtitle().toString());
        assertEquals(3, count(activity));
        assertEquals("Hello", text(activity, 0));
        assertEquals("A", ((TextView) row(activity, 0).findViewById(R.id.textLetter)).getText().toString());
        assertEquals("Hi Anna", text(activity, 1));
        assertEquals("How are you?", text(activity, 2));
        // Opening the thread marks its unread inbox rows read, while thread 8's row stays 0.
        assertEquals("1", phone.sms(first, "read"));
        assertEquals("0", phone.sms(other, "read"));
    }

    @Test
    public void withTwoSimsTheChosenSimSendsTheReplyWhichIsStoredAsOutboxThenSent() throws Exception {
        shadowOf(App.getInstance()).grantPermissions(Manifest.permission.SEND_SMS);
        twoSims();
        // Names stored under sim_1_name and sim_2_name are shown on the SIM buttons in place of
        // the carrier names.
        PreferenceManager.getDefaultSharedPreferences(App.getInstance()).edit()
                .putString("sim_1_name", "Work").putString("sim_2_name", "Home").apply();
        phone.addSms(7, ANNA, "Hello", now - 60000, Telephony.Sms.MESSAGE_TYPE_INBOX, true);
        MessagesActivity activity = open(7);

        type(activity, "From home");
        // With two active SIMs, sending opens the dialog tagged "sim_dialog" instead of sending at
        // once.
        SimDialog dialog = (SimDialog) activity.getSupportFragmentManager().findFragmentByTag("sim_dialog");
        TextView sim2 = dialog.getView().findViewById(R.id.buttonSim2);
        assertEquals("Work", ((TextView) dialog.getView().findViewById(R.id.buttonSim1)).getText().toString());
        assertEquals("Home", sim2.getText().toString());
        sim2.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The second button must map to subscription id 12, the SIM in slot 1.
        ShadowSmsManager.TextMultipartParams params = lastSent(SmsManager.getSmsManagerForSubscriptionId(12));
        assertEquals(ANNA, params.getDestinationAddress());
        assertEquals("From home", String.join("", params.getParts()));
        // The stored reply is the newest row; it joins thread 7 and is typed OUTBOX until the sent
        // callback arrives.
        long id = phone.lastSmsId();
        assertEquals("7", phone.sms(id, "thread_id"));
        assertEquals(String.valueOf(Telephony.Sms.MESSAGE_TYPE_OUTBOX), phone.sms(id, "type"));
        assertEquals("", ((EditText) activity.findViewById(R.id.editMessage)).getText().toString());
        // Advances the looper clock by 500 ms so the delayed reload runs; the new row's date text
        // ends with two spaces and the SIM name.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertEquals(2, count(activity));
        assertTrue(((TextView) row(activity, 1).findViewById(R.id.textDate)).getText().toString().endsWith("  Home"));

        // Fires the last part's sent PendingIntent with RESULT_OK, which moves the row from OUTBOX
        // to SENT.
        PendingIntent sent = params.getSentIntents().get(params.getSentIntents().size() - 1);
        sent.send(App.getInstance(), Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(String.valueOf(Telephony.Sms.MESSAGE_TYPE_SENT), phone.sms(id, "type"));
    }

    @Test
    public void withNoDefaultSmsAppTheReplyIsHandedToAChooser() {
        // With no default SMS app, the typed text is passed in sms_body of the intent inside an
        // ACTION_CHOOSER.
        ShadowTelephony.ShadowSms.setDefaultSmsPackage(null);
        phone.addSms(7, ANNA, "Hello", now - 60000, Telephony.Sms.MESSAGE_TYPE_INBOX, true);
        MessagesActivity activity = open(7);

        type(activity, "Hi");
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Hi", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra("sms_body"));
    }

    @Test
    public void messagesAreDeletedCopiedForwardedSharedAndTheMenuCallsAndShowsTheContact() {
        phone.addContact(3, "Anna", ANNA);
        long first = phone.addSms(7, ANNA, "One", now - 40000, Telephony.Sms.MESSAGE_TYPE_INBOX, true);
        long second = phone.addSms(7, ANNA, "Two", now - 30000, Telephony.Sms.MESSAGE_TYPE_SENT, true);
        phone.addSms(7, ANNA, "Three", now - 20000, Telephony.Sms.MESSAGE_TYPE_INBOX, true);
        MessagesActivity activity = open(7);

        // A long press starts selection on row 0 and a click adds row 1; deleting them after
        // confirmation removes both rows from the provider.
        row(activity, 0).performLongClick();
        row(activity, 1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(clickActionItem(activity.getWindow().getDecorView(), R.id.menu_delete));
        confirm();
        assertNull(phone.sms(first, "body"));
        assertNull(phone.sms(second, "body"));
        // Only "Three" is left, now at position 0, which the popup steps below act on.
        assertEquals(1, count(activity));

        popup(activity, 0, R.id.menu_copy);
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("Three", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        popup(activity, 0, R.id.menu_forward);
        Intent forward = shadowOf(activity).getNextStartedActivity();
        assertEquals(ComposeActivity.class.getName(), forward.getComponent().getClassName());
        assertEquals("Three", forward.getStringExtra("sms_body"));
        popup(activity, 0, R.id.menu_share);
        // The share step starts a chooser; the text is checked on the intent wrapped in
        // EXTRA_INTENT.
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Three", share.getStringExtra(Intent.EXTRA_TEXT));

        shadowOf(activity).clickMenuItem(R.id.call);
        assertEquals(Uri.parse("tel:" + ANNA), shadowOf(activity).getNextStartedActivity().getData());
        shadowOf(activity).clickMenuItem(R.id.contact);
        // The contact item opens the lookup URI built from id 3 and the key "lookup-3" that
        // addContact stored.
        assertEquals(ContactsContract.Contacts.getLookupUri(3, "lookup-3"),
                shadowOf(activity).getNextStartedActivity().getData());
    }

    @Test
    public void composeFromAnSmstoIntentSendsToItsRecipient() {
        shadowOf(App.getInstance()).grantPermissions(Manifest.permission.SEND_SMS, Manifest.permission.READ_PHONE_STATE);
        // One active SIM with id 11, so the send should go out without asking for a SIM.
        shadowOf(App.getInstance().getSystemService(SubscriptionManager.class)).setActiveSubscriptionInfos(
                SubscriptionInfoBuilder.newBuilder().setId(11).setSimSlotIndex(0).buildSubscriptionInfo());
        // The third argument true is expected to yield an intent that resolves to ComposeActivity,
        // checked just below.
        Intent sendTo = MessagesActivity.getComposeIntent(App.getInstance(), ANNA, true);
        ResolveInfo info = App.getInstance().getPackageManager().resolveActivity(sendTo, 0);
        assertEquals(ComposeActivity.class.getName(), info.activityInfo.name);
        sendTo.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        ComposeActivity compose = Robolectric.buildActivity(ComposeActivity.class, sendTo).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        ((EditText) compose.findViewById(R.id.editText)).setText("New message");
        compose.findViewById(R.id.buttonSend).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The reply is sent with SIM 11 to the intent's recipient, stored with its body, and the
        // screen then finishes.
        assertEquals(ANNA, lastSent(SmsManager.getSmsManagerForSubscriptionId(11)).getDestinationAddress());
        assertEquals("New message", phone.sms(phone.lastSmsId(), "body"));
        assertTrue(compose.isFinishing());
    }

    @Test
    public void simSettingsShowTheStoredNames() {
        twoSims();
        // On opening, the screen stores the carrier display names as defaults, e.g. "Carrier A"
        // for sim_1_name.
        SmsSettings settings = Robolectric.buildActivity(SmsSettings.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Carrier A", PreferenceManager.getDefaultSharedPreferences(settings).getString("sim_1_name", null));
        SmsSettings.SettingsFragment fragment = (SmsSettings.SettingsFragment)
                settings.getFragmentManager().findFragmentById(android.R.id.content);
        assertEquals("Carrier B", fragment.findPreference("sim_2_name").getSummary().toString());
        // A name committed directly to the preferences must show up as the summary without
        // reopening the screen.
        fragment.getPreferenceManager().getSharedPreferences().edit().putString("sim_2_name", "Home").commit();
        assertEquals("Home", fragment.findPreference("sim_2_name").getSummary().toString());
    }
}
