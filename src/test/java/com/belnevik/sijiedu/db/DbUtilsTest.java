/*
 * Exercises the local database singleton with JSON parsed by the app's own JsonUtil. One test
 * saves a school list and searches it by name. The other saves one base-data object and reads it
 * back through the campus, grade, province and city readers. A change to the JSON field names or
 * to the parser therefore shows up here as well as in the app.
 */
package com.belnevik.sijiedu.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.belnevik.sijiedu.entity.Base;
import com.belnevik.sijiedu.entity.Campus;
import com.belnevik.sijiedu.entity.Grade;
import com.belnevik.sijiedu.entity.School;
import com.belnevik.sijiedu.utils.JsonUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The local base data that registration and the profile dialogs read, written as the app writes it. */
@RunWith(RobolectricTestRunner.class)
public class DbUtilsTest {

    @Test
    public void schoolSearchMatchesLettersInAnyOrderShortestFirst() {
        // Three schools: two contain both words of the query below, and the third contains
        // neither.
        DbUtils.getInstance().saveOrUpdateSchool(JsonUtil.getInstance().toSchool(
                "[{\"ID\":\"1\",\"Name\":\"第一实验中学\"},{\"ID\":\"2\",\"Name\":\"实验一中\"},{\"ID\":\"3\",\"Name\":\"外国语学校\"}]"));

        List<String> names = new ArrayList<>();
        for (School school : DbUtils.getInstance().getSchools("一 实验")) {
            names.add(school.getName());
        }
        // The words may appear in any order in a name, and shorter names come first: the
        // 4-character name precedes the 6-character one.
        assertEquals("[实验一中, 第一实验中学]", names.toString());
        assertTrue(DbUtils.getInstance().getSchools("大学").isEmpty());
        // An empty query gives null, not an empty list; a query with no match gives an empty list.
        assertNull(DbUtils.getInstance().getSchools(""));
    }

    @Test
    public void baseInfoComesBackThroughTheDialogReaders() {
        Base base = JsonUtil.getInstance().toObject("{"
                + "\"cities\":[{\"ID\":\"1\",\"City\":\"上海\"}],"
                + "\"areas\":[{\"ID\":\"1\",\"Province\":\"上海\",\"City\":\"上海\",\"Area\":\"浦东新区\"},"
                + "{\"ID\":\"2\",\"Province\":\"上海\",\"City\":\"上海\",\"Area\":\"徐汇区\"},"
                + "{\"ID\":\"3\",\"Province\":\"江苏\",\"City\":\"南京\",\"Area\":\"鼓楼区\"}],"
                + "\"campuses\":[{\"ID\":\"1\",\"CampusName\":\"浦东校区\",\"Region\":\"浦东新区\",\"EnrollFlg\":\"1\"},"
                + "{\"ID\":\"2\",\"CampusName\":\"旧校区\",\"Region\":\"浦东新区\",\"EnrollFlg\":\"0\"}],"
                + "\"seasons\":[],\"grades\":[{\"ID\":\"1\",\"Grade\":\"一年级\"},{\"ID\":\"2\",\"Grade\":\"二年级\"}],"
                + "\"subjects\":[]}", Base.class);
        DbUtils db = DbUtils.getInstance();
        db.saveBaseInfo(base);

        List<String> campuses = new ArrayList<>();
        for (Campus campus : db.getCampuses()) {
            campuses.add(campus.getCampusName());
        }
        // Of the two campuses, only the one with EnrollFlg 1 comes back from getCampuses, while
        // getCampusesByArea returns both for their region.
        assertEquals("[浦东校区]", campuses.toString());
        assertEquals(2, db.getCampusesByArea("浦东新区").size());
        List<String> grades = new ArrayList<>();
        for (Grade grade : db.getGrades()) {
            grades.add(grade.getGrade());
        }
        assertEquals("[一年级, 二年级]", grades.toString());
        // The two provinces come from the three area rows. The cities of a province also come from
        // the area rows, which is why a province with no entry in cities still yields its city.
        assertEquals(2, db.getProvinces().size());
        assertEquals("[南京]", db.getCitiesByProvince("江苏").toString());
        assertEquals("上海", db.getCity("上海").getCity());
    }
}
