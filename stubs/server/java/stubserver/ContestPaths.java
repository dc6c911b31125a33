// Stand-in for the app's server: contests and training courses (lists with each grade's status for
// the student, exam points, textbooks, training classes, notices, my contests, the admission card on
// the student site) and their payment: a pay call makes an unpaid order (it shows in my orders) and
// answers an Alipay sign string; nothing here marks an order paid.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubserver.CartPaths.own;
import static stubserver.StubServer.GSON;
import static stubserver.StubServer.fail;
import static stubserver.StubServer.flag;
import static stubserver.StubServer.m;
import static stubserver.StubServer.ok;

final class ContestPaths {
    /** data.json "contest". A grade of a contest is what the app sends as ContestID. */
    static class Data {
        String notice = "", trainingNotice = "";
        List<Contest> contests = new ArrayList<>();
        List<Point> examPoints = new ArrayList<>();
        List<Book> books = new ArrayList<>();
        /** TrainingCourseRet.Course records; ContestID names the grade, RealNum counts earlier sign-ups. */
        List<JsonObject> classes = new ArrayList<>();
        List<Notice> notices = new ArrayList<>();
        List<Reg> registrations = new ArrayList<>();
    }

    static class Contest {
        String name, subject, stage, kind = "contest";
        int year, price;
        List<Grade> grades = new ArrayList<>();
    }

    /** closed: why the grade takes no registration (status 0), empty when open. */
    static class Grade {
        int id, bookId;
        String name, time, closed = "";
        boolean finished;
    }

    static class Point { int contest, seats; String name, address; }

    static class Book { int id, textBookFee; String textBookName, introduce, notice; }

    static class Notice { int contest; String title, time, content; }

    /** One student's registration for a grade (exam point) or a training class; paid = its order is. */
    static class Reg {
        String student, exampoint = "", classId = "", orderId, number = "", score = "", prize = "",
                eachQuestionScore = "", answerCardUrl = "";
        int contest, book;
    }

    private static final String SITE = "http://student.eduapp.example";

    static void register(StubServer s) {
        s.on("/new/contest/contest_list", r -> list(r, "contest", r.store.contest.notice));
        s.on("/new/contest/contest_list2", r -> list(r, "training", r.store.contest.trainingNotice));
        s.on("/new/contest/exampoint_list", r -> {
            List<Object> list = new ArrayList<>();
            for (Point p : points(r.store, r.intP("ContestID", 0)))
                list.add(m("name", p.name, "address", p.address, "full", full(r.store, p)));
            return ok("", "list", list);
        });
        s.on("/new/contest/exampoint_click", r -> {
            Point p = point(r.store, r.intP("ContestID", 0), r.p("exampoint"));
            if (p == null) return fail("考点不存在");
            return full(r.store, p) ? fail("该考点名额已满，请选择其他考点") : ok("");
        });
        s.on("/new/contest/class_list", r -> {
            List<Object> list = new ArrayList<>();
            for (JsonObject c : r.store.contest.classes) {
                if (c.get("ContestID").getAsInt() != r.intP("ContestID", 0)) continue;
                if (!r.p("area").isEmpty() && !r.p("area").equals(c.get("Campus").getAsString())) continue;
                list.add(course(r.store, c));
            }
            return ok("", "class_list", list);
        });
        s.on("/new/contest/class_click", r -> {
            JsonObject c = clazz(r.store, r.p("ClassID"));
            if (c == null) return fail("班级不存在");
            return realNum(r.store, c) >= c.get("MaxNum").getAsInt() ? fail("该班级名额已满") : ok("");
        });
        s.on("/new/Contest/textbookInfo", r -> {
            Book b = book(r.store, r.intP("BookID", 0));
            return b == null ? fail("教材不存在") : ok("", "bookInfo", b);
        });
        s.on("/new/member/contest_notice", r -> {
            List<Notice> list = new ArrayList<>();
            for (Notice n : r.store.contest.notices) if (n.contest == r.intP("ContestID", 0)) list.add(n);
            return ok("", "notice", list);
        });
        s.on("/new/member/contest_list", ContestPaths::myContests);
        s.on("/new/contest/contest_pay", ContestPaths::payContest);
        s.on("/new/contest/contestclass_pay", ContestPaths::payClass);
        s.on("student.eduapp.example/includes/sijiapp/contestCertificate.php", r -> {
            Reg g = null;
            for (Reg x : r.store.contest.registrations) if (x.orderId.equals(r.p("orderid"))) g = x;
            if (g == null || g.exampoint.isEmpty()) return flag("0", "未找到报名信息");
            if (!paid(r.store, g)) return flag("0", "订单未支付，暂不能下载准考证");
            return flag("1", "", "url", SITE + "/includes/sijiapp/card/" + g.orderId + ".png");
        });
        s.on("student.eduapp.example/includes/sijiapp/card/*", CoursePaths::png);
        s.on("portal.example/answer/*", CoursePaths::png);
        s.on("student.eduapp.example/contest/score", r -> {
            r.contentType = "text/html; charset=utf-8";
            Grade g = grade(r.store, r.intP("id", 0));
            Reg x = reg(r.store, r.p("stu"), r.intP("id", 0));
            return "<html><body><h3>" + (g == null ? "" : contestOf(r.store, g.id).name + " " + g.name) + "</h3><p>"
                    + (x == null || x.score.isEmpty() ? "成绩尚未公布" : "成绩：" + x.score + "分 " + x.prize) + "</p></body></html>";
        });
    }

