/*
 * Registers JobHbService as an hourly periodic job that needs any network connection, but skips
 * registration while a job with JOB_ID_HEARTBEAT is already pending.
 */
package com.pelsatia.enka.common

import android.app.AlarmManager
import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.ComponentName
import android.content.Context
import com.pelsatia.enka.service.JobHbService

/**
 * 하트비트 작업(JobHbService) 예약
 */
object ComJob {
    const val JOB_ID_HEARTBEAT = 1001

    fun checkJobSchedule(context: Context) {
        val scheduler = context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
        // Scheduling the same id again would replace the pending job and restart its period.
        if (scheduler.getPendingJob(JOB_ID_HEARTBEAT) != null) return

        val job = JobInfo.Builder(JOB_ID_HEARTBEAT, ComponentName(context, JobHbService::class.java))
            .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
            .setPeriodic(AlarmManager.INTERVAL_HOUR)
            .build()
        scheduler.schedule(job)
    }
}
