package com.britevio.design.background;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.provider.Telephony;

import androidx.work.WorkInfo;

import com.britevio.design.App;
import com.britevio.design.SmsService;
import com.britevio.design.TestSupport;
import com.britevio.design.data.local.QueueRepository;
import com.britevio.design.voice.VoiceService;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.UUID;

import backend.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = BackgroundTestApp.class)
public class SmsReportTest {

    private static final ZonedDateTime SENT = ZonedDateTime.of(2024, 5, 1, 10, 0, 0, 0, ZoneOffset.UTC);

    @Test
    public void incomingSmsIsReportedWithEveryFieldAndLeavesTheQueue() throws Exception {
        Store.Account account = BackgroundSupport.signIn();
        BackgroundSupport.insertSims("89490000000000000011", "89490000000000000022");
        startSmsService();

        byte[] pdu = deliverPdu("4917000000", "491761234567", "Your code is 1234");
        App.getInstance().sendBroadcast(smsReceived(pdu, 12));
        TestSupport.waitFor(() -> account.sms.size() == 1 && QueueRepository.getSmsQueue().isEmpty());

        JsonObject sms = account.sms.get(0).body;
        assertEquals("Your code is 1234", sms.get("body").getAsString());
        assertEquals("+491761234567", sms.get("phonenumber_sender").getAsString());
        assertEquals("+4917000000", sms.get("servicecenter").getAsString());
        assertEquals(String.valueOf(SENT.toInstant().toEpochMilli()), sms.get("smsc_timestamp").getAsString());
        assertTrue(sms.get("phone_timestamp").getAsLong() > 0);
        assertEquals(hex(pdu), sms.getAsJsonArray("pdu").get(0).getAsString());
        assertEquals("0", sms.get("protocol_identifier").getAsString());
        assertEquals("12", sms.get("simId").getAsString());
        assertEquals(1, sms.get("simSlot").getAsInt());
    }

    @Test
    public void reportsTheServerDidNotTakeStayQueuedUntilResendJobSendsThem() throws Exception {
        Store.Account account = BackgroundSupport.signIn();
        String token = App.getInstance().getPref().getToken();
        startSmsService();

        // The server refuses the session: the SMS stays queued and a resend is scheduled.
        App.getInstance().getPref().setToken("expired");
        App.getInstance().sendBroadcast(smsReceived(deliverPdu("4917000000", "491761234567", "Hi"), 11));
        TestSupport.waitFor(() -> BackgroundSupport.work("Resend_Job") != null);
        assertEquals(1, QueueRepository.getSmsQueue().size());

        // Offline, a voice test report (here: the call screening role is missing, code -4) is queued.
        shadowOf(App.getInstance().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        Robolectric.buildService(VoiceService.class, new Intent(App.getInstance(), VoiceService.class)
                .setAction(VoiceService.ACTION_HANDLE_EXPECT_CALL)
                .putExtra(VoiceService.TEST_ID_KEY, 7L)
                .putExtra("expirationTimeForVoiceCall", System.currentTimeMillis() + 60_000L)
                .putExtra(VoiceService.TEST_ENVIRONMENT_KEY, "prod")
                .putExtra(VoiceService.PHONE_NUMBER_KEY, account.phone)).create().startCommand(0, 1);
        assertEquals(1, QueueRepository.getVoiceCalls().size());

        // A resend the server still refuses keeps both and schedules the next one.
        UUID first = BackgroundSupport.work("Resend_Job").getId();
        BackgroundSupport.runWork("Resend_Job");
        assertEquals(1, QueueRepository.getSmsQueue().size());
        assertEquals(1, QueueRepository.getVoiceCalls().size());
        WorkInfo next = BackgroundSupport.work("Resend_Job");
        assertTrue(!next.getId().equals(first) && next.getState() == WorkInfo.State.ENQUEUED);

        // Once the server takes them they are removed.
        App.getInstance().getPref().setToken(token);
        BackgroundSupport.runWork("Resend_Job");
        assertTrue(QueueRepository.getSmsQueue().isEmpty() && QueueRepository.getVoiceCalls().isEmpty());
        assertEquals("Hi", account.sms.get(0).body.get("body").getAsString());
        JsonObject call = account.calls.get(0).body;
        assertEquals("INTERNAL_ERROR", call.get("statusType").getAsString());
        assertEquals(-4, call.get("resultStatusCode").getAsInt());
        assertEquals(7, call.get("testId").getAsLong());
    }

    /** Starts the SMS service the way the main screen does, with its foreground notification. */
    private static void startSmsService() {
        SmsService.handleMessages(App.getInstance());
        Intent started = shadowOf(App.getInstance()).getNextStartedService();
        assertEquals(SmsService.class.getName(), started.getComponent().getClassName());
        SmsService service = Robolectric.buildService(SmsService.class, started).create().startCommand(0, 1).get();
        assertNotNull(shadowOf(service).getLastForegroundNotification());
    }

    /** SMS_RECEIVED as the telephony stack sends it for one single-part SMS on this subscription. */
    private static Intent smsReceived(byte[] pdu, int subscriptionId) {
        return new Intent(Telephony.Sms.Intents.SMS_RECEIVED_ACTION)
                .putExtra("pdus", new Object[] {pdu})
                .putExtra("format", "3gpp")
                .putExtra("subscription", subscriptionId);
    }

    /** A 3GPP SMS-DELIVER PDU: international numbers, GSM 7-bit text, sent at SENT (UTC). */
    private static byte[] deliverPdu(String serviceCentre, String sender, String text) {
        ByteArrayOutputStream pdu = new ByteArrayOutputStream();
        byte[] smsc = semiOctets(serviceCentre);
        pdu.write(smsc.length + 1);
        pdu.write(0x91);
        pdu.write(smsc, 0, smsc.length);
        pdu.write(0x04);
        pdu.write(sender.length());
        pdu.write(0x91);
        byte[] address = semiOctets(sender);
        pdu.write(address, 0, address.length);
        pdu.write(0x00);
        pdu.write(0x00);
        byte[] time = semiOctets(String.format("%02d%02d%02d%02d%02d%02d00", SENT.getYear() % 100,
                SENT.getMonthValue(), SENT.getDayOfMonth(), SENT.getHour(), SENT.getMinute(), SENT.getSecond()));
        pdu.write(time, 0, time.length);
        pdu.write(text.length());
        byte[] packed = new byte[(text.length() * 7 + 7) / 8];
        for (int i = 0; i < text.length(); i++) {
            int septet = text.charAt(i) & 0x7f;
            int bit = i * 7;
            packed[bit / 8] |= (byte) (septet << (bit % 8));
            if (bit % 8 > 1) {
                packed[bit / 8 + 1] |= (byte) (septet >> (8 - bit % 8));
            }
        }
        pdu.write(packed, 0, packed.length);
        return pdu.toByteArray();
    }

    private static byte[] semiOctets(String digits) {
        byte[] out = new byte[(digits.length() + 1) / 2];
        for (int i = 0; i < digits.length(); i += 2) {
            int low = digits.charAt(i) - '0';
            int high = i + 1 < digits.length() ? digits.charAt(i + 1) - '0' : 0x0f;
            out[i / 2] = (byte) (high << 4 | low);
        }
        return out;
    }

    private static String hex(byte[] bytes) {
        StringBuilder s = new StringBuilder();
        for (byte b : bytes) {
            s.append(String.format("%02x", b & 0xff));
        }
        return s.toString();
    }
}
