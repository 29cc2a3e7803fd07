package com.cylerex.translate.ocr.result

import android.os.Binder
import com.cylerex.translate.ocr.datasource.CompleteResult

/** Carries a [CompleteResult] to another screen of this process through a Bundle's binder. */
class CompleteTransfer(val completeResult: CompleteResult?) : Binder()
