/*
 * Shows a screen whose whole content is the layout inflated through ImageTextBinding, with no
 * other setup.
 */
package com.cylerex.translate.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.layout.binding.ImageTextBinding

class UserGuideActivity : AppCompatActivity() {

    /**
     * Assigned in onCreate, so reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var userGuideBinding: ImageTextBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        userGuideBinding = ImageTextBinding.inflate(layoutInflater)
        setContentView(userGuideBinding.root)
    }
}
