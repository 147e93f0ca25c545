package com.velvirex.view.ui.favorite

import androidx.annotation.WorkerThread
import androidx.lifecycle.LiveData

class FavoriteRepository(private val favoriteDao: FavoriteDao) {

    /**
     * Queried once when the repository is built; Room keeps this LiveData current, so observers
     * need no new query.
     */
    val allStudents: LiveData<List<Favorite>> = favoriteDao.getFavoriteList()

    @Suppress("RedundantSuspendModifier")
    @WorkerThread
    suspend fun insert(student: Favorite) {
        favoriteDao.insert(student)
    }

    @Suppress("RedundantSuspendModifier")
    @WorkerThread
    suspend fun update(student: Favorite) {
        favoriteDao.update(student)
    }

    @Suppress("RedundantSuspendModifier")
    @WorkerThread
    suspend fun delete(student: Favorite) {
        favoriteDao.delete(student)
    }

    @Suppress("RedundantSuspendModifier")
    @WorkerThread
    suspend fun getDetail(id: Int):LiveData<Favorite> {
        return favoriteDao.getStudentById(id)
    }
}
