/*
 * Lists a category's items page by page and lets the user narrow them to one city. The category id
 * and title come from the intent. The id and the chosen city id are written into shared fields on
 * ClassifyItemListDataSource before the view model is asked to load, so the next load sees them.
 * Cities arrive through the view model's cityData and feed a search dialog, and each pick calls
 * refreshApiList. Tapping a row hands the item to the detail screen through TempItem.
 */
package com.velvirex.view.ui.classify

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
import com.velvirex.view.ui.item.ItemData
import com.velvirex.view.ui.item.TempItem
import com.velvirex.view.ui.search.City
import ir.mirrajabi.searchdialog.SimpleSearchDialogCompat
import ir.mirrajabi.searchdialog.core.BaseSearchDialogCompat
import ir.mirrajabi.searchdialog.core.SearchResultListener
import ir.mirrajabi.searchdialog.core.Searchable

class ClassifyItemListActivity : AppCompatActivity() {

    lateinit var adapter : ClassifyItemListAdapter
    var cityList = ArrayList<City>()
    /**
     * These defaults match the All Cities entry (id 0) that heads cityList, so the first load is
     * unfiltered.
     */
    var cityName = "All Cities"
    var cityId = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.item_list)

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        val titleLabel = findViewById<TextView>(R.id.titleLabel)
        toolbar.setNavigationIcon(R.drawable.back_icon)
        toolbar.setNavigationOnClickListener {
            cityId = 0
            finish()
        }

        val alphaChar = intent.getStringExtra("ID")
        // Both extras are required: this !! and the one on alphaChar throw if either is missing.
        val title = intent.getStringExtra("Title")!!
        titleLabel.text = title

        val citySpinner = findViewById<TextView>(R.id.citySpinner)

        val recycleView = findViewById<RecyclerView>(R.id.recyclerView)
        adapter = ClassifyItemListAdapter()
        adapter.setCategoryData(title)
        recycleView.layoutManager = LinearLayoutManager(this)

        // This is set before any load is requested, because refreshApiList at the end of onCreate
        // starts the first load.
        ClassifyItemListDataSource.alphaChar = alphaChar!!
        val viewModelCity= ViewModelProviders.of(this).get(ClassifyItemViewModel::class.java)

        val progressDialog = ProgressDialog(this)
        progressDialog.setMessage("Loading...")
        progressDialog.show()
        viewModelCity.loadCityData()
        // Each emission clears and rebuilds cityList and dismisses the progress dialog opened
        // above.
        viewModelCity.cityData.observe(this, Observer<List<City>>{ r ->
            cityList.clear()
            progressDialog.dismiss()
            // "All Cities" entry (id 0) goes first so the filter can be cleared
            var first = City(0,"All Cities","All Cities")
            cityList.add(first)
            cityList.addAll(r)
        })

        recycleView.adapter = adapter
        recycleView.addOnItemClickListener(object : OnItemClickListener{
            override fun onItemClicked(position: Int, view: View) {
                val moveIntent =
                    Intent(this@ClassifyItemListActivity, DetailPageActivity::class.java)
                val item = adapter.getItemData(position)
                // TempItem carries the item and category title to DetailPageActivity, so both are
                // set before startActivity; a null row throws here.
                TempItem.itemData = item!!
                TempItem.categoryName = title
                startActivity(moveIntent)
            }

        })

        citySpinner.setOnClickListener {
            // The dialog is given cityList itself, so if it is opened before the cities arrive it
            // has nothing to pick.
            SimpleSearchDialogCompat<City>(
                this@ClassifyItemListActivity, "Search...",
                "Search City Name...", null,
                cityList,
                object : SearchResultListener<City> {
                    override fun onSelected(
                        dialog: BaseSearchDialogCompat<Searchable>,
                        item: City, position: Int
                    ) {
                        dialog.dismiss()
                        cityName = item.title
                        citySpinner.text = item.title
                        // For example, picking All Cities sets cityId to 0 and reloads the
                        // unfiltered list.
                        cityId = item.id
                        refreshApiList()
                    }
                }).show()
        }

        refreshApiList()
    }

    override fun onDestroy() {
        super.onDestroy()
        cityId = 0
    }

    override fun onResume() {
        super.onResume()
        val citySpinner = findViewById<TextView>(R.id.citySpinner)
        // Restores the chosen city's label whenever the screen comes back to the foreground.
        citySpinner.text = cityName
    }

    /**
     * Converts cityId to text (5 becomes "5") for the data source. It then asks the
     * activity-scoped view model to load again and passes each new page list to the adapter.
     */
    internal fun refreshApiList(){
        ClassifyItemListDataSource.cityId = cityId.toString()
        val viewModel= ViewModelProviders.of(this).get(ClassifyItemViewModel::class.java)
        viewModel.getData()
        viewModel.itemPagedList.observe(this, Observer<PagedList<ItemData>>{ p ->
            adapter.submitList(p)
        })
        // Any value posted on errorResponse shows the same load-failed toast.
        viewModel.errorResponse.observe(this, Observer { Toast.makeText(this, R.string.load_failed, Toast.LENGTH_LONG).show() })
    }
}
