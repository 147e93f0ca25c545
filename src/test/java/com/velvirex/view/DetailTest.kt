/*
 * Robolectric tests that drive DetailPageActivity the way the lists open it: TempItem.itemData is
 * set before the activity is built, and the Intent carries no extras. Company data is fetched
 * through ApiService by ScreenHelp.company. The tests then read the About, Services and Map tabs,
 * the image slider, the dialogs and the Intents the screen starts. ScreenHelp also serves
 * FavoriteTest and FormsTest: fragmentView fails unless exactly one fragment of the type is
 * attached, and returns that fragment's view.
 */
package com.velvirex.view

import com.velvirex.view.ScreenHelp.fragmentView
import com.velvirex.view.TestSupport.firstViewOf
import com.velvirex.view.ScreenHelp.company
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.getListAdapter
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.material.tabs.TabLayout
import com.velvirex.view.api.ApiKey
import com.velvirex.view.api.ApiService
import com.velvirex.view.api.ApiServiceBuilder
import com.velvirex.view.ui.detail.DetailFirstFragment
import com.velvirex.view.ui.detail.DetailMapFragment
import com.velvirex.view.ui.detail.DetailPageActivity
import com.velvirex.view.ui.detail.DetailSecondFragment
import com.velvirex.view.ui.item.ItemData
import com.velvirex.view.ui.item.TempItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

/** Helpers shared by DetailTest, FavoriteTest and FormsTest. */
internal object ScreenHelp {
    /** A company as the API sends it (getBannerDetails, as ApiDetailPageActivity loads it). */
    fun company(id: Int): ItemData = ApiServiceBuilder.buildService(ApiService::class.java)
        .getBannerDetail(id.toString(), "0", ApiKey.consumerKey).execute().body()!!.data

    /** The view of the activity's (single) fragment of type T. */
    inline fun <reified T : Fragment> FragmentActivity.fragmentView(): View =
        supportFragmentManager.fragments.filterIsInstance<T>().single().requireView()
}

/** The company detail and its rules: DetailPageActivity as the lists start it (TempItem, no extras). */
@RunWith(RobolectricTestRunner::class)
class DetailTest {
    /**
     * Runs before every test, so it runs before any company() call or screen load.
     */
    @Before
    fun api() = TestSupport.startApi()

    /**
     * Kept as a field so a test can drive the lifecycle down to destroy at its end.
     */
    private lateinit var screen: ActivityController<DetailPageActivity>

    private fun open(item: ItemData): DetailPageActivity {
        // Must be set before setup(), so the item is already in place when the activity builds its
        // screen.
        TempItem.itemData = item
        screen = Robolectric.buildActivity(DetailPageActivity::class.java).setup()
        val a = screen.get()
        a.findViewById<ViewPager>(R.id.viewPager).currentItem = 2   // builds the Map tab too
        // Runs the work posted by the page change and the fragment commits, so each tab's view
        // exists before a test reads it.
        shadowOf(Looper.getMainLooper()).idle()
        return a
    }

