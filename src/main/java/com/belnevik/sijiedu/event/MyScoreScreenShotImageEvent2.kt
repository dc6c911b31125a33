/*
 * Wraps one ScreenBitmap from the screenshot library in a property that can be reassigned.
 */
package com.belnevik.sijiedu.event

import com.bear.screenshot.model.ScreenBitmap

class MyScoreScreenShotImageEvent2(var bitmap:ScreenBitmap)
