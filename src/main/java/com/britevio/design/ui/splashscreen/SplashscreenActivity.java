/*
 * Routes app start to the intro, email verification, login or main screen, in that priority order,
 * based on preferences read through getPref(). onCreate runs checkIntro and then
 * checkVerification. Each returns true once it has started a screen, so the later checks are
 * skipped. Otherwise checkLoggedIn chooses between login and main.
 */
package com.britevio.design.ui.splashscreen;

import android.content.Intent;
import android.os.Bundle;

import com.britevio.design.R;
import com.britevio.design.ui.BaseActivity;
import com.britevio.design.ui.LoginActivity;
import com.britevio.design.ui.intro.IntroActivity;
import com.britevio.design.ui.main.MainActivity;
import com.britevio.design.ui.registration.EmailInputActivity;
import com.britevio.design.ui.registration.EmailPreVerificationActivity;

import timber.log.Timber;

/**
 * Picks one next screen and finishes itself in every branch.
 */
public class SplashscreenActivity extends BaseActivity {

	private static final String ACTIVITY_ID = "splashscreen";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Timber.d("Splashscreen activity onCreate");
		setContentView(R.layout.activity_splashscreen);

		// The early returns prevent a second startActivity call, which would launch two screens.
		if (checkIntro()) return;
		if (checkVerification()) return;

		checkLoggedIn();
		// Reached only after checkLoggedIn, so screen tracking happens only on the login or main
		// path.
		trackScreen("SplashscreenActivity");
	}

	private void checkLoggedIn() {
		Boolean isLoggedOut = getPref().isLoggedOut();
		if (isLoggedOut) {
			goToLogin();
		} else {
			goToMain();
		}
	}

	private boolean checkIntro() {
		if (!getPref().isIntroShowed()) {
			Intent intent = IntroActivity.getIntent(this);
			startActivity(intent);
			finish();
			return true;
		}
		return false;
	}

	private void goToMain() {
		String userPhone = getPref().getPhone();
		// "nonNum" stands for no stored phone. In that case the user is sent to login instead.
		if (!userPhone.equals("nonNum")) {
			Intent i = MainActivity.getIntent(this, userPhone, ACTIVITY_ID);
			startActivity(i);
			finish();
		} else {
			goToLogin();
		}
	}

	private void goToLogin() {
		Intent intent = LoginActivity.getIntent(this);
		startActivity(intent);
		finish();
	}

	private boolean checkVerification() {
		String emailVerificationState = getPref().getEmailVerificationState();
		if (emailVerificationState.equals("notComplete")) {
			// A null, empty or whitespace-only stored email counts as missing and sends the user
			// to EmailInputActivity instead of pre-verification.
			if (getPref().getUserEmail() != null &&
					!getPref().getUserEmail().trim().equals("")) {
				Intent intent = EmailPreVerificationActivity.getIntent(this);
				startActivity(intent);
			} else {
				Intent intent = EmailInputActivity.getIntent(this);
				startActivity(intent);
			}
			finish();
			return true;
		}
		return false;
	}
}
