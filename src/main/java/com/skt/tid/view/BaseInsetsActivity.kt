/*
 * Base activity that draws edge to edge and pads its decor view so content stays clear of the
 * system bars and the on-screen keyboard. onCreate installs the insets listener first and then
 * calls the subclass's bindViews, so subclasses set their content view inside bindViews.
 */
package com.skt.tid.view

import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowInsets

import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat

abstract class BaseInsetsActivity : AppCompatActivity() {
    abstract fun bindViews()

    fun setupWindowInsets() {
        WindowCompat.setDecorFitsSystemWindows(window, false)
        ViewCompat.setOnApplyWindowInsetsListener(window.decorView) { v, compat ->
            applyWindowInsets(v, compat)
        }
    }

    private fun applyWindowInsets(view: View, windowInset: WindowInsetsCompat): WindowInsetsCompat {
        val systemInset = windowInset.getInsets(WindowInsetsCompat.Type.systemBars())
        val (ls, ts, rs, bs) = arrayOf(systemInset.left, systemInset.top, systemInset.right, systemInset.bottom)
        // From API 30 the keyboard height comes from the IME inset. Older versions use the gap
        // between the view's bottom and the visible frame's bottom, e.g. height 2000 with visible
        // bottom 1200 gives 800.
        val imeInset = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            windowInset.getInsets(WindowInsets.Type.ime()).bottom
        } else {
            Rect().let {
                view.getWindowVisibleDisplayFrame(it)
                view.height - it.bottom
            }
        }
        // The keyboard height is added on top of the bottom system-bar inset, so the bottom
        // padding grows while the keyboard is shown.
        view.setPadding(ls, ts, rs, bs + imeInset)
        return windowInset
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupWindowInsets()
        bindViews()
    }
}
