/*
 * Gives screens access to the favourites table. A FavoriteRepository built over the Room DAO
 * supplies the live list of every row, getDetail feeds single-row lookups into the favorite
 * mediator, and inserts and deletes run as coroutines in viewModelScope, which is cancelled when
 * the ViewModel is cleared.
 */
package com.velvirex.view.ui.favorite

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class FavoriteViewModel(application: Application) : AndroidViewModel(application) {

    private val repository: FavoriteRepository =
        FavoriteRepository(FavoriteRoomDatabase.getDatabase(application, viewModelScope).favoriteDao())

    val allFavorites: LiveData<List<Favorite>> = repository.allFavorites

    /**
     * The row that the last getDetail looked up; null while no row has that id.
     */
    val favorite = MediatorLiveData<Favorite>()

    /**
     * Attaches the repository's LiveData for this id as a source, and each value it emits is
     * copied into favorite. A MediatorLiveData observes its sources only while it has an active
     * observer itself.
     */
    fun getDetail(id: Int) = viewModelScope.launch {
        favorite.addSource(repository.getDetail(id)) { favorite.value = it }
    }

    fun insert(favorite: Favorite) = viewModelScope.launch { repository.insert(favorite) }

    fun delete(favorite: Favorite) = viewModelScope.launch { repository.delete(favorite) }
}
