/*
 * Shows a list under a toolbar titled "Chamber Pages", whose back arrow finishes the activity. It
 * gets an activity-scoped ChamberViewModel, starts its load, then observes chamberData and swaps
 * in a new ChamberAdapter on each emission.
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
import com.velvirex.view.ui.usefulno.adapter.ChamberAdapter
import com.velvirex.view.ui.usefulno.viewmodel.ChamberViewModel

class ChamberListActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.normal_list)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        val title = findViewById<TextView>(R.id.titleLabel)
        title.text = "Chamber Pages"
        toolbar.setNavigationIcon(R.drawable.back_icon)
        toolbar.setNavigationOnClickListener { v -> finish() }
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(this)
        // The view model outlives configuration changes, so after a rotation the same instance
        // comes back and loadChamberData runs on it again.
        val viewModel = ViewModelProviders.of(this)[ChamberViewModel::class.java]
        viewModel.loadChamberData()
        // LiveData gives its latest value to this observer once the activity is started, so
        // observing after the load call loses nothing.
        viewModel.chamberData.observe(this, Observer { chamberData ->

            val adapter = ChamberAdapter(chamberData)
            recyclerView.adapter = adapter
            adapter.notifyDataSetChanged()
        })
    }
}
