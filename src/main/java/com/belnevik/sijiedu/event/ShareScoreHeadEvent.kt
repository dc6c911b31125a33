/*
 * Payload holding three strings: a time, a title and an ID.
 */
package com.belnevik.sijiedu.event

class ShareScoreHeadEvent(val time:String,val title:String,val Id:String)
