// Stand-in for the app's server: the course lists of the "pre" screens (filters, lessons by filter and page,
// syllabus, backup classes, two-course enrolment, quick sign-up, programme and qualified-course lists), the
// cart ("collect" list) and the classroom seats with their 15-minute locks.
package stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.function.Predicate;

import static stubserver.StubServer.GSON;
import static stubserver.StubServer.fail;
import static stubserver.StubServer.m;
import static stubserver.StubServer.ok;

final class CartPaths {
    /**
     * Passed to r.page as the page size for every paged lesson list built by page().
     */
    static final int PAGE = 10;
    /**
     * Lifetime of a seat lock in milliseconds: 15 * 60 * 1000 = 900000, added to the current time
     * when lock() makes a lock; holder and held ignore an unordered lock once that time has
     * passed.
     */
    static final long HOLD = 15 * 60 * 1000L;

    /**
     * Handlers share state only through r.store (lessons, orders, cart, backups, seats, choices),
     * so a lock, cart removal or class choice made by one call is seen by the next.
     */
    static void register(StubServer s) {
        s.on("/new/lesson/get_filter_conditions", CartPaths::filters);
        s.on("/new/lesson/get_lesson_days_and_areas_campuses", CartPaths::subFilters);
        // The three lesson lists differ only in the extra predicate: every lesson, lessons with
        // if_multiple_enroll, and lessons the student sid qualifies for; all must also pass the
        // request's filters.
        s.on("/new/lesson/get_lessons", r -> lessons(r, l -> true));
        s.on("/new/lesson/get_multiple_enroll_lessons", r -> lessons(r, l -> l.if_multiple_enroll));
        s.on("/new/Jmjpcx19/get_classes", r -> lessons(r, l -> qualified(r.store, r.p("sid"), l)));
        // The syllabus is left out of list entries (pre removes it) and served only here, by
        // lesson id.
        s.on("/new/lesson/get_syllabus", r -> {
            Store.Lesson l = r.store.lesson(r.p("id"));
            return l == null ? fail("课程不存在") : ok("", "list", l.syllabus);
        });
        // Candidates share grade, subject and season with the main lesson, exclude the main lesson
        // by id, and must still pass the request's filters.
        s.on("/new/lesson/get_backup_classes", r -> {
            Store.Lesson main = r.store.lesson(r.p("id"));
            if (main == null) return fail("课程不存在");
            return page(r, select(r, l -> l.id != main.id && l.grade.equals(main.grade) && l.subject.equals(main.subject)
                    && l.season.equals(main.season)), l -> pre(r.store, r.p("sid"), l));
        });
        s.on("/new/user/add_backup_class", CartPaths::addBackup);
        s.on("/new/lesson/get_multiple_enroll_config", r -> ok("", "list", r.store.multipleEnroll));
        // Each id in class_ids[] that names no lesson or a full one goes into both lists, the
        // message list taking the lesson name or, for an unknown id, the id itself. Example:
        // max_num 20, enroll_num 19 and one order that is not cancelled give taken 20, so the
        // class is full and ret is "failed".
        s.on("/new/order/quick_signup_check", r -> {
            List<String> names = new ArrayList<>(), full = new ArrayList<>();
            for (String id : r.all("class_ids[]")) {
                Store.Lesson l = r.store.lesson(id);
                if (l == null || taken(r.store, l) >= l.max_num) {
                    names.add(l == null ? id : l.name);
                    full.add(id);
                }
            }
            return m("ret", full.isEmpty() ? "success" : "failed", "msg", names, "full_class_id", full);
        });
        s.on("/new/Jmjpcx19/save_selected_class", CartPaths::saveChoice);
        // Not paged: all jpcx lessons the student qualifies for, each in the fuller course form.
        s.on("/new/lesson/get_cxjp_lessons", r -> {
            Store.Student st = own(r, r.p("sid"));
            if (st == null) return fail("学员不存在");
            List<Object> list = new ArrayList<>();
            for (Store.Lesson l : r.store.lessons) if (l.jpcx && qualified(r.store, st.StudentId, l)) list.add(course(r.store, st.StudentId, l));
            return ok("", "data", list);
        });
        s.on("/new/jpcx/get_qualification", CartPaths::newJp);
        // The cart maps a student id to lesson ids; page() returns ok's result as Object, cast to
        // a map here so data2 can be added beside data.
        s.on("/new/user/get_my_collect", r -> {
            Store.Student st = own(r, r.p("sid"));
            if (st == null) return fail("学员不存在");
            List<Store.Lesson> list = new ArrayList<>();
            for (String id : r.store.cart.getOrDefault(st.StudentId, new ArrayList<>())) list.add(r.store.lesson(id));
            Map<String, Object> ret = (Map<String, Object>) page(r, list, l -> course(r.store, st.StudentId, l));
            ret.put("data2", r.store.cartRecommend);
            return ret;
        });
        // A student with no cart gets a fresh empty list, so remove finds nothing and the call
        // fails; otherwise the first equal id is removed.
        s.on("/new/user/remove_collect", r -> {
            Store.Student st = own(r, r.p("sid"));
            if (st == null) return fail("学员不存在");
            if (!r.store.cart.getOrDefault(st.StudentId, new ArrayList<>()).remove(r.p("id"))) return fail("购物车中没有该课程");
            return ok("已从购物车删除");
        });
        s.on("/new/user/collect_rule", r -> m("ret", "success", "detail", r.store.collectRule));
        s.on("/new/order/get_seat_info", CartPaths::seatInfo);
        // Two path families for the same lock and unlock, differing only in parameter names.
        s.on("/new/order/lock_seat", r -> lock(r, r.p("class_id"), r.p("sid"), r.p("seq")));
        s.on("/new/order/unlock_seat", r -> unlock(r, r.p("class_id"), r.p("sid"), r.p("seq")));
        s.on("/new/member/lockseat", r -> lock(r, r.p("ClassID"), r.p("StudentID"), r.p("Seq")));
        s.on("/new/member/unlockseat", r -> unlock(r, r.p("ClassID"), r.p("StudentID"), r.p("Seq")));
    }

