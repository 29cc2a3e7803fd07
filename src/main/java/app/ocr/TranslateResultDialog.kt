/*
 * Shows an OCR translation result in a bottom sheet, listing each recognized source block next to
 * its translated text, with a button that copies the translations. The result arrives through the
 * constructor. The adapter reads blocks and translated texts by the same index, so the translation
 * list must hold at least as many entries as there are OCR blocks. Dismissal is passed on to the
 * optional callback.
 */
package app.ocr

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import app.locale.copyTextToClipboard
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.photo.translation.R
import com.cylerex.translate.ocr.datasource.CompleteResult

class TranslateResultDialog(private val completeResult: CompleteResult? = null,
                          private val listener: DismissCallback? = null) : BottomSheetDialogFragment() {


    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs for every dismissal, including the one from onCreate and the one after copying.
        listener?.onDismiss(dialog)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set here, before onCreateDialog builds the dialog, or it has no
        // effect.
        setStyle(STYLE_NORMAL, R.style.AppBottomSheet)
        // re-created by the system (rotation, restored process): the result went with the old screen
        if (completeResult == null) dismiss()
    }

    @SuppressLint("InflateParams")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog: Dialog = super.onCreateDialog(savedInstanceState)
        val rootView = View.inflate(context, R.layout.custom_bottom_sheet_dialog, null)
        dialog.setContentView(rootView)
        val list = rootView.findViewById<RecyclerView>(R.id.list)
        // With no result the adapter is null and the list shows no rows.
        list.adapter = completeResult?.let { ResultAdapter(it) }
        rootView.findViewById<View>(R.id.copy).setOnClickListener { v: View? ->
            val result = StringBuilder()
            // Each text is followed by a newline, so ["a","b"] copies "a\nb\n". With no texts an
            // empty string is copied, but the toast still shows.
            completeResult?.transResponse?.result?.texts?.let { texts->
                for (text in texts) result.append(text).append("\n")
            }
            context?.let {
                it.copyTextToClipboard("result", result.toString())
            }

            Toast.makeText(context, R.string.copied_toast_contrast, Toast.LENGTH_SHORT).show()
            dismiss()
        }

        return dialog
    }

    interface DismissCallback {
        fun onDismiss(dialog: DialogInterface)
    }

    private inner class ResultAdapter(private val completeResult: CompleteResult) : RecyclerView.Adapter<ResultViewHolder>() {

        /**
         * The row count comes from the OCR blocks, not the translations, and a null ocrResult
         * throws here.
         */
        override fun getItemCount(): Int = completeResult.ocrResult!!.blocks.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ResultViewHolder {
            return LayoutInflater.from(parent.context).inflate(R.layout.language_item, parent, false)
                .run { ResultViewHolder(this) }
        }

        override fun onBindViewHolder(holder: ResultViewHolder, position: Int) {
            val blocks = completeResult.ocrResult!!.blocks
            holder.sourceText.text = blocks[position].text
            // The same position indexes the translations, so fewer texts than blocks throws.
            holder.transText.text = completeResult.transResponse!!.result!!.texts!![position]
        }
    }

    private inner class ResultViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val sourceText: TextView = itemView.findViewById(R.id.source_text)
        val transText: TextView = itemView.findViewById(R.id.trans_text)
    }
}
