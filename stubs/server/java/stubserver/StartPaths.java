// Stand-in for the app's server: start-up paths (base data for the local DB, version check, banners,
// old-brings-new switch, promotion pop-up, new-voucher reminder).
package stubserver;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

import static stubserver.StubServer.fail;
import static stubserver.StubServer.m;
import static stubserver.StubServer.num;
import static stubserver.StubServer.ok;

final class StartPaths {
    static void register(StubServer s) {
        // BaseInfo: what DbUtils.saveBaseInfo stores (cities, areas, campuses, seasons, grades, subjects), and the
        // start-up switches the launcher keeps
        s.on("/sysStu_get.php", r -> {
            List<Object> campuses = new ArrayList<>();
            for (Store.Campus c : r.store.campuses)
                campuses.add(m("ID", c.ID, "CampusName", c.CampusName, "Address", c.Address, "Tel", c.Tel,
                        "Region", c.Region, "EnrollFlg", c.EnrollFlg));
            return ok("", "info", m("cities", r.store.cities, "areas", r.store.areas, "campuses", campuses,
                    "seasons", r.store.seasons, "grades", r.store.grades, "subjects", r.store.subjects,
                    "openJMSignup", r.store.openJMSignup, "openJmjpcxDispname", r.store.openJmjpcxDispname));
        });
        // VersionRet: json{Type, version}; needUpgrade when the stored version is newer than the one sent
        s.on("/sysStu_version.php", r -> {
            Store.Version v = r.store.version;
            return ok("", "info", m("androidVersion", v.androidVersion,
                    "needUpgrade", String.valueOf(newer(v.androidVersion, r.p("version"))),
                    "forceUpgrade", v.forceUpgrade, "description", v.description,
                    "downloadAddress", v.downloadAddress));
        });
        // AdvRet: the banners of one group
        s.on("/new/appadv/adv_index", r -> {
            List<Store.Adv> list = new ArrayList<>();
            for (Store.Adv a : r.store.adverts) if (String.valueOf(a.group_idx).equals(r.p("group_id"))) list.add(a);
            return ok("", "data", list);
        });
        // OldBeltNewRet: the old-brings-new tile is open to users with an old student.
        // type 2 (OldStudentRet): those old students, to pick the one whose invitation is shared.
        s.on("/new/enlist2018s2/get_oldstu_info", r -> {
            if (r.p("type").equals("2")) {
                Store.User u = r.login(r.p("user_id"));
                List<Object> list = new ArrayList<>();
                for (String id : u.students)
                    if ("0".equals(r.store.student(id).is_new_stu)) list.add(m("id", id, "name", r.store.student(id).SName));
                if (list.isEmpty()) return fail("您还没有老学员，暂不能邀请");
                return ok("", "info", m("tip", "请选择邀请人", "url", "http://m.eduapp.example/belt/invite", "list", list));
            }
            int open = 0;
            Store.User u = r.intP("user_id", -1) < 0 ? null : r.store.user(r.intP("user_id", -1));
            if (u != null)
                for (String id : u.students) if ("0".equals(r.store.student(id).is_new_stu)) open = 1;
            return ok("", "info", m("open", open));
        });
        // PizzResponse: the promotion, while it runs
        s.on("/new/pizzahut/index", r -> {
            Store.Promo p = r.store.pizzahut;
            String today = LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE);
            if (p == null || today.compareTo(p.start) < 0 || today.compareTo(p.end) > 0) return fail("暂无活动");
            return ok("", "data", m("picurl", p.picurl, "linkurl", p.linkurl));
        });
        // CouponListResult: the student's new vouchers not yet shown; closing marks them shown
        s.on("/new/index/new_voucher_remind", r -> {
            List<Object> list = new ArrayList<>();
            for (Store.Voucher v : r.store.vouchers)
                if (v.student.equals(r.p("student_id")) && !v.used && !v.reminded)
                    list.add(m("faceValue", v.faceValue, "remark", v.remark, "expireTime", v.expireTime));
            return ok("", "list", list);
        });
        s.on("/new/index/close_new_voucher_remind", r -> {
            for (Store.Voucher v : r.store.vouchers) if (v.student.equals(r.p("student_id"))) v.reminded = true;
            return ok("");
        });
    }

    static boolean newer(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            double p = i < x.length ? num(x[i]) : 0, q = i < y.length ? num(y[i]) : 0;
            if (p != q) return p > q;
        }
        return false;
    }
}
