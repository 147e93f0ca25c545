/*
 * Shows a list of Chamber records in a RecyclerView, one chamber_item row per record. The adapter
 * inflates a row for each new holder and reports data.size as the row count. On bind it passes the
 * record at that position to the holder, which copies its name, Burmese name, address and phone
 * into four TextViews. The views are looked up once per holder, so rebinding a recycled row only
 * sets text.
 */
package com.velvirex.view.ui.usefulno.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.velvirex.view.R
import com.velvirex.view.ui.usefulno.model.Chamber

/**
 * data is a var, but assigning a new list does not redraw rows until the RecyclerView is notified
 * of the change.
 */
class ChamberAdapter(var data : List<Chamber>) : RecyclerView.Adapter<ChamberAdapter.ChamberViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChamberViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.chamber_item,parent,false)
        return ChamberViewHolder(view)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: ChamberViewHolder, position: Int) {
        holder.bind(data[position])
    }


    class ChamberViewHolder(view: View) : RecyclerView.ViewHolder(view){
        private val departmentLabel : TextView = itemView.findViewById(R.id.associationLabel)
        private val addressLabel : TextView = itemView.findViewById(R.id.addressLabel)
        private val telephoneLabel : TextView = itemView.findViewById(R.id.telephoneLabel)
        private val MmdepartmentLabel: TextView = itemView.findViewById(R.id.mMassociationLabel)
        /**
         * address, phone and mm_name go through toString(), so if any of them is nullable, a null
         * shows as the word "null".
         */
        fun bind(item : Chamber){
            departmentLabel.text = item.name
            addressLabel.text = item.address.toString()
            telephoneLabel.text = item.phone.toString()
            MmdepartmentLabel.text = item.mm_name.toString()
        }
    }
}
