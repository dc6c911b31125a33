/*
 * Lets the user pick a school grade from a single-choice list and delivers the chosen Grade object
 * to a host implementing SelectGradeCallback. onCreateDialog loads the grades from DbUtils and
 * falls back to the fifteen built-in grades from addGrades, so the list has entries when the rows
 * are built. Row labels go through StringUtil: a name for which ifSubGrade holds is shown as
 * getSubGrade returns it, and any other name is shown as stored. The grade field holds the
 * selected Grade itself, not its label, and that object is handed to the host on confirm.
 */
package com.belnevik.sijiedu.main.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.belnevik.sijiedu.R;
import com.belnevik.sijiedu.base.MyDialog;
import com.belnevik.sijiedu.db.DbUtils;
import com.belnevik.sijiedu.entity.Grade;
import com.belnevik.sijiedu.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class SelectGradeDialog extends MyDialog {

    /**
     * The Grade that is currently checked. It is set to the first entry before the list is shown,
     * so confirming without a tap still returns a grade.
     */
    private Grade grade;

    /**
     * Filled in onCreateDialog. The click listener indexes into this list, so its positions must
     * stay aligned with the displayed rows.
     */
    private List<Grade> grades = new ArrayList<>();

    public static SelectGradeDialog newInstance() {
        return new SelectGradeDialog();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(R.string.select_grade);
        // An exception, a null result and an empty list from the database all lead to the
        // built-in list.
        try {
            grades = DbUtils.getInstance().getGrades();
        } catch (Exception e) {
            e.printStackTrace();
            grades = new ArrayList<>();
            addGrades(grades);
        }
        if (grades == null || grades.isEmpty()) {
            grades = new ArrayList<>();
            addGrades(grades);
        }
        String[] items = new String[grades.size()];
        String[] itemString = new String[grades.size()];
        for (int i = 0; i < grades.size(); i++) {
            items[i] = grades.get(i).getGrade();
        }
        // itemString holds the displayed labels, and index i lines up with grades.get(i); this is
        // what lets the click listener map a tapped row back to its Grade.
        for (int i = 0; i < grades.size(); i++) {
            if (StringUtil.INSTANCE.ifSubGrade(grades.get(i).getGrade())) {
                itemString[i] = StringUtil.INSTANCE.getSubGrade(grades.get(i).getGrade());
            } else {
                itemString[i] = grades.get(i).getGrade();
            }
        }
        // The fallback above leaves at least one entry, so index 0 exists here.
        grade = grades.get(0);
        builder.setSingleChoiceItems(itemString, 0, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                grade = grades.get(which);
            }
        });
        builder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // The activity is tried first, then the parent fragment. If neither implements the
                // interface, the selection is discarded.
                SelectGradeCallback callback = null;
                if (getActivity() instanceof SelectGradeCallback) {
                    callback = (SelectGradeCallback) getActivity();
                } else if (getParentFragment() instanceof SelectGradeCallback) {
                    callback = (SelectGradeCallback) getParentFragment();
                }
                if (callback != null) {
                    callback.onSelectGradeCallback(grade);
                }
            }
        });
        builder.setNegativeButton(R.string.cancel, null);
        return builder.create();
    }

    // Built-in grade list used when the database cannot provide one
    private void addGrades(List<Grade> grades) {
        // Ids run from "5" to "19" in the order the grades are added to the list.
        Grade grade1 = new Grade();
        grade1.setId("5");
        grade1.setGrade("小班");
        Grade grade2 = new Grade();
        grade2.setId("6");
        grade2.setGrade("中班");
        Grade grade3 = new Grade();
        grade3.setId("7");
        grade3.setGrade("大班");
        Grade grade4 = new Grade();
        grade4.setId("8");
        grade4.setGrade("一年级");
        Grade grade5 = new Grade();
        grade5.setId("9");
        grade5.setGrade("二年级");
        Grade grade6 = new Grade();
        grade6.setId("10");
        grade6.setGrade("三年级");
        Grade grade7 = new Grade();
        grade7.setId("11");
        grade7.setGrade("四年级");
        Grade grade8 = new Grade();
        grade8.setId("12");
        grade8.setGrade("五年级");
        Grade grade9 = new Grade();
        grade9.setId("13");
        grade9.setGrade("六年级");
        Grade grade10 = new Grade();
        grade10.setId("14");
        grade10.setGrade("七年级");
        Grade grade11 = new Grade();
        grade11.setId("15");
        grade11.setGrade("八年级");
        Grade grade12 = new Grade();
        grade12.setId("16");
        grade12.setGrade("九年级");
        Grade grade13 = new Grade();
        grade13.setId("17");
        grade13.setGrade("高一");
        Grade grade14 = new Grade();
        grade14.setId("18");
        grade14.setGrade("高二");
        Grade grade15 = new Grade();
        grade15.setId("19");
        grade15.setGrade("高三");
        grades.add(grade1);
        grades.add(grade2);
        grades.add(grade3);
        grades.add(grade4);
        grades.add(grade5);
        grades.add(grade6);
        grades.add(grade7);
        grades.add(grade8);
        grades.add(grade9);
        grades.add(grade10);
        grades.add(grade11);
        grades.add(grade12);
        grades.add(grade13);
        grades.add(grade14);
        grades.add(grade15);
    }

    public interface SelectGradeCallback {

        void onSelectGradeCallback(Grade grade);
    }
}
