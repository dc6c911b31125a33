/*
 * Tests the school and grade pickers over the local database. Before each test it is filled the
 * way the app fills it on start: the base info and school list are fetched from the stub server
 * and saved. After each test every one of those tables is emptied. A school is searched through
 * the toolbar's search view and either picked from the list or, when nothing matches, taken from a
 * header row as typed. The grade picker lists the stored grades and returns the tapped one.
 */
package com.belnevik.sijiedu.login;

import static com.belnevik.sijiedu.testing.Views.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.belnevik.sijiedu.R;
import com.belnevik.sijiedu.db.DbUtils;
import com.belnevik.sijiedu.entity.Area;
import com.belnevik.sijiedu.entity.Base;
import com.belnevik.sijiedu.entity.Campus;
import com.belnevik.sijiedu.entity.City;
import com.belnevik.sijiedu.entity.Grade;
import com.belnevik.sijiedu.entity.School;
import com.belnevik.sijiedu.entity.Season;
import com.belnevik.sijiedu.entity.Subject;
import com.belnevik.sijiedu.http.HttpUtils;
import com.belnevik.sijiedu.testing.Await;
import com.belnevik.sijiedu.testing.Consent;
import com.belnevik.sijiedu.testing.StubServerRule;
import com.belnevik.sijiedu.utils.JsonUtil;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Picking a school by part of its name and a grade, as registration opens them (for a result), over the local DB. */
@RunWith(RobolectricTestRunner.class)
public class SelectSchoolActivityTest {
    @Rule
    public StubServerRule server = new StubServerRule();

    @Before
    public void baseData() throws Exception {
        Consent.given();
        // as on start: the server's base info and the school list go into the local DB
        String info = new JSONObject(HttpUtils.getInstance().getBaseInfo()).getJSONObject("info").toString();
        DbUtils.getInstance().saveBaseInfo(JsonUtil.getInstance().toObject(info, Base.class));
        // The store's schools are turned into JSON and parsed back by toSchool, so they pass
        // through the same parser as a server school list.
        DbUtils.getInstance().saveOrUpdateSchool(JsonUtil.getInstance().toSchool(
                JsonUtil.getInstance().toJson(server.server().store.schools)));
    }

    /** The app keeps one database for the whole test run: empty what was filled, for the next test. */
    @After
    public void emptyDb() throws Exception {
        // The list matches the tables the setup fills; a table left off would carry its rows into
        // later tests.
        for (Class<?> table : new Class<?>[]{City.class, Area.class, Campus.class, Season.class, Grade.class, Subject.class, School.class})
            DbUtils.getInstance().getDbManager().delete(table);
    }

    @Test
    public void schoolByPartOfItsName() {
        SelectSchoolActivity activity = Robolectric.buildActivity(SelectSchoolActivity.class).setup().get();
        search(activity, "实验");
        RecyclerView list = activity.findViewById(R.id.rv_school);
        // The query matches exactly one stored school, so the list holds one row.
        assertEquals(1, list.getAdapter().getItemCount());
        list.findViewHolderForAdapterPosition(0).itemView.performClick();

        // Tapping the row finishes with RESULT_OK and the school's full name, read back through
        // the picker's own getSchool.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("北京市朝阳区实验小学", SelectSchoolActivity.getSchool(shadowOf(activity).getResultIntent()));
    }

    @Test
    public void unknownSchoolIsTakenAsTyped() {
        SelectSchoolActivity activity = Robolectric.buildActivity(SelectSchoolActivity.class).setup().get();
        // The two words match no school, so the header row is shown.
        search(activity, "育才 学校");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.v_school_head).getVisibility());
        activity.findViewById(R.id.text).performClick();
        // Tapping the header returns the query with its space removed: "育才 学校" becomes "育才学校".
        assertEquals("育才学校", SelectSchoolActivity.getSchool(shadowOf(activity).getResultIntent()));
    }

    @Test
    public void gradeFromTheList() {
        SelectGradeActivity activity = Robolectric.buildActivity(SelectGradeActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.swipe_target);
        // The 15 rows are the grades in the stub server's base info; the first is the one checked
        // below.
        assertEquals(15, list.getAdapter().getItemCount());
        RecyclerView.ViewHolder first = list.findViewHolderForAdapterPosition(0);
        assertEquals("小班", text(first.itemView.findViewById(android.R.id.text1)));
        first.itemView.performClick();
        assertEquals("小班", SelectGradeActivity.getGrade(shadowOf(activity).getResultIntent()).getGrade());
    }

    /**
     * Waits until the toolbar menu has its search item, then sets the query without submitting it,
     * so the list must filter on the text change alone. The final wait's condition holds at once.
     */
    private void search(SelectSchoolActivity activity, String text) {
        Toolbar toolbar = activity.findViewById(R.id.tb_school);
        Await.until(() -> toolbar.getMenu().findItem(R.id.action_search) != null);
        SearchView searchView = (SearchView) toolbar.getMenu().findItem(R.id.action_search).getActionView();
        searchView.setQuery(text, false);
        Await.until(() -> true);
    }
}
