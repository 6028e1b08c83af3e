package com.pelsatia.enka.view

import android.Manifest
import android.app.Activity
import android.app.Instrumentation
import android.content.ContentValues
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.navigation.NavigationView
import com.google.android.material.tabs.TabLayout
import com.pelsatia.enka.AppTest
import com.pelsatia.enka.R
import com.pelsatia.enka.view.activity.PhotoViewPagerActivity
import com.pelsatia.enka.view.activity.RequestInquiryDetailActivity
import com.pelsatia.enka.view.activity.RequestSongActivity
import com.pelsatia.enka.view.fragment.RequestInquiryListFragment
import com.pelsatia.enka.view.fragment.RequestSongFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import standin.AppBackend
import standin.QnA
import standin.StandIns
import java.io.ByteArrayInputStream
import java.net.URI
import javax.imageio.ImageIO

/** Song requests and Q&A: the form with its photos, the list of the user's questions, a question, its photos. */
class RequestSongTest : AppTest() {

    /** Starts the app as the README does and opens the song requests from the drawer. */
    private fun openRequestSong(): RequestSongActivity {
        host.launch()
        host.settle()
        // After the launch settles, the main screen is on top.
        val main = host.top!!
        main.findViewById<View>(R.id.open_drawer_cl).performClick()
        // Runs the drawer item's handler just as a tap on it would.
        main.findViewById<NavigationView>(R.id.navigation_view).menu.performIdentifierAction(R.id.nav_request_song, 0)
        host.settle()
        return host.top as RequestSongActivity
    }