    /** ContestRet: the contests of one kind, each grade with its status for the student. */
    private static Object list(Req r, String kind, String notice) {
        List<Object> list = new ArrayList<>();
        for (Contest c : r.store.contest.contests) {
            if (!c.kind.equals(kind)) continue;
            List<Object> grades = new ArrayList<>();
            for (Grade g : c.grades) {
                if (g.finished) continue;
                Reg x = reg(r.store, r.p("StudentID"), g.id);
                int status = !g.closed.isEmpty() ? 0 : x == null ? 1 : paid(r.store, x) ? 2 : 3;
                grades.add(m("id", g.id, "name", g.name, "status", status, "msg", g.closed, "time", g.time,
                        "haveBook", g.bookId != 0, "bookId", g.bookId));
            }
            if (!grades.isEmpty())
                list.add(m("name", c.name, "subject", c.subject, "stage", c.stage, "price", c.price, "grade", grades));
        }
        return ok("", "notice", notice, "list", list);
    }

    /** MyContestRet: the student's paid registrations, grouped by date, newest first. */
    private static Object myContests(Req r) {
        if (own(r, r.p("StudentID")) == null) return fail("学员不存在");
        Map<String, JsonArray> byDate = new LinkedHashMap<>();
        List<Reg> regs = new ArrayList<>(r.store.contest.registrations);
        regs.sort((a, b) -> date(r.store, b).compareTo(date(r.store, a)));
        for (Reg x : regs) {
            if (!x.student.equals(r.p("StudentID")) || !paid(r.store, x)) continue;
            Grade g = grade(r.store, x.contest);
            Contest c = contestOf(r.store, x.contest);
            JsonObject o = GSON.toJsonTree(m("finished", g.finished, "ID", g.id, "Year", c.year, "shortname", "",
                    "ContestName", c.name, "Stage", c.stage, "Grade", g.name, "Subject", c.subject, "ismultisubject", "N",
                    "ContestTime", g.time, "HasReg", "是", "RegFee", c.price, "orderid", x.orderId, "testpoint", x.exampoint,
                    "CanDownloadTicket", x.exampoint.isEmpty() ? "否" : "是",
                    "HaveDownloadTicket", !x.exampoint.isEmpty() && !g.finished ? "是" : "否",
                    "CanCheckScore", x.score.isEmpty() ? "否" : "是",
                    "score_url", SITE + "/contest/score?id=" + g.id + "&stu=" + x.student)).getAsJsonObject();
            if (!x.score.isEmpty())
                o.add("scoreinfo", GSON.toJsonTree(m("ContestID", g.id, "StudentID", x.student, "Number", x.number,
                        "Score", x.score, "Prize", x.prize, "AnswerCardUrl", x.answerCardUrl, "EachQuestionScore", x.eachQuestionScore)));
            JsonObject k = clazz(r.store, x.classId);
            if (k != null) {
                JsonObject info = k.deepCopy();
                info.addProperty("EndTime", endTime(k));
                o.add("classinfo", info);
            }
            byDate.computeIfAbsent(date(r.store, x), d -> new JsonArray()).add(o);
        }
        List<Object> timeline = new ArrayList<>();
        for (Map.Entry<String, JsonArray> e : byDate.entrySet()) timeline.add(m("time", e.getKey(), "contests", e.getValue()));
        return ok("", "timeline", timeline);
    }

