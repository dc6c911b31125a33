/*
 * Feeds a dropdown filter menu whose titles come from the constructor and whose first panel picks
 * a campus in two steps. getView builds that panel for position 0, with the left list holding the
 * areas read from DbUtils for one fixed region. Picking an area asks DbUtils for that area's
 * campuses to fill the right list. Choosing a campus, or a null left item, reports the result
 * through the OnFilterDoneListener passed in at construction.
 */
package com.belnevik.sijiedu.main.training.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.FrameLayout;

import com.baiiu.filter.adapter.MenuAdapter;
import com.baiiu.filter.adapter.SimpleTextAdapter;
import com.baiiu.filter.interfaces.OnFilterDoneListener;
import com.baiiu.filter.typeview.DoubleListView;
import com.baiiu.filter.util.UIUtil;
import com.baiiu.filter.view.FilterCheckedTextView;
import com.belnevik.sijiedu.R;
import com.belnevik.sijiedu.db.DbUtils;
import com.belnevik.sijiedu.entity.Area;
import com.belnevik.sijiedu.entity.Campus;
import com.belnevik.sijiedu.utils.JsonUtil;

import java.util.List;

import org.xutils.common.util.LogUtil;

public class CourseFilterMenuAdapter implements MenuAdapter {

    private Context context;
    private String[] titles;

    /**
     * Both click paths in createThirdView call this without a null check, so the constructor has
     * to receive a listener.
     */
    private OnFilterDoneListener onFilterDoneListener;

    public CourseFilterMenuAdapter(Context context, String[] titles,
                                   OnFilterDoneListener onFilterDoneListener) {
        this.context = context;
        this.titles = titles;
        this.onFilterDoneListener = onFilterDoneListener;
    }

    @Override
    public int getMenuCount() {
        return titles.length;
    }

    @Override
    public String getMenuTitle(int position) {
        return titles[position];
    }

    /**
     * Every menu gets the same 140 dp bottom margin, converted to pixels for this context.
     */
    @Override
    public int getBottomMargin(int position) {
        return UIUtil.dp(context, 140);
    }

    @Override
    public View getView(int position, FrameLayout parentContainer) {
        // Positions other than 0 return whatever child the container already holds at that index,
        // possibly null; position 0 gets a new panel on each call.
        View contentView = parentContainer.getChildAt(position);
        switch (position) {
            case 0:
                contentView = createThirdView(position);
                break;
        }
        return contentView;
    }

    private View createThirdView(final int position) {
        // The area list is read from DbUtils with the fixed region name passed here.
        List<Area> areaList = DbUtils.getInstance().getAreas("上海");
        final DoubleListView<Area, Campus> doubleListView = new DoubleListView<Area, Campus>
                (context).leftAdapter(new SimpleTextAdapter<Area>(areaList, context) {
            @Override
            public String provideText(Area areaBean) {
                return areaBean.getRegion();
            }

            // Left rows are indented 44 dp and right rows 30 dp, each with 15 dp of top and bottom
            // padding.
            @Override
            protected void initCheckedTextView(FilterCheckedTextView checkedTextView) {
                checkedTextView.setPadding(UIUtil.dp(context, 44), UIUtil.dp(context, 15),
                        0, UIUtil.dp(context, 15));
            }
        }).rightAdapter(new SimpleTextAdapter<Campus>(null, context) {

            @Override
            public String provideText(Campus cityBean) {
                return cityBean.getCampusName();
            }

            @Override
            protected void initCheckedTextView(FilterCheckedTextView checkedTextView) {
                checkedTextView.setPadding(UIUtil.dp(context, 30), UIUtil.dp(context, 15)
                        , 0, UIUtil.dp(context, 15));
                checkedTextView.setBackgroundResource(android.R.color.white);
            }
        }).onLeftItemClickListener(new DoubleListView.OnLeftItemClickListener<Area, Campus>() {
            @Override
            public List<Campus> provideRightList(Area item, int position) {

                // A null item makes the menu report this position with the campus label as title
                // and an empty value, then returns null instead of a campus list.
                if (item == null) {
                    onFilterDoneListener.onFilterDone(position, context.getString(R.string.campus),
                            "");
                    return null;
                }

                LogUtil.e("areaId===>" + item.getId());

                // Campuses are looked up by the area's region name, not by the id logged just
                // above.
                List<Campus> campusList = DbUtils.getInstance().getCampusesByArea
                        (item.getRegion());
                LogUtil.e(JsonUtil.getInstance().toJson(campusList));

                return campusList;
            }
        }).onRightItemClickListener(new
                DoubleListView.OnRightItemClickListener<Area, Campus>() {
                    @Override
                    public void onRightItemClick(Area item, Campus childItem) {
                        // The campus name serves as both the menu title and the filter value;
                        // position is the final parameter of createThirdView, which getView passes
                        // as 0.
                        onFilterDoneListener.onFilterDone(position, childItem.getCampusName(),
                                childItem.getCampusName());
                    }
                });

        // Gives the left column its own background color, set apart from the white set on each
        // right row.
        doubleListView.getLeftListView().setBackgroundColor(ContextCompat.getColor(context,
                R.color.b_c_fafafa));

        return doubleListView;
    }

}
