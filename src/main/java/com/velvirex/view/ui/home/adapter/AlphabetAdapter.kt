package com.velvirex.view.ui.home.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.velvirex.view.R

/**
 * Keeps the list it is given, so updateItems changes the caller's list in place.
 */
class AlphabetAdapter(var data: ArrayList<String>): RecyclerView.Adapter<AlphabetAdapter.AlphabetViewHolder>() {

    /**
     * This is a method for notify RecyclerView item updating by change of data set.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun updateItems(newItems: List<String>) {
        // The contents are replaced but the list object stays the same, so data and the caller
        // keep sharing it.
        data.clear()
        data.addAll(newItems)
        // Every row is rebound because no per-item change is worked out. An empty newItems leaves
        // no rows.
        notifyDataSetChanged()
    }

    /**
     * This method is for creating view holder from layout file.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AlphabetViewHolder {
        val view: View = LayoutInflater.from(parent.context).inflate(R.layout.alphabet_item, parent, false)
        return AlphabetViewHolder(view)
    }

    /**
     * This method returns the size of widget list.
     */
    override fun getItemCount(): Int {
        return data.size
    }
    /**
     * This method assigns value on view holder.
     */
    override fun onBindViewHolder(holder: AlphabetViewHolder, position: Int) {
        holder.bind(data[position])
    }

    /**
     * This class is for view holder of item.
     */
    class AlphabetViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The inflated layout must contain a TextView with id nameText.
         */
        private val name: TextView = view.findViewById(R.id.nameText)

        fun bind(item: String) {
            name.text = item
        }
    }
}