    /** contest_pay: an exam point (and the textbook) for one grade; answers PaySignRet. */
    private static Object payContest(Req r) {
        Store.Student st = own(r, r.p("stuid"));
        if (st == null) return fail("学员不存在");
        int id = r.intP("ContestID", 0);
        Grade g = grade(r.store, id);
        if (g == null || g.finished || !g.closed.isEmpty()) return fail("该活动不在报名时间内");
        Contest c = contestOf(r.store, id);
        Reg old = reg(r.store, st.StudentId, id);
        if (old != null) return paid(r.store, old) ? m("result", "finished", "msg", "您已报名该活动")
                : sign(r.store.order(old.orderId));
        Point p = point(r.store, id, r.p("exampoint"));
        if (p == null) return fail("请选择考点");
        if (full(r.store, p)) return fail("该考点名额已满，请选择其他考点");
        Book b = r.p("buybook").equals("yes") ? book(r.store, g.bookId) : null;
        if (r.p("buybook").equals("yes") && (b == null || b.id != r.intP("BookID", 0))) return fail("教材不存在");
        int total = c.price + (b == null ? 0 : b.textBookFee);
        if (r.intP("amount", -1) != total || r.intP("price", -1) != c.price) return fail("支付金额有误");
        JsonObject rel = GSON.toJsonTree(m("year", String.valueOf(c.year), "contestName", c.name, "subject", c.subject,
                "stage", c.stage, "grade", g.name, "contestTime", g.time, "canDownloadTicket", "是",
                "needGetMaterial", b == null ? "否" : "是", "haveSendAddress", "否")).getAsJsonObject();
        List<Map<String, Object>> details = new ArrayList<>();
        details.add(m("enrollId", String.valueOf(id), "type", "contest", "price", String.valueOf(c.price),
                "testPointAddr", p.address, "rel", rel));
        if (b != null) details.add(m("enrollId", String.valueOf(b.id), "type", "contestbook", "price",
                String.valueOf(b.textBookFee), "rel", m("textBookName", b.textBookName, "notice", b.notice,
                        "fee", String.valueOf(b.textBookFee), "contestName", b.textBookName, "contestTime", b.notice), "rel2", rel));
        Reg x = new Reg();
        x.student = st.StudentId;
        x.contest = id;
        x.exampoint = p.name;
        x.book = b == null ? 0 : b.id;
        x.orderId = newOrder(r.store, st, "contest", total, total, total, details);
        r.store.contest.registrations.add(x);
        return sign(r.store.order(x.orderId));
    }

