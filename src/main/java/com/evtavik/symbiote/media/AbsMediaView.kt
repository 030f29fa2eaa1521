/*
 * Abstract RelativeLayout that also implements IMediaController, and makes subclasses let callers
 * attach or detach SurfaceHolder callbacks on their rendering surface.
 */
package com.evtavik.symbiote.media

import android.content.Context
import android.util.AttributeSet
import android.view.SurfaceHolder
import android.widget.RelativeLayout

abstract class AbsMediaView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    RelativeLayout(context, attrs, defStyleAttr),
    IMediaController {

    abstract fun removeSurfaceCallback(callback: SurfaceHolder.Callback?)
    abstract fun addSurfaceCallback(callback: SurfaceHolder.Callback?)


}
