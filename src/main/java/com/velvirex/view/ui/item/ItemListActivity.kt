/*
 * Shows a paged list of items for the value passed in the launching intent, filtered by a city the
 * user picks from a searchable dialog. onCreate stores the intent's "ID" extra in
 * ItemListDataSource.alphaChar, loads the cities, wires row clicks and the city picker, then calls
 * refreshApiList for the first load. The chosen city lives in cityId and cityName, and
 * refreshApiList copies cityId into ItemListDataSource.cityID before asking the view model to
 * reload. A tapped row reaches DetailPageActivity through TempItem rather than through the intent.
 */
package com.velvirex.view.ui.item

import android.app.ProgressDialog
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
import com.velvirex.view.ui.detail.DetailPageActivity
import com.velvirex.view.ui.search.City

import ir.mirrajabi.searchdialog.SimpleSearchDialogCompat
import ir.mirrajabi.searchdialog.core.BaseSearchDialogCompat
import ir.mirrajabi.searchdialog.core.SearchResultListener

class ItemListActivity: AppCompatActivity() {

    lateinit var adapter: ItemListAdapter
    /**
     * The city observer fills this list with an "All Cities" entry first. The search dialog is
     * built from it when the picker is tapped, so it is empty until city data arrives.
     */
    var cityList: ArrayList<City> = ArrayList()
    /**
     * A value of 0 means no city filter. It matches the id of the "All Cities" entry and is what
     * refreshApiList sends before any pick.
     */
    var cityId: Int = 0
    /**
     * This is the label shown on the picker, and onResume writes it back to citySpinner.
     */
    var cityName: String = "All Cities"
    lateinit var citySpinner: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.item_list)

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        val titleLabel = findViewById<TextView>(R.id.titleLabel)

        toolbar.setNavigationIcon(R.drawable.back_icon)
        toolbar.setNavigationOnClickListener(object: View.OnClickListener
        {
            override fun onClick(view : View) {
                cityId = 0
                finish()
            }
        })

        val alphaChar = intent.getStringExtra("ID")
        val title = intent.getStringExtra("Title")
        titleLabel.text = title

        citySpinner = findViewById(R.id.citySpinner)

        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        adapter = ItemListAdapter()
        recyclerView.layoutManager = LinearLayoutManager(this)
        val viewModel = ViewModelProviders.of(this).get(ItemListViewModel::class.java)
        // This is set before any list load so the data source queries with it. The "ID" extra must
        // be present, or the !! throws.
        ItemListDataSource.alphaChar = alphaChar!!


        // The dialog is dismissed when the city list arrives, not when items load.
        val pd = ProgressDialog(this)
        pd.setMessage("Loading...")
        pd.show()

        viewModel.loadCityData()
        viewModel.cityData.observe(this, Observer { cities: List<City> ->
            pd.dismiss()
            cityList.clear()
            // Id 0 here matches cityId's default, so picking this entry clears the filter.
            val allCity = City(0, "All Cities", "All Cities")
            cityList.add(allCity)
            cityList.addAll(cities)
        })

        recyclerView.adapter = adapter

        recyclerView.addOnItemClickListener(
            object : OnItemClickListener {
                override fun onItemClicked(position: Int, view: View) {

                    val intent = Intent(this@ItemListActivity, DetailPageActivity::class.java)
                    val item = adapter.getItemData(position)
                    // The detail screen reads the item from TempItem. The !! throws if the tapped
                    // position has no loaded item.
                    TempItem.itemData = item!!
                    TempItem.categoryName = ""
                    startActivity(intent)

                }
            })

        citySpinner.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                SimpleSearchDialogCompat(this@ItemListActivity, "Search...",
                    "Search City Name...", null, cityList,
                    object : SearchResultListener<City> {
                        override fun onSelected(dialog: BaseSearchDialogCompat<*>,
                                                city: City, position: Int) {
                            dialog.dismiss()
                            citySpinner.text = city.title
                            cityId = city.id!!
                            // The list reloads before cityName changes, and onResume later puts
                            // cityName on the picker.
                            refreshApiList()
                            cityName = city.title!!
                        }
                    }).show()
            }
        })

        // The first load runs with cityId 0, so no city filter applies.
        refreshApiList()

    }

    override fun onDestroy() {
        super.onDestroy()
        cityId = 0
    }

    override fun onResume() {
        super.onResume()
        // This restores the picker label, for example after returning from DetailPageActivity.
        citySpinner.text = cityName
    }

    internal fun refreshApiList() {

        // Assigned before viewModel.getData() runs, so the chosen city is set when the list is
        // queried.
        ItemListDataSource.cityID = cityId.toString()
        // This returns the same view model created in onCreate, because both calls use this
        // activity as the owner.
        val viewModel = ViewModelProviders.of(this).get(ItemListViewModel::class.java)
        viewModel.getData()
        viewModel.itemPagedList.observe(this, Observer { pagedList: PagedList<ItemData> ->
            adapter.submitList(pagedList) })
        // Each error value emitted shows the load-failed toast.
        viewModel.errorResponse.observe(this, Observer { Toast.makeText(this, R.string.load_failed, Toast.LENGTH_LONG).show() })
    }

}
