/*
 * Holds six lists of lookup rows (cities, areas, campuses, seasons, grades, subjects) plus a
 * boolean switch and a display string. Every member is a getter, so a Base is read-only once
 * built. A list that is never set stays null, not empty, and callers must check before iterating.
 */
package com.belnevik.sijiedu.entity;

import java.util.List;

/**
 * The base-info payload: the lists DbUtils.saveBaseInfo writes to their tables, and the start-up switches
 * DataUtils keeps.
 */
public class Base extends Entity {
    private List<City> cities;
    private List<Area> areas;
    private List<Campus> campuses;
    private List<Season> seasons;
    private List<Grade> grades;
    private List<Subject> subjects;
    /**
     * A plain boolean, so it reads false whenever the source leaves it unset.
     */
    private boolean openJMSignup;
    private String openJmjpcxDispname;

    public List<City> getCities() {
        return cities;
    }

    public List<Area> getAreas() {
        return areas;
    }

    public List<Campus> getCampuses() {
        return campuses;
    }

    public List<Season> getSeasons() {
        return seasons;
    }

    public List<Grade> getGrades() {
        return grades;
    }

    public List<Subject> getSubjects() {
        return subjects;
    }

    public boolean isOpenJMSignup() {
        return openJMSignup;
    }

    public String getOpenJmjpcxDispname() {
        return openJmjpcxDispname;
    }
}
