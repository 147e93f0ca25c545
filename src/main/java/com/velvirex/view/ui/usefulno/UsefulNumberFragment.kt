/*
 * Builds a four-row menu of contact categories, each with an English title and a Burmese subtitle,
 * and opens the matching list screen when a row is tapped. onCreateView inflates the layout, fills
 * two parallel string lists in the same order, hands both to UsefulNoAdapter, and attaches a click
 * listener that maps the tapped row's position to an activity. The position checks in that
 * listener depend on the order of the add calls.
 */
package com.velvirex.view.ui.usefulno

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
import com.velvirex.view.ui.usefulno.adapter.UsefulNoAdapter

class UsefulNumberFragment : Fragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.alphabet_list, container, false)
        val recyclerView = view.findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(context)
        // list and mmlist are parallel: index i of each describes the same row, and
        // UsefulNoAdapter reads both at the same position, so they must stay the same length and
        // order.
        val list = mutableListOf<String>()
        val mmlist = mutableListOf<String>()
        list.add("Emergency Numbers")
        list.add("Government Pages")
        list.add("Chamber of Commerce Industry Myanmar")
        list.add("Embassies in Yangon")
        mmlist.add("(အရေးပေါ် ဖုန်းနံပါတ်များ)")
        mmlist.add("(အစိုးရဝန်ကြီးဌာနများ)")
        mmlist.add("(မြန်မာနိုင်ငံကုန်သွယ်မှုစက်မှုလုပ်ငန်းရှင်ကြီးများအသင်း)")
        mmlist.add("(နိုင်ငံခြားသံရုံးများ)")
        recyclerView.adapter = UsefulNoAdapter(list, mmlist)
        // Position 0 opens EmergencyListActivity, 1 GovernmentListActivity, 2 ChamberListActivity
        // and 3 EmbassyListActivity. Any other position does nothing, and reordering the add calls
        // above changes which screen a row opens.
        recyclerView.addOnItemClickListener(object : OnItemClickListener {
            override fun onItemClicked(position: Int, view: View) {
                if (position == 0) {
                    val intent = Intent(context,EmergencyListActivity::class.java)
                    startActivity(intent)
                }else if(position == 1  ){
                    val intent = Intent(context,GovernmentListActivity::class.java)
                    startActivity(intent)
                }else if(position == 2  ){
                    val intent = Intent(context,ChamberListActivity::class.java)
                    startActivity(intent)
                }
                // This check stands apart from the else-if chain, but position 3 matches none of
                // the earlier branches, so only one activity starts per tap.
                if(position == 3  ){
                    val intent = Intent(context,EmbassyListActivity::class.java)
                    startActivity(intent)
                }
            }
        })

        return view
    }
}
