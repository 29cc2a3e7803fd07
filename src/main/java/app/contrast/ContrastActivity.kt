/*
 * Copies the result passed as a binder extra into this activity's view model, then shows
 * ContrastFragment full screen.
 */
package app.contrast

import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import com.cylerex.translate.ocr.result.CompleteTransfer

/** Hosts [ContrastFragment] with the result handed over in the `complete_result` extra. */
class ContrastActivity : AppCompatActivity() {
    private val viewModel: ContrastViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (intent.extras?.getBinder("complete_result") as? CompleteTransfer)?.completeResult?.let {
            viewModel.results.value = it
        }
        // On recreation the fragment manager restores the fragment itself, and replacing it again
        // would throw away its state.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(android.R.id.content, ContrastFragment()).commit()
        }
    }
}
