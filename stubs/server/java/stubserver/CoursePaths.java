// Stand-in for the app's server: a student's bought classes (lessons, materials, scores, tests and
// homework, mistakes), picture upload on the teacher host, oral answers, lesson rating, switching a
// lesson to another class, the share QR code, and the legacy course query (syllabus by grade, subject,
// season and class type). Seed data: data.json "course".
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.imageio.ImageIO;

import static stubserver.StubServer.GSON;
import static stubserver.StubServer.fail;
import static stubserver.StubServer.m;
import static stubserver.StubServer.num;
import static stubserver.StubServer.ok;

public final class CoursePaths {
    /** data.json "course". */
    public static class Data {
        /** ClassID -> {"class": ClassX fields, "schedule": [...]; a class a student is in also "solution": [...] (its
         *  course fields come from "class") and "taught": lessons held}. */
        public Map<String, JsonObject> classes = new LinkedHashMap<>();
        public List<Registration> registrations = new ArrayList<>();
        /** The rating form: three groups (campus, teacher, class) of items with their options. */
        public JsonArray evaluationItems = new JsonArray();
        public List<Evaluation> evaluations = new ArrayList<>();
        /** The time filter of the class switch. */
        public List<String> times = new ArrayList<>();
        /** Legacy course query: {course_id, grade, subject, season, classtype, year, list: SyllabusRet.Info[]}. */
        public List<JsonObject> syllabi = new ArrayList<>();
    }

    /** A student in a class: state "ongoing" or "complete", and per lesson a score line, the in-class test
     *  (ktlx) and the homework (hjzy) with the files the student and the teacher handed in, and the oral answer. */
    public static class Registration {
        public String student, classId, state = "ongoing", seat = "";
        public int type = 1;
        public String tip = "";
        public List<JsonObject> scores = new ArrayList<>();
        public List<Task> ktlx = new ArrayList<>(), hjzy = new ArrayList<>();
        public Map<String, String> audio = new LinkedHashMap<>();
    }

    public static class Task {
        public boolean needupload;
        public String remark;
        public List<String> student_file, teacher_file;
    }

    public static class Evaluation { public String student, classId, lesson, ids, values, remark; }

