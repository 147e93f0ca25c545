/*
 * Shows a paged list of items in a RecyclerView. The paging library feeds ItemData pages in,
 * DIFF_CALLBACK decides which rows changed, and ClassifyItemViewHolder draws each row with the
 * name, the address, the first gallery image and the adapter-wide category text. Tapping a row's
 * phone icon opens a dialog with that item's numbers.
 */
package com.velvirex.view.ui.classify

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

class ClassifyItemListAdapter : PagedListAdapter<ItemData, ClassifyItemListAdapter.ClassifyItemViewHolder>(
    DIFF_CALLBACK
) {
    /**
     * Every row shares this label. setCategoryData does not rebind, so only rows bound after the
     * change show the new text.
     */
    var category : String = ""
    fun setCategoryData(cat : String){
        category = cat
    }
    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<ItemData>() {
            // Rows match by id alone, so an item with changed fields keeps its row. It is rebound
            // only when areContentsTheSame, which uses equals, reports a difference.
            override fun areItemsTheSame(oldItem: ItemData, newItem: ItemData): Boolean =
                oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: ItemData, newItem: ItemData): Boolean =
                newItem == oldItem
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ClassifyItemViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.itemlist_item, parent, false)
        return ClassifyItemViewHolder(view)
    }

    fun getItemData( position: Int) : ItemData{
        return getItem(position)!!
    }

    override fun onBindViewHolder(holder: ClassifyItemViewHolder, position: Int) {
        // A null item leaves the holder showing whatever it last bound.
        getItem(position)?.let { holder.bind(it, category) }
    }

    class ClassifyItemViewHolder(view: View): RecyclerView.ViewHolder(view) {
        private val nameLabel: TextView = view.findViewById(R.id.nameText)
        private val categoryLabel: TextView = view.findViewById(R.id.categoryText)
        private val addressLabel: TextView = view.findViewById(R.id.addressText)
        private val itemImage: ImageView = view.findViewById(R.id.itemImage)
        private val phoneView : ImageView = view.findViewById(R.id.phoneView)
        private val fbView : ImageView = view.findViewById(R.id.fbView)
        fun bind(item: ItemData, category: String){
            nameLabel.text = item.company
            categoryLabel.text = category
            addressLabel.text = item.address
            // Only the first gallery image is shown, with the animated placeholder visible until
            // Glide finishes. An empty gallery gets the fixed no-image drawable.
            if(item.gallery.size > 0){
                Glide.with(itemImage.context).load(item.gallery.get(0)).placeholder(R.drawable.progress_animation).into(itemImage)
            } else {
                itemImage.setImageResource(R.drawable.adv_no)
            }
            // The listener is replaced on every bind, so a recycled holder uses the item it now
            // shows. With phone 123 and mobile 456, the dialog receives 123,456.
            phoneView.setOnClickListener(object  : View.OnClickListener {
            override fun onClick(p0: View?) {
                var phoneNumber : String = ""
                if(item.phone.length > 0){
                    phoneNumber = item.phone
                }
                if(item.mobile.length > 0){
                    phoneNumber = "${phoneNumber},${item.mobile}"
                }
                DialogUtil.showPhoneNumberDialog(itemView.context, phoneNumber)
            }})
        }
    }
}
