// Stand-in for the app's server: account paths (login, SMS codes, registration, old-account
// completion, forgotten and changed passwords, logout, area, portrait).
package stubserver;

import java.util.Base64;
import java.util.Map;

import static stubserver.StubServer.fail;
import static stubserver.StubServer.flag;
import static stubserver.StubServer.m;
import static stubserver.StubServer.ok;

final class AccountPaths {
    static void register(StubServer s) {
        s.on("/new/member/user_login", AccountPaths::login);
        s.on("/new/index/send_chkcode", AccountPaths::sendCode);
        s.on("/new/member/user_reg", AccountPaths::register);
        s.on("/register52shuxue.php", AccountPaths::register52);
        s.on("/new/member/set_new_pswd", AccountPaths::forgotten);
        s.on("/new/member/update_user_info", r -> {
            Store.User u = r.login(r.p("userId"));
            if (r.p("pwd").length() != 32) return fail("密码格式不正确");
            u.pwd = r.p("pwd").toLowerCase();
            return ok("密码修改成功");
        });
        s.on("/new/member/logout", r -> {
            r.closeSession();
            return ok("已退出登录");
        });
        s.on("/userInfoEdit.php", AccountPaths::modifyArea);
        s.on("/new/member/upload_user_avatar", AccountPaths::portrait);
        s.on("/upload/*", r -> {
            byte[] file = r.store.uploads.get(r.path);
            if (file == null) return fail("no such file");
            r.contentType = "image/jpeg";
            return file;
        });
    }

    /** LoginInfo / RegisterInfo: flag "1" with the user's data. */
    static Map<String, Object> userFlag(Store.User u, String msg) {
        return flag("1", msg, "userId", String.valueOf(u.id), "userName", u.name, "userTel", u.tel,
                "userImage", u.image, "city", u.city, "district", u.district);
    }

    /** pwd is the MD5 of the typed password. Flag "0" = an old-system account without a phone. */
    private static Object login(Req r) {
        Store.User u = r.store.userByNameOrTel(r.p("name"));
        if (u == null) return flag("2", "账号不存在");
        if (!u.pwd.equalsIgnoreCase(r.p("pwd"))) return flag("2", "密码错误");
        if (u.old) return flag("0", "请先绑定手机号");
        r.openSession(u);
        return userFlag(u, "登录成功");
    }

    /** type: reg (registration and old-account phone), forget, bd (binding a student). */
    private static Object sendCode(Req r) {
        String tel = r.p("tel"), type = r.p("type");
        if (!Store.isPhone(tel)) return fail("手机号码格式不正确");
        if (type.equals("reg") && r.store.userByTel(tel) != null) return fail("该手机号已注册");
        if (type.equals("forget") && r.store.userByTel(tel) == null) return fail("该手机号未注册");
        if (!type.matches("reg|forget|bd")) return fail("未知的验证码类型");
        r.store.issueCode(type, tel);
        return ok("验证码已发送");
    }

    /** Makes the account (name = phone), its first student when one is named, and logs in. */
    private static Object register(Req r) {
        String tel = r.p("tel");
        if (!Store.isPhone(tel)) return flag("2", "手机号码格式不正确");
        if (r.store.userByTel(tel) != null) return flag("2", "该手机号已注册");
        if (r.p("pwd").length() != 32 || !r.p("pwd").equals(r.p("pwd2"))) return flag("2", "两次输入的密码不一致");
        if (!r.store.useCode("reg", tel, r.p("yzm"))) return flag("2", "验证码错误");
        Store.User u = r.store.addUser(tel, tel, r.p("pwd").toLowerCase());
        if (!r.p("SName").isEmpty()) {
            Store.Student s = r.store.addStudent(r.p("SName"), tel);
            s.Grade = r.p("grade");
            s.School = r.p("school");
            r.store.bind(u, s);
        }
        r.openSession(u);
        return userFlag(u, "注册成功");
    }

    /** Gives an old-system account its phone; the app sends the typed password here, not its MD5. */
    private static Object register52(Req r) {
        Store.User u = r.store.userByNameOrTel(r.p("name"));
        if (u == null || !u.old) return flag("2", "账号不存在或已绑定手机号");
        if (!u.pwd.equalsIgnoreCase(Store.md5(r.p("pwd")))) return flag("2", "密码错误");
        if (!Store.isPhone(r.p("tel"))) return flag("2", "手机号码格式不正确");
        if (r.store.userByTel(r.p("tel")) != null) return flag("2", "该手机号已注册");
        if (!r.store.useCode("reg", r.p("tel"), r.p("yzm"))) return flag("2", "验证码错误");
        u.tel = r.p("tel");
        u.old = false;
        return userFlag(u, "绑定成功，请重新登录");
    }

    /** ForgetInfo: new password (MD5) by the SMS code sent to the account's phone. */
    private static Object forgotten(Req r) {
        Store.User u = r.store.userByTel(r.p("tel"));
        if (u == null) return fail("该手机号未注册");
        if (r.p("pwd").length() != 32 || !r.p("pwd").equals(r.p("pwd2"))) return fail("两次输入的密码不一致");
        if (!r.store.useCode("forget", u.tel, r.p("yzm"))) return fail("验证码错误");
        u.pwd = r.p("pwd").toLowerCase();
        return ok("密码已重置", "info", m("id", u.id, "userName", u.name, "userImage", u.image,
                "userTel", u.tel, "city", u.city, "district", u.district));
    }

    /** City and District are names from the base data; the district must lie in the city. */
    private static Object modifyArea(Req r) {
        Store.User u = r.login(r.p("userId"));
        for (Store.Area a : r.store.areas)
            if (a.City.equals(r.p("City")) && a.Area.equals(r.p("District"))) {
                u.city = a.City;
                u.district = a.Area;
                return flag("1", "修改成功");
            }
        return flag("2", "所选地区不存在");
    }

    /** user_image is the picture in Base64; it is kept and served back under /upload/. */
    private static Object portrait(Req r) {
        Store.User u = r.login(r.p("user_id"));
        byte[] image;
        try {
            image = Base64.getMimeDecoder().decode(r.p("user_image"));
        } catch (IllegalArgumentException e) {
            return fail("图片格式不正确");
        }
        if (image.length == 0) return fail("请选择图片");
        String path = "/upload/avatar/" + u.id + "_" + (r.store.uploads.size() + 1) + ".jpg";
        r.store.uploads.put(path, image);
        u.image = r.base() + path;
        return ok("头像已更新", "info", m("userImage", u.image));
    }
}
