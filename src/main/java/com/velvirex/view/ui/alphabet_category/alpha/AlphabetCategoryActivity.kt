/*
 * Lists the categories for the letter passed in the "Alpha" extra and opens an item list when a
 * row is tapped. The letter goes into the title and is assigned to
 * AlphaCategoryDataSource.alphaChar before the view model is obtained. Each paged list from the
 * view model is handed to AlphaCategoryAdapter, and each load error shows a toast. A tap reads its
 * row back through getDataItem and passes the row's id and name to ItemListActivity.
 */
package com.velvirex.view.ui.alphabet_category.alpha

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.paging.PagedList
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dranolin.act_mobile.uitl.OnItemClickListener
import com.dranolin.act_mobile.uitl.addOnItemClickListener
import com.velvirex.view.R
import com.velvirex.view.ui.alphabet_category.AlphabetCategory
import com.velvirex.view.ui.item.ItemListActivity
import com.velvirex.view.ui.user.AlphaCategoryDataSource
import com.velvirex.view.ui.user.AlphaCategoryViewModel

class AlphabetCategoryActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.normal_list)

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        val titleLabel = findViewById<TextView>( R.id.titleLabel)

        toolbar.setNavigationIcon(R.drawable.back_icon)
        toolbar.setNavigationOnClickListener {
            finish()
        }
        // Set Alpha Char
        val alphaChar = intent.getStringExtra("Alpha")
        // With the extra "B", the title reads "B- Categories".
        titleLabel.text = "$alphaChar- Categories"

        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        val adapter = AlphaCategoryAdapter()

        // Layout
        recyclerView.layoutManager = LinearLayoutManager(this)

        //View Model
        AlphaCategoryDataSource.alphaChar = alphaChar!!

        // The view model is scoped to this activity, so it and its paged list survive a rotation
        // instead of being built again.
        val viewModel = ViewModelProviders.of(this).get(AlphaCategoryViewModel::class.java)
        viewModel.alphaCategoryPagedList.observe(
            this, Observer<PagedList<AlphabetCategory>> { pagedList ->
                adapter.submitList(pagedList)
            })
        // Every error emission shows the same toast. The emitted value itself is never read.
        viewModel.errorResponse.observe(this, Observer { Toast.makeText(this, R.string.load_failed, Toast.LENGTH_LONG).show() })

        // Adapter
        recyclerView.adapter = adapter

        recyclerView.addOnItemClickListener(object : OnItemClickListener {
            override fun onItemClicked(position: Int, view: View) {

                val intent = Intent(this@AlphabetCategoryActivity, ItemListActivity::class.java)
                // The !! throws if the tapped row is a page that has not loaded yet. The id is
                // sent as a String, so the receiver has to read it as a string extra.
                intent.putExtra("ID", adapter.getDataItem(position)!!.id.toString())
                intent.putExtra("Title", adapter.getDataItem(position)!!.catname)
                startActivity(intent)
            }

        })
    }
}
