/*
 * Turns a finished OCR result into a cold flow that translates the text of all recognized blocks
 * in one request, in block order, and emits the result with the response attached. Nothing runs
 * until the flow is collected. A missing network throws NoContentException with a localized
 * message, and a null ocrResult throws at the non-null assertion; both exceptions reach the
 * collector instead of being emitted as a failed Result.
 */
package ocr

import android.app.Application
import android.util.Log
import com.photo.translation.R
import com.cylerex.translate.ocr.datasource.CompleteResult
import com.cylerex.translate.ocr.exception.NoContentException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import translation.TranslationClient
import app.locale.isNetworkConnected

class TranslateFlowBuilder(
    private val viewModel: TranslateViewModel,
    private val sourceLang: String,
    private val targetLang: String
) {
    operator fun invoke(result: CompleteResult)
    : Flow<Result<CompleteResult>>  = flow {
        val ocrResult = result.ocrResult!!
        val texts = ArrayList<String>().apply {
            ocrResult.blocks.forEach { block -> add(block.text) }
        }
        val application = viewModel.getApplication<Application>()
        if (!application.isNetworkConnected()) throw NoContentException(application.getString(R.string.network_unavailable))
        val time = System.currentTimeMillis()
        val client = TranslationClient.getInstance(application)
        val response = client.translate(sourceLang,targetLang, texts)
        Log.d("ocr_translate", "translate: ${System.currentTimeMillis() - time}")

        // This changes the caller's result object in place, so the emitted value is that same
        // instance.
        result.transResponse = response
        emit(Result.success(result))
    }


}
