package com.velvirex.view.ui.uitl

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.listItemsSingleChoice
import com.velvirex.view.R

class DialogUtil {
    companion object {
        /**
         * Numbers arrive as one comma-separated string, and each piece becomes one list item.
         * Spaces around commas are kept, and an empty string still gives one empty item.
         */
        fun showPhoneNumberDialog(context: Context, data: String) {
            val dList: List<String> = data.split(",")
            var selectedValue: String = ""
            val dialog = MaterialDialog(context)
            dialog.title(R.string.direct_contact)
            // Tapping an item only marks it: with an OK button shown, the dialog hands the choice
            // on when OK is tapped, and the dialer opens then. OK also logs the choice.
            dialog.listItemsSingleChoice(items = dList, selection = { _, index, text ->
                selectedValue = text.toString()

                Log.e("CommonSelect2", text.toString())
                callPhoneNumber(context,selectedValue)
            })
            dialog.positiveButton(R.string.okay)
            dialog.positiveButton {
                Log.e("CommonSelect1", selectedValue)
            }
            dialog.show()
        }
        private fun callPhoneNumber(context:Context,selectedValue:String){
            Log.e("CommonSelect", "FUCK")
            // ACTION_DIAL only pre-fills the dialer and places no call, so no call permission is
            // needed.
            val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:$selectedValue"))
            context.startActivity(intent)
        }
    }
}
