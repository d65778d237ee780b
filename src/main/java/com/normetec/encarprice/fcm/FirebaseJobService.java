/*
 * Job service whose start and stop callbacks both return false, so any dispatched job counts as
 * finished at once and is never rescheduled after a stop.
 */
package com.normetec.encarprice.fcm;

import com.firebase.jobdispatcher.JobParameters;
import com.firebase.jobdispatcher.JobService;

public class FirebaseJobService extends JobService {
    private static final String logTag = FirebaseJobService.class.getSimpleName();

    @Override
    public boolean onStartJob(JobParameters job) {
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters job) {
        return false;
    }
}