    /** The logged-in user's student sid, or null when sid is not one of them. */
    static Store.Student own(Req r, String sid) {
        // Only the logged-in user's own student list is checked, so another user's student id
        // gives null and each caller answers with its own failure.
        return r.login("").students.contains(sid) ? r.store.student(sid) : null;
    }

    /** Places taken: the class's enrolment plus its orders that are not cancelled. */
    static int taken(Store store, Store.Lesson l) {
        // Each order that is not cancelled and lists the class among its class details adds one to
        // enroll_num. Example: enroll_num 18 and three such orders, one cancelled, give 20.
        int n = l.enroll_num;
        for (Store.Order o : store.orders) if (live(o) && classes(o).contains(String.valueOf(l.id))) n++;
        return n;
    }

    static boolean live(Store.Order o) {
        // Any status other than the cancelled one, null included, counts as live.
        return !"已取消".equals(o.orderStatus);
    }

    static List<String> classes(Store.Order o) {
        List<String> ids = new ArrayList<>();
        // Only details of type "class" name a class; enrollId is compared as text through
        // String.valueOf.
        for (Map<String, Object> d : o.details) if ("class".equals(d.get("type"))) ids.add(String.valueOf(d.get("enrollId")));
        return ids;
    }

    static boolean qualified(Store store, String sid, Store.Lesson l) {
        // A qualification row matches when student, grade, class type and season all equal the
        // lesson's; the first match ends the search.
        for (Map<String, String> q : store.qualifications)
            if (q.get("student").equals(sid) && q.get("grade").equals(l.grade) && q.get("class_type").equals(l.class_type)
                    && q.get("season").equals(l.season)) return true;
        return false;
    }

    /** The lessons that pass every filter the request names (an empty value does not filter). */
    static List<Store.Lesson> select(Req r, Predicate<Store.Lesson> also) {
        List<Store.Lesson> list = new ArrayList<>();
        // The empty skip name matches no filter key, so every filter the request sets applies.
        for (Store.Lesson l : r.store.lessons) if (also.test(l) && matches(r, l, "")) list.add(l);
        return list;
    }

