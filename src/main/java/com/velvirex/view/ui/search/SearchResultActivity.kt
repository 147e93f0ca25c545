/*
 * Shows paged search results for the name, category and city ids that SearchFragment sends as
 * string extras. The three values are copied into shared fields on SearchDataSource, then the view
 * model's paged list feeds SearchResultAdapter and closes the loading dialog on its first
 * delivery. A separate isExist flag switches between the list and the no-result layout, and a
 * tapped row is handed to DetailPageActivity through TempItem.
 */
package com.velvirex.view.ui.search

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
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
import dmax.dialog.SpotsDialog

class SearchResultActivity : AppCompatActivity()  {

    private lateinit var toolbar: Toolbar
    private lateinit var noResultLayout:LinearLayout
    private lateinit var backBtn:Button
    private lateinit var recyclerView:RecyclerView
    private lateinit var toolbarTitle:TextView


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.search_result)
        toolbar=findViewById(R.id.toolbar)
        noResultLayout=findViewById(R.id.noresultLayout)
        backBtn=findViewById(R.id.backButton)
        recyclerView=findViewById(R.id.recyclerView)
        toolbarTitle=findViewById(R.id.titleLabel)
        toolbar.setNavigationIcon(R.drawable.back_icon);
        toolbar.setNavigationOnClickListener { finish() }
        toolbarTitle.text="Search Result"

        recyclerView.layoutManager= LinearLayoutManager(this)



        val mDialog = SpotsDialog.Builder().setContext(this).build()
        mDialog.show()




        // All three extras must be present, as SearchFragment always puts them; a missing one
        // throws at the !!.
        val companyName=intent.getStringExtra("Name")!!
        val categoryId=intent.getStringExtra("CategoryId")!!
        val cityId=intent.getStringExtra("CityId")!!


        val adapter= SearchResultAdapter()
        recyclerView.layoutManager=LinearLayoutManager(this)



        // The query reaches the data source through these shared fields rather than through the
        // view model, and they are written before the view model is obtained.
        SearchDataSource.companyName = companyName
        SearchDataSource.categoryID = categoryId
        SearchDataSource.cityID = cityId

        val model= ViewModelProviders.of(this).get(SearchResultViewModel::class.java)
        recyclerView.adapter=adapter

        model.itemPagedList.observe(this, Observer<PagedList<ItemData>> { items ->

            mDialog.dismiss()
            adapter.submitList(items)
            adapter.notifyDataSetChanged()
        })
        model.errorResponse.observe(this, Observer { Toast.makeText(this, R.string.load_failed, Toast.LENGTH_LONG).show() })


        model.checkExist(this)
        // A true value means the search found nothing, so the list is hidden and the no-result
        // layout is shown in its place.
        model.isExist.observe(this, Observer<Boolean> {isData->
            if (isData){
                recyclerView.visibility=View.GONE
                noResultLayout.visibility=View.VISIBLE

            }else{
                recyclerView.visibility=View.VISIBLE
                noResultLayout.visibility=View.GONE
            }
        })




        recyclerView.addOnItemClickListener(object : OnItemClickListener {

            override fun onItemClicked(position: Int, view: View) {
                val intent = Intent(this@SearchResultActivity, DetailPageActivity::class.java)
                // The item travels to the detail screen through the shared TempItem holder, not
                // the intent, so it must be set before startActivity; a null item at this position
                // throws at the !!.
                val item =adapter.getItemData(position)
                TempItem.itemData = item!!
                startActivity(intent)

            }
        })


        backBtn.setOnClickListener {
            finish()
        }

    }

}
