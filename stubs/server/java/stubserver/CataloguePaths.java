// Stand-in for the app's server: the course catalogue of the new screens (filter conditions, course
// types, classes by filter, syllabus, lesson schedule, enrolment state) and collecting a class into the
// cart (CartPaths lists it).
package stubserver;

import com.google.gson.JsonObject;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import static stubserver.CartPaths.own;
import static stubserver.StubServer.GSON;
import static stubserver.StubServer.fail;
import static stubserver.StubServer.m;
import static stubserver.StubServer.ok;

final class CataloguePaths {
    private static final int PAGE = 10;

    static void register(StubServer s) {
        // CourseListAndSelectResult: the filter values of an entry's classes, campuses by district
        s.on("/new/lesson/get_filter_conditions_new", r -> {
            Set<String> grades = new LinkedHashSet<>(), types = new LinkedHashSet<>(), subjects = new LinkedHashSet<>(),
                    seasons = new LinkedHashSet<>(), teaching = new LinkedHashSet<>(), campuses = new LinkedHashSet<>();
            String city = "";
            for (Store.Lesson l : r.store.lessons) {
                if (!l.entries.contains(r.p("entry"))) continue;
                grades.add(l.grade);
                types.add(l.class_type);
                subjects.add(l.subject);
                seasons.add(l.season);
                teaching.add(l.teaching_type);
                campuses.add(l.campus);
                Store.Campus c = r.store.campus(l.campus);
                for (Store.Area a : r.store.areas) if (c != null && city.isEmpty() && a.Area.equals(c.Region)) city = a.City;
            }
            return ok("", "data", m("grades", grades, "classtypes", types, "subjects", subjects, "seasons", seasons, "teaching_types",
                    teaching, "areas", Collections.singletonList(m("city", city, "districts", CartPaths.districts(r.store, c -> campuses.contains(c.CampusName))))));
        });
        // CourseModel: the course types of an entry, by grade, subject and season
        s.on("/new/lesson/get_class_types", r -> {
            List<Store.ClassType> found = new ArrayList<>();
            for (Store.ClassType t : r.store.classTypes)
                if (t.entries.contains(r.p("entry")) && is(r, "grade", t.grade) && is(r, "subject", t.subject)
                        && is(r, "season", t.season)) found.add(t);
            return ok("", "data", m("class_types", r.page(found, PAGE)));
        });
        // PreCourseRet: an entry's classes by the filters (campus: a comma-separated list)
        s.on("/new/lesson/get_lessons_new", r -> {
            List<String> campuses = new ArrayList<>(Arrays.asList(r.p("campus").split(",")));
            campuses.removeIf(c -> c.trim().isEmpty() || c.equals("全部"));
            List<JsonObject> found = new ArrayList<>();
            for (Store.Lesson l : r.store.lessons) {
                Store.Campus c = r.store.campus(l.campus);
                if (l.entries.contains(r.p("entry")) && (is(r, "grade", l.grade) || is(r, "grade", l.grade_end))
                        && is(r, "class_type", l.class_type) && is(r, "subject", l.subject) && is(r, "season", l.season)
                        && is(r, "teaching_type", l.teaching_type) && is(r, "district", c == null ? "" : c.Region)
                        && (campuses.isEmpty() || campuses.contains(l.campus))) found.add(json(r.store, l));
            }
            return ok("", "data", r.page(found, PAGE));
        });
        // CourseSyllBusResult: the syllabus of a course type, and of a class (by its type)
        s.on("/new/lesson/get_syllabus_by_type", r -> syllabus(r.store, r.p("grade"), r.p("season"), r.p("subject"), r.p("class_type")));
        s.on("/new/lesson/get_syllabus_new", r -> {
            Store.Lesson l = r.store.lesson(r.p("id"));
            return l == null ? fail("课程不存在") : syllabus(r.store, l.grade, l.season, l.subject, l.class_type);
        });
        // ScheduleRet: the dates of a class's lessons, each with the lesson a late joiner starts at once it has started
        s.on("/new/lesson/get_lesson_schedule", r -> {
            Store.Lesson l = r.store.lesson(r.p("id"));
            if (l == null) return fail("课程不存在");
            List<String> dates = l.schedule.isEmpty() ? dates(l) : l.schedule;
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < dates.size(); i++) list.add(m("date", dates.get(i), "lessonNo", i + 1, "nextLessonNo", l.if_started ? l.next_lesson_no : ""));
            return ok("", "list", list);
        });
        // CourseDetailDataRet: enrolment state of a class for a student (an order of it that is not cancelled),
        // and the student's cart count
        s.on("/new/lesson/get_detail_data", r -> {
            Store.Lesson l = r.store.lesson(r.p("id"));
            if (l == null) return fail("课程不存在");
            boolean hasOrder = CartPaths.liveOrder(r.store, r.p("sid"), String.valueOf(l.id)) != null;
            return ok("", "info", m("state", l.enroll_opened, "enrollTime", l.enroll_time, "enrollEndTime", l.enroll_end_time,
                    "collectCourseNum", r.store.cart.getOrDefault(r.p("sid"), Collections.emptyList()).size(), "hasOrder", hasOrder));
        });
        // BaseRet: the class goes into the student's cart (CartPaths lists it); a second time answers "重复添加"
        s.on("/new/user/collect_class", r -> {
            Store.Lesson l = r.store.lesson(r.p("id"));
            if (own(r, r.p("sid")) == null) return fail("学员不存在");
            if (l == null) return fail("课程不存在");
            List<String> cart = r.store.cart.computeIfAbsent(r.p("sid"), k -> new ArrayList<>());
            if (cart.contains(String.valueOf(l.id))) return fail("重复添加");
            cart.add(String.valueOf(l.id));
            return ok("加入成功");
        });
    }

    /** A filter parameter: absent, empty or "全部" lets everything through. */
    private static boolean is(Req r, String name, String value) {
        String p = r.p(name);
        return p.isEmpty() || p.equals("全部") || p.equals(value);
    }

    /** The lesson dates of a class seeded without them: lessons_num from start_date, daily ("每天") or weekly on its weekday. */
    private static List<String> dates(Store.Lesson l) {
        List<String> dates = new ArrayList<>();
        int day = "一二三四五六日".indexOf(l.weekday.charAt(1)) + 1; // 周一..周日: 1-7; 每天: 0
        LocalDate d = LocalDate.parse(l.start_date);
        if (day > 0) d = d.with(TemporalAdjusters.nextOrSame(DayOfWeek.of(day)));
        for (int i = 0; i < l.lessons_num; i++) dates.add(d.plusDays(day > 0 ? 7L * i : i).toString());
        return dates;
    }

    /** A class as PreCourseRet.Info and CourseListRet.Course read it, with its campus's address. */
    static JsonObject json(Store store, Store.Lesson l) {
        JsonObject o = GSON.toJsonTree(l).getAsJsonObject();
        o.remove("entries");
        o.remove("schedule");
        o.remove("syllabus");
        Store.Campus c = store.campus(l.campus);
        o.addProperty("address", c == null ? "" : c.Address);
        return o;
    }

    private static Object syllabus(Store store, String grade, String season, String subject, String type) {
        for (Store.Syllabus y : store.syllabi)
            if (y.grade.equals(grade) && y.season.equals(season) && y.subject.equals(subject) && y.class_type.equals(type))
                return ok("", "data", m("baseinfo", y.baseinfo, "videourl", y.videourl, "details", y.details));
        return ok("", "data", m("baseinfo", new ArrayList<>(), "videourl", "", "details", new ArrayList<>()));
    }
}
