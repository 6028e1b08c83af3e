/*
 * Runs one-shot network commands in the background. A caller uses the companion helpers to pack a
 * command code and two string parameters into an Intent and start the service. onStartCommand
 * unpacks them into a new DataThread, which sends a heartbeat or a hit request through
 * RetrofitClient. When that dispatch returns, the thread posts to ExitHandler on the main looper,
 * which stops the service. Only heartbeat responses are recorded, in AppPreference.
 */
package com.pelsatia.enka.service

import android.annotation.SuppressLint
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.Message
import android.util.Log
import com.google.gson.JsonObject
import com.pelsatia.enka.common.ComTime
import com.pelsatia.enka.model.netVo.ResCodeVo
import com.pelsatia.enka.preference.AppPreference
import com.pelsatia.enka.retrofit.RetrofitClient
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AppService : Service() {
	companion object {
		val TAG = "AppService"

		/**
		 * Command codes start at 1 because onStartCommand treats 0, the default when the CMD extra
		 * is absent, as no command.
		 */
		val CMD_HEARTBEAT = 1
		val CMD_HIT_SEND = 2
		val CMD_HIT_SEND2 = 3

		val EXTRA_CMD = "CMD"
		val EXTRA_PARAM1 = "PARAM1"
		val EXTRA_PARAM2 = "PARAM2"

		/**
		 * Passes empty strings for both parameters, so the non-null reads in onStartCommand do not
		 * throw for a bare command.
		 */
		fun start(context: Context, nCmd: Int) {
			sendCommand(context, nCmd, "", "")
		}
		
		/**
		 * Both ints travel as strings, so nSeq 12 and nType 3 reach the thread as "12" and "3" and
		 * are handed on unchanged as the request parameters.
		 */
		fun sendLiveHit(context: Context, nSeq: Int, nType: Int) {
			sendCommand(context, CMD_HIT_SEND, nSeq.toString(), nType.toString())
		}

		fun sendLiveHit2(context: Context, nSeq: Int, nType: Int) {
			sendCommand(context, CMD_HIT_SEND2, nSeq.toString(), nType.toString())
		}

		fun sendCommand(context: Context, nCmd: Int, strParam1: String, strParam2: String) {
			val intentAppService = Intent(context, AppService::class.java)
			intentAppService.putExtra(EXTRA_CMD, nCmd)
			intentAppService.putExtra(EXTRA_PARAM1, strParam1)
			intentAppService.putExtra(EXTRA_PARAM2, strParam2)
			context.startService(intentAppService)
		}
	}

	/**
	 * Holds one command and its parameters; every command with a nonzero code gets its own thread,
	 * so several can run at once.
	 */
	inner class DataThread(
		var m_nCmd: Int,
		var m_strParam1: String,
		var m_strParam2: String
	): Thread() {

		@SuppressLint("CheckResult")
		fun cmdHeartbeat() {
			RetrofitClient.sendHearBeat(this@AppService, object: Callback<ResCodeVo> {
				override fun onFailure(call: Call<ResCodeVo>, t: Throwable) {
					Log.e(TAG, "heartBeat Fail")
				}

				// Any delivered response stamps the check time. The result flag is true only when
				// the body parses with res_code 0, so a null body or any other code records false
				// and leaves the success time alone. onFailure writes nothing.
				override fun onResponse(call: Call<ResCodeVo>, response: Response<ResCodeVo>) {
					try {
						val resCodeVo: ResCodeVo? = response.body()
						val nCurrentTime = ComTime.getCurrentTime()

						AppPreference.writeLastHeartbeatCheckTime(applicationContext, nCurrentTime)
						if (resCodeVo?.res_code == 0) {
							AppPreference.writeLastHeartbeatCheckResult(applicationContext, true)
							AppPreference.writeLastHeartbeatSuccessTime(applicationContext, nCurrentTime)
						}
						else {
							AppPreference.writeLastHeartbeatCheckResult(applicationContext, false)
						}
					}
					catch(_: Exception) {
						Log.e(TAG, "heartBeat Fail")
					}
				}
			})
		}

		fun cmdHitSend() {
			try {
				RetrofitClient.sendHit1(this@AppService, m_strParam1, m_strParam2, object: Callback<JsonObject> {
					override fun onFailure(call: Call<JsonObject>, t: Throwable) {
						Log.d(TAG, "fail to hitsend")
					}

					override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {}
				})
			}
			catch (e: Exception) {
				Log.d(TAG, "cmdHitSend: ${e.message}")
            }
		}

		fun cmdHitSend2() {
			try {
				RetrofitClient.sendHit2(this@AppService, m_strParam1, m_strParam2, object: Callback<JsonObject> {
					override fun onFailure(call: Call<JsonObject>, t: Throwable) {
							Log.d(TAG, "fail to hitsend2")
					}

					override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {}
				})
			}
			catch (e: Exception) {
				Log.d(TAG, "cmdHitSend: ${e.message}")
            }
		}

		override fun run() {
            when (m_nCmd) {
                CMD_HEARTBEAT -> {
                    cmdHeartbeat()
                }
                CMD_HIT_SEND -> {
                    cmdHitSend()
                }
                CMD_HIT_SEND2 -> {
                    cmdHitSend2()
                }
            }
			// Runs for every code, including unknown ones that match no branch above, so each
			// thread ends by asking the main thread to stop the service.
			m_hThreadExit.sendEmptyMessage(0)
		}
	}

	/**
	 * Bound to the main looper, so stopSelf() runs on the main thread rather than on the worker
	 * thread that sent the message.
	 */
	inner class ExitHandler: Handler(Looper.getMainLooper()) {
		override fun handleMessage(msg: Message) {
			try {
				stopSelf()
			}
			catch (_: Exception) {}
		}
	}

	/**
	 * Created in onCreate, which the system calls before any onStartCommand, so threads started
	 * there always find it set.
	 */
	internal lateinit var m_hThreadExit: ExitHandler

	override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
		try {
			if (intent != null) {
				val nCmd = intent.getIntExtra(EXTRA_CMD, 0)
				if (nCmd != 0) {
					// The non-null assertions throw if a parameter extra is missing; the
					// surrounding catch then drops the command without starting a thread.
					val strParam1 = intent.getStringExtra(EXTRA_PARAM1)!!
					val strParam2 = intent.getStringExtra(EXTRA_PARAM2)!!
					val thread = DataThread(nCmd, strParam1, strParam2)
					thread.start()
				}
            }
        }
		catch(_: Exception) {}
		// Not sticky: if the process is killed, the system does not recreate the service just to
		// deliver a null intent.
		return START_NOT_STICKY
    }

	override fun onBind(intent: Intent?): IBinder? = null

	override fun onCreate() {
		m_hThreadExit = ExitHandler()
	}

	override fun onDestroy() {
		super.onDestroy()
	}
}
