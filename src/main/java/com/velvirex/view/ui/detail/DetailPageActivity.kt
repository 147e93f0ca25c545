/*
 * Builds an item detail screen with a collapsing toolbar, three tabbed fragments and an
 * auto-advancing image slider fed from TempItem.itemData.gallery. onCreate wires every view. When
 * the gallery has images, a Timer background thread fires every PERIOD_MS after an initial
 * DELAY_MS and posts a Runnable to a Handler on the main thread, which moves the slider to
 * currentPage and wraps it back to the start. When the gallery is empty, a placeholder image is
 * shown instead. onDestroy cancels the timer so the ticks stop once the activity is gone.
 */
package com.velvirex.view.ui.detail

import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.ImageView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.viewpager.widget.ViewPager

import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.tabs.TabLayout
import com.velvirex.view.R
import com.velvirex.view.ui.detail.adapter.DetailImagePager
import com.velvirex.view.ui.home.ViewPagerAdapter
import com.velvirex.view.ui.item.TempItem

import java.util.ArrayList
import java.util.Timer
import java.util.TimerTask

import me.relex.circleindicator.CircleIndicator

class DetailPageActivity : AppCompatActivity() {

    /**
     * Slider
     */
    var currentPage = 0
    /**
     * Stays null when the gallery is empty, which is why onDestroy uses a safe call.
     */
    var timer: Timer? = null
    var sliderList: MutableList<String> = ArrayList()
    val DELAY_MS: Long = 500 //delay in milliseconds before task is to be executed
    val PERIOD_MS: Long = 3000 // time in milliseconds between successive task executions.

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.detail_layout)
        var toolbar: Toolbar = findViewById(R.id.toolbar)
        val collapsing_toolbar: CollapsingToolbarLayout = findViewById(R.id.collapsing_toolbar)
        var vpImages: ViewPager = findViewById(R.id.vpImages)
        var indicator: CircleIndicator = findViewById(R.id.indicator)
        var loadingView: ImageView = findViewById(R.id.loadingView)
        collapsing_toolbar.setTitle("")
        toolbar.title = ""
        setSupportActionBar(toolbar)
        toolbar.setNavigationIcon(R.drawable.back_icon)
        toolbar.setNavigationOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }
        })
        /**
         * ViewPagers
         */
        val viewPager: ViewPager = findViewById(R.id.viewPager)
        val tabs: TabLayout = findViewById(R.id.tabs)
        val pageAdapter = ViewPagerAdapter(supportFragmentManager)
        pageAdapter.addFragment(DetailFirstFragment(), "About")
        pageAdapter.addFragment(DetailSecondFragment(), "Services")
        pageAdapter.addFragment(DetailMapFragment(), "Map")
        viewPager.adapter = pageAdapter
        tabs.setupWithViewPager(viewPager)
        /**
         * Image slider, or a placeholder when the gallery is empty
         */
        if (TempItem.itemData.gallery.size > 0) {
            loadingView.visibility = View.GONE
            sliderList = TempItem.itemData.gallery
            // A limit equal to the page count keeps every slide instantiated, so the pager does
            // not destroy and re-inflate pages as the slider cycles.
            vpImages.setOffscreenPageLimit(sliderList.size)
            val NUM_PAGES = sliderList.size
            vpImages.adapter = DetailImagePager(this,sliderList)
            indicator.setViewPager(vpImages);
            /**
             * After setting the adapter use the timer
             */
            val handler = Handler()
            val Update = Runnable {
                // With 3 images, currentPage takes the values 0, 1 and 2, then reaches 3 and is
                // reset here, so the next slide shown is 0 again.
                if (currentPage == NUM_PAGES) {
                    currentPage = 0
                }
                // Post-increment passes the current value and only then advances it, so the first
                // tick shows page 0.
                vpImages.setCurrentItem(currentPage++, true)
            }
            timer = Timer() // This will create a new Thread
            timer!!.schedule(object : TimerTask() {
                override fun run() {
                    // run() executes on the Timer's own thread, so the slide change is handed to
                    // the main-thread Handler instead of touching vpImages directly.
                    handler.post(Update)
                }
            }, DELAY_MS, PERIOD_MS)
        }
        else {
            loadingView.setImageResource(R.drawable.adv_no)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the Timer thread from scheduling further slides after the activity is destroyed.
        timer?.cancel()
    }
}
