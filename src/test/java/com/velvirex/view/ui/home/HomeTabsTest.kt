/*
 * Runs MainActivity under Robolectric against the API server and walks the home page's four tabs,
 * from their banners and grids to the list and detail screens they open. openHome builds and idles
 * the activity before each test, and closeHome takes it through pause, stop and destroy after each
 * one. tab selects a tab on HomeFirstFragment's TabLayout and waits until the pager's fragment at
 * that index has a view. started takes the next launched activity and checks its class. Taps on a
 * company are then checked through the fields of TempItem.
 */
package com.velvirex.view.ui.home

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.navigation.NavigationView
import com.google.android.material.tabs.TabLayout
import com.velvirex.view.MainActivity
import com.velvirex.view.R
import com.velvirex.view.TestSupport
import com.velvirex.view.ui.ListRows
import com.velvirex.view.ui.alphabet_category.alpha.AlphabetCategoryActivity
import com.velvirex.view.ui.alphabet_category.classify.ClassifyCategoryActivity
import com.velvirex.view.ui.classify.ClassifyItemListActivity
import com.velvirex.view.ui.detail.DetailPageActivity
import com.velvirex.view.ui.home.viewmodel.ClassifiedViewModel
import com.velvirex.view.ui.home.viewmodel.HomeChildViewModel
import com.velvirex.view.ui.item.ItemListActivity
import com.velvirex.view.ui.item.TempItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** The four tabs of the home page, as MainActivity shows them. */
@RunWith(RobolectricTestRunner::class)
class HomeTabsTest {
    private lateinit var screen: ActivityController<MainActivity>
    private lateinit var main: MainActivity

