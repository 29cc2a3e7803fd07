package app.contrast

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import app.locale.AnalyticsReporter
import app.locale.copyTextToClipboard
import com.photo.translation.R
import com.cylerex.translate.ocr.datasource.CompleteResult
import com.cylerex.translate.ocr.result.Block

/**
 * ContrastAdapter is the adapter for a RecyclerView that displays a list of contrast items
 * (source text and translated text), allowing users to copy the text.
 */
class ContrastAdapter(completeResult: CompleteResult) : RecyclerView.Adapter<ContrastAdapter.ContrastViewHolder>() {

    // Blocks containing the OCR result, and Texts containing the translated results.
    val blocks: List<Block>? = completeResult.ocrResult?.blocks
    /**
     * Blocks and texts pair up by index. If either is null, the adapter shows no rows.
     */
    val texts: List<String>? = completeResult.transResponse?.result?.texts

    /**
     * ContrastViewHolder represents each item in the RecyclerView, displaying source and target text.
     */
    class ContrastViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val sourceView: TextView = itemView.findViewById(R.id.source) // Source text view
        val targetView: TextView = itemView.findViewById(R.id.target) // Target text view
        val copyButton: View = itemView.findViewById(R.id.ic_copy) // Button to copy the text
    }

    /**
     * Copy the contrast text between source and target views to clipboard.
     */
    private fun copyContrast(holder: ContrastViewHolder, v: View) {
        // This copies what the views currently show, joined by one space; on a cleared row that is
        // a single space.
        v.context.copyTextToClipboard(
            "Contrast",
            "${holder.sourceView.text} ${holder.targetView.text}"
        )
        // Log the event for analytics and show a toast confirmation
        AnalyticsReporter.logEvent(v.context, "PT_contrast_copy", null)
        Toast.makeText(v.context, R.string.copied_toast_contrast, Toast.LENGTH_SHORT).show()
    }

    /**
     * Bind data to the ViewHolder for each item in the RecyclerView.
     */
    override fun onBindViewHolder(holder: ContrastViewHolder, position: Int) {
        // Retrieve the source text from blocks and target text from texts
        val source = blocks?.get(position)?.text
        // position is always below getItemCount, the smaller of the two list sizes, so
        // get(position) stays in range on both lists; only the block's text may still be null.
        val target = texts?.get(position)

        // Set the text in the views, if the values are not null or empty; else clear what a recycled view showed
        if (!source.isNullOrEmpty() && !target.isNullOrEmpty()) {
            holder.sourceView.text = source
            holder.targetView.text = target
        } else {
            // Both views are cleared when either side is null or empty, so a row never shows half
            // a pair.
            holder.sourceView.text = ""
            holder.targetView.text = ""
        }

        // Set click listener for copying contrast text to clipboard
        holder.copyButton.setOnClickListener { view ->
            copyContrast(holder, view)
        }
    }

    /**
     * Return the number of items in the adapter. It is the minimum size of blocks and texts.
     */
    override fun getItemCount(): Int {
        // Ensure that the item count is the minimum of the blocks and texts lists
        return (blocks?.size ?: 0).coerceAtMost(texts?.size ?: 0)
    }

    /**
     * Create and return a ViewHolder for each item in the RecyclerView.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContrastViewHolder {
        // Inflate the layout for each item and create the ViewHolder
        return ContrastViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.contrast_item, parent, false))
    }
}
