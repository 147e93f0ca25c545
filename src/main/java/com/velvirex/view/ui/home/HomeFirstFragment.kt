/*
 * Builds a tabbed page: four child fragments are registered with a ViewPagerAdapter in tab order,
 * the adapter is set on the pager, and the TabLayout then mirrors the pager's pages as tabs.
 */
package com.velvirex.view.ui.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.velvirex.view.R

class HomeFirstFragment : Fragment() {



        override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
        ): View? {
            val root = inflater.inflate(R.layout.fragment_homefirst, container, false)
            val viewPager = root.findViewById<ViewPager>(R.id.viewPager)
            val tabLayout = root.findViewById<TabLayout>(R.id.tabs)
            // The pages are handed to the child fragment manager, so they are nested under this
            // fragment rather than the activity.
            val adapter = ViewPagerAdapter(childFragmentManager)
            adapter.addFragment(HomeChild1Fragment(), "Home")

            adapter.addFragment(AlphabetListFragment(), "Categories")

            adapter.addFragment(ClassifyFragment(), "Classified")

            adapter.addFragment(ProductFragment(), "Products")


            viewPager.adapter = adapter

            // This runs after the adapter is set, so the tabs are built from the pages the adapter
            // already holds.
            tabLayout.setupWithViewPager(viewPager)
            return root
        }

}
