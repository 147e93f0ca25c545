/*
 * Builds the search form. While a loading dialog is shown, it asks its view model for the city and
 * category lists, keeps each list as it arrives and offers both in searchable pick dialogs.
 * Picking an entry shows its title and stores its id, and cancel puts the form back to empty with
 * both ids at 0. The search button packs the name and both ids as strings into an intent for
 * SearchResultActivity.
 */
package com.velvirex.view.ui.search

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.velvirex.view.R
import dmax.dialog.SpotsDialog
import ir.mirrajabi.searchdialog.SimpleSearchDialogCompat
import ir.mirrajabi.searchdialog.core.SearchResultListener

class SearchFragment : Fragment() {

    /**
     * 0 stands for no category chosen: it is the start value, cancel restores it, and an untouched
     * form sends it as the string "0".
     */
    private var categoryId=0
    lateinit var cityDialog:SimpleSearchDialogCompat<City>
    private var cityId=0
    /**
     * Each city update replaces this list. The city pick dialog takes the list held at the moment
     * it is opened, so it is empty until the first update has arrived.
     */
    var cityList = ArrayList<City>()
    var categoryList = ArrayList<Category>()


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val view= inflater.inflate(R.layout.fragment_search, container, false)
        val nameText=view.findViewById<EditText>(R.id.companyText)
        val categorySpinner=view.findViewById<TextView>(R.id.categorySpinner)
        val cityTextSpinner=view.findViewById<TextView>(R.id.citySpinner)
        val searchBtn=view.findViewById<Button>(R.id.searchButton)
        val cancelBtn=view.findViewById<Button>(R.id.cancelButton)


        val dialog = SpotsDialog.Builder().setContext(activity).build()
        dialog.show()

        val model=ViewModelProviders.of(this).get(SearchViewModel::class.java)
        // Both loads start only after the loading dialog is showing, so the observers below always
        // have a dialog to dismiss.
        model.loadCityData()
        model.loadCategoryData()

        // The one loading dialog closes once both the city list and the category list have
        // arrived, or when either request fails.
        model.cityData.observe(viewLifecycleOwner, Observer<List<City>?> { data ->
            cityList = data as ArrayList<City>
            if (model.categoryData.value != null) dialog.dismiss()
        })

        model.categoryData.observe(viewLifecycleOwner, Observer<List<Category>?> { data ->
            categoryList = data as ArrayList<Category>
            if (model.cityData.value != null) dialog.dismiss()
        })
        model.errorResponse.observe(viewLifecycleOwner, Observer { failed -> if (failed) dialog.dismiss() })


        categorySpinner.setOnClickListener {

            SimpleSearchDialogCompat(
                activity,
                "Search...",
                "Search Category Name...",
                null,
                categoryList,
                SearchResultListener { dialog, item, position ->
                    categorySpinner.text=item.title
                    categoryId=item.id
                    dialog.dismiss()
                }).show()

        }


        cityTextSpinner.setOnClickListener {

            SimpleSearchDialogCompat(
                activity,
                "Search...",
                "Search City Name...",
                null,
                cityList,
                SearchResultListener { dialog, item, position ->
                    cityTextSpinner.text=item.title
                    cityId=item.id
                    dialog.dismiss()
                }).show()

        }


        searchBtn.setOnClickListener {
            // An empty name is passed on as the literal text "null"
            val companyName=if (nameText.text.toString().isNotEmpty()){
                nameText.text.toString()
            }else{
                "null"
            }

            // With no name typed and nothing picked, the extras are Name "null", CategoryId "0"
            // and CityId "0".
            val intent = Intent(activity, SearchResultActivity::class.java)
            intent.putExtra("Name",companyName)
            intent.putExtra("CategoryId",categoryId.toString())
            intent.putExtra("CityId",cityId.toString())
            startActivity(intent)

        }


        // Resets both the visible labels and the stored ids, so a later search sends the same
        // values as an untouched form.
        cancelBtn.setOnClickListener {
            nameText.setText("")
            categoryId=0
            cityId=0
            categorySpinner.text=""
            cityTextSpinner.text=""
            categorySpinner.hint="Category Name..."
            cityTextSpinner.hint="City Name..."
        }


        return view
    }



    /**
     * Exposes the selected ids held in the fields; the setters change only the stored id, not the
     * label shown in the form.
     */
    fun getCityId():Int{
        return this.cityId
    }

    fun setCityId(cityId:Int){
        this.cityId=cityId
    }


    fun getCategoryId():Int{
        return this.categoryId
    }

    fun setCategoryId(categoryId:Int){
        this.categoryId=categoryId
    }

}
