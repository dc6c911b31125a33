// Stand-in for the app's server: old-brings-new (a new student names the old student who brought it),
// the scholarship list of the invitation page, and the recent events.
package stubserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static stubserver.StubServer.m;
import static stubserver.StubServer.ok;

final class SharePaths {
    static void register(StubServer s) {
        // StudentsOldNewResult: the student's referrer (if any) and how many new students it brought; msg empty = ok
        s.on("/new/oldleadnew/get_cur_stu_info", r -> {
            Store.Student st = r.store.student(r.p("sid"));
            if (st == null) return m("msg", "学员不存在");
            String old = r.store.referrals.get(st.StudentId);
            return m("msg", "", "data", m("old_stu_info", old == null ? null : info(r.store.student(old)),
                    "new_student_count", String.valueOf(brought(r.store, st.StudentId))));
        });
        // CheckStudentResult: only an old student can be named as referrer
        s.on("/new/oldleadnew/verify_old_student", r -> {
            Store.Student old = r.store.student(r.p("old_sid").trim());
            if (old == null || !"0".equals(old.is_new_stu)) return m("msg", "未找到该老学员，请核对学员号");
            return m("msg", "", "data", info(old));
        });
        // BindStudentResult: a new student binds one old student, once
        s.on("/new/oldleadnew/bind_old_student", r -> {
            Store.Student st = r.store.student(r.p("sid")), old = r.store.student(r.p("old_sid").trim());
            if (st == null) return m("msg", "学员不存在");
            if (!"1".equals(st.is_new_stu)) return m("msg", "老学员不能绑定推荐人");
            if (r.store.referrals.containsKey(st.StudentId)) return m("msg", "已绑定过推荐人");
            if (old == null || !"0".equals(old.is_new_stu)) return m("msg", "未找到该老学员，请核对学员号");
            r.store.referrals.put(st.StudentId, old.StudentId);
            return m("msg", "绑定成功", "data", info(old));
        });
        // MyInvitationRet: the new students brought by the signed-in user's students, with their old student
        s.on("/new/enlist2018s2/stu_scholarship", r -> {
            Store.User u = r.login(r.p("user_id"));
            List<Object> list = new ArrayList<>();
            for (Map.Entry<String, String> e : r.store.referrals.entrySet())
                if (u.students.contains(e.getValue()))
                    list.add(m("userName", r.store.student(e.getKey()).SName,
                            "oldmbName", r.store.student(e.getValue()).SName));
            return ok("", "list", list);
        });
        // RecentEventRet
        s.on("/new/activity/index", r -> ok("", "list", r.store.events));
    }

    private static Map<String, Object> info(Store.Student s) {
        return m("student_id", s.StudentId, "student_name", s.SName, "current_campus", s.currentCampus);
    }

    private static int brought(Store store, String old) {
        int n = 0;
        for (String o : store.referrals.values()) if (o.equals(old)) n++;
        return n;
    }
}
