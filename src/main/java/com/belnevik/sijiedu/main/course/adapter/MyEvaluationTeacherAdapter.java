/*
 * Renders a course evaluation form in which each item shows a numbered name and a RadioGroup. The
 * RadioGroup is built from the item's option string, split on "、". Each choice is stored in nMap,
 * keyed by the item's ID, and callers read the answers through getMaps. When setData(list) has
 * supplied earlier evaluations, every button is made non-clickable and the previously chosen
 * option is checked. setData(false) makes every button non-clickable.
 */
package com.belnevik.sijiedu.main.course.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.belnevik.sijiedu.R;
import com.belnevik.sijiedu.base.MyRecyclerViewAdapter;
import com.belnevik.sijiedu.entity.EvaluationInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MyEvaluationTeacherAdapter extends
        MyRecyclerViewAdapter<EvaluationInfo.Items.subItems, MyEvaluationTeacherAdapter.ViewHolder>{
    /**
     * This is a scratch list, cleared on each bind, that drops repeated option texts within one
     * item.
     */
    private List<String> mData = new ArrayList<>();
    /**
     * The map lives in the adapter rather than the rows, so choices survive scrolling and view
     * recycling.
     */
    private HashMap<Integer,String> nMap = new HashMap<>();
    /**
     * When this list is non-empty, the form is read-only, and each item's earlier answer is found
     * by matching its item ID and option text.
     */
    private List<EvaluationInfo.evaluates> evaluates = new ArrayList<>();
    private boolean canevaluate = true;

    /**
     * This only replaces the reference; rows already bound keep their state until they are bound
     * again.
     */
    public void setData(List<EvaluationInfo.evaluates> e) {
        evaluates = e;
    }

    /**
     * Passing false makes every RadioButton created from then on non-clickable.
     */
    public void setData(boolean e) {
        canevaluate = e;
    }
    private Context mContext;

    public MyEvaluationTeacherAdapter(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_course_eva_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        EvaluationInfo.Items.subItems sub = getItem(position);
        holder.mTextView.setText(position+1+"."+sub.getItemName());
        // The group's tag carries the item ID so the change listener knows which map key to
        // update.
        holder.radiogroup.setTag(sub.getID());
        // "-1" marks an item that has no option chosen. The first bind of an item sets it.
        if(!nMap.containsKey(sub.getID()))
            nMap.put(sub.getID(),"-1");
        // Options are separated by "、"; for example, "A、B、A" is split into three entries, and the
        // duplicate check below turns them into just two buttons, A and B.
        String[] items = sub.getItemOption().split("、");
        // A recycled holder still contains the previous item's buttons, so they are removed before
        // new ones are added.
        holder.radiogroup.removeAllViews();
        mData.clear();
        for(int i = 0; i < items.length; i++) {
            if(!mData.contains(items[i])) {
                mData.add(items[i]);
                RadioButton radioButton = new RadioButton(mContext);
                radioButton.setButtonDrawable(R.drawable.bg_evaluation_checkbox);
                radioButton.setTextColor(ContextCompat.getColor(mContext, R.color.text_main));
                radioButton.setTag(items[i]);
                radioButton.setPadding(20,10,0,10);
                radioButton.setText(items[i]);

                // -1 and -2 are the MATCH_PARENT and WRAP_CONTENT constants, so each button spans
                // the group's width at its natural height.
                RadioGroup.LayoutParams lp = new RadioGroup.LayoutParams(-1, -2);
                holder.radiogroup.addView(radioButton, lp);
                // The button is added to the group before it is checked, because RadioGroup gives
                // a child without an ID a generated one when the child is added. check() uses that
                // ID.
                if(evaluates.size() > 0) {
                    radioButton.setClickable(false);
                    for(int j = 0; j < evaluates.size(); j++) {
                        if(evaluates.get(j).getItemID() == sub.getID()) {
                            if(evaluates.get(j).getContent().equals(items[i])) {
                                holder.radiogroup.check(radioButton.getId());
                            }
                        }
                    }
                }
                if(!canevaluate)
                    radioButton.setClickable(false);
            }
        }


        // A new listener is set on every bind. It reads the item ID from the group's tag and the
        // chosen option text from the button's tag, then records the pair in nMap.
        holder.radiogroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                int id = (int)group.getTag();
                RadioButton btn = group.findViewById(checkedId);
                String option = (String)btn.getTag();
                nMap.put(id,option);
            }
        });
    }

    /**
     * This returns the live map, not a copy. Items never bound have no entry, and bound but
     * unanswered items map to "-1".
     */
    public HashMap<Integer,String> getMaps(){
        return nMap;
    }
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView mTextView;
        RadioGroup radiogroup;
        public ViewHolder(View itemView) {
            super(itemView);
            mTextView = itemView.findViewById(R.id.tv_contents);
            radiogroup = itemView.findViewById(R.id.radiogroup);
        }

    }
}
