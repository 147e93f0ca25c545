/*
 * Holds a fixed string exposed as read-only LiveData; the private mutable copy is set once at
 * creation.
 */
package com.velvirex.view.ui.listing

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class FreeListingViewModel : ViewModel() {

    private val _text = MutableLiveData<String>().apply {
        value = "This is tools Fragment"
    }

    val text: LiveData<String> = _text
}
