package com.cylerex.translate.camera

import androidx.lifecycle.ViewModelProvider
import ocr.ImageTranslate

class ImageTranslateViewModelLazy(val fragment: CameraFragment) : Function0<ImageTranslate> {
    override fun invoke(): ImageTranslate {
        return ViewModelProvider(
            fragment,
            ViewModelProvider.AndroidViewModelFactory.getInstance(
                fragment.activity?.application!!
            )
        ).get(ImageTranslate::class.java)
    }

}
