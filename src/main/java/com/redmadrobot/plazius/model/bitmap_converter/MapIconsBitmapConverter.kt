/*
 * Each method takes the source bitmap and returns the pin to draw; the look of each state is up to
 * the implementation.
 */
package com.redmadrobot.plazius.model.bitmap_converter

import android.graphics.Bitmap

/**
 * Turns a place's icon into its map pin: the selected (active) and the plain (passive) one.
 */
interface MapIconsBitmapConverter {
    fun processActive(rBitmap: Bitmap): Bitmap
    fun processPassive(rBitmap: Bitmap): Bitmap
}
