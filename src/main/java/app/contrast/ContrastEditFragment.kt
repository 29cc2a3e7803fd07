/*
 * Shows text recognised from an image next to its translation, and lets the user edit the source
 * text and translate it again. onCreate reads a CompleteResult from the arguments. onViewCreated
 * builds the binding by hand, fills both panes and loads the language pair from shared
 * preferences. Focus changes on the source field decide what the edit button does: while the field
 * is focused the button translates, otherwise it reopens the keyboard. A translation splits the
 * source into lines, passes them to the view model and observes the returned LiveData, which fills
 * the target pane or shows a failure toast.
 */
package app.contrast

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.viewbinding.ViewBindings
import com.photo.translation.R
import com.cylerex.translate.network.TransResponse
import com.cylerex.translate.ocr.datasource.CompleteResult
import com.cylerex.translate.ocr.result.CompleteTransfer
import app.layout.binding.TextTranslateBinding
import app.locale.LanguageOrders
import app.locale.AnalyticsReporter
import app.locale.copyTextToClipboard
import app.locale.isNetworkConnected
import java.util.Locale

class ContrastEditFragment : Fragment(R.layout.contrast_edit_layout),
    View.OnClickListener {

    val viewModel: EmptyContrastViewModel by viewModels { ContrastInstanceFactory.instance() }

    lateinit var binding: TextTranslateBinding

    /**
     * Both languages stay "en" until onViewCreated overwrites them from preferences;
     * requestTranslation returns early if either is null.
     */
    val sourceLang = MutableLiveData("en")
    val targetLang = MutableLiveData("en")

    /**
     * Null when the arguments lack a CompleteTransfer binder; both panes then start empty.
     */
    var completeResult: CompleteResult? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The as? cast turns a missing or differently typed binder into null instead of throwing.
        completeResult = (arguments?.getBinder("complete_result") as? CompleteTransfer)?.completeResult
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The child views are passed positionally, so their order must match the
        // TextTranslateBinding constructor; any missing id throws while the view is being created.
        binding = TextTranslateBinding(
            view as ConstraintLayout,
            view.requireChildView(R.id.constraintLayout2),
            view.requireChildView(R.id.contrast_edit),
            view.requireChildView(R.id.header),
            view.requireChildView(R.id.loading_progress_bar),
            view.requireChildView(R.id.source_copy),
            view.requireChildView(R.id.source_edit),
            view.requireChildView(R.id.source_edit_scroll),
            view.requireChildView(R.id.target_copy),
            view.requireChildView(R.id.target_scroll),
            view.requireChildView(R.id.target_text),
            view.requireChildView(R.id.textView5),
            view.requireChildView(R.id.textView7),
            view.requireChildView(R.id.title),
            view.requireChildView(R.id.toolbar),
            view.requireChildView(R.id.view)
        )
        completeResult?.also {
            val sl = StringBuilder()
            val slLength = it.ocrResult?.blocks?.size ?: 0
            val sLength = it.transResponse?.result?.texts?.size ?: 0
            // Joins the recognised blocks with a newline between them and none at the end; for
            // example, blocks "A" and "B" become "A\nB".
            it.ocrResult?.blocks?.forEachIndexed { index, block ->
                sl.append(block.text)
                if (index < slLength - 1) {
                    sl.append("\n")
                }
            }
            binding.sourceEdit.setText(sl)
            val s = StringBuilder()
            // The translated texts are joined the same way, so line i of the source pairs with
            // line i of the result.
            it.transResponse?.result?.texts?.forEachIndexed { index, text ->
                s.append(text)
                if (index < sLength - 1) {
                    s.append("\n")
                }
            }
            binding.resultText.text = s
        }
        context?.getSharedPreferences("prefer_camera", Context.MODE_PRIVATE)
            ?.also {
                val sl = it.getString(
                    "key_source_lang",
                    Locale.ENGLISH.language
                ) ?: Locale.ENGLISH.language
                // A stored source language not found in LanguageOrders.orderedLanguages falls back
                // to English; the target language is not checked and defaults to the device
                // locale's language.
                val language = if (sl in LanguageOrders.orderedLanguages) sl else
                    Locale.ENGLISH.language
                val tl = it.getString("key_target_lang", Locale.getDefault().language)
                    ?: Locale.getDefault().language

                sourceLang.value = language
                targetLang.value = tl
            }

        // Both copy buttons share onClick, which tells them apart by view id.
        binding.sourceCopyButton.setOnClickListener(this)
        binding.targetCopyButton.setOnClickListener(this)
        binding.sourceEdit.setOnClickListener(::showSourceEditIcon)

        binding.sourceEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Only edits made while the field has focus toggle the button, so the programmatic
                // setText above leaves it unchanged; empty text disables it.
                if (binding.sourceEdit.hasFocus()) {
                    binding.editButton.isEnabled = !(s == null || s.isEmpty())
                }
            }
        })

        // This listener rebinds the edit button's click action on every focus change.
        binding.sourceEdit.setOnFocusChangeListener(::onSourceFocusChanged)

        binding.toolbar.setNavigationOnClickListener(::onBackClick)
    }

    // Looks up a required child view, failing the same way generated view binding does.
    private fun <T : View> View.requireChildView(id: Int): T =
        ViewBindings.findChildViewById<T>(this, id)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

    override fun onResume() {
        super.onResume()
        // Requesting focus on each resume also fires onSourceFocusChanged, which puts the edit
        // button into translate mode.
        showKeyboard()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.source_copy -> {
                // A null text leaves before the toast and the analytics event; type "1" marks the
                // source copy and "2" the target copy.
                v.context.copyTextToClipboard("Contrast", binding.sourceEdit.text
                    ?: return
                )
                Toast.makeText(v.context, R.string.copied_toast_contrast, Toast.LENGTH_SHORT).show()
                AnalyticsReporter.logEvent(v.context, "PT_edit_copy", hashMapOf("type" to "1"))
            }

            R.id.target_copy -> {
                v.context.copyTextToClipboard("Contrast", binding.resultText.text
                    ?: return
                )
                Toast.makeText(v.context, R.string.copied_toast_contrast, Toast.LENGTH_SHORT).show()
                AnalyticsReporter.logEvent(v.context, "PT_edit_copy", hashMapOf("type" to "2"))
            }
        }
    }

    private fun showSourceEditIcon(view: View) {
        binding.editButton.setImageResource(R.drawable.source_edit_selector)
    }

    /**
     * view is the source field captured when it gained focus and is used only for its context;
     * translation is skipped when the text is empty.
     */
    private fun translateSource(view: View, v: View) {
        if (binding.sourceEdit.text.isNullOrEmpty()) {
            return
        }
        val content = binding.sourceEdit.text ?: return
        // Splits on newlines, so "A\n\nB" gives ["A", "", "B"] and blank lines are kept as empty
        // entries.
        val split = content.split("\\n".toRegex())
        requestTranslation(split)
        AnalyticsReporter.logEvent(
            view.context,
            "PT_edit_start_translate",
            hashMapOf("language" to "${sourceLang.value}-${targetLang.value}")
        )
    }

    private fun onEditClick(view: View) {
        // showKeyboard requests focus, which switches the button into translate mode through
        // onSourceFocusChanged.
        showKeyboard()
        AnalyticsReporter.logEvent(view.context, "PT_edit_edit")
    }

    private fun onSourceFocusChanged(view: View, hasFocus: Boolean) {
        // The translate icon is set only when the field gains focus; after focus is lost it stays
        // until onTranslateResult restores the edit icon.
        if (hasFocus) {
            binding.editButton.setImageResource(R.drawable.source_edit_selector)
            binding.editButton.setOnClickListener {
                translateSource(view, it)
            }
        } else {
            binding.editButton.setOnClickListener {
                onEditClick(it)
            }
        }
    }

    private fun onBackClick(view: View) {
        hideKeyboard()
        activity?.finish()
    }

    fun requestTranslation(list: List<String>) {
        // The progress bar is shown before the null checks below, which return without hiding it.
        binding.progressBar.visibility = View.VISIBLE
        val source = sourceLang.value ?: return
        val target = targetLang.value ?: return
        // Hiding the keyboard clears focus, which switches the edit button back to edit mode
        // before the request starts.
        hideKeyboard()
        val ctx = context ?: return
        // Each call observes a new LiveData bound to the view's lifecycle, so results stop
        // arriving once the view is destroyed.
        viewModel.translate(ctx, source, target, list)
            .observe(viewLifecycleOwner, ::onTranslateResult)
    }

    private fun onTranslateResult(result: Result<TransResponse>) {
        binding.progressBar.visibility = View.GONE
        binding.editButton.setImageResource(R.drawable.ic_contrast_edit)
        val ctx = context ?: return
        // The offline toast is shown in addition to the result handling below, not in place of it.
        if (!ctx.isNetworkConnected()) {
            Toast.makeText(ctx, R.string.network_unavailable, Toast.LENGTH_SHORT).show()
        }
        if (result.isSuccess) {
            val transResponse = result.getOrNull()
            // A successful result with a null body is treated as a failure, with the same toast
            // and event as a failed result.
            if (transResponse != null) {
                val s = StringBuilder()
                val texts = transResponse.result?.texts
                texts?.forEachIndexed { index, text ->
                    s.append(text)
                    if (index < texts.size - 1) {
                        s.append("\n")
                    }
                }
                binding.resultText.text = s
                AnalyticsReporter.logEvent(
                    ctx,
                    "PT_edit_translate_success",
                    hashMapOf("language" to "${sourceLang.value}-${targetLang.value}")
                )
            } else {
                Toast.makeText(ctx, R.string.translate_fail, Toast.LENGTH_SHORT).show()
                AnalyticsReporter.logEvent(
                    ctx,
                    "PT_edit_translate_failure",
                    hashMapOf("language" to "${sourceLang.value}-${targetLang.value}")
                )
            }
        } else {
            Toast.makeText(ctx, R.string.translate_fail, Toast.LENGTH_SHORT).show()
            AnalyticsReporter.logEvent(
                ctx,
                "PT_edit_translate_failure",
                hashMapOf("language" to "${sourceLang.value}-${targetLang.value}")
            )
        }
    }

    fun hideKeyboard() {
        // Returns before clearing focus when the fragment has no activity, so the edit button's
        // mode is left unchanged.
        val atv = activity ?: return
        // Clearing focus fires onSourceFocusChanged, which rebinds the edit button to onEditClick.
        binding.sourceEdit.clearFocus()
        val imm = atv.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(binding.sourceEdit.windowToken, 0)
    }

    fun showKeyboard() {
        // Focus is requested even without an activity, so the focus listener still runs when the
        // keyboard cannot be shown.
        binding.sourceEdit.requestFocus()
        val atv = activity ?: return
        val imm = atv.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(binding.sourceEdit, 0)
    }

}