    @Before
    fun openHome() {
        TestSupport.startApi()
        screen = Robolectric.buildActivity(MainActivity::class.java).setup()
        main = screen.get()
        // Idling once lets MainActivity's first fragment transactions finish before a test reads
        // the container.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @After
    fun closeHome() {
        screen.pause().stop().destroy()
    }

    /** Taps tab [i] of the home pager and returns its page. */
    private fun tab(i: Int): View {
        // The container is expected to hold HomeFirstFragment; any other fragment there fails this
        // cast.
        val first = main.supportFragmentManager.findFragmentById(R.id.container) as HomeFirstFragment
        first.requireView().findViewById<TabLayout>(R.id.tabs).getTabAt(i)!!.select()
        var page: View? = null
        // The pager may not have made the page's view yet, so this waits until the fragment at
        // index i has one.
        TestSupport.waitUntil { page = pages().getItem(i).view; page != null }
        return page!!
    }

    /** The home pager's pages. */
    private fun pages() = (main.supportFragmentManager.findFragmentById(R.id.container) as HomeFirstFragment)
        .requireView().findViewById<ViewPager>(R.id.viewPager).adapter as ViewPagerAdapter

    /** The activity the screen started last, checked to be [cls]. */
    private fun started(from: android.app.Activity, cls: Class<*>): Intent {
        // nextStartedActivity removes the launch it returns, so repeated calls read launches in
        // the order they happened.
        val next = shadowOf(from).nextStartedActivity
        assertEquals(cls.name, next.component!!.className)
        return next
    }

    private fun text(row: View, id: Int) = row.findViewById<TextView>(id).text.toString()

    @Test
    fun homeTabBannersAdvanceAndOpenTheirCompanyAndGridOpensCategory() {
        val page = tab(0)
        val banners = page.findViewById<ViewPager>(R.id.vpImages)
        // The three banners come from the API, so the wait covers that request.
        TestSupport.waitUntil { banners.adapter?.count == 3 }
        val before = banners.currentItem
        // The index is recorded first, so the wait ends on the first tick after it.
        TestSupport.waitUntil { banners.currentItem != before }  // the Timer ticks every 3 s of wall-clock time
        val shown = banners.currentItem
        // ListRows.page picks the child laid out at shown*1080, which is the banner now on screen.
        ListRows.page(banners, shown).findViewById<View>(R.id.imageView).performClick()
        started(main, DetailPageActivity::class.java)
        // The expected name is indexed by the banner shown, so whichever tick the wait stopped on,
        // the opened company must match it.
        assertEquals(listOf("Sky Wings Travels", "Union Trade Bank", "Capital Garden Hotel")[shown], TempItem.itemData.company)

        val grid = page.findViewById<RecyclerView>(R.id.categoryRecycler)
        assertEquals(15, grid.adapter!!.itemCount)
        // Row 7 of the 15-tile grid is the category with id 447, titled Hotel.
        ListRows.row(grid, 7).performClick()
        val list = started(main, ItemListActivity::class.java)
        assertEquals("447", list.getStringExtra("ID"))
        assertEquals("Hotel", list.getStringExtra("Title"))
    }

    @Test
    fun leavingHomeStopsTheBannerTimer() {
        val banners = tab(0).findViewById<ViewPager>(R.id.vpImages)
        TestSupport.waitUntil { banners.adapter?.count == 3 }
        // Choosing a drawer item leaves the home screen; idle, sleep, idle lets the switch and any
        // task already posted run before the index is read.
        main.findViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(R.id.nav_useful_numbers, 0)
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(50)
        shadowOf(Looper.getMainLooper()).idle()
        val left = banners.currentItem
        val end = System.currentTimeMillis() + 3500  // longer than the Timer's 3 s period
        while (System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        // An unchanged index after more than one period means no tick reached the pager.
        assertEquals(left, banners.currentItem)
    }

    /** The pager lets the Home tab's view go and makes it anew: one grid, no observer on the old view. */
    @Test
    fun homeTabViewMadeAnewKeepsOneGridAndDropsTheOldViewsObservers() {
        tab(0)
        val home = pages().getItem(0)
        // The view model is scoped to the Home fragment, so it lives on after the fragment's view
        // is gone.
        val model = ViewModelProviders.of(home).get(HomeChildViewModel::class.java)
        (home.requireView().parent as ViewPager).setCurrentItem(3, false)  // straight to Products
        // Jumping three pages away makes the pager drop the Home page's view, which the wait
        // confirms.
        TestSupport.waitUntil { home.view == null }
        // Observers tied to the old view's lifecycle must be gone with it; any left fails here.
        assertFalse(model.bannerData.hasObservers() || model.dataList.hasObservers())
        // Selecting the tab again builds a fresh view, and its grid must still hold 15 tiles.
        assertEquals(15, tab(0).findViewById<RecyclerView>(R.id.categoryRecycler).adapter!!.itemCount)
    }

    @Test
    fun categoriesTabLetterListsItsCategoriesThenOpensCompanies() {
        // Row 2 of the letter list is C, which is what the Alpha extra must carry.
        ListRows.row(tab(1).findViewById(R.id.recyclerView), 2).performClick()
        val alphaIntent = started(main, AlphabetCategoryActivity::class.java)
        assertEquals("C", alphaIntent.getStringExtra("Alpha"))
        val alpha = Robolectric.buildActivity(AlphabetCategoryActivity::class.java, alphaIntent).setup().get()
        assertEquals("C- Categories", alpha.findViewById<TextView>(R.id.titleLabel).text.toString())
        val rows = alpha.findViewById<RecyclerView>(R.id.recyclerView)
        // Three categories under C arrive from the API; row 1 is Cinema, with id 211.
        TestSupport.waitUntil { rows.adapter!!.itemCount == 3 }
        val cinema = ListRows.row(rows, 1)
        assertEquals("Cinema", text(cinema, R.id.nameText))
        cinema.performClick()
        val list = started(alpha, ItemListActivity::class.java)
        assertEquals("211", list.getStringExtra("ID"))
        assertEquals("Cinema", list.getStringExtra("Title"))
    }

    @Test
    fun classifiedTabLeadsToCategoriesThenCompaniesByCityThenDetail() {
        val classes = tab(2).findViewById<RecyclerView>(R.id.recyclerView)
        TestSupport.waitUntil { classes.adapter?.itemCount == 3 }
        val shown = classes.adapter
        // withApiData renames the class while a second fetch runs, and the wait ends only when the
        // list's adapter has been replaced.
        TestSupport.withApiData({ it.replace("Travel and Transport", "Transport and Travel") }) {
            ViewModelProviders.of(pages().getItem(2)).get(ClassifiedViewModel::class.java).getClassified()
            TestSupport.waitUntil { classes.adapter !== shown }  // the list came again, renamed
        }
        ListRows.row(classes, 0).performClick()
        val catIntent = started(main, ClassifyCategoryActivity::class.java)
        // A tap on the refreshed list must open exactly one screen, carrying the new title.
        assertNull(shadowOf(main).nextStartedActivity)  // one tap, one screen, of the new list
        assertEquals("1", catIntent.getStringExtra("ID"))
        assertEquals("Transport and Travel", catIntent.getStringExtra("Title"))

        val cats = Robolectric.buildActivity(ClassifyCategoryActivity::class.java, catIntent).setup().get()
        assertEquals("Transport and Travel", cats.findViewById<TextView>(R.id.titleLabel).text.toString())
        val catRows = cats.findViewById<RecyclerView>(R.id.recyclerView)
        TestSupport.waitUntil { catRows.adapter!!.itemCount == 5 }
        val air = ListRows.row(catRows, 0)
        assertEquals("Air Ticket", text(air, R.id.nameText))
        air.performClick()
        val itemsIntent = started(cats, ClassifyItemListActivity::class.java)
        assertEquals("17", itemsIntent.getStringExtra("ID"))
        assertEquals("Air Ticket", itemsIntent.getStringExtra("Title"))

        val items = Robolectric.buildActivity(ClassifyItemListActivity::class.java, itemsIntent).setup().get()
        val rows = items.findViewById<RecyclerView>(R.id.recyclerView)
        // At least ten rows means the first page has arrived.
        TestSupport.waitUntil { rows.adapter!!.itemCount >= 10 }
        assertEquals("Sky Wings Travels", text(ListRows.row(rows, 0), R.id.nameText))
        items.findViewById<View>(R.id.citySpinner).performClick()
        // The city picker lists All Cities followed by three cities, and picking Naypyitaw reloads
        // the list to its 2 companies.
        assertEquals(listOf("All Cities", "Yangon", "Mandalay", "Naypyitaw"), ListRows.pick("Naypyitaw"))
        TestSupport.waitUntil { rows.adapter!!.itemCount == 2 }
        assertEquals("Naypyitaw", items.findViewById<TextView>(R.id.citySpinner).text.toString())
        val lucky = ListRows.row(rows, 1)
        assertEquals("Lucky Seat Travels", text(lucky, R.id.nameText))
        assertEquals("Air Ticket", text(lucky, R.id.categoryText))
        lucky.performClick()
        started(items, DetailPageActivity::class.java)
        // Row 1 of the Naypyitaw list is company id 11 in Air Ticket, which the tap must store for
        // the detail screen.
        assertEquals(11, TempItem.itemData.id)
        assertEquals("Air Ticket", TempItem.categoryName)
    }

    @Test
    fun productsTabBannersAndGridOpenTheirCompany() {
        val page = tab(3)
        val banners = page.findViewById<ViewPager>(R.id.vpImages)
        val grid = page.findViewById<RecyclerView>(R.id.categoryRecycler)
        // The Products tab has 2 banners and 3 grid tiles, and both must be in before any tap.
        TestSupport.waitUntil { banners.adapter?.count == 2 && grid.adapter?.itemCount == 3 }
        val rooms = ListRows.row(grid, 1)
        assertEquals("Rooms and halls", text(rooms, R.id.labelText))
        rooms.performClick()
        started(main, DetailPageActivity::class.java)
        assertEquals("Capital Garden Hotel", TempItem.itemData.company)
        ListRows.page(banners, 1).findViewById<View>(R.id.imageView).performClick()
        started(main, DetailPageActivity::class.java)
        assertEquals("Golden Land Tours", TempItem.itemData.company)

        // Banners that came after five ticks of the slider: the next tick wraps to the first page.
        val products = pages().getItem(3) as ProductFragment
        // currentPage is the slider's counter. Set to 5 with only two banners, the next tick must
        // wrap it into 1..2, and the pager then shows index currentPage - 1.
        products.currentPage = 5
        TestSupport.waitUntil { products.currentPage != 5 }
        assertTrue(products.currentPage in 1..2)
        assertEquals(products.currentPage - 1, banners.currentItem)
        // Leaving the screen stops the slider's timer.
        main.findViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(R.id.nav_useful_numbers, 0)
        shadowOf(Looper.getMainLooper()).idle()
        // After leaving the screen the slider's timer must refuse new tasks, which assertCancelled
        // checks by scheduling one.
        TestSupport.assertCancelled(products.timer!!)
    }
}
