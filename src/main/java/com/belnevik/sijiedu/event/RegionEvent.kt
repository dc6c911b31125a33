/*
 * Payload with a category ID and a category name that defaults to empty.
 */
package com.belnevik.sijiedu.event

class RegionEvent(var catid:String,var catname:String = "")