    static void register(StubServer s) {
        // RegisterCourseRet: json{ifcontest}, type (ongoing / complete), stuid
        s.on("/classRegisterStu_search.php", r -> {
            student(r, r.p("stuid"));
            List<JsonObject> load = new ArrayList<>();
            for (Registration g : data(r).registrations)
                if (g.student.equals(r.p("stuid")) && g.state.equals(r.p("type"))) load.add(detail(r, g));
            return ok("", "load", load);
        });
        // ScoreInfo: flag "1" when a lesson has a score, "0" when none has one yet
        s.on("/new/member/student_score", r -> {
            Registration g = registration(r, r.p("StudentID"), r.p("ClassID"));
            if (g == null) return fail("未找到该课程", "flag", "2");
            boolean scored = false;
            for (JsonObject l : g.scores) scored |= num(str(l.get("fs"))) > 0;
            return ok("", "flag", scored ? "1" : "0", "type", g.type, "tip", g.tip, "lessons", schedule(r, g).size(),
                    "score", g.scores, "ktlx", g.ktlx, "hjzy", g.hjzy);
        });
        s.on("/new/evaluate/config", CoursePaths::evaluationConfig);
        s.on("/new/evaluate/post_evaluate", CoursePaths::evaluate);
        // the pictures of a test or homework go up to the teacher host (MinePaths keeps them)
        s.on("/new/member/save_ktlx_upload", r -> hand(r, true));
        s.on("/new/member/save_hjzy_upload", r -> hand(r, false));
        // AudioRet: the recorded oral answer of a lesson
        s.on("/new/upfile/oral_train", r -> {
            Registration g = registration(r, r.p("StudentID"), r.p("ClassID"));
            if (g == null) return m("result", "failed", "msg", "未找到该课程");
            byte[] audio = r.files.get("audio");
            if (audio == null || audio.length == 0) return m("result", "failed", "msg", "请先录音");
            String path = "/upload/audio/" + g.student + "_" + g.classId + "_" + r.p("LessonID") + ".m4a";
            r.store.uploads.put(path, audio);
            g.audio.put(r.p("LessonID"), r.base() + path);
            return m("result", "success", "saveFileName", r.base() + path);
        });
        // ShareMisUrlResult: the mistake book of a lesson as two PDFs (questions, answers)
        s.on("/new/pdf/mistake", r -> {
            Registration g = registration(r, r.p("student_id"), r.p("class_id"));
            if (g == null || mistakes(g, r.p("lesson_no")).size() == 0) return fail("本讲没有错题");
            String name = "/files/mistake-" + g.student + "-" + g.classId + "-" + r.p("lesson_no");
            return ok("", "data", m("subject", r.base() + name + "-subject.pdf", "analysis", r.base() + name + "-analysis.pdf"));
        });
        // the mistake book page the app shows in a WebView (no session there)
        s.on("/new/web/mistake", r -> {
            StringBuilder b = new StringBuilder("<html><head><meta charset=\"utf-8\"></head><body><h3>错题集</h3>");
            for (Registration g : data(r).registrations)
                if (g.student.equals(r.p("student_id")) && g.classId.equals(r.p("class_id")))
                    for (JsonElement e : mistakes(g, r.p("lesson_no"))) {
                        JsonObject q = e.getAsJsonObject();
                        b.append("<div><b>第").append(str(q.get("NumberID"))).append("题</b>").append(str(q.get("title")))
                                .append("<p>答案：").append(str(q.get("answer"))).append("</p><p>解析：")
                                .append(str(q.get("analysis"))).append("</p></div>");
                    }
            r.contentType = "text/html; charset=utf-8";
            return b.append("</body></html>").toString();
        });
        // handouts, exercises and mistake books as PDFs; the seed's graded pictures
        s.on("/files/*", r -> {
            String name = r.path.substring(r.path.lastIndexOf('/') + 1);
            if (name.endsWith(".pdf")) {
                r.contentType = "application/pdf";
                return pdf(name.substring(0, name.length() - 4));
            }
            return png(r);
        });
        // the seed's other pictures (banners, events, promotion, campuses, share codes) on the picture hosts
        for (String host : new String[]{"img", "m", "video"})
            s.on(host + ".eduapp.example/*", r -> r.path.matches("(?i).*\\.(jpe?g|png|gif)") ? png(r) : fail("no such path: " + r.path));
        // QrCodeResult: the student's share code (old brings new)
        s.on("/new/qrcode/mgm", r -> {
            student(r, r.p("student_id"));
            return ok("", "data", m("picurl", "http://img.eduapp.example/qrcode/mgm/" + r.p("student_id") + ".png"));
        });
        s.on("/new/member/class_switch_select_lesson", r -> {
            Registration g = registration(r, r.p("student_id"), r.p("class_id"));
            if (g == null) return m("result", "failed", "msg", "未找到该课程");
            List<Object> list = new ArrayList<>();
            for (JsonElement l : schedule(r, g)) {
                String no = str(l.getAsJsonObject().get("LessonNo"));
                list.add(m("lessonNo", no, "canSwitch", canSwitch(r, g, no)));
            }
            return m("result", "success", "msg", "", "desc", "已上过的讲次和已调过的讲次不能再调；请选择要调的讲次。", "list", list);
        });
        s.on("/new/member/class_switch_class_list", CoursePaths::switchClasses);
        s.on("/new/member/class_switch_submit", r -> {
            Registration g = registration(r, r.p("student_id"), r.p("old_class_id"));
            if (g == null) return m("result", "failed", "msg", "未找到该课程");
            String no = r.p("lesson_no");
            if (!canSwitch(r, g, no)) return m("result", "failed", "msg", "该讲次不能调课");
            if (!similar(cls(r, g.classId), cls(r, r.p("new_class_id"))) || lesson(cls(r, r.p("new_class_id")), no) == null)
                return m("result", "failed", "msg", "不能调到该班级");
            // a request under review, newest first in the records (MinePaths)
            MinePaths.Switch w = new MinePaths.Switch();
            int id = 0;
            for (MinePaths.Switch x : r.store.classSwitches) id = Math.max(id, Integer.parseInt(x.id));
            w.id = String.valueOf(id + 1);
            w.user = r.login("").id;
            w.student = g.student;
            w.oldClass = g.classId;
            w.newClass = r.p("new_class_id");
            w.lessonNo = no;
            w.applyTime = MinePaths.now();
            w.status = "审核中";
            w.remark = "";
            w.oldInfo = info(cls(r, g.classId), no);
            w.newInfo = info(cls(r, w.newClass), no);
            r.store.classSwitches.add(0, w);
            return m("result", "success", "msg", "调课成功");
        });
        // SubFilterRet: times, and the districts with their campuses
        s.on("/new/lesson/get_lesson_days_and_areas_campuses2", r -> {
            List<Object> times = new ArrayList<>();
            for (String t : data(r).times) times.add(m("name", t));
            return ok("", "info", m("times", times, "areas", List.of(m("districts", CartPaths.districts(r.store, c -> true)))));
        });
        // CourseFilterRet, step by step: grades of a course, then subjects, seasons, class types
        s.on("/new/course/course_query_step_two", r -> m("grades", query(r, "grade", "course_id")));
        s.on("/new/course/course_query_subject_list", r -> m("subjects", query(r, "subject", "course_id", "grade")));
        s.on("/new/course/course_query_season_list", r -> m("seasons", query(r, "season", "course_id", "grade", "subject")));
        s.on("/new/course/course_query_classtype_list",
                r -> m("classTypes", query(r, "classtype", "course_id", "grade", "subject", "season")));
        // SyllabusRet: the newest year's syllabus when no year is given
        s.on("/new/course/course_query_syllabus", r -> {
            JsonObject best = null;
            for (JsonObject y : data(r).syllabi)
                if (matches(r, y, "grade", "subject", "season", "classtype") && (r.p("year").isEmpty() || r.p("year").equals(str(y.get("year"))))
                        && (best == null || str(y.get("year")).compareTo(str(best.get("year"))) > 0)) best = y;
            return m("list", best == null ? new JsonArray() : best.get("list"));
        });
    }

