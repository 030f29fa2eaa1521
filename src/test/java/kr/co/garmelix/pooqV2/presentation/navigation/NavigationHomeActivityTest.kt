package kr.co.garmelix.pooqV2.presentation.navigation

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import kr.co.garmelix.pooqV2.R
import kr.co.garmelix.pooqV2.awaitScreen
import kr.co.garmelix.pooqV2.awaitTexts
import kr.co.garmelix.pooqV2.boxInWindow
import kr.co.garmelix.pooqV2.showsAWord
import kr.co.garmelix.pooqV2.presentation.detail.DetailVodBottomSheetFragment
import kr.co.garmelix.pooqV2.composeClockOfThisTest
import kr.co.garmelix.pooqV2.composeNode
import kr.co.garmelix.pooqV2.data.datasource.local.preference.PrefMgr
import kr.co.garmelix.pooqV2.launcherHasRun
import kr.co.garmelix.pooqV2.presentation.baseball.myteam.MyTeamSettingActivityTest
import kr.co.garmelix.pooqV2.presentation.customer.CustomerActivity
import kr.co.garmelix.pooqV2.presentation.navigation.list.ViewMoreListFragment
import kr.co.garmelix.pooqV2.presentation.navigation.multisecion.InstantPlayListFragment
import kr.co.garmelix.pooqV2.presentation.navigation.multisecion.LiveInstantPlayFragment
import kr.co.garmelix.pooqV2.presentation.navigation.multisecion.WrappingHomeMultiSectionFragment
import kr.co.garmelix.pooqV2.presentation.specialtheme.SpecialThemeFragment
import kr.co.garmelix.pooqV2.utils.DeepLinkHandler
import kr.co.garmelix.pooqV2.presentation.setting.PushOptInGuideDialogFragment
import kr.co.garmelix.pooqV2.presentation.setting.ServiceAgreementActivity
import kr.co.garmelix.pooqV2.presentation.web.ItemWebUrl
import kr.co.garmelix.pooqV2.presentation.web.legacy.WebActivity
import kr.co.garmelix.pooqV2.visibleTexts
import kr.co.garmelix.pooqV2.shownView
import kr.co.garmelix.pooqV2.tapComposeText
import kr.co.garmelix.pooqV2.presentation.util.MoveActivityUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.util.ReflectionHelpers
import standin.backend.BackendServer

/** Browse home: the home tab as the app opens it shows the home's bands and their cells from the backend stand-in and, at its end, the footer whose notices and links open their pages, the pages its links push into the tab, and the push opt-in guide. */
@RunWith(RobolectricTestRunner::class)
class NavigationHomeActivityTest {

