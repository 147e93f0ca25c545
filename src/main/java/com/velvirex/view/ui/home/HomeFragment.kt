/*
 * Hosts a bottom navigation bar above a shared container. The home page is placed in the container
 * at creation, and each of the four menu items swaps a new fragment into that same container
 * through loadFragment. Those swaps go on the back stack, so Back steps through earlier choices.
 */
package com.velvirex.view.ui.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.dranolin.act_mobile.ui.favorite.FavoriteFragment
import com.velvirex.view.R
import com.velvirex.view.ui.search.SearchFragment

class HomeFragment : Fragment() {

    private lateinit var homeViewModel: HomeViewModel

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // The view model is scoped to this fragment, so the same instance is returned while this
        // fragment lives.
        homeViewModel = ViewModelProviders.of(this).get(HomeViewModel::class.java)

        val root =  inflater.inflate(R.layout.fragment_home, container, false)
        val navigation = root.findViewById<BottomNavigationView>(R.id.navigationView)
        // Shows the home page at creation, before any navigation item is tapped. It is kept off
        // the back stack, so Back leaves the screen rather than emptying the container.
        fragmentManager!!.beginTransaction().replace(R.id.container, HomeFirstFragment()).commit()
        navigation.setOnNavigationItemSelectedListener(object : BottomNavigationView.OnNavigationItemSelectedListener {
            override fun onNavigationItemSelected(item: MenuItem): Boolean {
                // Each tap builds a new fragment instance, even for the item already selected, so
                // page state is not kept across selections.
                when(item.itemId){
                    R.id.navigation_home -> {
                        loadFragment(HomeFirstFragment())
                        return true
                    }
                    R.id.navigation_message -> {
                        loadFragment(MessageFragment())
                        return true
                    }
                    R.id.navigation_search -> {
                        loadFragment(SearchFragment())
                        return true
                    }
                    R.id.navigation_favorite -> {
                        loadFragment(FavoriteFragment())
                        return true
                    }
                }
                // Returning false for any other id leaves the tapped item unselected in the bar.
                return false
            }
        })
        return root
    }
    /**
     * Replaces whatever fills the container and records the swap on the back stack with no name,
     * so Back restores the previous page.
     */
    private fun loadFragment(fragment: Fragment) {
        val fragmentManager = fragmentManager
        val fragmentTransaction = fragmentManager!!.beginTransaction()
        fragmentTransaction.replace(R.id.container, fragment)
        fragmentTransaction.addToBackStack(null)
        fragmentTransaction.commit()
    }
}
