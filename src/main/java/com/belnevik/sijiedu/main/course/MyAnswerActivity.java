/*
 * Shows a student's per-lesson answers for one class in a tabbed ViewPager. onCreate reads the
 * class Detail and ScoreInfo stored under their class simple names, as getExtras writes them,
 * titles the toolbar from the class fields and saves the class ID through DataUtils. With no
 * Detail it finishes, and otherwise setupViewPager builds one page per schedule and opens the tab
 * for the lesson given by the "number" extra.
 */
package com.belnevik.sijiedu.main.course;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;

import com.belnevik.sijiedu.R;
import com.belnevik.sijiedu.base.MyActivity;
import com.belnevik.sijiedu.entity.RegisterCourseRet;
import com.belnevik.sijiedu.entity.ScoreInfo;
import com.belnevik.sijiedu.main.course.adapter.MyAnswerPagerAdapter;
import com.belnevik.sijiedu.utils.DataUtils;
import com.belnevik.sijiedu.utils.JsonUtil;
import com.belnevik.sijiedu.utils.Tools;

import java.util.List;

import org.xutils.common.util.LogUtil;

public class MyAnswerActivity extends MyActivity {
    private RegisterCourseRet.Detail detail;
    private ScoreInfo info;
    private int num;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_answer);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationIcon(R.mipmap.back);
        detail = (RegisterCourseRet.Detail) getIntent().getSerializableExtra(RegisterCourseRet.Detail.class.getSimpleName());
        info = (ScoreInfo) getIntent().getSerializableExtra(ScoreInfo.class.getSimpleName());
        if (detail != null && detail.getClassX() != null)
            getSupportActionBar().setTitle(getString(R.string.course_title_2, Tools.getSeason(detail.getClassX().getSeason()), detail.getClassX().getGradeStart(), detail.getClassX().getSubject(), detail.getClassX().getClassType()));
        if (detail != null) {
            DataUtils.getInstance().saveClassID(detail.getClassId());
        }
        // These extras are read before the check on detail; getExtras always puts all three.
        String studentId = getIntent().getExtras().getString("studentId");
        String courseId = getIntent().getExtras().getString("courseId");
        num = getIntent().getExtras().getInt("number");

        if (detail == null) {
            ActivityCompat.finishAfterTransition(this);
        } else {
            LogUtil.d("studentId>" + studentId);
            setupViewPager(detail.getSchedules().size(), detail.getSolutions(), studentId, courseId);
        }

    }

    /**
     * position is the page count, one per schedule. The adapter's flag is true only when the class
     * type equals the course_type_vip string.
     */
    private void setupViewPager(int position, List<RegisterCourseRet.Detail.Solution> solutionList, String studentId, String courseId) {
        LogUtil.e(JsonUtil.getInstance().toJson(solutionList));
        ViewPager viewPager = (ViewPager) findViewById(R.id.vp_my_answer);
        viewPager.setAdapter(new MyAnswerPagerAdapter(getSupportFragmentManager(), detail.getClassX() != null && TextUtils.equals(detail.getClassX().getType(), getString(R.string.course_type_vip)), position, detail, info, solutionList, studentId, courseId));
        TabLayout tabLayout = (TabLayout) findViewById(R.id.tl_my_answer);
        tabLayout.setupWithViewPager(viewPager);
        // Tabs start at lessonStart, so the index is number minus lessonStart: with lessonStart 3
        // and number 5 the pager opens tab 2. A lessonStart that is not numeric leaves i at 0, so
        // number is used as the index directly.
        int i = 0;
        try {
            i=Integer.valueOf(detail.getLessonStart());
        }catch (NumberFormatException e){
            e.printStackTrace();
        }
        viewPager.setCurrentItem(num-i, false);
    }

    /**
     * The keys here match those read in onCreate, with detail and info stored under their class
     * simple names.
     */
    public static Bundle getExtras(RegisterCourseRet.Detail detail, ScoreInfo info, String studentId, String courseId, int number) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(RegisterCourseRet.Detail.class.getSimpleName(), detail);
        bundle.putSerializable(ScoreInfo.class.getSimpleName(), info);
        bundle.putString("studentId", studentId);
        bundle.putString("courseId", courseId);
        bundle.putInt("number", number);
        return bundle;
    }
}
