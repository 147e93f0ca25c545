/*
 * Presents government entries in a RecyclerView under a toolbar titled "Government Pages", whose
 * back arrow ends the activity. It starts the load on an activity-scoped GovernmentViewModel and,
 * for every value governmentData emits, installs a new GovernmentAdapter built from it.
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
import com.velvirex.view.ui.usefulno.adapter.GovernmentAdapter
import com.velvirex.view.ui.usefulno.viewmodel.GovernmentViewModel

class GovernmentListActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.normal_list)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        val title = findViewById<TextView>(R.id.titleLabel)
        title.text = "Government Pages"
        toolbar.setNavigationIcon(R.drawable.back_icon)
        toolbar.setNavigationOnClickListener { v -> finish() }
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(this)
        // Because the view model is scoped to this activity, a rotation reuses it, and
        // loadGovernmentData runs again on each onCreate.
        val viewModel = ViewModelProviders.of(this)[GovernmentViewModel::class.java]
        viewModel.loadGovernmentData()
        // LiveData delivers its current value when the activity starts, so the load call may come
        // before this observer is attached. Updates stop after destroy.
        viewModel.governmentData.observe(this, Observer { governmentData ->

            val adapter = GovernmentAdapter(governmentData)
            recyclerView.adapter = adapter
            adapter.notifyDataSetChanged()
        })

    }
}
