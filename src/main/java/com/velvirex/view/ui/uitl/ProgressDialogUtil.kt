/*
 * Builds, without showing it, a dialog of an indeterminate spinner beside a line of message text,
 * laid out in code. The caller must show and dismiss the returned dialog itself.
 */
package com.velvirex.view.ui.uitl

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog

object ProgressDialogUtil {
    fun setProgressDialog(context: Context, message: String): AlertDialog {
        // setPadding takes raw pixels, so 50 looks smaller on denser screens.
        val padding = 50
        val mainLayout = LinearLayout(context)
        mainLayout.orientation = LinearLayout.HORIZONTAL
        mainLayout.setPadding(padding, padding, padding, padding)
        mainLayout.gravity = Gravity.START
        val mainParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        mainParams.gravity = Gravity.CENTER
        mainLayout.layoutParams = mainParams
        val progressBar = ProgressBar(context)
        progressBar.isIndeterminate = true
        progressBar.setPadding(0, 0, padding, 0)
        // This reuses the layout's params object, so a change to mainParams affects both views.
        progressBar.layoutParams = mainParams
        val titleParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        titleParams.gravity = Gravity.CENTER
        val titleText = TextView(context)
        titleText.text = message
        titleText.setTextColor(Color.parseColor("#000000"))
        // The float setter reads the value as sp, so the text follows the user's font scale.
        titleText.textSize = 20f
        titleText.layoutParams = titleParams
        mainLayout.addView(progressBar)
        mainLayout.addView(titleText)
        val builder = AlertDialog.Builder(context)
        // With cancel off, neither back nor an outside tap closes the dialog, so only an explicit
        // dismiss does.
        builder.setCancelable(false)
        builder.setView(mainLayout)
        val progressDialog = builder.create()
        // The window attributes are copied before width and height are set to wrap content, so the
        // dialog shrinks to its content and keeps its other attributes.
        if (progressDialog.window != null) {
            val layoutParams = WindowManager.LayoutParams()
            layoutParams.copyFrom(progressDialog.window?.attributes)
            layoutParams.width = LinearLayout.LayoutParams.WRAP_CONTENT
            layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT
            progressDialog.window?.attributes = layoutParams
        }
        return progressDialog
    }
}