    static Data data(Req r) {
        return r.store.course;
    }

    /** The logged-in user's student; another student is refused as "not logged in". */
    private static void student(Req r, String id) {
        if (!r.login("").students.contains(id)) throw new Req.NoLogin();
    }

    private static Registration registration(Req r, String studentId, String classId) {
        student(r, studentId);
        for (Registration g : data(r).registrations) if (g.student.equals(studentId) && g.classId.equals(classId)) return g;
        return null;
    }

    private static JsonObject cls(Req r, String id) {
        return data(r).classes.get(id);
    }

    private static JsonArray schedule(Req r, Registration g) {
        return cls(r, g.classId).getAsJsonArray("schedule");
    }

    private static JsonObject lesson(JsonObject cls, String no) {
        if (cls != null) for (JsonElement l : cls.getAsJsonArray("schedule"))
            if (str(l.getAsJsonObject().get("LessonNo")).equals(no)) return l.getAsJsonObject();
        return null;
    }

    /** RegisterCourseRet.Detail: the class, its lessons and materials (with this student's oral answers), the scores. */
    private static JsonObject detail(Req r, Registration g) {
        JsonObject c = cls(r, g.classId), x = c.getAsJsonObject("class");
        JsonArray solutions = c.getAsJsonArray("solution").deepCopy(), scores = new JsonArray();
        for (JsonElement e : solutions) {
            JsonObject so = e.getAsJsonObject();
            for (String k : new String[]{"Season", "Subject", "GradeStart", "ClassType"}) so.add(k, x.get(k));
            String path = g.audio.get(str(so.get("lessonid")));
            so.addProperty("haveUploadAudio", path != null);
            if (path != null) so.addProperty("audioPath", path);
        }
        for (JsonObject l : g.scores) scores.add(GSON.toJsonTree(m("Score", str(l.get("fs")))));
        JsonObject d = GSON.toJsonTree(m("StudentID", g.student, "ClassID", g.classId, "Season", str(x.get("Season")),
                "SeatNO", g.seat, "Status", g.state, "LessonStart", "1", "LessonEnd", String.valueOf(c.getAsJsonArray("schedule").size()),
                "classStartDate", str(x.get("StartDate")), "currentLesson", String.valueOf(c.get("taught").getAsInt() + 1),
                "score", m("scoreObj", scores))).getAsJsonObject();
        if (x.has("SubSeason")) d.add("SubSeason", x.get("SubSeason"));
        d.add("class", x);
        d.add("schedule", c.get("schedule"));
        d.add("solution", solutions);
        return d;
    }

