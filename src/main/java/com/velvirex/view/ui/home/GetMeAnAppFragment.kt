/*
 * Shows a fixed screen: onCreateView inflates R.layout.test, looks up its button and returns the
 * view, with no data loading or listeners set up.
 */
package com.velvirex.view.ui.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.Fragment
import com.velvirex.view.R

class GetMeAnAppFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.test, container, false)

        val button = view.findViewById<Button>(R.id.button)


        return view
    }
}
