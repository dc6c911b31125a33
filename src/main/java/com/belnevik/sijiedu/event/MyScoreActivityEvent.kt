/*
 * Payload holding a title, student ID, class ID and a class number that defaults to 0.
 */
package com.belnevik.sijiedu.event

class MyScoreActivityEvent(val title:String, val studentId:String,val classNum:Int = 0,val classId:String)
