/*
 * Builds a home screen with an auto-scrolling banner pager, a circle indicator and a three-column
 * grid of fixed categories. Banner URLs come from HomeChildViewModel.bannerData, and only after
 * that emits is dataList observed; each dataList emission builds an ImagePagerAdapter from both. A
 * java.util.Timer ticks on its own thread and posts a Runnable to a main-thread Handler that
 * advances the pager. onDestroyView cancels that timer. Tapping a grid cell opens ItemListActivity
 * with that category's id and label.
 */
package com.velvirex.view.ui.home

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.dranolin.act_mobile.uitl.OnItemClickListener
import com.dranolin.act_mobile.uitl.addOnItemClickListener
import com.velvirex.view.R
import com.velvirex.view.ui.home.adapter.HomeCategoryAdapter
import com.velvirex.view.ui.home.adapter.ImagePagerAdapter
import com.velvirex.view.ui.home.model.HomeCategory
import com.velvirex.view.ui.home.viewmodel.HomeChildViewModel
import com.velvirex.view.ui.item.ItemData
import com.velvirex.view.ui.item.ItemListActivity
import java.util.Timer
import java.util.TimerTask
import me.relex.circleindicator.CircleIndicator

class HomeChild1Fragment : Fragment() {

    /**
     * Next page index the auto-scroll shows; as a fragment field it outlives the view, so a
     * recreated view resumes from it until it wraps.
     */
    var currentPage = 0
    /**
     * Created anew in each onCreateView and cancelled in onDestroyView, so one timer runs per live
     * view.
     */
    var timer: Timer? = null
    var homeCategoryList = ArrayList<HomeCategory>()
    /**
     * Banner URLs from the latest bannerData emission, cleared and refilled each time; the pager
     * adapter and offscreen limit read it.
     */
    var sliderList = ArrayList<String>()
    /**
     * Replaced by each dataList emission and handed to ImagePagerAdapter together with sliderList.
     */
    var dataList: ArrayList<ItemData> = ArrayList()
    val DELAY_MS: Long = 500 //delay in milliseconds before task is to be executed

    val PERIOD_MS: Long = 3000 // time in milliseconds between successive task executions.

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        val view = inflater.inflate(R.layout.homechild1_layout, container, false)
        val pager = view.findViewById<ViewPager>(R.id.vpImages)
        val indicator = view.findViewById<CircleIndicator>(R.id.indicator)
        val recyclerView = view.findViewById<RecyclerView>(R.id.categoryRecycler)

        // Fifteen fixed categories, each built from a code string, two drawables and a display
        // name; the tap handler sends its id and label.
        val homeCat0 = HomeCategory("17", R.drawable.airline, "Air Ticket", R.drawable.airticket_icon)
        val homeCat1 = HomeCategory("72", R.drawable.bank, "Bank", R.drawable.bank_icon)
        val homeCat2 = HomeCategory("177", R.drawable.car_rental, "Car Rental", R.drawable.carrental_icon)
        val homeCat3 = HomeCategory("211", R.drawable.cinema, "Cinema", R.drawable.cinema_icon)
        val homeCat4 = HomeCategory("223", R.drawable.clinic, "Clinic", R.drawable.clinic_icon)
        val homeCat5 = HomeCategory("823", R.drawable.agency, "Employments", R.drawable.employment_icon)
        val homeCat6 = HomeCategory("138", R.drawable.express, "Expresses", R.drawable.express_icon)
        val homeCat7 = HomeCategory("447", R.drawable.hotel, "Hotel", R.drawable.hotel_icon)
        val homeCat8 = HomeCategory("463", R.drawable.agents, "Insurance", R.drawable.insurance_icon)
        val homeCat9 = HomeCategory("254", R.drawable.legal_consultant, "Legal Consultant", R.drawable.legalconsultant_icon)
        val homeCat10 = HomeCategory("539", R.drawable.money_changer, "Money Changer", R.drawable.moneychanger_icon)
        val homeCat11 = HomeCategory("622", R.drawable.real_estate, "Real Estate", R.drawable.realestate_icon)
        val homeCat12 = HomeCategory("633", R.drawable.restaurant, "Restaurant", R.drawable.restaurant_icon)
        val homeCat13 = HomeCategory("926", R.drawable.mall, "Shopping Mall", R.drawable.shoppingmall_icon)
        val homeCat14 = HomeCategory("749", R.drawable.travel, "Travel", R.drawable.travel_icon)


