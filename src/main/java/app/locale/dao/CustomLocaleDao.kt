/*
 * Room access contract for the custom_locale table: a bulk insert that replaces rows on a key
 * conflict, and a read of every row.
 */
package app.locale.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.locale.CustomLocale

@Dao
interface CustomLocaleDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(languages: List<CustomLocale>)

    @Query("SELECT * FROM custom_locale")
    suspend fun getAll(): MutableList<CustomLocale>
}
