package com.redmadrobot.evnovel.model.app

import android.graphics.Bitmap

// Util class for Bitmap (you can add extension to predefined classes)

val BITMAP_NULL : Bitmap by lazy { Bitmap.createBitmap(1, 1, Bitmap.Config.ALPHA_8)  }

/**
 * Equality with the shared 1x1 sentinel maps it back to null; any other bitmap is returned
 * unchanged.
 */
fun Bitmap.toNull(): Bitmap?{
    if(this == BITMAP_NULL){
        return null
    }
    return this
}