    /** contestclass_pay: a training class; vouchers and stored balance lower what Alipay collects. */
    private static Object payClass(Req r) {
        Store.Student st = own(r, r.p("stuid"));
        if (st == null) return fail("学员不存在");
        JsonObject k = clazz(r.store, r.p("ClassID"));
        if (k == null || k.get("ContestID").getAsInt() != r.intP("ContestID", 0)) return fail("班级不存在");
        for (Reg x : r.store.contest.registrations)
            if (x.student.equals(st.StudentId) && x.classId.equals(r.p("ClassID")))
                return paid(r.store, x) ? m("result", "finished", "msg", "您已报名该班级") : sign(r.store.order(x.orderId));
        if (realNum(r.store, k) >= k.get("MaxNum").getAsInt()) return fail("该班级名额已满");
        Store.SeatLock seat = CartPaths.held(r.store, st.StudentId, r.p("ClassID"));
        if ("是".equals(k.get("IsChooseSeat").getAsString()) && (seat == null || !r.p("Seq").equals(String.valueOf(seat.seq))))
            return fail("座位已失效，请重新选座");
        int fee = k.get("Fee").getAsInt(), vouchers = 0;
        for (String v : r.p("voucher_ids").split(",")) {
            if (v.isEmpty()) continue;
            Store.Voucher found = null;
            for (Store.Voucher w : r.store.vouchers) if (w.id.equals(v) && w.student.equals(st.StudentId) && !w.used) found = w;
            if (found == null) return fail("代金券不可用");
            vouchers += (int) Double.parseDouble(found.faceValue);
        }
        int fund = r.intP("account1_pay", -1);
        if (fund < 0 || fund > Double.parseDouble(st.balance)) return fail("余额不足");
        if (r.intP("amount1", -1) != fee || r.intP("amount2", -1) != Math.max(0, fee - vouchers - fund)) return fail("支付金额有误");
        Grade g = grade(r.store, k.get("ContestID").getAsInt());
        Contest c = contestOf(r.store, g.id);
        Map<String, Object> rel = m("year", k.get("Year").getAsString(), "classId", k.get("ClassID").getAsString(),
                "startDate", k.get("StartDate").getAsString(), "startTime", k.get("StartTime").getAsString(),
                "perLessonMin", k.get("PerLessonMin").getAsInt(), "weekly", k.get("Weekly").getAsString(),
                "campus", k.get("Campus").getAsString(), "subject", c.subject, "type", k.get("Type").getAsString(),
                "gradeStart", g.name);
        List<Map<String, Object>> details = new ArrayList<>();
        details.add(m("enrollId", k.get("ClassID").getAsString(), "type", "contestclass", "price", String.valueOf(fee),
                "seq", r.p("Seq"), "classRoomName", k.get("ClassRoomName").getAsString(), "rel", rel,
                "rel2", m("contestName", c.name, "grade", g.name, "subject", c.subject, "stage", c.stage)));
        Reg x = new Reg();
        x.student = st.StudentId;
        x.contest = g.id;
        x.classId = k.get("ClassID").getAsString();
        x.orderId = newOrder(r.store, st, "contestclass", Math.max(0, fee - vouchers), fee, r.intP("amount2", 0), details);
        r.store.contest.registrations.add(x);
        if (seat != null) seat.orderId = x.orderId; // the order takes the seat
        return sign(r.store.order(x.orderId));
    }

    /**
     * An unpaid order (my orders list it) with alipayFee, the part Alipay collects (the rest comes from
     * the stored balance).
     */
    private static String newOrder(Store store, Store.Student st, String type, int total, int price, int alipay, List<Map<String, Object>> details) {
        int n = 100001;
        for (Store.Order o : store.orders) if (o.orderId.startsWith("CT")) n++;
        Store.Order o = store.addOrder("CT" + n, st, type, String.valueOf(total), String.valueOf(price), details);
        o.alipayFee = String.valueOf(alipay);
        return o.orderId;
    }

