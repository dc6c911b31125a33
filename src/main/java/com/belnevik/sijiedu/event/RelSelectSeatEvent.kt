/*
 * Payload carrying one selected course entry taken from a course result.
 */
package com.belnevik.sijiedu.event

import com.belnevik.sijiedu.entity.respon.CourseForNewJPResult

class RelSelectSeatEvent(val selectCourse:CourseForNewJPResult.Info.Course)
