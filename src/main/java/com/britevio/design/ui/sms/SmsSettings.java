/*
 * Settings screen for SMS options that hosts a preference fragment in the activity's content area.
 * Before showing it, the activity asks for phone-state permission. On devices with more than one
 * SIM and no saved names, it stores each subscription's display name as the default SIM name. When
 * the permission is granted later, it repeats that step and replaces the fragment so the new names
 * are loaded. The fragment picks a multi-SIM or single-SIM preference layout and keeps the SIM
 * summaries current while it is visible.
 */
package com.britevio.design.ui.sms;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.telephony.SubscriptionInfo;

import com.britevio.design.App;
import com.britevio.design.R;
import com.britevio.design.data.local.PreferencesUtil;
import com.britevio.design.ui.BaseActivity;
import com.britevio.design.util.SimUtils;
import com.britevio.design.util.Utils;

import java.util.List;

public class SmsSettings extends BaseActivity
{
    private static final int RC_PERMISSIONS_READ_PHONE = 120;

    public static Intent getIntent(Context context)
    {
        Intent intent = new Intent(context, SmsSettings.class);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        initDefaultSimNames();
        // The fragment is shown even when permission was just requested; SIM names are filled only
        // after the grant callback.
        getFragmentManager().beginTransaction().replace(android.R.id.content, new SettingsFragment()).commit();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Reacts only to this screen's request code and a grant of the first requested permission;
        // a denial leaves the screen unchanged.
        if(requestCode == RC_PERMISSIONS_READ_PHONE
                && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            initDefaultSimNames();
            getFragmentManager().beginTransaction().replace(android.R.id.content, new SettingsFragment()).commit();
        }
    }

    private void initDefaultSimNames()
    {
        //check permission and set the defaults
        if(!havePermission(Manifest.permission.READ_PHONE_STATE)) {
            requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE}, RC_PERMISSIONS_READ_PHONE);
            return;
        }

        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);
        String sim1Name = pref.getString(getString(R.string.pref_sim_1_name), null);
        String sim2Name = pref.getString(getString(R.string.pref_sim_2_name), null);

        // Defaults are written only when neither saved name exists, only on newer platforms and
        // only when more than one card is reported.
        if(sim1Name == null && sim2Name == null && Utils.isLollipopOrHigher()) {
            if(SimUtils.getSimCount(this) > 1) {
                List<SubscriptionInfo> infoList = SimUtils.getSimCards(this);
                if(infoList != null && infoList.size() != 0) {
                    for(int i =0; i < infoList.size(); i++) {
                        // Keys are numbered from 1, so the first subscription is written under
                        // sim_1_name and the second under sim_2_name.
                        String prefKey = "sim_" + (i+1) + "_name";
                        String name = infoList.get(i).getDisplayName().toString();
                        pref.edit().putString(prefKey, name).apply();
                    }
                }
            }
        }
    }

    public static class SettingsFragment extends PreferenceFragment implements SharedPreferences.OnSharedPreferenceChangeListener
    {
        private PreferencesUtil pref;

        @Override
        public void onCreate(Bundle savedInstanceState)
        {
            super.onCreate(savedInstanceState);
            // The multi-SIM layout requires platform support and more than one card; every other
            // device gets the single-SIM layout.
            if(Utils.isLollipopOrHigher() && SimUtils.getSimCount(getActivity()) > 1) {
                addPreferencesFromResource(R.xml.sms_preferences);
            } else {
                addPreferencesFromResource(R.xml.sms_preferences_1sim);
            }

            pref = App.getInstance().getPref();

            updateSummaries();

            Preference settingSaveMessages = findPreference(getString(R.string.pref_save_sent_messages));
            // The save-sent-messages entry is removed from whichever layout was loaded.
            getPreferenceScreen().removePreference(settingSaveMessages);
        }

        @Override
        public void onResume()
        {
            super.onResume();
            // Registering in onResume and unregistering in onPause limits summary updates to the
            // time the screen is visible.
            getPreferenceManager().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
        }

        @Override
        public void onPause()
        {
            super.onPause();
            getPreferenceManager().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
        }

        @Override
        public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key)
        {
            // Any key change refreshes all three summaries, not only the one for the changed key.
            updateSummaries();
        }

        private void updateSummaries()
        {
            // Uses the same condition that chose the multi-SIM layout, so single-SIM screens skip
            // these lookups.
            if(Utils.isLollipopOrHigher() && SimUtils.getSimCount(getActivity()) > 1) {
                Preference defaultSim = findPreference(getString(R.string.pref_default_send_sim));
                defaultSim.setSummary(getDefaultSimSummary(pref.getSimDefault()));

                Preference sim1Name = findPreference(getString(R.string.pref_sim_1_name));
                sim1Name.setSummary(pref.getSimName(0));

                Preference sim2Name = findPreference(getString(R.string.pref_sim_2_name));
                sim2Name.setSummary(pref.getSimName(1));
            }
        }

        /**
         * Maps the stored default: 0 to the SIM 1 text, 1 to SIM 2, and 2 to ask always; any other
         * value gives an empty summary.
         */
        private String getDefaultSimSummary(int value) {
            switch (value) {
                case 0:
                    return getString(R.string.stat_details_sim1);

                case 1:
                    return getString(R.string.stat_details_sim2);

                case 2:
                    return getString(R.string.sms_settings_ask_always);

                default:
                    return "";
            }
        }
    }
}