    /** Whether the lesson passes the request's filters, leaving out the one named skip. */
    static boolean matches(Req r, Store.Lesson l, String skip) {
        String[][] f = {{"stage", l.stage}, {"subject", l.subject}, {"season", l.season}, {"class_type", l.class_type},
                {"sub_class_type", l.sub_class_type}, {"teaching_type", l.teaching_type}, {"time", l.weekday},
                {"district", l.district}, {"campus", l.campus}};
        // A filter applies only when its parameter is non-empty and it is not the one skipped;
        // "time" is compared with the lesson's weekday.
        for (String[] kv : f) if (!kv[0].equals(skip) && !r.p(kv[0]).isEmpty() && !r.p(kv[0]).equals(kv[1])) return false;
        // grade matches when it equals the start grade or grade_end, only those two values.
        if (!r.p("grade").isEmpty() && !r.p("grade").equals(l.grade) && !r.p("grade").equals(l.grade_end)) return false;
        // entry "3" keeps only lessons whose subject is 英语; any other entry value filters nothing
        // here.
        return !"3".equals(r.p("entry")) || "英语".equals(l.subject);
    }

    static Object lessons(Req r, Predicate<Store.Lesson> also) {
        return page(r, select(r, also), l -> pre(r.store, r.p("sid"), l));
    }

    static Object page(Req r, List<Store.Lesson> all, Function<Store.Lesson, Object> json) {
        List<Object> data = new ArrayList<>();
        // r.page picks the lessons first, so json builds objects only for the lessons returned.
        for (Store.Lesson l : r.page(all, PAGE)) data.add(json.apply(l));
        return ok("", "data", data);
    }

    /** PreCourseRet.Info: the lesson with the student's state in it ("2" open, "3" enrolled by order
     *  bindId, "4" in the cart) and its places taken. */
    static JsonObject pre(Store store, String sid, Store.Lesson l) {
        // Gson copies every field of the lesson; three bulky ones are dropped, and enroll_num is
        // overwritten with the places taken including live orders.
        JsonObject o = GSON.toJsonTree(l).getAsJsonObject();
        o.remove("syllabus");
        o.remove("entries");
        o.remove("schedule");
        int taken = taken(store, l);
        o.addProperty("enroll_num", taken);
        o.addProperty("if_max_enroll", taken >= l.max_num);
        o.addProperty("if_has_qualification", !l.jpcx || qualified(store, sid, l)); // jpcx classes are open to qualified students only
        Store.Order ord = liveOrder(store, sid, String.valueOf(l.id));
        if (ord != null) o.addProperty("bindId", ord.orderId);
        // State precedence: a live order wins ("3"), else the id in the student's cart ("4"), else
        // "2".
        o.addProperty("status", ord != null ? "3" : store.cart.getOrDefault(sid, new ArrayList<>()).contains(String.valueOf(l.id)) ? "4" : "2");
        return o;
    }

    /** The student's last order of the class that is not cancelled, or null. */
    static Store.Order liveOrder(Store store, String sid, String classId) {
        Store.Order found = null;
        // The loop runs through all orders and keeps the last match, so the order latest in the
        // list counts.
        for (Store.Order o : store.orders) if (sid.equals(o.StudentID) && live(o) && classes(o).contains(classId)) found = o;
        return found;
    }

    /** CourseListRet.Course: the lesson with its cart entry, the seat the student holds and the backups. */
    static JsonObject course(Store store, String sid, Store.Lesson l) {
        JsonObject o = pre(store, sid, l);
        List<String> cart = store.cart.getOrDefault(sid, new ArrayList<>());
        // 1-based position of the lesson in the cart, 0 when absent since indexOf gives -1.
        // Example: cart ["7","12"] and lesson 12 give 2; both fields carry the same value.
        o.addProperty("collect_id", cart.indexOf(String.valueOf(l.id)) + 1);
        o.addProperty("cart_id", cart.indexOf(String.valueOf(l.id)) + 1);
        Store.SeatLock held = held(store, sid, String.valueOf(l.id));
        // Present only while the student holds an unordered lock that has not run out; the seat is
        // given status 0.
        if (held != null) o.add("seat", GSON.toJsonTree(seat(l, held.seq, 0)));
        List<Object> backups = new ArrayList<>();
        // Backups are kept per student and main lesson under the key "sid:id", each shown in the
        // pre form.
        for (String id : store.backups.getOrDefault(sid + ":" + l.id, new ArrayList<>())) backups.add(pre(store, sid, store.lesson(id)));
        o.add("backup_classes", GSON.toJsonTree(backups));
        o.addProperty("backup_num", backups.size());
        return o;
    }

