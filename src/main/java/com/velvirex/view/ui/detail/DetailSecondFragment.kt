/*
 * Fragment that shows an item's services as text and its service images in a two-column grid,
 * reading both from TempItem.itemData. A bracketed service string is reformatted into one bullet
 * line per comma-separated entry; any other string is shown unchanged. A tap on any grid cell
 * opens a zoomable popup slider built from the same image list the grid displays.
 */
package com.velvirex.view.ui.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.kodmap.app.library.PopopDialogBuilder
import com.dranolin.act_mobile.uitl.OnItemClickListener
import com.dranolin.act_mobile.uitl.addOnItemClickListener
import com.velvirex.view.R
import com.velvirex.view.ui.home.adapter.GalleryItemAdapter
import com.velvirex.view.ui.item.TempItem

import java.util.ArrayList

class DetailSecondFragment : Fragment() {

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.detailsecond_layout, container, false)
        val label: TextView = view.findViewById(R.id.label)
        val galleryRecycler: RecyclerView = view.findViewById(R.id.galleryRecycler)
        val galleryLabel: TextView = view.findViewById(R.id.galleryLabel)
        var services = TempItem.itemData.service.toString()
        // Example: "[Wash, Dry]" splits into "[Wash" and " Dry]", giving the lines " * [Wash," and
        // " * Dry],", and the bracket removal below turns them into " * Wash," and " * Dry,".
        if(services.contains("[",true)){
            var serviceStr = "Products and Services are \n\n"
            services.split(",").forEach {
                serviceStr += " * ${it.trim()},\n"
            }
            services = serviceStr.replace("[","",false).replace("]","",false)
            label.text = services
        }else {
            label.text = services
        }
        val item = TempItem.itemData
        galleryRecycler.layoutManager = GridLayoutManager(context, 2)
        // Stays empty when there are no service images, so the grid gets an empty adapter and the
        // label explains why.
        var sliderList: ArrayList<String> = ArrayList()
        if (item.service_images.size > 0) {
            galleryLabel.visibility = View.GONE
            sliderList.addAll(item.service_images)

        } else {
            galleryLabel.visibility = View.VISIBLE
            galleryLabel.text = "No Service Gallery"
        }
        // The adapter is left null if the fragment has no context at this point.
        galleryRecycler.adapter = context?.let {
            GalleryItemAdapter(it, sliderList)
        }
        galleryRecycler.addOnItemClickListener(object: OnItemClickListener{
            override fun onItemClicked(position: Int, view: View) {
                // The clicked position is not used, so the popup receives the whole list.
                showDialog(sliderList)
            }
        })
        return view
    }

    private fun showDialog(sliderList: ArrayList<String>) {
        // Throws if this runs while the fragment is detached from its context.
        PopopDialogBuilder(context!!)
            .setList(sliderList)
            .setHeaderBackgroundColor(android.R.color.holo_blue_light)
            .setDialogBackgroundColor(R.color.color_dialog_bg)
            .setCloseDrawable(R.drawable.ic_close_white_24dp)
            .showThumbSlider(true)
            .setSliderImageScaleType(ImageView.ScaleType.FIT_CENTER)
            .setIsZoomable(true)
            .build()
            .show()
    }
}
