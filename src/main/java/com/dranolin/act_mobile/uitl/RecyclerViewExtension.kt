/*
 * Adds row-tap handling to a RecyclerView by setting a click listener on each child view as it
 * attaches and clearing it on detach. Each tap is reported with the row's current adapter
 * position.
 */
package com.dranolin.act_mobile.uitl

import android.view.View
import androidx.recyclerview.widget.RecyclerView

fun RecyclerView.addOnItemClickListener(onClickListener: OnItemClickListener) {
    this.addOnChildAttachStateChangeListener(object : RecyclerView.OnChildAttachStateChangeListener {
        override fun onChildViewDetachedFromWindow(view: View) {
            // A detached view keeps no reference to the callback.
            view?.setOnClickListener(null)
        }

        override fun onChildViewAttachedToWindow(view: View) {
            view?.setOnClickListener({
                val holder = getChildViewHolder(view)
                // A row being removed or rebound has no position: the tap is dropped.
                if (holder.adapterPosition != RecyclerView.NO_POSITION)
                    onClickListener.onItemClicked(holder.adapterPosition, view)
            })

        }


    })
}
