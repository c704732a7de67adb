/*
 * Shows the intro slides from ImageAdapter and then leads to MainActivity. Next moves forward one
 * page at a time. On the last page it stores the intro_check flag that SplashActivity reads, and
 * then opens MainActivity. Skip opens MainActivity without storing the flag, so the intro appears
 * again on the next launch.
 */
package com.map.gpacalculator

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import kotlinx.android.synthetic.main.activity_into.*

class IntoActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_into)
        supportActionBar!!.hide()
        val adapter=ImageAdapter(this)
        view_pager.adapter=adapter
        dots_indicator.setViewPager(view_pager)
        next_button.setOnClickListener(object: View.OnClickListener{
            override fun onClick(view: View?) {
                // Pages are numbered 0 to 2 for ImageAdapter's three pages, so any value below 2
                // means the last page is not yet showing.
                if(view_pager.currentItem<2){
                    view_pager.currentItem=view_pager.currentItem+1
                }else{
                    getSharedPreferences(getString(R.string.my_pref), Context.MODE_PRIVATE)
                        .edit()
                        .putBoolean(getString(R.string.intro_check),true)
                        .apply()
                    startActivity(Intent(this@IntoActivity,MainActivity::class.java))
                }
            }

        })
        skip_text.setOnClickListener(object:View.OnClickListener{
            override fun onClick(view: View?) {
                startActivity(Intent(this@IntoActivity,MainActivity::class.java))
            }

        })

    }
}
