package com.britevio.design.ui;

import android.widget.Toast;

import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;

import com.britevio.design.App;
import com.britevio.design.data.local.PreferencesUtil;
import com.britevio.design.data.remote.ApiRepository;

import retrofit2.Response;

import timber.log.Timber;

/**
 * What every fragment shares with its screen. Reaches the app through App, so a callback that
 * arrives after the fragment left its activity still works.
 */
public class BaseFragment extends Fragment {

    public App getApp() {
        return App.getInstance();
    }

    public PreferencesUtil getPref() {
        return getApp().getPref();
    }

    public ApiRepository getRepo() {
        return getApp().getRepository();
    }

    public void showError(@StringRes int message) {
        Toast.makeText(getApp(), message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Handled by the hosting screen; dropped once the fragment has left it.
     */
    public void handleError(Response<?> response) {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).handleError(response);
        }
    }

    public void trackScreen(String screenName) {
        Timber.d("Screen: %s", screenName);
    }
}
