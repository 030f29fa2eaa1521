/*
 * Draws a string as a QR code image sized to the space the composable is given. The composable
 * measures its constraints in pixels and passes them to generateQRCode, which encodes the string
 * with ZXing and turns the resulting bit matrix into a bitmap through toBitmap. When encoding
 * fails, nothing is drawn.
 */
package com.quarania.wvuicomponent.view.automotive

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity

import com.google.accompanist.drawablepainter.rememberDrawablePainter
import com.google.zxing.BarcodeFormat
import com.google.zxing.WriterException
import com.google.zxing.common.BitMatrix
import com.google.zxing.qrcode.QRCodeWriter

@Composable
fun QRCodeView(
    modifier: Modifier = Modifier,
    content: String
) {
    BoxWithConstraints(
        modifier = modifier
    ) {
        val density = LocalDensity.current
        val maxWidthNum = with(density) { maxWidth.toPx() }
        // With unbounded height the width is reused, so the code stays square; for example, a 300
        // px wide slot asks for 300 x 300.
        val maxHeightNum =
            if (constraints.hasBoundedHeight) with(density) { maxHeight.toPx() } else maxWidthNum

        val drawable = generateQRCode(content, maxWidthNum, maxHeightNum)
        drawable?.let {
            Image(
                painter = rememberDrawablePainter(drawable = it),
                contentDescription = "code",
                modifier = Modifier
            )
        }
    }
}

//QR코드 만들기
private fun generateQRCode(content: String, width: Float, height: Float): Drawable? {
    val qrCodeWriter = QRCodeWriter()
    return try {
        // Fractional pixel sizes are truncated, so 300.7 px becomes 300.
        val bitMatrix =
            qrCodeWriter.encode(content, BarcodeFormat.QR_CODE, width.toInt(), height.toInt())
        val bitmap = toBitmap(bitMatrix)
        BitmapDrawable(bitmap)
    } catch (e: WriterException) {
        e.printStackTrace()
        // Returning null leaves the box empty instead of crashing.
        null
    }
}

//bitmap으로 변경
private fun toBitmap(matrix: BitMatrix): Bitmap {
    val height = matrix.height
    val width = matrix.width
    // RGB_565 has no alpha, which is enough for pure black and white pixels.
    val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565)
    for (x in 0 until width) {
        for (y in 0 until height) {
            bitmap.setPixel(x, y, if (matrix[x, y]) Color.BLACK else Color.WHITE)
        }
    }
    return bitmap
}
