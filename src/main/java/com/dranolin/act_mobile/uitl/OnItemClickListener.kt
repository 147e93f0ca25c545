/*
 * Callback for a tapped list row, given its adapter position and view.
 */
package com.dranolin.act_mobile.uitl

import android.view.View

interface OnItemClickListener {
    fun onItemClicked(position: Int, view: View)
}
