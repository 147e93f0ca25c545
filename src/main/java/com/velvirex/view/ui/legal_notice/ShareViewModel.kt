/*
 * Holds a fixed string exposed as read-only LiveData; the private mutable copy is set once at
 * creation.
 */
package com.velvirex.view.ui.legal_notice

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class ShareViewModel : ViewModel() {

    private val _text = MutableLiveData<String>().apply {
        value = "This is share Fragment"
    }

    val text: LiveData<String> = _text
}
