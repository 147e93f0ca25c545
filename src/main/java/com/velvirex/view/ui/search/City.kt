/*
 * Gson-mapped city from JSON keys; as a Searchable it shows city_name as its title, while id and
 * city_namemm are carried alongside.
 */
package com.velvirex.view.ui.search

import com.google.gson.annotations.SerializedName

import ir.mirrajabi.searchdialog.core.Searchable

data class City (
    @SerializedName("id") val id: Int,
    @SerializedName("city_name") val city_name: String,
    @SerializedName("city_namemm") val city_namemm: String
) : Searchable {
    override fun getTitle(): String {
        return city_name
    }
}
