package app.contrast

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/** Makes the [EmptyContrastViewModel] of the edit screen. */
class ContrastStateHolder : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = EmptyContrastViewModel() as T
}
