package ocr

/** Installs the OCR recognizer on the view model. */
class SetLanguageLambda(
    private val viewModel: TranslateViewModel,
    private val sourceLanguage: String
) {
    operator fun invoke() {
        viewModel.mTranslator = HiServiceOcrRecognizer()
    }
}
