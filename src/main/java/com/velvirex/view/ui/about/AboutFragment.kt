/*
 * Inflates the about layout and loads an HTML page bundled in the app's assets into its WebView,
 * so the page's content comes from that asset file.
 */
package com.velvirex.view.ui.about

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.fragment.app.Fragment
import com.velvirex.view.R

class AboutFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        var view =  inflater.inflate(R.layout.fragment_about, container, false)

        val web = view.findViewById<WebView>(R.id.webView)
        web.loadUrl("file:///android_asset/index.html")

        return view
    }

}
