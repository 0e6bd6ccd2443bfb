package com.britevio.design.ui.main.permissions;

import android.Manifest;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.britevio.design.R;
import com.britevio.design.data.local.PreferencesUtil;
import com.britevio.design.ui.BaseFragment;
import com.britevio.design.ui.main.warnings.ErrorChecker;
import com.britevio.design.util.PermissionUtils;

import java.util.Map;

import timber.log.Timber;

/**
 * Warning page shown while a permission the app needs to receive is missing; Allow asks for them.
 */
public class PermissionFragment extends BaseFragment {

    /**
     * Phone state for the service state reports, SMS reception for the MT SMS the app is paid
     * for.
     */
    static final String[] REQUIRED_PERMISSIONS = {
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.RECEIVE_SMS
    };

    private final ActivityResultLauncher<String[]> permissionLauncher =
            registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), this::onPermissionsResult);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View v = inflater.inflate(R.layout.fragment_permissions, container, false);
        ButterKnife.bind(this, v);
        return v;
    }

    @OnClick(R.id.buttonAllow)
    void onClickAllow() {
        permissionLauncher.launch(REQUIRED_PERMISSIONS);
    }

    /**
     * Once everything is granted the page removes itself; the remaining checks run again on the
     * status widget's next start.
     */
    private void onPermissionsResult(Map<String, Boolean> result) {
        if (!isAdded()) {
            return;
        }
        if (hasAllPermissions(requireContext())) {
            getParentFragmentManager().beginTransaction().remove(this).commit();
        } else {
            Timber.d("Permissions denied: %s", result);
        }
    }

    static boolean hasAllPermissions(Context context) {
        for (final String permission : REQUIRED_PERMISSIONS) {
            if (!PermissionUtils.hasPermission(context, permission)) {
                return false;
            }
        }
        return true;
    }

    public static class PermissionChecker implements ErrorChecker {

        @Override
        public boolean isValid(Context context, PreferencesUtil pref) {
            return hasAllPermissions(context);
        }

        @Override
        public Fragment createFragment() {
            return new PermissionFragment();
        }

        @Override
        public String getErrorMessage(Context context) {
            return context.getString(R.string.main_permission_required_description);
        }
    }
}
