/*
 * Holds the chosen languages and builds the recognize-then-translate pipeline that the UI observes
 * as LiveData. There are two language pairs, and the view's selected index picks which pair the
 * getters return. translate calls SetLanguageLambda with the source language, runs OcrEmitter
 * inside a flow, passes its result to TranslateFlowBuilder, and sends errors to ErrorLogLambda.
 */
package ocr

import android.app.Application
import android.graphics.Bitmap
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import app.ui.contract.TranslatorView
import com.cylerex.translate.ocr.datasource.CompleteResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import provider.TranslatorProvider

class TranslateViewModel(application: Application) : AndroidViewModel(application) {
    val primaryLanguage = MutableLiveData("en")
    val targetLanguage = MutableLiveData("en")
    val secondaryLanguage = MutableLiveData("en")
    val alternateTargetLanguage = MutableLiveData("en")
    /** ocr语言parser  */
    lateinit var mTranslator: OcrRecognizer

    val repository = TranslatorProvider.Factory.createTranslator(getApplication())

    /**
     * The default index selects primaryLanguage; any other index selects secondaryLanguage.
     */
    fun getPrimaryLanguage(state: TranslatorView) =
        if (state.getSelectedIndex() == TranslatorView.defaultValue) primaryLanguage else secondaryLanguage

    fun getTargetLanguage(state: TranslatorView) =
        if (state.getSelectedIndex() == TranslatorView.defaultValue) targetLanguage else alternateTargetLanguage

    /** Reads the text of [bitmap] (OCR in [sourceLang]), then translates it into [targetLang]. */
    fun translate(bitmap: Bitmap, sourceLang: String, targetLang: String): LiveData<Result<CompleteResult>> {
        SetLanguageLambda(this, sourceLang)()
        val emitter = OcrEmitter(this, bitmap, sourceLang, CompleteResult())
        // A NoContentException from the emitter, or any other upstream error, ends at the catch
        // step; flowOn runs recognition and translation on the IO dispatcher.
        return flow { emitter(this) }
            .flatMapConcat(TranslateFlowBuilder(this, sourceLang, targetLang)::invoke)
            .catch { ErrorLogLambda()(this, it) }
            .flowOn(Dispatchers.IO)
            .asLiveData()
    }
}
