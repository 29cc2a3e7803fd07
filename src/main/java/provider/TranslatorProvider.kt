/*
 * Builds the Provider the view model uses, a ContextProvider over the given context.
 */
package provider

import android.content.Context
import app.core.ContextProvider
import app.core.Provider

class TranslatorProvider {
    companion object Factory {
        fun createTranslator(context: Context): Provider {
            return ContextProvider(context)
        }
    }


}
