/*
 * Sets whether a job may run only when the battery is not low.
 */
package compat.platform;

import android.app.job.JobInfo;

public final class JobBatteryHelper {
    public static void setBatteryNotLowRequired(JobInfo.Builder builder, boolean required) {
        builder.setRequiresBatteryNotLow(required);
    }
}
