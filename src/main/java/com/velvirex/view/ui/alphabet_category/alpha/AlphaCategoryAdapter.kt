/*
 * Feeds paged AlphabetCategory data into a RecyclerView. A caller submits a PagedList, each row is
 * inflated once and then filled by the view holder, and DiffUtil compares the old and new lists so
 * only changed rows are redrawn. An item can be null while its page is still loading, so binding
 * skips it and getDataItem can return null.
 */
package com.velvirex.view.ui.alphabet_category.alpha

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.velvirex.view.R
import com.velvirex.view.ui.alphabet_category.AlphabetCategory

/**
 * Shows pages of AlphabetCategory rows in classify_item views and diffs them with DIFF_CALLBACK.
 */
class AlphaCategoryAdapter : PagedListAdapter<AlphabetCategory, AlphaCategoryAdapter.AlphaCategoryViewHolder>(DIFF_CALLBACK) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AlphaCategoryViewHolder {

        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.classify_item, parent, false)

        return AlphaCategoryViewHolder(view)
    }

    override fun onBindViewHolder(holder: AlphaCategoryViewHolder, position: Int) {
        // getItem returns null for a position whose page has not loaded yet. Such rows are left
        // unbound, so a recycled holder keeps the text it showed before.
        getItem(position)?.let { holder.bind(it) }
    }

    /**
     * Lets click handlers read a row through the same getItem lookup, with the same null case as
     * binding.
     */
    fun getDataItem(position: Int) : AlphabetCategory? {
        return getItem(position)
    }

    class AlphaCategoryViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val nameLabel = view.findViewById<TextView>(R.id.nameText)
        private val nameLabelMm = view.findViewById<TextView>(R.id.nameTextMm)


        fun bind(item: AlphabetCategory) {

            nameLabel.text = item.catname
            nameLabelMm.text = item.catnamemm

        }
    }

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<AlphabetCategory>() {
            // Rows with the same id count as the same entry, so a change to a row's names is shown
            // as an update, not as a removal and an insert.
            override fun areItemsTheSame(oldItem: AlphabetCategory, newItem: AlphabetCategory): Boolean =
                oldItem.id == newItem.id

            // Data class equality compares all four fields, so a changed count marks the row as
            // changed even though bind never shows count.
            override fun areContentsTheSame(
                oldItem: AlphabetCategory,
                newItem: AlphabetCategory
            ): Boolean = oldItem == newItem
        }
    }

}
