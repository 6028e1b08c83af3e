/*
 * Finds and taps views by their text across the host's windows, and drives the main screen's
 * drawer, back-press dialogs and client-id fetch against AppBackend and AdServer. Each test acts
 * by a click or onBackPressed and then calls host.settle, so the app's queued work has run before
 * the assertions read host.visibleTexts, host.handedOut or the backends' hit counters. The review
 * dialog's timing is controlled by writing the last review time eight days back before a back
 * press.
 */
package com.pelsatia.enka

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.navigation.NavigationView
import com.pelsatia.enka.preference.AppPreference
import com.pelsatia.enka.view.activity.GuideActivity
import host.Host
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.GraphicsMode
import standin.AdServer
import standin.AppBackend

/** The view under [root] that shows [text], shown or not. */
fun findText(root: View, text: String): View? {
    // Matches the whole text exactly, not a part of it, and hidden views match as well.
    if (root is TextView && root.text.toString() == text) return root
    // Depth-first in child order, so the first match among earlier children wins over any later
    // one.
    if (root is ViewGroup) for (i in 0 until root.childCount) findText(root.getChildAt(i), text)?.let { return it }
    return null
}

/** Taps what shows [text], in the topmost window that shows it, as a user does. */
fun tap(host: Host, text: String) {
    // Windows are searched topmost first, so a dialog's label wins over the same text on the
    // screen beneath it; with no match anywhere the test fails with the text in the message.
    var view = host.windows().reversed().firstNotNullOfOrNull { findText(it, text) } ?: error("no \"$text\" on screen")
    // A label is often inside the clickable row, so the click goes to its nearest ancestor that
    // has a listener.
    while (!view.hasOnClickListeners()) view = view.parent as View
    view.performClick()
    host.settle()
}

/** The main screen's drawer, its back button's review and exit dialogs, and the song host's client ids. */
class DrawerDialogsTest : AppTest() {
    /**
     * 8 × 24 × 3600 × 1000 = 691,200,000 ms back, enough that the first back press below brings up
     * the review dialog.
     */
    private val weekAgo get() = System.currentTimeMillis() - 8 * 24 * 3600 * 1000L

    @Test
    fun serverDrawerItemsAppearWithIconsAreCountedAndOpenAsTheirActSays() {
        val main = host.startMain()
        main.findViewById<View>(R.id.open_drawer_cl).performClick()
        host.settle()
        val nav = main.findViewById<NavigationView>(R.id.navigation_view)
        // Items 9001 and 9002 come from the server and each must carry an icon once the drawer has
        // settled.
        assertNotNull(nav.menu.findItem(9001).icon)
        assertNotNull(nav.menu.findItem(9002).icon)
        assertEquals(2, AppBackend.hits["drawer_hit.php"])

        // Each label's parent is the clickable row; two of these rows hand out intents and the
        // third opens a screen inside the app.
        for (name in listOf("엔카 소식", "추천 앱", "사용 안내")) {
            (findText(nav, name)!!.parent as View).performClick()
            host.settle()
        }
        // The last two handed-out intents are the first two items in click order, so the third
        // item's click added none.
        assertEquals(listOf("https://example.org/enka/news", "market://details?id=org.example.enka.more"),
            host.handedOut.takeLast(2).map { it.dataString })
        assertEquals("com.android.vending", host.handedOut.last().`package`)
        assertTrue(host.top is GuideActivity)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)     // text measured as drawn: the dialog's height follows its ad
    fun backShowsTheReviewDialogOnceThenTheExitDialogWithItsHouseAd() {
        val main = host.startMain()
        AppPreference.writeLastReviewPopupTime(main, weekAgo)
        main.onBackPressed()
        host.settle()
        assertTrue(main.getString(R.string.review_dialog_msg) in host.visibleTexts())
        // The review button hands out the app's own market page.
        tap(host, main.getString(R.string.nav_review))
        assertEquals("market://details?id=com.pelsatia.enka", host.handedOut.last().dataString)

        // The time is pushed back again, yet the next back press shows no review dialog: it is
        // shown only once.
        AppPreference.writeLastReviewPopupTime(main, weekAgo)
        main.onBackPressed()
        host.settle()
        val texts = host.visibleTexts()
        assertFalse(main.getString(R.string.review_dialog_msg) in texts)
        assertTrue(texts.containsAll(listOf("노래방 책", main.getString(R.string.exit_dialog_msg2))))
        val exit = host.windows().last().findViewById<View>(R.id.exit_tv)     // the whole 종료 shows under the ad
        val shown = Rect()
        // True and full height means the exit button is not clipped anywhere, which needs the real
        // text measurement set above.
        assertTrue(exit.getGlobalVisibleRect(shown) && shown.height() == exit.height)

        tap(host, main.getString(R.string.button_cancel))
        assertFalse(main.isFinishing)
        main.onBackPressed()
        host.settle()
        assertTrue(main.getString(R.string.exit_dialog_msg1) in host.visibleTexts())
        tap(host, main.getString(R.string.button_exit))
        assertTrue(main.isFinishing)
    }

    @Test
    fun exitAdWithNoFillFallsToTheFailCallbackAndTheDialogGoesOn() {
        // exit_native gets a single entry from a network that does not fill, so the exit dialog
        // has to go on through its fail callback.
        AdServer.data.positions["exit_native"] = listOf(AdServer.AdEntry("NAM", "app", "unit", 71))
        val main = host.startMain()
        main.onBackPressed()
        host.settle()
        val texts = host.visibleTexts()
        assertTrue(main.getString(R.string.exit_dialog_msg1) in texts)
        // Without the house ad's text, the dialog shows no ad at all.
        assertFalse("노래방 책" in texts)
        tap(host, main.getString(R.string.button_cancel))
        assertFalse(main.isFinishing)
    }

    @Test
    fun emptyClientIdsEndInTheSystemCheckDialogAndAreAskedAgainUntilFilled() {
        // An empty array of client ids leaves the app with no id to store.
        AppBackend.data.add("client_ids", com.google.gson.JsonArray())
        var main = host.startMain()
        assertTrue(main.getString(R.string.system_check_msg) in host.visibleTexts())
        tap(host, main.getString(R.string.button_exit))
        assertTrue(main.isFinishing)

        // Reset restores the filled ids; the next start fetches and stores them in preferences.
        AppBackend.reset()
        main = host.startMain()
        assertEquals(listOf("standin-client-1", "standin-client-2"),
            listOf(AppPreference.readClientId1(main), AppPreference.readClientId2(main)))
        main.finish()
        host.settle()
        host.startMain()
        // Only one request since the reset: the start after the ids were stored did not ask for
        // them again.
        assertEquals(1, AppBackend.hits["get_sc_client.php"])
    }
}
