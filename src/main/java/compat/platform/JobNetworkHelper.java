/*
 * Restricts a job so it runs only when a network that matches the request is available.
 */
package compat.platform;

import android.app.job.JobInfo;
import android.net.NetworkRequest;

public final class JobNetworkHelper {
    public static void setRequiredNetwork(JobInfo.Builder builder, NetworkRequest networkRequest) {
        builder.setRequiredNetwork(networkRequest);
    }
}
