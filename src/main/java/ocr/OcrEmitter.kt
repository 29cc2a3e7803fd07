/*
 * Runs text recognition on one bitmap and emits the shared result object to a flow collector,
 * throwing when no text is found.
 */
package ocr

import android.app.Application
import android.graphics.Bitmap
import android.text.TextUtils
import android.util.Log
import com.photo.translation.R
import com.cylerex.translate.ocr.datasource.CompleteResult
import com.cylerex.translate.ocr.exception.NoContentException
import kotlinx.coroutines.flow.FlowCollector

class OcrEmitter(
    private val viewModel: TranslateViewModel,
    private val sourceBitmap: Bitmap,
    private val language: String,
    private val result: CompleteResult
) {
    suspend operator fun invoke(collector: FlowCollector<CompleteResult>) {
        val time = System.currentTimeMillis()
        // mTranslator is lateinit in the view model and must be set before this runs.
        val ocrResult = viewModel.mTranslator.recognizeText(sourceBitmap, language)

        Log.d("ocr_translate", "ocr: ${System.currentTimeMillis() - time}")

        val blocks = ocrResult.blocks
        // An empty block list, or blocks whose texts are all empty, counts as no text.
        val hasText = blocks.any { !TextUtils.isEmpty(it.text) }
        if (!hasText) throw NoContentException(viewModel.getApplication<Application>().getString(R.string.no_content_identified))
        result.ocrResult = ocrResult
        collector.emit(result)
    }
}
