/*
 * Shows paged search results as RecyclerView rows inflated from itemlist_item. Each row shows the
 * item's name, category, address and first gallery image, and its phone icon opens a dialog with
 * the item's numbers. Rows come from the PagedList handed to the adapter, and the position lookups
 * return null for rows whose page has not loaded.
 */
package com.velvirex.view.ui.search

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.velvirex.view.R
import com.velvirex.view.ui.item.ItemData
import com.velvirex.view.ui.uitl.DialogUtil

/**
 * Rows are diffed by the two callbacks in DIFF_CALLBACK, so page updates redraw only rows whose
 * data changed.
 */
class SearchResultAdapter : PagedListAdapter<ItemData, SearchResultAdapter.ItemViewHolder>(
    DIFF_CALLBACK
) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.itemlist_item, parent, false)
        return ItemViewHolder(view)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val item = getItem(position)
        // getItem returns null for a position whose page is not loaded yet; bind is then skipped
        // and the row's views are not touched.
        if (item != null) {
            holder.bind(item)
        }
    }

    class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val nameLabel = view.findViewById<TextView>(R.id.nameText)
        private val categoryLabel = view.findViewById<TextView>(R.id.categoryText)
        private val addressLabel = view.findViewById<TextView>(R.id.addressText)

        private val itemImage = view.findViewById<ImageView>(R.id.itemImage)

        private val phoneView = view.findViewById<ImageView>(R.id.phoneView)
        private val fbView = view.findViewById<ImageView>(R.id.fbView)

        fun bind(item: ItemData) {
            nameLabel.text = item.company
            categoryLabel.text = item.classify
            addressLabel.text = item.address

            // Only the first gallery entry is loaded, with an animated placeholder until it
            // arrives. The else branch sets the adv_no drawable, which also replaces an earlier
            // row's image when the holder is reused.
            if (item.gallery.size > 0) {
                Glide.with(itemImage.context)
                    .load(item.gallery[0])
                    .placeholder(R.drawable.progress_animation)
                    .into(itemImage)
            } else {
                itemImage.setImageResource(R.drawable.adv_no)
            }

            // The listener captures this item, so rebinding a recycled holder swaps in the new
            // row's numbers.
            phoneView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    // phone and mobile numbers joined by a comma
                    var phoneNumber = if (item.phone.isNotEmpty()) item.phone else ""
                    // For example, phone "111" and mobile "222" give "111,222", while phone "111"
                    // with an empty mobile gives "111".
                    if (item.mobile.isNotEmpty()) {
                        phoneNumber += ","
                        phoneNumber += item.mobile
                    }

                    DialogUtil.showPhoneNumberDialog(itemView.context, phoneNumber)
                }
            })
        }
    }


    /**
     * Exposes the protected getItem so code holding the adapter can read a row's data. It returns
     * null while that position's page has not loaded.
     */
    fun getItemData(position: Int): ItemData? {
        return getItem(position)
    }
    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<ItemData>() {
            // Identity is the id, so an edited row is matched to its old entry instead of being
            // treated as a removal and an insertion. areContentsTheSame then uses ItemData's
            // equals to decide whether the row is rebound.
            override fun areItemsTheSame(oldItem: ItemData, newItem: ItemData): Boolean =
                oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: ItemData,
                                            newItem: ItemData): Boolean = newItem == oldItem
        }
    }
}
