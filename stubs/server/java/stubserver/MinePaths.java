// Stand-in for the app's server: the "mine" tab (orders, accounts and bills, vouchers, top-up, class
// switches, bookings and trial lessons, picture upload on the teacher host (portraits, homework), mission page, referral,
// the version's APK). Payments answer sign strings only: nothing here marks an order or a top-up paid.
package stubserver;

import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static stubserver.CartPaths.own;
import static stubserver.StubServer.fail;
import static stubserver.StubServer.flag;
import static stubserver.StubServer.m;
import static stubserver.StubServer.ok;

public final class MinePaths {
    /** A class-switch request (LectureSelectInfo.Detail) of the student's lesson lessonNo from class oldClass to newClass
     *  (CoursePaths); status 审核中 can be revoked. */
    public static class Switch {
        public String id, student, oldClass, newClass, lessonNo, applyTime, status, remark;
        public int user;
        public JsonObject oldInfo, newInfo;
    }

    /** A booking of the bookings list (AuditionRet.Audition), by the user's login name. */
    public static class Appointment { public String username, tel, campus, createTime, grade; }

    /** A trial lesson: step 2 booked (campus calls back), 3 attend?, 4 rate it, 5 rated. */
    public static class Audition {
        public String audition_id, student, truename, mobile, grade, subject, campus, purpose, step,
                starrate = "", starrate2 = "", evaluate = "";
        public int user;
        public List<Map<String, String>> process = new ArrayList<>();
    }

    /** One line of a student's account: account "1" stored value, "2" VIP. */
    public static class Bill { public String student, account, change, balance, operationType, lastOperationTime; }

    public static class Recharge { public String student, amount, method, time; }

    public static class Recommendation { public String oldName, oldStudent, newName, newTel, time; }

