/*
 * Shows the stored favorites in a vertical list and opens the detail screen for a tapped row.
 * onCreateView inflates the list layout, gets a FavoriteViewModel scoped to this fragment through
 * its factory, and observes allFavorites so each new list is handed to the adapter. A tap reported
 * by the RecyclerView click extension is mapped to the adapter's item at that position, and that
 * item's id and categoryid are passed to ApiDetailPageActivity as string extras.
 */
package com.dranolin.act_mobile.ui.favorite

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dranolin.act_mobile.uitl.OnItemClickListener
import com.dranolin.act_mobile.uitl.addOnItemClickListener
import com.velvirex.view.R
import com.velvirex.view.ui.detail.ApiDetailPageActivity
import com.velvirex.view.ui.favorite.Favorite
import com.velvirex.view.ui.favorite.FavoriteListAdapter
import com.velvirex.view.ui.favorite.FavoriteViewModel
import com.velvirex.view.ui.favorite.FavoriteViewModelFactory


class FavoriteFragment : Fragment(){

    private lateinit var favoriteViewModel : FavoriteViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.alphabet_list, container, false)
        val recyclerView = view.findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(context)

        // Scoped to this fragment, so the same view model instance is returned while the fragment
        // lives, including across view re-creation.
        favoriteViewModel = ViewModelProvider(this, FavoriteViewModelFactory(activity!!.application)).get(FavoriteViewModel::class.java)
        val adapter = FavoriteListAdapter(context!!)

        // Bound to viewLifecycleOwner, so the observer is removed when the view is destroyed
        // instead of piling up on each onCreateView.
        favoriteViewModel.allFavorites.observe(viewLifecycleOwner, Observer<List<Favorite>> { favorites ->
            // Update the cached copy of the favorites in the adapter.
            favorites?.let {adapter.setFavorites(it)}
        })


        recyclerView.adapter = adapter

        recyclerView.addOnItemClickListener(object : OnItemClickListener{
            override fun onItemClicked(position: Int, view: View) {
                val intent = Intent (context, ApiDetailPageActivity::class.java)
                // Both values are converted to text before being added, so an id of 42 is sent as
                // "42".
                intent.putExtra("ID", adapter.getItem(position).id.toString())
                intent.putExtra("CategoryID", adapter.getItem(position).categoryid.toString())

                startActivity(intent)
            }
        })

        return view
    }

}
