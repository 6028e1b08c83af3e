// The Android host stand-in: what Android itself does for the app, under Robolectric. It creates the
// Application (Robolectric does, from the manifest), starts the launcher activity, hands each started
// activity and service on as the system would, ends what the app finishes or stops, and shows what is on
// the screen: the visible texts and a PNG of the window. The device is online, its clock shows the date, and
// its audio output plays at the sound's rate (HostAudioTrack). It clicks nothing and goes no further than
// the app.
package host

import android.app.Activity
import android.app.Application
import android.app.Instrumentation
import android.app.Service
import android.app.job.JobScheduler
import android.app.job.JobService
import android.content.ContentProvider
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.os.SystemClock
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.widget.TextView
import androidx.core.content.FileProvider
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowContentResolver
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowSystemClock
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.io.FileOutputStream
import java.time.Duration

class Host {
    val app: Application = RuntimeEnvironment.getApplication()
    private val activities = ArrayList<ActivityController<out Activity>>()
    private val services = LinkedHashMap<Class<*>, ServiceController<out Service>>()

    /** The intents handed to other apps (browser, market, share, installer), in order. */
    val handedOut = ArrayList<Intent>()

    /** Activities that can't run here (by class name), each answered in its place with the result the test gives. */
    val answers = HashMap<String, (Intent) -> Instrumentation.ActivityResult>()

    companion object {
        /** The device's id (Android gives every device one; Robolectric leaves it unset). */
        const val DEVICE_ID = "standin-device-0001"
    }

    init {
        // the device's clock shows today's date and moves with the looper's clock; the app reads it through
        // ComTime, which AppHostRunner has Robolectric instrument for this
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis())
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, DEVICE_ID)
        // a new process: FileProvider works its folders out again (it keeps them in a static cache by authority)
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()
        // the app's content providers, which Android creates as the app starts, handing them the Application
        for (info in app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers.orEmpty()) {
            val provider = Class.forName(info.name).getDeclaredConstructor().newInstance() as ContentProvider
            provider.attachInfo(app, info)
            ShadowContentResolver.registerProviderInternal(info.authority, provider)
        }
        // the device is online: its active network offers the internet, as the app's network checks ask
        val cm = app.getSystemService(ConnectivityManager::class.java)
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
    }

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
        // Android pauses the activity below, then creates and resumes the new one, and stops the
        // old one only after that. Here the old one is paused and stopped before the new one is
        // set up.
        activities.lastOrNull()?.let { if (!it.get().isFinishing) it.pause().stop() }
        val controller = Robolectric.buildActivity(cls, intent).setup()
        activities.add(controller)
        return controller.get()
    }

    /** Recreates the activity on top, as Android does when the screen turns: its state saved and restored. */
    fun recreate(): Activity = activities.last().recreate().get()

    /**
     * Lets the app run: the main looper with its clock, the started activities and services handed on, the
     * finished ones ended, until nothing has changed for [quietMs] of real time and twice that of the app's
     * clock, so that the app's own short timers (the splash's 2 s) come due (or [maxMs] have passed).
     */
    fun settle(maxMs: Long = 20000, quietMs: Long = 1500) {
        val looper = shadowOf(Looper.getMainLooper())
        val begin = System.currentTimeMillis()
        var lastChange = begin
        var lastChangeClock = SystemClock.uptimeMillis()
        while (System.currentTimeMillis() - begin < maxMs) {
            // 50 ms of the app's clock; the messages due run for at most 200 ms of real time, as Android's
            // looper goes on with the rest while an app polls itself with no delay (the splash does while
            // it waits): a main thread still busy then counts as a change
            ShadowSystemClock.advanceBy(Duration.ofMillis(50))
            val slice = System.currentTimeMillis() + 200
            while (!looper.isIdle && System.currentTimeMillis() < slice) looper.runOneTask()
            if (handOn() || !looper.isIdle) {
                lastChange = System.currentTimeMillis()
                lastChangeClock = SystemClock.uptimeMillis()
            }
            if (System.currentTimeMillis() - lastChange > quietMs
                && SystemClock.uptimeMillis() - lastChangeClock > 2 * quietMs) break
            Thread.sleep(20)
        }
    }

    /** One round of the system's part; true when something changed. */
    private fun handOn(): Boolean {
        var changed = false
        val shadowApp = shadowOf(app)
        while (true) {
            val next = shadowApp.nextStartedActivity ?: break
            if (next.component == null) { handedOut.add(next); continue } // an outside app's intent
            val answer = answers[next.component!!.className]
            if (answer != null) { // its result goes to the activity that asked for it
                val result = answer(next)
                shadowOf(top!!).receiveResult(next, result.resultCode, result.resultData)
                changed = true
                continue
            }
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
                // Android gives each later start of a running service the next startId (2, 3,
                // ...). Here every start gets startId 1 again, with flags 0.
                controller.withIntent(next).startCommand(0, 1)
            }
            changed = true
        }
        for ((cls, controller) in services.entries.toList()) {
            if (shadowOf(controller.get()).isStoppedBySelf) {
                controller.destroy()
                services.remove(cls)
                changed = true
            }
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

    /** Ends the app's services, as the system does when the app's process ends (a test's end). */
    fun end() {
        services.values.forEach { it.destroy() }
        services.clear()
    }

    /** Runs each job the app scheduled, as JobScheduler does when the job's time comes (its parameters: none). */
    fun runJobs() {
        for (job in app.getSystemService(JobScheduler::class.java).allPendingJobs) {
            @Suppress("UNCHECKED_CAST")
            val cls = Class.forName(job.service.className) as Class<out JobService>
            // Android hands onStartJob a JobParameters, never null. Here it gets null, so a job
            // that reads its id or extras from the parameters fails.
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
