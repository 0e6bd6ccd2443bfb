/*
 * Builds the settings screen: binds a column of SettingsButton rows, fills their titles and
 * descriptions from string resources, and sends each tap to another screen, an external link, a
 * picker or a confirmation dialog. Each resume re-applies the texts, the current language, the
 * payment method and the voice row. It then either fetches transfer-balance eligibility from the
 * repository or reuses the cached response. Eligibility state lives in fields shared by the fetch
 * callbacks, the EventBus balance handler and the pause and teardown hooks: a pause, a balance
 * update or an error marks the cache stale, and view teardown cancels any pending call. Choosing a
 * new language stores its index, applies the locale and asks MainActivity to restart settings.
 */
package com.britevio.design.ui.main;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.britevio.design.R;
import com.britevio.design.data.local.PreferencesUtil;
import com.britevio.design.data.remote.dto.TransferEligibilityResponse;
import com.britevio.design.ui.BaseActivity;
import com.britevio.design.ui.BaseFragment;
import com.britevio.design.ui.account.AccountActivity;
import com.britevio.design.ui.countrypicker.CountryPicker;
import com.britevio.design.ui.help.FaqActivity;
import com.britevio.design.ui.main.events.BalanceUpdatedEvent;
import com.britevio.design.ui.main.transfer.TransferBalanceDialogFragment;
import com.britevio.design.ui.optin.VoiceCallSettingsActivity;
import com.britevio.design.ui.paymentmethod.PaymentMethodActivity;
import com.britevio.design.ui.referral.ReferInfoActivity;
import com.britevio.design.ui.settingsbutton.SettingsButton;
import com.britevio.design.ui.socials.SocialsActivity;
import com.britevio.design.ui.tickets.TicketsActivity;
import com.britevio.design.util.DialogUtil;
import com.britevio.design.util.LanguageUtils;
import com.britevio.design.util.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SettingsFragment extends BaseFragment {

    /**
     * Each link is opened by its click handler below in an ACTION_VIEW intent.
     */
    public static final String CONTACT_US_LINK = "https://helpdesk.example/support/tickets/new";
    public static final String PRIVACY_LINK = "https://static.alratro.com/clickwrap/00000000-0000-0000-0000-000000000000/latest";
    public static final String TELEGRAM_LINK = "https://t.me/example_channel";

    /**
     * ButterKnife.bind in onCreateView fills these fields, so they can only be used from
     * onActivityCreated onward.
     */
    @BindView(R.id.buttonAccount)
    SettingsButton buttonAccount;
    @BindView(R.id.buttonReferral)
    SettingsButton buttonReferral;
    @BindView(R.id.buttonPaymentMethod)
    SettingsButton buttonPaymentMethod;
    @BindView(R.id.buttonLanguage)
    SettingsButton buttonLanguage;
    @BindView(R.id.buttonHelp)
    SettingsButton buttonHelp;
    @BindView(R.id.buttonContactUs)
    SettingsButton buttonContactUs;
    @BindView(R.id.buttonDelete)
    SettingsButton buttonDelete;
    @BindView(R.id.buttonSocials)
    SettingsButton buttonSocials;
    @BindView(R.id.buttonPrivacy)
    SettingsButton buttonPrivacy;
    @BindView(R.id.buttonTransferBalance)
    SettingsButton buttonTransferBalance;
    @BindView(R.id.buttonTickets)
    SettingsButton buttonTickets;
    @BindView(R.id.buttonLogout)
    SettingsButton buttonLogout;
    @BindView(R.id.buttonVoice)
    SettingsButton buttonVoiceSettings;

    /**
     * Created in onCreateView and read by onResume and checkShowVoiceButton; the other methods go
     * through getPref() instead.
     */
    private PreferencesUtil pref;
    /**
     * Pending eligibility request; it is non-null only between enqueue and its callback or
     * cancellation, which lets cancelTransferEligibilityCall stop it.
     */
    private Call<TransferEligibilityResponse> transferEligibilityCall;
    /**
     * Last successful response, reused on resume while shouldRefreshTransferEligibility is false;
     * cleared when an error is shown.
     */
    private TransferEligibilityResponse transferEligibilityCache;
    /**
     * Gate read by onClickTransferBalance and written only by updateTransferButtonState.
     */
    private boolean isTransferEligible;
    /**
     * Starts true, so the first resume always fetches; onPause, balance updates and errors set it
     * true again, and applying a response sets it false.
     */
    private boolean shouldRefreshTransferEligibility = true;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstance) {
        View view = inflater.inflate(R.layout.fragment_settings, container, false);
        // Must run before any bound field is touched; it fills every @BindView field and wires the
        // @OnClick handlers.
        ButterKnife.bind(this, view);

        pref = new PreferencesUtil(getContext());
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstance) {
        super.onActivityCreated(savedInstance);
        refreshButtonTexts();
        getCurrentLanguage();
        trackScreen("SettingsFragment");
    }

    @Override
    public void onResume() {
        super.onResume();

        // refreshButtonTexts disables the transfer row on every call, so
        // refreshTransferEligibilityIfNeeded must run after it to re-enable the row from fresh or
        // cached data.
        refreshButtonTexts();
        getCurrentLanguage();
        getCurrentPaymentMethod();
        refreshTransferEligibilityIfNeeded();

        if (!pref.isNumberBlocked()){
            checkShowVoiceButton();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // EventBus rejects a second registration of the same subscriber, so the guard keeps a
        // repeated onStart from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStop() {
        // Unregistering here means onBalanceUpdated receives events only between onStart and
        // onStop.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onStop();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Forces a fresh eligibility fetch on the next resume, so the cache is not reused after
        // the screen has been left.
        shouldRefreshTransferEligibility = true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels a pending request so its callback does not run after the view is gone; onFailure
        // then sees isCanceled and returns quietly.
        cancelTransferEligibilityCall();
    }

    /**
     * Sets the text of every row; it runs on first creation and on every resume. The transfer row
     * is always left disabled here, and only updateTransferButtonState enables it.
     */
    private void refreshButtonTexts(){
        buttonAccount.setTitle(getString(R.string.AccountInfo_button_main));
        buttonAccount.setDescription(getString(R.string.settings_account_description));

        buttonVoiceSettings.setTitle(getString(R.string.call_testing));
        buttonVoiceSettings.setDescription(getString(R.string.settings_call_description));

        buttonReferral.setTitle(getString(R.string.settings_referral));
        buttonReferral.setDescription(getString(R.string.settings_referral_description));

        buttonPaymentMethod.setTitle(getString(R.string.settings_payment_title));
        buttonPaymentMethod.setDescription(getString(R.string.settings_payment_description));

        buttonLanguage.setTitle(getString(R.string.settings_language));
        buttonDelete.setTitle(getString(R.string.settings_delete_account_title));
        buttonDelete.setDescription(getString(R.string.settings_delete_account_description));

        buttonTransferBalance.setTitle(getString(R.string.transfer_balance_title));
        buttonTransferBalance.setDescription(getString(R.string.transfer_balance_description));
        setSettingsButtonEnabled(buttonTransferBalance, false);

        buttonLogout.setTitle(getString(R.string.Logout_button_main));
        buttonLogout.setDescription(getString(R.string.settings_logout_description));

        buttonHelp.setTitle(getString(R.string.Faqinstrut_button_main));
        buttonHelp.setDescription(getString(R.string.settings_help_description));

        buttonContactUs.setTitle(getString(R.string.settings_contact_us_title));
        buttonContactUs.setDescription(getString(R.string.settings_contact_us_subtitle));

        buttonTickets.setTitle(getString(R.string.tickets_title));

        buttonSocials.setTitle(getString(R.string.socials_title));
        buttonSocials.setDescription(getString(R.string.settings_socials_description));

        buttonPrivacy.setTitle(getString(R.string.privacy_policy));
    }

    /**
     * Hides the voice row for a blocked number and shows it when voice testing is on for the user;
     * otherwise its visibility is left as the layout or an earlier call set it.
     */
    private void checkShowVoiceButton() {
        if (pref.isNumberBlocked()){
            buttonVoiceSettings.setVisibility(View.GONE);
        } else if (pref.isVoiceTestingEnabledForUser()){
            buttonVoiceSettings.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.buttonLogout)
    void onClickLogout() {
        // Logout needs a connection; when offline, only an error is shown.
        if (Utils.isConnected(getContext())) {
            Toast.makeText(getContext(), R.string.logging_out, Toast.LENGTH_LONG).show();
            ((BaseActivity) getActivity()).logout();
        } else {
            showError(R.string.main_status_no_internet);
        }
    }

    @OnClick(R.id.buttonReferral)
    void onClickReferral() {
        startActivity(ReferInfoActivity.getIntent(getContext()));
    }

    @OnClick(R.id.buttonAccount)
    void onClickAccount() {
        startActivity(AccountActivity.getIntent(getContext()));
    }

    @OnClick(R.id.buttonHelp)
    void onClickHelp() {
        startActivity(FaqActivity.getIntent(getContext()));
    }

    @OnClick(R.id.buttonVoice)
    void onClickVoiceSettings() {
        startActivity(VoiceCallSettingsActivity.getIntent(getContext()));
    }

    @OnClick(R.id.buttonLanguage)
    void onClickLanguage() {
        // The country picker is reused for languages: it shows the supported Language list and
        // calls back with the chosen item, which is applied before the picker is dismissed.
        CountryPicker picker = CountryPicker.newInstance(getString(R.string.settings_language));
        List<Language> supportedLanguages = getSupportedLanguages();
        picker.setCountriesList(supportedLanguages);
        picker.setListener(new CountryPicker.CountryPickerListener<Language>() {
            @Override
            public void onSelectCountry(Language language) {
                setSelectedLanguage(language);
                picker.dismiss();
            }
        });
        picker.show(getChildFragmentManager(), "language_picker");
    }

    @OnClick(R.id.buttonPaymentMethod)
    void onClickPaymentMethod() {
        startActivity(PaymentMethodActivity.getIntent(getContext(), true));
    }

    @OnClick(R.id.buttonSocials)
    void onClickSocials() {
        startActivity(SocialsActivity.getIntent(getContext()));
    }

    @OnClick(R.id.cardTelegramPromo)
    void onClickTelegramPromo(){
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(TELEGRAM_LINK));
        getContext().startActivity(intent);
    }

    @OnClick(R.id.buttonPrivacy)
    void onClickPrivacy(){
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(PRIVACY_LINK));
        getContext().startActivity(intent);
    }

    @OnClick(R.id.buttonDelete)
    void onClickDeleteAccount() {
        // Deletion runs only from the confirm button; the cancel button has no listener and just
        // closes the dialog.
        DialogUtil.yesNoExtended(getContext(),
                null,
                getString(R.string.settings_delete_account_confirm_title),
                getString(R.string.confirm),
                (dialog, which) -> deleteAccount(),
                getString(android.R.string.cancel),
                null)
                .show();
    }

    @OnClick(R.id.buttonTransferBalance)
    void onClickTransferBalance() {
        // Taps are ignored until eligibility reports the transfer as allowed; in that state the
        // row is also hidden and disabled.
        if (!isTransferEligible) {
            return;
        }

        TransferBalanceDialogFragment.newInstance()
                .show(getChildFragmentManager(), "TransferBalanceDialog");
    }

    @OnClick(R.id.buttonTickets)
    void onClickTickets() {
        getContext().startActivity(TicketsActivity.getIntent(getContext()));
    }

    @OnClick(R.id.buttonContactUs)
    void onClickContactUs() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(CONTACT_US_LINK));
        getContext().startActivity(intent);
    }

    /**
     * Pairs each name in supported_languages with the code at the same index in
     * supported_languages_code. Names past the end of the code array keep the plain name as their
     * title, while a name with code "fr" gets a title that adds the native name "français" through
     * language_with_translation.
     */
    private List<Language> getSupportedLanguages() {
        String[] languageList = getResources().getStringArray(R.array.supported_languages);
        String[] languageCodes = getResources().getStringArray(R.array.supported_languages_code);
        List<Language> supportedLanguages = new ArrayList<>(languageList.length);
        for (int i = 0; i < languageList.length; i++) {
            String languageName = languageList[i];
            String displayTitle = i < languageCodes.length
                    ? buildLanguageDisplayTitle(languageName, languageCodes[i])
                    : languageName;
            // The value keeps the bare name, which getLanguageIndex compares, while the title is
            // used only for display.
            supportedLanguages.add(new Language(languageName, displayTitle));
        }
        return supportedLanguages;
    }

    /**
     * Shows the saved language in the language row. The isAdded check protects getResources and
     * requireContext, which need an attached fragment.
     */
    private void getCurrentLanguage() {
        if (!isAdded()) {
            return;
        }

        String[] languageList = getResources().getStringArray(R.array.supported_languages);
        String[] languageCodes = getResources().getStringArray(R.array.supported_languages_code);
        // The stored value is an index into supported_languages; resolveLanguageName also handles
        // indexes out of range.
        int currentLanguageIndex = getPref().getCurrentLanguage();
        String currentLanguage = resolveLanguageName(currentLanguageIndex, languageList, languageCodes);

        // When neither the index nor the code matches, falls back to the first configured locale,
        // named in its own language.
        if (currentLanguage.isEmpty()) {
            Locale currentLocale = getCurrentLocale(requireContext());
            currentLanguage = currentLocale.getDisplayLanguage(currentLocale);
            if (currentLanguage == null) {
                currentLanguage = "";
            }
        }

        buttonLanguage.setDescription(capitalize(currentLanguage));
    }

    private String resolveLanguageName(int currentLanguageIndex,
                                      String[] languageList,
                                      String[] languageCodes) {
        // An in-range index is read directly; otherwise LanguageUtils turns the index into a code,
        // and that code is looked up in the code array.
        if (currentLanguageIndex >= 0 && currentLanguageIndex < languageList.length) {
            return languageList[currentLanguageIndex];
        }

        String currentLanguageCode = LanguageUtils.getCurrentLangCode(requireContext(), currentLanguageIndex);
        return findLanguageNameByCode(currentLanguageCode, languageList, languageCodes);
    }

    private String findLanguageNameByCode(String languageCode,
                                         String[] languageList,
                                         String[] languageCodes) {
        if (languageCode != null && !languageCode.isEmpty()) {
            // Only indexes present in both arrays are compared, so arrays of unequal length cannot
            // overrun. The match ignores case, and a missing or empty code or no match gives an
            // empty string.
            int count = Math.min(languageList.length, languageCodes.length);
            for (int i = 0; i < count; i++) {
                if (languageCode.equalsIgnoreCase(languageCodes[i])) {
                    return languageList[i];
                }
            }
        }
        return "";
    }

    private void getCurrentPaymentMethod() {
        String paymentMethodName = getPref().getPaymentMethodName();
        // An empty name keeps the default description set by refreshButtonTexts.
        if (!paymentMethodName.isEmpty()) {
            buttonPaymentMethod.setDescription(paymentMethodName);
        }
    }

    private Locale getCurrentLocale(Context context) {
        // Takes the first, highest-priority locale from the configuration's locale list.
        return context.getResources().getConfiguration().getLocales().get(0);
    }

    /**
     * Maps the picked language back to its index and skips unknown or unchanged choices. It then
     * stores the index, flags the change, sets the locale by code and restarts settings so every
     * text reloads.
     */
    private void setSelectedLanguage(Language selectedLanguage) {
        int selectedIndex = getLanguageIndex(selectedLanguage);
        if (selectedIndex == -1) {
            return;
        }

        if (getPref().getCurrentLanguage() == selectedIndex) {
            return;
        }

        getPref().setCurrentLanguage(selectedIndex);
        getPref().setLanguageChanged(true);

        String langCode = LanguageUtils.getCurrentLangCode(requireContext(), selectedIndex);
        LanguageUtils.setLang(requireContext(), langCode);
        // The restart comes last, after both the preference and the locale are stored.
        restart();
    }

    /**
     * The cast ties this fragment to MainActivity as its host.
     */
    private void restart() {
        ((MainActivity) requireActivity()).restartSettings();
    }

    /**
     * Rebuilds the list and matches by value, so the returned index lines up with the resource
     * arrays and with what getCurrentLanguage reads back; returns -1 when nothing matches.
     */
    private int getLanguageIndex(Language selectedLanguage) {
        List<Language> supportedLanguages = getSupportedLanguages();
        for (int i = 0; i < supportedLanguages.size(); i++) {
            if (supportedLanguages.get(i).getValue().equals(selectedLanguage.getValue())) {
                return i;
            }
        }
        return -1;
    }

    private String buildLanguageDisplayTitle(String languageName, String languageCode) {
        String languageNameInTargetLanguage = getNativeLanguageName(languageCode);
        // The native name is dropped when the code yields none or it equals the listed name
        // ignoring case, so "English" with code "en" stays just "English".
        if (languageNameInTargetLanguage.isEmpty()
                || languageNameInTargetLanguage.equalsIgnoreCase(languageName)) {
            return languageName;
        }
        return getString(R.string.language_with_translation, languageName, languageNameInTargetLanguage);
    }

    private String getNativeLanguageName(String languageCode) {
        if (languageCode == null || languageCode.isEmpty()) {
            return "";
        }

        // A locale named in its own language gives the native name; for example, code "de" yields
        // "Deutsch".
        Locale locale = new Locale(languageCode);
        String displayLanguage = locale.getDisplayLanguage(locale);
        return displayLanguage != null ? displayLanguage : "";
    }

    private String capitalize(String text) {
        if (text == null || text.isEmpty()) {
            return "";
        }
        // Upper-cases only the first character, so "français" becomes "Français";
        // getDisplayLanguage can return lowercase names.
        return text.substring(0, 1).toUpperCase() + text.substring(1);
    }

    private void refreshTransferEligibilityIfNeeded() {
        // Fetches when the data is marked stale or nothing is cached; otherwise re-applies the
        // cache, which is needed because refreshButtonTexts disabled the row.
        if (shouldRefreshTransferEligibility || transferEligibilityCache == null) {
            fetchTransferEligibility();
        } else {
            applyTransferEligibility(transferEligibilityCache);
        }
    }

    private void fetchTransferEligibility() {
        // No request is made while the fragment is detached.
        if (!isAdded()) {
            return;
        }

        // Only one request is kept: any pending call is cancelled before a new one replaces the
        // field.
        cancelTransferEligibilityCall();
        // The row stays hidden and disabled until a result arrives.
        setTransferRowLoading();

        transferEligibilityCall = getRepo().getTransferBalanceEligibility();
        transferEligibilityCall.enqueue(new Callback<TransferEligibilityResponse>() {
            @Override
            public void onResponse(Call<TransferEligibilityResponse> call, Response<TransferEligibilityResponse> response) {
                // Cleared first so a later cancel does not target a finished call.
                transferEligibilityCall = null;
                if (!isAdded()) {
                    return;
                }

                TransferEligibilityResponse body = response.body();
                // An HTTP error or an empty body counts as an error: the cache is dropped and the
                // row stays hidden, with no toast.
                if (!response.isSuccessful() || body == null) {
                    showEligibilityError();
                    return;
                }

                applyTransferEligibility(body);
            }

            @Override
            public void onFailure(Call<TransferEligibilityResponse> call, Throwable t) {
                transferEligibilityCall = null;
                // A call cancelled by a new fetch or by view teardown ends silently; any other
                // failure hides the row and shows a toast.
                if (!isAdded() || call.isCanceled()) {
                    return;
                }

                showEligibilityError();
                Toast.makeText(getContext(), R.string.transfer_balance_eligibility_error, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Caches the response and marks it fresh; a null response, or one that is not allowed, leaves
     * the row hidden.
     */
    private void applyTransferEligibility(TransferEligibilityResponse eligibility) {
        transferEligibilityCache = eligibility;
        shouldRefreshTransferEligibility = false;
        updateTransferButtonState(eligibility != null && eligibility.isAllowed());
    }

    /**
     * The flag is updated even when the row is not bound, so the click guard always matches the
     * latest result; view changes are skipped in that case.
     */
    private void updateTransferButtonState(boolean isEligible) {
        isTransferEligible = isEligible;
        if (buttonTransferBalance == null) {
            return;
        }

        // An eligible result shows and enables the row and restores its description; otherwise the
        // row is hidden and disabled.
        if (isEligible) {
            buttonTransferBalance.setVisibility(View.VISIBLE);
            buttonTransferBalance.setDescription(getString(R.string.transfer_balance_description));
            setSettingsButtonEnabled(buttonTransferBalance, true);
        } else {
            buttonTransferBalance.setVisibility(View.GONE);
            setSettingsButtonEnabled(buttonTransferBalance, false);
        }
    }

    private void setTransferRowLoading() {
        if (buttonTransferBalance == null) {
            return;
        }

        buttonTransferBalance.setVisibility(View.GONE);
        setSettingsButtonEnabled(buttonTransferBalance, false);
    }

    private void setSettingsButtonEnabled(SettingsButton settingsButton, boolean enabled) {
        settingsButton.setEnabled(enabled);
        // Disabled rows are dimmed to 40% opacity.
        settingsButton.setAlpha(enabled ? 1f : 0.4f);
    }

    private void cancelTransferEligibilityCall() {
        if (transferEligibilityCall != null) {
            transferEligibilityCall.cancel();
            transferEligibilityCall = null;
        }
    }

    private void showEligibilityError() {
        // Marks the data stale and drops the cache so the next resume retries the fetch.
        shouldRefreshTransferEligibility = true;
        transferEligibilityCache = null;
        updateTransferButtonState(false);
    }

    /**
     * Delivered on the main thread, which the row update needs, and only while the fragment is
     * registered between onStart and onStop.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBalanceUpdated(BalanceUpdatedEvent event) {
        shouldRefreshTransferEligibility = true;
        // When the fragment is not resumed, only the stale flag is set, and onResume fetches
        // later.
        if (isResumed()) {
            fetchTransferEligibility();
        }
    }

    private void deleteAccount() {
        // On success the session is cleared with logoutLocally rather than logout; a non-success
        // response or a failure shows a connectivity toast and leaves the user signed in.
        getRepo().deleteAccount().enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                // Skips UI work if the fragment left its activity before the response arrived.
                if (!isAdded()) {
                    return;
                }
                if (!response.isSuccessful()) {
                    Toast.makeText(getContext(), R.string.connectivity_problem, Toast.LENGTH_SHORT).show();
                    return;
                }
                ((BaseActivity) getActivity()).logoutLocally();
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                if (isAdded()) {
                    Toast.makeText(getContext(), R.string.connectivity_problem, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
