/*
 * Collects credit hours and a letter grade for each course and turns them into a credit-weighted
 * grade point average. onCreate reads the course count from the "data" extra, fills a list with
 * that many empty SubjectModel entries, and hands that same list to MyAdapter, whose row listeners
 * write the user's input into it. The proceed handler then reads the list, maps each grade through
 * getValue, and starts ResultsActivity with the formatted average as a String "data" extra.
 */
package com.map.gpacalculator

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import kotlinx.android.synthetic.main.activity_calculator.*
import java.text.DecimalFormat

class CalculatorActivity : AppCompatActivity() {
    /**
     * The same list object is given to MyAdapter, so edits made in the rows appear here without
     * any copying back.
     */
    var list:ArrayList<SubjectModel> ?= null
    var courses=0
    var myAdapter: MyAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_calculator)
        supportActionBar!!.hide()
        try {
            // If the extra is missing or is not an Int, the error is printed and courses stays 0.
            // The list is then empty, and proceed falls through to the zero-credit toast.
            courses=intent.extras!!.get("data") as Int
        }catch (e:Exception){
            e.printStackTrace()
        }
        list=ArrayList()
        for(i in 0 until courses){
            list!!.add(SubjectModel())
        }
        recylerview.layoutManager=LinearLayoutManager(this)
        myAdapter= MyAdapter(this.applicationContext,this,list!!)
        recylerview.adapter=myAdapter
        // Keeps one row view per course, so that no view is rebound to another course's entry.
        recylerview.setItemViewCacheSize(courses)
        proceed.setOnClickListener(object: View.OnClickListener{
            override fun onClick(view: View?) {
                // Credit-weighted average of the grade points
                var sum=0.0
                var totalHour=0.0
                for(item in list!!){
                    val creditHours=item.credit
                    val grade=item.grade
                    // Every row needs both credit hours that fit an Int and a grade. The first
                    // incomplete row shows a toast and returns without opening the results.
                    if(creditHours!!.toIntOrNull() != null && grade!!.isNotEmpty()){
                        // Rows (3, "A") and (4, "B") give sum 3*4.0 + 4*3.0 = 24.0 and totalHour
                        // 7.0. The average is 24/7 ≈ 3.4286, which is shown as "3.43".
                        sum += creditHours.toInt() * getValue(grade)
                        totalHour += creditHours.toInt()
                    }else{
                        Toast.makeText(applicationContext,"Please add all data",Toast.LENGTH_LONG).show()
                        return
                    }

                }
                // Zero credit hours in all rows give no average.
                if(totalHour == 0.0){
                    Toast.makeText(applicationContext,"Please add all data",Toast.LENGTH_LONG).show()
                    return
                }
                // "##.##" keeps at most two fraction digits and drops trailing zeros, so an
                // average of 3.0 is passed on as "3".
                val df= DecimalFormat("##.##")
                val result=df.format(sum/totalHour)
                startActivity(Intent(this@CalculatorActivity,ResultsActivity::class.java)
                    .putExtra("data",result))
            }

        })
        back_arrow.setOnClickListener(object: View.OnClickListener{
            override fun onClick(view: View?) {
                onBackPressed()
            }
        })
        about.setOnClickListener(object: View.OnClickListener{
            override fun onClick(view: View?) {
                startActivity(Intent(this@CalculatorActivity,AboutActivity::class.java))
            }
        })
    }
    /**
     * Grades are compared ignoring case, so "b+" gives 3.33. "F" and any string not listed leave
     * value at 0.0.
     */
    fun getValue(s:String):Double{
        var value=0.0
        when {
            s.equals("A",true) -> value =4.0
            s.equals("A-",true) -> value =3.66
            s.equals("B+",true) -> value = 3.33
            s.equals("B",true) -> value =3.0
            s.equals("B-",true) -> value =2.66
            s.equals("C+",true) -> value = 2.33
            s.equals("C",true) -> value =2.0
            s.equals("C-",true) -> value =1.66
            s.equals("D",true) -> value =1.0
            s.equals("F",true) -> {}
        }
        return value
    }
}
