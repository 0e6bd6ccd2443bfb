package com.britevio.design.util;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.ActivityResultRegistry;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleOwner;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Consumer;

public class PermissionUtils {

    private static final AtomicInteger nextKey = new AtomicInteger();

    private PermissionUtils() {
    }

    public static boolean hasPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * A launcher asking for several permissions at once. When every asked permission is granted
     * onAllGranted runs; otherwise onDenied gets the permissions that were refused (none when
     * the request was dismissed). Must be created before the owner is started, as in
     * onCreate.
     */
    public static ActivityResultLauncher<String[]> createPermissionLauncher(
            LifecycleOwner owner,
            ActivityResultRegistry registry,
            Runnable onAllGranted,
            Consumer<Map<String, Boolean>> onDenied) {
        return registry.register("permissions_" + nextKey.getAndIncrement(), owner,
                new ActivityResultContracts.RequestMultiplePermissions(),
                result -> {
                    Map<String, Boolean> denied = new HashMap<>();
                    for (Map.Entry<String, Boolean> entry : result.entrySet()) {
                        if (!Boolean.TRUE.equals(entry.getValue())) {
                            denied.put(entry.getKey(), entry.getValue());
                        }
                    }
                    if (!result.isEmpty() && denied.isEmpty()) {
                        onAllGranted.run();
                    } else {
                        onDenied.accept(denied);
                    }
                });
    }
}
