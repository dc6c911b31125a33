/*
 * Acts as the app-wide entry point for reading and writing cached reference data: cities, areas,
 * campuses, seasons, grades, subjects, schools and class subjects. Each method picks the matching
 * table service from DbBase and fixes the column, filter value and sort order, so callers pass
 * only plain values. Campus name lookups are memoised in a static map, filled from the
 * enrolment-flagged campuses the first time it is used. getInstance creates the single instance
 * lazily, and init from DbBase must still run before any query.
 */
package com.belnevik.sijiedu.db;

import android.text.TextUtils;

import com.belnevik.sijiedu.entity.Area;
import com.belnevik.sijiedu.entity.Base;
import com.belnevik.sijiedu.entity.Campus;
import com.belnevik.sijiedu.entity.City;
import com.belnevik.sijiedu.entity.ClassSubject;
import com.belnevik.sijiedu.entity.Grade;
import com.belnevik.sijiedu.entity.School;
import com.belnevik.sijiedu.entity.Season;
import com.belnevik.sijiedu.entity.Subject;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DbUtils extends DbBase {
    private static DbUtils dbManager;
    /**
     * getCampusName fills this map, and nothing in this class clears it, so it keeps its entries
     * across calls.
     */
    static Map<String, String> campusMap;

    /**
     * Creates the instance on the first call and returns that same one on every later call.
     */
    public static DbUtils getInstance() {
        if (dbManager == null) {
            dbManager = new DbUtils();
        }
        return dbManager;
    }

    private DbUtils() {

    }

    /**
     * Saves each list of the payload through its own service, in this order: cities, areas,
     * campuses, seasons, grades, subjects. Schools and class subjects are saved by separate
     * methods.
     */
    public void saveBaseInfo(Base baseInfo) {
        getCityService().saveOrUpdateAll(baseInfo.getCities());
        getAreaService().saveOrUpdateAll(baseInfo.getAreas());
        getCampusService().saveOrUpdateAll(baseInfo.getCampuses());
        getSeasonService().saveOrUpdateAll(baseInfo.getSeasons());
        getGradeService().saveOrUpdateAll(baseInfo.getGrades());
        getSubjectService().saveOrUpdateAll(baseInfo.getSubjects());
    }

    public void saveOrUpdateSchool(List<School> schools) {
        getSchoolService().saveOrUpdateAll(schools);
    }

    public List<School> getSchools() {
        return getSchoolService().findAll("ID", false);
    }

    /**
     * A null or empty keyword gives null, not an empty list. Spaces are removed and the rest is
     * split into single characters, so "ab c" becomes the terms a, b and c, each passed to the
     * school service's like search on Name.
     */
    public List<School> getSchools(String keyword) {
        if (TextUtils.isEmpty(keyword)) return null;
        String[] words = keyword.trim().replace(" ", "").split("");
        List<School> schools = getSchoolService().findAllLike("Name", words, "ID", false);
        if (schools == null || schools.isEmpty()) return schools;
        // Sorts by name length, shortest first, so a 3-character name comes before a 5-character
        // one. The sort is stable, so names of equal length keep the ascending ID order from the
        // query.
        Collections.sort(schools, (o1, o2) -> o1.getName().length() - o2.getName().length());
        return schools;
    }

    /**
     * Seasons are told apart by the SeasonType column: "enroll" here and "now" in getSeasonsNow,
     * both sorted by id ascending.
     */
    public List<Season> getEnrollSeason() {
        return getSeasonService().findAllByKey("SeasonType", "enroll", "id", false);
    }

    public List<Season> getSeasonsNow() {
        return getSeasonService().findAllByKey("SeasonType", "now", "id", false);
    }

    public void saveClassInfo(List<ClassSubject> classSubjects) {
        getClassSubjectService().saveOrUpdateAll(classSubjects);
    }

    public List<Grade> getGrades() {
        return getGradeService().findAll("to_number(regexp_substr(ID,'[0-9]*[0-9]',1))", false);
    }

    public List<Subject> getSubjects() {
        return getSubjectService().findAll("name", false);
    }

    /**
     * Returns class subjects whose GradeStart equals the given grade, sorted by Subject ascending.
     */
    public List<ClassSubject> getClassSubjects(String grade) {
        return getClassSubjectService().findAllByKey("GradeStart", grade, "Subject", false);
    }

    /**
     * Returns only campuses whose EnrollFlg is "1". getCampusName builds its map from this list.
     */
    public List<Campus> getCampuses() {
        return getCampusService().findAllByKey("EnrollFlg", "1", "", false);
    }

    /**
     * Maps a campus name to its address, or to the name itself when the address is empty; unknown
     * names give null, as do all names while the campus table can't be read.
     */
    public String getCampusName(String name) {
        if (campusMap == null) {
            campusMap = new HashMap<>();
        }
        // The map is filled only while it is empty. An empty campus list leaves it empty, so the
        // next call queries the table again.
        if (campusMap.isEmpty()) {
            List<Campus> campuses = getCampuses();
            if (campuses == null) {
                return null;
            }
            // If two campuses share a name, the later one overwrites the earlier entry, so each
            // name maps to the last one returned.
            for (Campus campus : campuses) {
                if (TextUtils.isEmpty(campus.getAddress())) {
                    campusMap.put(campus.getCampusName(), campus.getCampusName());
                } else {
                    campusMap.put(campus.getCampusName(), campus.getAddress());
                }
            }
        }
        // For example, with campus A at address X and campus B with no address, A gives X, B gives
        // B, and any other name gives null.
        return campusMap.get(name);
    }


    public List<Campus> getCampusesByName(String name) {
        return getCampusService().findAllByKey("CampusName", name, "id", false);
    }

    public List<Campus> getCampusesByArea(String area) {
        return getCampusService().findAllByKey("Region", area, "id", false);
    }

    public List<City> getCities() {
        return getCityService().findAll("id", false);
    }

    /**
     * Returns the first city with exactly this name by ascending id. Gives null when nothing
     * matches or the service returns null.
     */
    public City getCity(String name) {
        List<City> cities = getCityService().findAllByKey("City", name, "id", false);
        if (cities == null || cities.isEmpty()) return null;
        return cities.get(0);
    }

    public List<Area> getAreas(String city) {
        return getAreaService().findAllByKey("City", city,
                "convert(Area using gbk)COLLATE gbk_chinese_ci;", false);
    }

    /**
     * These three ask the area service to group the area table by Province, City or Area. The last
     * two are limited to rows of the given province or city.
     */
    public List<String> getProvinces() {
        return getAreaService().groupByStringColumn("Province");
    }

    public List<String> getCitiesByProvince(String province) {
        return getAreaService().groupByStringColumn("City", "province", province);
    }

    public List<String> getAreasByCity(String city) {
        return getAreaService().groupByStringColumn("Area", "City", city);
    }

}
