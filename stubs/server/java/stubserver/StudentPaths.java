// Stand-in for the app's server: the logged-in user's students (list, default, add, bind by SMS code,
// get and edit, remove).
package stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static stubserver.StubServer.GSON;
import static stubserver.StubServer.flag;
import static stubserver.StubServer.m;
import static stubserver.StubServer.ok;

final class StudentPaths {
    static void register(StubServer s) {
        s.on("/new/member/get_user_stu", r -> {
            Store.User u = r.login(r.p("userId"));
            List<JsonObject> list = new ArrayList<>();
            for (String id : u.students) list.add(json(r.store, u, r.store.student(id)));
            return ok("", "Student", list);
        });
        s.on("/userStudentDefEdit.php", r -> {
            Store.User u = r.login(r.p("userId"));
            if (!u.students.contains(r.p("StudentId"))) return flag("0", "该学员未绑定");
            u.defaultStudent = r.p("StudentId");
            return flag("1", "默认学员已修改");
        });
        s.on("/new/member/add_user_stu", StudentPaths::add);
        s.on("/new/member/bind_exist_stu", r -> {
            Store.User u = r.login("");
            Store.Student st = r.store.student(r.p("StudentID"));
            if (st == null) return flag("0", "学员不存在");
            if (u.students.contains(st.StudentId)) return flag("0", "该学员已绑定");
            if (!r.store.useCode("bd", st.STel1, r.p("bdyzm"))) return flag("0", "验证码错误");
            r.store.bind(u, st);
            return flag("1", "绑定成功");
        });
        s.on("/new/member/bind_new_stu", r -> {
            Store.User u = r.login(r.p("userId"));
            if (r.p("SName").isEmpty() || !Store.isPhone(r.p("STel1"))) return flag("0", "请填写学员姓名和手机号");
            if (!r.store.useCode("bd", r.p("STel1"), r.p("bdyzm"))) return flag("0", "验证码错误");
            Store.Student st = r.store.addStudent(r.p("SName"), r.p("STel1"));
            edit(st, r);
            r.store.bind(u, st);
            return flag("1", "绑定成功");
        });
        s.on("/studentInfoEdit.php", r -> {
            Store.User u = r.login("");
            Store.Student st = u.students.contains(r.p("StudentID")) ? r.store.student(r.p("StudentID")) : null;
            if (r.p("method").equals("select")) return st == null ? StubServer.fail("学员不存在") : json(r.store, u, st);
            if (st == null) return flag("0", "学员不存在");
            edit(st, r);
            return flag("1", "学员信息已修改");
        });
        s.on("/new/member/del_user_stu", r -> {
            Store.User u = r.login("");
            if (!u.students.remove(r.p("StudentID"))) return flag("0", "学员不存在");
            if (u.defaultStudent.equals(r.p("StudentID"))) u.defaultStudent = u.students.isEmpty() ? "" : u.students.get(0);
            return flag("1", "学员已删除");
        });
    }

    /** StudentInfo.Student: the record, plus STel, DefaultStudent and the count of unused vouchers. */
    static JsonObject json(Store store, Store.User u, Store.Student s) {
        JsonObject o = GSON.toJsonTree(s).getAsJsonObject();
        int vouchers = 0;
        for (Store.Voucher v : store.vouchers) if (v.student.equals(s.StudentId) && !v.used) vouchers++;
        o.addProperty("STel", s.STel1);
        o.addProperty("DefaultStudent", s.StudentId.equals(u.defaultStudent) ? "1" : "0");
        o.addProperty("voucher_count", String.valueOf(vouchers));
        return o;
    }

    /** A student whose phone is already on file answers flag "2" with those students to bind by SMS. */
    private static Object add(Req r) {
        Store.User u = r.login(r.p("userId"));
        String name = r.p("SName"), tel = r.p("STel1");
        if (name.isEmpty()) return flag("0", "请填写学员姓名");
        if (!Store.isPhone(tel)) return flag("0", "请填写正确的学员手机号");
        List<Object> known = new ArrayList<>();
        for (Store.Student s : r.store.students) {
            if (!s.STel1.equals(tel)) continue;
            if (u.students.contains(s.StudentId)) {
                if (s.SName.equals(name)) return flag("0", "该学员已添加");
            } else {
                known.add(m("StudentID", s.StudentId, "StudentName", s.SName, "PhoneNumber1", s.STel1));
            }
        }
        if (!known.isEmpty())
            return flag("2", "该手机号已登记以下学员，请选择要绑定的学员", "needverify", true, "students", known);
        Store.Student s = r.store.addStudent(name, tel);
        edit(s, r);
        r.store.bind(u, s);
        return flag("1", "学员已添加", "needverify", false, "students", new ArrayList<>());
    }

    /** The fields the app sends under their form names; only those sent are changed. */
    private static void edit(Store.Student s, Req r) {
        if (r.has("STel2")) s.STel2 = r.p("STel2");
        if (r.has("school")) s.School = r.p("school");
        if (r.has("grade")) s.Grade = r.p("grade");
        if (r.has("Sex")) s.Sex = r.p("Sex");
        if (r.has("Birthday")) s.Birthday = r.p("Birthday").isEmpty() ? "0000-00-00" : r.p("Birthday");
        if (r.has("ParentName")) s.ParentName = r.p("ParentName");
        if (r.has("SchoolHope")) s.SchoolHope = r.p("SchoolHope");
        if (r.has("StudentCode")) s.StudentCode = r.p("StudentCode");
    }
}
