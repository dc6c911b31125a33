/*
 * Payload holding one mutable string that names an activity.
 */
package com.belnevik.sijiedu.event

class UnRegisterEventActivityEvent(var strActivity:String)
