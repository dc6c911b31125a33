/*
 * Renders the line items of one order, choosing a row layout when a view is first created and then
 * filling title, content and mark text by item type ("class", "contest", "contestclass" or
 * "contestbook"). The order-level values (id, student name, time, status, remark) are shared by
 * every row and come from setData. createViewFromResource reads pos and itTime, so setPosition and
 * setData must both be called before the first row is built. compareTime is written only when a
 * view is inflated with a non-zero pos, and bindView reads it for paid orders. Campus codes are
 * turned into display names through the base class address map, which is requested by
 * needAddressMap.
 */
package com.belnevik.sijiedu.main.mine.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belnevik.sijiedu.R;
import com.belnevik.sijiedu.base.MyBaseAdapter;
import com.belnevik.sijiedu.entity.Order;
import com.belnevik.sijiedu.utils.DateUtil;
import com.belnevik.sijiedu.utils.StringUtil;
import com.belnevik.sijiedu.utils.Tools;

import java.util.Date;
import java.util.List;

/**
 * 订单详情列表
 */
public class OrderDetailAdapter extends MyBaseAdapter<Order.Detail> {
    /**
     * Chooses the layout for new rows. Zero picks the "no" layout, and any other value picks
     * between two layouts by the time comparison. It is unboxed when compared, so it must be set
     * through setPosition before the first row is created.
     */
    private Integer pos;
    /**
     * This and the next four fields hold order-level values from setData; every row of a paid
     * order shows the same values.
     */
    private String itOrderId;
    private String itStudentName;
    /**
     * The order creation time. It is shown as text and also compared with the fixed cutoff
     * timestamp to pick the layout.
     */
    private String itTime;
    /**
     * Compared with the paid string resource; only a match shows the order header and price block.
     */
    private String itStatus;
    private String itMark;
    /**
     * The result of the cutoff comparison from the most recent inflation. Recycled views do not
     * recompute it, and bindView reads it for every paid row.
     */
    private Boolean compareTime;

    public OrderDetailAdapter(Context context, List<Order.Detail> data) {
        super(context, data);
    }

