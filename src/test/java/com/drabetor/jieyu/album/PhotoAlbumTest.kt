/*
 * Drives the album flow on a test Host. It signs in, opens the album list from the home header,
 * then opens a character's albums. There it checks the locks set by the server's flags, a praise,
 * an unlock attempt with no ad, and the photo viewer's pages. The companion helpers find an album
 * row by its text and read the lock overlays; AlbumAdUnlockTest reuses them.
 */
package com.drabetor.jieyu.album

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.drabetor.jieyu.R
import com.drabetor.jieyu.album.info.AlbumInfoActivity
import com.drabetor.jieyu.album.photo.PhotoActivity
import host.Host
import host.HostRunner
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.LooperMode

/** The album list from the home header, an album's pictures, praise, the lock without an ad, the viewer. */
@RunWith(HostRunner::class)
@LooperMode(LooperMode.Mode.INSTRUMENTATION_TEST)
class PhotoAlbumTest {
    private lateinit var host: Host

    @Before
    fun setUp() {
        host = Host()
    }

    @After
    fun close() = host.close()

    @Test
    fun anAlbumShowsItsPicturesLockedByTheServersFlagsAndTheViewerPagesTheUnlockedOnes() {
        // Signs in, clicks the button with that text, waits 500 ms and opens the album list, which
        // must then show both sample albums.
        host.signIn("13500001111").click("我知道了").pass(500).tap("imgPhoto")
        assertTrue(host.texts().containsAll(listOf("小鹿的日常", "顾言的旅行")))

        host.tap("imgUserIcon1").pass(1500)
        // Tapping the first user icon must land on AlbumInfoActivity; host.top is read on the main
        // thread.
        assertEquals(AlbumInfoActivity::class.java, host.main { host.top!!.javaClass })
        // Album 11 is free; album 12 has one open picture and two locked ones (the lock overlay and the unlock button).
        assertEquals(listOf(false, false), locks(albumRow(host, "五一出游～")))
        assertEquals(listOf(false, true, true), locks(albumRow(host, "今天的晚霞很美")))
        assertTrue(host.main { albumRow(host, "今天的晚霞很美").findViewById<View>(R.id.tvPay).isShown })

        // The praise is sent from the row itself; after settling, the row's count must read 1.
        host.main { albumRow(host, "五一出游～").findViewById<View>(R.id.imgPraise).performClick() }
        host.settle()
        assertEquals("1", host.main { albumRow(host, "五一出游～").findViewById<TextView>(R.id.tvPraise).text.toString() })

        // No ad to give: the picture stays locked, the failed load is reported and no reward asked for.
        host.main { picture(albumRow(host, "今天的晚霞很美"), 1).performClick() }
        // With no ad offered, tapping the second picture and then llBuy must leave all three locks
        // as they were.
        host.settle().tap("llBuy").pass(500)
        assertEquals(listOf(false, true, true), locks(albumRow(host, "今天的晚霞很美")))
        // The test backend records each request with its route; these must show the failed ad load
        // reported and no reward requested.
        val routes = Host.backend.events().map { it["route"].asString }
        assertTrue(routes.contains("ad/data/load-error") && !routes.contains("ad/reword/get"))
        // The page reloaded from the server, which counted the praise once.
        assertEquals("1", host.main { albumRow(host, "五一出游～").findViewById<TextView>(R.id.tvPraise).text.toString() })

        host.main { picture(albumRow(host, "五一出游～"), 1).performClick() }
        host.settle()
        val pager = host.main { (host.top as PhotoActivity).findViewById<ViewPager2>(R.id.photoList) }
        // The viewer must hold only the two unlocked pictures of album 11 and must be able to page
        // to the second.
        assertEquals(2, host.main { pager.adapter!!.itemCount })
        host.main { pager.currentItem = 1 }
        assertEquals(1, host.settle().main { pager.currentItem })
    }

    companion object {
        /** The row of the album with this text, scrolled into view. */
        fun albumRow(host: Host, content: String): View {
            val list = host.view<RecyclerView>("recyclerView")
            // Scrolls to the last item so the wanted row is laid out; only attached children are
            // searched, and first throws if none matches.
            host.main { list.scrollToPosition(list.adapter!!.itemCount - 1) }
            host.settle()
            return host.main { (0 until list.childCount).map { list.getChildAt(it) }
                .first { it.findViewById<TextView>(R.id.tvCaseStudy)?.text == content } }
        }

        fun picture(row: View, index: Int): View = row.findViewById<RecyclerView>(R.id.rvAlbum).getChildAt(index)

        /** Whether each picture of the row shows the lock overlay. */
        fun locks(row: View): List<Boolean> {
            val pictures = row.findViewById<RecyclerView>(R.id.rvAlbum)
            // Reads only the picture views currently attached to the row's list.
            return (0 until pictures.childCount).map { pictures.getChildAt(it).findViewById<View>(R.id.llLock).visibility == View.VISIBLE }
        }
    }
}
