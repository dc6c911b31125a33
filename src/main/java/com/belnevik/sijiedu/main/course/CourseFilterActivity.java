/*
 * Lets the user narrow one course through four levels of choices: grade, subject, season and class
 * type. Each level's options come from the server once a tag is picked in the level above.
 * Clearing a level hides the levels below it and disables the syllabus button. Choices saved
 * earlier are loaded before the first request and re-applied to each level as its options arrive.
 * A single shared request handle means a new fetch cancels any pending one. onClick saves the
 * current choices and opens the syllabus screen.
 */
package com.belnevik.sijiedu.main.course;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.belnevik.sijiedu.R;
import com.belnevik.sijiedu.base.MyActivity;
import com.belnevik.sijiedu.entity.CourseFilterRet;
import com.belnevik.sijiedu.entity.CourseTypeRet;
import com.belnevik.sijiedu.http.HttpCallback;
import com.belnevik.sijiedu.http.HttpUtils;
import com.belnevik.sijiedu.main.course.adapter.CourseFilterAdapter;
import com.belnevik.sijiedu.utils.DataUtils;
import com.belnevik.sijiedu.utils.JsonUtil;
import com.belnevik.sijiedu.utils.ToastUtils;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.Set;

import org.xutils.common.util.LogUtil;

public class CourseFilterActivity extends MyActivity {

    /**
     * Current choice for each level. initData fills them from the saved filter, and tag picks
     * replace them. They become "" when a level is cleared and stay null if nothing was saved or
     * picked.
     */
    private String mGrade;
    private String mSubject;
    private CourseTypeRet.Type mCourse;
    /**
     * The one pending request shared by all four fetch methods. Each fetch cancels it before
     * storing its own, so at most one filter request runs at a time.
     */
    private org.xutils.common.Callback.Cancelable mCancelable;

    private String mSeason;
    private String mType;

    private TagFlowLayout gradeTFL;
    private TagAdapter<String> gradeAdapter;

    private TagFlowLayout subjectTFL;
    private TagAdapter<String> subjectAdapter;

    private TagFlowLayout seasonTFL;
    private TagAdapter<String> seasonAdapter;

    private TagFlowLayout typeTFL;
    private TagAdapter<String> typeAdapter;

    private ProgressBar gradePB;
    private ProgressBar subjectPB;
    private ProgressBar seasonPB;
    private ProgressBar typePB;
    private TextView syllabusTV;

    /**
     * The key is the simple name of the Type class, the same key onCreate reads back. Callers must
     * put this bundle on the intent, or the screen closes at once.
     */
    public static Bundle getExtras(CourseTypeRet.Type type){
        Bundle bundle = new Bundle();
        bundle.putSerializable(CourseTypeRet.Type.class.getSimpleName(), type);
        return bundle;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_course_filter);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationIcon(R.mipmap.back);
        // With no Type extra, the screen finishes and returns before any view or request is set
        // up, so no later method sees a null mCourse.
        mCourse = (CourseTypeRet.Type) getIntent().getSerializableExtra(CourseTypeRet.Type.class.getSimpleName());
        if (mCourse == null) {
            ActivityCompat.finishAfterTransition(getActivity());
            return;
        }

        toolbar.setTitle(mCourse.getName());

        // initViews must run before any fetch because the callbacks use its adapters and layouts.
        // initData must run before getGradeFilter so the saved grade is in mGrade when the grade
        // options arrive.
        initViews();
        initData();

