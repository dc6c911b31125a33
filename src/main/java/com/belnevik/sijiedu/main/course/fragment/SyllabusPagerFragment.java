/*
 * Shows one syllabus page for a course. The factory packs a syllabus info object and a
 * registered-course detail into the arguments, and onCreate reads them back. onCreateView inflates
 * the layout and caches its views, then onActivityCreated fills either a text block or a list.
 * Only one of the two stays visible, because each branch hides the other container.
 */
package com.belnevik.sijiedu.main.course.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belnevik.sijiedu.R;
import com.belnevik.sijiedu.base.MyFragment;
import com.belnevik.sijiedu.entity.RegisterCourseRet;
import com.belnevik.sijiedu.entity.SyllabusRet;
import com.belnevik.sijiedu.main.course.adapter.SyllabusAdapter;

public class SyllabusPagerFragment extends MyFragment {

    /**
     * Set only from the arguments in onCreate; it must be non-null by onActivityCreated, which
     * calls getContent() on it.
     */
    private SyllabusRet.Info mInfo;
    private RegisterCourseRet.Detail mDetail;

    private TextView textView;
    private RecyclerView recyclerView;
    private View scrollView;

    public static SyllabusPagerFragment newInstance(SyllabusRet.Info info, RegisterCourseRet.Detail detail) {
        Bundle args = new Bundle();
        // The keys are the simple class names and must match the lookups in onCreate exactly;
        // changing one side alone makes getSerializable return null.
        args.putSerializable(SyllabusRet.Info.class.getSimpleName(),info);
        args.putSerializable(RegisterCourseRet.Detail.class.getSimpleName(),detail);
        SyllabusPagerFragment fragment = new SyllabusPagerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fragment arguments survive recreation, so the fields are rebuilt from them rather than
        // from savedInstanceState.
        mInfo = (SyllabusRet.Info) getArguments().getSerializable(SyllabusRet.Info.class.getSimpleName());
        mDetail = (RegisterCourseRet.Detail) getArguments().getSerializable(RegisterCourseRet.Detail.class.getSimpleName());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_syllabus, container, false);
        initView(view);
        return view;
    }

    /**
     * Called from onCreateView, so these fields are set before onActivityCreated uses them.
     */
    private void initView(View view) {
        textView = (TextView) view.findViewById(R.id.tv_syllabus);
        recyclerView = (RecyclerView) view.findViewById(R.id.rv_syllabus);
        scrollView = view.findViewById(R.id.sv_syllabus);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Non-empty content text wins: it fills the TextView and hides the list. Null or empty
        // content falls through to an adapter built from getList() and the course detail.
        if (!TextUtils.isEmpty(mInfo.getContent())) {
            textView.setText(mInfo.getContent());
            recyclerView.setVisibility(View.GONE);
        } else {
            SyllabusAdapter adapter = new SyllabusAdapter(getContext(),mInfo.getList(),mDetail);
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            recyclerView.setAdapter(adapter);
            scrollView.setVisibility(View.GONE);
        }
    }

}
