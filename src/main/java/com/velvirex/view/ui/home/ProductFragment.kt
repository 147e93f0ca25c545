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
import com.velvirex.view.ui.detail.DetailPageActivity
import com.velvirex.view.ui.home.adapter.HomeProductAdapter
import com.velvirex.view.ui.home.adapter.ImagePagerAdapter
import com.velvirex.view.ui.home.viewmodel.ProductViewModel
import com.velvirex.view.ui.item.ItemData
import com.velvirex.view.ui.item.TempItem
import me.relex.circleindicator.CircleIndicator
import java.util.Timer
import java.util.TimerTask

class ProductFragment : Fragment() {
    var currentPage = 0
    var timer: Timer? = null
    var homeproductList: List<ItemData> = ArrayList()
    var dataList: List<ItemData> = ArrayList()
    var sliderList: ArrayList<String> = ArrayList()
    val DELAY_MS: Long = 500L //delay in milliseconds before task is to be executed
    val PERIOD_MS: Long = 3000L // time in milliseconds between successive task executions.


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView = inflater.inflate(R.layout.fragment_product, container, false)

        val vpImages = rootView.findViewById<ViewPager>(R.id.vpImages)
        val indicator = rootView.findViewById<CircleIndicator>(R.id.indicator)

        val categoryRecycler: RecyclerView = rootView.findViewById(R.id.categoryRecycler)
        // Two-column grid.
        categoryRecycler.setLayoutManager(GridLayoutManager(context, 2))

        val productViewModel = ViewModelProviders.of(this).get(ProductViewModel::class.java)
        productViewModel.loadProductData()
        productViewModel.getBannerList()
        productViewModel.productData.observe(viewLifecycleOwner,
            Observer<List<ItemData>> { list ->
                homeproductList = list
                // A new adapter is built for every emitted list; with no context nothing is shown.
                val homeProductAdapter = context?.let { HomeProductAdapter(it, homeproductList) }
                categoryRecycler.adapter = homeProductAdapter
                homeProductAdapter?.notifyDataSetChanged()
            })
        val loadingView = rootView.findViewById<ImageView>(R.id.loadingView)
        // Captured by the slide Runnable and updated when banners arrive. Until then it is 0, so
        // each tick resets to page 0.
        var numPages = 0
        productViewModel.bannerData.observe(viewLifecycleOwner, Observer<List<String>> { list ->
            sliderList.clear()
            sliderList.addAll(list)
            numPages = list.size
            loadingView.setVisibility(View.GONE)
            // This observer is registered again on each banner emission, in place of the one
            // before. The pager is built only once both banners and dataList are present.
            productViewModel.dataList.removeObservers(viewLifecycleOwner)
            productViewModel.dataList.observe(viewLifecycleOwner, Observer{ list2 ->
                dataList = list2

                //  slider view pager
                vpImages.offscreenPageLimit = sliderList.size
                vpImages.adapter = context?.let { ImagePagerAdapter(it, sliderList,dataList) }
                indicator.setViewPager(vpImages)
            })
        })
        // Created on the main thread, so posted Runnables touch the views there, not on the Timer
        // thread.
        val handler = Handler()
        val update: Runnable = object : Runnable {
            override fun run() {
                // Post-increment wraps pages. With 3 banners it shows 0, 1, 2, then resets and
                // shows 0 again; ticks before the banners came may have run it past the count.
                if (currentPage >= numPages) {
                    currentPage = 0
                }
                vpImages.setCurrentItem(currentPage++, true)
            }
        }
        // Create a timer for auto scroll
        timer = Timer() // This will create a new Thread
        timer!!.schedule(object : TimerTask() {
            override fun run() {
                handler.post(update) // This run the Runnable to change the viewpager page
            }
        }, DELAY_MS, PERIOD_MS) // delay in milliseconds before task is to be executed

        categoryRecycler.addOnItemClickListener(object : OnItemClickListener {
            override fun onItemClicked(position: Int, view: View) {
                val intent = Intent(context, DetailPageActivity::class.java)
                // The item is passed through TempItem.itemData, not the intent. Position indexes
                // homeproductList, the list last bound to the grid.
                TempItem.itemData = homeproductList.get(position)
                startActivity(intent)
            }
        })

        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        timer?.cancel()
    }
}
