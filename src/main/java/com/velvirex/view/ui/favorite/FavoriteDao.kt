/*
 * Room data-access interface for the Favorite table: reads return LiveData that Room refreshes
 * when the table changes, and writes are suspend calls for coroutines.
 */
package com.velvirex.view.ui.favorite

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

@Dao
interface FavoriteDao {
    /**
     * Rows come back sorted by name, ascending.
     */
    @Query("SELECT * FROM Favorite order by name asc")
    fun getFavoriteList(): LiveData<List<Favorite>>

    @Query("SELECT * FROM Favorite where id=:id")
    fun getFavoriteById(id: Int): LiveData<Favorite>

    /**
     * A row whose primary key already exists is skipped without error rather than replaced.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insert(favorite: Favorite)

    @Update
    suspend fun update(favorite: Favorite)

    @Delete
    suspend fun delete(favorite: Favorite)

    @Query("DELETE FROM Favorite")
    suspend fun deleteAll()
}
