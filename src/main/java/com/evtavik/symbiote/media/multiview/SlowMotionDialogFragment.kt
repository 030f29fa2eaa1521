/*
 * Shows a full-screen translucent dialog that offers four playback speeds and reports the chosen
 * speed to a listener. onCreateDialog builds the window, onCreateView inflates the layout, and
 * onViewCreated wires the buttons and marks the one matching selectedPlaySpeed, so that field must
 * be set before the fragment is shown. Pressing a speed button parses the button's tag into a
 * Float, passes it to onSlowMotionSelectedListener, and then dismisses the dialog. The close
 * button, taps on the root layout and touches outside the dialog only dismiss it, with no speed
 * reported.
 */
package com.evtavik.symbiote.media.multiview

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageButton

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment

import com.evtavik.symbiote.Log
import com.evtavik.symbiote.R

private const val TAG = "SlowMotionDialogFragment"

class SlowMotionDialogFragment: DialogFragment() {

    var selectedPlaySpeed: Float = 1.0f
    var onSlowMotionSelectedListener: OnSlowMotionSelectedListener? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        Log.d(TAG, "onCreateDialog")
        // Requires the fragment to be attached, since activity!! throws otherwise, and the
        // translucent fullscreen theme keeps the screen behind visible.
        val dialog = Dialog(activity!!, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen)
        dialog.window!!.apply {
            // The window never takes input focus, and the added flags keep the display awake while
            // the dialog is shown.
            setFlags(
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
            )
            addFlags(
                WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM or WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
            )
            // Hides the status and navigation bars and lays the content out behind them; the
            // sticky immersive mode lets a swipe show the bars only briefly.
            decorView.systemUiVisibility = (
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                            or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            or View.SYSTEM_UI_FLAG_FULLSCREEN
                            or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    )
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        Log.d(TAG, "onCreateView")
        // The root view of the inflated layout is what the fragment displays, and onViewCreated
        // below looks up every button within it.
        val view: View = inflater.inflate(R.layout.layout_slow_motion_dialog_fragment, container, true)

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        Log.d(TAG, "onViewCreated")

        requireView().findViewById<Button>(R.id.btn025)!!.setOnClickListener(slowMotionButtonClickListener)
        requireView().findViewById<Button>(R.id.btn050)!!.setOnClickListener(slowMotionButtonClickListener)
        requireView().findViewById<Button>(R.id.btn075)!!.setOnClickListener(slowMotionButtonClickListener)
        requireView().findViewById<Button>(R.id.btn100)!!.setOnClickListener(slowMotionButtonClickListener)
        requireView().findViewById<ImageButton>(R.id.btnClose)!!.setOnClickListener {
            dismiss()
        }

        // Tapping anywhere on the root layout that is not a button closes the dialog without
        // reporting a speed.
        requireView().findViewById<ConstraintLayout>(R.id.root)!!.setOnClickListener {
            dismiss()
        }

        dialog!!.setCanceledOnTouchOutside(true)
        // Exact float comparison works here because 1, 0.75, 0.5 and 0.25 are exactly
        // representable, while any other speed, such as 0.6f, leaves no button selected.
        if (selectedPlaySpeed == 1.0f) {
            requireView().findViewById<Button>(R.id.btn100)!!.isSelected = true
        } else if (selectedPlaySpeed == 0.75f) {
            requireView().findViewById<Button>(R.id.btn075)!!.isSelected = true
        } else if (selectedPlaySpeed == 0.5f) {
            requireView().findViewById<Button>(R.id.btn050)!!.isSelected = true
        } else if (selectedPlaySpeed == 0.25f) {
            requireView().findViewById<Button>(R.id.btn025)!!.isSelected = true
        }
    }

    // the button's tag holds the play speed as text
    private val slowMotionButtonClickListener = object: View.OnClickListener {
        override fun onClick(v: View?) {
            // A tag of "0.5" yields 0.5f, a tag that is not a String yields 1f, and a String that
            // is not a number makes toFloat throw NumberFormatException.
            val speed: Float = (v!!.tag as? String)?.toFloat() ?: 1f

            // The listener is told before dismiss runs, so it gets the speed even though the
            // dialog closes right after.
            onSlowMotionSelectedListener?.onSlowMotionSelected(speed)

            dismiss()
        }
    }

    interface OnSlowMotionSelectedListener {
        fun onSlowMotionSelected(speed: Float)
    }
}
