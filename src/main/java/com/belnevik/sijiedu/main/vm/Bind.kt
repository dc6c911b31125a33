/*
 * Data-binding adapters that turn course, price, seat, coupon and discount values into styled
 * text, images and visibility on TextViews, ImageViews and layouts. Each annotated top-level
 * function is registered under a bind: attribute, so generated binding code calls it when the
 * bound values change. Many adapters share attribute names such as realNum, maxNum, started and
 * enrollOpened, and data binding picks one by the full attribute set and the view type. Colored
 * and scaled spans are built by SpannableUtils.build, and check also reads static state held on
 * AlertDialogFragment.
 */
package com.belnevik.sijiedu.main.vm

import android.databinding.BindingAdapter
import android.graphics.Color
import android.support.design.widget.TabLayout
import android.support.v4.content.ContextCompat
import android.support.v4.view.ViewPager
import android.text.TextUtils
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.base.utils.UIUtil
import com.bumptech.glide.Glide
import com.belnevik.sijiedu.R
import com.belnevik.sijiedu.base.AlertDialogFragment
import com.belnevik.sijiedu.base.MyApplication
import com.belnevik.sijiedu.utils.AMyMapUtils
import com.belnevik.sijiedu.utils.SizeUtils
import com.belnevik.sijiedu.utils.SpannableUtils
import com.belnevik.sijiedu.utils.StringUtils
import com.belnevik.sijiedu.utils.Tools

import java.math.BigDecimal
import java.math.RoundingMode
import java.text.SimpleDateFormat
import java.util.Locale

import org.xutils.common.util.DensityUtil
import org.xutils.common.util.LogUtil
import org.xutils.image.ImageOptions
import org.xutils.x

@BindingAdapter("bind:seatText")
fun TextView?.seatText(text: String) {
    if (this != null) {
        // The range passed to SpannableUtils.build starts at index 6 and runs to the end, so the
        // first six characters keep the view's normal style.
        this.text = SpannableUtils.build(context, text, 6, text.length, 1.0f, R.color.red)!!
    }
}

@BindingAdapter("bind:realNum", "bind:maxNum", "bind:started", "bind:nextLessonNo", "bind:fee", "bind:priceText", "bind:lessons")
fun priceText2(textView: TextView?, realNum: Int, maxNum: Int, started: Boolean, nextLessonNo: Int, fee: String, text: String, lessons: Int) {
    // The price is only prorated when the course has started and still has places; otherwise the
    // preformatted priceText is shown as is.
    if (started && realNum < maxNum) {
        //changePrice
        val price = fee.toFloat() / lessons * (lessons - nextLessonNo + 1)
        val priceStr = String.format("%.2f", price)

        val priceLabel = "¥$priceStr"

        if (textView != null) {
            textView.text = SpannableUtils.build(textView.context, priceLabel, 0, priceLabel.length, 1.0f, R.color.red)
        }
    } else if (textView != null) {
        textView.text = SpannableUtils.build(textView.context, text, 0, text.length, 1.0f, R.color.red)
    }
}

@BindingAdapter("bind:nextLessonNo", "bind:fee", "bind:lessons")
fun priceText3(textView: TextView?, nextLessonNo: String, fee: String, lessons: Int) {

    // A nextLessonNo of -1 charges the whole fee; any other value is prorated as in priceText2.
    // toInt and toFloat throw NumberFormatException on non-numeric input.
    val price = if (nextLessonNo.toInt() == -1) {
        fee.toFloat()
    } else {
        fee.toFloat() / lessons * (lessons - nextLessonNo.toInt() + 1)
    }

    val priceStr = String.format("%.2f", price)

    val text = "¥$priceStr"

    if (textView != null) {
        textView.text = SpannableUtils.build(textView.context, text, 0, text.length, 1.0f, R.color.red)
    }
}

@BindingAdapter("bind:priceText", "bind:lessons")
fun priceText(textView: TextView?, text: String, lessons: Int) {
    if (textView != null) {
        // The styled range stops short of the trailing part of the text: for a 12-character text
        // and lessons = 10 (two digits), the end index is 12 - 2 - 3 = 7, so characters 0 to 6 are
        // red at 1.1x.
        textView.text = SpannableUtils.build(textView.context, text, 0, text.length - lessons.toString().length - 3, 1.1f, R.color.red)
    }
}

