package app.contrast

import androidx.lifecycle.ViewModel

class EmptyContrastViewModel : ViewModel() {
}