    /** HeadInfo: the pictures (StudentFile, a JSON array) handed in for a lesson's test or homework. */
    private static Object hand(Req r, boolean test) {
        Registration g = registration(r, r.p("StudentID"), r.p("ClassID"));
        if (g == null) return m("result", "failed", "msg", "未找到该课程");
        List<Task> tasks = test ? g.ktlx : g.hjzy;
        int i = r.intP("LessonNo", 0) - 1;
        if (i < 0 || i >= tasks.size() || !tasks.get(i).needupload) return m("result", "failed", "msg", "本讲无需上传");
        Task t = tasks.get(i);
        if (t.teacher_file != null) return m("result", "failed", "msg", "老师已批改，不能再修改");
        List<String> pics = new ArrayList<>();
        try {
            for (JsonElement e : GSON.fromJson(r.p("StudentFile"), JsonArray.class)) pics.add(e.getAsString());
        } catch (RuntimeException e) {
            pics.clear();
        }
        if (pics.isEmpty()) return m("result", "failed", "msg", "请选择图片");
        t.student_file = pics;
        t.remark = r.p("Remark");
        return m("result", "success", "msg", test ? "堂测已上传" : "作业已上传");
    }

    private static JsonArray mistakes(Registration g, String lessonNo) {
        for (JsonObject l : g.scores)
            if (str(l.get("lid")).equals(lessonNo) && l.has("ctj")) return l.getAsJsonArray("ctj");
        return new JsonArray();
    }

    /** EvaluationInfo: the form, and whether the lesson can be (or was) rated; a lesson can be rated once held. */
    private static Object evaluationConfig(Req r) {
        Registration g = registration(r, r.p("studentID"), r.p("classID"));
        if (g == null) return fail("未找到该课程");
        Evaluation done = evaluation(r, g, r.p("LessonNo"));
        List<Object> evaluates = new ArrayList<>();
        if (done != null) {
            String[] ids = done.ids.split(","), values = done.values.split(",");
            for (int i = 0; i < ids.length; i++) evaluates.add(m("ID", i + 1, "ItemID", Integer.parseInt(ids[i]), "Content", values[i]));
            evaluates.add(m("ID", ids.length + 1, "ItemID", 0, "Content", done.remark));
        }
        return ok("", "evaluated", done != null, "canevaluate", done == null && held(r, g, r.p("LessonNo")),
                "items", data(r).evaluationItems, "evaluates", evaluates);
    }

    /** EvaluationSubmitInfo: json{studentID, classID, LessonNo, ID (item ids), value (options), remark}. */
    private static Object evaluate(Req r) {
        Registration g = registration(r, r.p("studentID"), r.p("classID"));
        if (g == null) return fail("未找到该课程");
        String lesson = r.p("LessonNo");
        if (evaluation(r, g, lesson) != null) return fail("本讲已评价");
        if (!held(r, g, lesson)) return fail("本讲还未上课，不能评价");
        Set<String> items = new LinkedHashSet<>();
        for (JsonElement group : data(r).evaluationItems)
            for (JsonElement sub : group.getAsJsonObject().getAsJsonArray("subItems")) items.add(str(sub.getAsJsonObject().get("ID")));
        String[] ids = r.p("ID").split(","), values = r.p("value").split(",");
        if (ids.length != values.length || !items.equals(new LinkedHashSet<>(List.of(ids)))) return fail("请完成所有评价项");
        Evaluation e = new Evaluation();
        e.student = g.student;
        e.classId = g.classId;
        e.lesson = lesson;
        e.ids = r.p("ID");
        e.values = r.p("value");
        e.remark = r.p("remark");
        data(r).evaluations.add(e);
        return ok("评价成功");
    }

    private static Evaluation evaluation(Req r, Registration g, String lesson) {
        for (Evaluation e : data(r).evaluations)
            if (e.student.equals(g.student) && e.classId.equals(g.classId) && e.lesson.equals(lesson)) return e;
        return null;
    }

    private static boolean held(Req r, Registration g, String lessonNo) {
        JsonObject c = cls(r, g.classId);
        JsonObject l = lesson(c, lessonNo);
        return l != null && num(str(l.get("LessonNo"))) <= c.get("taught").getAsInt();
    }

    /** A lesson not yet held and not switched before (a revoked request does not count). */
    private static boolean canSwitch(Req r, Registration g, String lessonNo) {
        for (MinePaths.Switch w : r.store.classSwitches)
            if (w.student.equals(g.student) && g.classId.equals(w.oldClass) && w.lessonNo.equals(lessonNo) && !w.status.equals("已撤销")) return false;
        return lesson(cls(r, g.classId), lessonNo) != null && !held(r, g, lessonNo);
    }

