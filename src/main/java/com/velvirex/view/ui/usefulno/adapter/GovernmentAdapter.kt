/*
 * Shows a list of Government records in a RecyclerView, one government_item row per department.
 * The row count is data.size. Each bind passes the record at that position to the holder. The
 * holder fills five TextViews with the department name, its Burmese name in parentheses, and the
 * address, area code and telephone number.
 */
package com.velvirex.view.ui.usefulno.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.velvirex.view.R
import com.velvirex.view.ui.usefulno.model.Government

class GovernmentAdapter(var data : List<Government>) : RecyclerView.Adapter<GovernmentAdapter.GovernmentViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GovernmentViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.government_item,parent,false)
        return GovernmentViewHolder(view)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: GovernmentViewHolder, position: Int) {
        holder.bind(data[position])
    }


    /**
     * Views are found once per holder, so recycled rows only have their text replaced on bind.
     */
    class GovernmentViewHolder(view: View) : RecyclerView.ViewHolder(view){
        private val departmentLabel : TextView = itemView.findViewById(R.id.departmentLabel)
        private val MMdepartmentLabel : TextView = itemView.findViewById(R.id.mMdepartmentLabel)
        private val addressLabel : TextView = itemView.findViewById(R.id.addressLabel)
        private val areaCodeLabel : TextView = itemView.findViewById(R.id.areacodeLabel)
        private val telephoneLabel : TextView = itemView.findViewById(R.id.telephoneLabel)
        fun bind(item : Government){
            departmentLabel.text = item.name
            // An mm_name of "X" shows as "(X)".
            MMdepartmentLabel.text = "(" + item.mm_name + ")"
            addressLabel.text = item.address.toString()
            // Unlike EmergencyAdapter, no leading "0" is added here, so area_code is shown exactly
            // as toString() renders it.
            areaCodeLabel.text = item.area_code.toString()
            telephoneLabel.text = item.tel.toString()
        }
    }
}
