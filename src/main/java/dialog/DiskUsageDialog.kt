/*
 * Shows a dialog from the disk_usage_alert layout on a transparent window background, and passes a
 * tap on its confirm view to the hosting activity only when that activity implements the nested
 * ConfirmListener.
 */
package dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.photo.translation.R

class DiskUsageDialog : DialogFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,savedInstanceState: Bundle?): View {
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val view = inflater.inflate(R.layout.disk_usage_alert, container)
        view.findViewById<View>(R.id.confirm).setOnClickListener {
            onConfirmClicked(it)
        }
        return view
    }

    fun onConfirmClicked(view: View) {
        val parent = activity

        // Any other host gets no callback, and this method does not dismiss the dialog.
        if (parent is ConfirmListener) {
            parent.onConfirm()
        }
    }

    interface ConfirmListener {
        fun onConfirm()
    }
}
