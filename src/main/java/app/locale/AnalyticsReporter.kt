/*
 * Forwards each event name and its optional string parameters unchanged to
 * DataAnalysisHelper.logEvent.
 */
package app.locale

import android.content.Context
import com.cylerex.datareport.report.DataAnalysisHelper
import java.util.HashMap

object AnalyticsReporter {
    fun logEvent(context: Context, eventName:String, params:HashMap<String, String>? = null) {
        DataAnalysisHelper.logEvent(context,eventName,params)
    }
}
