/*
 * Static helpers for the app's UI and data handling: phone and date/time checks, season and lesson
 * labels, seat strings, score interpolation, version comparison, conversion between course entity
 * types, image options, and bitmap saving and downloading. Almost every method is stateless and
 * independent, and works only on its arguments plus Android context objects. Login is the
 * exception: it reads the saved credentials from DataUtils and writes the server's answer back
 * there through HttpUtils. Date helpers build a new SimpleDateFormat on each call in the default
 * locale and time zone, so parsing and formatting use the same zone. Most helpers log a parse
 * failure and return the input unchanged, a placeholder string or null rather than throwing.
 */
package com.belnevik.sijiedu.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.belnevik.sijiedu.R;
import com.belnevik.sijiedu.base.MyApplication;
import com.belnevik.sijiedu.entity.CourseListRet;
import com.belnevik.sijiedu.entity.LoginInfo;
import com.belnevik.sijiedu.entity.PayInfoRet;
import com.belnevik.sijiedu.entity.PreCourseRet;
import com.belnevik.sijiedu.entity.PreStudentRet;
import com.belnevik.sijiedu.entity.RegisterCourseRet;
import com.belnevik.sijiedu.entity.ShoppingCart;
import com.belnevik.sijiedu.entity.respon.CourseForNewJPResult;
import com.belnevik.sijiedu.http.HttpCallback;
import com.belnevik.sijiedu.http.HttpUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.xutils.common.util.LogUtil;
import org.xutils.x;

public class Tools {
    //用保存的账号密码登陆
    public static void Login() {
        // Asynchronous: the method returns at once, and DataUtils is updated only later, when the
        // HTTP callback fires.
        HttpUtils.getInstance().login(DataUtils.getInstance().getAccount(), DataUtils.getInstance().getPassword(),
                new HttpCallback<String>() {
                    @Override
                    public void onSuccess(String data) {
                        //登陆
                        LoginInfo loginRet = JsonUtil.getInstance().toObject(data, LoginInfo.class);
                        // Overwrites the stored profile with the server's view of it, so the
                        // screens that read DataUtils show fresh data after a silent re-login.
                        DataUtils.getInstance().saveUserInfo(loginRet.getUserName(), loginRet.getUserImage(), loginRet.getUserId(),
                                loginRet.getUserTel(), loginRet.getCity(), loginRet.getDistrict());
                    }

                    @Override
                    public void onError(Throwable ex, boolean b) {
                        super.onError(ex, b);
                    }
                });
    }

    //设置pro_current的长度
    public static void setProView(View view, TextView textView, int current, int max) {
        // The bar width is a fraction of the screen width minus fixed dp margins, so this only
        // fits a bar laid out across the full screen. When current is nonzero, max must be nonzero
        // too, because both branches divide by it.
        int ScreenWidth = MyApplication.Companion.getInstance().getResources().getDisplayMetrics().widthPixels;
        LinearLayout.LayoutParams par = (LinearLayout.LayoutParams) view.getLayoutParams();
        // At zero the label is hidden and the width stays as it was, though the params are still
        // applied again below.
        if (current == 0){
            textView.setVisibility(View.GONE);
        }else {
            if (current < max){
                textView.setVisibility(View.VISIBLE);
                // Worked example: on a 1000px screen, if dp2px(32) gave 96 and dp2px(20) gave 60,
                // then current 3 of max 10 gives (904*3/10)-60 = 271-60 = 211px, using integer
                // division.
                par.width = ((ScreenWidth - DisplayUtil.INSTANCE.dp2px(32)) * current / max) - DisplayUtil.INSTANCE.dp2px(20);
            }else {
                //开满了就长一些
                textView.setVisibility(View.VISIBLE);
                // This branch also covers current greater than max, so the ratio can go above 1
                // and the bar can be wider than the full-scale value.
                par.width = ((ScreenWidth - DisplayUtil.INSTANCE.dp2px(41)) * current / max) - DisplayUtil.INSTANCE.dp2px(20);
            }
        }
        view.setLayoutParams(par);
    }

    /**
     * 验证是否是电话号
     */
    public static boolean isPhone(String phone) {
        // matches() needs the whole string to fit: one or more leading 1s followed by exactly ten
        // digits, so "13812345678" passes. A null phone throws, because the matcher needs a
        // non-null input.
        Pattern p = Pattern.compile("^[1]+\\d{10}");
        Matcher m = p.matcher(phone);
        return m.matches();
    }

    /**
     * 根据数字返回序号（1-25）
     */
    public static String getClassNum(String i) {
        // Integer.valueOf throws NumberFormatException on non-numeric input. Numbers outside 1 to
        // 25 fall through to the empty string. This overload is one-based and adds the lecture
        // wording, unlike the int overload at the end of the class.
        switch (Integer.valueOf(i)) {
            case 1:
                return "第一讲";
            case 2:
                return "第二讲";
            case 3:
                return "第三讲";
            case 4:
                return "第四讲";
            case 5:
                return "第五讲";
            case 6:
                return "第六讲";
            case 7:
                return "第七讲";
            case 8:
                return "第八讲";
            case 9:
                return "第九讲";
            case 10:
                return "第十讲";
            case 11:
                return "第十一讲";
            case 12:
                return "第十二讲";
            case 13:
                return "第十三讲";
            case 14:
                return "第十四讲";
            case 15:
                return "第十五讲";
            case 16:
                return "第十六讲";
            case 17:
                return "第十七讲";
            case 18:
                return "第十八讲";
            case 19:
                return "第十九讲";
            case 20:
                return "第二十讲";
            case 21:
                return "第二十一讲";
            case 22:
                return "第二十二讲";
            case 23:
                return "第二十三讲";
            case 24:
                return "第二十四讲";
            case 25:
                return "第二十五讲";
        }
        return "";
    }

