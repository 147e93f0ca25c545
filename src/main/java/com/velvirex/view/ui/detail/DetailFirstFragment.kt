/*
 * Shows the item held in TempItem.itemData as a detail page: name, category, address, phone,
 * email, website, Facebook link, HTML body, a heart toggle and a two-column image gallery.
 * onCreateView fills the labels and wires the taps: phone opens a number dialog, email and links
 * start intents, and any gallery tap opens a zoomable slider. The heart state comes from
 * FavoriteViewModel. checkFavorite asks getDetail for the item id and observes favorite, which
 * sets isFavorite and favoriteDbItem. A tap then deletes that row or inserts a new Favorite built
 * from the item.
 */
package com.velvirex.view.ui.detail

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.kodmap.app.library.PopopDialogBuilder
import com.dranolin.act_mobile.uitl.OnItemClickListener
import com.dranolin.act_mobile.uitl.addOnItemClickListener
import com.velvirex.view.R
import com.velvirex.view.ui.favorite.Favorite
import com.velvirex.view.ui.favorite.FavoriteViewModel
import com.velvirex.view.ui.favorite.FavoriteViewModelFactory
import com.velvirex.view.ui.home.adapter.GalleryItemAdapter
import com.velvirex.view.ui.item.ItemData
import com.velvirex.view.ui.item.TempItem
import com.velvirex.view.ui.uitl.DialogUtil

class DetailFirstFragment : Fragment() {


    /**
     * Assigned in onCreateView. The observer and the tap handler use it later to swap between the
     * favorite and heart_outline drawables.
     */
    lateinit var favImage: ImageView
    private lateinit var favoriteViewModel: FavoriteViewModel
    /**
     * Assigned only by the observer when a row is found, or by a tap that inserts one. isFavorite
     * becomes true only in those same places, so the delete branch never reads it unassigned.
     */
    lateinit var favoriteDbItem: Favorite
    /**
     * Tracks whether the heart is shown as filled; it decides whether the next tap deletes or
     * inserts.
     */
    var isFavorite: Boolean = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val rootView: View = inflater.inflate(R.layout.detailfirst_layout, container, false)

        val nameLabel: TextView = rootView.findViewById(R.id.nameLabel)
        val categoryLabel: TextView = rootView.findViewById(R.id.categoryLabel)
        favImage = rootView.findViewById(R.id.favImage)
        val mailLabel: TextView = rootView.findViewById(R.id.mailLabel)
        val phoneLabel: TextView = rootView.findViewById(R.id.phoneLabel)
        val emailLabel: TextView = rootView.findViewById(R.id.emailLabel)
        val websiteLabel: TextView = rootView.findViewById(R.id.websiteLabel)
        val facebookLabel: TextView = rootView.findViewById(R.id.facebookLabel)
        val detailLabel: TextView = rootView.findViewById(R.id.detailBodyLabel)
        val galleryRecycler: RecyclerView = rootView.findViewById(R.id.galleryRecycler)
        val galleryLabel: TextView = rootView.findViewById(R.id.galleryLabel)

        // Read once here. Every label and listener below captures this snapshot.
        val item: ItemData = TempItem.itemData

        nameLabel.text = item.company

        // When both classify and TempItem.categoryName are null, the label keeps whatever text the
        // layout gives it.
        if (item.classify != null) {
            categoryLabel.text = item.classify
        } else {
            if (TempItem.categoryName != null) {
                categoryLabel.text = TempItem.categoryName
            }
        }



        mailLabel.text = item.address
        // Both parts are always joined, so phone "" with mobile "222" shows " | 222".
        val phone: String = item.phone + " | " + item.mobile
        phoneLabel.text = phone

        phoneLabel.setOnClickListener {

            // The dialog receives a comma-joined string, e.g. phone "111" and mobile "222" give
            // "111,222", and an empty phone gives "222".
            var phoneStr: String = ""

            if (item.phone.length > 0) {
                phoneStr = item.phone
            }
            if (item.mobile.length > 0 ) {
                phoneStr += (if (phoneStr.length > 0) "," else "") + item.mobile
            }


            DialogUtil.showPhoneNumberDialog(requireContext(), phoneStr)
        }
        // An empty email gets placeholder text and no listener, so tapping it does nothing.
        if (item.email.length > 0) {
            emailLabel.text = item.email

            emailLabel.setOnClickListener { sendEmail(item.email) }

        } else {
            emailLabel.text = "No Email Address"
        }


        if (item.website.length > 0) {
            websiteLabel.text = item.website

            websiteLabel.setOnClickListener { openURL(item.website) }

        } else {
            websiteLabel.text = "No Website Adress"
        }

