/*
 * Shows a dialog for picking one of seven preset stop durations, or a live countdown if one is
 * already running. Picking a preset saves the stop instant to preferences, starts StopTimeMgr and
 * closes the dialog. When the dialog opens and a saved instant is still in the future, the
 * ReservedTimer handler refreshes the remaining time on the main thread once per second and clears
 * it when the instant is reached. The preset views, cancel and stop buttons all share one
 * StopTimeClickListener built with this dialog. finishWithResult is the common exit: it sends the
 * result, drops any pending tick and dismisses.
 */
package com.pelsatia.enka.view.dialog

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import android.widget.TextView
import android.widget.Toast
import timer.StopTimeClickListener
import com.pelsatia.enka.R
import com.pelsatia.enka.StopTimeMgr
import com.pelsatia.enka.common.ComTime
import com.pelsatia.enka.databinding.DialogTimerBinding
import com.pelsatia.enka.preference.AppPreference
import java.util.LinkedHashMap

class StopTimeDialog ( context : Context ) : BaseDialog( context ) {
    // Constants
    companion object {
        val MAP_HOUR_KEY = "HOUR"
        val MAP_MINUTE_KEY = "MINUTE"
        val MAP_SECOND_KEY = "SECOND"
        /**
         * timeTvArr and minuteArr must both hold exactly this many entries, and index i of one
         * pairs with index i of the other.
         */
        private const val PRESET_TIME_SIZE = 7
    }

    private val binding : DialogTimerBinding = DialogTimerBinding.inflate( layoutInflater )
    val timeTvArr : MutableList<TextView> = ArrayList<TextView>()
    val minuteArr = IntArray( PRESET_TIME_SIZE )

    val strHourArr : MutableList<String> = ArrayList<String>()
    val strMinuteArr : MutableList<String> = ArrayList<String>()

    /**
     * One instance is shared by all nine clickable views, so it must tell them apart itself.
     */
    val onClickListener : View.OnClickListener = StopTimeClickListener( this )

    // Variables
    var selTime = 0

    // Variables
    var reservedTime : Long = 0     // current time + timer
    /**
     * True while a countdown is shown; 0 in reservedTime means no stop is reserved.
     */
    var timeState = false

    // Handlers
    var reservedHandler : ReservedTimer? = null

    // Methods
    init {
        setContentView( binding.root )

        timeTvArr.add(binding.timer10Btn)
        timeTvArr.add(binding.timer15Btn)
        timeTvArr.add(binding.timer30Btn)
        timeTvArr.add(binding.timer45Btn)
        timeTvArr.add(binding.timer60Btn)
        timeTvArr.add(binding.timer90Btn)
        timeTvArr.add(binding.timer120Btn)

        // Order must match timeTvArr, e.g. position 3 is the 45-minute view and means 45 minutes.
        minuteArr[0] = 10
        minuteArr[1] = 15
        minuteArr[2] = 30
        minuteArr[3] = 45
        minuteArr[4] = 60
        minuteArr[5] = 90
        minuteArr[6] = 120

        val minuteHint =  context.resources.getString( R.string.time_min )

        for ( i in 0 until PRESET_TIME_SIZE ) {
            // Label is the number followed by the time_min string, e.g. "10" plus that suffix.
            timeTvArr[ i ].text = minuteArr[ i ].toString() + minuteHint

            timeTvArr[ i ].setOnClickListener( onClickListener )
        }

        binding.timerCancelBtn.setOnClickListener( onClickListener )
        binding.timerStopBtn.setOnClickListener( onClickListener )

        // Get Reserved Time
        reservedTime = AppPreference.readReservedStopTime( context )
        // A saved instant that has already passed counts as no reservation, so the dialog opens in
        // pick mode.
        if ( reservedTime < ComTime.getCurrentTime() ) {
            reservedTime = 0
        }

        if ( reservedTime > 0 ) {
            timeState = true
            setStopButtonVisible( true )
            reservedHandler = ReservedTimer()
            // The text is filled right away so it is not blank during the first second before the
            // first tick.
            updateReservedTime()
            reservedHandler?.sendEmptyMessageDelayed( 0 , 1000 )
        }
        else {
            timeState = false
            setStopButtonVisible( false )
        }
    }

