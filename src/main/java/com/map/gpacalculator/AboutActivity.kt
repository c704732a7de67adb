/*
 * Shows the static about layout with the action bar hidden.
 */
package com.map.gpacalculator

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

class AboutActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_about)
        // The !! throws if this theme gives no action bar.
        supportActionBar!!.hide()
    }
}
