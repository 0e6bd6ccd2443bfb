/*
 * Robolectric tests for MainActivity's flow and pages: the terms dialog from the com.alratro SDK
 * on first start, the four pager tabs kept in step with the bottom navigation, the widgets inside
 * the main tab, the SMS overview list, the SIM-change hint, and the chain of warning checks.
 * Sign-in and activity launch go through MainTestSupport, and server state lives in the shared
 * Store and the terms server. Several tests wait for MainFragment to be replaced by a new instance
 * as the sign that the activity rebuilt its pages.
 */
package com.britevio.design.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.os.PowerManager;
import android.telephony.TelephonyManager;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.britevio.design.App;
import com.britevio.design.R;
import com.britevio.design.TestSupport;
import com.britevio.design.ui.main.permissions.PermissionFragment;
import com.britevio.design.ui.main.warnings.BatteryOptimizationsErrorFragment;
import com.britevio.design.ui.main.warnings.ErrorCheckerManager;
import com.britevio.design.ui.main.warnings.StateErrorFragment;
import com.britevio.design.ui.main.widgets.AvailabilityIndexFragment;
import com.britevio.design.ui.main.widgets.MobileTerminatedSmsFragment;
import com.britevio.design.ui.main.widgets.StatusFragment;
import com.britevio.design.ui.main.widgets.VoiceCallFragment;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonObject;

