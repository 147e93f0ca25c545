/*
 * Lists embassy entries in a RecyclerView under a toolbar titled "Embassy Pages", with a back
 * arrow that closes the screen. The flow runs one way: load is started on an activity-scoped
 * EmbassyViewModel, and every value embassyData emits replaces the whole adapter.
 */
package com.velvirex.view.ui.usefulno

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.velvirex.view.R
import com.velvirex.view.ui.usefulno.adapter.EmbassyAdapter
import com.velvirex.view.ui.usefulno.viewmodel.EmbassyViewModel

class EmbassyListActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.normal_list)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        val title = findViewById<TextView>(R.id.titleLabel)
        title.text = "Embassy Pages"
        toolbar.setNavigationIcon(R.drawable.back_icon)
        toolbar.setNavigationOnClickListener { v -> finish() }
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(this)
        // ViewModelProviders scopes the instance to this activity, so it survives rotation while
        // onCreate, and the load below, runs again.
        val viewModel = ViewModelProviders.of(this)[EmbassyViewModel::class.java]
        viewModel.loadEmbassyData()
        // The observer is bound to this activity's lifecycle, so updates stop once it is
        // destroyed.
        viewModel.embassyData.observe(this, Observer { embassyData ->

            val adapter = EmbassyAdapter(embassyData)
            recyclerView.adapter = adapter
            adapter.notifyDataSetChanged()
        })
    }
}
