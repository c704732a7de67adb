package com.map.gpacalculator

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import kotlinx.android.synthetic.main.activity_results.*

class ResultsActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_results)
        supportActionBar!!.hide()
        // The GPA that CalculatorActivity formatted and passed as the String "data" extra.
        result.text=intent.getStringExtra("data")
    }
}
