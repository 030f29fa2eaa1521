/*
 * Saves and loads bitmaps through the store held in field a, which is built once from the given
 * directory by hr.a(dir). Each public method turns the caller's key into a file name with
 * key.hashCode().toString(), so "abc" becomes "96354". Two keys with the same hash code share one
 * file name, so they read and overwrite the same entry. Every method catches any Throwable and
 * logs it, so a failing store never throws to the caller.
 */
package bo.app

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.braze.support.BrazeLogger
import com.braze.support.BrazeLogger.brazelog
import java.io.File

class z(dir: File) {
    @JvmField
    val a: hr = hr.a(dir)

    /**
     * Reports whether an entry exists for the key: a non-null result from a.b is closed by use and
     * gives true, a null result gives false, and an exception is logged and gives false.
     */
    fun a(key: String): Boolean {
        val fileName = key.hashCode().toString()
        return try {
            a.b(fileName)?.use {
                return true
            } ?: false
        } catch (t: Throwable) {
            brazelog(BrazeLogger.Priority.E, t, v(key, fileName))
            false
        }
    }

    /**
     * Decodes the first stream of the entry, entry.a[0], into a Bitmap. A missing entry makes !!
     * throw, which is caught, logged twice and turned into null. BitmapFactory.decodeStream also
     * returns null when the bytes cannot be decoded.
     */
    fun b(key: String): Bitmap? {
        val fileName = key.hashCode().toString()
        return try {
            a.b(fileName)!!.use { entry ->
                BitmapFactory.decodeStream(entry.a[0])
            }
        } catch (t: Throwable) {
            brazelog(BrazeLogger.Priority.E, t, w(key, fileName))
            brazelog { x(key, fileName).invoke() }
            null
        }
    }

    /**
     * Writes the bitmap as PNG into the entry's stream. PNG is lossless, so the quality value 100
     * does not change the output. Any exception is logged and the bitmap is simply not stored.
     */
    fun a(key: String, bitmap: Bitmap) {
        val fileName = key.hashCode().toString()
        try {
            val editor = a.a(fileName)
            // use closes the output stream even when compress throws, and it closes it before the
            // edit is finished below.
            editor.a().use {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, it)
                it.flush()
            }
            // Finish the edit; on a write error the entry is dropped from the cache
            if (editor.c) {
                hr.a(editor.d, editor, false)
                editor.d.d(editor.a.a)
            } else {
                hr.a(editor.d, editor, true)
            }
        } catch (t: Throwable) {
            brazelog(BrazeLogger.Priority.E, t, y(key, fileName))
        }
    }
}
