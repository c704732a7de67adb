/*
 * Binds one row per SubjectModel in data, with an index label, a credit-hours field and a grade
 * spinner, and writes the user's input back into data at the row's position. CalculatorActivity
 * passes its own list, so these writes are what its proceed handler reads. Each bind replaces both
 * the text watcher stored in the holder and the spinner listener, so every listener captures the
 * position it is currently bound to.
 */
package com.map.gpacalculator

import android.app.Activity
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

class MyAdapter(var context: Context,var activity: Activity,var data:ArrayList<SubjectModel>):RecyclerView.Adapter<MyAdapter.MyViewHolder>() {
    var TAG="***Adapter"
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view= LayoutInflater.from(parent.context).inflate(R.layout.subject_item,parent,false)
        return MyViewHolder(view)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // The label is 1-based, so the first row reads "1".
        holder.index.text="${position+1}"
        // The watcher of the row's last bind is removed, so only this position's watcher writes.
        holder.editText.removeTextChangedListener(holder.watcher)
        holder.watcher=object: TextWatcher {
            override fun afterTextChanged(s: Editable) {
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Typing a credit value also copies the spinner's current grade. Spinner position
                // 0 counts as no grade and is never written, so going back to it keeps the grade
                // picked before.
                data[position].credit=holder.editText.text.toString()
                if(holder.spinner.selectedItemPosition != 0)
                    data[position].grade=holder.spinner.selectedItem.toString()
            }
        }
        holder.editText.addTextChangedListener(holder.watcher)
        // A spinner holds only one item-selected listener, so assigning a new one replaces the old
        // one without any removal step.
        holder.spinner.onItemSelectedListener=object: AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, p: Int, id: Long) {
                if(p != 0)
                    data[position].grade=holder.spinner.selectedItem.toString()
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }

    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    inner class MyViewHolder(view:View): RecyclerView.ViewHolder(view){
        var spinner:Spinner
        var editText:EditText
        var index:TextView
        /**
         * The watcher is kept on the holder so that the next bind can detach it. It is null before
         * the first bind.
         */
        var watcher:TextWatcher?=null
        init {
            spinner=view.findViewById(R.id.spinner)
            editText=view.findViewById(R.id.credit_hours)
            index=view.findViewById(R.id.index)
        }
    }
}
