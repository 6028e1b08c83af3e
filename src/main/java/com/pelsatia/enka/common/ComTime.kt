package com.pelsatia.enka.common

import android.content.Context

import java.util.Calendar
import java.util.TimeZone

/**
 * Common time function
 */
object ComTime {

    /**
     * Is Expired
     *
     * @param nCurTime    Time long type for current
     * @param nLastTime   Time long type for last
     * @param nExpireTime Expire  time period(mil-second)
     * @return true if expired
     */
    fun isExpired(nCurTime: Long, nLastTime:Long, nExpireTime: Long):Boolean{
        val nElapsedTime = nCurTime - nLastTime

        // An elapsed time equal to the period counts as expired. A last time later than the
        // current time never expires.
        return (nElapsedTime >= nExpireTime)
    }

    /**
     * Is Expired
     *
     * @param context     current app context
     * @param nLastTime   Time long type for last
     * @param nExpireTime Expire  time period(mil-second)
     * @return true if expired
     */
    fun isExpired(context: Context, nLastTime:Long, nExpireTime: Long):Boolean{
        val nElapsedTime = getCurrentTime() - nLastTime

        return (nElapsedTime >= nExpireTime)
    }

    /**
     * Get local time
     *
     * @return    Local time
     */
    fun getLocalTime(): Long {

        val calendar = Calendar.getInstance(TimeZone.getDefault())
        // timeInMillis is epoch milliseconds whatever the time zone, so this matches
        // getCurrentTime.
        return calendar.timeInMillis
    }

    /**
     * Get current time from 1970
     * @return Time long type for currentTime
     * */
    fun getCurrentTime(): Long {
        return System.currentTimeMillis()
    }

}
