/*
 * Shows emergency numbers in a list screen titled "Emergency Numbers", whose toolbar back arrow
 * finishes the activity. An activity-scoped EmergencyViewModel is told to load, and each value of
 * emergencyData becomes a fresh EmergencyAdapter.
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
import com.velvirex.view.ui.usefulno.adapter.EmergencyAdapter
import com.velvirex.view.ui.usefulno.viewmodel.EmergencyViewModel

class EmergencyListActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.normal_list)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        val title = findViewById<TextView>(R.id.titleLabel)
        title.text = "Emergency Numbers"
        toolbar.setNavigationIcon(R.drawable.back_icon)
        toolbar.setNavigationOnClickListener { v -> finish() }
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(this)
        // The same view model instance is returned after a configuration change, so
        // loadEmergencyData is called on it once per onCreate.
        val viewModel = ViewModelProviders.of(this)[EmergencyViewModel::class.java]
        viewModel.loadEmergencyData()
        // Each emission builds a new adapter rather than updating the old one, so scroll position
        // can reset on every update. The observer is tied to the activity's lifecycle.
        viewModel.emergencyData.observe(this, Observer { response ->

            val adapter = EmergencyAdapter(response)
            recyclerView.adapter = adapter
            adapter.notifyDataSetChanged()
        })
    }
}
