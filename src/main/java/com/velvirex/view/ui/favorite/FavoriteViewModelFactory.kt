/*
 * Hands ViewModelProvider a FavoriteViewModel built with the Application, whatever class is
 * requested, cast unchecked to T.
 */
package com.velvirex.view.ui.favorite

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class FavoriteViewModelFactory(private val application: Application) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = FavoriteViewModel(application) as T
}
