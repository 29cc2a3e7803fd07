/*
 * The camera screen turns a picture from the shutter, the gallery or a given screenshot URI into a
 * translation. Each of these paths decodes a Bitmap and ends in translate, which shows the
 * preview, turns the loading text on and observes viewModel.translate on the view's lifecycle. On
 * success it keeps the CompleteResult and opens a TranslateResultDialog. On failure it shows a
 * toast and reports the error with the code given for that path. The languages come from the view
 * model, which is seeded from preferences and updated by the language dialog. Dismissing the
 * result dialog either finishes the activity in screenshot mode or clears the preview.
 */
package com.cylerex.translate.camera

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.contrast.ContrastActivity
import app.layout.binding.CameraBinding
import app.locale.CustomLocale
import app.locale.LocaleConstants
import app.locale.TranslationErrorReporter
import app.locale.getOrderedLocales
import app.locale.saveStringPreference
import app.ocr.TranslateResultDialog
import app.ui.contract.TranslatorView
import camera.CameraController
import camera.PictureListener
import com.cylerex.translate.base.language.LanguageSelectorDialog
import com.cylerex.translate.base.view.PhotoClickImageView
import com.cylerex.translate.ocr.datasource.CompleteResult
import com.cylerex.translate.ocr.result.CompleteTransfer
import com.photo.translation.R
import kotlinx.coroutines.launch
import java.util.Locale

