/*
 * Binds ClassifyCategory pages to rows that show the name and the second name field.
 * PagedListAdapter diffs each new PagedList with DIFF_CALLBACK, so only changed rows are redrawn.
 * The activity reads a row's data back through getItemData when the row is tapped.
 */
package com.velvirex.view.ui.alphabet_category.classify

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.velvirex.view.R
import com.velvirex.view.ui.alphabet_category.ClassifyCategory

class ClassifyCategoryAdapter :
    PagedListAdapter<ClassifyCategory, ClassifyCategoryAdapter.ClassifyCategoryViewHolder>(
        DIFF_CALLBACK
    ) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ClassifyCategoryViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.classify_item, parent, false)
        return ClassifyCategoryViewHolder(
            view
        )
    }

    override fun onBindViewHolder(holder: ClassifyCategoryAdapter.ClassifyCategoryViewHolder, position: Int) {
        val item = getItem(position)
        // getItem can return null for a position whose page is not loaded. Such a row keeps
        // whatever it showed before.
        if (item != null) {
            holder.bind(item)
        }
    }

    /**
     * Exposes the protected getItem so click handlers can read the row, with the same null case as
     * onBindViewHolder.
     */
    fun getItemData(position: Int): ClassifyCategory? {
        return getItem(position)
    }

    class ClassifyCategoryViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val nameLabel: TextView = view.findViewById(R.id.nameText)
        private val nameLabelMm: TextView = view.findViewById(R.id.nameTextMm)

        fun bind(item: ClassifyCategory) {
            nameLabel.text = item.catname
            nameLabelMm.text = item.catnamemm
        }
    }

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<ClassifyCategory>() {
            override fun areContentsTheSame(
                oldItem: ClassifyCategory,
                newItem: ClassifyCategory
            ): Boolean =
                newItem == oldItem

            // Identity is the id alone, so a row whose fields change keeps its position. It is
            // rebound when areContentsTheSame, which uses plain equality, reports a difference.
            override fun areItemsTheSame(oldItem: ClassifyCategory, newItem: ClassifyCategory): Boolean =
                oldItem.id == newItem.id
        }
    }
}
