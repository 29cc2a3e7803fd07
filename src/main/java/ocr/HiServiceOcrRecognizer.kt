package ocr

import android.graphics.Bitmap
import androidx.core.os.bundleOf
import com.google.gson.Gson
import com.hiservice.connect.HiServiceConnection
import com.hiservice.connect.textChooseRecognize
import com.cylerex.translate.ocr.result.VisionRecognizeResult

/**
 * A class that handles OCR (Optical Character Recognition) using HiService API.
 * It provides functionality to recognize text from a bitmap image and process the result.
 */
class HiServiceOcrRecognizer : OcrRecognizer {
    var result: VisionRecognizeResult? = null // Stores the result of the OCR process.

    /**
     * Recognizes text from a given bitmap image in a specified language.
     *
     * @param bitmap The image to process for text recognition.
     * @param sourceLanguage The language of the text to recognize.
     * @return The result of the OCR process.
     */
    override suspend fun recognizeText(bitmap: Bitmap, sourceLanguage: String): VisionRecognizeResult {
        // Create a bundle to pass the bitmap and language data to the OCR service
        val bundle = bundleOf(
            "extra_bitmap" to bitmap,
            "extra_rotation" to 0,
            "extra_source_language" to sourceLanguage,
        )

        // Recognize text using HiService API and parse the result into a VisionRecognizeResult object
        result = Gson().fromJson(
            HiServiceConnection.textChooseRecognize(bundle)?.getString("extra_vision_result"),
            VisionRecognizeResult::class.java
        ) ?: VisionRecognizeResult(0, "", ArrayList())

        // Keep the code and message of the parsed result
        val code = result!!.code
        val msg = result!!.msg

        // Ensure that the right and bottom bounds of each block are within the image dimensions
        val adjustedBlocks = result!!.blocks.map {
            if (it.rect.right >= bitmap.width) {
                it.rect.right = bitmap.width - 1
            }
            if (it.rect.bottom >= bitmap.height) {
                it.rect.bottom = bitmap.height - 1
            }
            // Adjust the left and top bounds if they're less than or equal to 0
            if (it.rect.left <= 0) {
                it.rect.left = 0
            }
            if (it.rect.top <= 0) {
                it.rect.top = 0
            }
            it
        }.map {
            // Adjust the right and bottom edges of blocks that extend past the image
            if ((it.rect.left + it.rect.width()) > bitmap.width) {
                val disparity = bitmap.width - it.rect.width() - it.rect.left
                it.rect.right -= disparity
            }
            if ((it.rect.top + it.rect.height() > bitmap.height)) {
                val disparity = bitmap.height - it.rect.height() - it.rect.top
                it.rect.bottom -= disparity
            }
            it
        }.filter { !it.rect.isEmpty } // Filter out blocks that have empty rectangles
            .toMutableList()

        // Store and return a new result holding the adjusted blocks
        return VisionRecognizeResult(code, msg, adjustedBlocks).also { result = it }
    }
}