    /**
     * Both branches leave the stop button clickable; only visibility differs. INVISIBLE keeps its
     * layout space, while GONE removes the time text's space.
     */
    fun setStopButtonVisible( isVisible : Boolean ) {
        if ( isVisible ) {
            binding.timerStopBtn.visibility = View.VISIBLE
            binding.timerTimeTv.visibility = View.VISIBLE
            binding.timerStopBtn.isClickable = true
        }
        else if ( !isVisible ) {
            binding.timerStopBtn.visibility = View.INVISIBLE
            binding.timerTimeTv.visibility = View.GONE
            binding.timerStopBtn.isClickable = true
        }
    }

    /**
     * The Elvis line dismisses and returns when no handler exists. Otherwise pending tick messages
     * are removed first, so handleMessage cannot run after dismissal.
     */
    fun finishWithResult( result : Int ) {
        sendResult( result , 0 )
        // remove the handler and stop timer
        reservedHandler ?: return dismiss()
        reservedHandler?.removeMessages( 0 )
        reservedHandler = null
        dismiss()
    }

    /**
     * position must be 0..6, otherwise minuteArr throws. For position 2 (30 minutes), the saved
     * instant is now + 1,800,000 ms.
     */
    fun startStopTimer( position : Int ) {
        // Stop Time Setting
        selTime = minuteArr[ position ]
        if ( selTime > 0 ) { // active Timer
            // This local shadows the field, so the countdown field is unchanged. The product is
            // Int math: 120 * 60 * 1000 = 7,200,000 fits before it is widened to Long.
            val reservedTime = ComTime.getCurrentTime() + ( selTime * 60 * 1000 )
            // Save stop time in preferences
            AppPreference.writeReservedStopTime( context , reservedTime )
        }
        StopTimeMgr.start( context , null )

        Toast.makeText( context ,
                context.resources.getString( R.string.toast_timer_ok_message ) ,
                Toast.LENGTH_SHORT ).show()
        finishWithResult( RES_OK )
    }

    /**
     * Resets the field and the views, then closes with RES_CANCEL; nothing is written to
     * preferences here.
     */
    fun clearReservedTime() {
        reservedTime = 0
        reservedHandler?.removeMessages( 0 )
        binding.titleTv.text = "0:00"
        binding.titleTv.visibility = View.GONE
        timeState = false
        setStopButtonVisible( false )

        finishWithResult( RES_CANCEL )
    }

    fun updateReservedTime() {
        val currentTime = ComTime.getCurrentTime()
        // Once expired, the views are left as they were; handleMessage does the clearing.
        if ( currentTime > reservedTime ) return   // expired time, return

        // For example, 3,725,000 ms gives 1 h, then 125,000 left gives 2 min, then 5,000 gives 5
        // s, shown as "01:02:05".
        val leftMilliSecTime = ( reservedTime - currentTime ).toInt()
        val originData: Map<String, Int> = LinkedHashMap()
        var leftTime = leftMilliSecTime

        val hours = leftTime / 3600000
        leftTime -= hours * 60 * 60 * 1000
        val minutes = leftTime / 60000
        leftTime %= 60000
        val seconds: Int = leftTime / 1000

        (originData as LinkedHashMap<String, Int>)[MAP_HOUR_KEY] = hours
        originData[MAP_MINUTE_KEY] = minutes
        originData[MAP_SECOND_KEY] = seconds
        val map = originData.toMap()

        val timeStr = String.format("%02d:%02d:%02d",
                map[MAP_HOUR_KEY], map[MAP_MINUTE_KEY], map[MAP_SECOND_KEY])

        binding.timerTimeTv.text = timeStr

        timeState = true
        setStopButtonVisible( true )
    }


    // Classes
    inner class ReservedTimer : Handler( Looper.getMainLooper() ) {
        /**
         * The loop continues only by re-posting message 0. It stops when the instant is reached or
         * when finishWithResult removes the message.
         */
        override fun handleMessage(msg: Message) {
            val currentTime = ComTime.getCurrentTime()
            if ( reservedTime <= currentTime ) {
                clearReservedTime()
                return
            }
            updateReservedTime()
            reservedHandler?.sendEmptyMessageDelayed( 0 , 1000 ) // Loop
        }
    }

}