    static Object filters(Req r) {
        // Each option list is built with its own filter left out, so a chosen subject still lists
        // the other subjects reachable under the remaining filters; LinkedHashSet drops duplicates
        // and keeps first-seen order.
        Set<String> subjects = new LinkedHashSet<>(), seasons = new LinkedHashSet<>(), types = new LinkedHashSet<>(),
                teaching = new LinkedHashSet<>();
        for (Store.Lesson l : r.store.lessons) {
            if (matches(r, l, "subject")) subjects.add(l.subject);
            if (matches(r, l, "season")) seasons.add(l.season);
            if (matches(r, l, "class_type")) types.add(l.class_type);
            if (matches(r, l, "teaching_type")) teaching.add(l.teaching_type);
        }
        return m("ret", "success", "info", m("stages", r.store.stages, "subjects", names(subjects), "seasons", names(seasons),
                "courseTypes", names(types), "types", names(teaching)));
    }

    static List<Object> names(Set<String> set) {
        List<Object> list = new ArrayList<>();
        for (String n : set) list.add(m("name", n));
        return list;
    }

    /** SubFilterRet: the lesson days, and the enrolling campuses by district. */
    static Object subFilters(Req r) {
        // Days come from every lesson whatever the filters; the single area entry groups the
        // campuses whose EnrollFlg is "1".
        Set<String> days = new LinkedHashSet<>();
        for (Store.Lesson l : r.store.lessons) days.add(l.weekday);
        return m("ret", "success", "info", m("times", names(days), "areas", List.of(m("districts", districts(r.store, c -> "1".equals(c.EnrollFlg))))));
    }

    /** The campuses that pass, by district: [{district, campuses: [{name}]}]. */
    static List<Object> districts(Store store, Predicate<Store.Campus> which) {
        Map<String, List<Object>> byDistrict = new LinkedHashMap<>();
        // Groups by Region, in the order regions are first met.
        for (Store.Campus c : store.campuses) if (which.test(c)) byDistrict.computeIfAbsent(c.Region, k -> new ArrayList<>()).add(m("name", c.CampusName));
        List<Object> list = new ArrayList<>();
        byDistrict.forEach((d, campuses) -> list.add(m("district", d, "campuses", campuses)));
        return list;
    }

    static Object addBackup(Req r) {
        Store.Student st = own(r, r.p("sid"));
        Store.Lesson main = r.store.lesson(r.p("parent_id")), backup = r.store.lesson(r.p("id"));
        if (st == null || main == null || backup == null) return fail("学员或课程不存在");
        if (main == backup) return fail("备选课程不能是主课程");
        // Keyed "sid:mainId"; computeIfAbsent stores an empty list even when a check below then
        // fails.
        List<String> list = r.store.backups.computeIfAbsent(st.StudentId + ":" + main.id, k -> new ArrayList<>());
        if (list.contains(r.p("id"))) return fail("已是备选课程");
        // The cap is the main lesson's max_backup_num; a duplicate is refused before the cap is
        // checked.
        if (list.size() >= main.max_backup_num) return fail("最多选择" + main.max_backup_num + "个备选课程");
        list.add(r.p("id"));
        return ok("已加入备选课程");
    }

    /** JMClassSecletInfo: the class chosen for one of the student's programme qualifications. */
    static Object saveChoice(Req r) {
        Store.Student st = own(r, r.p("sid"));
        Store.Lesson l = null; // the app sends the class number (ClassID)
        // The lesson whose ClassID equals class_id; when several match, the last one wins.
        for (Store.Lesson x : r.store.lessons) if (r.p("class_id").equals(x.ClassID)) l = x;
        if (st == null || l == null) return fail("学员或课程不存在");
        // The class must fall within a qualification and match the grade, class type and season
        // the app sends.
        if (!qualified(r.store, st.StudentId, l) || !l.grade.equals(r.p("grade")) || !l.class_type.equals(r.p("class_type"))
                || !l.season.equals(r.p("season"))) return fail("该班级不在您的资格范围内");
        if (taken(r.store, l) >= l.max_num) return fail(l.name + " 已满员");
        // One choice per qualification: the key is "sid:grade|class_type|season", so saving
        // another class for the same qualification replaces the earlier one.
        r.store.choices.put(st.StudentId + ":" + l.grade + "|" + l.class_type + "|" + l.season, r.p("class_id"));
        return ok("选班成功");
    }

