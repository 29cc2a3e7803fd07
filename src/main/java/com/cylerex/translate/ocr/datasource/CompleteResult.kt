package com.cylerex.translate.ocr.datasource

import com.cylerex.translate.network.TransResponse
import com.cylerex.translate.ocr.result.VisionRecognizeResult

/** What one picture gave: the OCR blocks and their translation, line for line. */
class CompleteResult(
    var ocrResult: VisionRecognizeResult? = null,
    var transResponse: TransResponse? = null
)
