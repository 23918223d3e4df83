/*
 * Bitmap helpers that crop to a RectF's truncated integer bounds and paint a filled red rectangle
 * onto the bitmap itself.
 */
package com.utils.extensions

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF

fun Bitmap.cropToRectF(rectF: RectF): Bitmap {
    val x = rectF.left
    val y = rectF.top
    // Each edge is truncated on its own, so left 10.7 and right 20.2 give x 10 and width 10;
    // Bitmap.createBitmap throws if the area leaves the source.
    val width = rectF.right.toInt() - x.toInt()
    val height = rectF.bottom.toInt() - y.toInt()

    return Bitmap.createBitmap(this, x.toInt(), y.toInt(), width, height)
}

fun Bitmap.drawRedSquare(rectF: RectF) {
    // Draws into this bitmap, so the bitmap must be mutable.
    val canvas: Canvas = Canvas(this)
    val paint = Paint()
    paint.color = Color.RED//Color rectangle
    paint.style = Paint.Style.FILL

    val rect: RectF = RectF(rectF.left, rectF.top, rectF.right, rectF.bottom)
    canvas.drawRect(rect, paint)//add the rectangle onto canvas
}