        getGradeFilter(mCourse.getId());
    }

    private void initViews() {
        syllabusTV = (TextView) findViewById(R.id.tv_course_filter_check_syllabus);
        gradePB = (ProgressBar) findViewById(R.id.pb_course_filter_grade);
        gradeTFL = (TagFlowLayout) findViewById(R.id.tfl_course_filter_grade);
        gradeAdapter = new CourseFilterAdapter(getContext());
        gradeTFL.setAdapter(gradeAdapter);
        gradeTFL.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> set) {
                // Clearing the grade also hides subject, season and type. Their old tag picks stay
                // in the hidden layouts, but onClick skips layouts that are not visible.
                if (set.isEmpty()){
                    mGrade = "";
                    subjectTFL.setVisibility(View.GONE);
                    seasonTFL.setVisibility(View.GONE);
                    typeTFL.setVisibility(View.GONE);
                    syllabusTV.setEnabled(false);
                }
                else {
                    // only the first selected tag is used
                    for (Integer position : set) {
                        mGrade = gradeAdapter.getItem(position);
                        LogUtil.d(mGrade);
                        // Picking a grade starts the subject request. It cancels any request still
                        // pending, for example a season load started for the previous grade.
                        getSubjectFilter(mCourse.getId(), mGrade);
                        break;
                    }
                }
            }
        });
        // Handles only the empty case, hiding the lower levels again without resetting mGrade.
        gradeTFL.setOnTagSetSelectedListener(new TagFlowLayout.OnTagSetSelectedListener() {
            @Override
            public void onTagClick(Set<Integer> set) {
                if (set.isEmpty()){
                    subjectTFL.setVisibility(View.GONE);
                    seasonTFL.setVisibility(View.GONE);
                    typeTFL.setVisibility(View.GONE);
                    syllabusTV.setEnabled(false);
                }
            }
        });

        subjectPB = (ProgressBar) findViewById(R.id.pb_course_filter_subject);
        subjectTFL = (TagFlowLayout) findViewById(R.id.tfl_course_filter_subject);
        subjectAdapter = new CourseFilterAdapter(getContext());
        subjectTFL.setAdapter(subjectAdapter);
        subjectTFL.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> set) {
                // Same cascade one level down: the grade level stays visible and only season and
                // type are hidden.
                if (set.isEmpty()){
                    mSubject = "";
                    LogUtil.d("//////////");
                    seasonTFL.setVisibility(View.GONE);
                    typeTFL.setVisibility(View.GONE);
                    syllabusTV.setEnabled(false);
                }
                else {
                    for (Integer position : set) {
                        mSubject = subjectAdapter.getItem(position);
                        LogUtil.d(mSubject);
                        // Passes mGrade, which holds either the grade just picked or the restored
                        // saved one.
                        getSeasonFilter(mCourse.getId(), mGrade, mSubject);
                        break;
                    }
                }
            }
        });
        // Hides the levels below when the subject set becomes empty, leaving mSubject unchanged.
        subjectTFL.setOnTagSetSelectedListener(new TagFlowLayout.OnTagSetSelectedListener() {
            @Override
            public void onTagClick(Set<Integer> set) {
                if (set.isEmpty()){
                    seasonTFL.setVisibility(View.GONE);
                    typeTFL.setVisibility(View.GONE);
                    syllabusTV.setEnabled(false);
                }
            }
        });

        seasonPB = (ProgressBar) findViewById(R.id.pb_course_filter_season);
        seasonTFL = (TagFlowLayout) findViewById(R.id.tfl_course_filter_season);
        seasonAdapter = new CourseFilterAdapter(getContext());
        seasonTFL.setAdapter(seasonAdapter);
        // Clearing the season hides only the type level. Picking one fetches the types for the
        // current grade, subject and season.
        seasonTFL.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> set) {
                if (set.isEmpty()){
                    mSeason = "";
                    typeTFL.setVisibility(View.GONE);
                    syllabusTV.setEnabled(false);
                }
                else {
                    for (Integer position : set) {
                        mSeason = seasonAdapter.getItem(position);
                        LogUtil.d(mSeason);
                        // Request parameters come from the fields, so all three upper choices must
                        // already be set.
                        getTypeFilter(mCourse.getId(), mGrade, mSubject, mSeason);
                        break;
                    }
                }
            }
        });
        // Hides the type level again when the season set becomes empty, leaving mSeason unchanged.
        seasonTFL.setOnTagSetSelectedListener(new TagFlowLayout.OnTagSetSelectedListener() {
            @Override
            public void onTagClick(Set<Integer> set) {
                if (set.isEmpty()){
                    typeTFL.setVisibility(View.GONE);
                    syllabusTV.setEnabled(false);
                }
            }
        });

        typePB = (ProgressBar) findViewById(R.id.pb_course_filter_type);
        typeTFL = (TagFlowLayout) findViewById(R.id.tfl_course_filter_type);
        typeAdapter = new CourseFilterAdapter(getContext());
        typeTFL.setAdapter(typeAdapter);
        // Type is the last level, so picking one does not start a request.
        typeTFL.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> set) {
                if (set.isEmpty()){
                    mType = "";
                    syllabusTV.setEnabled(false);
                }
                else {
                    for (Integer position : set) {
                        mType = typeAdapter.getItem(position);
                        LogUtil.d(mType);
                        // The syllabus button becomes enabled only here, when a type is picked.
                        // Every clear at any level above sets it back to disabled.
                        syllabusTV.setEnabled(true);
                        break;
                    }
                }
            }
        });
        // Keeps the button disabled when the type set becomes empty, leaving mType unchanged.
        typeTFL.setOnTagSetSelectedListener(new TagFlowLayout.OnTagSetSelectedListener() {
            @Override
            public void onTagClick(Set<Integer> set) {
                if (set.isEmpty()){
                    syllabusTV.setEnabled(false);
                }
            }
        });
    }

    // restores the last saved selection for this course
    private void initData() {
        // Array slots 0 to 3 map to grade, subject, season and type in that order. A shorter array
        // fills only the first fields: length 2 sets grade and subject and leaves season and type
        // null. A null array leaves all four unset.
        String[] filter = DataUtils.getInstance().getCourseFilter(mCourse.getId());
        if (filter != null){
            LogUtil.d("length>>" + filter.length);
            if (filter.length >= 1)
                mGrade = filter[0];

            if (filter.length >= 2)
                mSubject = filter[1];

            if (filter.length >= 3)
                mSeason = filter[2];

            if (filter.length >= 4)
                mType = filter[3];
        }
    }

    /**
     * Shows the grade spinner, cancels any pending request and stores the new handle in
     * mCancelable.
     */
    private void getGradeFilter(int courseId){
        gradePB.setVisibility(View.VISIBLE);
        // The isCancelled check skips cancelling a handle that has already been cancelled.
        if (mCancelable != null && !mCancelable.isCancelled()){
            mCancelable.cancel();
        }

        mCancelable = HttpUtils.getInstance().getGradeFilter(courseId, new HttpCallback<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                // Each callback returns early when getContext() is null, so views are not touched
                // then.
                if (getContext() == null) {
                    return;
                }

                LogUtil.d(result);
                CourseFilterRet ret = JsonUtil.getInstance().toObject(result, CourseFilterRet.class);
                // The remembered grade is applied after refresh, so it is matched against the list
                // just loaded.
                gradeAdapter.refresh(ret.getGrades());
                gradeTFL.setSelected(mGrade);
                // The layout is shown only on success. On cancel or error it keeps its previous
                // visibility, and only the spinner is hidden.
                gradeTFL.setVisibility(View.VISIBLE);
                gradePB.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onCancelled(org.xutils.common.Callback.CancelledException cex) {
                super.onCancelled(cex);
                if (getContext() == null) {
                    return;
                }

                // Cancellation comes from this class's own cancel calls, a newer fetch or
                // onDestroy, so no error toast is shown.
                gradePB.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                super.onError(throwable, b);
                if (getContext() == null) {
                    return;
                }

                gradePB.setVisibility(View.INVISIBLE);
                // A network failure hides the spinner and shows a short error toast. The user must
                // pick again to retry.
                ToastUtils.showShortToast(getContext(), R.string.error_net);
            }
        });
    }

    /**
     * Same pattern as getGradeFilter, for the subjects of the given grade. Its result fills
     * subjectAdapter and restores mSubject.
     */
    private void getSubjectFilter(int courseId, String grade){
        subjectPB.setVisibility(View.VISIBLE);
        if (mCancelable != null && !mCancelable.isCancelled()){
            mCancelable.cancel();
        }

        mCancelable = HttpUtils.getInstance().getSubjectFilter(courseId, grade, new HttpCallback<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                if (getContext() == null) {
                    return;
                }

                LogUtil.d(result);
                CourseFilterRet ret = JsonUtil.getInstance().toObject(result, CourseFilterRet.class);
                // The subject list is read from the response; each level reads its own getter from
                // the same result type.
                subjectAdapter.refresh(ret.getSubjects());
                subjectTFL.setSelected(mSubject);
                subjectTFL.setVisibility(View.VISIBLE);
                subjectPB.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onCancelled(org.xutils.common.Callback.CancelledException cex) {
                super.onCancelled(cex);
                if (getContext() == null) {
                    return;
                }

                subjectPB.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                super.onError(throwable, b);
                if (getContext() == null) {
                    return;
                }

                subjectPB.setVisibility(View.INVISIBLE);
                ToastUtils.showShortToast(getContext(), R.string.error_net);
            }
        });
    }

    /**
     * Same pattern for seasons, using the current grade and subject.
     */
    private void getSeasonFilter(int courseId, String grade, String subject){
        seasonPB.setVisibility(View.VISIBLE);
        if (mCancelable != null && !mCancelable.isCancelled()){
            mCancelable.cancel();
        }

        mCancelable = HttpUtils.getInstance().getSeasonFilter(courseId, grade, subject, new HttpCallback<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                if (getContext() == null) {
                    return;
                }

                LogUtil.d(result);
                CourseFilterRet ret = JsonUtil.getInstance().toObject(result, CourseFilterRet.class);
                // The remembered season is applied after the new season list is in place.
                seasonAdapter.refresh(ret.getSeasons());
                seasonTFL.setSelected(mSeason);
                seasonTFL.setVisibility(View.VISIBLE);
                seasonPB.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onCancelled(org.xutils.common.Callback.CancelledException cex) {
                super.onCancelled(cex);
                if (getContext() == null) {
                    return;
                }

                seasonPB.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                super.onError(throwable, b);
                if (getContext() == null) {
                    return;
                }

                seasonPB.setVisibility(View.INVISIBLE);
                ToastUtils.showShortToast(getContext(), R.string.error_net);
            }
        });
    }

    /**
     * Same pattern for class types, using all three upper choices. Its success makes the last
     * level visible.
     */
    private void getTypeFilter(int courseId, String grade, String subject, String season){
        typePB.setVisibility(View.VISIBLE);
        if (mCancelable != null && !mCancelable.isCancelled()){
            mCancelable.cancel();
        }

        mCancelable = HttpUtils.getInstance().getTypeFilter(courseId, grade, subject, season, new HttpCallback<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                if (getContext() == null) {
                    return;
                }

                LogUtil.d(result);
                CourseFilterRet ret = JsonUtil.getInstance().toObject(result, CourseFilterRet.class);
                // Class types fill the last level. mType is re-applied, but the button is enabled
                // only through the type select listener.
                typeAdapter.refresh(ret.getClassTypes());
                typeTFL.setSelected(mType);
                typeTFL.setVisibility(View.VISIBLE);
                typePB.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onCancelled(org.xutils.common.Callback.CancelledException cex) {
                super.onCancelled(cex);
                if (getContext() == null) {
                    return;
                }

                typePB.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                super.onError(throwable, b);
                if (getContext() == null) {
                    return;
                }

                typePB.setVisibility(View.INVISIBLE);
                ToastUtils.showShortToast(getContext(), R.string.error_net);
            }
        });
    }


    @Override
    protected void onDestroy() {
        // Cancels any pending request before super.onDestroy, so no new callback work starts after
        // the screen goes away.
        if (mCancelable != null && !mCancelable.isCancelled()){
            mCancelable.cancel();
        }
        super.onDestroy();
    }

    /**
     * Builds the current filter, saves it for the course, and opens SyllabusActivity when the view
     * is the syllabus button.
     */
    public void onClick(View v) {
        // Every level defaults to "", so an unpicked or hidden level is saved and passed on as
        // empty.
        String grade = "",subject = "",season = "",type = "";
        Set<Integer> gradePos = gradeTFL.getSelectedPositions();
        for (int position : gradePos) {
            // Only visible layouts count, so stale picks in levels hidden by a clear above them
            // are dropped.
            if (gradeTFL.getVisibility() == View.VISIBLE) {
                grade = gradeAdapter.getItem(position);
            }
            // The break keeps only the first position of the set, matching the first-pick rule in
            // the select listeners.
            break;
        }

        // Subject, season and type repeat the same rule: first picked position, and only while the
        // layout is visible.
        Set<Integer> subjectPos = subjectTFL.getSelectedPositions();
        for (int position : subjectPos) {
            if (subjectTFL.getVisibility() == View.VISIBLE) {
                subject = subjectAdapter.getItem(position);
            }
            break;
        }

        Set<Integer> seasonPos = seasonTFL.getSelectedPositions();
        for (int position: seasonPos){
            if (seasonTFL.getVisibility() == View.VISIBLE) {
                season = seasonAdapter.getItem(position);
            }
            break;
        }

        Set<Integer> typePos = typeTFL.getSelectedPositions();
        for (int position: typePos){
            if (typeTFL.getVisibility() == View.VISIBLE) {
                type = typeAdapter.getItem(position);
            }
            break;
        }
        // The filter is saved before the switch, so it is stored whichever view was clicked.
        // initData restores it the next time this course's filter screen opens.
        DataUtils.getInstance().saveCourseFilter(mCourse.getId(), grade, subject, season, type);

        // Only the syllabus button opens SyllabusActivity, carrying the same four values that were
        // just saved.
        switch (v.getId()) {
            case R.id.tv_course_filter_check_syllabus:
                startActivity(new Intent(getContext(), SyllabusActivity.class).
                        putExtras(SyllabusActivity.getExtras(mCourse.getId(), grade, subject, season, type)));
                break;
        }
    }
}
