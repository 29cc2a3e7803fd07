/*
 * The contract a translation screen implements so callers can show a bitmap with its source and
 * translated text, set languages, read the locale lists and toggle loading.
 */
package app.ui.contract

import android.graphics.Bitmap
import androidx.core.os.LocaleListCompat
import app.locale.CustomLocale

interface TranslatorView {
    fun showPreview(bitmap: Bitmap, text: String, translatedText: String, type: Int)
    fun setLanguages(source: CustomLocale, target: CustomLocale)
    fun getSourceLocales(): LocaleListCompat
    fun getTargetLocales(): LocaleListCompat
    fun getSelectedIndex(): Int
    fun reset()
    fun setLoading(loading: Boolean)

    companion object {
        const val defaultValue: Int = 0
    }
}
