/*
 * Shows a list of Emergency records in a RecyclerView, one emergency_item row per city. The
 * adapter inflates rows, reports data.size as the count, and passes the record at each position to
 * its holder. The holder formats the city, its Burmese name, the area code and the fire,
 * electricity, police and hospital numbers into seven TextViews. The views are found once per
 * holder and only their text changes when it is rebound.
 */
package com.velvirex.view.ui.usefulno.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.velvirex.view.R
import com.velvirex.view.ui.usefulno.model.Emergency

class EmergencyAdapter(var data : List<Emergency>) : RecyclerView.Adapter<EmergencyAdapter.EmergencyViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EmergencyAdapter.EmergencyViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.emergency_item,parent,false)
        return EmergencyAdapter.EmergencyViewHolder(view)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: EmergencyAdapter.EmergencyViewHolder, position: Int) {
        holder.bind(data[position])
    }


    class EmergencyViewHolder(view: View) : RecyclerView.ViewHolder(view){
        private val cityLabel : TextView = itemView.findViewById(R.id.cityLabel)
        private val cityLabelMm : TextView = itemView.findViewById(R.id.MmcityLabel)
        private val areacodeLabel : TextView = itemView.findViewById(R.id.areacodeLabel)
        private val fireLabel: TextView = itemView.findViewById(R.id.fireLabel)
        private val electricityLabel : TextView = itemView.findViewById(R.id.electricityLabel)
        private val policeLabel: TextView = itemView.findViewById(R.id.policeLabel)
        private val hospitalLabel: TextView = itemView.findViewById(R.id.hospitalLabel)
        fun bind(item : Emergency){
            cityLabel.text = item.city
            // The Burmese name is wrapped in parentheses, so an mm_name of "X" shows as "(X)".
            cityLabelMm.text  = "(" + item.mm_name + ")"
            // String concatenation turns area into text with a leading zero: an area of 1 shows as
            // "01". The zero is added whatever the value is.
            areacodeLabel.text  = "0" + item.area
            fireLabel.text  = item.fire
            // fire is assigned directly, while the other three numbers go through toString(). If
            // any of those is nullable, a null shows as "null".
            electricityLabel.text  = item.electricity.toString()
            policeLabel.text  = item.police.toString()
            hospitalLabel.text  = item.hospital.toString()
        }
    }
}
