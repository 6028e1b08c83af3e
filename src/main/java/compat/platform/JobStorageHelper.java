/*
 * Sets whether a job waits until device storage is not low.
 */
package compat.platform;

import android.app.job.JobInfo;

public final class JobStorageHelper {
    public static void setStorageNotLowRequired(JobInfo.Builder builder, boolean required) {
        builder.setRequiresStorageNotLow(required);
    }
}
