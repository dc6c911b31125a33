/*
 * Lets the user pick one campus from a single-choice list and reports it, with the caller's which
 * code, to the host activity or parent fragment that implements SelectCampusCallback. The names
 * come from DbUtils.getCampuses(). When that returns null, a built-in comma-separated list is
 * split into new Campus objects that hold only a name. The chosen campus is kept in a field that
 * each list tap updates and the positive button reads.
 */
package com.belnevik.sijiedu.main.mine.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.belnevik.sijiedu.R;
import com.belnevik.sijiedu.base.MyDialog;
import com.belnevik.sijiedu.db.DbUtils;
import com.belnevik.sijiedu.entity.Campus;

import java.util.ArrayList;
import java.util.List;

public class SelectCampusDialog extends MyDialog {

    /**
     * The campus currently highlighted. It is preset to the first entry when the dialog is built
     * and replaced on each tap.
     */
    private Campus campus;

    /**
     * Built in onCreateDialog and indexed by row position, so position i in items and in this list
     * refer to the same campus.
     */
    private List<Campus> campuses = null;

    /**
     * Fallback names, used only when the database returns no list. Each comma-separated entry
     * becomes one row.
     */
    private String oldCampus = "七宝乐购校区,七莘路校区,共和新路校区,南桥校区,南翔校区,博乐路校区,国宾路校区,天山路校区,天钥桥路校区,安亭校区," +
            "小木桥路校区,崮山路校区,康定路校区,恒丰路总部校区,曲阳路校区,松江荣乐路校区,梅岭北路校区,汉中路教学点,沪太路校区,浦东南路校区,浦建路校区," +
            "浦电路校区,牡丹江路校区,真北路校区,福州路校区,线上校区,肇嘉浜路校区,虬江路校区,西藏北路校区,通河路校区,金桥校区,金桥第二校区,长阳路校区," +
            "青浦吾悦校区,飞虹路校区,高科西路校区,黄兴路校区";

    /**
     * Caller-supplied code, returned unchanged to the callback with the selection; it defaults to
     * 0.
     */
    private int which;

    public static SelectCampusDialog newInstance() {
        return newInstance(0);
    }

    /**
     * The code is stored in the arguments so it survives recreation of the fragment.
     */
    public static SelectCampusDialog newInstance(int which) {
        Bundle args = new Bundle();
        args.putInt("which", which);
        SelectCampusDialog fragment = new SelectCampusDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        which = getArguments().getInt("which", 0);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(R.string.select_campus);

        // Index 0 is preselected, so confirming without a tap returns the first campus.
        int select = 0;
        String[] items = null;

        campuses = DbUtils.getInstance().getCampuses();
        if (campuses != null) {
            items = new String[campuses.size()];
            for (int i = 0; i < campuses.size(); i++) {
                items[i] = campuses.get(i).getCampusName();
            }
        } else {
            // No campuses stored yet: fall back to the built-in list
            campuses = new ArrayList<>();
            items = oldCampus.split(",");
            for (int i = 0; i < items.length; i++) {
                Campus campuse = new Campus();
                campuse.setCampusName(items[i]);
                campuses.add(campuse);
            }
        }

        campus = campuses.get(select);
        builder.setSingleChoiceItems(items, select, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Here which is the tapped row position, and it matches the campuses index.
                campus = campuses.get(which);
            }
        });
        builder.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                SelectCampusCallback selectCampusCallback = null;
                // The activity is checked before the parent fragment, and nothing is reported if
                // neither implements the interface.
                if (getActivity() instanceof SelectCampusCallback) {
                    selectCampusCallback = (SelectCampusCallback) getActivity();
                } else if (getParentFragment() instanceof SelectCampusCallback) {
                    selectCampusCallback = (SelectCampusCallback) getParentFragment();
                }
                if (selectCampusCallback != null) {
                    // The outer this is needed because the onClick parameter named which shadows
                    // the field.
                    selectCampusCallback.onSelectGradeCallback(campus, SelectCampusDialog.this.which);
                }
            }
        });
        // The negative button only closes the dialog and reports nothing.
        builder.setNegativeButton(android.R.string.no, null);
        return builder.create();
    }

    /**
     * Called only from the positive button, with the last selected campus and the code given to
     * newInstance.
     */
    public interface SelectCampusCallback {
        void onSelectGradeCallback(Campus campus, int which);
    }
}
