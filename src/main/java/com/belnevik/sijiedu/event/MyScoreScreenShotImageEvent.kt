/*
 * Wraps one Android Bitmap in a property that can be reassigned.
 */
package com.belnevik.sijiedu.event

import android.graphics.Bitmap

class MyScoreScreenShotImageEvent(var bitmap:Bitmap)
