/*
 * Builds one MyAnswerFragment per lesson page for a FragmentPagerAdapter. All three overrides read
 * the fields the constructor sets and never change them. getCount takes the page count from the
 * solutions list, capped by the number of schedules in detail, or from votal when there are no
 * solutions. getItem gives each page the solution, score, class test and homework test at that
 * page's position, or null for any of them it can't find. getPageTitle builds the tab label from
 * detail's lessonStart and that schedule's two lesson numbers.
 */
package com.belnevik.sijiedu.main.course.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.text.TextUtils;

import com.belnevik.sijiedu.R;
import com.belnevik.sijiedu.entity.RegisterCourseRet;
import com.belnevik.sijiedu.entity.ScoreInfo;
import com.belnevik.sijiedu.main.course.fragment.MyAnswerFragment;
import com.belnevik.sijiedu.utils.Tools;

import java.util.List;

import org.xutils.x;

public class MyAnswerPagerAdapter extends FragmentPagerAdapter {

    private boolean vip;
    /**
     * The list holds one solution per page. When it is null or empty, getItem passes a null
     * solution and getCount falls back to votal.
     */
    private List<RegisterCourseRet.Detail.Solution> solutions;
    private String studentId;
    private String courseId;
    /**
     * getPageTitle always reads detail's schedules, and getCount reads them whenever solutions is
     * non-empty, so detail must be non-null in those cases.
     */
    private RegisterCourseRet.Detail detail;
    /**
     * The page count is used only when solutions is null or empty.
     */
    private int votal;
    /**
     * These are the per-user score lists; info itself may be null and so may each of its lists.
     */
    private ScoreInfo info;


    public MyAnswerPagerAdapter(FragmentManager fm, boolean vip, int votal,
                                RegisterCourseRet.Detail detail, ScoreInfo info,
                                List<RegisterCourseRet.Detail.Solution> solutions, String studentId, String courseId) {
        super(fm);
        this.vip = vip;
        this.solutions = solutions;
        this.studentId = studentId;
        this.courseId = courseId;
        this.votal = votal;
        this.detail = detail;
        this.info = info;
    }

