/*
 * Robolectric test of the favourite flow through Room and the screens. The heart on
 * DetailPageActivity's About tab stores a row, and MainActivity's Favorite tab lists it. Tapping
 * the row there starts ApiDetailPageActivity with ID and CategoryID extras, and that screen's
 * heart removes the row. The test watches the table through the DAO's LiveData from setUp. Writes
 * land asynchronously, so the checks poll rows and views with waitUntil.
 */
package com.velvirex.view

import com.velvirex.view.ScreenHelp.company
import com.velvirex.view.ScreenHelp.fragmentView
import android.app.Application
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager.widget.ViewPager
import com.dranolin.act_mobile.ui.favorite.FavoriteFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.velvirex.view.TestSupport.waitUntil
import com.velvirex.view.ui.detail.ApiDetailPageActivity
import com.velvirex.view.ui.detail.DetailFirstFragment
import com.velvirex.view.ui.detail.DetailPageActivity
import com.velvirex.view.ui.favorite.Favorite
import com.velvirex.view.ui.favorite.FavoriteRoomDatabase
import com.velvirex.view.ui.item.TempItem
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Favourites: the heart on About, the Favorite tab, and ApiDetailPageActivity opened from it. */
@RunWith(RobolectricTestRunner::class)
class FavoriteTest {
    /**
     * The same database singleton the app's screens use, so rows stored by the heart are visible
     * here.
     */
    private val dao = FavoriteRoomDatabase.getDatabase(
        ApplicationProvider.getApplicationContext<Application>(), GlobalScope).favoriteDao()
    /**
     * Latest list the DAO's LiveData emitted; it is null until the first emission.
     */
    private var rows: List<Favorite>? = null

    @Before
    fun setUp() {
        TestSupport.startApi()
        runBlocking { dao.deleteAll() }   // the database is a static singleton that outlives a test
        // observeForever needs no lifecycle owner, so rows keeps updating for the whole test.
        dao.getFavoriteList().observeForever { rows = it }
    }

    @Test
    fun heartStoresCompanyListedInFavoriteTabThatReopensItAndSecondTapRemovesIt() {
        TempItem.itemData = company(1)
        val detail = Robolectric.buildActivity(DetailPageActivity::class.java).setup().get()
        val first = detail.fragmentView<DetailFirstFragment>().findViewById<ImageView>(R.id.favImage)
        // An odd number of taps leaves the company stored: add, remove, add.
        first.performClick()
        first.performClick()  // before the stored row is looked up: removes it again
        first.performClick()
        Thread.sleep(200)
        waitUntil { rows?.size == 1 }
        rows!!.single().run {
            // id is stored as an Int but categoryid as the String "17". Only the first phone
            // number, "01-200001", is kept, although About shows two.
            assertEquals(listOf(1, "Sky Wings Travels", "Air Ticket", "17", "No.1, Main Road", "01-200001"),
                listOf(id, name, category, categoryid, address, phone))
        }

        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Selecting the bottom-navigation item switches Home's container to FavoriteFragment.
        main.findViewById<BottomNavigationView>(R.id.navigationView).selectedItemId = R.id.navigation_favorite
        // Waits until the tab's fragment is attached with a view, because the list lives inside
        // that view.
        waitUntil { main.supportFragmentManager.fragments.any { it is FavoriteFragment && it.view != null } }
        val list = main.fragmentView<FavoriteFragment>().findViewById<RecyclerView>(R.id.recyclerView)
        waitUntil { list.childCount == 1 }
        assertEquals("Sky Wings Travels", list.getChildAt(0).findViewById<TextView>(R.id.nameText).text.toString())
        list.getChildAt(0).performClick()
        val open = shadowOf(main).nextStartedActivity
        assertEquals(ApiDetailPageActivity::class.java.name, open.component!!.className)
        // Both extras are strings: id 1 becomes "1" and categoryid "17".
        assertEquals("1" to "17", open.getStringExtra("ID") to open.getStringExtra("CategoryID"))

        val apiScreen = Robolectric.buildActivity(ApiDetailPageActivity::class.java, open).setup()
        val api = apiScreen.get()
        // The three tabs appear only once ApiDetailPageActivity has loaded the company by its ID.
        waitUntil { api.findViewById<ViewPager>(R.id.viewPager).adapter?.count == 3 }
        val about = api.fragmentView<DetailFirstFragment>()
        assertEquals("Sky Wings Travels", about.findViewById<TextView>(R.id.nameLabel).text.toString())
        val heart = about.findViewById<ImageView>(R.id.favImage)
        // The heart turns to the favorite drawable once the stored row for this company has been
        // found.
        waitUntil { shadowOf(heart.drawable).createdFromResId == R.drawable.favorite }
        heart.performClick()
        // The second screen's tap deletes the row, and the icon turns back to heart_outline.
        waitUntil { rows?.isEmpty() == true }
        assertEquals(R.drawable.heart_outline, shadowOf(heart.drawable).createdFromResId)

        apiScreen.pause().stop().destroy()  // leaving the screen stops the slider's timer
        TestSupport.assertCancelled(api.timer!!)
    }
}
