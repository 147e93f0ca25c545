/*
 * Shows a paged list of categories for the key passed in the "ID" extra, titled by the "Title"
 * extra. The extra is written into the shared ClassifyCategoryDataSource.alphaChar, which every
 * data source reads when it builds a request. The view model's paged list is then fed to the
 * adapter, and its error stream becomes a toast. Tapping a row opens ClassifyItemListActivity with
 * that row's id and name, under the same extra keys this screen reads.
 */
package com.velvirex.view.ui.alphabet_category.classify

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager

import com.dranolin.act_mobile.uitl.OnItemClickListener
import com.dranolin.act_mobile.uitl.addOnItemClickListener
import com.velvirex.view.R
import com.velvirex.view.ui.classify.ClassifyItemListActivity

class ClassifyCategoryActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.normal_list)
        val toolBar = findViewById<Toolbar>(R.id.toolbar)
        val labelTitle = findViewById<TextView>(R.id.titleLabel)
        toolBar.setNavigationIcon(R.drawable.back_icon)
        toolBar.setNavigationOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                finish()
            }
        })

        val ID = intent.getStringExtra("ID")
        val Title = intent.getStringExtra("Title")
        labelTitle.text = Title

        val recyclerView = findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerView)
        val adapter = ClassifyCategoryAdapter()
        recyclerView.layoutManager = LinearLayoutManager(this)
        // This must run before the view model starts loading, because requests read this shared
        // value. A missing "ID" extra throws here.
        ClassifyCategoryDataSource.alphaChar = ID!!

        val viewModel =
            ViewModelProviders.of(this).get(ClassifyCategoryViewModel::class.java)
        viewModel.classifyCategoryPagedList.observe(
            this,
            Observer {
                adapter.submitList(it)
            })
        // Any emitted value shows the toast; the true or false content of the flag is not checked.
        viewModel.errorResponse.observe(this, Observer { Toast.makeText(this, R.string.load_failed, Toast.LENGTH_LONG).show() })

        recyclerView.adapter = adapter
        recyclerView.addOnItemClickListener(object : OnItemClickListener {
            override fun onItemClicked(position: Int, view: View) {
                val intent = Intent(this@ClassifyCategoryActivity, ClassifyItemListActivity::class.java)
                // getItemData returns null for a row that is not loaded, and the !! then throws.
                intent.putExtra("ID", adapter.getItemData(position)!!.id.toString())
                intent.putExtra("Title", adapter.getItemData(position)!!.catname)
                startActivity(intent)
            }
        })
    }
}
