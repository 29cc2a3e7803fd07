/*
 * Lazily builds a single Room database holding CustomLocale rows, which all callers share through
 * a double-checked lock in getInstance.
 */
package com.cylerex

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import app.locale.dao.CustomLocaleDao
import app.locale.CustomLocale

@Database(entities = [CustomLocale::class], version = 1, exportSchema = false)
abstract class AppDatabase : RoomDatabase() {

    abstract fun getCameraDao(): CustomLocaleDao

    companion object {

        /**
         * Volatile makes the write at the end of the lock visible to the unlocked read in
         * getInstance.
         */
        @Volatile
        private var instance: AppDatabase? = null

        fun getInstance(context: Context): AppDatabase {
            val tmpInstance = instance
            if (tmpInstance != null) {
                return tmpInstance
            }
            return synchronized(this) {
                // Re-reading under the lock means two threads that both passed the first check
                // still build only one database.
                val tmpInstance2 = instance
                if (tmpInstance2 != null) {
                    tmpInstance2
                } else {
                    val db = Room.databaseBuilder(
                        context,
                        AppDatabase::class.java, "camera_database"
                    ).build()
                    instance = db
                    db
                }
            }
        }
    }
}