    /** LectureSelectInfo.ClassInfo: the class as a switch record shows it, with the lesson's time. */
    private static JsonObject info(JsonObject c, String lessonNo) {
        JsonObject x = c.getAsJsonObject("class"), l = lesson(c, lessonNo);
        return GSON.toJsonTree(m("year", str(x.get("Year")), "season", str(x.get("Season")), "subject", str(x.get("Subject")),
                "gradeStart", str(x.get("GradeStart")), "newClassType", str(x.get("ClassType")), "campus", str(x.get("Campus")),
                "classRoomNo", str(x.get("ClassRoomName")), "time", str(x.get("Weekly")) + " " + str(l.get("StartTime")) + "-" + str(l.get("EndTime")))).getAsJsonObject();
    }

    /** Same year, season, grade, subject and class type, another class. */
    private static boolean similar(JsonObject a, JsonObject b) {
        if (a == null || b == null || a == b) return false;
        JsonObject x = a.getAsJsonObject("class"), y = b.getAsJsonObject("class");
        for (String k : new String[]{"Year", "Season", "GradeStart", "Subject", "ClassType"})
            if (!str(x.get(k)).equals(str(y.get(k)))) return false;
        return true;
    }

    /** LectuerListInfo: the classes the lesson can move to, by time (Weekly) and campus, ten a page. */
    private static Object switchClasses(Req r) {
        JsonObject own = cls(r, r.p("class_id"));
        if (own == null) return m("result", "failed", "msg", "未找到该课程");
        List<Object> list = new ArrayList<>();
        for (JsonObject c : data(r).classes.values()) {
            JsonObject x = c.getAsJsonObject("class"), l = lesson(c, r.p("lesson_no"));
            if (!similar(own, c) || l == null) continue;
            if (!r.p("weekly").isEmpty() && !r.p("weekly").equals(str(x.get("Weekly")))) continue;
            if (!r.p("campus").isEmpty() && !r.p("campus").equals(str(x.get("Campus")))) continue;
            list.add(m("classID", str(x.get("ClassID")), "subject", str(x.get("Subject")), "campus", str(x.get("Campus")),
                    "date", str(l.get("Date")), "week", str(x.get("Weekly")), "startTime", str(l.get("StartTime")),
                    "endTime", str(l.get("EndTime"))));
        }
        return m("result", "success", "msg", "", "list", r.page(list, 10));
    }

    /** The distinct values of field among the syllabi matching the given parameters. */
    private static List<String> query(Req r, String field, String... by) {
        Set<String> out = new LinkedHashSet<>();
        for (JsonObject y : data(r).syllabi) if (matches(r, y, by)) out.add(str(y.get(field)));
        return new ArrayList<>(out);
    }

    private static boolean matches(Req r, JsonObject y, String... by) {
        for (String k : by) if (!r.p(k).equals(str(y.get(k)))) return false;
        return true;
    }

    private static String str(JsonElement e) {
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /** A one-page PDF showing the file's name. */
    static byte[] pdf(String title) {
        String text = "BT /F1 18 Tf 72 720 Td (" + title.replaceAll("[^A-Za-z0-9 _.-]", "") + ") Tj ET";
        String[] objs = {"<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder b = new StringBuilder("%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<>();
        for (int i = 0; i < objs.length; i++) {
            offsets.add(b.length());
            b.append(i + 1).append(" 0 obj\n").append(objs[i]).append("\nendobj\n");
        }
        int xref = b.length();
        b.append("xref\n0 ").append(objs.length + 1).append("\n0000000000 65535 f \n");
        for (int o : offsets) b.append(String.format("%010d 00000 n \n", o));
        b.append("trailer\n<< /Size ").append(objs.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return b.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    /** A plain picture standing for a seed photo (a marked test or homework page, a banner, an admission card, an answer
     *  sheet), in a mid tone of its own taken from its path, so pictures side by side can be told apart. */
    static byte[] png(Req r) throws Exception {
        r.contentType = "image/png";
        BufferedImage image = new BufferedImage(120, 160, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.getHSBColor((r.path.hashCode() & 0xFFFF) / 65536f, 0.45f, 0.8f));
        g.fillRect(0, 0, 120, 160);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
