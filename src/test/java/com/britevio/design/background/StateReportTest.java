package com.britevio.design.background;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.telephony.ServiceState;
import android.telephony.TelephonyManager;

import androidx.work.WorkInfo;

import com.britevio.design.App;
import com.britevio.design.TestSupport;
import com.britevio.design.fcm.MyFirebaseInstanceIDService;
import com.britevio.design.ui.main.events.StateServiceEvent;
import com.britevio.design.util.ServiceStateUtil;
import com.britevio.design.util.SimStateUtil;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import backend.Store;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import timber.log.Timber;

@RunWith(RobolectricTestRunner.class)
@Config(application = BackgroundTestApp.class)
public class StateReportTest {

    @Test
    public void simAndServiceStateOfTheSimsReachTheServer() throws Exception {
        Store.Account account = BackgroundSupport.signIn();
        List<TelephonyManager> sims = BackgroundSupport.insertSims("89490000000000000011", "89490000000000000022");
        for (TelephonyManager sim : sims) {
            shadowOf(sim).setSimState(TelephonyManager.SIM_STATE_READY);
            shadowOf(sim).setNetworkOperator("26201");
            shadowOf(sim).setServiceState(serviceState(ServiceState.STATE_IN_SERVICE));
        }

        // What the main screen sends on start.
        SimStateUtil.sendStateForAllSims(App.getInstance());
        ServiceStateUtil.sendServiceStateForAllSims(App.getInstance(), App.getInstance().getPref(),
                App.getInstance().getRepository());
        // A first report has no earlier serial: done, and no SIM counts as changed.
        assertEquals(WorkInfo.State.SUCCEEDED, BackgroundSupport.runWork("carrier_state0").getState());
        assertEquals(WorkInfo.State.SUCCEEDED, BackgroundSupport.runWork("carrier_state1").getState());
        BackgroundSupport.runWork("service_state_job");

        JsonObject second = account.simStates.get("12");
        assertEquals("89490000000000000022", second.get("sim_serial_number").getAsString());
        assertEquals("READY", second.get("sim_state").getAsString());
        assertEquals("26201", second.get("net_op").getAsString());
        assertEquals("89490000000000000011", account.simStates.get("11").get("sim_serial_number").getAsString());
        assertEquals("IN_SERVICE", account.serviceStates.get("12").get("phone_state").getAsString());
        assertFalse(App.getInstance().getPref().isSimChanged());

        // Another card in the first slot: the server answers the earlier serial, so the SIM changed.
        shadowOf(BackgroundSupport.insertSims("89490000000000000099").get(0)).setSimState(TelephonyManager.SIM_STATE_READY);
        SimStateUtil.sendStateForAllSims(App.getInstance());
        assertEquals(WorkInfo.State.SUCCEEDED, BackgroundSupport.runWork("carrier_state0").getState());
        assertTrue(App.getInstance().getPref().isSimChanged());
    }

    @Test
    public void serviceStateChangeIsSentAndAnnounced() throws Exception {
        Store.Account account = BackgroundSupport.signIn();
        TelephonyManager sim = BackgroundSupport.insertSims("89490000000000000033").get(0);
        Screen screen = new Screen();
        EventBus.getDefault().register(screen);
        try {
            ServiceStateUtil.registerListeners(App.getInstance());
            shadowOf(sim).setServiceState(serviceState(ServiceState.STATE_OUT_OF_SERVICE));
            assertEquals(1, screen.events.get());
        } finally {
            EventBus.getDefault().unregister(screen);
        }
        BackgroundSupport.runWork("service_state_job");
        assertEquals("OUT_OF_SERVICE", account.serviceStates.get("11").get("phone_state").getAsString());
        assertEquals(1, account.issues.size());
    }

    @Test
    public void refreshedPushTokenIsStoredAndSentWithTheDeviceExtras() throws Exception {
        Store.Account account = BackgroundSupport.signIn();
        Robolectric.buildService(MyFirebaseInstanceIDService.class,
                new Intent(FirebaseInstanceIdService.ACTION_INSTANCE_ID_EVENT)).create().startCommand(0, 1);
        String token = FirebaseInstanceId.getInstance().getToken();
        assertEquals(token, App.getInstance().getPref().getFCMToken());

        BackgroundSupport.runWork("device_extra");
        assertEquals(token, account.deviceExtra.get("device_token").getAsString());
        assertEquals(App.getInstance().getPackageName(), account.deviceExtra.get("packagename").getAsString());
    }

    @Test
    public void hourlyLogIsUploadedAndCleared() throws Exception {
        Store.Account account = BackgroundSupport.signIn();
        Timber.i("hourly marker line");
        File log = new File(App.getInstance().getExternalFilesDir(null), "MoneySMSLogs/MoneySMS_HourlyLog.txt");
        assertTrue(read(log).contains("hourly marker line"));

        // App scheduled the hourly job on start; the uploaded file is cleared.
        BackgroundSupport.runWork("HourlyScheduledJob");
        TestSupport.waitFor(() -> !account.logs.isEmpty() && !read(log).contains("hourly marker line"));
        assertTrue(account.logs.get(0).contains("I/StateReportTest: hourly marker line"));
    }

    private static String read(File file) {
        try {
            return file.exists() ? new String(Files.readAllBytes(file.toPath())) : "";
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Stands for the main screen, which refreshes on this event. */
    public static class Screen {
        final AtomicInteger events = new AtomicInteger();

        @Subscribe
        public void onEvent(StateServiceEvent event) {
            events.incrementAndGet();
        }
    }

    private static ServiceState serviceState(int state) {
        ServiceState serviceState = new ServiceState();
        serviceState.setState(state);
        serviceState.setOperatorName("Telekom", "TDG", "26201");
        return serviceState;
    }
}
