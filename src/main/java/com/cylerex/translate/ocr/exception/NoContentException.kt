package com.cylerex.translate.ocr.exception

/** Raised when a picture gives no text to translate (or no picture data at all). */
class NoContentException(message: String? = null) : Exception(message)