    private fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "no $what; on screen: ${host.visibleTexts()}" }
            host.settle(quietMs = 100)
        }
    }

    /** Clicks the view with this id in the window on top (a dialog before its activity). */
    private fun click(id: Int) {
        // Windows run bottom to top, so after the reverse a dialog's view wins over one with the
        // same id beneath it.
        host.windows().reversed().firstNotNullOf { it.findViewById<View>(id) }.performClick()
        host.settle(quietMs = 300)
    }

    private fun clickItem(list: RecyclerView, position: Int) {
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        host.settle()
    }

    /**
     * The first fragment of type T; this throws if the activity holds none.
     */
    private inline fun <reified T> FragmentActivity.fragment() = supportFragmentManager.fragments.filterIsInstance<T>().first()

    /** A photo taken on the device: a JPEG in its media store, as the camera leaves it. */
    private fun photo(width: Int, height: Int): Uri {
        val resolver = host.app.contentResolver
        // The entry is made first and then filled, so the URI points at real JPEG bytes.
        val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            ContentValues().apply { put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg") })!!
        resolver.openOutputStream(uri)!!.use {
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it)
        }
        return uri
    }

    /**
     * Picks photos through the form's add button, the user having let the app read them. TedImagePicker's
     * own screen can't run here (its data binding runtime is not served): the test gives the result that
     * screen gives, the picked photos' URIs, to TedImagePicker's way back to the form.
     */
    private fun pick(act: RequestSongActivity, vararg photos: Uri) {
        // Without this read grant, the form would not open the picker.
        shadowOf(host.app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        // Keyed by the picker's class name: the started activity is answered with this result and
        // is never shown.
        host.answers["gun0912.tedimagepicker.TedImagePickerActivity"] = {
            Instrumentation.ActivityResult(Activity.RESULT_OK,
                Intent().putParcelableArrayListExtra("EXTRA_SELECTED_URI_LIST", arrayListOf(*photos)))
        }
        // Item 0 of the form's list is the add button.
        clickItem(act.fragment<RequestSongFragment>().binding!!.recyclerView, 0)
    }

    /** Fills the form and asks: the confirmation dialog's OK sends it. */
    private fun ask(act: RequestSongActivity, title: String, contents: String) {
        val form = act.fragment<RequestSongFragment>().binding!!
        form.titleEditTv.editTv.setText(title)
        form.inquireContentsEditTv.editTv.setText(contents)
        click(R.id.do_inquire_btn)
        click(R.id.ok_btn)
    }

    /** Sends a question; the success dialog's OK leads to the list, where the question is opened. */
    private fun sendAndOpen(act: RequestSongActivity, title: String, contents: String): RequestInquiryDetailActivity {
        ask(act, title, contents)
        waitFor("success dialog") { act.getString(R.string.dialog_success_inquiry_msg) in host.visibleTexts() }
        click(R.id.ok_btn)
        waitFor("question in the list") { title in host.visibleTexts() }
        val list = act.fragment<RequestInquiryListFragment>()
        clickItem(list.binding!!.recyclerView, list.qnaList.indexOfFirst { it.title == title })
        val detail = host.top as RequestInquiryDetailActivity
        waitFor("question's text") { contents in host.visibleTexts() }
        return detail
    }

    private fun photoShown(view: ImageView) = view.visibility == View.VISIBLE && view.drawable is BitmapDrawable

    @Test
    fun questionWithTwoPhotosComesBackWithThemAndTheViewerPagesBetweenThem() {
        val act = openRequestSong()
        // Three photos plus the add button make four items, and 2048x1536 must be scaled to
        // 1024x768 on sending.
        pick(act, photo(2048, 1536), photo(800, 600), photo(640, 480))
        val form = act.fragment<RequestSongFragment>().binding!!.recyclerView
        assertEquals(4, form.adapter!!.itemCount)
        // the third photo taken off again
        form.findViewHolderForAdapterPosition(3)!!.itemView.findViewById<View>(R.id.delete_btn).performClick()
        host.settle()
        assertEquals(3, form.adapter!!.itemCount)

        val detail = sendAndOpen(act, "엔카 신청", "이 노래를 넣어 주세요.")
        // sent as JPEGs at most 1024 wide
        assertEquals(listOf(1024 to 768, 800 to 600),
            QnA.questions.last().photos.map { ImageIO.read(ByteArrayInputStream(it)).run { width to height } })
        assertTrue(act.getString(R.string.unanswered_answer) in host.visibleTexts())
        // The root view reaches all three image slots, whichever layout holds them.
        val images = detail.findViewById<View>(R.id.image1_iv).rootView
        waitFor("both photos") { photoShown(images.findViewById(R.id.image1_iv)) && photoShown(images.findViewById(R.id.image2_iv)) }
        // Two photos leave the third slot hidden.
        assertEquals(View.GONE, images.findViewById<View>(R.id.image3_iv).visibility)

        images.findViewById<View>(R.id.image1_iv).performClick()
        host.settle()
        val viewer = host.top as PhotoViewPagerActivity
        // ViewPager2's first child is its internal RecyclerView, which holds the page views.
        val pages = (viewer.findViewById<ViewPager2>(R.id.view_pager).getChildAt(0) as RecyclerView)
        fun page() = viewer.findViewById<android.widget.TextView>(R.id.page_num_tv).text.toString()
        assertEquals("1/2", page())
        click(R.id.next_btn)
        assertEquals("2/2", page())
        // There is no next arrow on the last page.
        assertEquals(View.GONE, viewer.findViewById<View>(R.id.next_btn).visibility)
        waitFor("second photo") { (pages.findViewHolderForAdapterPosition(1)?.itemView as? ImageView)?.drawable is BitmapDrawable }
        click(R.id.previous_btn)
        assertEquals("1/2", page())
        // a tap on the photo hides the page number and the arrows, another shows them
        pages.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        host.settle(quietMs = 300)
        assertEquals(View.INVISIBLE, viewer.findViewById<View>(R.id.page_num_tv).visibility)
        // The next arrow is hidden together with the page number.
        assertEquals(View.GONE, viewer.findViewById<View>(R.id.next_btn).visibility)
    }

    @Test
    fun questionWithoutPhotosShowsNone() {
        val tabs = openRequestSong().findViewById<TabLayout>(R.id.tab_layout)
        // The list tab is opened once before the screen is recreated, so the restored form must
        // still take photos.
        tabs.getTabAt(1)!!.select()                            // the list seen, then the screen turns
        host.settle()
        tabs.getTabAt(0)!!.select()
        host.settle()
        val act = host.recreate() as RequestSongActivity
        host.settle()
        // This URI has no entry in the media store, so the question is sent with no photos.
        pick(act, Uri.parse("content://media/external/images/media/404"))   // a photo no longer on the device
        val detail = sendAndOpen(act, "사진 없는 신청", "사진 없이 보냅니다.")
        assertEquals(0, QnA.questions.last().photos.size)
        for (id in listOf(R.id.image1_iv, R.id.image2_iv, R.id.image3_iv))
            assertEquals(View.GONE, detail.findViewById<View>(id).visibility)
    }

    @Test
    fun answeredQuestionShowsItsAnswer() {
        val act = openRequestSong()
        act.findViewById<TabLayout>(R.id.tab_layout).getTabAt(1)!!.select()
        val seeded = QnA.questions.first()
        waitFor("answered question") { seeded.title in host.visibleTexts() }
        assertTrue(act.getString(R.string.complete_answer) in host.visibleTexts())
        clickItem(act.fragment<RequestInquiryListFragment>().binding!!.recyclerView, 0)
        waitFor("answer") { seeded.reply_contents in host.visibleTexts() }
    }

    @Test
    fun aListAnsweredWithAnErrorShowsTheErrorToast() {
        AppBackend.failing += "get_qna_list.php"
        val act = openRequestSong()
        act.findViewById<TabLayout>(R.id.tab_layout).getTabAt(1)!!.select()
        waitFor("error toast for the list") { ShadowToast.getTextOfLatestToast() == act.getString(R.string.error_toast) }
    }

    @Test
    fun withTheStandInStoppedSendingAndTheListShowTheErrorToast() {
        val act = openRequestSong()
        val error = act.getString(R.string.error_toast)
        val port = URI(StandIns.url).port
        StandIns.stop()
        try {
            ask(act, "보내지 못할 신청", "서버가 멈췄습니다.")
            waitFor("error toast for the request") { ShadowToast.getTextOfLatestToast() == error }
            // the form keeps what was written
            assertEquals("보내지 못할 신청", act.fragment<RequestSongFragment>().binding!!.titleEditTv.editTv.text.toString())
            ShadowToast.reset()
            act.findViewById<TabLayout>(R.id.tab_layout).getTabAt(1)!!.select()
            waitFor("error toast for the list") { ShadowToast.getTextOfLatestToast() == error }
        } finally {
            StandIns.start(port)
        }
    }
}
