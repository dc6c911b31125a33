/*
 * Shows the course details of one contest: its name, grade and a description line built from the
 * class info. The contest arrives serialized in the arguments and is restored in onCreate; the
 * text views are found in onCreateView, and the text is filled in onActivityCreated, which depends
 * on both earlier steps. The campus address comes from the local database, looked up by campus
 * name.
 */
package com.belnevik.sijiedu.main.contest.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belnevik.sijiedu.R;
import com.belnevik.sijiedu.base.MyFragment;
import com.belnevik.sijiedu.db.DbUtils;
import com.belnevik.sijiedu.entity.Campus;
import com.belnevik.sijiedu.entity.MyContestRet;
import com.belnevik.sijiedu.utils.JsonUtil;
import com.belnevik.sijiedu.utils.Tools;

import org.xutils.common.util.LogUtil;

/**
 * Description: 赛课
 */
public class ContestCourseFragment extends MyFragment {
    private MyContestRet.TimeLine.Contest mContest;
    private TextView nameTV, gradeTV, descriptionTV;

    /**
     * The contest is stored under its class's simple name; onCreate reads it back with the same
     * key, so the two must stay in step.
     */
    public static ContestCourseFragment newInstance(MyContestRet.TimeLine.Contest contest) {
        Bundle args = new Bundle();
        args.putSerializable(MyContestRet.TimeLine.Contest.class.getSimpleName(), contest);
        ContestCourseFragment fragment = new ContestCourseFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContest = (MyContestRet.TimeLine.Contest) getArguments().getSerializable(MyContestRet.TimeLine.Contest.class.getSimpleName());
        LogUtil.i(JsonUtil.getInstance().toJson(mContest));
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The three text views are kept in fields because they are filled later, in
        // onActivityCreated, after the contest has been restored.
        View rootView = inflater.inflate(R.layout.fragment_contest_details_course, container, false);
        nameTV = rootView.findViewById(R.id.tv_contest_name);
        gradeTV = rootView.findViewById(R.id.tv_contest_grade);
        descriptionTV = rootView.findViewById(R.id.tv_contest_description);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        nameTV.setText(mContest.getContestName());
        gradeTV.setText(mContest.getGrade());
        // Fills the six placeholders of contest_course_description in order: lesson count, start
        // date with its weekday removed, start time, end time, campus name and campus address. An
        // empty campus gives the undetermined text for both name and address; a named campus with
        // no database match shows its name but undetermined for the address; with one or more
        // matches, the first match's address is used.
        descriptionTV.setText(getString(R.string.contest_course_description,
                String.valueOf(mContest.getClassInfo().getLessons()),
                Tools.parseContestTime(Tools.removeWeek(mContest.getClassInfo().getStartDate())),
                Tools.formatStartTime(mContest.getClassInfo().getStartTime()),
                Tools.formatStartTime(mContest.getClassInfo().getEndTime()),
                TextUtils.isEmpty(mContest.getClassInfo().getCampus()) ? getString(R.string.undetermined) : mContest.getClassInfo().getCampus(),
                TextUtils.isEmpty(mContest.getClassInfo().getCampus()) || DbUtils.getInstance().getCampusesByName(mContest.getClassInfo().getCampus()) == null || DbUtils.getInstance().getCampusesByName(mContest.getClassInfo().getCampus()).size() <= 0 ?
                        getString(R.string.undetermined) : ((Campus) DbUtils.getInstance().getCampusesByName(mContest.getClassInfo().getCampus()).get(0)).getAddress()));
    }
}