    /** CourseForNewJPResult: the classes the student qualifies for, one group per grade. */
    static Object newJp(Req r) {
        Store.Student st = own(r, r.p("sid"));
        if (st == null) return fail("学员不存在");
        // Groups in the order grades are first met; only jpcx lessons the student qualifies for
        // are counted.
        Map<String, List<Object>> byGrade = new LinkedHashMap<>();
        for (Store.Lesson l : r.store.lessons) {
            if (!l.jpcx || !qualified(r.store, st.StudentId, l)) continue;
            int taken = taken(r.store, l);
            byGrade.computeIfAbsent(l.grade, k -> new ArrayList<>()).add(m("id", l.id, "name", l.name, "address", l.address,
                    "classroom", l.classroom, "enrollTime", l.enroll_time, "enrollEndTime", l.enroll_end_time,
                    "courseType", l.class_type, "grade", l.grade, "gradeEnd", l.grade_end, "lessons", String.valueOf(l.lessons_num),
                    "fee", l.fee, "season", l.season, "subSeason", l.sub_season, "teacher", l.teacher, "stage", l.stage,
                    "subject", l.subject, "year", l.year, "startDate", l.start_date, "startTime", l.class_time, "vip", l.is_vip,
                    "largeClass", l.is_large_class, "maxEnroll", taken >= l.max_num, "multipleEnroll", l.if_multiple_enroll,
                    "started", l.if_started, "maxNum", l.max_num, "realNum", taken, "state", l.enroll_opened,
                    "chooseSeat", l.ischooseseat, "scale", l.scale, "subClassType", l.sub_class_type));
        }
        // No qualifying class gives a failure that still carries ruleMsg and grades (null).
        if (byGrade.isEmpty()) return fail("暂无可报名的资格课程", "ruleMsg", "", "grades", null);
        List<Object> grades = new ArrayList<>();
        for (List<Object> list : byGrade.values()) grades.add(m("classdata", list));
        return ok("", "ruleMsg", "资格课程的座位保留15分钟，请及时支付", "grades", grades);
    }

    /** ClassroomSeatRet: the classroom's grid (row 0 the blackboard, aisles "空") with each seat's state for
     *  this student: 1 when an order or another student's lock holds it. */
    static Object seatInfo(Req r) {
        Store.Student st = own(r, r.p("sid"));
        Store.Lesson l = room(r.store, r.p("id"));
        if (st == null || l == null) return fail("学员或课程不存在");
        // A class without seat choice (ischooseseat other than 是) or with no rows gives info null
        // instead of a grid.
        if (!"是".equals(l.ischooseseat) || l.rows == 0) return ok("", "info", null);
        List<Object> list = new ArrayList<>();
        for (int seq = 1; seq <= (l.rows + 1) * (l.cols + l.pass); seq++) {
            Store.SeatLock h = holder(r.store, r.p("id"), seq);
            // Status 0 when nobody holds the cell or the student's own unordered lock does; a seat
            // the student has ordered shows 1 like any other held seat.
            list.add(seat(l, seq, h == null || h.student.equals(st.StudentId) && h.orderId.isEmpty() ? 0 : 1));
        }
        return ok("", "info", m("list", list, "classroom", m("classId", r.p("id"), "campusName", l.campus,
                "roomNO", l.classroom, "row", l.rows, "col", l.cols, "pass", l.pass)));
    }

    /** The class whose seats are asked for: a catalogue lesson, or a training class (ContestPaths) as its room. */
    static Store.Lesson room(Store store, String id) {
        // Training classes are looked up first, so an id known to both gives the training class's
        // room.
        JsonObject k = ContestPaths.clazz(store, id);
        if (k == null) return store.lesson(id);
        // Gson fills the Lesson fields whose names match the class's keys; the three below come
        // under other key names and are copied by hand.
        Store.Lesson l = GSON.fromJson(k, Store.Lesson.class); // its rows, cols and aisles (pass)
        l.ischooseseat = k.get("IsChooseSeat").getAsString();
        l.campus = k.get("Campus").getAsString();
        l.classroom = k.get("ClassRoomName").getAsString();
        return l;
    }