    static void register(StubServer s) {
        s.on("teacher.eduapp.example/api/index.php/index/uploadpic", MinePaths::uploadPics);
        // my orders: the orders of the user's students (closing and paying again: OrderPaths)
        s.on("/orderStu_search.php", r -> {
            Store.User u = r.user();
            if (u == null) return m("ret", "failed", "error", m("code", "auth_nologin", "message", "请先登录"));
            List<Store.Order> list = new ArrayList<>();
            for (Store.Order o : r.store.orders) if (u.students.contains(o.StudentID)) list.add(o);
            return m("ret", "success", "orders", list);
        });
        s.on("/new/member/student_balance", r -> {
            Store.Student st = own(r, r.p("student_id"));
            if (st == null) return fail("学员不存在");
            return ok("", "balance", r.p("type").equals("1") ? String.valueOf(st.balance2) : st.balance);
        });
        s.on("/new/member/student_account_detail", r -> bills(r, "1"));
        s.on("/new/member/student_account_vip_detail", r -> bills(r, "2"));
        s.on("/new/member/student_voucher", r -> {
            Store.Student st = own(r, r.p("student_id"));
            if (st == null) return fail("学员不存在");
            List<Object> list = new ArrayList<>();
            String soon = LocalDate.now().plusDays(30).toString();
            for (Store.Voucher v : r.store.vouchers)
                if (v.student.equals(st.StudentId) && !v.used)
                    list.add(m("id", v.id, "tittle", v.tittle, "faceValue", Integer.parseInt(v.faceValue), "remark", v.remark,
                            "startTime", v.startTime, "expireTime", v.expireTime, "soonexpire", v.expireTime.compareTo(soon) <= 0));
            return ok("", "list", list);
        });
        s.on("/new/member/vip_txt", r -> text(r, "vip_" + r.p("type")));
        s.on("/new/member/recharge_txt", r -> text(r, "recharge"));
        s.on("/new", r -> r.p("s").equals("/pay/recharge") ? recharge(r) : fail("no such path: /new/?s=" + r.p("s")));
        s.on("/new/member/class_switch_record", r -> {
            Store.User u = r.login("");
            List<Switch> list = new ArrayList<>();
            for (Switch w : r.store.classSwitches) if (w.user == u.id) list.add(w);
            return ok("", "list", list);
        });
        s.on("/new/member/cancel_class_switch", r -> {
            Store.User u = r.login("");
            for (Switch w : r.store.classSwitches)
                if (w.user == u.id && w.id.equals(r.p("switch_id"))) {
                    if (!w.status.equals("审核中")) return m("result", "error", "msg", "该调课申请" + w.status + "，不能撤销");
                    w.status = "已撤销";
                    return ok("调课申请已撤销");
                }
            return m("result", "error", "msg", "调课记录不存在");
        });
        s.on("/new/member/user_appointment", r -> {
            Store.User u = r.login("");
            if (!r.p("username").equals(u.name)) return fail("用户不一致");
            List<Appointment> all = new ArrayList<>();
            for (Appointment a : r.store.appointments) if (a.username.equals(u.name)) all.add(0, a);
            return ok("", "list", r.page(all, r.intP("page_size", 20)));
        });
        s.on("/audition.php", r -> {
            Store.User u = r.login("");
            if (r.p("SName").isEmpty() || r.p("Grade").isEmpty() || r.p("Campus").isEmpty()) return flag("0", "请填写完整的预约信息");
            if (!Store.isPhone(r.p("STel"))) return flag("0", "请填写正确的手机号");
            book(r.store, u.name, r.p("STel"), r.p("Campus"), r.p("Grade"));
            return flag("1", "预约成功，校区老师会尽快与您联系");
        });
        s.on("/new/audition/get_last_audition", r -> {
            Store.User u = r.login(r.p("user_id"));
            Audition last = null;
            for (Audition a : r.store.auditions) if (a.user == u.id && a.student.equals(r.p("student_id"))) last = a;
            return ok("", "data", last == null ? null : m("audition_id", last.audition_id, "step", last.step,
                    "starrate", last.starrate, "starrate2", last.starrate2, "evaluate", last.evaluate));
        });
        s.on("/new/audition/add_audition", MinePaths::addAudition);
        s.on("/new/audition/get_audition_detail", r -> {
            Audition a = audition(r);
            return a == null ? fail("试听记录不存在") : ok("", "data", m("process", a.process));
        });
        s.on("/new/audition/confirm_signin", r -> {
            Audition a = audition(r);
            if (a == null || !a.step.equals("3")) return fail("当前不能确认试听");
            boolean came = r.p("signin").equals("1");
            a.step = came ? "4" : "1";
            event(a, came ? "已参加试听课" : "未参加试听课");
            return ok("反馈成功");
        });
        s.on("/new/audition/evaluate_audition", r -> {
            Audition a = audition(r);
            if (a == null || !a.step.equals("4")) return fail("当前不能评价");
            if (!r.p("starrate").matches("[1-5]") || !r.p("starrate2").matches("[1-5]")) return fail("请为老师和课程打分");
            a.starrate = r.p("starrate");
            a.starrate2 = r.p("starrate2");
            a.evaluate = r.p("evaluate");
            a.step = "5";
            event(a, "已提交试听评价");
            return ok("评价成功");
        });
        s.on("/testAccountStu_userVerify.php", r -> {
            Store.User u = r.login(r.p("user_id"));
            if (!r.p("secretkey").matches("[0-9a-fA-F]{32}")) return fail("校验失败");
            r.store.missionKeys.put(String.valueOf(u.id), r.p("secretkey"));
            return ok("", "detail", m("userId", String.valueOf(u.id), "secretKey", r.p("secretkey")));
        });
        s.on("task.app.example/mission/index.html", r -> {
            boolean known = !r.p("secretkey").isEmpty() && r.p("secretkey").equals(r.store.missionKeys.get(r.p("user_id")));
            return page(r, "我的任务", known ? "完成一次试听预约；邀请一位好友" : "任务页面已过期，请重新进入");
        });
        // the two agreement pages About us links to
        s.on("api.app.example/protocol.html", r -> page(r, "隐私政策", "我们仅在提供课程报名、上课提醒等服务时使用您的手机号和学员信息。"));
        s.on("task.app.example/agreement", r -> page(r, "用户协议", "注册即表示您同意遵守本平台的报名、退费及课程安排规则。"));
        s.on("/new/Userintroduce/new_user_introduce", r -> {
            r.login("");
            if (r.store.student(r.p("oldmb_stuid")) == null) return fail("推荐人学员不存在");
            if (r.p("newmb_name").isEmpty() || !Store.isPhone(r.p("newmb_mobile_no"))) return fail("请填写被推荐人姓名和手机号");
            Recommendation f = new Recommendation();
            f.oldName = r.p("oldmb_name");
            f.oldStudent = r.p("oldmb_stuid");
            f.newName = r.p("newmb_name");
            f.newTel = r.p("newmb_mobile_no");
            f.time = now();
            r.store.recommendations.add(f);
            return ok("推荐成功");
        });
        if (s.store.version != null) s.on(s.store.version.downloadAddress.replaceFirst("^https?://", ""), r -> {
            r.contentType = "application/vnd.android.package-archive";
            return new byte[]{0x50, 0x4b, 0x05, 0x06, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
        });
    }

    private static String page(Req r, String title, String text) {
        r.contentType = "text/html; charset=utf-8";
        return "<html><head><title>" + title + "</title></head><body><h3>" + title + "</h3><p>" + text + "</p></body></html>";
    }

    /** Multipart pic[0..n] (HeadInfo): each picture is kept and served back under /upload/pic/. */
    private static Object uploadPics(Req r) {
        List<String> paths = new ArrayList<>();
        for (Map.Entry<String, byte[]> f : r.files.entrySet()) {
            if (!f.getKey().startsWith("pic") || f.getValue().length == 0) continue;
            String path = "/upload/pic/" + (r.store.uploads.size() + 1) + ".jpg";
            r.store.uploads.put(path, f.getValue());
            paths.add(r.base() + path);
        }
        if (paths.isEmpty()) return m("result", "failed", "msg", "请选择图片");
        return m("result", "success", "msg", "上传成功", "picpath", paths);
    }

    /** BillRet: newest first, page by page; count is the number of lines on this page. */
    private static Object bills(Req r, String account) {
        Store.Student st = own(r, r.p("student_id"));
        if (st == null) return fail("学员不存在");
        List<Bill> all = new ArrayList<>();
        for (Bill b : r.store.bills) if (b.student.equals(st.StudentId) && b.account.equals(account)) all.add(0, b);
        List<Bill> page = r.page(all, r.intP("page_size", 20));
        return ok("", "count", page.size(), "details", page);
    }

    private static Object text(Req r, String key) {
        String txt = r.store.texts.get(key);
        return txt == null ? fail("暂无说明") : m("ret", "success", "txt", txt);
    }

    /** A top-up is recorded unpaid; Alipay gets its order string, WeChat its signed order. */
    private static Object recharge(Req r) {
        Store.Student st = own(r, r.p("student_id"));
        double amount;
        try {
            amount = Double.parseDouble(r.p("amount"));
        } catch (NumberFormatException e) {
            amount = 0;
        }
        String method = r.p("payment_method");
        String error = st == null ? "学员不存在" : amount <= 0 ? "请输入正确的充值金额" : !method.matches("alipay|wxpay") ? "不支持的支付方式" : null;
        if (error != null) return StubServer.error(error);
        Recharge c = new Recharge();
        c.student = st.StudentId;
        c.amount = String.format(java.util.Locale.ROOT, "%.2f", amount);
        c.method = method;
        c.time = now();
        r.store.recharges.add(c);
        String no = "CZ" + System.currentTimeMillis();
        return method.equals("alipay") ? m("ret", "success", "load", OrderPaths.alipay(no, c.amount, "账户充值"))
                : m("ret", "success", "order", OrderPaths.wechat(no));
    }

    private static Object addAudition(Req r) {
        Store.User u = r.login(r.p("user_id"));
        if (!u.students.contains(r.p("student_id"))) return fail("请先添加学员");
        for (String k : new String[]{"truename", "grade", "subject", "campus"})
            if (r.p(k).trim().isEmpty()) return fail("请填写完整的试听信息");
        if (!Store.isPhone(r.p("mobile"))) return fail("请填写正确的手机号");
        Audition a = new Audition();
        a.audition_id = String.valueOf(1000 + r.store.auditions.size() + 1);
        a.user = u.id;
        a.student = r.p("student_id");
        a.truename = r.p("truename");
        a.mobile = r.p("mobile");
        a.grade = r.p("grade");
        a.subject = r.p("subject");
        a.campus = r.p("campus");
        a.purpose = r.p("purpose");
        a.step = "2";
        event(a, "已提交试听预约，等待校区回访");
        r.store.auditions.add(a);
        book(r.store, u.name, a.mobile, a.campus, a.grade);
        return ok("提交成功", "data", m("audition_id", a.audition_id));
    }

    private static Audition audition(Req r) {
        Store.User u = r.login("");
        for (Audition a : r.store.auditions) if (a.user == u.id && a.audition_id.equals(r.p("audition_id"))) return a;
        return null;
    }

    private static void event(Audition a, String event) {
        Map<String, String> e = new java.util.LinkedHashMap<>();
        e.put("event", event);
        e.put("datetime", now());
        a.process.add(0, e);
    }

    private static void book(Store store, String username, String tel, String campus, String grade) {
        Appointment a = new Appointment();
        a.username = username;
        a.tel = tel;
        a.campus = campus;
        a.grade = grade;
        a.createTime = now();
        store.appointments.add(a);
    }

    static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }
}