/** The camera screen: takes, picks or receives a picture, and shows its text translated. */
class CameraFragment : Fragment(R.layout.fragment_camera), TranslatorView, PictureListener,
    PhotoClickImageView.OnRecordListener, TranslateResultDialog.DismissCallback,
    LanguageSelectorDialog.SelectionListener {

    private val viewModel by lazy(ImageTranslateViewModelLazy(this))
    private val languageViewModel by lazy(LanguageViewModelLazy(this))
    /**
     * Owns the camera callbacks. It gets the camera view and this fragment as its listener in
     * onViewCreated, and it reports pictures, failures and status back through the PictureListener
     * methods.
     */
    private val controller = CameraController()
    lateinit var binding: CameraBinding
    /**
     * When set, the camera controls are hidden and dismissing the result closes the activity.
     */
    private var screenShotMode = false
    /**
     * The last successful result, kept so that a tap on the photo can open the compare screen.
     * reset clears it.
     */
    private var completeResult: CompleteResult? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = CameraBinding.bind(view)
        val prefs = view.context.getSharedPreferences("prefer_camera", Context.MODE_PRIVATE)
        // The defaults are English for the source and the device language for the target. They
        // must be in the view model before showLanguages reads them.
        viewModel.getPrimaryLanguage(this).value = prefs.getString("key_source_lang", Locale.ENGLISH.language)
        viewModel.getTargetLanguage(this).value = prefs.getString("key_target_lang", Locale.getDefault().language)
        showLanguages()

        controller.mCamera = binding.cameraView
        controller.pictureListener = this
        // Ties the camera's opening and closing to the view lifecycle, not to the fragment's.
        binding.cameraView.setLifecycleOwner(viewLifecycleOwner)
        binding.cameraView.addCameraListener(controller.PictureCallback())
        binding.backButton.setOnClickListener { activity?.finish() }
        binding.languageBar.setOnClickListener { showLanguageDialog() }
        binding.cameraButton.setOnClickListener { binding.cameraView.takePicture() }
        binding.galleryButton.setOnClickListener {
            startActivityForResult(Intent(Intent.ACTION_PICK).setType("image/*"), REQUEST_GALLERY)
        }
        binding.shakeCheckBox.setOnCheckedChangeListener { _, checked -> controller.setTorch(checked) }
        binding.photoView.setOnRecordListener(this)
    }

    /**
     * Needs the view to exist, because binding is only assigned in onViewCreated.
     */
    fun setScreenShotMode(screenShotMode: Boolean) {
        this.screenShotMode = screenShotMode
        binding.cameraPanel.visibility = if (screenShotMode) View.GONE else View.VISIBLE
    }

    fun setImageFromShot(uri: Uri) {
        translatePicture(uri, 402)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val uri = data?.data
        // A cancelled pick or a result with no URI is ignored silently, with no toast or report.
        if (requestCode == REQUEST_GALLERY && resultCode == Activity.RESULT_OK && uri != null) {
            translatePicture(uri, 403)
        }
    }

    /**
     * Any failure, whether the stream will not open or the data is not an image, goes to
     * showFailure with the caller's error code. Screenshots pass 402 and gallery picks pass 403.
     */
    private fun translatePicture(uri: Uri, errorCode: Int) {
        val ctx = requireContext()
        try {
            val bitmap = ctx.contentResolver.openInputStream(uri).use { BitmapFactory.decodeStream(it) }
                ?: throw IllegalArgumentException("not a picture: $uri")
            translate(bitmap, errorCode)
        } catch (e: Exception) {
            showFailure(e, errorCode)
        }
    }

    /**
     * Bytes that do not decode end in onPicturetakeFail instead of a translation.
     */
    override fun onPicturetaked(data: ByteArray, orientation: Int) {
        val picture = BitmapFactory.decodeByteArray(data, 0, data.size) ?: return onPicturetakeFail(
            IllegalArgumentException("not a picture")
        )
        // Turns the picture by the orientation in degrees. For 90, a 4000×3000 picture becomes
        // 3000×4000. The final true filters the scaled pixels.
        val matrix = Matrix().apply { postRotate(orientation.toFloat()) }
        translate(Bitmap.createBitmap(picture, 0, 0, picture.width, picture.height, matrix, true), 402)
    }

    override fun onPicturetakeFail(exception: Exception) {
        // Falls back to the "no content" text when the exception has no message.
        Toast.makeText(context, exception.message ?: getString(R.string.no_content_identified), Toast.LENGTH_SHORT).show()
    }

    override fun onStatusChange(status: Int) {
        // Status 0 lights the flash icon. Any other status clears it.
        binding.flashIcon.isSelected = status == 0
    }

    private fun translate(bitmap: Bitmap, errorCode: Int) {
        // The picture appears at once with empty texts, and the translation is shown later in the
        // dialog.
        showPreview(bitmap, "", "", 0)
        setLoading(true)
        val source = viewModel.getPrimaryLanguage(this).value ?: Locale.ENGLISH.language
        val target = viewModel.getTargetLanguage(this).value ?: Locale.getDefault().language
        // Observed with the view lifecycle, so a result that arrives after the view is destroyed
        // is not delivered. Each result hides the loading text before success or failure is
        // handled.
        viewModel.translate(bitmap, source, target).observe(viewLifecycleOwner) { result ->
            setLoading(false)
            result.onSuccess {
                // Stored before the dialog opens, so a photo tap made while the dialog is up
                // already finds a result.
                completeResult = it
                TranslateResultDialog(it, this).show(childFragmentManager, "TranslateResultDialog")
            }.onFailure { showFailure(it, errorCode) }
        }
    }

    private fun showFailure(error: Throwable, errorCode: Int) {
        // If the fragment is detached there is no context, and both the toast and the report are
        // skipped.
        val ctx = context ?: return
        Toast.makeText(ctx, error.message ?: getString(R.string.translate_fail), Toast.LENGTH_SHORT).show()
        TranslationErrorReporter.reportError(ctx, "PT_translate_fail", errorCode, error)
    }

    override fun showPreview(bitmap: Bitmap, text: String, translatedText: String, type: Int) {
        binding.photoView.setImageBitmap(bitmap)
        binding.photoView.visibility = View.VISIBLE
    }

    override fun setLanguages(source: CustomLocale, target: CustomLocale) {
        viewModel.getPrimaryLanguage(this).value = source.languageTag
        viewModel.getTargetLanguage(this).value = target.languageTag
        showLanguages()
    }

    private fun showLanguages() {
        // For example, the tags "en" and "es" are shown as "English → Spanish" in an English
        // locale.
        val source = Locale.forLanguageTag(viewModel.getPrimaryLanguage(this).value ?: "").displayName
        val target = Locale.forLanguageTag(viewModel.getTargetLanguage(this).value ?: "").displayName
        binding.sourceText.text = "$source → $target"
    }

    private fun showLanguageDialog() {
        val ctx = requireContext()
        // Runs on the view's lifecycle scope, so it is cancelled if the view goes away before the
        // dialog is built. Recent list 0 belongs to the source side and recent list 1 to the
        // target side, matching saveRecent's order.
        viewLifecycleOwner.lifecycleScope.launch {
            LanguageSelectorDialog(
                ctx,
                languageViewModel.supported(getSourceLocales()), languageViewModel.recent(0),
                languageViewModel.supported(getTargetLocales()), languageViewModel.recent(1),
                viewModel.getPrimaryLanguage(this@CameraFragment).value,
                viewModel.getTargetLanguage(this@CameraFragment).value
            ).show(this@CameraFragment)
        }
    }

    override fun onLanguagesSelected(sourceLang: CustomLocale, targetLang: CustomLocale) {
        // The label and the view model are updated first. Then both tags are saved and the pair is
        // recorded as recent, which the next dialog shows at the top.
        setLanguages(sourceLang, targetLang)
        saveStringPreference(requireContext(), "key_source_lang", sourceLang.languageTag)
        saveStringPreference(requireContext(), "key_target_lang", targetLang.languageTag)
        languageViewModel.saveRecent(sourceLang, targetLang)
    }

    /**
     * Sources come from the extended list of languages OCR can read. Targets come from the full
     * list.
     */
    override fun getSourceLocales() = getOrderedLocales(LocaleConstants.EXTENDED_LANGUAGES.value)

    override fun getTargetLocales() = getOrderedLocales(LocaleConstants.ALL_LANGUAGES.value)

    override fun getSelectedIndex() = TranslatorView.defaultValue

    override fun reset() {
        // With the result cleared, photo taps do nothing until the next successful translation.
        completeResult = null
        binding.photoView.setImageDrawable(null)
        binding.photoView.visibility = View.GONE
    }

    override fun setLoading(loading: Boolean) {
        binding.statusText.visibility = if (loading) View.VISIBLE else View.GONE
    }

    override fun onDismiss(dialog: DialogInterface) {
        // In screenshot mode the camera was never shown, so closing the result closes the screen.
        // Otherwise the camera is ready for the next picture.
        if (screenShotMode) activity?.finish() else reset()
    }

    override fun onRecordClick(v: View) {
        // Does nothing before a successful translation.
        val result = completeResult ?: return
        startActivity(Intent(v.context, ContrastActivity::class.java).apply {
            // The result object itself travels through the binder under "complete_result", so the
            // receiving screen must run in this process.
            putExtras(Bundle().apply { putBinder("complete_result", CompleteTransfer(result)) })
        })
    }

    override fun onEventUp(v: View) {}

    companion object {
        /**
         * Matched in onActivityResult to tell gallery picks apart from other results.
         */
        private const val REQUEST_GALLERY = 1001
    }
}