    /**
     * Turns the winter label into the one used elsewhere for winter terms; every other value,
     * including null, comes back as given.
     */
    public static String getSeason(String season) {
        if (TextUtils.equals(season, "冬")) {
            return "寒";
        }
        return season;
    }

    /**
     * Takes the single-character season and returns the filter label. Unknown or null values give
     * an empty string, not the input.
     */
    public static String getFilterSeason(String season) {
        if (TextUtils.equals(season, "春")) {
            return "春季";
        } else if (TextUtils.equals(season, "夏")) {
            return "夏季";
        } else if (TextUtils.equals(season, "秋")) {
            return "秋季";
        } else if (TextUtils.equals(season, "冬")) {
            return "寒季";
        }
        return "";
    }

    /**
     * Convenience overload: with a null title, the selected schedule's title and campus are left
     * untouched.
     */
    public static RegisterCourseRet.Detail.Schedule getSchedule(List<RegisterCourseRet.Detail.Schedule> scheduleList) {
        return getSchedule(scheduleList, null, null);
    }

    /**
     * Returns the schedule whose date is the soonest one strictly after now, or null if none
     * qualifies. As a side effect, every schedule whose date parses also gets its parsed Date
     * stored through setTime.
     */
    public static RegisterCourseRet.Detail.Schedule getSchedule(List<RegisterCourseRet.Detail.Schedule> scheduleList, String classTitle, String address) {
        if (scheduleList == null || scheduleList.isEmpty()) {
            return null;
        }
        // Dates parse to midnight, so a schedule dated today is already "before" now at any later
        // moment that day and is never chosen.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        Date currentTime = new Date();
        // The smallest gap seen so far starts at now's epoch milliseconds; any real future gap is
        // smaller than that, so the first future date always replaces it.
        long timeSetmp = currentTime.getTime();
        Date time = null;
        RegisterCourseRet.Detail.Schedule selectSchedule = null;//选中的上课时间
        for (RegisterCourseRet.Detail.Schedule schedule : scheduleList) {
            if (schedule != null) {
                try {
                    if (!TextUtils.isEmpty(schedule.getDate())) {
                        time = sdf.parse(schedule.getDate());
                        schedule.setTime(time);
                    }
                } catch (ParseException e) {
                    LogUtil.e(e.getMessage(), e);
                }
            }

            if (schedule != null && time != null) {
                if (time.after(currentTime)) {//大于当前时间
                    //取离当前时间最近的一次
                    if (timeSetmp > (time.getTime() - currentTime.getTime())) {
                        timeSetmp = time.getTime() - currentTime.getTime();
                        LogUtil.e(schedule.getDate());
                        selectSchedule = schedule;
                    }
                }
            }
        }
        // Title and campus are stamped on only when a title is supplied; the address is written
        // even if it is null.
        if (selectSchedule != null && !TextUtils.isEmpty(classTitle)) {
            selectSchedule.setTitle(classTitle);//设置课程名称
            selectSchedule.setCampus(address);//设置校区
        }
        return selectSchedule;
    }

    /**
     * Shortens "HH:mm:ss" to "HH:mm", for example "08:30:00" becomes "08:30". Empty input gives
     * null, and text without a colon comes back unchanged.
     */
    public static String formatStartTime(String startTime) {
        if (TextUtils.isEmpty(startTime)) {
            return null;
        }
        if (!startTime.contains(":")) {
            return startTime;
        }
        // This guard cannot fire after the contains(":") check, since any string with a colon
        // splits into at least two parts.
        if (startTime.split(":").length < 2) {
            return startTime;
        }
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());

        Date st = null;
        try {
            // A two-part value such as "08:30" fails this three-field pattern, so the catch logs
            // it and the null check below returns it unchanged.
            st = sdf.parse(startTime);
        } catch (ParseException e) {
            LogUtil.e(e.getMessage(), e);
        }
        if (st == null) {
            return startTime;
        }

