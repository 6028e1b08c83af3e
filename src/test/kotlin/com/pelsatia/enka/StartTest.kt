package com.pelsatia.enka

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Parcel
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonArray
import com.pelsatia.enka.database.AppDatabase
import com.pelsatia.enka.global.MyApp
import com.pelsatia.enka.model.arr.LinkArray
import com.pelsatia.enka.view.activity.MainActivity
import com.pelsatia.enka.view.activity.SearchActivity
import com.pelsatia.enka.view.activity.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import standin.AppBackend
import kotlin.concurrent.thread

/** The song titles a list shows, top to bottom. */
fun titles(list: RecyclerView) = (0 until list.childCount)
    .mapNotNull { list.getChildAt(it).findViewById<TextView>(R.id.title_tv).text?.toString() }
    .filter { it.isNotEmpty() }

/** The start path: the splash logs in and syncs the list, the main screen's tabs show the stand-in's songs. */
@Config(qualifiers = "h2000dp")
class StartTest : AppTest() {
    /**
     * Read anew on each use, so the changes a test makes to AppBackend.data show in what it
     * expects.
     */
    private val songs get() = AppBackend.data.getAsJsonArray("songs").map { it.asJsonObject }

    @Test
    fun startListsTheSongsInPopularGroupsAndHomesSearch() {
        val main = host.startMain()
        host.tab(main, 1)
        // Every song in the Popular tab, highest score first.
        val byScore = songs.sortedByDescending { it.get("score").asInt }.map { it.get("title").asString }
        assertEquals(byScore, titles(main.findViewById(R.id.popular_recyclerview)))
        // the list comes back whole from a parcel, as a saved state keeps it
        val parcel = Parcel.obtain()
        main.wholeLinkArr.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        // assertEquals uses LinkArray's equals, so a field that doesn't survive the parcel makes
        // this fail.
        assertEquals(main.wholeLinkArr, LinkArray.CREATOR.createFromParcel(parcel))

        host.tab(main, 2)
        val groups = AppBackend.data.getAsJsonArray("groups").map { it.asJsonObject.get("name").asString }
        assertTrue(host.visibleTexts().containsAll(groups))

        // Home lists the songs through its search bar, which hands its list to the search screen
        host.tab(main, 0)
        main.findViewById<View>(R.id.search_bar_ll).performClick()
        host.settle()
        val search = host.top as SearchActivity
        search.findViewById<EditText>(R.id.search_edit_tv).setText(groups[1])
        search.findViewById<View>(R.id.search_btn).performClick()
        host.settle()
        val inGroup = songs.filter { it.get("grp").asInt == 2 }.sortedByDescending { it.get("score").asInt }
        assertEquals(inGroup.map { it.get("title").asString }, titles(search.findViewById(R.id.link_recyclerview)))
    }

    @Test
    fun theTabsKeepTheirSongsWhenTheScreenTurns() {
        host.startMain()
        host.recreate()
        val main = host.untilMain()
        host.tab(main, 1)
        assertEquals(songs.size, titles(main.findViewById(R.id.popular_recyclerview)).size)
    }

    @Test
    fun withoutTheGroupFlagThereIsNoGroupsTab() {
        // A group flag of 0 in the login leaves the main screen with three tabs.
        AppBackend.data.getAsJsonObject("login").addProperty("group", 0)
        assertEquals(3, host.startMain().findViewById<TabLayout>(R.id.tab_layout).tabCount)
    }

    /** A new process: the Application's lists and the database handle start empty, the files stay. */
    private fun restartProcess() {
        val app = host.app as MyApp
        // The lists are cleared in place, since the Application object outlives the simulated
        // restart.
        app.wholeLinkArr.clear(); app.wholeGroupArr.clear(); app.wholeSpcArr.clear()
        // Drops the held handle, so the next getInstance opens the database again from its file.
        AppDatabase.getInstance(app)!!.deleteInstance()
    }

    @Test
    fun laterStartsKeepTheDatabaseSongsUnlessANewListArrives() {
        host.startMain()
        val names = songs.map { it.get("title").asString }.sorted()
        fun dbTitles(): List<String> {
            var titles = emptyList<String>()
            // The read runs on its own thread, joined before returning, so the database call stays
            // off the main thread.
            thread { titles = AppDatabase.getInstance(host.app)!!.daoLink().getLinkAll().map { it.strTitle }.sorted() }.join()
            return titles
        }
        assertEquals(names, dbTitles())

        // same list key: nothing is downloaded, the songs come from the database
        restartProcess()
        // If the list were downloaded again, this empty array would leave no songs, so the titles
        // below can only come from the database.
        AppBackend.data.add("songs", JsonArray())
        var main = host.startMain()
        // Still the single download from the first start.
        assertEquals(1, AppBackend.hits["list.zip"])
        host.tab(main, 1)
        assertEquals(names, titles(main.findViewById(R.id.popular_recyclerview)).sorted())

        // a new list key whose download fails keeps them too
        restartProcess()
        // With no songs the download for the new key fails, and the count below rises to 2.
        AppBackend.data.remove("songs")
        AppBackend.data.addProperty("list_key", "list-next")
        main = host.startMain()
        assertEquals(2, AppBackend.hits["list.zip"])
        assertEquals(names, dbTitles())
        host.tab(main, 1)
        assertEquals(names.size, titles(main.findViewById(R.id.popular_recyclerview)).size)

        // a list request that fails goes on with them too
        restartProcess()
        // The list request itself fails, so no list key reaches the app.
        AppBackend.failing += "get_list.php"
        main = host.startMain()
        assertEquals(names, dbTitles())
        host.tab(main, 1)
        assertEquals(names.size, titles(main.findViewById(R.id.popular_recyclerview)).size)
    }

    @Test
    fun aRefusedOrEmptyLoginShowsTheErrorDialogAndItsButtonEnds() {
        AppBackend.data.getAsJsonObject("login").addProperty("res_code", 3)
        AppBackend.data.getAsJsonObject("login").addProperty("res_msg", "서비스 점검 중입니다")
        host.launch()
        // settleUntil can return without its condition met, so the next line asserts it.
        host.settleUntil { "서비스 점검 중입니다" in host.visibleTexts() }
        val splash = host.top as SplashActivity
        assertTrue("서비스 점검 중입니다" in host.visibleTexts())
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        host.settle()
        assertTrue(splash.isDestroyed)
        // After a refused login the list is never requested.
        assertEquals(null, AppBackend.hits["get_list.php"])

        // a login answered without a body (the server failed) shows the network error, not an endless splash
        AppBackend.data.remove("login")
        host.launch()
        host.settleUntil { host.app.getString(R.string.network_error) in host.visibleTexts() }
        assertTrue(host.app.getString(R.string.network_error) in host.visibleTexts() && host.top is SplashActivity)
    }
}