    /** One grid cell by its seq (1-based, row by row): its row, its number among the row's seats, its type. */
    static Map<String, Object> seat(Store.Lesson l, int seq, int status) {
        // width is cells per line, block the seats between aisles, cols / (pass + 1) rounded down.
        // Example: cols 6, pass 1 give width 7, block 3; seq 11 is row 1, col 3, and (3 + 1) % 4
        // == 0 with 3 / 4 = 0 < 1 makes it an aisle; seq 12 is col 4, numbered 4 - 1 + 1 = 4.
        int width = l.cols + l.pass, row = (seq - 1) / width, col = (seq - 1) % width, block = l.cols / (l.pass + 1);
        String type = "座位";
        // Seat numbers skip the aisles before the cell, at most pass of them, so seats left over
        // when cols does not divide evenly sit after the last aisle and keep counting.
        int number = col - Math.min(col / (block + 1), l.pass) + 1;
        if (row == 0) type = "黑板";
        else if (l.pass > 0 && (col + 1) % (block + 1) == 0 && col / (block + 1) < l.pass) type = "空";
        return m("row", row, "col", number, "seq", seq, "status", status, "type", type);
    }

    /** Who holds the seat now: an order, or a lock that has not run out. */
    static Store.SeatLock holder(Store store, String classId, int seq) {
        // An ordered lock holds the seat with no time limit, an unordered one only until its until
        // time; run-out locks stay in the list but are ignored, and the first holder found wins.
        for (Store.SeatLock h : store.seats)
            if (h.classId.equals(classId) && h.seq == seq && (!h.orderId.isEmpty() || h.until > System.currentTimeMillis())) return h;
        return null;
    }

    /** The seat the student has locked (not yet ordered) in the class, if any. */
    static Store.SeatLock held(Store store, String sid, String classId) {
        // Unlike holder, only this student's unordered, unexpired locks count.
        for (Store.SeatLock h : store.seats)
            if (h.classId.equals(classId) && h.student.equals(sid) && h.orderId.isEmpty() && h.until > System.currentTimeMillis()) return h;
        return null;
    }

    static Object lock(Req r, String classId, String sid, String seqText) {
        Store.Student st = own(r, sid);
        Store.Lesson l = room(r.store, classId);
        if (st == null || l == null) return fail("学员或课程不存在");
        int seq;
        try {
            seq = Integer.parseInt(seqText);
        } catch (NumberFormatException e) {
            return fail("请选择座位");
        }
        // Rejects classes without seat choice, seq outside 1..(rows + 1) * (cols + pass), and any
        // blackboard or aisle cell.
        if (!"是".equals(l.ischooseseat) || seq < 1 || seq > (l.rows + 1) * (l.cols + l.pass) || !"座位".equals(seat(l, seq, 0).get("type")))
            return fail("该位置不可选");
        Store.SeatLock h = holder(r.store, classId, seq);
        // The student's own unordered lock on this seat is no obstacle, so locking it again renews
        // the 15 minutes.
        if (h != null && !(h.student.equals(sid) && h.orderId.isEmpty())) return fail("该座位已被选，请选择其他座位");
        Store.SeatLock old = held(r.store, sid, classId);
        // Dropping the earlier lock keeps at most one unordered live lock per student and class,
        // so choosing a new seat frees the old one.
        if (old != null) r.store.seats.remove(old);
        Store.SeatLock lock = new Store.SeatLock();
        lock.classId = classId;
        lock.student = sid;
        lock.seq = seq;
        // The lock runs out HOLD (15 minutes) after now.
        lock.until = System.currentTimeMillis() + HOLD;
        r.store.seats.add(lock);
        return ok("座位已锁定，请在15分钟内完成支付");
    }

    static Object unlock(Req r, String classId, String sid, String seqText) {
        if (own(r, sid) == null) return fail("学员不存在");
        Store.SeatLock h = held(r.store, sid, classId);
        // Only the student's current unexpired, unordered lock can be freed, and seq must equal
        // its number as text exactly, so "07" does not match seat 7.
        if (h == null || !String.valueOf(h.seq).equals(seqText)) return fail("该座位未被锁定");
        r.store.seats.remove(h);
        return ok("座位已释放");
    }
}