        SimpleDateFormat sdf2 = new SimpleDateFormat("HH:mm", Locale.getDefault());
        return sdf2.format(st);
    }

    /**
     * Adds lessons minutes to a "HH:mm:ss" start time and returns "HH:mm". For example, "08:30:00"
     * with 90 gives "10:00". Input that is empty, has no colon or doesn't parse gives the
     * undetermined resource string.
     */
    public static String getEndTime(String startTime, int lessons) {
        if (TextUtils.isEmpty(startTime)) {
            return x.app().getString(R.string.undetermined);
        }
        if (!startTime.contains(":")) {
            return x.app().getString(R.string.undetermined);
        }
        if (startTime.split(":").length < 2) {
            return x.app().getString(R.string.undetermined);
        }
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());

        Date st = null;
        try {
            st = sdf.parse(startTime);
        } catch (ParseException e) {
            LogUtil.e(e.getMessage(), e);
        }

        if (st == null) {
            return x.app().getString(R.string.undetermined);
        }
        // The parsed time is an offset on the epoch day; adding minutes and formatting only hours
        // and minutes means a result past midnight wraps, for example 23:30 plus 60 gives 00:30.
        Date et = new Date(st.getTime() + lessons * 60 * 1000);

        SimpleDateFormat sdf2 = new SimpleDateFormat("HH:mm", Locale.getDefault());
        return sdf2.format(et);
    }

    /**
     * Integer.parseInt throws NumberFormatException on a null or non-numeric count; the int
     * overload does all the other checks.
     */
    public static String getEndTime(String startTime, String lessons) {
        int l = Integer.parseInt(lessons);
        return getEndTime(startTime, l);
    }

    /**
     * Needs a full "yyyy-MM-dd HH:mm:ss" string. Anything that fails to parse, such as a date
     * without the time part, yields 0 instead of a year.
     */
    public static int getYear(String dateStr) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());

        Date date = null;
        try {
            date = sdf.parse(dateStr);
        } catch (ParseException e) {
            LogUtil.e(e.getMessage(), e);
        }
        if (date == null) {
            return 0;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);

        return calendar.get(Calendar.YEAR);
    }

    /**
     * Integer.parseInt throws on non-numeric code before any padding happens.
     */
    public static String autoGenericCode(String code, int num) {
        return autoGenericCode(Integer.parseInt(code), num);
    }

    /*
     * 根据传入的code自动生成num位字符串，不足位数的补0
     */
    public static String autoGenericCode(int code, int num) {
        String result = "";
        // The width comes from num: code 7 with num 3 builds "%03d" and gives "007". A code wider
        // than num isn't cut, so 1234 with 3 gives "1234". Any formatting exception leaves the
        // empty string.
        try {
            // 格式化
            result = String.format("%0" + num + "d", code);
        } catch (Exception e) {
            LogUtil.d(e.getMessage(), e);
        }

        return result;
    }

    /**
     * 解析提醒时间
     *
     * @param time 时间：yyyy-MM-dd[空格]HH:mm，如果解析出错，将返回原字符串
     * @return 上课时间：yyyy-MM-dd HH:mm E
     */
    public static String parseAlertTime(String time) {
        // Only one pair of spaces is collapsed per occurrence; three spaces in a row still leave
        // two. A null time throws here.
        time = time.replace("  ", " ");

        LogUtil.e("time>>" + time);

        // The parse pattern has no separator between the day and the hour.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-ddHH:mm", Locale.getDefault());
        Date date = null;
        try {
            date = sdf.parse(time);
        } catch (Exception e) {
            LogUtil.d(e.getMessage(), e);
        }
        LogUtil.e("date>>" + time);
        if (date == null) {
            return time;
        }
        // The trailing "E" adds the day-of-week name in the default locale, so the output's
        // wording depends on the device language.
        SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd HH:mm E", Locale.getDefault());
        return sdf2.format(date);
    }

    /**
     * 解析竞赛考试时间
     *
     * @param time 时间：yyyy-MM-dd [空格] 即可，如果解析出错，将返回原字符串
     * @return 竞赛考试时间：yyyy年MM月dd日
     */
    public static String parseContestTime(String time) {
        // Same cleanup as parseAlertTime, applied to date-only contest times.
        time = time.replace("  ", " ");

        LogUtil.e("time>>" + time);

        // parse reads from the start of the string and ignores trailing text, so a date followed
        // by a time still yields just the date.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        Date date = null;
        try {
            date = sdf.parse(time);
        } catch (Exception e) {
            LogUtil.d(e.getMessage(), e);
        }
        LogUtil.e("date>>" + time);
        if (date == null) {
            return time;
        }
        SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault());
        return sdf2.format(date);
    }

    /**
     * 去除（周二）格式
     */
    public static String removeWeek(String s) {
        // Both full-width brackets must be present; ASCII parentheses are not matched and the
        // string comes back as it was.
        if (!TextUtils.isEmpty(s) && s.contains("（") && s.contains("）")) {
            // Cuts from the first full-width opening bracket through the first closing one, for
            // example "08:30（周二）" becomes "08:30". replace then removes every copy of that
            // bracketed text, not just the first.
            String startStr = s.substring(s.indexOf("（"), s.indexOf("）") + 1);
            s = s.replace(startStr, "");
        }

        return s;
    }

    /**
     * 去除年份，解析出错时返回原字符串
     */
    public static String removeYear(String time) {
        // The input comes back unchanged when it doesn't start with a "yyyy-MM-dd" date; otherwise
        // only month and day remain, as "MM-dd".
        String result = time;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        try {
            Date d = sdf.parse(time);
            SimpleDateFormat sdf2 = new SimpleDateFormat("MM-dd", Locale.getDefault());
            result = sdf2.format(d);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return result;
    }


    /**
     * Scans an "&"-separated key=value string for out_trade_no. Empty input gives "", and a string
     * without that key gives null, so callers must handle both.
     */
    public static String getOrderId(String result) {
        if(TextUtils.isEmpty(result)){
            return  "";
        }
        // A pair that contains an extra "=" splits into more than two parts and is skipped by the
        // length check below.
        String[] s = result.split("&");
        for (String item : s) {
            String[] i = item.split("=");
            if (i.length == 2) {
                if (TextUtils.equals(i[0], "out_trade_no")) {
                    LogUtil.e(i[1]);
                    // Drops the first and last character of the value, so a quoted value such as
                    // "A1" wrapped in quote marks yields A1. A value shorter than two characters
                    // throws StringIndexOutOfBoundsException.
                    String orderid = i[1].substring(1, i[1].length() - 1);
                    return orderid;
                }

            }
        }

        return null;
    }

    /**
     * Builds the seat label from a classroom name and a seat written as "row*column". The cases
     * are tested in order: nothing known, only a seat, only a classroom, or both.
     */
    public static String getSeat(Context context, String classroom, String seat) {
        if (TextUtils.isEmpty(classroom) && TextUtils.isEmpty(seat)) {
            return context.getString(R.string.undetermined);
        }
        if (TextUtils.isEmpty(classroom) && TextUtils.equals(seat, "*")) {
            return context.getString(R.string.undetermined);
        }

        if (TextUtils.isEmpty(classroom) && !TextUtils.isEmpty(seat)) {
            // Splitting "3*5" gives two parts, which fill the seat_position resource. Forms such
            // as "3*" give one part and return the empty string.
            String[] ss = seat.split("\\*");
            if (ss.length == 2) {
                return context.getString(R.string.seat_position, ss[0], ss[1]);
            }
            return "";
        }

        // The word for classroom is added only when the name doesn't already contain it, so it is
        // never doubled.
        if (!TextUtils.isEmpty(classroom) && TextUtils.isEmpty(seat)) {
            if (classroom.contains("教室")) {
                return classroom;
            } else {
                return classroom + "教室";
            }
        }

        if (!TextUtils.isEmpty(classroom) && !TextUtils.isEmpty(seat)) {
            // A bare "*" with a classroom gives an empty string here, while a bare "*" without a
            // classroom gives the undetermined text above.
            if (TextUtils.equals(seat, "*")) {
                return "";
            }
            // When the seat can't be split into two parts, the classroom is still shown, with
            // empty row and column arguments.
            String[] ss = seat.split("\\*");
            if (ss.length == 2) {
                if (classroom.contains("教室")) {
                    return context.getString(R.string.class_room_info, classroom, ss[0], ss[1]);
                } else {
                    return context.getString(R.string.class_room_info, classroom + "教室", ss[0], ss[1]);
                }
            } else {
                if (classroom.contains("教室")) {
                    return context.getString(R.string.class_room_info, classroom, "", "");
                } else {
                    return context.getString(R.string.class_room_info, classroom + "教室", "", "");
                }
            }
        }
        return "";
    }

    /**
     * Formats milliseconds as minutes and seconds, for example 65000 gives "01:05". Whole hours
     * are dropped, so 3665000 also gives "01:05"; in zones with non-whole-hour offsets the minutes
     * are shifted by that offset.
     */
    public static String getTime(long time) {
        SimpleDateFormat sdf = new SimpleDateFormat("mm:ss", Locale.getDefault());
        return sdf.format(new Date(time));
    }

    /**
     * The server text uses "#" as its line-break marker; null or empty input gives "".
     */
    public static String newline(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            return msg.replace("#", "\n");
        }
        return "";
    }

    /**
     * Reads a text asset into one string. Lines are joined with no separator, so line breaks are
     * lost, which is harmless for JSON. A missing asset is logged and gives "".
     */
    public static String getJson(Context context, String keyName) {
        StringBuilder sb = new StringBuilder();
        AssetManager assetManager = context.getAssets();
        BufferedReader bf = null;
        try {
            bf = new BufferedReader(new InputStreamReader(
                    assetManager.open(keyName)));
            String line;
            while ((line = bf.readLine()) != null) {
                sb.append(line);
            }
        } catch (IOException e) {
            LogUtil.e(e.getMessage(), e);
        } finally {
            if (bf != null) {
                try {
                    bf.close();
                } catch (IOException e) {
                    LogUtil.e(e.getMessage(), e);
                }
            }
        }
        return sb.toString().trim();
    }

    /**
     * peekDecorView returns null while the window has no decor view yet; in that case there is no
     * token to hide the keyboard from, and the method does nothing.
     */
    public static void closeKeyboard(Window mWindow, Context mContext) {
        View view = mWindow.peekDecorView();
        if (view != null) {
            InputMethodManager inputmanger = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Reads the bundled school.json through getJson, so a missing file yields an empty string.
     */
    public static String getSchoolJson(Context context) {
        return getJson(context, "school.json");
    }

    /**
     * The argument order differs from the output order: choose comes first, then eorrection, then
     * stem, separated by hyphens.
     */
    public static String getAudioName(String eorrection, String stem, String choose) {
        return choose + "-" + eorrection + "-" + stem;
    }

    /**
     * A A- B B- C
     */
    public static int getScore(String score) {
        // A switch on a String throws NullPointerException for null. Unknown grades map to 0,
        // which getScore2 turns back into "0", not a letter.
        switch (score) {
            case "A":
                return 5;
            case "A-":
                return 4;
            case "B":
                return 3;
            case "B-":
                return 2;
            case "C":
                return 1;
            default:
                return 0;
        }
    }

    /**
     * Inverse of getScore for 1 to 5; any other value is returned as its decimal string.
     */
    public static String getScore2(int score) {
        switch (score) {
            case 5:
                return "A";
            case 4:
                return "A-";
            case 3:
                return "B";
            case 2:
                return "B-";
            case 1:
                return "C";
            default:
                return String.valueOf(score);
        }
    }

    /**
     * Fills gaps in a score series by linear interpolation. Negative entries mean "no score". Gaps
     * at either end, or gaps with no shown score on one side, become -1. The result is a new
     * array, and the input is not modified.
     */
    public static float[] fillInScores(float[] scores) {
        float[] realScores = new float[scores.length];
        for (int i = 0; i < scores.length; i++) {
            if (scores[i] < 0) {//不能预判
                // The first and last slots have no neighbour on one side, so they are never
                // interpolated.
                if (i == 0 || i == scores.length - 1) {//开头或者结尾，显示不能预判
                    realScores[i] = -1;//表示不处理了
                } else {
                    float lastScore = -1;
                    float nextScore = -1;
                    //查找该组数据中前一个显示了的分数
                    int temp1 = i - 1;
                    int temp2 = 0;
                    // temp2 counts the steps back to the nearest shown score; interpolation always
                    // reads the original scores, never values filled in on earlier passes.
                    while (temp1 > -1) {
                        temp2++;
                        if (scores[temp1] >= 0) {
                            lastScore = scores[temp1];//获取到了最近一个显示的分数
                            break;
                        }
                        temp1--;
                    }
                    // Comparing with -1 works because lastScore is only replaced by a score of 0
                    // or more.
                    if (lastScore == -1) {//获取不到分数（表示前面所有的都是不显示了）,那么也不显示了
                        realScores[i] = -1;
                        continue;
                    }

                    //查找该组数据中下一个显示了的分数
                    temp1 = i + 1;
                    int temp3 = 0;
                    // temp3 counts the steps forward to the nearest shown score, the same way
                    // temp2 counts back.
                    while (temp1 < scores.length) {
                        temp3++;
                        if (scores[temp1] >= 0) {
                            nextScore = scores[temp1];
                            break;
                        }
                        temp1++;
                    }
                    if (nextScore == -1) {//获取不到分数（表示后面所有的都是不显示了）,那么也不显示了
                        realScores[i] = -1;
                        continue;
                    }
                    // Worked example: for {80, -1, -1, 90} at i=1, temp2=1 and temp3=2, so 80 +
                    // (10/3)*1 is about 83.33; at i=2 it is 80 + (10/3)*2, about 86.67.
                    System.out.println("i===========" + i);
                    System.out.println("lastScore=" + lastScore);
                    System.out.println("lastStamp=" + temp2);
                    System.out.println("nextScore=" + nextScore);
                    System.out.println("nextStamp=" + temp3);
                    //分别找到了前面显示的分数和下一个显示的分数
                    realScores[i] = lastScore + (nextScore - lastScore) / (temp2 + temp3) * temp2;
                }
            } else {
                realScores[i] = scores[i];
            }
        }
        return realScores;
    }

    /**
     * Compares dotted numeric versions part by part and returns 1, 0 or -1. Each part must parse
     * as an int, or NumberFormatException is thrown.
     */
    public static int compareVersion(String version1, String version2) {
        if (version1.equals(version2)) {
            return 0;
        }
        // split takes a regular expression, so the dot is escaped; an unescaped "." would match
        // every character and leave an empty array.
        String[] version1Array = version1.split("\\.");
        String[] version2Array = version2.split("\\.");
        Log.d("HomePageActivity", "version1Array==" + version1Array.length); // 注意此处为正则匹配，不能用.；
        Log.d("HomePageActivity", "version2Array==" + version2Array.length);
        int index = 0;
        int minLen = Math.min(version1Array.length, version2Array.length);//取最小长度值
        int diff = 0;
        Log.d("HomePageActivity", "verTag2=2222=" + version1Array[0]);
        // Stops at the first unequal part, and diff keeps that difference; for "1.10" against
        // "1.9" it stops at 10-9=1 and the method returns 1.
        while (index < minLen
                && (diff = Integer.parseInt(version1Array[index])
                - Integer.parseInt(version2Array[index])) == 0) {
            index++;
        }
        // On an equal shared prefix, the longer version is greater only if a remaining part is
        // nonzero, so "1.2.0" equals "1.2" but "1.2.1" is greater.
        if (diff == 0) {
            for (int i = index; i < version1Array.length; i++) {
                if (Integer.parseInt(version1Array[i]) > 0) {
                    return 1;
                }
            }

            for (int i = index; i < version2Array.length; i++) {
                if (Integer.parseInt(version2Array[i]) > 0) {
                    return -1;
                }
            }
            return 0;
        } else {
            return diff > 0 ? 1 : -1;
        }
    }

    /**
     * Joins with commas and no spaces; null gives null, an empty list gives "", and null items
     * appear as "null".
     */
    public static String listToString(List<String> list) {
        if (list == null) {
            return null;
        }
        StringBuilder result = new StringBuilder();
        boolean first = true;
        for (String item : list) {
            if (first)
                first = false;
            else
                result.append(",");
            result.append(item);
        }
        return result.toString();
    }

    /**
     * Same joining as listToString, for Integer values.
     */
    public static String listToString2(List<Integer> list) {
        if (list == null) {
            return null;
        }
        StringBuilder result = new StringBuilder();
        boolean first = true;
        for (Integer item : list) {
            if (first) {
                first = false;
            } else {
                result.append(",");
            }
            result.append(item);
        }
        return result.toString();
    }

    /**
     * Unlike the two joins above, a null list throws here instead of returning null.
     */
    public static String listToString3(List<String> list, char symbol) {
        StringBuilder result = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            result.append(list.get(i)).append(symbol);
        }
        // Every item is followed by the separator, so the last character is cut off; the
        // empty-list check guards that cut, which would fail on an empty builder.
        return list.isEmpty() ? "" : result.toString().substring(0, result.toString().length() - 1);
    }

    /**
     * Returns true only when the first date is strictly later, at day precision. Equal dates and
     * any unparseable input give false.
     */
    public static boolean isDateOneBigger(String dateStrV1, String dateStrV2) {
        boolean isBigger = false;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        Date dateV1 = null;
        Date dateV2 = null;
        try {
            dateV1 = sdf.parse(dateStrV1);
            dateV2 = sdf.parse(dateStrV2);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (dateV1 == null || dateV2 == null) {
            return isBigger;
        }
        if (dateV1.getTime() > dateV2.getTime()) {
            isBigger = true;
        } else {
            long dateV1Tmp = dateV1.getTime();
            long dateV2Tmp = dateV2.getTime();
            int result = dateV1Tmp < dateV2Tmp ? -1 : (dateV1Tmp == dateV2Tmp ? 0 : 1);
        }
        return isBigger;
    }
    /*
     * 将PreCourseRet.Info类型 转换成 CourseListRet.Course类型
     */

    public static CourseListRet.Course toCourseList(PreCourseRet.Info info) {
        // Copies the fields one by one into a new Course; the numeric id becomes a String through
        // String.valueOf.
        CourseListRet.Course course = new CourseListRet.Course();
        course.setId(String.valueOf(info.getId()));
        course.setName(info.getName());
        course.setAddress(info.getAddress());
        course.setName(info.getName());
        course.setClassroom(info.getClassroom());
        course.setEnrollTime(info.getEnrollTime());
        course.setCourseType(info.getCourseType());
        course.setGrade(info.getGrade());
        course.setGradeEnd(info.getGradeEnd());
        course.setLessons(info.getLessons());
        course.setFee(info.getFee());
        course.setSeason(info.getSeason());
        course.setTeacher(info.getTeacher());
        course.setStage(info.getStage());
        course.setSubject(info.getSubject());
        course.setYear(info.getYear());
        course.setStartDate(info.getStartDate());
        course.setStartTime(info.getStartTime());
        course.setEnrollEndTime(info.getEnrollEndTime());
        course.setVip(info.isVip());
        course.setLargeClass(info.isLargeClass());
        course.setMaxEnroll(info.isMaxEnroll());
        course.setMultipleEnroll(info.isMultipleEnroll());
        course.setStarted(info.isStarted());
        course.setNextStartTime(info.getNextStartTime());
        course.setNextLessonNo(info.getNextLessonNo());
        course.setNextLessonNo2(info.getNextLessonNo2());
        course.setMaxNum(info.getMaxNum());
        course.setRealNum(info.getRealNum());
        course.setState(info.getState());
        course.setChooseSeat(info.getChooseSeat());
        course.setNewType(info.getNewType());
        course.setScale(info.getScale());
        course.setSubClassType(info.getSubClassType());
        course.setSeat(info.getSeat());
        course.setTime(info.getTime());
        course.setSubSeason(info.getSubSeason());
        course.setSubnewtype(info.getSubnewtype());
        return course;
    }
    /*
    * 将PreStudentRet.Info.Course类型 转换成 CourseListRet.Course类型
    * */

    public static CourseListRet.Course toCourseList(PreStudentRet.Info.Course course) {
        // Builds a CourseListRet.Course from a student's course record, setting the id last from
        // its numeric value.
        CourseListRet.Course cour = new CourseListRet.Course();
        cour.setName(course.getName());
        cour.setAddress(course.getAddress());
        cour.setName(course.getName());
        cour.setClassroom(course.getClassroom());
        cour.setEnrollTime(course.getEnrollTime());
        cour.setCourseType(course.getCourseType());
        cour.setGrade(course.getGrade());
        cour.setGradeEnd(course.getGradeEnd());
        cour.setLessons(course.getLessons());
        cour.setFee(course.getFee());
        cour.setSeason(course.getSeason());
        cour.setTeacher(course.getTeacher());
        cour.setStage(course.getStage());
        cour.setSubject(course.getSubject());
        cour.setYear(course.getYear());
        cour.setStartDate(course.getStartDate());
        cour.setStartTime(course.getStartTime());
        cour.setEnrollEndTime(course.getEnrollEndTime());
        cour.setVip(course.isVip());
        cour.setLargeClass(course.isLargeClass());
        cour.setMaxEnroll(course.isMaxEnroll());
        cour.setMultipleEnroll(course.isMultipleEnroll());
        cour.setStarted(course.isStarted());
        cour.setMaxNum(course.getMaxNum());
        cour.setRealNum(course.getRealNum());
        cour.setState(course.getState());
        cour.setChooseSeat(course.getChooseSeat());
        cour.setNewType(course.getNewType());
        cour.setScale(course.getScale());
        cour.setSubClassType(course.getSubClassType());
        cour.setSeat(course.getSeat());
        cour.setTime(course.getTime());
        cour.setSubSeason(course.getSubSeason());
        cour.setSubnewtype(course.getSubnewtype());
        cour.setId(String.valueOf(course.getId()));
        return cour;
    }
    /*
    * 将CourseForNewJPResult.Info.Course类型 转换成 CourseListRet.Course类型
    * */

    public static CourseListRet.Course toNewCourseList(CourseForNewJPResult.Info.Course courseJP) {
        // Same field mapping as toCourseList, for the newer course result type.
        CourseListRet.Course cour = new CourseListRet.Course();
        cour.setId(String.valueOf(courseJP.getId()));
        cour.setName(courseJP.getName());
        cour.setAddress(courseJP.getAddress());
        cour.setName(courseJP.getName());
        cour.setClassroom(courseJP.getClassroom());
        cour.setEnrollTime(courseJP.getEnrollTime());
        cour.setCourseType(courseJP.getCourseType());
        cour.setGrade(courseJP.getGrade());
        cour.setGradeEnd(courseJP.getGradeEnd());
        // Lessons arrive in a form that Integer.valueOf must parse, so a null or non-numeric count
        // throws here.
        cour.setLessons(Integer.valueOf(courseJP.getLessons()));
        cour.setFee(courseJP.getFee());
        cour.setSeason(courseJP.getSeason());
        cour.setTeacher(courseJP.getTeacher());
        cour.setStage(courseJP.getStage());
        cour.setSubject(courseJP.getSubject());
        cour.setYear(courseJP.getYear());
        cour.setStartDate(courseJP.getStartDate());
        cour.setStartTime(courseJP.getStartTime());
        cour.setEnrollEndTime(courseJP.getEnrollEndTime());
        cour.setVip(courseJP.isVip());
        cour.setLargeClass(courseJP.isLargeClass());
        cour.setMaxEnroll(courseJP.isMaxEnroll());
        cour.setMultipleEnroll(courseJP.isMultipleEnroll());
        cour.setStarted(courseJP.isStarted());
        cour.setMaxNum(courseJP.getMaxNum());
        cour.setRealNum(courseJP.getRealNum());
        cour.setState(courseJP.getState());
        cour.setChooseSeat(courseJP.getChooseSeat());
        cour.setNewType(courseJP.getNewType());
        cour.setScale(courseJP.getScale());
        cour.setSubClassType(courseJP.getSubClassType());
        cour.setSeat(courseJP.getSeat());
        cour.setTime(courseJP.getTime());
        cour.setSubSeason(courseJP.getSubSeason());
        cour.setSubnewtype(courseJP.getSubnewtype());
        return cour;
    }

    /*
    * 将CourseListRet.Course类型 转换成 PreStudentRet.Info.Course类型
    * */
    public static PreStudentRet.Info.Course toPreStudentRetCourseList(CourseListRet.Course course) {
        // Reverse of toCourseList: Integer.valueOf turns the String id back into a number and
        // throws if it isn't numeric.
        PreStudentRet.Info.Course PreStudentCourse = new PreStudentRet.Info.Course();
        PreStudentCourse.setId(Integer.valueOf(course.getId()));
        PreStudentCourse.setName(course.getName());
        PreStudentCourse.setAddress(course.getAddress());
        PreStudentCourse.setName(course.getName());
        PreStudentCourse.setClassroom(course.getClassroom());
        PreStudentCourse.setEnrollTime(course.getEnrollTime());
        PreStudentCourse.setCourseType(course.getCourseType());
        PreStudentCourse.setGrade(course.getGrade());
        PreStudentCourse.setGradeEnd(course.getGradeEnd());
        PreStudentCourse.setLessons(course.getLessons());
        PreStudentCourse.setFee(course.getFee());
        PreStudentCourse.setSeason(course.getSeason());
        PreStudentCourse.setTeacher(course.getTeacher());
        PreStudentCourse.setStage(course.getStage());
        PreStudentCourse.setSubject(course.getSubject());
        PreStudentCourse.setYear(course.getYear());
        PreStudentCourse.setStartDate(course.getStartDate());
        PreStudentCourse.setStartTime(course.getStartTime());
        PreStudentCourse.setEnrollEndTime(course.getEnrollEndTime());
        PreStudentCourse.setVip(course.isVip());
        PreStudentCourse.setLargeClass(course.isLargeClass());
        PreStudentCourse.setMaxEnroll(course.isMaxEnroll());
        PreStudentCourse.setMultipleEnroll(course.isMultipleEnroll());
        PreStudentCourse.setStarted(course.isStarted());
        PreStudentCourse.setMaxNum(course.getMaxNum());
        PreStudentCourse.setRealNum(course.getRealNum());
        PreStudentCourse.setState(course.getState());
        PreStudentCourse.setChooseSeat(course.getChooseSeat());
        PreStudentCourse.setNewType(course.getNewType());
        PreStudentCourse.setScale(course.getScale());
        PreStudentCourse.setSubClassType(course.getSubClassType());
        PreStudentCourse.setSeat(course.getSeat());
        PreStudentCourse.setTime(course.getTime());
        PreStudentCourse.setSubSeason(course.getSubSeason());
        PreStudentCourse.setSubnewtype(course.getSubnewtype());

        return PreStudentCourse;
    }

    /*
    *将  PreStudentRet.Info.Course 转换成  PreCourseRet.Info类型
    */
    public static PreCourseRet.Info toPreCourseList(PreStudentRet.Info.Course course) {
        // Converts a student course into PreCourseRet.Info; the id is passed through directly
        // because both sides hold it as a number.
        PreCourseRet.Info cour = new PreCourseRet.Info();

        cour.setId(course.getId());
        cour.setName(course.getName());
        cour.setAddress(course.getAddress());
        cour.setName(course.getName());
        cour.setClassroom(course.getClassroom());
        cour.setEnrollTime(course.getEnrollTime());
        cour.setCourseType(course.getCourseType());
        cour.setGrade(course.getGrade());
        cour.setGradeEnd(course.getGradeEnd());
        cour.setLessons(course.getLessons());
        // The fee is turned into text by string concatenation, because the target stores it as a
        // String.
        cour.setFee("" + course.getFee());
        cour.setSeason(course.getSeason());
        cour.setTeacher(course.getTeacher());
        cour.setStage(course.getStage());
        cour.setSubject(course.getSubject());
        cour.setYear(course.getYear());
        cour.setStartDate(course.getStartDate());
        cour.setStartTime(course.getStartTime());
        cour.setEnrollEndTime(course.getEnrollEndTime());
        cour.setVip(course.isVip());
        cour.setLargeClass(course.isLargeClass());
        cour.setMaxEnroll(course.isMaxEnroll());
        cour.setMultipleEnroll(course.isMultipleEnroll());
        cour.setStarted(course.isStarted());
        cour.setMaxNum(course.getMaxNum());
        cour.setRealNum(course.getRealNum());
        cour.setState(course.getState());
        cour.setChooseSeat(course.getChooseSeat());
        cour.setNewType(course.getNewType());
        cour.setScale(course.getScale());
        cour.setSubClassType(course.getSubClassType());
        cour.setSeat(course.getSeat());
        cour.setTime(course.getTime());
        cour.setSubSeason(course.getSubSeason());
        cour.setSubnewtype(course.getSubnewtype());
        return cour;
    }

    //通过coupontype优惠券类型获取相应的优惠券
    public static List<PayInfoRet.Info.Coupon> getCoupon(int couponType, List<PayInfoRet.Info.Coupon> couponList) {
        // Filters coupons by type. The result is either a non-empty list or null, never an empty
        // list, so callers test for null alone.
        if (couponList != null && !couponList.isEmpty()) {//如果没有优惠券返回null
            List<PayInfoRet.Info.Coupon> listResult = new ArrayList<>();
            for (PayInfoRet.Info.Coupon item : couponList) {
                if (item.getType() == couponType) {
                    listResult.add(item);
                }
            }
            if (listResult.isEmpty()) {
                return null;
            } else {
                return listResult;
            }
        } else {
            return null;
        }
    }

    // 反季季节用的
    public static String invertSeason(String i, String season) {
        // Maps each season to its paired counterpart and prefixes i. Winter must be given as "寒",
        // the form getSeason produces, because "冬" falls through to the unknown label.
        if (TextUtils.equals("夏", season)) {
            return i + "秋";
        } else if (TextUtils.equals("秋", season)) {
            return i + "夏";
        } else if (TextUtils.equals("寒", season)) {
            return i + "春";
        } else if (TextUtils.equals("春", season)) {
            return i + "寒";
        }
        return "未知";
    }

    /**
     * Always returns a list, possibly empty, never null; each course is wrapped in its own
     * ShoppingCart.
     */
    public static List<ShoppingCart> toShoppingCart(List<CourseListRet.Course> data) {
        List<ShoppingCart> shoppingCartList = new ArrayList<>();
        if (data == null || data.isEmpty()) {
            return shoppingCartList;
        }
        for (CourseListRet.Course item : data) {
            shoppingCartList.add(new ShoppingCart(item));
        }
        return shoppingCartList;
    }

    /**
     * 设置价格格式
     */
    public static String PriceString(Double price) {
        // Always two decimals, for example 12.5 gives "12.50"; String.format uses the default
        // locale, so the decimal mark can differ by device.
        return String.format("%.2f", price);
    }

    /**
     * 设置价格格式
     */
    public static String PriceString2(String price) {
        // Double.valueOf throws NumberFormatException on a null or non-numeric price.
        return String.format("%.2f", Double.valueOf(price));
    }


    /*
    *默认图片显示参数
    * */
    public static DisplayImageOptions display() {
        //参数设置
        return new DisplayImageOptions.Builder()
                .cacheOnDisk(true)
                .cacheInMemory(true)
                .showImageOnLoading(R.mipmap.empty)//加载过程中显示图片
                .showImageOnFail(R.mipmap.empty)   //加载失败显示图片
                .showImageForEmptyUri(R.mipmap.empty)  //url为空时，图片
                .build();
    }

    /*
    *设置圆形图片显示
    * */
    public static DisplayImageOptions displaycle() {
        // Same caching as display(), but with the logo as placeholder and the bitmap drawn as a
        // circle, for avatars.
        return new DisplayImageOptions.Builder()
                .cacheOnDisk(true).cacheInMemory(true)
                .showImageOnLoading(R.mipmap.logo)
                .showImageOnFail(R.mipmap.logo)
                .showImageForEmptyUri(R.mipmap.logo)
                .displayer(new CircleBitmapDisplayer())
                .build();
    }

    /**
     * Writes the bitmap as JPEG into a fixed folder under external storage, then asks the media
     * scanner to index the file so galleries can see it.
     */
    public static void saveBitmap(Activity mActivity, Bitmap bitmap, String bitName) {
        File file = new File(Environment.getExternalStorageDirectory() + "/sijiedu/");
        if (!file.exists()) {
            // mkdir creates only this last folder and needs its parent, the storage root, to
            // already exist.
            file.mkdir();
        }
        String fileName = bitName + ".jpg";
        // A file with the same name is overwritten, because FileOutputStream truncates an existing
        // file.
        File file1 = new File(file, fileName);
        try {
            FileOutputStream fos = new FileOutputStream(file1);
            // Quality 100 keeps the most detail; JPEG has no alpha channel, so transparent pixels
            // are not kept.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The scan broadcast is sent after the write attempt whatever its outcome.
        Intent media = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri contentUri = Uri.fromFile(file1);
        media.setData(contentUri);
        mActivity.sendBroadcast(media);

    }

    /**
     * Sizes a GridView to show every row without scrolling, as needed when it sits inside another
     * scrolling container.
     */
    public static void setGridViewHeightByChildren(GridView gridView) {
        // 获取gridview的适配器
        ListAdapter adapter = gridView.getAdapter();
        if (adapter == null) {
            return;
        }
        // 子项总数除以列数，向上取整得到行数
        double count = adapter.getCount();
        double col = gridView.getNumColumns();
        // Worked example: 7 items in 3 columns gives ceil(7/3.0) = 3 rows; the double operands
        // avoid integer division, which would give 2.
        int rows = (int) Math.ceil(count / col);
        // 以第一个item的高度作为每一行的高度
        View listItem = adapter.getView(0, null, gridView);
        listItem.measure(0, 0);
        // Every row is assumed to be as tall as item 0, and vertical spacing between rows is not
        // added. measure(0, 0) asks for the view's natural size with no constraints.
        int totalHeight = listItem.getMeasuredHeight() * rows;
        //获取gridview的属性
        ViewGroup.LayoutParams params = gridView.getLayoutParams();
        params.height = totalHeight;
        // setMargins(left,top,right,bottom)用于设置view的边距
        ((ViewGroup.MarginLayoutParams) params).setMargins(10, 10, 10, 10);
        // 将计算好的参数设置下去
        gridView.setLayoutParams(params);
    }

    /**
     * A blocking HTTP GET that decodes the body as a bitmap. On Android it must run off the main
     * thread. It returns null on any non-200 status, on any exception, or when the data can't be
     * decoded.
     */
    public static Bitmap download(String url) {
        HttpURLConnection conn = null;
        try {
            URL uri = new URL(url);
            conn = (HttpURLConnection) uri.openConnection();
            // Connect and read each time out after 5000 ms, so a stalled server fails within a
            // bounded time.
            conn.setConnectTimeout(5 * 1000);
            conn.setReadTimeout(5 * 1000);
            conn.setRequestMethod("GET");
            conn.connect();
            int code = conn.getResponseCode();
            // Only an exact 200 is accepted; redirects that aren't followed automatically and
            // other 2xx codes return null.
            if (code == 200) {
                // 解码流数据
                Bitmap bitmap = BitmapFactory.decodeStream(conn.getInputStream());
                return bitmap;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
        return null;

    }

    /*
     * 根据传入的num返回一到二十五
     */
    public static String getClassNum(int num) {
        // Zero-based: 0 gives the numeral for one and 24 the numeral for twenty-five; anything
        // else gives an empty string.
        switch (num) {
            case 0:
                return "一";
            case 1:
                return "二";
            case 2:
                return "三";
            case 3:
                return "四";
            case 4:
                return "五";
            case 5:
                return "六";
            case 6:
                return "七";
            case 7:
                return "八";
            case 8:
                return "九";
            case 9:
                return "十";
            case 10:
                return "十一";
            case 11:
                return "十二";
            case 12:
                return "十三";
            case 13:
                return "十四";
            case 14:
                return "十五";
            case 15:
                return "十六";
            case 16:
                return "十七";
            case 17:
                return "十八";
            case 18:
                return "十九";
            case 19:
                return "二十";
            case 20:
                return "二十一";
            case 21:
                return "二十二";
            case 22:
                return "二十三";
            case 23:
                return "二十四";
            case 24:
                return "二十五";
        }
        return "";
    }

}
