/*
 * Holds one CompleteResult as observable LiveData for the activity and its fragments.
 */
package app.contrast

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.cylerex.translate.ocr.datasource.CompleteResult

class ContrastViewModel : ViewModel() {
    val results = MutableLiveData<CompleteResult>()
}