        // List order is grid order. The click handler looks up this list by position, so
        // reordering it changes which category each cell opens. A new view starts it afresh.
        homeCategoryList.clear()
        homeCategoryList.add(homeCat0)
        homeCategoryList.add(homeCat1)
        homeCategoryList.add(homeCat2)
        homeCategoryList.add(homeCat3)
        homeCategoryList.add(homeCat4)
        homeCategoryList.add(homeCat5)
        homeCategoryList.add(homeCat6)
        homeCategoryList.add(homeCat7)
        homeCategoryList.add(homeCat8)
        homeCategoryList.add(homeCat9)
        homeCategoryList.add(homeCat10)
        homeCategoryList.add(homeCat11)
        homeCategoryList.add(homeCat12)
        homeCategoryList.add(homeCat13)
        homeCategoryList.add(homeCat14)

        // Three columns, so the 15 categories fill five full rows.
        recyclerView.layoutManager = GridLayoutManager(context, 3)
        recyclerView.adapter = HomeCategoryAdapter(homeCategoryList)


        val homeChildViewModel = ViewModelProviders.of(this).get(HomeChildViewModel::class.java)
        val loadingView = view.findViewById<ImageView>(R.id.loadingView)

        // Loading is requested before observing; LiveData still hands its latest value to the
        // observer added below.
        homeChildViewModel.getMainBannerList()
        // Captured by both the banner observer and Update. It stays 0 until banners arrive, so
        // until then every tick resets currentPage to 0 and shows page 0.
        var numPages = 0
        homeChildViewModel.bannerData.observe(viewLifecycleOwner, object : Observer<List<String>> {
            override fun onChanged(t: List<String>?) {
                sliderList.clear()
                // The !! makes a null banner emission throw NullPointerException.
                sliderList.addAll(t!!)
                numPages = t.size
                loadingView.visibility = View.GONE

                // The pager adapter needs both the banner URLs and the item data, so it is built
                // only after item data arrives, using the current sliderList. This observer
                // replaces the one of an earlier banner emission.
                homeChildViewModel.dataList.removeObservers(viewLifecycleOwner)
                homeChildViewModel.dataList.observe(viewLifecycleOwner, object : Observer<List<ItemData>> {
                    override fun onChanged(t: List<ItemData>?) {

                        // The cast throws if the emitted list is null or is not an ArrayList.
                        dataList = t as ArrayList<ItemData>
                        // If the fragment is detached, context is null, so the adapter becomes
                        // null and the pager shows nothing.
                        pager.adapter = context?.let { ImagePagerAdapter(it, sliderList, dataList) }
                        // Setting the limit to the banner count keeps every banner page built
                        // instead of recreating pages as the pager moves.
                        pager.offscreenPageLimit = sliderList.size
                        indicator.setViewPager(pager)
                    }
                })
            }
        })

        // Created on the main thread in onCreateView, so posted Runnables run there; the timer
        // thread must not touch views directly.
        val handler = Handler()

        // Advances the banner pager, wrapping back to the first page
        val Update = Runnable {
            // With 4 banners the pager shows pages 0, 1, 2, 3. Then currentPage reaches 4 (or is
            // past it, after ticks before the banners came) and resets to 0.
            if (currentPage >= numPages) {
                currentPage = 0
            }
            // The post-increment shows the current index, then moves currentPage on so the next
            // tick targets the following page.
            pager.setCurrentItem(currentPage++, true)
        }

        // First tick after DELAY_MS (500 ms), then every PERIOD_MS (3000 ms); each tick only posts
        // Update to the handler.
        timer = Timer()
        timer!!.schedule(object : TimerTask() {
            override fun run() {
                handler.post(Update)
            }
        }, DELAY_MS, PERIOD_MS)


        recyclerView.addOnItemClickListener(object : OnItemClickListener {
            override fun onItemClicked(position: Int, view: View) {
                val intent = Intent(context, ItemListActivity::class.java)
                // The id is converted with toString because the extra is sent as a string.
                intent.putExtra("ID", homeCategoryList.get(position).id.toString())
                intent.putExtra("Title", homeCategoryList.get(position).label)
                startActivity(intent)
            }
        })

        return view
    }

    /**
     * Stops future ticks of this view's timer so it no longer posts Update; the next onCreateView
     * schedules a fresh Timer.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        timer?.cancel()
    }
}
