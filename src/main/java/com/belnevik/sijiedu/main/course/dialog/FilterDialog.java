/*
 * Base for the filter-loading dialogs: it fixes which filter id a result belongs to and finds the
 * receiver, preferring the activity over the parent fragment and returning null when neither
 * implements FilterCallback.
 */
package com.belnevik.sijiedu.main.course.dialog;

import com.belnevik.sijiedu.base.MyDialog;
import com.belnevik.sijiedu.entity.CourseFilterRet;

public class FilterDialog extends MyDialog {

    /**
     * Sent back as the id argument of onFilterSuccess so one host can tell filter results apart.
     */
    public static final int ID_ALL = 1;
    public static final int ID_SUBJECT = 2;
    public static final int ID_SEASON = 3;
    public static final int ID_COURSE_TYPE = 4;

    public FilterCallback getFilterCallback(){

        return (this.getActivity() instanceof FilterCallback)
                ? ((FilterCallback) getActivity())
                : (getParentFragment() instanceof FilterCallback)
                ? ((FilterCallback) getParentFragment())
                : null;
    }

    public interface FilterCallback{
        void onFilterSuccess(int id, CourseFilterRet ret);
        void onFilterError(Throwable throwable, boolean b);
    }
}
