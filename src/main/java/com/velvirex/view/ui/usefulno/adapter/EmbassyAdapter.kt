/*
 * Shows a list of Embassy records in a RecyclerView, one embassy_item row per record. The row
 * count is data.size. Each bind passes the record at that position to the holder. The holder finds
 * its five TextViews once when it is created and, on each bind, fills them with the English and
 * Burmese names, address, telephone and email.
 */
package com.velvirex.view.ui.usefulno.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.velvirex.view.R
import com.velvirex.view.ui.usefulno.model.Embassy

class EmbassyAdapter(var data : List<Embassy>) : RecyclerView.Adapter<EmbassyAdapter.EmbassyViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EmbassyViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.embassy_item,parent,false)
        return EmbassyViewHolder(view)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: EmbassyViewHolder, position: Int) {
        holder.bind(data[position])
    }


    /**
     * The label fields are found once per holder, so recycled rows reuse them and bind only
     * replaces text.
     */
    class EmbassyViewHolder(view: View) : RecyclerView.ViewHolder(view){
        private val departmentLabelMM : TextView = itemView.findViewById(R.id.MMembassyLabel)
        private val departmentLabel : TextView = itemView.findViewById(R.id.embassyLabel)
        private val addressLabel : TextView = itemView.findViewById(R.id.addressLabel)
        private val telephoneLabel : TextView = itemView.findViewById(R.id.telephoneLabel)
        private val emailLabel : TextView = itemView.findViewById(R.id.emailLabel)
        /**
         * name and mm_name are assigned as they are, while address, tel and email go through
         * toString(). If any of those three is nullable, a null shows as the word "null".
         */
        fun bind(item : Embassy){
            departmentLabel.text = item.name
            departmentLabelMM.text = item.mm_name
            addressLabel.text = item.address.toString()
            telephoneLabel.text = item.tel.toString()
            emailLabel.text = item.email.toString()
        }
    }
}
