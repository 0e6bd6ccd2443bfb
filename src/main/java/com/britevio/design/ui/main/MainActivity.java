/*
 * Hosts the app's four main tabs, a swipeable pager kept in step with a bottom navigation bar, and
 * runs the startup checks each time the screen is created or shown. onCreate sets the language,
 * builds the navigation, selects the requested tab, handles a referral bonus and then runs token,
 * battery, screen, service, device and SIM checks. onStart shows the agreement dialog, whose
 * accepted result leads through the phone-state permission request to refreshing the main tab.
 * Event bus messages, activity results and the public goTo methods all switch tabs through the
 * bottom navigation, which moves the pager.
 */
package com.britevio.design.ui.main;

import android.Manifest;
import android.app.AlertDialog;
import android.app.role.RoleManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.MenuItem;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.alratro.sdk.ClicktermDialog;
import com.alratro.sdk.models.ClicktermDialogConfig;
import com.alratro.sdk.models.ClickwrapTemplateRequest;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.britevio.design.App;
import com.britevio.design.R;
import com.britevio.design.SmsService;
import com.britevio.design.data.interactor.DeviceExtraInteractor;
import com.britevio.design.data.local.PreferencesUtil;
import com.britevio.design.data.local.database.ClicktermVerifyResponse;
import com.britevio.design.data.remote.dto.DeviceExtraRequest;
import com.britevio.design.ui.BaseActivity;
import com.britevio.design.ui.main.events.LogoutEvent;
import com.britevio.design.ui.main.events.StateServiceEvent;
import com.britevio.design.ui.registration.EmailInputActivity;
import com.britevio.design.ui.registration.EmailPreVerificationActivity;
import com.britevio.design.util.DialogUtil;
import com.britevio.design.util.LanguageUtils;
import com.britevio.design.util.PermissionUtils;
import com.britevio.design.util.ServiceStateUtil;
import com.britevio.design.util.SimStateUtil;
import com.britevio.design.util.Utils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class MainActivity extends BaseActivity {
    /**
     * Request code for the battery optimisation exemption screen, matched in onActivityResult.
     */
    private static final int BACKGROUND_EXECUTION_REQUEST = 1001;
    public static final int CALL_SCREENING_REQUEST_ID = 222;
    /**
     * Extra key holding a bottom navigation item id; onCreate treats a missing value (-1) as the
     * main tab.
     */
    private static final String SELECTED_MENU = "selected_menu";
    private static final String PARAM_SCREEN = "screen";
    private static final String PARAM_ACTIVITY_ID = "ActivityID";
    private static final String PARAM_PHONE = "phone";
    private static final String PARAM_REFERRAL = "referral";
    /**
     * Static, so shared by every instance: true between onResume and onPause, read through
     * isActivityVisible().
     */
    private static boolean isActivityVisible;

    static {
        // Runs once when the class loads, before any instance inflates vector drawables.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    private ViewPager pager;
    private BottomNavigationView bottomNavigation;
    /**
     * Id of the selected navigation item, 0 until the first selection; used to ignore repeated
     * selections and by showMainView.
     */
    private int selectedNavigationIdemId;
    private PreferencesUtil pref;
    private String referralCode = "";
    private Boolean referralActivated = false;
    private ActivityResultLauncher<String[]> permissionLauncher;

    /**
     * Opens on a named tab that handleScreen reads; NEW_TASK allows starting it from a
     * non-activity context.
     */
    public static Intent getIntent(final Context context, final String screen) {
        final Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra(PARAM_SCREEN, screen);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    /**
     * The id stored under PARAM_ACTIVITY_ID decides in handleReferralBonus whether a bonus is
     * handled.
     */
    public static Intent getIntent(final Context context, final String phone, final String regID) {
        final Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra(PARAM_PHONE, phone);
        intent.putExtra(PARAM_ACTIVITY_ID, regID);
        return intent;
    }

    /**
     * Chains two requests: the version check runs after the device extra call ends, whatever the
     * outcome.
     */
    private void sendDeviceExtraThenCheckVersion() {
        DeviceExtraRequest dto = new DeviceExtraInteractor((App) getApplication()).prepareDeviceExtraRequest();
        getRepository().updateDeviceExtra(dto).enqueue(new Callback<DeviceExtraRequest>() {
            @Override
            public void onResponse(Call<DeviceExtraRequest> call, Response<DeviceExtraRequest> response) {
                // A non-2xx reply is only logged, so the version check still runs.
                if (!response.isSuccessful()) {
                    Timber.w("Device extra update failed before version check: %s", response.code());
                }

                checkAppVersion(MainActivity.this);
            }

            @Override
            public void onFailure(Call<DeviceExtraRequest> call, Throwable t) {
                Timber.e("Device extra update error: %s", t.getMessage());
                checkAppVersion(MainActivity.this);
            }
        });
    }


    /**
     * Same as the phone and id variant but also carries a referral code for handleReferralBonus.
     */
    public static Intent getIntent(final Context context, final String phone, final String regID, final String referral) {
        final Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra(PARAM_PHONE, phone);
        intent.putExtra(PARAM_REFERRAL, referral);
        intent.putExtra(PARAM_ACTIVITY_ID, regID);
        return intent;
    }

    /**
     * Used by restartSettings; CLEAR_TASK removes the current task so a fresh instance reopens on
     * menuId.
     */
    private static Intent getIntent(final Context context, final int menuId) {
        final Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra(SELECTED_MENU, menuId);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before setContentView so the inflated layout uses the chosen language.
        LanguageUtils.setLang(getBaseContext(), LanguageUtils.getCurrentLangCode(getBaseContext(), getPref().getCurrentLanguage()));
        setContentView(R.layout.activity_main);
        // Must come before setSelectedItemId, since it assigns bottomNavigation; it reads
        // getPref() because pref is assigned only afterwards.
        initNavigation();
        pref = new PreferencesUtil(MainActivity.this);
        final int menuId = getIntent().getIntExtra(SELECTED_MENU, -1);
        if (menuId != -1) {
            bottomNavigation.setSelectedItemId(menuId);
        } else {
            bottomNavigation.setSelectedItemId(R.id.main);
        }
        // Cleared here, so checkToken below only logs out when the token is empty, and onResume
        // does not finish this instance.
        pref.setLoggedOut(false);
        final String activityId = getIntent().getStringExtra(PARAM_ACTIVITY_ID);
        handleReferralBonus(activityId == null ? "" : activityId);
        // Created in onCreate so the launcher exists before onStart can reach
        // handlePermissionsAndShowView through the agreement dialog.
        permissionLauncher = PermissionUtils.createPermissionLauncher(
                this,
                getActivityResultRegistry(),
                this::onAllPermissionsGranted, // success callback
                deniedMap -> Timber.d("Permissions denied: %s", deniedMap) // denial handler
        );

        checkToken();
        checkBatteryOptimisation();
        handleScreen();
        checkMainService();

        // Send device extra first, then check app version
        sendDeviceExtraThenCheckVersion();

        SimStateUtil.sendStateForAllSims(this);
        ServiceStateUtil.sendServiceStateForAllSims(this,pref,getRepository());

        trackScreen(MainActivity.class.getSimpleName());
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so the agreement dialog is shown again each time the screen returns
        // to the foreground.
        checkClickterm();

        checkAndConfigureOptInsState(this::requestCallScreeningRole);


        final EventBus eventBus = EventBus.getDefault();
        // Registered only between onStart and onStop, so events posted while stopped are not
        // delivered here.
        eventBus.register(this);
    }

    @Override
    public void onStop() {
        super.onStop();

        final EventBus eventBus = EventBus.getDefault();
        eventBus.unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // finish() does not stop the rest of this method, so the flag and verification check still
        // run.
        if (pref.isLoggedOut()) {
            finish();
        }
        isActivityVisible = true;
        checkVerification(); //check if email is verified
    }

    @Override
    protected void onPause() {
        super.onPause();
        isActivityVisible = false;
    }

    /**
     * Left empty, so the back button does nothing on this screen.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result, including the call screening one, shows the main view when the app is
        // already exempt from battery optimisation on Marshmallow or later.
        if (requestCode == BACKGROUND_EXECUTION_REQUEST && resultCode == RESULT_OK) {
            goToMain();
        } else if (Utils.isMarshmallowOrLater() && Utils.isIgnoringBatteryOptimizations(this)) {
            showMainView();
        }

        // Result of the call screening role request
        if (requestCode == CALL_SCREENING_REQUEST_ID) {
            if (resultCode == RESULT_OK) {
                // Your app is now the call screening app
                Timber.d("App successfully registered as call screening");
            } else {
                // Your app is not the call screening app
                Timber.d("Response NOT OK for call screening registration");
            }

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventPhoneState(final StateServiceEvent event) {
        // Refreshes only while the main tab is selected, so a phone state change does not pull the
        // user off another tab.
        if (selectedNavigationIdemId == R.id.main) {
            showMainView();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventLogout(final LogoutEvent event) {
        finish();
    }

    public static boolean isActivityVisible() {
        return isActivityVisible;
    }

    /**
     * Refreshes the pager's fragments before switching, so the balance tab shows current data.
     */
    public void goToBalance() {
        pager.getAdapter().notifyDataSetChanged();
        bottomNavigation.setSelectedItemId(R.id.balance);
    }

    public void goToSettings() {
        bottomNavigation.setSelectedItemId(R.id.settings);
    }

    public void goToMain() {
        bottomNavigation.setSelectedItemId(R.id.main);
    }

    public void goToOverview() {
        bottomNavigation.setSelectedItemId(R.id.overview);
    }

    public void showMainView() {
        showMainView(true);
    }

    /**
     * Posted to the main looper, so it runs after the current work; pending fragment transactions
     * are flushed first unless the manager is destroyed.
     */
    public void showMainView(final boolean goToMainView) {
        new Handler(Looper.getMainLooper()).post(() -> {
            FragmentManager fragmentManager = getSupportFragmentManager();
            if (!fragmentManager.isDestroyed())
                fragmentManager.executePendingTransactions();
            if (pager != null && pager.getAdapter() != null)
                pager.getAdapter().notifyDataSetChanged();
            // Even with goToMainView false, it switches when nothing is selected yet (0) or main
            // is already selected; for example false with settings selected keeps the settings
            // tab.
            boolean goAnyway = goToMainView || bottomNavigation == null || selectedNavigationIdemId == 0 || selectedNavigationIdemId == R.id.main;
            if (goAnyway)
                goToMain();
        });
    }

    public void restartSettings() {
        // Relaunches this activity on the current tab via the SELECTED_MENU extra;
        // overridePendingTransition(0, 0) removes the transition animation.
        startActivity(getIntent(MainActivity.this, selectedNavigationIdemId));
        overridePendingTransition(0, 0);
    }

    private void initNavigation() {
        pager = findViewById(R.id.pager);
        // Tab order in the adapter: 0 balance, 1 main, 2 overview, 3 settings, matching both
        // switches below.
        pager.setAdapter(new MainPagerAdapter(getSupportFragmentManager(), MainActivity.this, getPref()));

        final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(final int position) {
                // A swipe selects the matching navigation item, which calls the listener below;
                // that listener returns early because the id is already selected, so the two never
                // loop.
                switch (position) {
                    case 0:
                        goToBalance();
                        break;
                    case 1:
                        goToMain();
                        break;
                    case 2:
                        goToOverview();
                        break;
                    case 3:
                        goToSettings();
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(final int state) {
            }
        };
        pager.addOnPageChangeListener(pageChangeListener);

        final BottomNavigationView.OnNavigationItemSelectedListener itemSelectedListener =
                new BottomNavigationView.OnNavigationItemSelectedListener() {
                    @Override
                    public boolean onNavigationItemSelected(@NonNull final MenuItem item) {
                        final int itemId = item.getItemId();
                        // Returning false for an already selected id stops the pager and
                        // navigation from calling each other again.
                        if (itemId == selectedNavigationIdemId) {
                            return false;
                        }
                        selectedNavigationIdemId = itemId;
                        final FragmentManager fragmentManager = getSupportFragmentManager();
                        switch (itemId) {
                            case R.id.balance:
                                pager.setCurrentItem(0);
                                break;
                            case R.id.main:
                                pager.setCurrentItem(1);
                                break;
                            case R.id.overview:
                                pager.setCurrentItem(2);
                                break;
                            case R.id.settings:
                                pager.setCurrentItem(3);
                                break;
                        }
                        return true;
                    }
                };

        bottomNavigation = findViewById(R.id.bottom_navigation);
        bottomNavigation.setOnNavigationItemSelectedListener(itemSelectedListener);
    }

    private void checkClickterm() {
        // Retrieve the user ID from the preferences
        String userId = pref.getUserId() != null ? pref.getUserId().toString() : "";

        // Check if the user ID is empty or null
        if (userId.isEmpty()) {
            Timber.e("User ID is empty, cannot proceed with Clickterm verification. Will prompt again shortly.");
            return;
        }

        final ClicktermDialogConfig config = new ClicktermDialogConfig.Builder()
                .setShowDeclineButton(false)
                .setMode(ClicktermDialogConfig.Mode.CHECKBOX)
                .build();

        String anonUserId = userId;

        // The stored user id is passed to the template request unchanged, with the language fixed
        // to English.
        ClickwrapTemplateRequest request = new ClickwrapTemplateRequest("YOUR_CLICKWRAP_TEMPLATE_ID", anonUserId, null, "en");
        Timber.d("Clickterm template request body: %s", request.toString());

        ClicktermDialog.show(MainActivity.this, request, config, new ClicktermDialog.OnAgreementResultListener() {
            @Override
            public void onSuccess(String signature) {
                // A null signature means the agreement was accepted before, so the permission step
                // runs at once without backend verification.
                if (signature == null) {
                    Timber.d("No signature received, user has already acted on the agreement.");
                    // User has already acted on the agreement, proceed with showing the main view.
                    handlePermissionsAndShowView();
                } else {
                    Timber.d("Clickterm signature received: %s. Sending for verification with backend now.", signature);
                    getRepository().verifyClicktermSignature(signature).enqueue(new Callback<ClicktermVerifyResponse>() {
                        @Override
                        public void onResponse(Call<ClicktermVerifyResponse> call, Response<ClicktermVerifyResponse> response) {
                            // Only a successful verification moves on to permissions; an error
                            // reply or network failure is logged and the main view is not
                            // refreshed from here.
                            if (response.isSuccessful()) {
                                Timber.d("Clickterm signature sent successfully: %s", response.body());
                                // Backend verification successful, proceed with showing the main view.
                                handlePermissionsAndShowView();
                            } else {
                                Timber.e("Failed to send clickterm signature: %s", response.message());
                            }
                        }

                        @Override
                        public void onFailure(Call<ClicktermVerifyResponse> call, Throwable t) {
                            Timber.e(t, "Error sending clickterm signature.");
                        }
                    });
                }
            }

            @Override
            public void onError(String error) {
                Timber.e(error);
            }
        });
    }

    private void handleReferralBonus(String activityId) {
        // Only launches marked as coming from user verification go further; every other launch
        // does nothing here.
        if (!"From_UserVerification_Activity".equals(activityId))
            return;

        // A SIM id check launch only clears that flag and returns, so no bonus or welcome dialog
        // appears.
        boolean isSimIdCheck = getIntent().getBooleanExtra("is_sim_id_check_key", false);
        if (isSimIdCheck) {
            pref.setIsSimIdCheckHappening(false);
            Timber.d("simId update completed");
            return;
        }

        referralCode = getIntent().getStringExtra(PARAM_REFERRAL);
        referralActivated = pref.isRefActivated();


        // Base bonus 0.25; a non-empty code that is not "rempty" and has not been used raises it
        // to 0.50 and marks the referral as used, so a second launch keeps 0.25.
        pref.setBonus(0.25f);
        if (referralCode != null && !referralCode.isEmpty() && !referralActivated && !"rempty".equals(referralCode)) {
            pref.setBonus(0.50f);
            showError(R.string.BonusAwardToast);
            pref.setRefActivated(true);
        }
        showWelcomeDialog();
        Timber.i("Ref code %s", referralActivated);
    }


    private boolean checkVerification() {
        // An incomplete email state sends the user to email entry when no email is stored, or to
        // pre-verification otherwise, and closes this screen.
        if (getPref().getEmailVerificationState().equals("notComplete")) {
            if (getPref().getUserEmail() == null || getPref().getUserEmail().trim().equals("")) {
                startActivity(EmailInputActivity.getIntent(this));
            } else {
                startActivity(EmailPreVerificationActivity.getIntent(this));
            }
            finish();
            return true;
        }
        return false;
    }

    private void showWelcomeDialog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setIcon(R.drawable.moneysms_launcher);
        builder.setTitle(R.string.welcome_moneysms);
        builder.setMessage(R.string.dialog_text);
        builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.setCancelable(false);
        final AlertDialog dialog = builder.create();
        dialog.show();
    }


    /**
     * Only READ_PHONE_STATE is checked, so the list holds zero or one entry.
     */
    private void handlePermissionsAndShowView() {
        List<String> permissionsToRequest = new ArrayList<>();

        if (!PermissionUtils.hasPermission(this, Manifest.permission.READ_PHONE_STATE)) {
            permissionsToRequest.add(Manifest.permission.READ_PHONE_STATE);
        }

        if (permissionsToRequest.isEmpty()) {
            // Passes false, so the user's current tab stays unless nothing or main is selected.
            showMainView(false); // already granted
        } else {
            permissionLauncher.launch(permissionsToRequest.toArray(new String[0]));
        }
    }

    /**
     * Called by the permission launcher once every requested permission is granted; a denial is
     * only logged.
     */
    private void onAllPermissionsGranted() {
        ServiceStateUtil.registerListeners(this);
        showMainView();
    }


    private void checkToken() {
        final String token = getPref().getToken();
        final boolean isLoggedOut = getPref().isLoggedOut();

        // Logs out only when no token is stored and the user is not already marked as logged out.
        if (token.isEmpty() && !isLoggedOut) {
            logout();
        }
    }

    private void checkBatteryOptimisation() {
        // On Marshmallow or later, asks for the exemption while the app is still subject to
        // battery optimisation; the result arrives in onActivityResult.
        if (Utils.isMarshmallowOrLater() && !Utils.isIgnoringBatteryOptimizations(getApplicationContext())) {
            final androidx.appcompat.app.AlertDialog alertDialog = DialogUtil.okDialogExtended(
                    this,
                    getString(R.string.main_whitelist_warning_title),
                    getString(R.string.main_whitelist_warning_content),
                    getString(R.string.main_whitelist_warning_ok),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(final DialogInterface dialog, final int which) {
                            final String packageName = getPackageName();
                            final Intent request = new Intent();
                            request.setAction(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
                            request.setData(Uri.parse("package:" + packageName));
                            try {
                                // If no settings screen can handle the request, the exception is
                                // caught and the dialog just closes.
                                startActivityForResult(request, BACKGROUND_EXECUTION_REQUEST);
                            } catch (final ActivityNotFoundException e) {

                            }
                        }
                    }
            );
            alertDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(final DialogInterface dialogInterface) {
                }
            });
            alertDialog.show();
        }
    }

    /**
     * Only "balance" and "settings" are handled; any other value or none leaves the tab chosen in
     * onCreate.
     */
    private void handleScreen() {
        final String screen = getIntent().getStringExtra(PARAM_SCREEN);
        if (screen != null) {
            if (screen.equals("balance")) {
                goToBalance();
            } else if (screen.equals("settings")) {
                goToSettings();
            }
        }
    }

    private void checkMainService() {
        // Starts message handling only when the service is not already running in the foreground.
        if (!Utils.isServiceRunningInForeground(this, SmsService.class)) {
            SmsService.handleMessages(this);
        }
    }

    // Requests the call screening role when it is available, not yet held and voice testing is allowed
    public void requestCallScreeningRole() {
        Timber.d("Reviewing callScreening role status on create...");
        // The role API exists from Android Q (API 29); older versions skip the request entirely.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            RoleManager roleManager = (RoleManager) getSystemService(Context.ROLE_SERVICE);
            boolean isRoleAvailable = roleManager.isRoleAvailable(RoleManager.ROLE_CALL_SCREENING);
            Timber.d("Is CallScreeningRole available?=" + isRoleAvailable);

            boolean isRoleHeld = roleManager.isRoleHeld(RoleManager.ROLE_CALL_SCREENING);
            Timber.d("Is CallScreeningRole Held?=" + isRoleHeld);

            // Log the allowVoiceTesting preference status
            boolean allowVoiceTesting = pref != null && pref.getVoiceTestingAllowed().equals("voice_testing_allowed");
            Timber.d("Is voiceTesting allowed by user?=" + allowVoiceTesting);

            // Check if voice testing is allowed before requesting the role
            if (isRoleAvailable && !isRoleHeld && allowVoiceTesting ) {
                Intent intent = roleManager.createRequestRoleIntent(RoleManager.ROLE_CALL_SCREENING);
                startActivityForResult(intent, CALL_SCREENING_REQUEST_ID);
                Timber.d("Requested call screening role");
            }
        }
    }
}
