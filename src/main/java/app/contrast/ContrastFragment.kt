/*
 * Shows a CompleteResult from the activity-scoped ContrastViewModel as a list, making a new
 * ContrastAdapter on each emission. The observer is tied to the view lifecycle, so updates stop
 * when the view is destroyed. Toolbar navigation closes the host activity. The click handler opens
 * ContrastEditActivity with the current result passed as a binder and logs an analytics event.
 */
package app.contrast

import app.locale.AnalyticsReporter
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.photo.translation.R
import com.cylerex.translate.ocr.datasource.CompleteResult
import com.cylerex.translate.ocr.result.CompleteTransfer
import com.cylerex.translate.ocr.result.ContrastEditActivity
import app.layout.binding.LanguageListBinding

class ContrastFragment : Fragment(R.layout.contrast_sentence_fragment), View.OnClickListener {

    lateinit var binding: LanguageListBinding

    /**
     * Scoped to the host activity, so any fragment or the activity sharing it sees the same
     * results.
     */
    val viewModel: ContrastViewModel by activityViewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = LanguageListBinding.bind(view)
        viewModel.results.observe(viewLifecycleOwner) {
            showResult(it)
        }
        // Back navigation finishes the whole activity rather than popping a fragment back stack.
        binding.toolbar.setNavigationOnClickListener(::navigateBack)
        binding.titleText.setOnClickListener(this)
    }

    private fun showResult(result: CompleteResult) {
        binding.list.adapter = ContrastAdapter(result)
    }

    private fun navigateBack(ignored: View) {
        activity?.finish()
    }

    override fun onClick(v: View) {
        // Only acts when the clicked view's id is R.id.menu; clicks on any other view are ignored.
        if (v.id == R.id.menu) {
            startActivity(Intent(requireContext(), ContrastEditActivity::class.java).apply {
                val bundle = Bundle()
                // Wraps whatever value results holds right now, which is null if nothing has been
                // posted yet.
                bundle.putBinder("complete_result", CompleteTransfer(viewModel.results.value))
                putExtras(bundle)
            })
            AnalyticsReporter.logEvent(v.context, "PT_contrast_edit", null)
        }
    }
}
