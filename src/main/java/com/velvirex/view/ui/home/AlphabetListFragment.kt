/*
 * Shows a vertical list of rows labelled A to Z and opens AlphabetCategoryActivity for the tapped
 * letter. onCreateView inflates a layout holding a RecyclerView and gives an AlphabetAdapter the
 * display labels. It then attaches a click listener that maps the tapped position to a letter in
 * charList. The labels and charList are separate lists, so both must keep the same order and
 * length.
 */
package com.velvirex.view.ui.home

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dranolin.act_mobile.uitl.OnItemClickListener
import com.dranolin.act_mobile.uitl.addOnItemClickListener
import com.velvirex.view.R
import com.velvirex.view.ui.alphabet_category.alpha.AlphabetCategoryActivity
import com.velvirex.view.ui.home.adapter.AlphabetAdapter

class AlphabetListFragment : Fragment() {

    /**
     * Letters sent on tap, indexed by row position rather than read from the adapter; for example,
     * tapping row 2 ("C - Categories") sends "C".
     */
    var charList = arrayListOf<String>("A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z")

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.alphabet_list, container, false)
        val recyclerView = view.findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(context)


        // Display labels only; these 26 entries must match charList one for one, or a tap sends
        // the wrong letter.
        val list = arrayListOf<String>()
        list.add("A - Categories")
        list.add("B - Categories")
        list.add("C - Categories")
        list.add("D - Categories")
        list.add("E - Categories")
        list.add("F - Categories")
        list.add("G - Categories")
        list.add("H - Categories")
        list.add("I - Categories")
        list.add("J - Categories")
        list.add("K - Categories")
        list.add("L - Categories")
        list.add("M - Categories")
        list.add("N - Categories")
        list.add("O - Categories")
        list.add("P - Categories")
        list.add("Q - Categories")
        list.add("R - Categories")
        list.add("S - Categories")
        list.add("T - Categories")
        list.add("U - Categories")
        list.add("V - Categories")
        list.add("W - Categories")
        list.add("X - Categories")
        list.add("Y - Categories")
        list.add("Z - Categories")


        recyclerView.adapter = AlphabetAdapter(list)
        recyclerView.addOnItemClickListener(object : OnItemClickListener {
            override fun onItemClicked(position: Int, view: View) {
                val intent = Intent(context, AlphabetCategoryActivity::class.java)
                // Position indexes charList directly, so a row past its last index would throw
                // IndexOutOfBoundsException.
                intent.putExtra("Alpha", charList[position])
                startActivity(intent)
            }
        })

        return view
    }
}
