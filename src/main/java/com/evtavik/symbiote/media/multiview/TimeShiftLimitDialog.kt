/*
 * Shows a plain dialog with a fixed layout whose confirm view closes it, and builds the content
 * and the click handler in onCreate, which runs when the dialog is first created.
 */
package com.evtavik.symbiote.media.multiview

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.TextView

import com.evtavik.symbiote.R

class TimeShiftLimitDialog(context: Context): Dialog(context) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_time_shift_limit_dialog)

        findViewById<TextView>(R.id.confirm)!!.setOnClickListener {
            dismiss()
        }
    }
}
