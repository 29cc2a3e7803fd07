package app.locale

/** The order in which languages are listed, for each UI language: its own language first, then by tag. */
object LanguageOrders {
    /** The languages OCR can read (the source languages). */
    val orderedLanguages: List<String> by lazy { LocaleConstants.EXTENDED_LANGUAGES.value.split(",") }

    val fallback: List<String> by lazy {
        (LocaleConstants.ALL_LANGUAGES.value.split(",") + orderedLanguages).distinct().sorted()
    }
    val japanese by lazy { ownFirst("ja") }
    val chinese by lazy { ownFirst("zh") }
    val korean by lazy { ownFirst("ko") }
    val german by lazy { ownFirst("de") }
    val french by lazy { ownFirst("fr") }
    val spanish by lazy { ownFirst("es") }
    val portuguese by lazy { ownFirst("pt") }

    private fun ownFirst(language: String) = listOf(language) + (fallback - language)
}
