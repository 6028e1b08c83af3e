/*
 * Scheduled job that sends a heartbeat unless one succeeded recently, and records the outcome in
 * the same AppPreference values that AppService writes. onStartJob either returns false to skip
 * the run, or starts the request and returns true. Returning true keeps the job running until the
 * response callback calls jobFinished.
 */
package com.pelsatia.enka.service

import android.app.AlarmManager
import android.app.job.JobParameters
import android.app.job.JobService
import android.util.Log
import com.pelsatia.enka.common.ComTime
import com.pelsatia.enka.model.netVo.ResCodeVo
import com.pelsatia.enka.preference.AppPreference
import com.pelsatia.enka.retrofit.RetrofitClient
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class JobHbService : JobService() {
	internal val TAG = "JobHbService"

	override fun onStartJob(params: JobParameters?): Boolean {
		val context = applicationContext
		val nCurrentTime = ComTime.getCurrentTime()
		val nLastTime = AppPreference.readLastHeartbeatCheckTime(context)
		// AlarmManager intervals are in milliseconds, so these stored times are compared as
		// milliseconds.
		val nLastSuccessTime = AppPreference.readLastHeartbeatSuccessTime(context)

		// 12 hours since the last success
		if (nLastSuccessTime > 0 && (nCurrentTime - nLastSuccessTime) < AlarmManager.INTERVAL_HALF_DAY) {
			return false
		}
		// 1 hour since the last check
		else if (nLastSuccessTime > 0 && (nCurrentTime - nLastTime) < AlarmManager.INTERVAL_HOUR) {
			// Reached only once some success is stored. Example: last success 13 hours ago and
			// last check 30 minutes ago passes the first test but skips here. With no success ever
			// recorded (0), both tests fail and the heartbeat is always sent.
			return false
		}

		RetrofitClient.sendHearBeat(this, object: Callback<ResCodeVo> {
			override fun onFailure(call: Call<ResCodeVo>, t: Throwable) {}

			override fun onResponse(call: Call<ResCodeVo>, response: Response<ResCodeVo>) {
				try {
					val resCodeVo: ResCodeVo? = response.body()
					val nTime = ComTime.getCurrentTime()

					AppPreference.writeLastHeartbeatCheckTime(applicationContext, nTime)
					if (resCodeVo?.res_code == 0) {
						AppPreference.writeLastHeartbeatCheckResult(applicationContext, true)
						// The success time stored is the job's start time, while the check time
						// written above is the response time.
						AppPreference.writeLastHeartbeatSuccessTime(applicationContext, nCurrentTime)
					}
					else {
						AppPreference.writeLastHeartbeatCheckResult(applicationContext, false)
					}
				}
				catch(_: Exception) {
					Log.e(TAG, "heartBeat Fail" )
				}
				// false: the completed job is not rescheduled for a retry.
				jobFinished(params, false)
			}
		})

		return true
	}

	override fun onStopJob(params: JobParameters?): Boolean {
		// Returning false tells the scheduler not to reschedule this run if it is stopped early.
		return false
	}
}
