/*
 * Drives search, a group's song list, the player and the favourites tab, checking row titles in
 * adapter order after each step. Helpers open screens by clicks, settle the host and return the
 * new top activity, so each test reads like a user's path; back() returns through whatever is on
 * top, including the popup ad that comes before a play. Favourites made on one screen are checked
 * on the main screen's favourites tab, and dragDown feeds a finger's touch stream to reorder them.
 * The tall screen qualifier keeps every row laid out, so the row lookups below find them.
 */
package com.pelsatia.enka

import android.app.Activity
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelsatia.enka.R
import com.pelsatia.enka.service.PlayService
import com.pelsatia.enka.view.activity.GroupLinkActivity
import com.pelsatia.enka.view.activity.LinkPlayActivity
import com.pelsatia.enka.view.activity.MainActivity
import com.pelsatia.enka.view.activity.SearchActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.AppBackend
import java.time.Duration

/** Search, a group's songs, and the favourites made from Popular, Search, a group and the player. */
@Config(qualifiers = "w400dp-h1600dp")
class SearchGroupFavoriteTest : AppTest() {
    private fun list(act: Activity, id: Int) = act.findViewById<RecyclerView>(id)

    /**
     * Child order can differ from adapter order after a move, so rows are sorted by adapter
     * position; unlike the top-level titles, this keeps empty titles.
     */
    private fun rows(list: RecyclerView) =
        (0 until list.childCount).map { list.getChildAt(it) }.sortedBy { list.getChildAdapterPosition(it) }

    private fun titles(list: RecyclerView) = rows(list).map { it.findViewById<TextView>(R.id.title_tv).text.toString() }

    /** Clicks the view [id] in the row titled [title]. */
    private fun click(list: RecyclerView, title: String, id: Int) {
        // Only rows that are laid out are searched; with no row of that title, first throws.
        rows(list).first { it.findViewById<TextView>(R.id.title_tv).text == title }.findViewById<View>(id).performClick()
        host.settle()
    }

    /** Opens the search from the main screen's search button, or from Home's search bar. */
    private fun openSearch(main: MainActivity, button: Int = R.id.search_btn): SearchActivity {
        main.findViewById<View>(button).performClick()
        host.settle()
        return host.top as SearchActivity
    }

    private fun openGroup(main: MainActivity, position: Int): GroupLinkActivity {
        host.tab(main, 2)
        // The view holder is null when the row is not laid out, and the !! then fails the test.
        list(main, R.id.group_recyclerview).findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        host.settle()
        return host.top as GroupLinkActivity
    }

    private fun search(act: SearchActivity, word: String): List<String> {
        act.findViewById<EditText>(R.id.search_edit_tv).setText(word)
        act.findViewById<View>(R.id.search_btn).performClick()
        host.settle()
        return titles(list(act, R.id.link_recyclerview))
    }

    private fun favorites(main: MainActivity): List<String> {
        host.tab(main, 3)
        return titles(list(main, R.id.favorite_recyclerview))
    }

    private fun back() {
        host.top!!.onBackPressed()
        host.settle()
    }

