package com.belnevik.sijiedu.testing;

import com.belnevik.sijiedu.entity.RegisterCourseRet;
import com.belnevik.sijiedu.entity.ScoreInfo;
import com.belnevik.sijiedu.http.HttpUtils;
import com.belnevik.sijiedu.utils.DataUtils;
import com.belnevik.sijiedu.utils.JsonUtil;

/**
 * One bought class of the default student as the course screens get it: the class (lessons, materials) from
 * the list the course tab loads, and its scores, tests and homework as the class screen loads them.
 */
public final class BoughtClass {
    public final RegisterCourseRet.Detail detail;
    public final ScoreInfo score;

    private BoughtClass(RegisterCourseRet.Detail detail, ScoreInfo score) {
        this.detail = detail;
        this.score = score;
    }

    /** state: "ongoing" (current classes) or "complete" (past ones). */
    public static BoughtClass of(String state, String classId) {
        String student = DataUtils.getInstance().getDefaultStudentId();
        RegisterCourseRet list = JsonUtil.getInstance().toObject(SignedIn.answer(cb ->
                HttpUtils.getInstance().queryTrainingClassRegistration(state, student, cb)), RegisterCourseRet.class);
        for (RegisterCourseRet.Detail d : list.getDetails()) {
            if (d.getClassId().equals(classId)) {
                ScoreInfo s = JsonUtil.getInstance().toObject(SignedIn.answer(cb ->
                        HttpUtils.getInstance().getScore(student, classId, cb)), ScoreInfo.class);
                return new BoughtClass(d, s);
            }
        }
        throw new AssertionError("no class " + classId);
    }
}