@BindingAdapter("bind:firstText", "bind:capitalizesFirstText")
fun capitalizesFirstText(textView: TextView?, firstText: String, capitalizesFirstText: String) {
    if (textView != null) {
        textView.text = SpannableUtils.buildCapitalizesFirst(textView.context, firstText, capitalizesFirstText)
    }
}

@BindingAdapter("bind:text")
fun TextView?.text(text: String) {
    if (this != null) {
        this.text = SpannableUtils.build(context, text, 5, text.length, 1.2f, R.color.red)
    }
}

@BindingAdapter("bind:payPrice")
fun TextView?.payPrice(text: String) {
    if (this != null) {
        // Uses the build overload that takes a single index 3 instead of a start and end pair.
        this.text = SpannableUtils.build(context, text, 3, 1.2f, R.color.red)
    }
}

/**
 * Not annotated, so binding never calls it; it applies the same span as the bind:text adapter when
 * called directly.
 */
fun TextView?.text2(text: String) {
    if (this != null) {
        this.text = SpannableUtils.build(context, text, 5, text.length, 1.2f, R.color.red)
    }
}

@BindingAdapter("bind:couponText")
fun TextView?.couponText(text: String) {
    if (this != null) {
        // Every character except the last is enlarged to 1.5x and colored white.
        this.text = SpannableUtils.build(context, text, 0, text.length - 1, 1.5f, android.R.color.white)
    }
}

@BindingAdapter("bind:payAmount")
fun TextView?.payAmount(text: String) {
    if (this != null) {
        this.text = SpannableUtils.build(context, text, 4, text.length, 1.5f, R.color.text_main)
    }

}

@BindingAdapter("bind:setupWithViewPager")
fun TabLayout?.setupWithViewPager(viewPager: ViewPager?) {
    this?.setupWithViewPager(viewPager)
}

@BindingAdapter("bind:display")
fun ImageView?.display(url: String) {
    // Loads the URL through xUtils' image manager with its default options.
    x.image().bind(this, url)
}

@BindingAdapter("bind:display", "bind:radius")
fun ImageView?.display(url: String, radius: Int) {
    val options = ImageOptions.Builder()
            .setAutoRotate(true)
            .setCrop(true)
            .setRadius(DensityUtil.dip2px(radius.toFloat()))
            .build()
    x.image().bind(this, url, options)
}

@BindingAdapter("bind:season", "bind:state")
fun check(textView: TextView?, season: String, state: Int) {
    // Reads static fields on AlertDialogFragment rather than bound values, so a change to them
    // shows only when this adapter runs again. The view is hidden when shoppingRule is set, when
    // seasonString is "无", or when it equals this item's season.
    if (AlertDialogFragment.shoppingRule){
        textView?.visibility = View.GONE
    }else{
        if(AlertDialogFragment.seasonString == "无"){
            textView?.visibility = View.GONE
        }else if (AlertDialogFragment.seasonString == season){
            textView?.visibility = View.GONE
        }else {
            textView?.visibility = View.VISIBLE
        }
    }
}

@BindingAdapter("bind:subnewtype")
fun checkType(linearLayout: LinearLayout?, subnewtype: String) {
    // Only these two subnewtype values hide the layout; every other value shows it.
    if (subnewtype == "英语中心-夏恩" || subnewtype == "英语中心-涉外") {
        linearLayout?.visibility =  View.GONE
    }else {
        linearLayout?.visibility =  View.VISIBLE
    }
}

@BindingAdapter("bind:subseason")
fun checkS(imageView: ImageView?, subseason: String) {
    if (!subseason.equals(R.string.unknown)) {
        imageView?.visibility = View.VISIBLE
        // Each recognised subseason gets its own numbered background image; any other value hides
        // the image.
        if (subseason == "上") {
            imageView?.setBackgroundResource(R.mipmap.ic_number_001)
        } else if (subseason == "下") {
            imageView?.setBackgroundResource(R.mipmap.ic_number_002)
        } else if (subseason == "短期") {
            imageView?.setBackgroundResource(R.mipmap.ic_number_000)
        } else {
            imageView?.visibility = View.GONE
        }
    } else {
        imageView?.visibility = View.GONE
    }
}

