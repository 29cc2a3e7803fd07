/*
 * Provides a singleton entry point that opens the camera translation screen, either fresh or for a
 * given screenshot, and sets an OCR feature flag and an analyzer flag. It also runs synchronous
 * English text recognition on a bitmap. The setters only assign fields and hold no further logic.
 */
package com.cylerex

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import androidx.annotation.Keep
import com.cylerex.datareport.report.DataAnalysisHelper
import com.cylerex.translate.activity.CameraActivity
import com.cylerex.translate.ocr.result.VisionRecognizeResult
import java.util.Locale
import kotlinx.coroutines.runBlocking
import app.locale.AnalyticsReporter
import ocr.FeatureFlags
import ocr.HiServiceOcrRecognizer

@Keep
object PhotoTranslateController {
    const val SCREENSHOT_PATH = "screenshot_path"
    const val SCREENSHOT_ID = "screenshot_id"

    var serverAppKey: String? = null
    var serverAppSecret: String? = null
    var mAnalyzerCompat = false

    /**
     * Runs once, on first access to the object, so debug reporting is off before any member
     * executes.
     */
    init {
        DataAnalysisHelper.setDebug(false)
    }

    @JvmStatic
    fun googleOcrEnable(enable: Boolean) {
        FeatureFlags.enabled = enable
    }

    @JvmStatic
    fun setAnalyzerCompat(analyzerCompat: Boolean) {
        mAnalyzerCompat = analyzerCompat
    }

    @JvmOverloads
    @JvmStatic
    fun startCameraCollection(context: Activity, requestCode: Int = 0) {
        CameraActivity.start(context, requestCode)
        // The entry event is logged only on this path and not when starting from a screenshot.
        AnalyticsReporter.logEvent(context, "PT_enter")
    }

    @JvmStatic
    fun startTranslateFromUri(context: Context, screenShotPath: String, id: Long) {
        CameraActivity.start(context, screenShotPath, id)
    }

    @JvmStatic
    fun doOcrOnly(bitmap: Bitmap): VisionRecognizeResult {
        val ocrEngine = HiServiceOcrRecognizer()
        // Blocks the calling thread until recognition finishes, then returns its result directly.
        return runBlocking {
            try {
                // Always requests English, passing the language code "en".
                ocrEngine.recognizeText(
                    bitmap, Locale.ENGLISH.language
                )
            } catch (e: Exception) {
                // Recognition failed: report a failure result carrying the cause
                VisionRecognizeResult(404, "failure", ArrayList()).apply {
                    // Callers detect failure through isSuccess being false, with the caught
                    // exception in throws; throwables that are not Exception are not caught here.
                    isSuccess = false
                    throws = e
                }
            }
        }
    }
}
