/*
 * Shows a list of category rows, each with an English title and a Burmese subtitle taken from two
 * parallel lists. The row count comes from data alone.
 */
package com.velvirex.view.ui.usefulno.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.velvirex.view.R

/**
 * mmdata must have at least as many entries as data. The count uses data.size, and a shorter
 * mmdata makes mmdata[position] throw IndexOutOfBoundsException when that row binds.
 */
class UsefulNoAdapter(var data : List<String>,var mmdata : List<String>) : RecyclerView.Adapter<UsefulNoAdapter.UsefulNoViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UsefulNoViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.classify_item,parent,false)
        return UsefulNoViewHolder(view)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: UsefulNoViewHolder, position: Int) {
        // The same index reads both lists, so entry i of data and entry i of mmdata always appear
        // on the same row.
        holder.bind(data[position],mmdata[position])
    }


    class UsefulNoViewHolder(view: View) : RecyclerView.ViewHolder(view){
        private val nameLabel : TextView = itemView.findViewById(R.id.nameText)
        private val nameLabelMm : TextView = itemView.findViewById(R.id.nameTextMm)

        fun bind(item : String,mmItem : String){
            nameLabel.text = item
            nameLabelMm.text = mmItem
        }
    }
}
