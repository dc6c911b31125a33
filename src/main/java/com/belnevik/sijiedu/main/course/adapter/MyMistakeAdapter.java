/*
 * Lists a student's wrong-question items in a ListView, each with its number, its answer, the
 * question text and an analysis that can be expanded or collapsed. The expanded state is kept in
 * each item's selected flag, so it survives row recycling, and bindView applies it. The question,
 * the analysis and answers containing "<" are rendered as HTML through URLImageParser.
 * URLImageParser returns an empty URLDrawable at once, then fills it with the bitmap that
 * ImageLoader loads, gives it enlarged bounds and resets the TextView's text so the layout picks
 * up the new size.
 */
package com.belnevik.sijiedu.main.course.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belnevik.sijiedu.R;
import com.belnevik.sijiedu.base.MyBaseAdapter;
import com.belnevik.sijiedu.entity.ScoreInfo;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.List;

public class MyMistakeAdapter extends MyBaseAdapter<ScoreInfo.Score.ctjItem> {

    public MyMistakeAdapter(Context context, List<ScoreInfo.Score.ctjItem> itemList) {
        super(context, itemList);
    }

    /**
     * This uses the view-holder pattern: the click listener is attached only when a row view is
     * first inflated, and the current item travels in the button's tag, so a recycled row acts on
     * whatever item it now shows.
     */
    @Override
    protected View createViewFromResource(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        final ScoreInfo.Score.ctjItem entity = getItem(position);
        if (convertView == null) {
            convertView = getLayoutInflater().inflate(R.layout.adapter_mistakes_item2, parent, false);
            holder = new ViewHolder(convertView);
            holder.btAnswer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The item is read from the tag instead of the captured entity, because the
                    // same view may since have been rebound to another position.
                    ScoreInfo.Score.ctjItem obj = (ScoreInfo.Score.ctjItem) holder.btAnswer.getTag();
                    if (obj.isSelected()) {
                        obj.setSelected(false);
                        holder.btAnswer.setText("展开解析");
                        holder.btAnswer.setTextColor(Color.parseColor("#7957E8"));
                        Drawable top = getActivity().getResources().getDrawable(R.mipmap.mis_exp);
                        top.setBounds(0, 0, top.getMinimumWidth(), top.getMinimumHeight());
                        holder.btAnswer.setCompoundDrawables(null, null, top, null);
                    } else {
                        obj.setSelected(true);
                        holder.btAnswer.setText("收起解析");
                        holder.btAnswer.setTextColor(Color.parseColor("#777777"));
                        Drawable top = getActivity().getResources().getDrawable(R.mipmap.mis_unexp);
                        top.setBounds(0, 0, top.getMinimumWidth(), top.getMinimumHeight());
                        holder.btAnswer.setCompoundDrawables(null, null, top, null);

                    }
                    // Rebinding through notifyDataSetChanged lets bindView show or hide rlAnswer
                    // to match the new selected flag; the direct text and icon changes above are
                    // then set again by bindView.
                    notifyDataSetChanged();
                }
            });
            convertView.setTag(holder);
            // The tag is refreshed on both the new-view path and the recycled path so the listener
            // always sees the current item.
            holder.btAnswer.setTag(entity);
        } else {
            holder = (ViewHolder) convertView.getTag();
            holder.btAnswer.setTag(entity);
        }
        bindView(position, holder, entity);
        return convertView;
    }

    private void bindView(int position, ViewHolder holder, ScoreInfo.Score.ctjItem obj) {
        holder.tvTitle.setText(getString(R.string.tv_times, obj.getNumberID()));
        // An answer containing "<" is treated as HTML, which may include images, and gets a -8
        // vertical offset for small images; otherwise it is formatted as plain text through
        // tv_answer1.
        if (obj.getAnswer().contains("<")) {
            URLImageParser p = new URLImageParser(holder.tvAnswer, -8);
            Spanned htmlSpan = Html.fromHtml("答案：" + obj.getAnswer(), p, null);
            holder.tvAnswer.setText(htmlSpan);
        } else {
            holder.tvAnswer.setText(getString(R.string.tv_answer1, obj.getAnswer()));
        }
        Drawable top;
        // The selected flag decides whether the analysis block is shown and which label, colour
        // and arrow icon the toggle button uses.
        if (obj.isSelected()) {
            holder.rlAnswer.setVisibility(View.VISIBLE);
            holder.btAnswer.setText("收起解析");
            holder.btAnswer.setTextColor(Color.parseColor("#777777"));
            top = getActivity().getResources().getDrawable(R.mipmap.mis_unexp);
        } else {
            holder.rlAnswer.setVisibility(View.GONE);
            holder.btAnswer.setText("展开解析");
            holder.btAnswer.setTextColor(Color.parseColor("#7957E8"));
            top = getActivity().getResources().getDrawable(R.mipmap.mis_exp);
        }
        // setCompoundDrawables uses the drawable's bounds exactly as given, so they must be set
        // first or the icon would not show.
        top.setBounds(0, 0, top.getMinimumWidth(), top.getMinimumHeight());
        holder.btAnswer.setCompoundDrawables(null, null, top, null);
        // The second argument is the vertical offset that URLDrawable.draw applies to scaled
        // images: -2 for the question and -10 for the analysis.
        URLImageParser p = new URLImageParser(holder.tvTitle2, -2);
        Spanned htmlSpan = Html.fromHtml(obj.getTitle(), p, null);
        holder.tvTitle2.setText(htmlSpan);

        URLImageParser p2 = new URLImageParser(holder.tvAnswer2, -10);
        Spanned htmlSpan2 = Html.fromHtml(obj.getAnalysis(), p2, null);
        holder.tvAnswer2.setText(htmlSpan2);
    }

    static class ViewHolder {
        RelativeLayout rlAnswer;
        public TextView tvTitle;
        public TextView tvTitle2;
        public TextView tvAnswer;
        public TextView tvAnswer2;
        public TextView btAnswer;

        public ViewHolder(View view) {
            tvTitle = (TextView) view.findViewById(R.id.tv_mistakes_title);
            tvTitle2 = (TextView) view.findViewById(R.id.tv_mistakes_title2);
            tvAnswer = (TextView) view.findViewById(R.id.tv_mistakes_answer);
            tvAnswer2 = (TextView) view.findViewById(R.id.tv_mistakes_answer2);
            btAnswer = (TextView) view.findViewById(R.id.bt_answer);
            rlAnswer = (RelativeLayout) view.findViewById(R.id.rl_answer);
        }
    }

    /**
     * Draws nothing until onLoadingComplete sets bitmap. Its bounds start empty, so before that it
     * takes no space in the text.
     */
    public class URLDrawable extends BitmapDrawable {
        protected Bitmap bitmap;
        protected int padding = 0;

        public URLDrawable(int padding) {
            this.padding = padding;
        }

        @Override
        public void draw(Canvas canvas) {
            if (bitmap != null) {
                int width = bitmap.getWidth();
                int height = bitmap.getHeight();
                double rate = 1.0;
                // An image taller than 155 px is drawn unscaled at the top-left with no offset.
                // Exactly 155 px matches no rate below, so it keeps rate 1.0 but is still drawn
                // offset by padding.
                if (height > 155) {
                    canvas.drawBitmap(bitmap, 0, 0, getPaint());
                } else {
                    if (height < 12)
                        rate = 2.3;
                    else if (height < 18)
                        rate = 2;
                    else if (height < 45)
                        rate = 1.8;
                    else if (height < 155)
                        rate = 1.5;
                    double w = width * rate;
                    double h = height * rate;
                    Matrix matrix = new Matrix();
                    // The scale factors reduce to rate itself. For example, a 40x16 image gets
                    // rate 2 and is drawn as 80x32.
                    matrix.postScale((float) w / bitmap.getWidth(), (float) h / bitmap.getHeight()); //长和宽放大缩小的比例
                    Bitmap resizeBmp = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
                    canvas.drawBitmap(resizeBmp, 0, padding, getPaint());
                }
            }
        }
    }

    /**
     * Html.fromHtml calls getDrawable once for each image source in the markup, and each call
     * starts its own ImageLoader load.
     */
    public class URLImageParser implements Html.ImageGetter {
        TextView mTextView;
        int padding = 0;

        public URLImageParser(TextView tv, int padding) {
            mTextView = tv;
            this.padding = padding;
        }

        @Override
        public Drawable getDrawable(String source) {
            // The drawable is returned before the image arrives, so the text lays out without it
            // at first.
            final URLDrawable urlDrawable = new URLDrawable(padding);
            // load the image asynchronously and refresh the text once it arrives
            ImageLoader.getInstance().loadImage(source, new SimpleImageLoadingListener() {

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    urlDrawable.bitmap = loadedImage;
                    double rate = 1.0;

                    // These bounds rates are slightly larger than the drawing rates in
                    // URLDrawable.draw. For example, a 20x10 image gets 50x25 bounds but is drawn
                    // at 46x23, which leaves spare space around it.
                    if (loadedImage.getHeight() < 12)
                        rate = 2.5;
                    else if (loadedImage.getHeight() < 18)
                        rate = 2.2;
                    else if (loadedImage.getHeight() < 45)
                        rate = 1.9;
                    else if (loadedImage.getHeight() < 155)
                        rate = 1.6;
                    urlDrawable.setBounds(0, 0, (int) (loadedImage.getWidth() * rate), (int) (loadedImage.getHeight() * rate));
                    mTextView.invalidate();
                    // Setting the same text again makes the TextView measure its image spans
                    // again, so the new bounds take effect; invalidate alone would only redraw at
                    // the old size.
                    mTextView.setText(mTextView.getText());
                }
            });

            return urlDrawable;
        }
    }
}
