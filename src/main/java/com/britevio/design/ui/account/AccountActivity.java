/*
 * Shows the account details behind a toolbar with an up arrow, and tapping the e-mail row opens
 * ChangeEmailFragment as a dialog. The rows' texts come from preferences and the package info in
 * onResume, not onCreate. They are read again every time the screen returns to the front, so
 * changes made on other screens show on return.
 */
package com.britevio.design.ui.account;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.britevio.design.R;
import com.britevio.design.ui.BaseActivity;
import com.britevio.design.ui.settingsbutton.SettingsButton;

import timber.log.Timber;

/**
 * Account details: the e-mail (its row opens the change dialog), the login phone and the app
 * version.
 */
public class AccountActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.buttonEmail)
    SettingsButton buttonEmail;
    @BindView(R.id.buttonLogin)
    SettingsButton buttonLogin;
    @BindView(R.id.textAppVer)
    SettingsButton textAppVer;

    public static Intent getIntent(Context context) {
        return new Intent(context, AccountActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account);
        // Binding must follow setContentView so the views exist. setSupportActionBar then uses the
        // bound toolbar, so getSupportActionBar on the next line is not null.
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The tag names the dialog in the fragment manager.
        buttonEmail.setOnClickListener(v -> ChangeEmailFragment.newInstance()
                .show(getSupportFragmentManager(), "ChangeEmailFragment"));
        trackScreen("AccountActivity");
    }

    @Override
    protected void onResume() {
        super.onResume();
        buttonEmail.setDescription(getPref().getUserEmail());
        buttonLogin.setDescription(getPref().getPhone());
        textAppVer.setDescription(getAppVersion());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow closes this screen and returns to the one that opened it.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private String getAppVersion() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Timber.e(e);
            // The version row shows empty text when the package info cannot be read.
            return "";
        }
    }
}
