// Stand-in for com.google.android.gms.gcm.GcmTaskService (play-services-gcm, not served by Maven),
// the base of jobqueue's GcmJobSchedulerService. Without Play services no task is ever handed to
// it; it is a plain service with the task callback.
package com.google.android.gms.gcm;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class GcmTaskService extends Service {

    public static final int RESULT_SUCCESS = 0;
    public static final int RESULT_RESCHEDULE = 1;
    public static final int RESULT_FAILURE = 2;

    public abstract int onRunTask(TaskParams params);

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
