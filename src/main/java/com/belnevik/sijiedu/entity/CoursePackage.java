/*
 * Wraps a list of DisplayCourse items, with one field plus its getter and setter.
 */
package com.belnevik.sijiedu.entity;

import java.util.List;

public class CoursePackage extends Entity {
    private List<DisplayCourse> courses;

    public List<DisplayCourse> getCourses() {
        return courses;
    }

    public void setCourses(List<DisplayCourse> courses) {
        this.courses = courses;
    }
}
