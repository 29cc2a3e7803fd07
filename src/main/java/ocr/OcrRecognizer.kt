package ocr

import android.graphics.Bitmap
import com.cylerex.translate.ocr.result.VisionRecognizeResult

/**
 * Interface for performing OCR (Optical Character Recognition) on an image and returning the recognized text.
 */
interface OcrRecognizer {

    /**
     * Recognizes text from a given bitmap image in a specified language.
     *
     * @param bitmap The image containing the text to be recognized.
     * @param sourceLanguage The language of the text to be recognized.
     * @return A [VisionRecognizeResult] object containing the recognized text and additional information.
     */
    suspend fun recognizeText(bitmap: Bitmap, sourceLanguage: String): VisionRecognizeResult
}
