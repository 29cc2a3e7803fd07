/*
 * Shows ContrastEditFragment full screen and passes the launching intent's extras to it unchanged
 * as the fragment's arguments.
 */
package com.cylerex.translate.ocr.result

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.contrast.ContrastEditFragment

/** Hosts [ContrastEditFragment]; the intent's extras are its arguments. */
class ContrastEditActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only on first creation, since a restored fragment keeps its arguments.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, ContrastEditFragment::class.java, intent.extras)
                .commit()
        }
    }
}
