/*
 * Shows a full-screen splash screen and, after 3000 ms, opens MainActivity if IntoActivity has
 * stored the intro_check flag, or IntoActivity if it has not. Calling finish() removes the splash
 * from the back stack, so pressing back on the next screen does not return to it.
 */
package com.map.gpacalculator

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.os.Handler
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity

class SplashActivity : AppCompatActivity() {
    var sharedpreferences: SharedPreferences?=null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN)
        setContentView(R.layout.activity_splash)
        supportActionBar!!.hide()
        sharedpreferences=getSharedPreferences(getString(R.string.my_pref), Context.MODE_PRIVATE)
        Handler().postDelayed(object:Runnable{
            override fun run() {
                // The default of false sends a first launch, which has no stored flag yet, to the
                // intro.
                if(sharedpreferences!!.getBoolean(getString(R.string.intro_check),false)){
                    startActivity(Intent(this@SplashActivity,MainActivity::class.java))
                }else{
                    startActivity(Intent(this@SplashActivity,IntoActivity::class.java))
                }
                finish()
            }

        },3000)
    }
}
