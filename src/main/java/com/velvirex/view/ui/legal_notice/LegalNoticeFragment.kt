/*
 * Shows a swipeable two-page image gallery. It inflates the layout, gives its ViewPager a
 * LocalImagePagerAdapter over two drawable ids, and binds a CircleIndicator to the pager so the
 * dots follow the current page.
 */
package com.velvirex.view.ui.legal_notice

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager.widget.ViewPager

import com.velvirex.view.R

import me.relex.circleindicator.CircleIndicator

class LegalNoticeFragment : Fragment() {

    private lateinit var shareViewModel: ShareViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        shareViewModel = ViewModelProviders.of(this).get(ShareViewModel::class.java)
        val root = inflater.inflate(R.layout.legal_notice, container, false)

        val myViewPager: ViewPager = root.findViewById(R.id.vpImages)
        val indicator: CircleIndicator = root.findViewById(R.id.indicator)

        var images  = arrayOf(R.drawable.logo_notice_eng, R.drawable.logo_notice_my)

        // With only two images, a limit of 2 keeps every page's view alive, so swiping back and
        // forth never re-inflates a page.
        myViewPager.offscreenPageLimit = 2
        myViewPager.adapter = context?.let { LocalImagePagerAdapter(it, images) }

        // Binding happens after the adapter is assigned; if context was null, the let yields null
        // and the pager is left without an adapter.
        indicator.setViewPager(myViewPager)

        return root
    }
}
