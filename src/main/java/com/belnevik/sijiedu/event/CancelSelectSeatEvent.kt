/*
 * Payload object holding a course ID, which defaults to 0.
 */
package com.belnevik.sijiedu.event

class CancelSelectSeatEvent(val courseID:Int = 0)
