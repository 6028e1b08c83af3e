package com.pelsatia.enka

import com.google.android.material.tabs.TabLayout
import com.pelsatia.enka.database.AppDatabase
import com.pelsatia.enka.view.activity.MainActivity
import host.AppHostRunner
import host.Host
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import standin.AdServer
import standin.AppBackend
import standin.QnA
import standin.SongHost
import standin.StandIns

/**
 * Base of the app's tests: the stand-in servers run once for the whole JVM on a free port, and the app
 * finds them through its setting `enka.server`, set before any app class reads it. Each test starts from
 * the stand-ins' data files and drives the app through the host ([host]) as Android would.
 */
@RunWith(AppHostRunner::class)
abstract class AppTest {
    companion object {
        init {
            System.setProperty("enka.server", StandIns.start())
            System.setProperty("adfactory.server", StandIns.start() + "ads/")
        }
    }

    val host = Host()

    @Before
    fun resetStandIns() {
        AppBackend.reset()
        AdServer.reset()
        QnA.reset()
        SongHost.reset()
        // each test is a fresh install: drop the app's database handle that an earlier test opened on its own files
        AppDatabase.getInstance(host.app)!!.run { close(); deleteInstance() }
    }

    @After
    fun endApp() = host.end()
}

/** Starts the app and lets it run until the main screen is up with its list loaded (its wait dialog gone). */
fun Host.startMain(): MainActivity {
    launch()
    return untilMain()
}

/** Lets the app run until the main screen is up with its list loaded. */
fun Host.untilMain(): MainActivity {
    // A missing dialog or a different top screen gives null, not false, so the wait goes on.
    settleUntil { (top as? MainActivity)?.waitDialog?.dialog?.isShowing == false }
    // One more settle for work posted as the dialog closed.
    settle()
    return top as MainActivity
}

/** Lets the app run until [done] holds (at most 30 s). */
fun Host.settleUntil(done: () -> Boolean) {
    // Gives up silently after 30 s; the caller's next assertion then fails.
    val end = System.currentTimeMillis() + 30000
    while (!done() && System.currentTimeMillis() < end) settle(maxMs = 2000)
}

/** Clicks one of the main screen's tabs. */
fun Host.tab(main: MainActivity, index: Int) {
    // Clicks the tab's view as a user does, so the tab's click handling runs.
    main.findViewById<TabLayout>(R.id.tab_layout).getTabAt(index)!!.view.performClick()
    settle()
}