import backend.Store;
import backend.TermsServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends MainScreenTestBase {

    /**
     * Scans every dialog shown so far and returns the first one that contains the terms SDK's
     * accept button, or null if no such dialog was shown.
     */
    private static Dialog termsDialog() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.findViewById(com.alratro.sdk.R.id.btnAccept) != null) {
                return d;
            }
        }
        return null;
    }

    @Test
    public void newUserAcceptsTermsThenReturningUserGetsNoDialog() throws Exception {
        // A model name outside ASCII, as some devices have, goes into the terms SDK's User-Agent.
        ShadowBuild.setModel("Café X1");
        // signIn(false), unlike signIn(true) in the other tests, leads to the terms dialog on
        // start.
        Store.Account account = MainTestSupport.signIn(false);
        ActivityController<MainActivity> main = MainTestSupport.launch();
        MainTestSupport.waitFor(() -> termsDialog() != null);
        Dialog dialog = termsDialog();
        // Kept so the test can tell when the activity swaps in a new main page after the terms are
        // accepted.
        Fragment before = MainTestSupport.page(main.get(), MainFragment.class);
        WebView web = dialog.findViewById(com.alratro.sdk.R.id.webView);
        // Reports the page as loaded through the WebView's client; even then, accept stays
        // disabled until the agree box is checked.
        shadowOf(web).getWebViewClient().onPageFinished(web, null);
        assertFalse(dialog.findViewById(com.alratro.sdk.R.id.btnAccept).isEnabled());
        dialog.findViewById(com.alratro.sdk.R.id.checkboxAgree).performClick();
        dialog.findViewById(com.alratro.sdk.R.id.btnAccept).performClick();

        // Waits until the click on accept is recorded on the account, then checks that the terms
        // server holds an ACCEPTED agreement for this account's id under the default app and
        // template.
        MainTestSupport.waitFor(() -> !account.clickterms.isEmpty());
        assertFalse(dialog.isShowing());
        assertEquals(TermsServer.ACCEPTED, MainTestSupport.terms().agreement(TermsServer.DEFAULT_APP_ID,
                TermsServer.DEFAULT_TEMPLATE_ID, String.valueOf(account.id)).status);
        // A new MainFragment instance shows the pages were rebuilt, and the pager is back on page
        // 1, the main tab.
        MainTestSupport.waitFor(() -> MainTestSupport.page(main.get(), MainFragment.class) != before);
        assertEquals(1, ((ViewPager) main.get().findViewById(R.id.pager)).getCurrentItem());

        // The next start: the terms were accepted, so the main view shows without a dialog.
        main.pause().stop().destroy();
        // Clears the dialog list, so termsDialog() below can only find a dialog shown by the
        // second start.
        ShadowDialog.reset();
        MainTestSupport.openMain();
        assertNull(termsDialog());
        // Still one recorded click: the second start neither showed the terms nor sent them again.
        assertEquals(1, account.clickterms.size());
    }

    @Test
    public void mainTabShowsWidgetsAndTabsFollowNavigation() throws Exception {
        MainTestSupport.signIn(true);
        MainActivity main = MainTestSupport.openMain().get();
        ViewPager pager = main.findViewById(R.id.pager);
        BottomNavigationView nav = main.findViewById(R.id.bottom_navigation);
        // Pages are ordered balance 0, main 1, overview 2, settings 3; a fresh start lands on 1
        // with the main item selected.
        assertEquals(1, pager.getCurrentItem());
        assertEquals(R.id.main, nav.getSelectedItemId());

        Fragment tab = MainTestSupport.page(main, MainFragment.class);
        // Each of the four widget containers in the main tab holds a fragment, and each one is of
        // its expected widget type.
        for (int container : new int[]{R.id.status_fragment_container, R.id.ai_fragment_container,
                R.id.mt_sms_fragment_container, R.id.cli_fragment_container}) {
            assertNotNull(tab.getChildFragmentManager().findFragmentById(container));
        }
        assertTrue(tab.getChildFragmentManager().findFragmentById(R.id.status_fragment_container) instanceof StatusFragment);
        assertTrue(tab.getChildFragmentManager().findFragmentById(R.id.ai_fragment_container) instanceof AvailabilityIndexFragment);
        assertTrue(tab.getChildFragmentManager().findFragmentById(R.id.mt_sms_fragment_container) instanceof MobileTerminatedSmsFragment);
        assertTrue(tab.getChildFragmentManager().findFragmentById(R.id.cli_fragment_container) instanceof VoiceCallFragment);
        assertTrue(((android.view.ViewGroup) main.findViewById(R.id.layoutAnimation)).getChildCount() > 0);

        // Menu to pager and pager to menu.
        MainTestSupport.tap(main, R.id.balance);
        assertEquals(0, pager.getCurrentItem());
        pager.setCurrentItem(3);
        assertEquals(R.id.settings, nav.getSelectedItemId());
        pager.setCurrentItem(2);
        assertEquals(R.id.overview, nav.getSelectedItemId());

        // The screen extra opens its tab.
        MainActivity settings = Robolectric.buildActivity(MainActivity.class,
                MainActivity.getIntent(App.getInstance(), "settings")).setup().get();
        MainTestSupport.frames();
        assertEquals(3, ((ViewPager) settings.findViewById(R.id.pager)).getCurrentItem());
    }

    @Test
    public void overviewTabListsReceivedSms() throws Exception {
        Store store = TestSupport.backend();
        Store.Account account = MainTestSupport.signIn(true);
        // Two SMS on the server give the overview list exactly two rows.
        store.recordSms(account, new JsonObject());
        store.recordSms(account, new JsonObject());
        MainActivity main = MainTestSupport.openMain().get();
        MainTestSupport.tap(main, R.id.overview);
        RecyclerView list = main.findViewById(R.id.overviewRecyclerView);
        MainTestSupport.waitFor(() -> list.getAdapter().getItemCount() == 2);
    }

    @Test
    public void changedSimAddsItsHintToTheMainTab() throws Exception {
        MainTestSupport.signIn(true);
        // What SendCarrierStateJob stores when the server answers another earlier serial.
        App.getInstance().getPref().setSimChanged(true);
        MainActivity main = MainTestSupport.openMain().get();
        Fragment tab = MainTestSupport.page(main, MainFragment.class);
        TextView title = main.findViewById(R.id.textHintTitle);
        String simTitle = main.getString(R.string.hints_sim_title);
        // The tab picks one of its hints at random: pick again until the SIM hint comes up.
        java.lang.reflect.Method showHint = MainFragment.class.getDeclaredMethod("showHint");
        showHint.setAccessible(true);
        for (int i = 0; i < 200 && !simTitle.equals(title.getText().toString()); i++) {
            showHint.invoke(tab);
        }
        assertEquals(simTitle, title.getText().toString());
    }

    @Test
    public void fixedWarningLeavesTheMainTabWhenThePagesAreRebuilt() throws Exception {
        MainTestSupport.signIn(true);
        // Grants SMS permission, marks the SIM ready and sets a network operator, so that the
        // battery-optimization warning is the one the status widget shows.
        shadowOf(App.getInstance()).grantPermissions(Manifest.permission.RECEIVE_SMS);
        TelephonyManager telephony = App.getInstance().getSystemService(TelephonyManager.class);
        shadowOf(telephony).setSimState(TelephonyManager.SIM_STATE_READY);
        shadowOf(telephony).setNetworkOperator("26201");
        MainActivity main = MainTestSupport.openMain().get();
        assertTrue(warning(main) instanceof BatteryOptimizationsErrorFragment);

        // The user exempts the app; the main view is shown again, its pages rebuilt.
        shadowOf(App.getInstance().getSystemService(PowerManager.class))
                .setIgnoringBatteryOptimizations(main.getPackageName(), true);
        Fragment before = MainTestSupport.page(main, MainFragment.class);
        // The pages are rebuilt; waiting for a new MainFragment makes sure warning() reads the
        // rebuilt widget rather than the old one.
        main.showMainView();
        MainTestSupport.waitFor(() -> MainTestSupport.page(main, MainFragment.class) != before);
        assertNull(warning(main));
    }

    /** The warning page the main tab's status widget shows, or null. */
    private static Fragment warning(MainActivity main) {
        Fragment status = MainTestSupport.page(main, MainFragment.class).getChildFragmentManager()
                .findFragmentById(R.id.status_fragment_container);
        // The warning sits two fragment managers deep: the status widget inside the main tab holds
        // it in its introLayout container.
        return status.getChildFragmentManager().findFragmentById(R.id.introLayout);
    }

    /**
     * Removes one problem at a time and checks that the manager reports the next one: missing
     * permissions, then an absent SIM, then battery optimization; with all of them resolved
     * checkErrors returns false and no checker is kept.
     */
    @Test
    public void warningsReportTheFirstFailingCheck() {
        Context context = App.getInstance();
        ErrorCheckerManager manager = new ErrorCheckerManager(context, App.getInstance().getPref());
        assertTrue(manager.checkErrors());
        assertTrue(manager.getLastValidErrorChecker() instanceof PermissionFragment.PermissionChecker);

        shadowOf(App.getInstance()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.RECEIVE_SMS);
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(telephony).setSimState(TelephonyManager.SIM_STATE_ABSENT);
        assertTrue(manager.checkErrors());
        assertTrue(manager.getLastValidErrorChecker() instanceof StateErrorFragment.StateErrorChecker);

        shadowOf(telephony).setSimState(TelephonyManager.SIM_STATE_READY);
        shadowOf(telephony).setNetworkOperator("26201");
        assertTrue(manager.checkErrors());
        assertTrue(manager.getLastValidErrorChecker() instanceof BatteryOptimizationsErrorFragment.BatteryOptimizationsChecker);

        PowerManager power = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        shadowOf(power).setIgnoringBatteryOptimizations(context.getPackageName(), true);
        assertFalse(manager.checkErrors());
        assertNull(manager.getLastValidErrorChecker());
    }
}
