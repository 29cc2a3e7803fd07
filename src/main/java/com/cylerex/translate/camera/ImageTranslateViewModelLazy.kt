/*
 * Supplies the TranslateViewModel held by the camera fragment's own ViewModel store, created
 * through the application's AndroidViewModelFactory, so repeated calls return the same instance.
 */
package com.cylerex.translate.camera

import androidx.lifecycle.ViewModelProvider
import ocr.TranslateViewModel

class ImageTranslateViewModelLazy(val fragment: CameraFragment) : Function0<TranslateViewModel> {
    override fun invoke(): TranslateViewModel {
        return ViewModelProvider(
            fragment,
            ViewModelProvider.AndroidViewModelFactory.getInstance(
                fragment.activity?.application!!
            )
        ).get(TranslateViewModel::class.java)
    }

}
