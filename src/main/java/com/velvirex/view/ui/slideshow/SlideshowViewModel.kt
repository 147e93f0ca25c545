/*
 * Holds a fixed greeting in a MutableLiveData and exposes it read-only as LiveData, so only this
 * class can change it.
 */
package com.velvirex.view.ui.slideshow

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class SlideshowViewModel : ViewModel() {

    private val _text = MutableLiveData<String>().apply {
        value = "This is slideshow Fragment"
    }
    val text: LiveData<String> = _text
}