    /** Drags the row at [from] by its move button down past the row at [to], as a finger does. */
    private fun dragDown(list: RecyclerView, from: Int, to: Int) {
        val row = list.findViewHolderForAdapterPosition(from)!!.itemView
        val btn = row.findViewById<View>(R.id.move_btn)
        // Both locations are in window coordinates, so their difference gives the button's centre
        // in the list's own coordinates, where the events are dispatched.
        val at = IntArray(2).also { btn.getLocationInWindow(it) }
        val origin = IntArray(2).also { list.getLocationInWindow(it) }
        val x = (at[0] - origin[0] + btn.width / 2).toFloat()
        val y = (at[1] - origin[1] + btn.height / 2).toFloat()
        val down = SystemClock.uptimeMillis()
        fun send(action: Int, dy: Float) {
            list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y + dy, 0))
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        }
        // Half a row past the target so the dragged row crosses it: from 0 to 2 with rows 100 px
        // high gives 250 px.
        val distance = (to - from + 0.5f) * row.height
        // Step 0 is the press at dy 0, then 20 moves of 1/20 of the distance each; every event
        // shares one down time, and 20 ms of main-looper time between them lets the drag helper
        // react.
        for (step in 0..20) send(if (step == 0) MotionEvent.ACTION_DOWN else MotionEvent.ACTION_MOVE, distance * step / 20)
        send(MotionEvent.ACTION_UP, distance)
        host.settle()
    }

    @Test
    fun searchNarrowsToMatchingTitlesAndEmptyShowsAll() {
        // The data is changed before the app starts, so the renamed song and group are in the list
        // it loads.
        AppBackend.data.getAsJsonArray("songs")[7].asJsonObject.addProperty("title", "Blue Light Yokohama")
        AppBackend.data.getAsJsonArray("groups")[2].asJsonObject.addProperty("name", "Kawa Stars")
        val act = openSearch(host.startMain(), R.id.search_bar_ll)
        assertEquals(listOf("항구의 이별", "눈물의 연락선", "동백 아가씨의 노래"), search(act, "의"))
        assertEquals(listOf("Blue Light Yokohama"), search(act, "Yokohama"))
        // A lowercase query finds the renamed group's songs, so the match ignores case and covers
        // the group name as well as titles.
        assertEquals(listOf("달빛 부두", "Blue Light Yokohama"), search(act, "kawa stars"))
        // An empty query brings back all 8 songs.
        assertEquals(8, search(act, "").size)
    }

    @Test
    fun groupOpensWithJustItsSongsAndItsHeartAddsAndRemoves() {
        val main = host.startMain()
        host.tab(main, 2)
        main.listLoaded()           // the list handed to the tabs once more: a group's songs stay single
        val songs = list(openGroup(main, 1), R.id.group_link_recyclerview)
        // Exactly the group's three songs, each once, even though the list was handed over twice.
        assertEquals(listOf("비 내리는 역", "동백 아가씨의 노래", "첫사랑 편지"), titles(songs))
        click(songs, "첫사랑 편지", R.id.favorite_toggle_btn)
        back()
        assertEquals(listOf("첫사랑 편지"), favorites(main))
        // back in the group, its heart now takes the song out
        click(list(openGroup(main, 1), R.id.group_link_recyclerview), "첫사랑 편지", R.id.favorite_toggle_btn)
        back()
        assertEquals(emptyList<String>(), favorites(main))
    }

    @Test
    fun groupPlayBoxNextGoesToTheGroupsNextSong() {
        val group = openGroup(host.startMain(), 1)
        click(list(group, R.id.group_link_recyclerview), "비 내리는 역", R.id.root_ll)
        back() // the popup ad before the play
        back() // the player
        val title = group.findViewById<View>(R.id.bottom_play_box).findViewById<TextView>(R.id.title_tv)
        // The bottom play box shows the song that was played from the group.
        assertEquals("비 내리는 역", title.text)
        group.findViewById<View>(R.id.next_btn).performClick()
        host.settle()
        assertEquals("동백 아가씨의 노래", title.text)
        // The pause check needs the service to have reached state 3 first; the click below then
        // changes it without a settle.
        host.settleUntil { PlayService.instance!!.state == 3 }
        group.findViewById<View>(R.id.bottom_play_box).findViewById<View>(R.id.play_btn).performClick()   // pause: through the service
        assertEquals(2, PlayService.instance!!.state)
    }

    @Test
    fun favouritesFromPopularSearchAndPlayerKeepTheirPlaceAfterDragAndLeaveWhenRemoved() {
        val main = host.startMain()
        host.tab(main, 1)
        // A heart from the Popular tab (index 1).
        click(list(main, R.id.popular_recyclerview), "항구의 이별", R.id.favorite_toggle_btn)
        val act = openSearch(main)
        search(act, "")
        click(list(act, R.id.link_recyclerview), "달빛 부두", R.id.favorite_toggle_btn)
        // Tapping the row itself plays the song instead of hearting it.
        click(list(act, R.id.link_recyclerview), "고향 가는 길", R.id.root_ll)
        back() // the popup ad before the play
        val player = host.top as LinkPlayActivity
        click(list(player, R.id.recyclerview), "비 내리는 역", R.id.favorite_toggle_btn)
        back()
        // Closes the player and then the search, back to the main screen.
        back()
        // Favourites are listed in the order they were added.
        assertEquals(listOf("항구의 이별", "달빛 부두", "비 내리는 역"), favorites(main))
        val favs = list(main, R.id.favorite_recyclerview)
        // Dragging row 0 past row 2 moves the first favourite to the end.
        dragDown(favs, 0, 2)
        assertEquals(listOf("달빛 부두", "비 내리는 역", "항구의 이별"), titles(favs))
        // the list comes again from the database, in the order the drag saved
        click(favs, "달빛 부두", R.id.favorite_toggle_btn)
        // Removing one leaves the other two in the order the drag saved.
        assertEquals(listOf("비 내리는 역", "항구의 이별"), titles(favs))
    }
}
