/*
 * Lists classifications loaded by ClassifiedViewModel and opens ClassifyCategoryActivity for the
 * tapped one. onCreateView reuses the alphabet_list layout, asks the view model to load with
 * getClassified, then observes classifyData on the view lifecycle. Each emission builds a new
 * ClassifyAdapter and replaces the click listener. The tapped item's id, as a string, and its
 * classname go out as the "ID" and "Title" extras.
 */
package com.velvirex.view.ui.home

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dranolin.act_mobile.uitl.OnItemClickListener
import com.dranolin.act_mobile.uitl.addOnItemClickListener
import com.velvirex.view.R
import com.velvirex.view.ui.alphabet_category.classify.ClassifyCategoryActivity
import com.velvirex.view.ui.home.adapter.ClassifyAdapter
import com.velvirex.view.ui.home.model.Classify
import com.velvirex.view.ui.home.viewmodel.ClassifiedViewModel

class ClassifyFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.alphabet_list, container, false)
        val recyclerView = view.findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(context)

        // ViewModelProviders.of(this) scopes the view model to the fragment, so it survives view
        // recreation, while getClassified is called again on every onCreateView.
        val classifiedViewModel: ClassifiedViewModel = ViewModelProviders.of(this).get(ClassifiedViewModel::class.java)
        classifiedViewModel.getClassified()
        classifiedViewModel.classifyData.observe(viewLifecycleOwner, object : Observer<List<Classify>> {
            override fun onChanged(t: List<Classify>?) {
                // The !! makes a null emission throw NullPointerException instead of clearing the
                // list.
                val adapter = ClassifyAdapter(t!!)
                recyclerView.adapter = adapter
                adapter.notifyDataSetChanged()

                // Items are read from the adapter built in this same emission, so tapped positions
                // match the rows on screen; the listener of an earlier emission is removed first.
                recyclerView.clearOnChildAttachStateChangeListeners()
                recyclerView.addOnItemClickListener(object : OnItemClickListener {
                    override fun onItemClicked(position: Int, view: View) {
                        val intent = Intent(context, ClassifyCategoryActivity::class.java)
                        // The id is converted with toString because the extra is sent as a string.
                        intent.putExtra("ID", adapter.getItem(position).id.toString())
                        intent.putExtra("Title", adapter.getItem(position).classname)
                        startActivity(intent)
                    }
                })
            }

        })

        return view
    }
}
