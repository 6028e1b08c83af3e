/*
 * Always marks a job as needing storage that is not low.
 */
package compat.platform;

import android.app.job.JobInfo;

public final class JobStorageRequiredHelper {
    public static void requireStorageNotLow(JobInfo.Builder builder) {
        builder.setRequiresStorageNotLow(true);
    }
}
