package com.cylerex.translate.network

/** The translation server's answer: one translated text for each text sent. */
class TransResponse(val result: TransResult?) {
    class TransResult(val texts: List<String>?)
}
