/*
 * Thin layer between callers and FavoriteDao: each write forwards to the DAO, and reads come back
 * as Room LiveData.
 */
package com.velvirex.view.ui.favorite

import androidx.annotation.WorkerThread
import androidx.lifecycle.LiveData

class FavoriteRepository(private val favoriteDao: FavoriteDao) {

    /**
     * Fetched once when the repository is built, and Room's LiveData then re-emits on every
     * Favorite table change.
     */
    val allFavorites: LiveData<List<Favorite>> = favoriteDao.getFavoriteList()

    @Suppress("RedundantSuspendModifier")
    @WorkerThread
    suspend fun insert(favorite: Favorite) {
        favoriteDao.insert(favorite)
    }

    @Suppress("RedundantSuspendModifier")
    @WorkerThread
    suspend fun update(favorite: Favorite) {
        favoriteDao.update(favorite)
    }

    @Suppress("RedundantSuspendModifier")
    @WorkerThread
    suspend fun delete(favorite: Favorite) {
        favoriteDao.delete(favorite)
    }

    @Suppress("RedundantSuspendModifier")
    @WorkerThread
    suspend fun getDetail(id: Int):LiveData<Favorite> {
        return favoriteDao.getFavoriteById(id)
    }
}
