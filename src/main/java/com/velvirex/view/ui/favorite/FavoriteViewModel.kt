package com.velvirex.view.ui.favorite

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class FavoriteViewModel(application: Application) : AndroidViewModel(application) {

    private val repository: FavoriteRepository =
        FavoriteRepository(FavoriteRoomDatabase.getDatabase(application, viewModelScope).studentDao())

    val allStudents: LiveData<List<Favorite>> = repository.allStudents

    /**
     * The row that the last getDetail looked up; null while no row has that id.
     */
    val student = MediatorLiveData<Favorite>()

    fun getDetail(id: Int) = viewModelScope.launch {
        student.addSource(repository.getDetail(id)) { student.value = it }
    }

    fun insert(student: Favorite) = viewModelScope.launch { repository.insert(student) }

    fun delete(student: Favorite) = viewModelScope.launch { repository.delete(student) }
}