    /**
     * A contest order confirmed (signup_contest_class, type contest): the student's unpaid contest order of
     * these enroll ids answers its sign again; a paid one is finished.
     */
    static Object confirm(Store store, Store.Student st, String enrollIds) {
        for (Store.Order o : store.orders) {
            if (!st.StudentId.equals(o.StudentID) || !"contest".equals(o.type) || "已取消".equals(o.orderStatus)) continue;
            List<String> ids = new ArrayList<>();
            for (Map<String, Object> d : o.details) ids.add(String.valueOf(d.get("enrollId")));
            if (!String.join(",", ids).equals(enrollIds)) continue;
            if ("已支付".equals(o.orderStatus)) return m("result", "finished", "msg", "您已报名该活动");
            return m("result", "success", "msg", "", "load", ((Map<?, ?>) sign(o)).get("load"), "orderid", o.orderId);
        }
        return m("result", "failed", "msg", "该学员没有此报名订单");
    }

    /** PaySignRet: the Alipay order string of the order. */
    private static Object sign(Store.Order order) {
        return ok("", "load", OrderPaths.alipay(order.orderId, order.alipayFee != null ? order.alipayFee : order.totalFee, order.studentName + "报名费"));
    }

    private static JsonObject course(Store store, JsonObject c) {
        JsonObject o = c.deepCopy();
        Grade g = grade(store, c.get("ContestID").getAsInt());
        Contest k = contestOf(store, g.id);
        o.addProperty("RealNum", realNum(store, c));
        o.add("ContestInfo", GSON.toJsonTree(m("ID", g.id, "Year", k.year, "ContestName", k.name, "Stage", k.stage,
                "Grade", g.name, "Subject", k.subject)));
        return o;
    }

    private static String endTime(JsonObject k) {
        String[] t = k.get("StartTime").getAsString().split(":");
        int min = Integer.parseInt(t[0]) * 60 + Integer.parseInt(t[1]) + k.get("PerLessonMin").getAsInt();
        return String.format("%02d:%02d:00", min / 60, min % 60);
    }

    private static String date(Store store, Reg x) {
        JsonObject k = clazz(store, x.classId);
        String d = k != null ? k.get("StartDate").getAsString() : grade(store, x.contest).time;
        return d.length() >= 10 ? d.substring(0, 10) : d;
    }

    private static int realNum(Store store, JsonObject c) {
        int n = c.get("RealNum").getAsInt();
        for (Reg x : store.contest.registrations) if (x.classId.equals(c.get("ClassID").getAsString())) n++;
        return n;
    }

    private static boolean full(Store store, Point p) {
        int n = 0;
        for (Reg x : store.contest.registrations) if (x.contest == p.contest && x.exampoint.equals(p.name)) n++;
        return n >= p.seats;
    }

    static boolean paid(Store store, Reg x) {
        Store.Order o = store.order(x.orderId);
        return o != null && "已支付".equals(o.orderStatus);
    }

    private static Reg reg(Store store, String student, int contest) {
        for (Reg x : store.contest.registrations) if (x.student.equals(student) && x.contest == contest) return x;
        return null;
    }

    private static Grade grade(Store store, int id) {
        Contest c = contestOf(store, id);
        if (c != null) for (Grade g : c.grades) if (g.id == id) return g;
        return null;
    }

    private static Contest contestOf(Store store, int gradeId) {
        for (Contest c : store.contest.contests) for (Grade g : c.grades) if (g.id == gradeId) return c;
        return null;
    }

    private static List<Point> points(Store store, int contest) {
        List<Point> list = new ArrayList<>();
        for (Point p : store.contest.examPoints) if (p.contest == contest) list.add(p);
        return list;
    }

    private static Point point(Store store, int contest, String name) {
        for (Point p : points(store, contest)) if (p.name.equals(name)) return p;
        return null;
    }

    private static Book book(Store store, int id) {
        for (Book b : store.contest.books) if (b.id == id) return b;
        return null;
    }

    static JsonObject clazz(Store store, String id) {
        for (JsonObject c : store.contest.classes) if (c.get("ClassID").getAsString().equals(id)) return c;
        return null;
    }
}
