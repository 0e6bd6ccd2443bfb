/*
 * Robolectric tests for voice-call opt-in, the main tab widgets and the language picker. The voice
 * switch in VoiceCallSettingsActivity and the one in the main tab's VoiceCallFragment both open a
 * terms dialog. Agreeing asks for the call-screening role, which is granted through the
 * RoleManager shadow; declining or having no role available leaves the switch off. The outcome is
 * stored in preferences and handed to the WorkManager job named "device_extra", whose queued input
 * the tests read from WorkManager's database on a separate thread. Other tests check the figures
 * the widgets show against the Store, settings rows shown or hidden by the server, and a language
 * change that restarts main on settings.
 */
package com.britevio.design.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.role.RoleManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ListView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.model.WorkSpec;

import com.britevio.design.App;
import com.britevio.design.R;
import com.britevio.design.TestSupport;
import com.britevio.design.data.local.PreferencesUtil;
import com.britevio.design.ui.main.tier.TierFragment;
import com.britevio.design.ui.main.widgets.VoiceCallFragment;
import com.britevio.design.ui.optin.DialogFragmentVoiceTermsAndConditions;
import com.britevio.design.ui.optin.VoiceCallSettingsActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.Duration;
import java.time.Instant;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import backend.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MainJobsTest extends MainScreenTestBase {

    /** WorkManager's database is read off the main thread. */
    private static final ExecutorService DATABASE = Executors.newSingleThreadExecutor();

    /**
     * Makes the call-screening role available but not held; tests grant it later with addHeldRole
     * to act as the user accepting the system prompt.
     */
    private static RoleManager roles() {
        RoleManager roles = App.getInstance().getSystemService(RoleManager.class);
        shadowOf(roles).addAvailableRole(RoleManager.ROLE_CALL_SCREENING);
        return roles;
    }

    /** Checks the terms dialog's box and agrees. */
    private static void agree(FragmentManager fm) {
        DialogFragment terms = (DialogFragment) fm.findFragmentByTag("DialogFragmentVoiceTermsAndConditions");
        // Accept must start disabled, and only checking the box enables it.
        assertFalse(terms.getView().findViewById(R.id.agree_button_call).isEnabled());
        terms.getView().findViewById(R.id.agreeCallTermsAndConditionsCheckBox).performClick();
        terms.getView().findViewById(R.id.agree_button_call).performClick();
        // Runs pending frames so that the work triggered by the agreement happens before the
        // caller checks anything.
        MainTestSupport.frames();
    }

    /** Declines in the terms dialog: the switch goes off, and no opt-out question follows. */
    private static void declineLeavesTheSwitchOff(FragmentManager fm, CompoundButton toggle) {
        // Kept before declining; assertSame below fails if declining opened any new alert dialog.
        android.app.Dialog before = ShadowAlertDialog.getLatestAlertDialog();
        DialogFragment terms = (DialogFragment) fm.findFragmentByTag("DialogFragmentVoiceTermsAndConditions");
        terms.getView().findViewById(R.id.cancelTextCall).performClick();
        MainTestSupport.frames();
        assertFalse(toggle.isChecked());
        assertSame(before, ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("voice_testing_NOT_allowed", App.getInstance().getPref().getVoiceTestingAllowed());
    }

    /**
     * Presses positive on the latest alert dialog, which must be the opt-out question the switch
     * has just opened.
     */
    private static void confirmOptOut() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        MainTestSupport.frames();
    }

    /** Waits until the device report handed to its job carries this opt-in (StateReportTest runs the job). */
    private static void reported(boolean allowed) {
        MainTestSupport.waitFor(() -> {
            // Parses again on every poll, because the job is queued asynchronously and its input
            // may not exist yet.
            JsonObject request = JsonParser.parseString(deviceExtraRequest()).getAsJsonObject();
            return request.has("is_voice_testing_allowed")
                    && request.get("is_voice_testing_allowed").getAsBoolean() == allowed;
        });
    }

    /**
     * Looks up the unique work named "device_extra" and returns the "request" input of its first
     * unfinished spec, or "{}" when there is none, which reported() treats as not yet matching.
     * The lookup runs on DATABASE and blocks on get(); any failure is rethrown as
     * IllegalStateException.
     */
    private static String deviceExtraRequest() {
        WorkManagerImpl work = WorkManagerImpl.getInstance(App.getInstance());
        try {
            return DATABASE.submit(() -> {
                for (String id : work.getWorkDatabase().workNameDao().getWorkSpecIdsWithName("device_extra")) {
                    WorkSpec spec = work.getWorkDatabase().workSpecDao().getWorkSpec(id);
                    if (spec != null && !spec.state.isFinished()) {
                        return spec.input.getString("request");
                    }
                }
                return "{}";
            }).get();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void voiceSettingsOptInPollsForTheRoleThenOptOutAsks() throws Exception {
        MainTestSupport.signIn(true);
        RoleManager roles = roles();
        VoiceCallSettingsActivity settings = Robolectric.buildActivity(VoiceCallSettingsActivity.class).setup().get();
        CompoundButton toggle = settings.findViewById(R.id.voiceCallEnableSwitch);
        // The click opens the terms dialog; agreeing then starts the system's role request.
        toggle.performClick();
        MainTestSupport.frames();
        agree(settings.getSupportFragmentManager());
        assertEquals(RoleManager.ACTION_REQUEST_ROLE, MainTestSupport.nextStarted(settings).getAction());

        // The user grants the role; the next 5-s poll stores and reports the opt-in.
        shadowOf(roles).addHeldRole(RoleManager.ROLE_CALL_SCREENING);
        // Moves the looper five seconds on so the poll runs and finds the role now held.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals("voice_testing_allowed", App.getInstance().getPref().getVoiceTestingAllowed());
        assertTrue(toggle.isChecked());
        reported(true);

        // A second click on the switch turns it off only after the user confirms the opt-out
        // question.
        toggle.performClick();
        confirmOptOut();
        assertEquals("voice_testing_NOT_allowed", App.getInstance().getPref().getVoiceTestingAllowed());
        reported(false);
    }

    @Test
    public void decliningTheVoiceTermsTurnsTheSwitchOffWithoutAskingToOptOut() throws Exception {
        MainTestSupport.signIn(true);
        ActivityController<VoiceCallSettingsActivity> controller = Robolectric.buildActivity(VoiceCallSettingsActivity.class).setup();
        CompoundButton toggle = controller.get().findViewById(R.id.voiceCallEnableSwitch);
        toggle.performClick();
        MainTestSupport.frames();
        declineLeavesTheSwitchOff(controller.get().getSupportFragmentManager(), toggle);

        // The device turns while the terms are open: every terms dialog shown afterwards can be answered.
        toggle.performClick();
        MainTestSupport.frames();
        // Saves the activity's state and rebuilds it from the bundle, so the terms dialog comes
        // back as a restored fragment.
        Bundle saved = new Bundle();
        controller.pause().stop().saveInstanceState(saved).destroy();
        VoiceCallSettingsActivity turned = Robolectric.buildActivity(VoiceCallSettingsActivity.class).setup(saved).get();
        MainTestSupport.frames();
        // Cancels every restored terms dialog, whatever their number, and then expects the switch
        // off.
        for (Fragment shown : turned.getSupportFragmentManager().getFragments()) {
            if (shown instanceof DialogFragmentVoiceTermsAndConditions) {
                shown.getView().findViewById(R.id.cancelTextCall).performClick();
            }
        }
        MainTestSupport.frames();
        assertFalse(((CompoundButton) turned.findViewById(R.id.voiceCallEnableSwitch)).isChecked());

        // The same decline, this time from the main tab's voice widget.
        Fragment tab = MainTestSupport.page(MainTestSupport.openMain().get(), MainFragment.class);
        VoiceCallFragment voice = (VoiceCallFragment) tab.getChildFragmentManager().findFragmentById(R.id.cli_fragment_container);
        CompoundButton widget = voice.getView().findViewById(R.id.cliEnableSwitch);
        widget.performClick();
        MainTestSupport.frames();
        declineLeavesTheSwitchOff(tab.getChildFragmentManager(), widget);
    }

    /**
     * roles() is not called here, so the call-screening role is not available.
     */
    @Test
    public void agreeingWhereNoCallScreeningRoleCanBeHeldTurnsTheSwitchOffAgain() throws Exception {
        MainTestSupport.signIn(true);
        VoiceCallSettingsActivity settings = Robolectric.buildActivity(VoiceCallSettingsActivity.class).setup().get();
        CompoundButton toggle = settings.findViewById(R.id.voiceCallEnableSwitch);
        toggle.performClick();
        MainTestSupport.frames();
        agree(settings.getSupportFragmentManager());
        assertFalse(toggle.isChecked());

        Fragment tab = MainTestSupport.page(MainTestSupport.openMain().get(), MainFragment.class);
        VoiceCallFragment voice = (VoiceCallFragment) tab.getChildFragmentManager().findFragmentById(R.id.cli_fragment_container);
        CompoundButton widget = voice.getView().findViewById(R.id.cliEnableSwitch);
        // Kept before the click; assertSame shows no opt-out or other alert dialog appeared.
        android.app.Dialog before = ShadowAlertDialog.getLatestAlertDialog();
        widget.performClick();
        MainTestSupport.frames();
        agree(tab.getChildFragmentManager());
        assertFalse(widget.isChecked());
        assertSame(before, ShadowAlertDialog.getLatestAlertDialog());
        assertFalse("voice_testing_allowed".equals(App.getInstance().getPref().getVoiceTestingAllowed()));
    }

    @Test
    public void settingsShowTheVoiceRowOnlyWhereTheServerEnablesVoiceTesting() throws Exception {
        PreferencesUtil pref = App.getInstance().getPref();
        MainTestSupport.signIn(true);
        MainActivity main = MainTestSupport.openMain().get();
        // Waits for the server's voice flag to reach the preferences before opening settings,
        // since the voice row depends on it.
        MainTestSupport.waitFor(pref::isVoiceTestingEnabledForUser);
        MainTestSupport.tap(main, R.id.settings);
        shadowOf(main).clearNextStartedActivities();
        MainTestSupport.tap(main, R.id.buttonVoice);
        assertEquals(VoiceCallSettingsActivity.class.getName(),
                MainTestSupport.nextStarted(main).getComponent().getClassName());

        // A user of a country without voice testing signs in on the device.
        MainTestSupport.signIn(true, MainTestSupport.NO_VOICE_NUMBERS);
        MainActivity other = MainTestSupport.openMain().get();
        MainTestSupport.waitFor(() -> !pref.isVoiceTestingEnabledForUser());
        MainTestSupport.tap(other, R.id.settings);
        assertEquals(View.GONE, other.findViewById(R.id.buttonVoice).getVisibility());
    }

    @Test
    public void voiceWidgetSwitchOptsInWithTheRole() throws Exception {
        MainTestSupport.signIn(true);
        RoleManager roles = roles();
        MainActivity main = MainTestSupport.openMain().get();
        Fragment tab = MainTestSupport.page(main, MainFragment.class);
        VoiceCallFragment voice = (VoiceCallFragment) tab.getChildFragmentManager().findFragmentById(R.id.cli_fragment_container);
        CompoundButton toggle = voice.getView().findViewById(R.id.cliEnableSwitch);
        toggle.performClick();
        MainTestSupport.frames();
        agree(tab.getChildFragmentManager());

        // The intent the agreement started; answering it with RESULT_OK while the role is held
        // stores the opt-in.
        Intent request = MainTestSupport.nextStarted(main);
        shadowOf(roles).addHeldRole(RoleManager.ROLE_CALL_SCREENING);
        shadowOf(main).receiveResult(request, Activity.RESULT_OK, null);
        MainTestSupport.frames();
        assertEquals("voice_testing_allowed", App.getInstance().getPref().getVoiceTestingAllowed());
        reported(true);

        // Opting out from the widget turns the switch off and queues a report with false.
        toggle.performClick();
        confirmOptOut();
        assertFalse(toggle.isChecked());
        reported(false);
    }

    @Test
    public void mainTabWidgetsShowTheServersFigures() throws Exception {
        Store store = TestSupport.backend();
        Store.Account account = MainTestSupport.signIn(true);
        for (int i = 0; i < 3; i++) {
            store.recordSms(account, new JsonObject());
        }
        // account.activity is changed while holding the store's lock.
        synchronized (store) {
            // h from 1 to 89 adds 89 hourly entries, from one to 89 hours ago.
            for (int h = 1; h < 90; h++) {
                account.activity.add(Instant.now().minus(Duration.ofHours(h)));
            }
        }
        MainActivity main = MainTestSupport.openMain().get();
        // 90 hours of 180 reachable; three SMS at the first tier's 2 cents.
        MainTestSupport.waitFor(() -> MainTestSupport.text(main, R.id.progressText).equals("50%"));
        MainTestSupport.waitFor(() -> MainTestSupport.text(main, R.id.current_rate_value).equals("€0.02/SMS"));
        Fragment sms = MainTestSupport.page(main, MainFragment.class).getChildFragmentManager()
                .findFragmentById(R.id.mt_sms_fragment_container);
        // Three SMS at 2 cents each come to €0.06.
        MainTestSupport.waitFor(() -> ((android.widget.TextView) sms.getView().findViewById(R.id.earned)).getText().toString().equals("€0.06"));
        assertEquals("3", ((android.widget.TextView) sms.getView().findViewById(R.id.total_received)).getText().toString());

        // The more-info area opens an alert dialog whose message is the ai_more_info text.
        MainTestSupport.tap(main, R.id.moreInfoLayout);
        AlertDialog info = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(main.getString(R.string.ai_more_info), shadowOf(info).getMessage().toString());
        info.dismiss();

        // The info icon opens TierFragment under the tag "dialog" in the activity's manager; its
        // list fills with three tiers.
        sms.getView().findViewById(R.id.infoIcon).performClick();
        MainTestSupport.frames();
        TierFragment tiers = (TierFragment) main.getSupportFragmentManager().findFragmentByTag("dialog");
        RecyclerView list = tiers.getView().findViewById(R.id.recyclerView);
        MainTestSupport.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
    }

    @Test
    public void languagePickerStoresTheChoiceAndRestartsOnSettings() throws Exception {
        MainTestSupport.signIn(true);
        MainActivity main = MainTestSupport.openMain().get();
        MainTestSupport.tap(main, R.id.settings);
        MainTestSupport.tap(main, R.id.buttonLanguage);
        DialogFragment picker = (DialogFragment) MainTestSupport.page(main, SettingsFragment.class)
                .getChildFragmentManager().findFragmentByTag("language_picker");
        ListView list = picker.getView().findViewById(R.id.country_code_picker_list);
        shadowOf(main).clearNextStartedActivities();
        // Picks the entry at position 1: language index 1 is stored and the default locale becomes
        // German.
        list.performItemClick(null, 1, 1);

        assertEquals(1, App.getInstance().getPref().getCurrentLanguage());
        assertEquals("de", java.util.Locale.getDefault().getLanguage());
        // The restart intent points at MainActivity with selected_menu set to R.id.settings, and
        // an activity built from it opens on page 3.
        Intent restart = MainTestSupport.nextStarted(main);
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        assertEquals(R.id.settings, restart.getIntExtra("selected_menu", 0));
        MainActivity again = Robolectric.buildActivity(MainActivity.class, restart).setup().get();
        MainTestSupport.frames();
        assertEquals(3, ((androidx.viewpager.widget.ViewPager) again.findViewById(R.id.pager)).getCurrentItem());
    }
}
