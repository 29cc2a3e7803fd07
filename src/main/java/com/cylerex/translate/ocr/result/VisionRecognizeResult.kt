/*
 * Carries one recognition outcome as a Parcelable value; success defaults to true, and a failure
 * exception can travel alongside.
 */
package com.cylerex.translate.ocr.result

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.android.parcel.Parcelize
import kotlinx.serialization.Contextual

@Keep
@Parcelize
data class VisionRecognizeResult(
        var code: Int,
        var msg: String,
        var blocks: List<Block>,
        var isSuccess: Boolean = true,
        @Contextual
        var throws: Exception? = null
) : Parcelable {
    /**
     * Zero declares no file descriptors or other special objects in the parcel.
     */
    override fun describeContents() = 0
}
