// Stand-in for com.google.android.gms.gcm.GcmNetworkManager (play-services-gcm, not served by
// Maven). Without Play services nothing runs the tasks: it keeps the scheduled ones, one per
// service and tag, until they are cancelled.
package com.google.android.gms.gcm;

import android.content.Context;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class GcmNetworkManager {

    private static GcmNetworkManager instance;

    private final List<Task> scheduled = new ArrayList<>();

    private GcmNetworkManager() {
    }

    public static synchronized GcmNetworkManager getInstance(Context context) {
        if (instance == null) {
            instance = new GcmNetworkManager();
        }
        return instance;
    }

    /**
     * A task with the tag of one already scheduled for the same service replaces it.
     */
    public synchronized void schedule(Task task) {
        removeIf(task.getServiceName(), task.getTag());
        scheduled.add(task);
    }

    public synchronized void cancelAllTasks(Class<? extends GcmTaskService> service) {
        removeIf(service.getName(), null);
    }

    private void removeIf(String serviceName, String tag) {
        Iterator<Task> it = scheduled.iterator();
        while (it.hasNext()) {
            Task task = it.next();
            if (serviceName != null && serviceName.equals(task.getServiceName())
                    && (tag == null || tag.equals(task.getTag()))) {
                it.remove();
            }
        }
    }
}
