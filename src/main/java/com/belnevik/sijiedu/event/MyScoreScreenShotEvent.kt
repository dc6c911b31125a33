/*
 * Marker class with no fields, so its type is the whole payload.
 */
package com.belnevik.sijiedu.event

class MyScoreScreenShotEvent