        // A null and an empty facebook value both show the placeholder; a listener is attached
        // only for a non-empty value.
        if (item.facebook != null) {
            if (item.facebook.length > 0) {
                facebookLabel.text = item.facebook
                facebookLabel.setOnClickListener { openURL(item.facebook) }
            } else {
                facebookLabel.text = "No Facebook Address"
            }
        } else {
            facebookLabel.text = "No Facebook Address"
        }

        // From API 24 the two-argument fromHtml with legacy mode is used; older devices use the
        // single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            detailLabel.text = Html.fromHtml(item.content, Html.FROM_HTML_MODE_LEGACY);
        } else {
            detailLabel.text = Html.fromHtml(item.content);
        }

        // Scoped to this fragment; the factory receives the application.
        favoriteViewModel = ViewModelProvider(
            this,
            FavoriteViewModelFactory(requireActivity().application)
        ).get(FavoriteViewModel::class.java)

        // Must run after favoriteViewModel is assigned, because checkFavorite calls into it.
        checkFavorite(item.id)

        favImage.setOnClickListener {

            // The flag and the icon change at once, without waiting for the insert or delete to
            // finish.
            if (isFavorite) {
                isFavorite = false
                favoriteViewModel.delete(favoriteDbItem)
                favImage.setImageResource(R.drawable.heart_outline)
            }
            else {
                isFavorite = true
                // Category uses the same fallback as the label, item.classify then
                // TempItem.categoryName; a null one is stored as an empty string, and so is a null
                // item.facebook.
                var category:String? = ""
                var facebookUrl:String = ""
                if (item.classify != null) {
                    category = item.classify
                } else {
                    category = TempItem.categoryName
                }
                if (item.facebook != null) {
                    facebookUrl = item.facebook
                }
                // Kept as the stored row, so a second tap before the lookup answers deletes it.
                favoriteDbItem = Favorite(
                    item.id,
                    item.company,
                    item.image,
                    category ?: "",
                    item.cat_id.toString(),
                    item.address,
                    item.phone,
                    facebookUrl

                )
                favoriteViewModel.insert(favoriteDbItem)
                favImage.setImageResource(R.drawable.favorite)
            }
        }

        // Gallery thumbnails are laid out two per row.
        val layoutManager = GridLayoutManager(context, 2)
        galleryRecycler.layoutManager = layoutManager


        val sliderList = ArrayList<String>()
        // With no images the list stays empty and "No Gallery" is shown; otherwise the label is
        // hidden.
        if (item.gallery.size > 0) {
            galleryLabel.visibility = View.GONE
            sliderList.addAll(item.gallery)
        } else {
            galleryLabel.visibility = View.VISIBLE
            galleryLabel.text = "No Gallery"

        }

        // With no context the adapter is null and the recycler gets none.
        val mAdapter = context?.let {
            GalleryItemAdapter(
                it,
                sliderList,

            )
        }

        galleryRecycler.adapter = mAdapter

        //Click Listener
        galleryRecycler.addOnItemClickListener(
            object : OnItemClickListener {
                // The clicked position is ignored; the dialog always opens on the full image list.
                override fun onItemClicked(position: Int, view: View) {
                    showDialog(sliderList)
                }
            })


        return rootView
    }

    /**
     * Builds a popup slider over the image list, with thumbnails, fit-center scaling and zoom
     * enabled.
     */
    private fun showDialog(sliderList: ArrayList<String>) {

        val popopDialogBuilder = PopopDialogBuilder(requireContext())
        popopDialogBuilder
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

    private fun openURL(url: String) {
        val openURL = Intent(android.content.Intent.ACTION_VIEW)
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            openURL.data =
                Uri.parse("http://$url")
        } else {
            openURL.data = Uri.parse(url)
        }
        startActivity(openURL)
    }

    /**
     * ACTION_SENDTO with a bare "mailto:" limits the choice to email apps, and the address goes in
     * EXTRA_EMAIL. When no app resolves, nothing happens.
     */
    private fun sendEmail(emailAddress: String) {

        val emailIntent = Intent(Intent.ACTION_SENDTO)
        emailIntent.data = Uri.parse("mailto:")
        emailIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf(emailAddress))
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Hello...")

        if (emailIntent.resolveActivity(requireActivity().packageManager) != null) {
            startActivity(emailIntent)
        }
    }

    /**
     * getDetail starts the lookup for this id. The observer is tied to viewLifecycleOwner, so it
     * stops when the view is destroyed.
     */
    private fun checkFavorite(id: Int) {
        favoriteViewModel.getDetail(id)
        // Each emission resets isFavorite to false first, so the flag follows whether a stored row
        // exists; favoriteDbItem is assigned here when the lookup returns a row (and by a heart
        // tap that stores one).
        favoriteViewModel.favorite.observe(viewLifecycleOwner, { item ->
            isFavorite = false
            // A null result clears the flag but leaves the icon as it is.
            if (item != null) {
                isFavorite = true
                favoriteDbItem = item
                favImage.setImageResource(R.drawable.favorite)
            }


        })
    }


}
