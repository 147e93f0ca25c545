/*
 * Shows one text view whose content comes from a SlideshowViewModel; the fragment only inflates
 * the layout and copies each value the model's LiveData emits into that view.
 */
package com.velvirex.view.ui.slideshow

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.velvirex.view.R

class SlideshowFragment : Fragment() {

    private lateinit var slideshowViewModel: SlideshowViewModel

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        slideshowViewModel =
                ViewModelProviders.of(this).get(SlideshowViewModel::class.java)
        val root = inflater.inflate(R.layout.fragment_slideshow, container, false)
        val textView: TextView = root.findViewById(R.id.text_slideshow)
        // The fragment is the lifecycle owner, so updates stop when it is destroyed, and the value
        // already set in the model is delivered once the fragment is started.
        slideshowViewModel.text.observe(this, Observer {
            textView.text = it
        })
        return root
    }
}