@BindingAdapter("bind:realNum", "bind:maxNum", "bind:enrollOpened", "bind:started")
fun checkShoppingCart(textView: TextView?, realNum: Int, maxNum: Int, enrollOpened: Int, started: Boolean) {
    // enrollOpened 2 always hides the cart entry; otherwise it shows only while places remain and
    // the course has not started.
    if (enrollOpened == 2) {
        textView?.visibility = View.GONE
    } else {
        if (realNum >= maxNum) {
            textView?.visibility = View.GONE
        } else if (started) {
            textView?.visibility = View.GONE
        } else {
            textView?.visibility = View.VISIBLE
        }
    }
}

@BindingAdapter("bind:realNum", "bind:maxNum", "bind:enrollOpened")
fun checkB(imageButton: ImageButton?, realNum: Int, maxNum: Int, enrollOpened: Int) {
    // Only enrollOpened 1 can show the button, and only while maxNum - realNum is above zero;
    // every other case uses INVISIBLE, which keeps the button's space in the layout.
    if (enrollOpened == 1) {
        if (maxNum - realNum <= 0) {
            imageButton?.visibility = View.INVISIBLE
        } else {
            imageButton?.visibility = View.VISIBLE
        }
    } else {
        imageButton?.visibility = View.INVISIBLE
    }
}

@BindingAdapter("bind:realNum", "bind:maxNum", "bind:started")
fun checkv(textView: TextView?, realNum: Int, maxNum: Int, started: Boolean) {
    if (realNum >= maxNum) {
        textView?.visibility = View.GONE
    } else {
        // A started course that still has places shows the join-midway label "插 班"; one not yet
        // started shows "立即报名". The !! means this adapter needs a non-null view whenever places
        // remain.
        if (started) {
            textView!!.text = "插 班"
        } else {
            textView!!.text = "立即报名"
        }
        textView.visibility = View.VISIBLE
    }
}

@BindingAdapter("bind:nextStartTime", "bind:nextLessonNo")
fun checkClass(textView: TextView?, nextStartTime: String, nextLessonNo: String) {
    textView!!.text = "$nextStartTime  $nextLessonNo"
}

@BindingAdapter("bind:realNum", "bind:maxNum", "bind:started")
fun checkShift(layout: LinearLayout?, realNum: Int, maxNum: Int, started: Boolean) {

    // The layout is visible only for a started course that still has places, which is the opposite
    // started case from checkShoppingCart.
    if (realNum < maxNum) {
        if (started) {
            layout?.visibility = View.VISIBLE
        } else {
            layout?.visibility = View.GONE
        }
    } else {
        layout?.visibility = View.GONE
    }
}

@BindingAdapter("bind:realNum", "bind:maxNum", "bind:enrollOpened", "bind:chooseSeat")
fun checkA(textView: TextView?, realNum: Int, maxNum: Int, enrollOpened: Int, chooseSeat: String?) {
    // equals on the nullable chooseSeat is null-safe, so a null chooseSeat counts as not "否" and
    // can still show the text.
    if (enrollOpened == 1 && !chooseSeat.equals("否", false)) {
        if (maxNum - realNum <= 0) {
            textView?.visibility = View.GONE
        } else {
            textView?.visibility = View.VISIBLE
        }
    } else {
        textView?.visibility = View.GONE
    }
}

@BindingAdapter("bind:defaultX")
fun nameChange(textView: TextView?, defaultX: String?) {
    // A defaultX of "1" gets the highlight color; any other value, null included, gets the hint
    // color.
    if (defaultX.equals("1", false)) {
        if (textView != null) {
            textView.setTextColor(ContextCompat.getColor(textView.context, R.color.cE78215))
        }
    } else if (textView != null) {
        textView.setTextColor(ContextCompat.getColor(textView.context, R.color.text_hint))
    }
}

