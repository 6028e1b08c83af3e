// The Android host stand-in: what Android itself does for the app, under Robolectric. It creates the
// Application (Robolectric does, from the manifest), starts the launcher activity, hands each started
// activity and service on as the system would, finishes what the app finishes, and shows what is on the
// screen: the visible texts and a PNG of the window. It clicks nothing and goes no further than the app.
package host

import android.app.Activity
import android.app.Application
import android.app.Service
import android.app.job.JobScheduler
import android.app.job.JobService
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.widget.TextView
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowSystemClock
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.io.FileOutputStream
import java.time.Duration

class Host {
    private companion object { const val MAX_TASKS = 100 }

    val app: Application = RuntimeEnvironment.getApplication()
    private val activities = ArrayList<ActivityController<out Activity>>()
    private val services = LinkedHashMap<Class<*>, ServiceController<out Service>>()

    /** The intents handed to other apps (browser, market, share, installer), in order. */
    val handedOut = ArrayList<Intent>()

    /** The activity on top, if any. */
    val top: Activity? get() = activities.lastOrNull()?.get()

    /** Starts the launcher activity that the manifest names, as the home screen would. */
    fun launch(): Activity {
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        start(intent)
        return top!!
    }

    /** Starts one activity from an intent, on top of the others. */
    fun start(intent: Intent): Activity {
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<out Activity>
        activities.lastOrNull()?.let { if (!it.get().isFinishing) it.pause().stop() }
        val controller = Robolectric.buildActivity(cls, intent).setup()
        activities.add(controller)
        return controller.get()
    }

    /**
     * Lets the app run: the main looper with its clock, the started activities and services handed on, the
     * finished ones ended, until nothing has changed for [quietMs] of real time (or [maxMs] have passed).
     */
    fun settle(maxMs: Long = 20000, quietMs: Long = 1500) {
        val looper = shadowOf(Looper.getMainLooper())
        val begin = System.currentTimeMillis()
        var lastChange = begin
        while (System.currentTimeMillis() - begin < maxMs) {
            runFor(looper, 50)
            if (handOn()) lastChange = System.currentTimeMillis()
            if (System.currentTimeMillis() - lastChange > quietMs) break
            Thread.sleep(20)
        }
    }

    /**
     * The main looper's next [ms] of time: the messages due, then the clock moved on. As on Android, a message
     * that posts itself again at once (a busy retry) holds the time up no longer than [MAX_TASKS] messages.
     */
    private fun runFor(looper: ShadowLooper, ms: Long) {
        val end = SystemClock.uptimeMillis() + ms
        repeat(MAX_TASKS) {
            val next = looper.nextScheduledTaskTime.toMillis()
            val now = SystemClock.uptimeMillis()
            if (next == 0L || next > maxOf(end, now)) return looper.idleFor(Duration.ofMillis(maxOf(0, end - now)))
            looper.runOneTask()
        }
        ShadowSystemClock.advanceBy(Duration.ofMillis(maxOf(0, end - SystemClock.uptimeMillis())))
    }

    /** One round of the system's part; true when something changed. */
    private fun handOn(): Boolean {
        var changed = false
        val shadowApp = shadowOf(app)
        while (true) {
            val next = shadowApp.nextStartedActivity ?: break
            if (next.component == null) { handedOut.add(next); continue } // an outside app's intent
            start(next)
            changed = true
        }
        while (true) {
            val next = shadowApp.nextStartedService ?: break
            val cls = Class.forName(next.component!!.className)
            val controller = services[cls]
            if (controller == null) {
                @Suppress("UNCHECKED_CAST")
                services[cls] = Robolectric.buildService(cls as Class<out Service>, next).create().startCommand(0, 1)
            } else {
                controller.withIntent(next).startCommand(0, 1)
            }
            changed = true
        }
        for (controller in activities.toList()) {
            if (controller.get().isFinishing) {
                val wasTop = controller === activities.last()
                controller.pause().stop().destroy()
                activities.remove(controller)
                if (wasTop) activities.lastOrNull()?.restart()?.resume()
                changed = true
            }
        }
        return changed
    }

    /** Runs each job the app scheduled, as JobScheduler does when the job's time comes (its parameters: none). */
    fun runJobs() {
        for (job in app.getSystemService(JobScheduler::class.java).allPendingJobs) {
            @Suppress("UNCHECKED_CAST")
            val cls = Class.forName(job.service.className) as Class<out JobService>
            Robolectric.buildService(cls).create().get().onStartJob(null)
        }
    }

    /** The running instance of a service the app started, if any. */
    fun <T : Service> service(cls: Class<T>): T? = cls.cast(services[cls]?.get())

    /** The root views on the screen, bottom to top: the activity's window, then dialogs. */
    fun windows(): List<View> {
        val global = WindowManagerGlobal.getInstance()
        return global.viewRootNames.map { global.getRootView(it) }.filter { it.isShown }
    }

    /** The texts a user sees, window by window, and the last toast. */
    fun visibleTexts(): List<String> {
        val texts = ArrayList<String>()
        fun walk(view: View) {
            if (!view.isShown) return
            if (view is TextView && view.text.isNotBlank()) texts.add(view.text.toString())
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        windows().forEach { walk(it) }
        ShadowToast.getTextOfLatestToast()?.let { texts.add("[toast] $it") }
        return texts
    }

    /** Draws the windows on one screen-sized bitmap and writes it as a PNG. */
    fun screenshot(file: File) {
        val metrics = app.resources.displayMetrics
        val bitmap = Bitmap.createBitmap(metrics.widthPixels, metrics.heightPixels, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.BLACK)
        for (root in windows()) {
            canvas.save()
            canvas.translate(((bitmap.width - root.width) / 2).toFloat().coerceAtLeast(0f),
                ((bitmap.height - root.height) / 2).toFloat().coerceAtLeast(0f))
            root.draw(canvas)
            canvas.restore()
        }
        file.parentFile?.mkdirs()
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
