/*
 * Implements Provider with an empty body; the context argument is never stored.
 */
package app.core

import android.content.Context

class ContextProvider (
    context: Context
): Provider {

}