@BindingAdapter("bind:season", "bind:scale")
fun TextView.drawableCourse(season: String? = null, scale: String?) {
    // Substrings are checked in order, so a scale holding both "小" and "大" gets the small icon; a
    // null or unmatched scale gets ic_course_none.
    val res = when {
        scale != null && scale.contains("小") -> R.mipmap.ic_course_small
        scale != null && scale.contains("大") -> R.mipmap.ic_course_large
        scale != null && scale.contains("青") -> R.mipmap.ic_course_vip
        else -> R.mipmap.ic_course_none
    }
    var drawable = ContextCompat.getDrawable(context, res)
    if (drawable != null)
        // setCompoundDrawables draws nothing for a drawable without bounds, so they are set here
        // before attaching it on the right.
        drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.minimumHeight)

    setCompoundDrawables(null, null, drawable, null)

    setSingleLine()

}

@BindingAdapter("bind:scaleHeight")
fun View.scaleHeight(scale: Float) {
    SizeUtils.scaleHeight(this, scale)
}

@BindingAdapter("bind:setSelected")
fun View.setSelected(selected: Boolean) {
    isSelected = selected
}

@BindingAdapter("bind:realNum", "bind:maxNum", "bind:largeClass", "bind:enrollOpened", "bind:enrollTime")
fun TextView.courseQuota(realNum: Int, maxNum: Int, largeClass: Boolean, enrollOpened: Int, enrollTime: String?) {

    // enrollOpened 0 shows the enrollment time, 1 shows the quota state, and any other value shows
    // "线下报名".
    if (enrollOpened == 0) {
        text = if (TextUtils.isEmpty(enrollTime)) "" else enrollTime
        setTextColor(ContextCompat.getColor(context, R.color.colorPrimary))
    } else if (enrollOpened == 1) {
        val i = maxNum - realNum
        // The i <= 0 test comes before the division, so a course with maxNum 0 and realNum 0 is
        // labeled full and never divides by zero.
        if (i <= 0) {
            text = "已满"
            setTextColor(ContextCompat.getColor(context, R.color.red))
        } else if (i * 100 / maxNum >= 60) {
            text = "未满"
            setTextColor(ContextCompat.getColor(context, R.color.colorPrimary))
        } else {
            text = "少量名额"
            setTextColor(ContextCompat.getColor(context, R.color.red))
        }
    } else {
        text = "线下报名"
        setTextColor(ContextCompat.getColor(context, R.color.colorPrimary))
    }

}

@BindingAdapter("bind:goldStart", "bind:text")
fun TextView.goldText(start: Int, text: String) {
    // The span is applied to the view's current text; the bound text is used only for its length,
    // so the view must already hold text that contains it at start.
    setText(SpannableUtils.build(context, this.text.toString(), start, start + text.length, 1.0f, R.color.gold))
}

@BindingAdapter("bind:whiteStart", "bind:text")
fun TextView.whiteText(start: Int, text: String) {
    setText(SpannableUtils.build(context, this.text.toString(), start, start + text.length, 1.0f, android.R.color.white))
}

@BindingAdapter("bind:time", "bind:timeType")
fun TextView.time(time: String? = "", timeType: Int) {
    // Null or empty input is written through unchanged. Otherwise the value must match the full
    // seconds pattern or parse throws.
    if (TextUtils.isEmpty(time)) {
        text = time
    } else {
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        val parse = sdf.parse(time)
        // timeType 1 reformats the time with the seconds dropped; any other timeType leaves the
        // view empty.
        val dateStr = if (timeType == 1) {
            SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(parse)
        } else {
            ""
        }
        text = dateStr
    }

}

@BindingAdapter("bind:imageShow")
fun ImageView?.imageShow(url: String) {
    // Glide is bound to the application context, so the load is not tied to any Activity
    // lifecycle, and the view must be non-null.
    Glide.with(MyApplication.instance.applicationContext)
            .load(url)
            .into(this!!);

}