    /**
     * getMapAsync delivers the map through the main looper, so the looper is idled before map is
     * read. The !! fails the test if the callback never ran.
     */
    private fun map(a: DetailPageActivity): GoogleMap {
        var map: GoogleMap? = null
        (a.supportFragmentManager.fragments.filterIsInstance<DetailMapFragment>().single()
            .childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment).getMapAsync { map = it }
        shadowOf(Looper.getMainLooper()).idle()
        return map!!
    }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun companyShowsSliderAboutServicesAndMap() {
        val a = open(company(1).copy(website = "site1.example"))
        assertEquals(2, a.findViewById<ViewPager>(R.id.vpImages).adapter!!.count)
        assertEquals(View.GONE, a.findViewById<View>(R.id.loadingView).visibility)
        val tabs = a.findViewById<TabLayout>(R.id.tabs)
        assertEquals(listOf("About", "Services", "Map"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })

        val about = a.fragmentView<DetailFirstFragment>()
        assertEquals("Sky Wings Travels", about.text(R.id.nameLabel))
        assertEquals("Air Ticket", about.text(R.id.categoryLabel))
        assertEquals("No.1, Main Road", about.text(R.id.mailLabel))
        // Both numbers are joined with " | " on the label, and the dialog below lists one item per
        // number.
        assertEquals("01-200001 | 09-40000001", about.text(R.id.phoneLabel))
        about.findViewById<View>(R.id.phoneLabel).performClick()
        val numbers = ShadowDialog.getLatestDialog() as MaterialDialog
        assertTrue(numbers.isShowing)
        assertEquals(2, numbers.getListAdapter()!!.itemCount)
        numbers.dismiss()

        // Registers a fake activity that handles ACTION_SENDTO with a mailto scheme, so the email
        // tap finds an app to start. The second test leaves it out and expects nothing to start.
        val mail = ComponentName("mail.app", "mail.app.Compose")
        shadowOf(a.packageManager).addActivityIfNotPresent(mail)
        shadowOf(a.packageManager).addIntentFilterForActivity(mail, IntentFilter(Intent.ACTION_SENDTO)
            .apply { addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("mailto") })
        about.findViewById<View>(R.id.emailLabel).performClick()
        val email = shadowOf(a).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, email.action)
        // The address travels in EXTRA_EMAIL, while the data is only the bare "mailto:" scheme.
        assertEquals(Uri.parse("mailto:"), email.data)
        assertEquals(listOf("info1@mail.example"), email.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.toList())
        about.findViewById<View>(R.id.websiteLabel).performClick()
        val web = shadowOf(a).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, web.action)
        assertEquals(Uri.parse("http://site1.example"), web.data)

        val gallery = about.findViewById<RecyclerView>(R.id.galleryRecycler)
        // Tapping the first gallery thumbnail opens a popup whose pager holds that company's two
        // images.
        gallery.getChildAt(0).performClick()
        val popup = ShadowDialog.getLatestDialog()
        assertTrue(popup.isShowing)
        assertEquals(2, firstViewOf(popup.window!!.decorView, ViewPager::class.java)!!.adapter!!.count)

        val services = a.fragmentView<DetailSecondFragment>()
        // The services label starts with a header line, then lists each service as " * name,"
        // followed by a newline.
        assertEquals("Products and Services are \n\n * Domestic flights,\n * International flights,\n",
            services.text(R.id.label))
        assertEquals(1, services.findViewById<RecyclerView>(R.id.galleryRecycler).adapter!!.itemCount)

        // With coordinates present there is exactly one marker, titled with the company name, and
        // the no-location label stays hidden.
        val marker = map(a).markers.single()
        assertEquals(16.775, marker.position.latitude, 1e-9)
        assertEquals(96.159, marker.position.longitude, 1e-9)
        assertEquals("Sky Wings Travels", marker.title)
        assertEquals(View.GONE, a.fragmentView<DetailMapFragment>().findViewById<View>(R.id.label).visibility)

        screen.pause().stop().destroy()  // leaving the screen stops the slider's timer
        // a.timer is the slider's timer; assertCancelled checks that destroy cancelled it.
        TestSupport.assertCancelled(a.timer!!)
    }

    /** Company 15 has no gallery, no services, no website, no coordinates; no mail app is installed. */
    @Test
    fun companyWithoutGalleryServicesCoordinatesOrMailApp() {
        val a = open(company(15))
        val placeholder = a.findViewById<ImageView>(R.id.loadingView)
        // Without gallery images the loadingView keeps the adv_no placeholder and the slider gets
        // no adapter.
        assertEquals(View.VISIBLE, placeholder.visibility)
        assertEquals(R.drawable.adv_no, shadowOf(placeholder.drawable).createdFromResId)
        assertNull(a.findViewById<ViewPager>(R.id.vpImages).adapter)

        val about = a.fragmentView<DetailFirstFragment>()
        assertEquals("No Website Adress", about.text(R.id.websiteLabel))
        assertEquals("No Facebook Address", about.text(R.id.facebookLabel))
        assertEquals("No Gallery", about.text(R.id.galleryLabel))
        about.findViewById<View>(R.id.emailLabel).performClick()
        // No mail app is registered in this test, so the email tap starts no activity.
        assertNull(shadowOf(a).nextStartedActivity)

        // The API sends "service": [] for a company without services: nothing is listed.
        val services = a.fragmentView<DetailSecondFragment>()
        assertEquals("", services.text(R.id.label))
        assertEquals("No Service Gallery", services.text(R.id.galleryLabel))

        // Without coordinates no marker is placed, the label shows and the map view is hidden.
        assertTrue(map(a).markers.isEmpty())
        val mapTab = a.fragmentView<DetailMapFragment>()
        assertEquals(View.VISIBLE, mapTab.findViewById<View>(R.id.label).visibility)
        assertEquals(View.GONE, mapTab.findViewById<View>(R.id.map).visibility)
    }
}
