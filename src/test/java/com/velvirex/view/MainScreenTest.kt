/*
 * Robolectric tests of MainActivity's navigation. Drawer picks replace R.id.content_frame,
 * HomeFragment's bottom-navigation tabs replace R.id.container, back steps through the tab history
 * and then finishes, and the toolbar search action starts SearchActivity. The helpers drive menus
 * through performIdentifierAction or selectedItemId, then idle the main looper so the commits land
 * before the fragment is read. The last three tests check the content of the simple drawer
 * screens.
 */
package com.velvirex.view

import android.os.Looper
import android.webkit.WebView
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.dranolin.act_mobile.ui.favorite.FavoriteFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationView
import com.velvirex.view.ui.about.AboutFragment
import com.velvirex.view.ui.home.GetMeAnAppFragment
import com.velvirex.view.ui.home.HomeFirstFragment
import com.velvirex.view.ui.home.HomeFragment
import com.velvirex.view.ui.home.MessageFragment
import com.velvirex.view.ui.legal_notice.LegalNoticeFragment
import com.velvirex.view.ui.listing.FreeListingFragment
import com.velvirex.view.ui.search.SearchActivity
import com.velvirex.view.ui.search.SearchFragment
import com.velvirex.view.ui.slideshow.SlideshowFragment
import com.velvirex.view.ui.usefulno.UsefulNumberFragment
import me.relex.circleindicator.CircleIndicator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The main screen's drawer, search action, Home tabs and the simple screens. */
@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    private lateinit var main: MainActivity

    @Before
    fun openMain() {
        TestSupport.startApi()
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Idling after setup lets HomeFragment and its first page commit, so each test starts on
        // Home.
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun drawer(item: Int): Fragment {
        main.findViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(item, 0)
        idle()
        // The !! fails the test if the drawer pick left the content frame empty.
        return main.supportFragmentManager.findFragmentById(R.id.content_frame)!!
    }

    private fun tab(item: Int): Fragment {
        main.findViewById<BottomNavigationView>(R.id.navigationView).selectedItemId = item
        idle()
        // R.id.container sits inside HomeFragment's view, so this only works while Home is the
        // shown screen.
        return main.supportFragmentManager.findFragmentById(R.id.container)!!
    }

    @Test
    fun drawerOpensEveryScreenAndSearchOpensSearchActivity() {
        assertTrue(main.supportFragmentManager.findFragmentById(R.id.content_frame) is HomeFragment)
        assertTrue(main.supportFragmentManager.findFragmentById(R.id.container) is HomeFirstFragment)
        // mapOf keeps insertion order, so nav_home comes last and the activity ends back on Home
        // after every other screen has been opened.
        mapOf(R.id.nav_useful_numbers to UsefulNumberFragment::class, R.id.nav_free_listing to FreeListingFragment::class,
            R.id.nav_legal_notice to LegalNoticeFragment::class, R.id.nav_about to AboutFragment::class,
            R.id.nav_get_me_an_app to GetMeAnAppFragment::class, R.id.nav_slideshow to SlideshowFragment::class,
            R.id.nav_home to HomeFragment::class).forEach { (item, screen) ->
            assertEquals(screen, drawer(item)::class)
        }
        // Performing the toolbar menu item reaches onOptionsItemSelected, the same path a tap
        // takes.
        main.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.action_search, 0)
        assertEquals(SearchActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }

    @Test
    fun homeTabsShowTheirScreensAlsoAfterLeavingHome() {
        assertEquals(MessageFragment::class, tab(R.id.navigation_message)::class)
        assertEquals(SearchFragment::class, tab(R.id.navigation_search)::class)
        assertEquals(FavoriteFragment::class, tab(R.id.navigation_favorite)::class)
        assertEquals(HomeFirstFragment::class, tab(R.id.navigation_home)::class)
        // Leaving Home and coming back builds a new HomeFragment, and its tabs must still switch
        // the new container.
        drawer(R.id.nav_useful_numbers)
        drawer(R.id.nav_home)
        assertEquals(MessageFragment::class, tab(R.id.navigation_message)::class)
    }

    @Test
    fun backStepsBackThroughTabsThenLeavesFromHome() {
        tab(R.id.navigation_message)
        // The Message tab went onto the back stack, so the first back press returns to
        // HomeFirstFragment.
        main.onBackPressed()
        idle()
        assertTrue(main.supportFragmentManager.findFragmentById(R.id.container) is HomeFirstFragment)
        // With the back stack now empty, back finishes the activity.
        main.onBackPressed()
        idle()
        assertTrue(main.isFinishing)
    }

    @Test
    fun legalNoticeShowsTwoImagesWithIndicator() {
        val root = drawer(R.id.nav_legal_notice).requireView()
        val pager = root.findViewById<ViewPager>(R.id.vpImages)
        assertEquals(2, pager.adapter!!.count)
        // The indicator draws one dot per page, so two pages give two children.
        assertEquals(2, root.findViewById<CircleIndicator>(R.id.indicator).childCount)
        val image = pager.getChildAt(0).findViewById<ImageView>(R.id.ivPagerImage)
        // The first page shows logo_notice_eng.
        assertEquals(R.drawable.logo_notice_eng, shadowOf(image.drawable).createdFromResId)
    }

    @Test
    fun aboutLoadsLocalPage() {
        val web = drawer(R.id.nav_about).requireView().findViewById<WebView>(R.id.webView)
        // About loads index.html bundled in the app's assets.
        assertEquals("file:///android_asset/index.html", shadowOf(web).lastLoadedUrl)
    }

    @Test
    fun getMeAnAppAndSlideshowShow() {
        val button = drawer(R.id.nav_get_me_an_app).requireView().findViewById<Button>(R.id.button)
        assertTrue(button.isShown)
        val text = drawer(R.id.nav_slideshow).requireView().findViewById<TextView>(R.id.text_slideshow)
        assertEquals("This is slideshow Fragment", text.text.toString())
    }
}
