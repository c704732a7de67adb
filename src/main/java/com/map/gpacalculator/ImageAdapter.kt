/*
 * Supplies the pages of a ViewPager. Each page is a slider_item layout that shows the drawable and
 * the string found at the same index. The page count comes from GalImages, and texts is read with
 * the same position. Both arrays hold three entries, so adding a page means adding to both.
 */
package com.map.gpacalculator

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter

class ImageAdapter(var context: Context): PagerAdapter() {
    var mLayoutInflater: LayoutInflater
    private val GalImages = intArrayOf(// array of images
        R.drawable.ic_slider1,
        R.drawable.ic_slider2,
        R.drawable.ic_slider3)
    var texts:Array<String>
    init {
        mLayoutInflater=context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        texts=arrayOf(context.getString(R.string.slider_text1),
            context.getString(R.string.slider_text2),
            context.getString(R.string.slider_text3))
    }
    override fun getCount(): Int {
        return  GalImages.size
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        // The key returned by instantiateItem is the page view itself.
        return view===`object`
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // The view is inflated unattached and then added to the container by hand, because the
        // pager expects instantiateItem to add the page itself.
        val itemView=mLayoutInflater.inflate(R.layout.slider_item,container,false)
        val image:ImageView=itemView.findViewById(R.id.image)
        image.setImageResource(GalImages[position])
        val slider_text:TextView=itemView.findViewById(R.id.slider_text)
        slider_text.text=texts[position]
        container.addView(itemView)
        return itemView
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        // The cast requires the root of slider_item to be a LinearLayout. Any other root type
        // throws ClassCastException here.
        container.removeView(`object` as LinearLayout)
    }

}
