/*
 * Shows a course syllabus as tabbed pages fetched from the server for one course. Callers build
 * the launch Bundle with getExtras, and onCreate reads the same keys back into the fields, sets
 * the title and calls refresh. refresh requests the syllabus and, on success, either fills a
 * ViewPager and TabLayout or shows an empty-state image. The optional Detail is passed on to the
 * pager adapter and also decides whether the floating action button is shown.
 */
package com.belnevik.sijiedu.main.course;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.belnevik.sijiedu.R;
import com.belnevik.sijiedu.base.MyActivity;
import com.belnevik.sijiedu.entity.RegisterCourseRet;
import com.belnevik.sijiedu.entity.SyllabusRet;
import com.belnevik.sijiedu.http.HttpCallback;
import com.belnevik.sijiedu.http.HttpUtils;
import com.belnevik.sijiedu.main.course.adapter.SyllabusPagerAdapter;
import com.belnevik.sijiedu.utils.JsonUtil;
import com.belnevik.sijiedu.utils.ToastUtils;

import java.util.List;

import org.xutils.common.util.LogUtil;

public class SyllabusActivity extends MyActivity {
    private int     mCourseId;
    private String  mGrade;
    private String  mSubject;
    private String  mSeason;
    private String  mType;
    private String  mYear;
    /**
     * Optional registration detail. It stays null when the launcher passed none; a non-null value
     * hides the floating action button and is handed to the pager adapter.
     */
    private RegisterCourseRet.Detail mDetail;

    /**
     * The keys written here must match the ones onCreate reads. The Detail goes under its class
     * simple name and is left out entirely when null, so the receiver finds no entry rather than a
     * null one.
     */
    public static Bundle getExtras(int courseId, String grade, String subject, String season, String type,
                                   String year, RegisterCourseRet.Detail detail) {
        Bundle bundle = new Bundle();
        bundle.putInt("courseId", courseId);
        bundle.putString("grade", grade);
        bundle.putString("subject", subject);
        bundle.putString("season", season);
        bundle.putString("type", type);
        bundle.putString("year", year);
        if (detail != null) {
            bundle.putSerializable(RegisterCourseRet.Detail.class.getSimpleName(), detail);
        }
        return bundle;
    }

    /**
     * Shorter form for callers without a year or Detail: both go in as null, so year is stored as
     * a null string and no Detail key is written.
     */
    public static Bundle getExtras(int courseId, String grade, String subject, String season, String type) {
        return getExtras(courseId, grade, subject, season, type, null, null);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_syllabus);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationIcon(R.mipmap.back);

        // Assumes the Intent carries extras. A missing courseId reads as 0 and a missing string
        // key reads as null.
        mCourseId = getIntent().getExtras().getInt("courseId");
        mGrade = getIntent().getExtras().getString("grade");
        mSubject = getIntent().getExtras().getString("subject");
        mSeason = getIntent().getExtras().getString("season");
        mType = getIntent().getExtras().getString("type");
        mYear = getIntent().getExtras().getString("year");
        if (getIntent().getSerializableExtra(RegisterCourseRet.Detail.class.getSimpleName()) != null) {
            mDetail = (RegisterCourseRet.Detail) getIntent().getSerializableExtra(RegisterCourseRet.Detail.class
                    .getSimpleName());
        }

        // The format arguments are filled in the order season, grade, subject, type.
        setTitle(getString(R.string.details_title, mSeason, mGrade, mSubject, mType));

        if (mDetail != null) {
            findViewById(R.id.fab_syllabus).setVisibility(View.GONE);
        }

        refresh();
    }

    private void refresh() {
        // All filter fields go into one request. The callback runs after the request completes, so
        // both paths check getContext() first and do nothing once it yields null.
        HttpUtils.getInstance().getSyllabus(mCourseId, mGrade, mSubject, mSeason, mType, mYear, new HttpCallback<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                if (getContext() == null) {
                    return;
                }
                LogUtil.d(result);

                // The loading indicator is hidden on every successful response before parsing, so
                // it disappears even when the payload cannot be parsed.
                findViewById(R.id.loading).setVisibility(View.GONE);

                SyllabusRet ret = JsonUtil.getInstance().toObject(result, SyllabusRet.class);
                // For an unparseable payload only a toast is shown; the tabs and the empty image
                // keep their layout visibility.
                if (ret == null) {
                    ToastUtils.showShortToast(getContext(), R.string.error_data);
                }
                else {
                    // A null list and an empty list both count as empty. For example, a list of 0
                    // entries hides the tab strip and shows the empty image, while a list with any
                    // entries builds the pager.
                    if (ret.getList() != null && !ret.getList().isEmpty()) {
                        findViewById(R.id.tl_syllabus).setVisibility(View.VISIBLE);
                        findViewById(R.id.iv_syllabus_empty).setVisibility(View.GONE);
                        setupViewPager(ret.getList());
                    }
                    else {
                        findViewById(R.id.tl_syllabus).setVisibility(View.GONE);
                        findViewById(R.id.iv_syllabus_empty).setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                if (getContext() == null) {
                    return;
                }
                // Errors only clear the loading indicator; no message or empty image is shown.
                findViewById(R.id.loading).setVisibility(View.GONE);
            }
        });
    }

    private void setupViewPager(List<SyllabusRet.Info> list) {
        ViewPager viewPager = (ViewPager) findViewById(R.id.vp_syllabus);
        // A new adapter is created on each call, using the activity's fragment manager and the
        // current mDetail.
        SyllabusPagerAdapter adapter = new SyllabusPagerAdapter(getSupportFragmentManager(), list, mDetail);
        viewPager.setAdapter(adapter);

        TabLayout tabLayout = (TabLayout) findViewById(R.id.tl_syllabus);
        // Linking the TabLayout after setAdapter lets it take its tabs from the adapter's pages.
        tabLayout.setupWithViewPager(viewPager);
    }

    public void onClick(View view) {
        switch (view.getId()) {
        }
    }
}
