/*
 * Reads the number of courses from a text field and, when it is valid, opens CalculatorActivity
 * with it as the Int "data" extra. About opens AboutActivity.
 */
package com.map.gpacalculator

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import kotlinx.android.synthetic.main.activity_main.*

class MainActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        supportActionBar!!.hide()

        proceed.setOnClickListener(object:View.OnClickListener{
            override fun onClick(view: View?) {
                // The course count must be between 1 and 200. A parse failure of empty text is
                // caught here and then handled by the empty check below; digits too many for an Int
                // are more than 200.
                try{
                    // Input "12" passes both checks, skips the catch, and is not empty, so it is
                    // sent on. Input "0" shows zero_course_error, and "201" shows
                    // mroe_course_error. Empty text throws here, is found empty in the catch, and
                    // ends at the add_number_of_cources toast.
                    if(number_of_cources.text.toString().toInt() <= 0){
                        Toast.makeText(this@MainActivity,getString(R.string.zero_course_error),Toast.LENGTH_LONG).show()
                        return
                    }else if(number_of_cources.text.toString().toInt() > 200){
                        Toast.makeText(this@MainActivity,getString(R.string.mroe_course_error),Toast.LENGTH_LONG).show()
                        return
                    }
                }catch(e: Exception){
                    e.printStackTrace()
                    if(number_of_cources.text.toString().isNotEmpty()){
                        Toast.makeText(this@MainActivity,getString(R.string.mroe_course_error),Toast.LENGTH_LONG).show()
                        return
                    }
                }
                if(number_of_cources.text.toString().isEmpty()){
                    Toast.makeText(this@MainActivity,getString(R.string.add_number_of_cources),Toast.LENGTH_LONG).show()
                }else{
                    // This branch runs only for text that already parsed to a value from 1 to 200,
                    // so this parse does not throw.
                    startActivity(Intent(this@MainActivity, CalculatorActivity::class.java)
                        .putExtra("data",number_of_cources.text.toString().toInt()))
                }
            }
        })
        about.setOnClickListener(object: View.OnClickListener{
            override fun onClick(view: View?) {
                startActivity(Intent(this@MainActivity,AboutActivity::class.java))
            }

        })
    }
}
