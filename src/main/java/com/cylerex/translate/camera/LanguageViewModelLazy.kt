/*
 * Supplies the LanguageViewModel scoped to the camera fragment through an AndroidViewModelFactory;
 * the fragment must be attached to an activity, or the non-null assertion throws.
 */
package com.cylerex.translate.camera

import androidx.lifecycle.ViewModelProvider
import language.LanguageViewModel

class LanguageViewModelLazy(val fragment: CameraFragment) : Function0<LanguageViewModel> {
    override fun invoke(): LanguageViewModel {
        return ViewModelProvider(
            fragment,
            ViewModelProvider.AndroidViewModelFactory.getInstance(
                fragment.activity?.application!!
            )
        ).get(LanguageViewModel::class.java)
    }

}
