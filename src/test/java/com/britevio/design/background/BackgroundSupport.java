package com.britevio.design.background;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.impl.background.systemjob.SystemJobService;

import com.britevio.design.App;
import com.britevio.design.TestSupport;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import backend.Store;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowSubscriptionManager.SubscriptionInfoBuilder;

/** What the background tests share: a signed-in user, SIM cards, the system's part in running jobs. */
final class BackgroundSupport {

    private static final AtomicInteger nextPhone = new AtomicInteger(3000000);

    private BackgroundSupport() {
    }

    static App app() {
        return App.getInstance();
    }

    /** Registers a verified German number on the stand-in, logs in and keeps the session as sign-in does. */
    static Store.Account signIn() throws IOException {
        return TestSupport.signIn("49170" + nextPhone.getAndIncrement());
    }

    /** Active SIM cards in slots 0, 1, … with subscription ids 11, 12, …; the manager of each. */
    static List<TelephonyManager> insertSims(String... iccIds) {
        shadowOf(app()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        List<SubscriptionInfo> infos = new ArrayList<>();
        List<TelephonyManager> managers = new ArrayList<>();
        TelephonyManager main = app().getSystemService(TelephonyManager.class);
        for (int slot = 0; slot < iccIds.length; slot++) {
            int subId = 11 + slot;
            infos.add(SubscriptionInfoBuilder.newBuilder().setId(subId).setSimSlotIndex(slot)
                    .setIccId(iccIds[slot]).setMcc("262").setMnc("01").buildSubscriptionInfo());
            TelephonyManager manager = new TelephonyManager(app(), subId);
            shadowOf(main).setTelephonyManagerForSubscriptionId(subId, manager);
            managers.add(manager);
        }
        shadowOf(app().getSystemService(SubscriptionManager.class)).setActiveSubscriptionInfoList(infos);
        return managers;
    }

    /** The latest work under this unique name, or null. */
    static WorkInfo work(String uniqueName) {
        try {
            List<WorkInfo> infos = WorkManager.getInstance(app()).getWorkInfosForUniqueWork(uniqueName).get();
            return infos.isEmpty() ? null : infos.get(infos.size() - 1);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Plays the system's part: starts WorkManager's job service for the JobScheduler entry of the
     * work pending under this name (as once its delay and network needs are met) and waits until done.
     */
    static WorkInfo runWork(String uniqueName) {
        WorkInfo pending = work(uniqueName);
        assertNotNull("no work " + uniqueName, pending);
        assertTrue(uniqueName + " is " + pending.getState(), pending.getState() == WorkInfo.State.ENQUEUED);
        JobInfo job = null;
        for (JobInfo info : app().getSystemService(JobScheduler.class).getAllPendingJobs()) {
            if (pending.getId().toString().equals(info.getExtras().getString("EXTRA_WORK_SPEC_ID"))) {
                job = info;
            }
        }
        assertNotNull("no JobScheduler entry for " + uniqueName, job);
        ServiceController<SystemJobService> service = Robolectric.buildService(SystemJobService.class).create();
        service.get().onStartJob(new JobParameters(null, null, job.getId(), job.getExtras(), null, null, 0,
                false, false, false, null, null, null));
        TestSupport.waitFor(() -> shadowOf(service.get()).getIsJobFinished());
        service.destroy();
        try {
            return WorkManager.getInstance(app()).getWorkInfoById(pending.getId()).get();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
