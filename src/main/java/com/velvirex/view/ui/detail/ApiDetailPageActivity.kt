/*
 * Shows one item's detail screen: it reads the ID and CategoryID extras, asks ApiDetailViewModel
 * to fetch the item, and builds the UI when that LiveData emits. Each emission stores the item in
 * TempItem.itemData. It then fills an auto-scrolling image slider from the gallery, or shows a
 * placeholder image when the gallery is empty, and attaches three tab fragments. A Timer drives
 * the slider by posting to a main-thread Handler, and onDestroy cancels it.
 */
package com.velvirex.view.ui.detail

import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager.widget.ViewPager
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.tabs.TabLayout
import com.velvirex.view.R
import com.velvirex.view.ui.detail.adapter.DetailImagePager
import com.velvirex.view.ui.home.ViewPagerAdapter
import com.velvirex.view.ui.item.TempItem
import me.relex.circleindicator.CircleIndicator
import java.util.ArrayList
import java.util.Timer
import java.util.TimerTask

class ApiDetailPageActivity : AppCompatActivity() {

    /**
     * Index of the next slider page to show; the timer runnable advances it and resets it to zero
     * once it reaches the gallery size.
     */
    var currentPage = 0
    var timer: Timer? = null
    var sliderList: MutableList<String> = ArrayList<String>()
    val DELAY_MS: Long = 500 //delay in milliseconds before task is to be executed
    val PERIOD_MS: Long = 3000 // time in milliseconds between successive task executions.

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.detail_layout)

        var toolbar = findViewById<Toolbar>(R.id.toolbar)
        var headerLayout = findViewById<CollapsingToolbarLayout>(R.id.collapsing_toolbar)
        headerLayout.title = ""
        toolbar.title = ""
        setSupportActionBar(toolbar)
        toolbar.setNavigationIcon(R.drawable.back_icon)
        toolbar.setNavigationOnClickListener {
            finish()
        }

        val vpImages = findViewById<ViewPager>(R.id.vpImages)
        val indicator = findViewById<CircleIndicator>(R.id.indicator)
        val loadingView = findViewById<ImageView>(R.id.loadingView)

        val viewPager = findViewById<ViewPager>(R.id.viewPager)
        val tabLayout = findViewById<TabLayout>(R.id.tabs)
        val adapter = ViewPagerAdapter(supportFragmentManager)

        // Both extras are asserted non-null, so starting this activity without them throws.
        val id = intent.getStringExtra("ID")!!
        val categoryID = intent.getStringExtra("CategoryID")!!

        val viewModel = ViewModelProviders.of(this).get(ApiDetailViewModel::class.java)
        viewModel.getDetailData(id, categoryID)

        viewModel.itemData.observe(this, Observer {

            TempItem.itemData = it

            if (TempItem.itemData.gallery.isNotEmpty()) {

                loadingView.visibility = View.GONE
                sliderList = TempItem.itemData.gallery

                // Keeping every gallery page in memory means the slider never recreates image
                // pages as it cycles.
                vpImages.offscreenPageLimit = sliderList.count()
                val NUM_PAGES = sliderList.count()

                vpImages.adapter =
                    DetailImagePager(this, sliderList)
                indicator.setViewPager(vpImages)

                // Auto-advance the image slider, wrapping around after the last page
                val handler = Handler()
                val Update = Runnable {
                    // With 3 images, currentPage runs 0, 1, 2; on reaching 3 it wraps to 0, so the
                    // slider jumps back to the first image.
                    if (currentPage == NUM_PAGES) {
                        currentPage = 0
                    }
                    vpImages.setCurrentItem(currentPage++, true)
                }

                // Timer runs its task on a background thread, so the page change is posted to the
                // handler. The handler is bound to the main looper because it is created inside
                // the observer callback.
                timer = Timer()
                timer!!.schedule(object : TimerTask() {
                    override fun run() {
                        handler.post(Update)
                    }
                }, DELAY_MS, PERIOD_MS)
            } else {
                loadingView.setImageResource(R.drawable.adv_no)
            }

            adapter.addFragment(
                DetailFirstFragment(),
                "About"
            )
            adapter.addFragment(
                DetailSecondFragment(),
                "Services"
            )
            adapter.addFragment(
                DetailMapFragment(),
                "Map"
            )

            viewPager.adapter = adapter
            tabLayout.setupWithViewPager(viewPager)

        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the timer so it no longer posts page changes after the activity is gone; timer
        // stays null when the gallery was empty.
        timer?.cancel()
    }
}
