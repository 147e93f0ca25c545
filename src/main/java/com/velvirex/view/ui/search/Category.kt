/*
 * Gson-mapped category from JSON keys; as a Searchable it shows catname as its title, while id and
 * catnamemm are carried alongside.
 */
package com.velvirex.view.ui.search

import com.google.gson.annotations.SerializedName

import ir.mirrajabi.searchdialog.core.Searchable

data class Category (
    @SerializedName("id") val id: Int,
    @SerializedName("catname") val catname: String,
    @SerializedName("catnamemm") val catnamemm: String
) : Searchable {
    override fun getTitle(): String {
        return catname
    }
}
