/*
 * Shows a help image inflated from a layout, with a close button that detaches the view from its
 * parent.
 */
package com.evtavik.symbiote.media.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.RelativeLayout
import com.evtavik.symbiote.R

class HelpView(context: Context, imageResId : Int) : RelativeLayout(context) {

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_help_view, this, true)
        findViewById<ImageView>(R.id.help_image)!!.setImageResource(imageResId)
        findViewById<ImageButton>(R.id.btn_close)!!.setOnClickListener(object: View.OnClickListener {
            // A parent that isn't a ViewGroup, or no parent at all, makes this a no-op.
            override fun onClick(v: View?) {
                (parent as? ViewGroup)?.removeView(this@HelpView)
            }
        })
    }
}
