package com.pelsatia.enka

import com.pelsatia.enka.database.AppDatabase
import host.AppHostRunner
import host.Host
import org.junit.Before
import org.junit.runner.RunWith
import standin.AdServer
import standin.AppBackend
import standin.QnA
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
        }
    }

    val host = Host()

    @Before
    fun resetStandIns() {
        AppBackend.reset()
        AdServer.reset()
        QnA.reset()
        // each test is a fresh install: drop the app's database handle that an earlier test opened on its own files
        AppDatabase.getInstance(host.app)!!.run { close(); deleteInstance() }
    }
}