@BindingAdapter("bind:seasonBgText")
fun TextView?.seasonBgText(text: String) {
    this?.setText(text)
    // Sets the season text first, then picks a circle background and text color per season; any
    // other text keeps the previous background and color.
    when (text) {
        "秋" -> {
            this?.setBackgroundResource(R.drawable.bg_course_list_q_circle)
            this?.setTextColor(Color.parseColor("#FCDA93"))
        }

        "冬" -> {
            this?.setBackgroundResource(R.drawable.bg_course_list_d_circle)
            this?.setTextColor(Color.parseColor("#93C4FC"))
        }

        "夏" -> {
            this?.setBackgroundResource(R.drawable.bg_course_list_x_circle)
            this?.setTextColor(Color.parseColor("#93C4FC"))
        }

        "春" -> {
            this?.setBackgroundResource(R.drawable.bg_course_list_c_circle)
            this?.setTextColor(Color.parseColor("#CAEC83"))
        }

    }
}

@BindingAdapter("bind:coursePriceText")
fun TextView?.coursePriceText(text:String){
    this?.setText("¥ $text")
}

@BindingAdapter("bind:schText","bind:schNestLesson")
fun TextView?.schListText(lessonNo:String,nestLessonNo:String){
    // With no insertion lesson, every row uses f77. Otherwise the row whose lessonNo matches it
    // turns black and gets the insertion-start suffix.
    if (StringUtils.isStrEmpty(nestLessonNo)){
        this?.setTextColor(UIUtil.getColor(R.color.f77))
        this?.setText("第 $lessonNo 讲")
    }else{
        if (lessonNo == nestLessonNo){
            this?.setTextColor(UIUtil.getColor(R.color.black))
            this?.setText("第 $lessonNo 讲(插班起始讲)")
        }else{
            this?.setTextColor(UIUtil.getColor(R.color.f77))
            this?.setText("第 $lessonNo 讲")
        }
    }

}

@BindingAdapter("bind:schData","bind:schText","bind:schNestLesson")
fun TextView?.schListDataText(schData:String,lessonNo:String,nestLessonNo:String){
    // Applies the same color rule as schListText to the row's date text, so both texts in a
    // schedule row stay the same color.
    if (StringUtils.isStrEmpty(nestLessonNo)){
        this?.setTextColor(UIUtil.getColor(R.color.f77))
    }else{
        if (lessonNo == nestLessonNo){
            this?.setTextColor(UIUtil.getColor(R.color.black))
        }else{
            this?.setTextColor(UIUtil.getColor(R.color.f77))
        }
    }
    this?.setText(schData)
}

@BindingAdapter("bind:initCampus")
fun initCampus(textView: TextView?, campus : String){
    if (textView != null) {
        var address = AMyMapUtils.getAddress(campus)
        address = address.trim()
        textView.text = address
    }
}

@BindingAdapter("bind:classRoom", "bind:seatNO")
fun showClassRoom(textView: TextView?, classRoom: String, seatNO: String) {
    // "-1" marks a missing classroom or seat. The view is hidden only when both are missing, and a
    // single missing value is passed to Tools.getSeat as an empty string.
    if (classRoom == "-1" && seatNO == "-1") {
        textView?.visibility = View.GONE
    } else {
        textView?.visibility = View.VISIBLE
        val realClassRoom = if (classRoom != "-1") classRoom else ""
        val realSeatNO = if (seatNO != "-1") seatNO else ""
        if (textView != null) {
            var seat = Tools.getSeat(MyApplication.instance.applicationContext, realClassRoom, realSeatNO)
            seat = seat.trim()
            textView.text = seat
        }
    }
}


@BindingAdapter("bind:classRoom", "bind:seatNO")
fun showClassRoom(linearLayout: LinearLayout?, classRoom: String, seatNO: String) {
    if (classRoom == "-1" && seatNO == "-1") {
        linearLayout?.visibility = View.GONE
    } else {
        linearLayout?.visibility = View.VISIBLE
    }
}

@BindingAdapter("bind:startTime", "bind:expireTime")
fun showCouponData(textView: TextView?, startTime: String, expireTime: String) {
    // Equal start and expiry values show only the expiry with "截止"; otherwise the range is shown
    // with "--" between.
    if (startTime == expireTime) {
        textView?.text = "$expireTime 截止"
    } else {
        textView?.text = "$startTime--$expireTime"
    }
}

@BindingAdapter("bind:strScrollText")
fun setTextScroll(textView: TextView?, strScrollText: String) {
    // A marquee TextView only scrolls while it is selected or focused, so setting isSelected
    // starts the scrolling.
    textView?.isSelected = true//设置跑马灯
}

