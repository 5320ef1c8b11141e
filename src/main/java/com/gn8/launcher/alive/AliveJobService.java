package com.gn8.launcher.alive;

import android.app.job.JobParameters;
import android.app.job.JobService;

/**
 * The launcher's keep-alive job: the system starting it brings the launcher's process back; the
 * job has nothing more to do, so it ends at once.
 */
public class AliveJobService extends JobService {
    @Override
    public boolean onStartJob(JobParameters params) {
        // Returning false means no work goes on after this call, so the job counts as finished at
        // once.
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        // Returning false asks the system not to reschedule a job it stopped.
        return false;
    }
}
