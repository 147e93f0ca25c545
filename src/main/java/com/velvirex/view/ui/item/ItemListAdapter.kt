/*
 * Binds paged ItemData rows to itemlist_item views. Each row shows company, classify and address
 * text, the first gallery image, and a phone icon that opens a dialog of numbers. onBindViewHolder
 * looks up the row in the current PagedList and hands it to ItemViewHolder.bind, and getItemData
 * gives callers such as a click handler the same lookup by position. Rows count as the same item
 * when their ids match and as unchanged when the two objects are equal.
 */
package com.velvirex.view.ui.item

import android.content.Context
import android.util.Log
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
import com.velvirex.view.ui.uitl.DialogUtil

/**
 * Rows are diffed with DIFF_CALLBACK, so submitting a new PagedList only rebinds the rows that
 * changed.
 */
class ItemListAdapter: PagedListAdapter<ItemData, ItemListAdapter.ItemViewHolder>(
    DIFF_CALLBACK
) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.itemlist_item, parent, false)
        return ItemViewHolder(view)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        // getItem can return null for a position not yet loaded, and such a row is not bound.
        val item = getItem(position)
        if (item !=null) {
            val context = holder.itemView.context
            holder.bind(context, item)
        }
    }

    /**
     * This returns null when the position has no loaded item, the same as getItem.
     */
    fun getItemData(position: Int): ItemData? {
        return getItem(position)
    }

    class ItemViewHolder(view: View): RecyclerView.ViewHolder(view) {

        private val nameLabel = view.findViewById<TextView>(R.id.nameText)
        private val categoryLabel = view.findViewById<TextView>(R.id.categoryText)
        private val addressLabel = view.findViewById<TextView>(R.id.addressText)
        private val itemImage = view.findViewById<ImageView>(R.id.itemImage)
        private val phoneView = view.findViewById<ImageView>(R.id.phoneView)
        private val fbView = view.findViewById<ImageView>(R.id.fbView)

        fun bind( context: Context, item: ItemData) {
            nameLabel.text = item.company
            categoryLabel.text = item.classify
            addressLabel.text = item.address

            // Holders are recycled, so the else branch must set the fallback image to replace one
            // left from an earlier row.
            if (item.gallery.size > 0) {
                Log.e("CommonImage", item.gallery[0])
                Glide.with(itemImage.context).load(item.gallery[0]).placeholder(R.drawable.progress_animation).into(itemImage)
            } else {
                itemImage.setImageResource(R.drawable.adv_no)
            }

            // The listener is set on every bind so it captures this row's item rather than a
            // previous one.
            phoneView.setOnClickListener(object: View.OnClickListener {
                override fun onClick(view: View?) {
                    // For example, phone "123" and mobile "456" give "123,456", and an empty phone
                    // gives "456". If both are empty, the dialog gets "".
                    var phoneList = ""
                    if (item.phone.count() > 0)
                        phoneList = item.phone
                    if (item.mobile.count() > 0)
                        phoneList = phoneList + (if (phoneList.count() > 0) "," else "") + item.mobile

                    DialogUtil.showPhoneNumberDialog(context, phoneList)
                }
            })
        }


    }

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<ItemData>() {
            // Matching ids keep a row's identity across lists, and equality then decides whether
            // that row is rebound.
            override fun areItemsTheSame(oldItem: ItemData, newItem: ItemData): Boolean = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: ItemData, newItem: ItemData): Boolean = oldItem == newItem
        }
    }
}
