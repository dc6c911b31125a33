/*
 * Marker class with no fields and an explicit empty constructor.
 */
package com.belnevik.sijiedu.event

class SyllabusEvent ()