    /**
     * The layout is chosen only when convertView is null. A recycled view keeps the layout it was
     * inflated with and is only rebound. Because pos and itTime are shared, every newly inflated
     * row gets the same layout.
     */
    @Override
    protected View createViewFromResource(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            if (pos == 0) {
                convertView = getLayoutInflater().inflate(R.layout.adapter_my_order_detail_no, parent, false);
            } else {
                DateUtil.Companion.getCurrentDateStr(new Date());
                // True inflates adapter_my_order_detail and false inflates the "before" layout.
                // The comparison itself is done by DateUtil.compareDate.
                compareTime = DateUtil.Companion.compareDate("2021-04-09 00:00:00", itTime);
                if (compareTime) {
                    convertView = getLayoutInflater().inflate(R.layout.adapter_my_order_detail, parent, false);
                } else {
                    convertView = getLayoutInflater().inflate(R.layout.adapter_my_order_detail_before, parent, false);
                }
            }


            holder = new ViewHolder(convertView);
            // The holder is stored as the view tag so recycled rows skip the findViewById lookups.
            convertView.setTag(holder);
        } else
            holder = (ViewHolder) convertView.getTag();
        bindView(position, holder);
        return convertView;
    }

    /**
     * Fills one row: first the paid-order header and price block, then the title, content and mark
     * for the item type. Several branches return early when the related record is missing.
     */
    private void bindView(int position, ViewHolder holder) {
        Order.Detail item = (Order.Detail) getItem(position);
        // Campus display name for the content line. The mapped name is used when the address map
        // has an entry, otherwise the raw campus value; it stays empty when there is no related
        // record.
        String rcampus = "";
        if (item.getRel() != null) {
            rcampus = getAddressMap().get(item.getRel().getCampus()) != null ? (String) getAddressMap().get(item.getRel().getCampus()) : item.getRel().getCampus();
        }
        // For a paid order with compareTime false, the header views keep whatever visibility the
        // layout gives them. For any other status, both blocks are hidden.
        if (TextUtils.equals(itStatus, getString(R.string.paid))) {
            if (compareTime) {
                holder.orderItemLayout.setVisibility(View.VISIBLE);
                holder.priceLayout.setVisibility(View.VISIBLE);
                // The price string goes through Double.valueOf, which throws NumberFormatException
                // if it is not numeric. It is then formatted by Tools.PriceString and prefixed
                // with the yuan sign.
                holder.priceTV.setText("\u00a5" + Tools.PriceString(Double.valueOf(item.getPrice()))); //价格显示
                // A null student name still shows the bare "ID:" label, not the text "null".
                if (itStudentName == null) {
                    holder.studentTV.setText("ID:");
                }else{
                    holder.studentTV.setText("ID:" + itStudentName);
                }
                holder.idTV.setText("订单编号:" + itOrderId);
                holder.timeTV.setText("创建时间:" + itTime);
                // The remark view is only made visible here and never hidden, so an empty remark
                // relies on the layout default.
                if (itMark != null && !itMark.isEmpty()) {
                    holder.tvRemark.setVisibility(View.VISIBLE);
                    holder.tvRemark.setText("备注：" + itMark);
                }
            }
        } else {
            holder.orderItemLayout.setVisibility(View.GONE);
            holder.priceLayout.setVisibility(View.GONE);
        }
        if (TextUtils.equals(item.getType(), "class")) {
            holder.markTV.setVisibility(View.GONE);
            holder.line.setVisibility(View.GONE);
            if (item.getRel() == null) {
                holder.titleTV.setText("");
                holder.contentTV.setText("");
                return;
            }
            //标题
            if (TextUtils.isEmpty(item.getRel().getSeason()) && TextUtils.isEmpty(item.getRel().getClassType())) {
                if (TextUtils.equals(item.getRel().getSubject(), "物理") || TextUtils.equals(item.getRel().getSubject(), "化学")) {
                    holder.titleTV.setText(getString(R.string.course_title_3_, item.getRel().getSubject()));
                } else {
                    if (StringUtil.INSTANCE.ifSubGrade(item.getRel().getGradeStart())) {
                        holder.titleTV.setText(getString(R.string.course_title_3, StringUtil.INSTANCE.getSubGrade(item.getRel().getGradeStart()), item.getRel().getSubject()));
                    } else {
                        holder.titleTV.setText(getString(R.string.course_title_3, item.getRel().getGradeStart(), item.getRel().getSubject()));
                    }
                }
            } else {
                if (TextUtils.equals(item.getRel().getSubject(), "物理") || TextUtils.equals(item.getRel().getSubject(), "化学")) {
                    holder.titleTV.setText(getString(R.string.course_title_, Tools.getSeason(item.getRel().getSeason()), item.getRel().getCampus(), item.getRel().getSubject(), item.getRel().getClassType()));
                } else {
                    if (StringUtil.INSTANCE.ifSubGrade(item.getRel().getGradeStart())) {
                        holder.titleTV.setText(getString(R.string.course_title, Tools.getSeason(item.getRel().getSeason()), StringUtil.INSTANCE.getSubGrade(item.getRel().getGradeStart()), item.getRel().getCampus(), item.getRel().getSubject(), item.getRel().getClassType()));
                    } else {
                        holder.titleTV.setText(getString(R.string.course_title, Tools.getSeason(item.getRel().getSeason()), item.getRel().getGradeStart(), item.getRel().getCampus(), item.getRel().getSubject(), item.getRel().getClassType()));
                    }
                }
            }
            //内容
            holder.contentTV.setText(getString(R.string.course_content_9, item.getRel().getStartDate(), Tools.formatStartTime(item.getRel().getStartTime()), Tools.getEndTime(item.getRel().getStartTime(), item.getRel().getPerLessonMin()), TextUtils.isEmpty(item.getRel().getWeekly()) ? getString(R.string.undetermined) : item.getRel().getWeekly(), Tools.getSeat(getContext(), item.getClassRoomName(), item.getSeat()), rcampus));
        } else if (TextUtils.equals(item.getType(), "contest")) {
            holder.markTV.setVisibility(View.GONE);
            holder.line.setVisibility(View.GONE);
            if (item.getRel() == null) return;
            // Integer.parseInt throws NumberFormatException on a null or non-numeric year. Years
            // at or above the fixed threshold get formatted title and content; earlier years show
            // only the contest name and time.
            if (Integer.parseInt(item.getRel().getYear()) >= 2017) {
                if (TextUtils.equals(item.getRel().getSubject(), "物理") || TextUtils.equals(item.getRel().getSubject(), "化学")) {
                    // A stage equal to the fixed placeholder value is shown as an empty string.
                    holder.titleTV.setText(getString(R.string.course_title_7_, item.getRel().getContestName(), item.getRel().getSubject(), TextUtils.equals("无", item.getRel().getStage()) ? "" : item.getRel().getStage()));
                } else {
                    if (StringUtil.INSTANCE.ifSubGrade(item.getRel().getGrade())) {
                        holder.titleTV.setText(getString(R.string.course_title_7, item.getRel().getContestName(), StringUtil.INSTANCE.getSubGrade(item.getRel().getGrade()), item.getRel().getSubject(), TextUtils.equals("无", item.getRel().getStage()) ? "" : item.getRel().getStage()));
                    } else {
                        holder.titleTV.setText(getString(R.string.course_title_7, item.getRel().getContestName(), item.getRel().getGrade(), item.getRel().getSubject(), TextUtils.equals("无", item.getRel().getStage()) ? "" : item.getRel().getStage()));
                    }
                }
                // Grade, contest time and test point address; a missing time or address is
                // replaced by the undetermined text.
                holder.contentTV.setText(getString(R.string.contest_campus, item.getRel().getGrade(), TextUtils.isEmpty(item.getRel().getContestTime()) ? getString(R.string.undetermined) : item.getRel().getContestTime(), TextUtils.isEmpty(item.getTestPointAddr()) ? getString(R.string.undetermined) : item.getTestPointAddr()));
            } else {
                holder.titleTV.setText(item.getRel().getContestName());
                holder.contentTV.setText(getString(R.string.order_detail_content_2, item.getRel().getContestName(), item.getRel().getContestTime()));
            }
        } else if (TextUtils.equals(item.getType(), "contestclass")) {
            // Old contest classes are shown like ordinary classes. A null rel skips this branch,
            // and the else branch then returns because rel is null.
            if (item.getRel() != null && Integer.parseInt(item.getRel().getYear()) < 2017) {
                holder.markTV.setVisibility(View.GONE);
                holder.line.setVisibility(View.GONE);
                holder.contentTV.setText(getString(R.string.course_content_9, item.getRel().getStartDate(), Tools.formatStartTime(item.getRel().getStartTime()), Tools.getEndTime(item.getRel().getStartTime(), item.getRel().getPerLessonMin()), TextUtils.isEmpty(item.getRel().getWeekly()) ? getString(R.string.undetermined) : item.getRel().getWeekly(), Tools.getSeat(getContext(), item.getClassRoomName(), item.getSeat()), rcampus));
                if (TextUtils.equals(item.getRel().getSubject(), "物理") || TextUtils.equals(item.getRel().getSubject(), "化学")) {
                    holder.titleTV.setText(getString(R.string.course_title_4_, item.getRel().getSubject(), item.getRel().getType()));
                } else {
                    if (StringUtil.INSTANCE.ifSubGrade(item.getRel().getGradeStart())) {
                        holder.titleTV.setText(getString(R.string.course_title_4, StringUtil.INSTANCE.getSubGrade(item.getRel().getGradeStart()), item.getRel().getSubject(), item.getRel().getType()));
                    } else {
                        holder.titleTV.setText(getString(R.string.course_title_4, item.getRel().getGradeStart(), item.getRel().getSubject(), item.getRel().getType()));
                    }
                }
            } else {
                // Needs both records: the title comes from rel2 (the contest) and the content from
                // rel (the class schedule). Note that the subject test reads rel while the title
                // text uses rel2.
                if (item.getRel2() == null || item.getRel() == null) return;
                if (TextUtils.equals(item.getRel().getSubject(), "物理") || TextUtils.equals(item.getRel().getSubject(), "化学")) {
                    holder.titleTV.setText(getString(R.string.course_title_7_, item.getRel2().getContestName(), item.getRel2().getSubject(), TextUtils.equals("无", item.getRel2().getStage()) ? "" : item.getRel2().getStage()));
                } else {
                    if (StringUtil.INSTANCE.ifSubGrade(item.getRel2().getGrade())) {
                        holder.titleTV.setText(getString(R.string.course_title_7, item.getRel2().getContestName(), StringUtil.INSTANCE.getSubGrade(item.getRel2().getGrade()), item.getRel2().getSubject(), TextUtils.equals("无", item.getRel2().getStage()) ? "" : item.getRel2().getStage()));
                    } else {
                        holder.titleTV.setText(getString(R.string.course_title_7, item.getRel2().getContestName(), item.getRel2().getGrade(), item.getRel2().getSubject(), TextUtils.equals("无", item.getRel2().getStage()) ? "" : item.getRel2().getStage()));
                    }
                }

                // The campus is resolved again with containsKey, falling back to the raw campus
                // value when the map has no key for it.
                holder.contentTV.setText(getString(R.string.course_content_2, item.getRel().getStartDate(), Tools.formatStartTime(item.getRel().getStartTime()), Tools.getEndTime(item.getRel().getStartTime(), item.getRel().getPerLessonMin()), TextUtils.isEmpty(item.getRel().getWeekly()) ? getString(R.string.undetermined) : item.getRel().getWeekly(), Tools.getSeat(getContext(), item.getClassRoomName(), item.getSeat()), getAddressMap().containsKey(item.getRel().getCampus()) ? getAddressMap().get(item.getRel().getCampus()) : item.getRel().getCampus()));
                // The mark line appears only when seq is non-empty and not "0". It shows the class
                // id, seq, and msg or the "nothing" text.
                if (!TextUtils.isEmpty(item.getSeq()) && !TextUtils.equals(item.getSeq(), "0")) {
                    holder.markTV.setVisibility(View.VISIBLE);
                    holder.line.setVisibility(View.VISIBLE);
                    holder.markTV.setText(getString(R.string.course_content_1, item.getRel().getClassId(), item.getSeq(), TextUtils.isEmpty(item.getMsg()) ? getString(R.string.nothing) : item.getMsg()));
                } else {
                    holder.markTV.setVisibility(View.GONE);
                    holder.line.setVisibility(View.GONE);
                }
            }
        } else if (TextUtils.equals(item.getType(), "contestbook")) {
            // Textbook items show the textbook name as title and its notice as content.
            if (item.getRel() == null) return;
            holder.markTV.setVisibility(View.GONE);
            holder.titleTV.setText(item.getRel().getTextBookName());
            holder.contentTV.setText(item.getRel().getNotice());
            holder.line.setVisibility(View.GONE);
        } else {
            // Unknown types blank the title and content and hide the mark.
            holder.titleTV.setText("");
            holder.contentTV.setText("");
            holder.markTV.setVisibility(View.GONE);
        }

    }

    /**
     * Only stores the values and does not refresh the list, so rows already bound keep old text
     * until they are rebound. It must run before rows are created because itTime drives the layout
     * choice.
     */
    public void setData(String itId, String itStuName, String itTimes, String itStatu, String itRemark) {
        itOrderId = itId;
        itStudentName = itStuName;
        itTime = itTimes;
        itStatus = itStatu;
        itMark = itRemark;
    }

    /**
     * Must be called before the first row is created; OrderPayAdapter calls it with 0 in its
     * constructor.
     */
    public void setPosition(Integer position) {
        pos = position;
    }

    /**
     * OrderPayAdapter overrides this to return the pay-order layout.
     */
    protected int getLayout() {
        return R.layout.adapter_my_order_detail;
    }

    @Override
    protected boolean needAddressMap() {
        return true;
    }

    /**
     * Caches the child views of one inflated row so each lookup happens once per view, not once
     * per bind.
     */
    static class ViewHolder {
        LinearLayout orderItemLayout;
        LinearLayout priceLayout;
        TextView titleTV;
        TextView contentTV;
        View line;
        TextView markTV;
        TextView priceTV;
        TextView studentTV;
        TextView idTV;
        TextView timeTV;
        TextView tvRemark;

        public ViewHolder(View v) {
            titleTV = (TextView) v.findViewById(R.id.tv_adapter_my_order_detail_title);
            contentTV = (TextView) v.findViewById(R.id.tv_adapter_my_order_detail_content);
            line = v.findViewById(R.id.v_adapter_my_order_detail_line);
            markTV = (TextView) v.findViewById(R.id.tv_adapter_my_order_detail_mark);
            priceTV = (TextView) v.findViewById(R.id.tv_adapter_my_order_detail_price);
            studentTV = (TextView) v.findViewById(R.id.tv_adapter_my_order_student_item);
            idTV = (TextView) v.findViewById(R.id.tv_adapter_my_order_id_item);
            timeTV = (TextView) v.findViewById(R.id.tv_adapter_my_order_time_item);

            orderItemLayout = (LinearLayout) v.findViewById(R.id.order_item_layout);
            priceLayout = (LinearLayout) v.findViewById(R.id.tv_adapter_price_layout);

            tvRemark = (TextView) v.findViewById(R.id.tv_adapter_detail_remark);

        }
    }
}
