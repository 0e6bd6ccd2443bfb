/*
 * Shows whether the device has an internet connection by switching between an online indicator and
 * an alert. It also places the warning screen of the first failing startup check in the intro
 * area. Connectivity is watched only between onStart and onStop through a network callback, and
 * the current state is also read once on each start.
 */
package com.britevio.design.ui.main.widgets;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkRequest;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.britevio.design.R;
import com.britevio.design.data.local.PreferencesUtil;
import com.britevio.design.ui.BaseFragment;
import com.britevio.design.ui.main.warnings.ErrorCheckerManager;
import com.britevio.design.util.Utils;

import timber.log.Timber;

public class StatusFragment extends BaseFragment {

    @BindView(R.id.textStatus)
    TextView textStatus;

    @BindView(R.id.pulseRing)
    View pulseRing;

    @BindView(R.id.onlineIndicator)
    View onlineIndicator;

    @BindView(R.id.alertIndicator)
    ImageView alertIndicator;

    @BindView(R.id.textDescription)
    TextView textDescription;

    /**
     * Obtained in onCreate; a null value turns off connection watching.
     */
    private ConnectivityManager connectivityManager;
    /**
     * Set only when registration happens, so unregister can tell whether there is anything to
     * remove.
     */
    private ConnectivityManager.NetworkCallback networkCallback;

    /**
     * Created in onCreateView and passed to every startup check.
     */
    private PreferencesUtil pref;

    public static StatusFragment newInstance() {
        final StatusFragment fragment = new StatusFragment();
        return fragment;
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        connectivityManager = (ConnectivityManager) requireContext().getSystemService(Context.CONNECTIVITY_SERVICE);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View v = inflater.inflate(R.layout.fragment_status, container, false);

        ButterKnife.bind(this, v);
        pref = new PreferencesUtil(requireContext());

        Animation animation = AnimationUtils.loadAnimation(requireContext(), R.anim.pulse);
        // Posting defers the animation until the view is attached.
        pulseRing.post(() -> pulseRing.startAnimation(animation));

        return v;
    }

    @Override
    public void onStart() {
        super.onStart();


        registerNetworkCallback();
        // Reads the state directly so the status is set even when no callback fires, for example
        // when there is no network at all.
        isDeviceConnected(Utils.isConnected(getContext()));

        // Runs on every start, so returning from a settings screen evaluates the checks again.
        checkErrorsWithSimAndPermissions();
    }

    @Override
    public void onStop() {
        super.onStop();

        // Stops the updates while the fragment is not visible; onStart registers a new callback.
        unregisterNetworkCallback();
    }

    private void isDeviceConnected(Boolean value) {
        // Network callbacks can arrive after the fragment is detached and off the main thread. A
        // detached fragment skips the update, and the view work is posted to the UI thread.
        if (!isAdded())
            return;

        requireActivity().runOnUiThread(() -> {
            if (value) {
                showOkStatus();
            } else {
                showWarningNoInternet();
            }
        });
    }

    private void showOkStatus() {
        textStatus.setText(R.string.main_status_receiving);
        textDescription.setText(R.string.main_description_ok);
        onlineIndicator.setVisibility(View.VISIBLE);
        alertIndicator.setVisibility(View.GONE);
    }

    private void showWarningNoInternet() {
        textStatus.setText(R.string.main_status_no_internet);
        textDescription.setText(R.string.main_description_no_internet);
        onlineIndicator.setVisibility(View.GONE);
        alertIndicator.setVisibility(View.VISIBLE);
    }

    private void registerNetworkCallback() {
        if (connectivityManager == null) {
            Timber.d("Cannot read connection/internet status. ConnectivityManager is null");
            return;
        }

        final NetworkRequest networkRequest = new NetworkRequest.Builder().build();
        networkCallback = new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(@NonNull Network network) {
                isDeviceConnected(true);
            }

            @Override
            public void onLost(@NonNull Network network) {
                // Another network may still be connected, so the current state is read again.
                final Context context = getContext();
                // A null context, seen after detaching, counts as disconnected.
                isDeviceConnected(context != null && Utils.isConnected(context));
            }
        };

        connectivityManager.registerNetworkCallback(networkRequest, networkCallback);
    }

    private void unregisterNetworkCallback() {
        // networkCallback is null when registration was skipped because no ConnectivityManager was
        // available.
        if (connectivityManager != null && networkCallback != null) {
            try {
                connectivityManager.unregisterNetworkCallback(networkCallback);
            } catch (IllegalArgumentException ex) {
                Timber.d("Connectivity manager already deregistered : " + ex.getMessage());
            }
        }
    }

    private void checkErrorsWithSimAndPermissions() {
        // A new manager on each start runs every check from the first, and only the first failing
        // one gets a screen.
        ErrorCheckerManager manager = new ErrorCheckerManager(getContext(), pref);
        if (manager.checkErrors()) {
            // Not null here, because checkErrors has just returned true and set the failing
            // checker.
            Fragment f = manager.getLastValidErrorChecker().createFragment();

            // replace puts this warning in place of whatever the intro area held before.
            getChildFragmentManager()
                    .beginTransaction()
                    .replace(R.id.introLayout, f)
                    .commit();

        }
    }
}
