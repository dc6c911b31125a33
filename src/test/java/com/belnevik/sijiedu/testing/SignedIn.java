package com.belnevik.sijiedu.testing;

import android.text.TextUtils;

import com.belnevik.sijiedu.entity.LoginInfo;
import com.belnevik.sijiedu.entity.StudentInfo;
import com.belnevik.sijiedu.http.HttpCallback;
import com.belnevik.sijiedu.http.HttpUtils;
import com.belnevik.sijiedu.utils.DataUtils;
import com.belnevik.sijiedu.utils.JsonUtil;

import org.xutils.common.util.MD5;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Signs a user in against the stand-in server the way the app does (login call, user and account saved
 * as LoginActivity saves them, the default student saved as MainActivity saves it), so a screen test
 * starts from a signed-in state with a session.
 */
public final class SignedIn {
    private SignedIn() {
    }

    public static LoginInfo as(String account, String password) {
        LoginInfo info = JsonUtil.getInstance().toObject(answer(cb -> HttpUtils.getInstance().login(account, MD5.md5(password), cb)), LoginInfo.class);
        DataUtils data = DataUtils.getInstance();
        data.saveUserInfo(info.getUserName(), info.getUserImage(), info.getUserId(), info.getUserTel(), info.getCity(), info.getDistrict());
        data.saveAccount(account, password);
        StudentInfo students = JsonUtil.getInstance().toObject(answer(cb -> HttpUtils.getInstance().getStudents(info.getUserId(), cb)), StudentInfo.class);
        data.saveStudentAmount(students.getList().size());
        for (StudentInfo.Student s : students.getList()) {
            if (students.getList().size() == 1 || TextUtils.equals(s.getDefaultX(), "1")) {
                data.saveDefaultStudent(s.getIs_new_stu(), s.getName(), s.getStudentId(), s.getCurrentRegion(),
                        s.getCurrentCampus(), s.getGrade(), s.getIsSiJiStudent(), s.getTel());
            }
        }
        return info;
    }

    /** Runs one request of the app and waits for its answer. */
    public static String answer(java.util.function.Consumer<HttpCallback<String>> call) {
        AtomicReference<String> result = new AtomicReference<>();
        call.accept(new HttpCallback<String>() {
            @Override
            public void onSuccess(String s) {
                result.set(s);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                result.set("");
            }
        });
        Await.until(() -> result.get() != null);
        return result.get();
    }
}
