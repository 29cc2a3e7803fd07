/*
 * Builds language lists for the selection dialog and stores the languages used. supported names
 * each entry of a locale list. recent reads the saved rows of one type, newest first. saveRecent
 * writes a source row (type 0) and a target row (type 1) with the same timestamp.
 */
package language

import android.app.Application
import androidx.core.os.LocaleListCompat
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.locale.CustomLocale
import app.locale.repo.LocaleRepository
import com.cylerex.AppDatabase
import kotlinx.coroutines.launch
import java.util.Locale

/** The languages the dialog offers, and the recently used ones kept in Room (type 0 source, 1 target). */
class LanguageViewModel(application: Application) : AndroidViewModel(application) {
    private val repository = LocaleRepository(AppDatabase.getInstance(application))

    fun supported(locales: LocaleListCompat): List<CustomLocale> =
        (0 until locales.size()).map { named(CustomLocale(languageTag = locales[it]!!.toLanguageTag())) }

    /**
     * Every row is loaded and then filtered and sorted in memory. Rows whose lastUsed is null sort
     * last in this descending order.
     */
    suspend fun recent(languageType: Int): List<CustomLocale> =
        repository.dao.getAll().filter { it.languageType == languageType }
            .sortedByDescending { it.lastUsed }.map(::named)

    fun saveRecent(source: CustomLocale, target: CustomLocale) {
        val now = System.currentTimeMillis()
        // Runs in viewModelScope, so the write is cancelled if the view model is cleared first.
        viewModelScope.launch {
            repository.dao.insertAll(listOf(
                CustomLocale(languageTag = source.languageTag, lastUsed = now, languageType = 0),
                CustomLocale(languageTag = target.languageTag, lastUsed = now, languageType = 1)
            ))
        }
    }

    /**
     * Changes and returns the object it is given. The name is shown in the device's default
     * locale.
     */
    private fun named(locale: CustomLocale) =
        locale.apply { displayString = Locale.forLanguageTag(languageTag).displayName }
}
