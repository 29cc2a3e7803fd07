/*
 * Exposes the custom-locale DAO taken from the app database at construction.
 */
package app.locale.repo

import app.locale.dao.CustomLocaleDao
import com.cylerex.AppDatabase

class LocaleRepository(database: AppDatabase) {
    val dao: CustomLocaleDao = database.getCameraDao()
}