    @Test
    fun homeTabShowsTheBandsCells() {
        BackendServer.start()
        composeClockOfThisTest()
        val app = RuntimeEnvironment.getApplication()
        // The intro has run in this process, as it has before the app opens home.
        launcherHasRun()
        MoveActivityUtils.openHome(app)
        val home = Robolectric.buildActivity(NavigationHomeActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        // The first band's first cell is the newest episode, under its program's title and number.
        val seen = awaitTexts(home, "새로 올라온 회차", "푸른 바다의 전설 3회", "지금 많이 보는 프로그램")
        assertTrue(seen.toString(), seen.containsAll(listOf("새로 올라온 회차", "푸른 바다의 전설 3회", "지금 많이 보는 프로그램")))
        // Scrolled to its end, the tab shows its footer.
        MyTeamSettingActivityTest.await {
            val footer = "서비스 이용약관" in visibleTexts(home.window.decorView)
            if (!footer) composeNode(home.window.decorView) { it.config.contains(SemanticsActions.ScrollBy) }?.let { it.config[SemanticsActions.ScrollBy].action!!(0f, 600f) }
            footer
        }
        // Its rolling notice row: each notice opens the notice page titled 공지사항 with its own id, and back closes it.
        for ((notice, id) in listOf("연말 서버 점검 안내" to "N_003", "누리 채널 편성 변경" to "N_002")) {
            awaitTexts(home, notice)
            tapComposeText(home.window.decorView, notice)
            val page = awaitScreen(app) { it.component?.className == WebActivity::class.java.name }!!
            Robolectric.buildActivity(WebActivity::class.java, page).setup().use {
                val titled = awaitTexts(it.get()).contains("공지사항")
                it.get().findViewById<View>(R.id.titleLeftBtn0)!!.performClick()
                val url = (page.getSerializableExtra("ItemWebUrl") as ItemWebUrl).url!!
                assertTrue(url, titled && url.contains("/customer/notice_view.html?") && Uri.parse(url).getQueryParameter("noticeId") == id && it.get().isFinishing)
            }
        }
        // Its Instagram, YouTube and business-information links hand their addresses to the device's browser.
        for ((link, url) in listOf("image_instagram_icon" to "https://www.instagram.com/example.official/", "image_youtube_icon" to "https://m.youtube.com/c/example",
                "사업자 정보 확인" to "https://www.ftc.go.kr/bizCommPop.do?wrkr_no=0000000000")) {
            tapComposeText(home.window.decorView, link)
            assertNotNull(link, awaitScreen(app) { it.action == Intent.ACTION_VIEW && it.dataString == url })
        }
        // Its privacy link opens the terms on the privacy tab.
        tapComposeText(home.window.decorView, "개인정보 처리방침")
        Robolectric.buildActivity(ServiceAgreementActivity::class.java, awaitScreen(app) { it.component?.className == ServiceAgreementActivity::class.java.name }!!).setup().use {
            shadowOf(Looper.getMainLooper()).idle()
            val tabs = it.get().findViewById<TabLayout>(R.id.tabLayout)!!
            assertEquals("개인정보 처리방침", tabs.getTabAt(tabs.selectedTabPosition)!!.text.toString())
        }
        // Above the footer, among home's bands, the "my view" band with its episodes.
        assertNotNull(MyTeamSettingActivityTest.await {
            visibleTexts(home.window.decorView).takeIf { it.containsAll(listOf("다시 보기 좋은 회차", "첫 손님")) }
                ?: composeNode(home.window.decorView) { it.config.contains(SemanticsActions.ScrollBy) }?.let { it.config[SemanticsActions.ScrollBy].action!!(0f, -200f); null }
        })
    }

    /** A link that opened home opens its screen once: coming back to home from that screen opens it no more. */
    @Test
    fun linkOpensItsScreenOnceAcrossReturns() {
        BackendServer.start()
        composeClockOfThisTest()
        val app = RuntimeEnvironment.getApplication()
        launcherHasRun()
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("captvpooq://customer/notice_list")).setClass(app, NavigationHomeActivity::class.java)
        Robolectric.buildActivity(NavigationHomeActivity::class.java, link).setup().use { home ->
            val notices = { it: Intent -> it.component?.className == CustomerActivity::class.java.name }
            assertNotNull(awaitScreen(app, notices))
            // The person reads the notices and comes back to home.
            home.pause().stop().restart().start().resume()
            assertNull(awaitScreen(app, notices))
        }
    }

