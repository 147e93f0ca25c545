/*
 * Builds a search form whose category and city pickers are filled from SearchViewModel, then
 * starts SearchResultActivity with the chosen filters. A loading dialog stays up until both lists
 * arrive or a request fails. Each picker opens a searchable dialog over the list held at that
 * moment, and a choice stores the item's id in categoryId or cityId. The search button reads those
 * ids and the name field only when pressed, so choices can change freely until then, and the
 * cancel button resets them.
 */
package com.velvirex.view.ui.search

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.velvirex.view.R
import dmax.dialog.SpotsDialog
import ir.mirrajabi.searchdialog.SimpleSearchDialogCompat
import ir.mirrajabi.searchdialog.core.SearchResultListener

class SearchActivity : AppCompatActivity() {

    /**
     * Zero means no category chosen; it is the value sent when none is picked and the value the
     * cancel button restores.
     */
    var categoryId = 0
    var cityId = 0
    /**
     * Both lists start empty and are replaced whole by the observers below, so a picker shows
     * whatever list was last received.
     */
    var cityList : ArrayList<City> = arrayListOf()
    var categoryList : ArrayList<Category> = arrayListOf()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.search_layout)

        val toolbar: Toolbar = findViewById(R.id.toolbar)
        val companyEdit: EditText = findViewById(R.id.companyText)
        val categorySpinner: TextView = findViewById(R.id.categorySpinner)
        val citySpinner: TextView = findViewById(R.id.citySpinner)
        val searchButton: Button = findViewById(R.id.searchButton)
        val cancelButton: Button = findViewById(R.id.cancelButton)


        toolbar.setNavigationIcon(R.drawable.back_icon)
        toolbar.setNavigationOnClickListener {
            finish()
        }
        val titleLabel: TextView = findViewById(R.id.titleLabel)
        titleLabel.text = "Search"


        //Loading
        val loading = SpotsDialog.Builder()
            .setContext(this)
            .build()
        // The dialog is shown before the requests start, so it is already up when either response
        // returns.
        loading.show()

        //ViewModel
        val viewModel = ViewModelProviders.of(this).get(SearchViewModel::class.java)
        viewModel.loadCityData()
        viewModel.loadCategoryData()

        // The dialog closes once both lists have arrived, so neither picker opens empty while
        // its list is on the way; a failed request closes it too.
        viewModel.cityData.observe(this, Observer {
            cityList = it as ArrayList<City>
            if (viewModel.categoryData.value != null) loading.dismiss()
        })

        viewModel.categoryData.observe(this, Observer {
            categoryList = it as ArrayList<Category>
            if (viewModel.cityData.value != null) loading.dismiss()
        })
        viewModel.errorResponse.observe(this, Observer { failed -> if (failed) loading.dismiss() })

        categorySpinner.setOnClickListener {

            SimpleSearchDialogCompat(this, "Search...",
                "Search Category Name...", null, categoryList,
                SearchResultListener<Category> { dialog, item, position ->
                    categorySpinner.text = item.title
                    // The id, not the title, is what the search sends; the title only labels the
                    // picker.
                    categoryId = item.id
                    dialog.dismiss()
                }).show()
        }

        citySpinner.setOnClickListener {

            SimpleSearchDialogCompat(this, "Search...",
                "Search City Name...", null, cityList,
                SearchResultListener<City> { dialog, item, position ->
                    citySpinner.text = item.title
                    cityId = item.id
                    dialog.dismiss()
                }).show()
        }


        searchButton.setOnClickListener {
            // An empty name is sent as the text "null", the same value SearchDataSource uses as
            // its default name.
            val companyText: String = if (companyEdit.text.toString().isEmpty()) "null" else companyEdit.text.toString()
            val intent = Intent(this, SearchResultActivity::class.java)
            intent.putExtra("Name", companyText)
            // Ids travel as strings, so an unchosen category goes out as "0".
            intent.putExtra("CategoryId", categoryId.toString())
            intent.putExtra("CityId", cityId.toString())
            startActivity(intent)
        }

        // Setting the ids back to 0 and restoring the hints returns the form to its starting
        // state, while the loaded lists are kept.
        cancelButton.setOnClickListener {
            companyEdit.setText("")
            categoryId = 0
            cityId = 0
            categorySpinner.setText("")
            citySpinner.setText("")
            categorySpinner.hint = "Category Name..."
            citySpinner.hint = "City Name..."
        }
    }


}
