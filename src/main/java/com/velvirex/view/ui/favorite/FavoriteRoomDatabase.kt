/*
 * Builds one Room database for the Favorite entity, shared process-wide, and hands out its DAO.
 * The first getDatabase call creates it on the application context with an open callback, and
 * later calls reuse the cached instance.
 */
package com.velvirex.view.ui.favorite

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Schema version 1 with no exported schema file, so changing Favorite means raising the version
 * and handling migration.
 */
@Database(entities = [Favorite::class], version = 1, exportSchema = false)
abstract class FavoriteRoomDatabase : RoomDatabase() {
    abstract fun favoriteDao(): FavoriteDao

    companion object {
        /**
         * Volatile makes a write from one thread visible to the unlocked read on other threads.
         */
        @Volatile
        private var INSTANCE: FavoriteRoomDatabase? = null

        fun getDatabase(context: Context,scope: CoroutineScope): FavoriteRoomDatabase {
            // Checked again inside the lock, so two threads racing past the first null check still
            // build only one database.
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: Room.databaseBuilder(
                        context.applicationContext,
                        FavoriteRoomDatabase::class.java,
                        "favorite_database"
                    )
                        .addCallback(FavoriteDatabaseCallback(scope))
                        .build().also {
                        INSTANCE=it
                        }

            }
        }

        private class FavoriteDatabaseCallback(
            private val scope: CoroutineScope
        ) : RoomDatabase.Callback() {

            /**
             * Runs each time Room opens the connection, and it only launches on the given scope
             * once INSTANCE is set.
             */
            override fun onOpen(db: SupportSQLiteDatabase) {
                super.onOpen(db)
                INSTANCE?.let {
                    scope.launch {
                        // no data is seeded on open
                    }
                }
            }
        }
    }
}
