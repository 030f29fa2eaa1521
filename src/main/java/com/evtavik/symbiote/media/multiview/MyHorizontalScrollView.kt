/*
 * Extends HorizontalScrollView so that scroll position changes can be observed: each change is
 * first applied by the base class, and then the new and old offsets are passed on to an optional
 * listener.
 */
package com.evtavik.symbiote.media.multiview

import android.content.Context
import android.util.AttributeSet
import android.widget.HorizontalScrollView

class MyHorizontalScrollView @JvmOverloads constructor(context: Context,
                                              attrs: AttributeSet? = null,
                                              defStyle: Int = 0)
    : HorizontalScrollView(context, attrs, defStyle) {

    var onScrollChangedListener: OnScrollChangedListener? = null

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)

        onScrollChangedListener?.onScrollChanged(l, t, oldl, oldt)
    }

    interface OnScrollChangedListener {
        fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int)
    }
}
