/*
 * Turns a translation failure into one analytics event: the error code picks the event name, and
 * the exception type picks the errorcode value.
 */
package app.locale

import android.content.Context
import com.google.mlkit.common.MlKitException
import java.io.IOException

object TranslationErrorReporter {

    /**
     * Codes other than 402 and 403 log nothing, and a null exception falls through to the
     * translation_fail branch.
     */
    fun reportError(context: Context, id: String, errorCode: Int, exception: Throwable?) {
        // For 402 the event is logged under the caller's id; for example, an IOException gives
        // errorcode network_problem.
        if (errorCode == 402){
            // An MlKitException is reported as timeout.
            if(exception is MlKitException) {
                AnalyticsReporter.logEvent(
                    context,
                    id,
                    hashMapOf("errorcode" to "timeout")
                )
            } else if(exception is IOException) {
                AnalyticsReporter.logEvent(
                    context,
                    id,
                    hashMapOf("errorcode" to "network_problem")
                )
            } else {
                AnalyticsReporter.logEvent(
                    context,
                    id, hashMapOf("errorcode" to "translation_fail")
                )
            }
        } else if (errorCode == 403)
        {
            // For 403 the id argument is ignored, and the fixed gallery click failure event is
            // logged with the same exception-to-errorcode mapping as for 402.
            if(exception is MlKitException) {
                AnalyticsReporter.logEvent(
                    context,
                    "PT__gallery_click_fail",
                    hashMapOf("errorcode" to "timeout")
                )
            } else if(exception is IOException) {
                AnalyticsReporter.logEvent(
                    context,
                    "PT__gallery_click_fail",
                    hashMapOf("errorcode" to "network_problem")
                )
            } else {
                AnalyticsReporter.logEvent(
                    context,
                    "PT__gallery_click_fail",
                    hashMapOf("errorcode" to "translation_fail")
                )
            }
        }
    }
}