    /**
     * The nested branches add up to one rule. Each of sc, cl and hw is the element at this
     * position when its list in info exists and is longer than position, and null otherwise. The
     * solution is solutions.get(position) when solutions is non-empty, and null otherwise.
     */
    @Override
    public Fragment getItem(int position) {
        // Indexing solutions directly is safe here because getCount never returns more than
        // solutions.size() in this case.
        if (solutions != null && solutions.size() != 0) {
            if (info != null && info.getScore() != null) {//用户成绩信息
                ScoreInfo.Score sc = null;
                // A score list shorter than the page count gives null for the later pages instead
                // of throwing; for example, 3 scores and position 4 gives sc = null.
                if (info.getScore().size() > position) {
                    sc = info.getScore().get(position);
                }
                if (info.getClassTest() != null) {
                    ScoreInfo.ClassTest cl = null;
                    if (info.getClassTest().size() > position) {
                        cl = info.getClassTest().get(position);
                    }
                    if (info.getHwTest() != null) {
                        ScoreInfo.HwTest hw = null;
                        if (info.getHwTest().size() > position) {
                            hw = info.getHwTest().get(position);
                        }
                        // The last argument is the one-based page number: position 0 becomes "1".
                        return MyAnswerFragment.newInstance(vip, detail, sc, cl, hw, solutions.get(position), studentId, courseId, String.valueOf(position + 1));
                    } else {
                        return MyAnswerFragment.newInstance(vip, detail, sc, cl, null, solutions.get(position), studentId, courseId, String.valueOf(position + 1));
                    }
                } else {
                    if (info.getHwTest() != null) {
                        ScoreInfo.HwTest hw = null;
                        if (info.getHwTest().size() > position) {
                            hw = info.getHwTest().get(position);
                        }
                        return MyAnswerFragment.newInstance(vip, detail, sc, null, hw, solutions.get(position), studentId, courseId, String.valueOf(position + 1));
                    } else {
                        return MyAnswerFragment.newInstance(vip, detail, sc, null, null, solutions.get(position), studentId, courseId, String.valueOf(position + 1));
                    }
                }
            } else {
                // This branch runs when info is null or its score list is null, so sc is always
                // null here. That is why info is null-checked again before each list is read.
                if (info != null && info.getClassTest() != null) {
                    ScoreInfo.ClassTest cl = null;
                    if (info.getClassTest().size() > position) {
                        cl = info.getClassTest().get(position);
                    }
                    if (info.getHwTest() != null) {
                        ScoreInfo.HwTest hw = null;
                        if (info.getHwTest().size() > position) {
                            hw = info.getHwTest().get(position);
                        }
                        return MyAnswerFragment.newInstance(vip, detail, null, cl, hw, solutions.get(position), studentId, courseId, String.valueOf(position + 1));
                    } else {
                        return MyAnswerFragment.newInstance(vip, detail, null, cl, null, solutions.get(position), studentId, courseId, String.valueOf(position + 1));
                    }
                } else {
                    if (info != null && info.getHwTest() != null) {
                        ScoreInfo.HwTest hw = null;
                        if (info.getHwTest().size() > position) {
                            hw = info.getHwTest().get(position);
                        }
                        return MyAnswerFragment.newInstance(vip, detail, null, null, hw, solutions.get(position), studentId, courseId, String.valueOf(position + 1));
                    } else {
                        return MyAnswerFragment.newInstance(vip, detail, null, null, null, solutions.get(position), studentId, courseId, String.valueOf(position + 1));
                    }
                }
            }
        } else {//没有答案
            // With no solutions, the score, class test and homework selection is the same as
            // above, and the solution argument is always null.
            if (info != null && info.getScore() != null) {//用户成绩信息
                ScoreInfo.Score sc = null;
                if (info.getScore().size() > position) {
                    sc = info.getScore().get(position);
                }
                if (info.getClassTest() != null) {
                    ScoreInfo.ClassTest cl = null;
                    if (info.getClassTest().size() > position) {
                        cl = info.getClassTest().get(position);
                    }
                    if (info.getHwTest() != null) {
                        ScoreInfo.HwTest hw = null;
                        if (info.getHwTest().size() > position) {
                            hw = info.getHwTest().get(position);
                        }
                        return MyAnswerFragment.newInstance(vip, detail, sc, cl, hw, null, studentId, courseId, String.valueOf(position + 1));
                    } else {
                        return MyAnswerFragment.newInstance(vip, detail, sc, cl, null, null, studentId, courseId, String.valueOf(position + 1));
                    }
                } else {
                    if (info.getHwTest() != null) {
                        ScoreInfo.HwTest hw = null;
                        if (info.getHwTest().size() > position) {
                            hw = info.getHwTest().get(position);
                        }
                        return MyAnswerFragment.newInstance(vip, detail, sc, null, hw, null, studentId, courseId, String.valueOf(position + 1));
                    } else {
                        return MyAnswerFragment.newInstance(vip, detail, sc, null, null, null, studentId, courseId, String.valueOf(position + 1));
                    }
                }
            } else {
                if (info != null && info.getClassTest() != null) {
                    ScoreInfo.ClassTest cl = null;
                    if (info.getClassTest().size() > position) {
                        cl = info.getClassTest().get(position);
                    }
                    if (info.getHwTest() != null) {
                        ScoreInfo.HwTest hw = null;
                        if (info.getHwTest().size() > position) {
                            hw = info.getHwTest().get(position);
                        }
                        return MyAnswerFragment.newInstance(vip, detail, null, cl, hw, null, studentId, courseId, String.valueOf(position + 1));
                    } else {
                        return MyAnswerFragment.newInstance(vip, detail, null, cl, null, null, studentId, courseId, String.valueOf(position + 1));
                    }
                } else {
                    if (info != null && info.getHwTest() != null) {
                        ScoreInfo.HwTest hw = null;
                        if (info.getHwTest().size() > position) {
                            hw = info.getHwTest().get(position);
                        }
                        return MyAnswerFragment.newInstance(vip, detail, null, null, hw, null, studentId, courseId, String.valueOf(position + 1));
                    } else {
                        return MyAnswerFragment.newInstance(vip, detail, null, null, null, null, studentId, courseId, String.valueOf(position + 1));
                    }
                }
            }
        }
    }

    @Override
    public int getCount() {
        if (solutions != null && solutions.size() != 0) {
            // 数据库课程表数量小于解析数量的情况
            if (detail.getSchedules().size() < solutions.size()) {
                // This takes the smaller of the two counts; for example, 10 schedules and 12
                // solutions gives 10, while 12 schedules and 10 solutions gives 10. Capping at the
                // schedule count keeps getPageTitle's schedule lookup in range.
                return detail.getSchedules().size();
            } else {
                return solutions.size();
            }
        } else {
            // With no solutions, the count comes from votal, and getItem is then asked for
            // positions whose solution is null.
            return votal;
        }


    }

    /**
     * The tab title depends on the schedule at this position, so position must be less than the
     * number of schedules in detail.
     */
    @Override
    public CharSequence getPageTitle(int position) {
        int lessonStart = 0;
        try {
            // If lessonStart isn't an integer, the stack trace is printed and lessonStart stays 0.
            lessonStart = Integer.valueOf(detail.getLessonStart());
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        String lessonNo = detail.getSchedules().get(position).getLessonNo();
        String lessonNo2 = detail.getSchedules().get(position).getLessonNo2();
        // The longer class_number_3 format, which also shows lessonNo2, is used only when both
        // lesson numbers are present and differ. An empty or equal pair gets class_number_2.
        if (!TextUtils.isEmpty(lessonNo) && !TextUtils.isEmpty(lessonNo2)) {
            if (!lessonNo.equals(lessonNo2)) {
                // The index passed to Tools.getClassNum is position + lessonStart - 1; for
                // example, lessonStart 5 at position 2 passes 6.
                return x.app().getString(R.string.class_number_3, Tools.getClassNum(position + lessonStart - 1), lessonNo2);
            } else {
                return x.app().getString(R.string.class_number_2, Tools.getClassNum(position + lessonStart - 1));
            }
        } else {
            return x.app().getString(R.string.class_number_2, Tools.getClassNum(position + lessonStart - 1));
        }
    }
}