@BindingAdapter("bind:memberDiscount")
fun memberDiscount(linearLayout: LinearLayout?, discount: Double) {
    LogUtil.d("xg$discount")
    // Values below 1 show the discount row; 1 or more hide it.
    if (discount < 1) {
        linearLayout?.visibility = View.VISIBLE
    } else {
        linearLayout?.visibility = View.GONE
    }
}

@BindingAdapter("bind:memberDiscountType")
fun memberDiscountType(textView: TextView?, discount: Double) {
    LogUtil.d("xg$discount")
    if (discount < 1 && textView != null) {
        // The discount is shown in tenths and truncated, not rounded: 0.85 * 10 = 8.5 becomes 8,
        // giving "会员优惠(8折)". No text is set for discounts of 1 or more.
        textView.text = "会员优惠(${(discount * 10).toInt()}折)"
    }
}

@BindingAdapter("bind:memberDiscountMoney")
fun memberDiscountMoney(textView: TextView?, discount: Double) {
    if (textView != null) {
        try {
            // BigDecimal(Double) keeps the double's exact binary value before rounding HALF_UP to
            // two places, so 12.5 shows "-￥12.50". The constructor throws on NaN or infinity, and
            // then the catch leaves the earlier text.
            textView.text = "-￥${BigDecimal(discount).setScale(2, RoundingMode.HALF_UP).toString()}"
        } catch (e: Exception) {
        }
    }
}

@BindingAdapter("bind:enrollMsg1")
fun enrollMsg1(textView: TextView?, enrollMsg1: String) {
    // Empty messages hide the view; otherwise the text is set and the view shown.
    if (StringUtils.isStrEmpty(enrollMsg1)) {
        textView?.visibility = View.GONE
    } else {
        textView?.text = enrollMsg1;
        textView?.visibility = View.VISIBLE
    }
}

@BindingAdapter("bind:seasonBgBind")
fun seasonBgBind(textView: TextView?, text: String) {
    // Like seasonBgText, but with the season shape backgrounds and no text color
    textView?.setText(text)
    when (text) {
        "秋" -> {
            textView?.setBackgroundResource(R.drawable.shape_qiu_100)
        }

        "冬" -> {
            textView?.setBackgroundResource(R.drawable.shape_dong_100)
        }

        "夏" -> {
            textView?.setBackgroundResource(R.drawable.shape_xia_100)
        }

        "春" -> {
            textView?.setBackgroundResource(R.drawable.shape_chun_100)
        }

        "短期" -> {
            // The short-term tag reuses the winter shape background.
            textView?.setBackgroundResource(R.drawable.shape_dong_100)
        }
    }
}

@BindingAdapter("bind:clasScale")
fun clasScale(imageView: ImageView?, scale: String) {
    // The image is made visible first and hidden again only when no class-size substring matches;
    // the sizes are checked in the order small, medium, large.
    imageView?.visibility = View.VISIBLE
    if (scale.contains("小班")) {
        imageView?.setBackgroundResource(R.mipmap.icon_xiaoban)
    } else if (scale.contains("中班")) {
        imageView?.setBackgroundResource(R.mipmap.icon_zhongban)
    } else if (scale.contains("大班")) {
        imageView?.setBackgroundResource(R.mipmap.icon_daban)
    } else {
        imageView?.visibility = View.GONE
    }
}

@BindingAdapter("bind:courseGrade")
fun courseGrade(textView: TextView?, grade: String) {
    // Grades longer than two characters have every "年" removed, not only the first: "三年级" becomes
    // "三级". Two-character grades such as "初年" are kept whole.
    if (grade.contains("年") && grade.length > 2) {
        val replaceFirst = grade.replace("年", "")
        textView?.setText(replaceFirst)
    }else{
        textView?.setText(grade)
    }
}


@BindingAdapter("bind:myAudition")
fun myAudition(textView: TextView?, grade: String) {
    // Unlike courseGrade there is no length check, so every grade containing "年" loses all of
    // them.
    if (grade.contains("年")) {
        val replaceFirst = grade.replace("年", "")
        textView?.setText(replaceFirst)
    }else{
        textView?.setText(grade)
    }
}
