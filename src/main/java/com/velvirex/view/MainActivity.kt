/*
 * Runs the app's main screen: a toolbar whose drawer toggle opens a navigation drawer, drawer
 * picks that each build a new fragment for the content frame, and a toolbar search action that
 * starts SearchActivity. Every screen change goes through showScreen, which first clears the whole
 * fragment back stack and any fragment in R.id.container, then replaces R.id.content_frame. So
 * each drawer pick starts from an empty back stack. onCreate shows HomeFragment only on a fresh
 * start; after recreation the fragment manager restores the shown fragment itself.
 */
package com.velvirex.view

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.google.android.material.navigation.NavigationView
import com.velvirex.view.ui.about.AboutFragment
import com.velvirex.view.ui.home.GetMeAnAppFragment
import com.velvirex.view.ui.home.HomeFragment
import com.velvirex.view.ui.legal_notice.LegalNoticeFragment
import com.velvirex.view.ui.listing.FreeListingFragment
import com.velvirex.view.ui.search.SearchActivity
import com.velvirex.view.ui.slideshow.SlideshowFragment
import com.velvirex.view.ui.usefulno.UsefulNumberFragment

/**
 * The main screen that sign-in opens: a drawer whose items replace the content frame, Home first.
 */
class MainActivity : AppCompatActivity() {

    /**
     * Assigned in onCreate before the drawer listener can fire, since that listener closes the
     * drawer through it.
     */
    private lateinit var drawerLayout: DrawerLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        drawerLayout = findViewById(R.id.drawer_layout)
        // Ties the toolbar's navigation icon to the drawer, so tapping the icon opens and closes
        // it; app_name serves as both the open and the close description.
        val toggle = ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.app_name, R.string.app_name)
        drawerLayout.addDrawerListener(toggle)
        // Aligns the toggle icon with the drawer's current open or closed state, which matters
        // after recreation with the drawer open.
        toggle.syncState()
        // An item id not in the when branch changes no screen, but the drawer still closes and
        // returning true still marks the item selected.
        findViewById<NavigationView>(R.id.nav_view).setNavigationItemSelectedListener { item ->
            when (item.itemId) {
                R.id.nav_home -> showScreen(HomeFragment())
                R.id.nav_useful_numbers -> showScreen(UsefulNumberFragment())
                R.id.nav_free_listing -> showScreen(FreeListingFragment())
                R.id.nav_legal_notice -> showScreen(LegalNoticeFragment())
                R.id.nav_about -> showScreen(AboutFragment())
                R.id.nav_get_me_an_app -> showScreen(GetMeAnAppFragment())
                R.id.nav_slideshow -> showScreen(SlideshowFragment())
            }
            drawerLayout.closeDrawer(GravityCompat.START)
            true
        }
        // After recreation the fragment manager has already restored the shown screen; calling
        // showScreen again would throw that restored screen and its back stack away.
        if (savedInstanceState == null) {
            showScreen(HomeFragment())
        }
    }

    /**
     * HomeFragment's tabs go on the back stack inside its own container; they are popped first, and
     * its first page (kept off the back stack) is removed, so none is left pointing at a container
     * that the new screen removes.
     */
    private fun showScreen(fragment: Fragment) {
        supportFragmentManager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        val transaction = supportFragmentManager.beginTransaction()
        // findFragmentById returns null when the current screen has no container, for example any
        // drawer screen other than Home; then nothing is removed.
        supportFragmentManager.findFragmentById(R.id.container)?.let { transaction.remove(it) }
        // commit is asynchronous, so the new fragment is attached on a later pass of the main
        // looper, not by the time showScreen returns.
        transaction.replace(R.id.content_frame, fragment).commit()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.main, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The search action starts a separate activity instead of swapping a fragment, so the
        // drawer screens and their back stack stay as they are.
        if (item.itemId == R.id.action_search) {
            startActivity(Intent(this, SearchActivity::class.java))
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