    @Test
    fun bandsMoreArrowOpensItsListInTheTab() {
        BackendServer.start()
        composeClockOfThisTest()
        val app = RuntimeEnvironment.getApplication()
        launcherHasRun()
        MoveActivityUtils.openHome(app)
        val home = Robolectric.buildActivity(NavigationHomeActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        awaitTexts(home, "새로 올라온 회차")
        // The person taps the "more" arrow beside the first band's title: its list is pushed into the home tab.
        assertTrue(MyTeamSettingActivityTest.await { tapComposeText(home.window.decorView, "image_multiband_title_view_ico_right") } == true)
        val list = MyTeamSettingActivityTest.await { home.backStackFragments.filterIsInstance<ViewMoreListFragment>().firstOrNull() }!!
        val seen = MyTeamSettingActivityTest.await { visibleTexts(list.requireView()).takeIf { it.contains("푸른 바다의 전설 3회") } }
        assertTrue(seen.toString(), seen?.contains("새로 올라온 회차") == true)
        // Back closes the list and leaves home.
        home.onBackPressed()
        assertTrue(MyTeamSettingActivityTest.await { home.backStackFragments.none { it is ViewMoreListFragment } && !home.isFinishing } == true)
    }

    @Test
    fun specialAndInstantListLinksOpenTheirPagesInTheTab() {
        BackendServer.start()
        composeClockOfThisTest()
        val app = RuntimeEnvironment.getApplication()
        launcherHasRun()
        MoveActivityUtils.openHome(app)
        val home = Robolectric.buildActivity(NavigationHomeActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        awaitTexts(home, "새로 올라온 회차")
        // A special theme of the movie category shows the category's movie band.
        DeepLinkHandler.handleCaptvpooqUrl(home, "captvpooq://special?uiCode=MN1", false)
        val special = MyTeamSettingActivityTest.await { home.backStackFragments.filterIsInstance<SpecialThemeFragment>().firstOrNull() }!!
        val seen = MyTeamSettingActivityTest.await { visibleTexts(special.requireView()).takeIf { it.contains("바다 위의 집") } }
        assertNotNull(seen)
        // The instant-play list of the drama band lists its programs: both rows on screen, each of a row's height, with its title.
        DeepLinkHandler.handleCaptvpooqUrl(home, "captvpooq://instantlist?uicode=B_DRAMA", false)
        val instant = MyTeamSettingActivityTest.await { home.backStackFragments.filterIsInstance<InstantPlayListFragment>().firstOrNull() }!!
        val listed = MyTeamSettingActivityTest.await { visibleTexts(instant.requireView()).takeIf { it.containsAll(listOf("푸른 바다의 전설", "도시의 밤")) } }
        assertNotNull(listed)
        val rows = instant.requireView().findViewById<ViewGroup>(R.id.recyclerView)!!
        assertTrue("${rows.childCount} rows", rows.childCount == 2 && (0 until 2).all { rows.getChildAt(it).height in 1 until rows.height })
        // A special theme whose code the backend doesn't know shows the page's empty view.
        DeepLinkHandler.handleCaptvpooqUrl(home, "captvpooq://special?uiCode=NOPE", false)
        val unknown = MyTeamSettingActivityTest.await { home.backStackFragments.filterIsInstance<SpecialThemeFragment>().lastOrNull()?.takeIf { it != special } }!!
        assertNotNull(MyTeamSettingActivityTest.await { visibleTexts(unknown.requireView()).takeIf { it.contains("표시할 콘텐츠가 없습니다.") } })
        // Back closes the three pages and leaves home.
        home.onBackPressed()
        home.onBackPressed()
        home.onBackPressed()
        assertTrue(MyTeamSettingActivityTest.await { home.backStackFragments.none { it is SpecialThemeFragment || it is InstantPlayListFragment } && !home.isFinishing } == true)
    }

    /** On a phone's height, where a band's row is shorter than the page. */
    @Test
    @Config(qualifiers = "h800dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun bandPageLinksShowTheirCellsWithTitles() {
        BackendServer.start()
        composeClockOfThisTest()
        val app = RuntimeEnvironment.getApplication()
        launcherHasRun()
        MoveActivityUtils.openHome(app)
        val home = Robolectric.buildActivity(NavigationHomeActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        awaitTexts(home.get(), "새로 올라온 회차")
        // A band's page (index/gnb, supermultisection with its code) is pushed into the tab; its cells show their pictures' boxes and, below, their titles:
        // the episodes band's landscape cells their episode titles, the programs band's portrait cells their channels, a "my view" band's cells their episode titles.
        // Above the band, outside its list, the page shows its title.
        for ((link, pageTitle, title) in listOf(Triple("captvpooq://index/gnb?uicode=B_NEW", "새로 올라온 회차", "폭풍 전야"),
                Triple("captvpooq://supermultisection?uicode=B_POPULAR", "지금 많이 보는 프로그램", "한빛 TV"), Triple("captvpooq://index/gnb?uicode=B_MYVIEW", "다시 보기 좋은 회차", "첫 손님"))) {
            val pages = home.get().backStackFragments.size
            DeepLinkHandler.handleCaptvpooqUrl(home.get(), link, false)
            home.newIntent(MyTeamSettingActivityTest.await { shadowOf(app).nextStartedActivity })
            val page = MyTeamSettingActivityTest.await { home.get().backStackFragments.takeIf { it.size > pages }?.lastOrNull() as? WrappingHomeMultiSectionFragment }!!
            val shown = MyTeamSettingActivityTest.await { shownText(page.requireView(), title) }
            assertNotNull(link, shown)
            // The title sits below the cell's picture box (the cell's upper part), and the band's row is as high as its title and cells, not the page.
            val (cell, bandRow) = generateSequence(shown as View) { it.parent as? View }.filter { it.parent is RecyclerView }.toList()
            assertTrue(link, shown!!.windowTop - cell.windowTop > cell.height / 2)
            assertTrue(link, bandRow.height < (bandRow.parent as View).height)
            // The cell's picture fills its picture box (not a 20dp corner of it).
            assertNotNull(link, MyTeamSettingActivityTest.await { shownView(cell, ImageView::class.java) { it.drawable != null && it.width > cell.width / 2 } })
            val heading = shownText(page.requireView(), pageTitle)
            assertTrue(link, heading != null && generateSequence(heading as View) { it.parent as? View }.none { it is RecyclerView })
            // A landscape episode cell shows its play time as a person reads it (폭풍 전야 runs 3690 seconds).
            if (link.endsWith("B_NEW")) assertNotNull(link, shownText(page.requireView(), "01:01:30"))
            // A "my view" cell's 상세 정보 button shows its word, and a tap on its titles opens the episode's detail.
            if (link.endsWith("B_MYVIEW")) {
                val titles = generateSequence(shown as View) { it.parent as? View }.first { it.id == R.id.lTitle }
                val info = titles.findViewById<View>(R.id.ib_cta)!!
                assertTrue(link, showsAWord(info, info.boxInWindow().apply { inset(info.paddingLeft, info.paddingTop) }) && titles.performClick() &&
                    MyTeamSettingActivityTest.await { home.get().supportFragmentManager.fragments.filterIsInstance<DetailVodBottomSheetFragment>().firstOrNull() } != null)
            }
            // The app bar's live button above the page pushes the live channels' list into the tab, a row for each channel, under its title 라이브.
            if (link.endsWith("B_MYVIEW")) {
                page.requireView().findViewById<View>(R.id.live_button)!!.performClick()
                assertNotNull(link, MyTeamSettingActivityTest.await { home.get().backStackFragments.filterIsInstance<LiveInstantPlayFragment>().firstOrNull()?.view
                    ?.let { visibleTexts(it) }?.takeIf { it.containsAll(listOf("라이브", "한빛 TV", "누리 채널")) } })
                // The list's title bar button 편성표 opens the schedule.
                home.get().backStackFragments.filterIsInstance<LiveInstantPlayFragment>().first().requireView().findViewById<View>(R.id.titleRightBtn1)!!.performClick()
                assertNotNull(link, awaitScreen(app) { it.component?.className == "kr.co.garmelix.pooqV2.presentation.schedules.SchedulesActivity" })
            }
        }
        // A band page whose code the backend doesn't know (it answers 404) shows the app's empty message.
        for (link in listOf("captvpooq://index/gnb?uicode=B_NOPE", "captvpooq://supermultisection?uicode=Z_UNKNOWN")) {
            val pages = home.get().backStackFragments.size
            DeepLinkHandler.handleCaptvpooqUrl(home.get(), link, false)
            home.newIntent(MyTeamSettingActivityTest.await { shadowOf(app).nextStartedActivity })
            val page = MyTeamSettingActivityTest.await { home.get().backStackFragments.takeIf { it.size > pages }?.lastOrNull() as? WrappingHomeMultiSectionFragment }!!
            assertNotNull(link, MyTeamSettingActivityTest.await { shownText(page.requireView(), "표시할 콘텐츠가 없습니다.") })
        }
    }

    private val View.windowTop: Int get() = IntArray(2).also { getLocationInWindow(it) }[1]

    /** The text view showing [text] on screen (visible and of some size), if any. */
    private fun shownText(view: View, text: String): TextView? =
        shownView(view, TextView::class.java) { it.text.toString() == text && it.width > 0 && it.height > 0 }

    /** Push opt-in: a signed-in user who never answered the event push is shown the opt-in guide on home, once. */
    @Test
    fun homeShowsThePushGuideToWhoNeverAnswered() {
        // The guest's answers to the push dialogs in an earlier test of this JVM are forgotten: the guest never answered.
        ReflectionHelpers.getField<MutableMap<String, *>>(BackendServer.start(), "pushConsents").remove("10002")
        composeClockOfThisTest()
        val app = RuntimeEnvironment.getApplication()
        MyTeamSettingActivityTest.signIn("guest@example.com", "guest5678")
        launcherHasRun()
        MoveActivityUtils.openHome(app)
        Robolectric.buildActivity(NavigationHomeActivity::class.java, shadowOf(app).nextStartedActivity).setup().use { home ->
            val guide = MyTeamSettingActivityTest.await {
                home.get().supportFragmentManager.findFragmentByTag("PushOptInGuideDialogFragment") as? PushOptInGuideDialogFragment
            }
            assertNotNull(guide)
            val benefit = app.getString(R.string.push_dialog_text_benefit_1)
            // The guide's card is a Compose dialog, in its own window.
            val seen = MyTeamSettingActivityTest.await {
                ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView?.let { visibleTexts(it) }?.takeIf { benefit in it }
            }
            assertNotNull(seen)
            // Shown: the check is not due again for three months, and home resumed later doesn't show it again.
            assertTrue(PrefMgr.getLong(PrefMgr.PUSH_AGREEMENT_CHECK_TIMESTAMP, 0L) > 0L)
            guide!!.dismiss()
            home.pause().stop().start().resume()
            awaitTexts(home.get())
            assertEquals(null, home.get().supportFragmentManager.findFragmentByTag("PushOptInGuideDialogFragment"))
        }
    }
}
