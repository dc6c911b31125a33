/*
 * Fills a list of class groups. Each row shows a title, up to three QQ entries and up to three
 * WeChat entries, parsed from semicolon-separated strings. Rows are recycled through a holder
 * stored in the row's tag, and every bind rewrites all six slots so nothing from a previous row
 * remains. WeChat entries carry their title and text as keyed view tags, and one shared click
 * listener reads those tags at click time to open the QR-code screen.
 */
package com.belnevik.sijiedu.main.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belnevik.sijiedu.R;
import com.belnevik.sijiedu.base.MyBaseAdapter;
import com.belnevik.sijiedu.entity.ClassGroup;
import com.belnevik.sijiedu.main.WXQrCodeActivity;

import java.util.List;

public class ClassGroupAdapter extends MyBaseAdapter<ClassGroup> {

    /**
     * One listener serves every row and holds no row data, so each row's values travel in the
     * clicked view's tags instead.
     */
    private onWXClickListener listener = new onWXClickListener();

    public ClassGroupAdapter(Context context, List<ClassGroup> mModelList) {
        super(context, mModelList);
    }

    @Override
    protected View createViewFromResource(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // convertView is null only when there is no row to recycle. In that case the layout is
        // inflated once and its child views are cached in the holder kept as the row's tag.
        if (convertView == null) {
            convertView = getLayoutInflater().inflate(R.layout.adapter_class_group, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Binding runs on both paths, because a recycled row still shows the data of the item it
        // held before.
        bindView(position, holder);
        return convertView;
    }

    private void bindView(int position, ViewHolder holder) {
        ClassGroup classGroup = getItem(position);
        holder.titleTV.setText(classGroup.getTitle());
        showQQ(classGroup.getQqGroups(), holder);
        showWX(classGroup.getTitle(), classGroup.getWxGroups(), holder);
    }

    private void showQQ(String qqGroups, ViewHolder holder) {
        // A null or empty string hides all three QQ slots, since TextUtils.isEmpty treats null as
        // empty.
        if (TextUtils.isEmpty(qqGroups)) {
            holder.q1View.setVisibility(View.GONE);
            holder.q2View.setVisibility(View.GONE);
            holder.q3View.setVisibility(View.GONE);
        } else {
            // String.split drops trailing empty pieces, so "111;222;" yields two groups and ";;"
            // yields none. That is how case 0 can be reached despite the non-empty check above.
            String[] groups = qqGroups.split(";");
            // Each case sets visibility on all three slots, not just the shown ones, because a
            // recycled row may still have slots left visible from a longer list.
            switch (groups.length) {
                case 0:
                    holder.q1View.setVisibility(View.GONE);
                    holder.q2View.setVisibility(View.GONE);
                    holder.q3View.setVisibility(View.GONE);
                    break;
                case 1:
                    holder.q1View.setVisibility(View.VISIBLE);
                    holder.q1TV.setText(groups[0]);
                    holder.q2View.setVisibility(View.GONE);
                    holder.q3View.setVisibility(View.GONE);
                    break;
                case 2:
                    holder.q1View.setVisibility(View.VISIBLE);
                    holder.q1TV.setText(groups[0]);
                    holder.q2View.setVisibility(View.VISIBLE);
                    holder.q2TV.setText(groups[1]);
                    holder.q3View.setVisibility(View.GONE);
                    break;
                // Three or more groups fill all three slots; with "1;2;3;4" the fourth piece is
                // never shown.
                default:
                    holder.q1View.setVisibility(View.VISIBLE);
                    holder.q1TV.setText(groups[0]);
                    holder.q2View.setVisibility(View.VISIBLE);
                    holder.q2TV.setText(groups[1]);
                    holder.q3View.setVisibility(View.VISIBLE);
                    holder.q3TV.setText(groups[2]);
                    break;
            }
        }
    }

    private void showWX(String title, String wxGroups, ViewHolder holder) {
        if (TextUtils.isEmpty(wxGroups)) {
            holder.wx1TV.setVisibility(View.GONE);
            holder.wx2TV.setVisibility(View.GONE);
            holder.wx3TV.setVisibility(View.GONE);
        } else {
            String[] groups = wxGroups.split(";");
            switch (groups.length) {
                case 0:
                    holder.wx1TV.setVisibility(View.GONE);
                    holder.wx2TV.setVisibility(View.GONE);
                    holder.wx3TV.setVisibility(View.GONE);
                    break;
                case 1:
                    holder.wx1TV.setVisibility(View.VISIBLE);
                    // The title and the group text are stored under separate resource-id keys, as
                    // View.setTag(int, Object) requires a resource id as key. Rewriting them on
                    // every bind keeps the tags in step with the row the view currently shows.
                    holder.wx1TV.setTag(R.string.tag_title, title);
                    holder.wx1TV.setTag(R.string.tag_content, groups[0]);
                    holder.wx1TV.setOnClickListener(listener);
                    // Hidden slots keep their old tags and listener, but a GONE view receives no
                    // clicks.
                    holder.wx2TV.setVisibility(View.GONE);
                    holder.wx3TV.setVisibility(View.GONE);
                    break;
                case 2:
                    holder.wx1TV.setVisibility(View.VISIBLE);
                    holder.wx1TV.setTag(R.string.tag_title, title);
                    holder.wx1TV.setTag(R.string.tag_content, groups[0]);
                    holder.wx1TV.setOnClickListener(listener);
                    holder.wx2TV.setVisibility(View.VISIBLE);
                    holder.wx2TV.setTag(R.string.tag_title, title);
                    holder.wx2TV.setTag(R.string.tag_content, groups[1]);
                    holder.wx2TV.setOnClickListener(listener);
                    holder.wx3TV.setVisibility(View.GONE);
                    break;
                default:
                    holder.wx1TV.setVisibility(View.VISIBLE);
                    holder.wx1TV.setTag(R.string.tag_title, title);
                    holder.wx1TV.setTag(R.string.tag_content, groups[0]);
                    holder.wx1TV.setOnClickListener(listener);
                    holder.wx2TV.setVisibility(View.VISIBLE);
                    holder.wx2TV.setTag(R.string.tag_title, title);
                    holder.wx2TV.setTag(R.string.tag_content, groups[1]);
                    holder.wx2TV.setOnClickListener(listener);
                    holder.wx3TV.setVisibility(View.VISIBLE);
                    holder.wx3TV.setTag(R.string.tag_title, title);
                    holder.wx3TV.setTag(R.string.tag_content, groups[2]);
                    holder.wx3TV.setOnClickListener(listener);
                    break;
            }
        }
    }

    /**
     * Caches the row's child views so findViewById runs once per inflated row rather than on each
     * bind. The qN View fields are the containers whose visibility is toggled, while the qNTV
     * fields hold the text. Each WeChat slot is a single text view that is both shown and clicked.
     */
    static class ViewHolder {
        TextView titleTV;
        View q1View;
        View q2View;
        View q3View;
        TextView q1TV;
        TextView q2TV;
        TextView q3TV;
        TextView wx1TV;
        TextView wx2TV;
        TextView wx3TV;

        public ViewHolder(View view) {
            titleTV = (TextView) view.findViewById(R.id.tv_adapter_class_group_title);
            q1View = view.findViewById(R.id.lay_adapter_class_group_qq1);
            q2View = view.findViewById(R.id.lay_adapter_class_group_qq2);
            q3View = view.findViewById(R.id.lay_adapter_class_group_qq3);
            q1TV = (TextView) view.findViewById(R.id.tv_adapter_class_group_qq1);
            q2TV = (TextView) view.findViewById(R.id.tv_adapter_class_group_qq2);
            q3TV = (TextView) view.findViewById(R.id.tv_adapter_class_group_qq3);
            wx1TV = (TextView) view.findViewById(R.id.tv_adapter_class_group_wx1);
            wx2TV = (TextView) view.findViewById(R.id.tv_adapter_class_group_wx2);
            wx3TV = (TextView) view.findViewById(R.id.tv_adapter_class_group_wx3);
        }
    }

    private class onWXClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            // Reads back what showWX stored on this exact view, so the extras match the row the
            // view was last bound to.
            String title = view.getTag(R.string.tag_title).toString();
            String content = view.getTag(R.string.tag_content).toString();
            getContext().startActivity(new Intent(getContext(), WXQrCodeActivity.class)
                    .putExtras(WXQrCodeActivity.getExtras(title, content)));
        }
    }
}
