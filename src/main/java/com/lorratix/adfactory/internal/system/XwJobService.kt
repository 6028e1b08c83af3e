/*
 * Runs as a scheduled job that reconciles stored ad click records. onStartJob reads every click
 * from the local database on the IO dispatcher and deletes any click more than an hour old. For
 * each newer click whose package is installed, it sends an action report and deletes the record
 * only after a successful response. The coroutine then calls jobFinished on the main dispatcher,
 * which is why onStartJob returns true. writeLog and makeMyAppFolder append text to a log file in
 * a folder on external storage.
 */
package com.lorratix.adfactory.internal.system

import android.app.job.JobParameters
import android.app.job.JobService
import android.content.Context
import android.os.Environment
import android.text.format.DateUtils
import android.util.Log
import com.google.gson.JsonObject
import com.lorratix.adfactory.internal.db.XwAppDatabase
import com.lorratix.adfactory.internal.lib.XwEncrypt
import com.lorratix.adfactory.internal.lib.XwMobileAds
import com.lorratix.adfactory.net.NetRetrofit
import java.io.BufferedWriter
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStreamWriter
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class XwJobService : JobService() {
    private val XWLIB = "XwLib"
    private val LOG_FILE_NAME = "log.txt"

    /**
     * Appends rather than overwrites. If the folder can't be made, nothing is written, and an
     * IOException is printed instead of thrown.
     */
    private fun writeLog( strContents : String ) {
        val logPath = makeMyAppFolder(this)
        if ( logPath.isEmpty() )
            return
        try {
            val fileOutputStream = FileOutputStream("$logPath/$LOG_FILE_NAME", true)
            val outputStreamWriter = OutputStreamWriter(fileOutputStream)
            val bufferedWriter = BufferedWriter(outputStreamWriter)
            bufferedWriter.write(strContents)
            bufferedWriter.flush()
            bufferedWriter.close()
            fileOutputStream.close()
        } catch (ex: IOException) {
            ex.printStackTrace()
        }
    }

    /**
     * An empty string signals that mkdirs failed. An existing folder is reused as is.
     */
    private fun makeMyAppFolder( context : Context) : String {
        val destinationPath = File(Environment.getExternalStorageDirectory(), XWLIB)
        if ( !destinationPath.exists() ) {
            if ( !destinationPath.mkdirs() ) {
                return ""
            }
        }
        return destinationPath.absolutePath
    }

    private val m_scope = CoroutineScope( Dispatchers.Main )

    /**
     * Returning true tells the system the work continues after this method returns, so jobFinished
     * must be called later.
     */
    override fun onStartJob(params: JobParameters?) : Boolean {
        Log.d(TAG, "onStartJob")
        val xwDb = XwAppDatabase.getInstance(this.applicationContext)
        val daoClick = xwDb.clickDao()

        m_scope.launch {
            withContext( Dispatchers.IO ) {
                val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale("ko", "KR"))
                val listClick = daoClick.all
                // Clicks older than one hour are dropped; newer ones are reported once the package is installed.
                listClick.forEach {
                    // For example, a click created at 10:00:00 and checked at 11:00:01 gives
                    // 3,601,000 ms, which exceeds HOUR_IN_MILLIS (3,600,000), so it is deleted. At
                    // exactly one hour it is kept.
                    val date = dateFormat.parse(it.createTime)
                    if (date != null) {
                        val elapsedMillis = System.currentTimeMillis() - date.time
                        if (elapsedMillis > DateUtils.HOUR_IN_MILLIS) {
                            daoClick.delete(it)
                        } else {
                            if (XwMobileAds.checkInstallPackage(
                                    this@XwJobService,
                                    it.strPackage
                                )
                            ) {
                                // sendAct reports asynchronously. A failed call leaves the record
                                // in place, so a later run retries it until it is an hour old.
                                NetRetrofit.sendAct(this@XwJobService,
                                    XwEncrypt.decodeText(it.akey),
                                    1, it.click_seq, object : Callback<JsonObject> {
                                        override fun onResponse(
                                            call: Call<JsonObject>,
                                            response: Response<JsonObject>
                                        ) {
                                            // The deletion runs on a newly started thread rather
                                            // than on the thread that delivers the callback.
                                            if (response.isSuccessful) Thread { daoClick.delete(it) }.start()
                                        }

                                        override fun onFailure(
                                            call: Call<JsonObject>,
                                            t: Throwable
                                        ) {
                                        }
                                    })
                            }
                        }
                    }
                }
            }
            withContext( Dispatchers.Main ) {
                // Passing false asks for no reschedule. This runs once the loop ends, so sendAct
                // callbacks may still be pending.
                jobFinished(params, false)
            }
        }
        return true
    }

    /**
     * Returning false means a job stopped by the system is not retried.
     */
    override fun onStopJob(params: JobParameters?) : Boolean {
        return false
    }
    companion object {
        val TAG = XwJobService::class.simpleName
    }
}
