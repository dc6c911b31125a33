/*
 * Course filter options as four lists of plain strings: grades, subjects, seasons and class types.
 * Any list that is not set stays null rather than empty.
 */
package com.belnevik.sijiedu.entity;

import java.util.List;

public class CourseFilterRet extends Entity {
    private List<String> grades;
    private List<String> subjects;
    private List<String> seasons;
    private List<String> classTypes;

    public List<String> getGrades() {
        return grades;
    }

    public List<String> getSubjects() {
        return subjects;
    }

    public List<String> getSeasons() {
        return seasons;
    }

    public List<String> getClassTypes() {
        return classTypes;
    }
}
