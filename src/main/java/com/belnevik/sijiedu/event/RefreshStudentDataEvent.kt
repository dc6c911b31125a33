/*
 * Marker class with no fields, so only its type carries meaning.
 */
package com.belnevik.sijiedu.event

class RefreshStudentDataEvent
