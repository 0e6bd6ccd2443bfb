package com.britevio.design.background;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.role.RoleManager;
import android.content.Intent;
import android.net.Uri;
import android.telecom.Call;
import android.telecom.CallScreeningService.CallResponse;
import android.telecom.ParcelableCall;

import com.britevio.design.App;
import com.britevio.design.TestSupport;
import com.britevio.design.voice.DefaultCallScreeningService;
import com.britevio.design.voice.VoiceService;
import com.google.gson.JsonObject;

import java.util.Collections;

import backend.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = BackgroundTestApp.class)
public class VoiceTestCallTest {

    private DefaultCallScreeningService screening;

    @Before
    public void holdScreeningRole() {
        RoleManager roles = App.getInstance().getSystemService(RoleManager.class);
        shadowOf(roles).addAvailableRole(RoleManager.ROLE_CALL_SCREENING);
        shadowOf(roles).addHeldRole(RoleManager.ROLE_CALL_SCREENING);
        screening = Robolectric.buildService(DefaultCallScreeningService.class).create().get();
    }

    @Test
    public void expectedTestCallIsBlockedAndReported() throws Exception {
        Store.Account account = BackgroundSupport.signIn();
        expectCall(42L, 60L);

        assertTrue(screen("+4930123456").getDisallowCall());
        Intent report = shadowOf(App.getInstance()).getNextStartedService();
        assertEquals(VoiceService.ACTION_HANDLE_RECEIVED_VOICE_CALL, report.getAction());
        Robolectric.buildService(VoiceService.class, report).create().startCommand(0, 1);
        TestSupport.waitFor(() -> account.calls.size() == 1);

        JsonObject call = account.calls.get(0).body;
        assertEquals("CALL_RECEIVED", call.get("statusType").getAsString());
        assertEquals(42, call.get("testId").getAsLong());
        assertEquals(22, call.get("resultStatusCode").getAsInt());
        assertEquals("+4930123456", call.get("callerHandle").getAsString());
        assertEquals("staging", call.get("env").getAsString());
    }

    @Test
    public void onlyTheExpectedCallAndItsRepeatsWithinFiveSecondsAreBlocked() {
        // Not expected: let through.
        assertFalse(screen("+4930123456").getDisallowCall());

        // Expected but its time to live has passed: let through.
        expectCall(1L, 0L);
        assertFalse(screen("+4930123456").getDisallowCall());

        expectCall(2L, 60L);
        assertTrue(screen("+4930123456").getDisallowCall());
        assertTrue(screen("+4930123456").getDisallowCall());
        assertFalse(screen("+4930999999").getDisallowCall());
        // Once the five seconds are over (the window's end moved to the past), repeats get through.
        App.getInstance().getPref().setVoiceTestingExpectedCallExpiration(System.currentTimeMillis() - 1);
        assertFalse(screen("+4930123456").getDisallowCall());

        // Only the one expected call was handed on for its report.
        assertEquals(VoiceService.ACTION_HANDLE_RECEIVED_VOICE_CALL,
                shadowOf(App.getInstance()).getNextStartedService().getAction());
        assertNull(shadowOf(App.getInstance()).getNextStartedService());
    }

    /** The expect-call order of a voice test as the push host sends it, expiring ttlSeconds from now. */
    private static void expectCall(long testId, long ttlSeconds) {
        Robolectric.buildService(VoiceService.class, new Intent(App.getInstance(), VoiceService.class)
                .setAction(VoiceService.ACTION_HANDLE_EXPECT_CALL)
                .putExtra(VoiceService.TEST_ID_KEY, testId)
                .putExtra("expirationTimeForVoiceCall", System.currentTimeMillis() + ttlSeconds * 1000)
                .putExtra(VoiceService.TEST_ENVIRONMENT_KEY, "staging")
                .putExtra(VoiceService.PHONE_NUMBER_KEY, "49170999")).create().startCommand(0, 1);
    }

    /** An incoming call from this number screened by the service; the response it gave. */
    private CallResponse screen(String number) {
        ParcelableCall call = new ParcelableCall.ParcelableCallBuilder()
                .setId(number)
                .setHandle(Uri.fromParts("tel", number, null))
                .setCallDirection(Call.Details.DIRECTION_INCOMING)
                .setCreationTimeMillis(System.currentTimeMillis())
                .setChildCallIds(Collections.emptyList())
                .setConferenceableCallIds(Collections.emptyList())
                .createParcelableCall();
        screening.onScreenCall(Call.Details.createFromParcelableCall(call));
        return shadowOf(screening).getLastRespondToCallInput().get().getCallResponse();
    }
}
