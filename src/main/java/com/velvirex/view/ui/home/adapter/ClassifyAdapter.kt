package com.velvirex.view.ui.home.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.velvirex.view.R
import com.velvirex.view.ui.home.model.Classify

/**
 * There is no update method, so showing new data needs a new adapter, or reassigning data and then
 * calling a notify method.
 */
class ClassifyAdapter(var data: List<Classify>): RecyclerView.Adapter<ClassifyAdapter.ClassifyViewHolder>() {
    /**
     * This method is for creating view holder from layout file.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ClassifyViewHolder {
        // Reuses the alphabet row layout, so only classname is shown for each Classify.
        val view: View = LayoutInflater.from(parent.context).inflate(R.layout.alphabet_item, parent, false)
        return ClassifyViewHolder(view)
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
    override fun onBindViewHolder(holder: ClassifyViewHolder, position: Int) {
        holder.bind(data[position].classname)
    }

    /**
     * Uses the same indexing as binding, so a position outside data throws.
     */
    fun getItem(position: Int): Classify {
        return data[position]
    }

    /**
     * This class is for view holder of item.
     */
    class ClassifyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val name: TextView = view.findViewById(R.id.nameText)

        fun bind(item: String) {
            name.text = item
        }
    }
}
