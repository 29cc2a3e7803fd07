package ocr

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.ui.contract.TranslatorView
import provider.TranslatorProvider

class TranslateViewModel(application: Application) : AndroidViewModel(application) {
    val primaryLanguage = MutableLiveData("en")
    val targetLanguage = MutableLiveData("en")
    val secondaryLanguage = MutableLiveData("en")
    val alternateTargetLanguage = MutableLiveData("en")
    /** ocr语言parser  */
    lateinit var mTranslator: OcrRecognizer

    val repository = TranslatorProvider.Factory.createTranslator(getApplication())

    fun getPrimaryLanguage(state: TranslatorView) =
        if (state.selectedIndex == TranslatorView.defaultValue) primaryLanguage else secondaryLanguage

    fun getTargetLanguage(state: TranslatorView) =
        if (state.selectedIndex == TranslatorView.defaultValue) targetLanguage else alternateTargetLanguage
}
