/*
 * Keeps the app's user, student, course-filter, invitation and settings values in one private
 * SharedPreferences file named after the package, behind a lazily created shared instance. init
 * must run once with a Context before any read or write, because every accessor goes through the
 * preferences field. Writes use apply, so the in-memory values change at once and reach disk
 * later. Several keys are shared between methods: saveUserInfo and savePortrait both write
 * "portrait", saveUserInfo and saveArea both write "city" and "district", and the two clear
 * methods reset keys written by saveUserInfo, saveDefaultStudent and saveAccount.
 */
package com.belnevik.sijiedu.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.xutils.common.util.LogUtil;
import org.xutils.common.util.MD5;

public class DataUtils {
    /**
     * Null until init runs, so any accessor called before that throws NullPointerException.
     */
    private SharedPreferences preferences;
    private static DataUtils dataUtil;

    /**
     * Double-checked locking: the lock is taken only while the instance is still null, and the
     * second check stops two threads that both passed the first check from each creating an
     * instance.
     */
    public static DataUtils getInstance() {
        if (dataUtil == null) {
            synchronized (DataUtils.class) {
                if (dataUtil == null) {
                    dataUtil = new DataUtils();
                }
            }
        }
        return dataUtil;
    }

    /**
     * Calling again with another Context of the same app reassigns the field to the same file,
     * because the file name is the package name.
     */
    public void init(Context context) {
        preferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    public void saveMainPagerPosition(int position) {
        preferences.edit().putInt("position", position).apply();
    }
    /**
     * 获取头像路径
     *
     * @return
     */
    public String getPortrait() {
        return preferences.getString("portrait", "");
    }

    public String getHeader() {
        return preferences.getString("header", "");
    }

    /**
     * 保存头像路径
     *
     * @param path
     */
    public void savePortrait(String path) {
        // A non-empty path gets "?" and the current milliseconds appended, so "a.png" is stored as
        // "a.png?<millis>". Each save therefore gives a new string even for an unchanged path. An
        // empty or null path is stored unchanged, and getPortrait returns the suffixed form.
        if(!TextUtils.isEmpty(path)){
            path=path+"?"+System.currentTimeMillis();
        }
        preferences.edit().putString("portrait", path).apply();
    }


    public void saveHeader(String header) {
        // Same suffix rule as savePortrait, but under the "header" key.
        if(!TextUtils.isEmpty(header)){
            header=header+"?"+System.currentTimeMillis();
        }
        preferences.edit().putString("header", header).apply();
    }

    public void saveUserInfo(String userName, String portraitPath, String userId, String userPhone, String city, String district) {
        LogUtil.d("xg"+userName+portraitPath+"userId"+userId);
        // The portrait path gets the same millisecond suffix as savePortrait and overwrites the
        // same "portrait" key. All six values go through one editor, so they are applied together.
        if(!TextUtils.isEmpty(portraitPath)){
            portraitPath=portraitPath+"?"+System.currentTimeMillis();
        }
        preferences.edit().putString("userName", userName).putString("portrait",portraitPath).putString("userId",userId)
                .putString("userPhone",userPhone).putString("city",city).putString("district",district).apply();
    }
    /**
     * 保存订单ID
     *
     * @param orderid
     */
    public void saveOrderId(String orderid) {
        LogUtil.e(orderid);
        preferences.edit().putString("orderId", orderid).apply();
    }
    /**
     * 获取订单ID
     *
     * @return
     */
    public String getOrderId() {
        return preferences.getString("orderId", "");
    }

    public void saveArea(String city, String district) {
        preferences.edit().putString("city", city).putString("district", district).apply();
    }

    public void clearUserInfo() {
        // Blanks the login and student keys and sets "is_new_stu" back to "1". "portrait",
        // "header", "orderId", "studentAmount" and the region, campus and grade keys are left as
        // they are. Blanking "invitation" also makes hasShownInvitation return false again.
        preferences.edit().putString("userName", "").putString("is_new_stu", "1")
                .putString("account", "").putString("password", "").putString("userId","")
                .putString("userPhone","").putString("city","").putString("district","")
                .putString("studentName","").putString("studentId","").putString("invitation","").apply();
    }

    public String getUserName() {
        return preferences.getString("userName", "");
    }

    public String getUserId() {
        return preferences.getString("userId", "");
    }

    public String getUserPhone() {
        return preferences.getString("userPhone", "");
    }

    public String getCity() {
        return preferences.getString("city", "");
    }

    public String getDistrict() {
        return preferences.getString("district", "");
    }

    /**
     * 获取app启动次数
     *
     * @return
     */
    public int getStartCount() {
        return preferences.getInt("startCount", 0);
    }

    /**
     * app启动次数增加
     */
    public void addStartCount() {
        // Read then write: the stored count plus one, starting from the default 0, so the first
        // call stores 1.
        preferences.edit().putInt("startCount", getStartCount() + 1).apply();
    }

    public void saveDefaultStudent(String isNewStudent, String names, String id, String region, String campus, String grade, String sign, String phone) {
        // Keys differ from the parameter names: region goes to "currentRegion", campus to
        // "currentCampus", sign to "isSiJiStudent" and phone to "studentTel". Arguments must
        // follow the signature order, since all are strings and a swap still compiles.
        preferences.edit().putString("is_new_stu", isNewStudent).putString("studentName", names).putString("studentId", id).putString("currentRegion",region)
                .putString("currentCampus",campus).putString("isSiJiStudent",sign).putString("grade",grade).putString("studentTel",phone).apply();
        LogUtil.d("xg---------saveDefaultStudent"+names+"/"+id);
    }
    public void saveCourseDetails(String stuID, String classID) {
        preferences.edit().putString("courseStuId", stuID).putString("courseClassId",classID).apply();
    }


    public String getCourseStuId() {
        return preferences.getString("courseStuId", "");
    }


    public String getCourseClassId() {
        return preferences.getString("courseClassId", "");
    }
    public void saveStudentAmount(int size) {
        preferences.edit().putInt("studentAmount", size).apply();
    }

    public void saveClassID(String classID) {
        preferences.edit().putString("classID", classID).apply();
    }

    public void saveLessonID(String classID) {
        // Stored under "lessonid", the key that getLessonID reads.
        preferences.edit().putString("lessonid", classID).apply();
    }

    public void clearStudentInfo() {
        // Unlike clearUserInfo, this also zeroes "studentAmount", but it keeps "currentRegion",
        // "currentCampus" and "grade". "isSiJiStudent" becomes the empty string, so
        // getDefaultIsSiJiStudent then returns "" rather than its default "1".
        preferences.edit().putString("is_new_stu", "1").putInt("studentAmount", 0)
                .putString("studentName", "").putString("studentId", "").putString("isSiJiStudent","").putString("studentTel","").apply();
    }

    public String getDefaultStudentIsNewStu() {
        // Defaults to "1", the same value both clear methods write.
        return preferences.getString("is_new_stu", "1");
    }
    public void updateStudentIsNewStu(String isNewStudent) {
        preferences.edit().putString("is_new_stu",isNewStudent).apply();
    }

    public int getStudentAmount() {
        return preferences.getInt("studentAmount", 0);
    }

    public boolean hasOnlyOneStudent() {
        // True only for a stored count of exactly 1; the default 0, or a count of 2, gives false.
        return getStudentAmount() == 1;
    }

    public String getDefaultStudentName() {
        return preferences.getString("studentName", "");
    }

    public String getDefaultStudentRegion() {
        return preferences.getString("currentRegion", "");
    }
    public String getDefaultStudentCampus() {
        return preferences.getString("currentCampus", "");
    }


    public String getDefaultStudentId() {
        return preferences.getString("studentId", "");
    }

    public String getDefaultIsSiJiStudent() {
        return preferences.getString("isSiJiStudent", "1");
    }

    public String getDefaultStudentGrade() {
        return preferences.getString("grade", "");
    }
    public String getDefaultStudentTel() {
        return preferences.getString("studentTel", "");
    }


    public String getClassID() {
        return preferences.getString("classID", "");
    }
    public String getLessonID() {
        return preferences.getString("lessonid", "");
   }

    public void saveAccount(String account, String password) {
        // The password is stored as its MD5 hash, so getPassword returns the hash, not the typed
        // text.
        preferences.edit().putString("account", account).putString("password",MD5.md5(password)).apply();
    }
    public void updatePassword(String password){
        // Stores the value exactly as given, without the MD5 step that saveAccount applies.
        preferences.edit().putString("password", password).apply();
    }

    public String getAccount() {
        return preferences.getString("account", "");
    }

    public String getPassword() {
        return preferences.getString("password", "");
    }

    /**
     * 保存搜索课程的过滤条件
     *
     * @param type     类型
     * @param year     年份
     * @param semester 学期
     * @param name     学生
     * @param cycle    时间段
     */
    public void saveCourseFilter(int type, String year, String semester, String name, String cycle) {
        // The key is the type number as text, so type 3 uses key "3" and each type holds one
        // filter. The four fields are joined with ";", so "a", "b", "c", "d" gives "a;b;c;d", and
        // a null field becomes "null".
        preferences.edit().putString(String.valueOf(type), year + ";" + semester + ";" + name + ";" + cycle).apply();
    }

    /**
     * 获取搜索条件
     *
     * @param type
     * @return
     */
    public String[] getCourseFilter(int type) {
        // Returns null when no filter was saved for this type. Otherwise the stored string is
        // split on ";", and split drops trailing empty parts: "a;;b;" gives three elements, "a",
        // "" and "b", so callers cannot rely on four. A field that itself contains ";" yields
        // extra elements.
        if (preferences.contains(String.valueOf(type))) {
            LogUtil.d(preferences.getString(String.valueOf(type), ""));
            return preferences.getString(String.valueOf(type), ";;;").split(";");
        } else {
            return null;
        }
    }

    public void updateVersion(String version) {
        preferences.edit().putString("versionName", version).apply();
    }

    public String getVersion() {
        return preferences.getString("versionName", "");
    }

    /**
     * 选课的抢课状态
     * @param isGrabCourse
     */
    public void saveGrabState(boolean isGrabCourse){
        preferences.edit().putBoolean("isGrabCourse",isGrabCourse).apply();
    }

    /**
     * 司聚课堂——转正申请状态
     * @param isSignUp
     */
    public void saveOpenSignup(boolean isSignUp){
        preferences.edit().putBoolean("isOpenSignup",isSignUp).apply();
    }
    public boolean getOpenSignup(){
        return preferences.getBoolean("isOpenSignup",false);
    }


    /**
     * 蒙氏——司聚课堂转正申请状态
     * @param jmSignUp
     */
    public void saveOpenJMSignup(boolean jmSignUp){
        preferences.edit().putBoolean("isOpenJMSignup",jmSignUp).apply();
    }
    public boolean getOpenJMSignup(){
        return preferences.getBoolean("isOpenJMSignup",false);
    }

    /**
     * 中小学——助教申请按钮名称
     * @param name
     */
    public void saveOpenResubmitDispname(String name){
        preferences.edit().putString("openResubmitDispname",name).apply();
    }
    public String getOpenResubmitDispname(){
        return preferences.getString("openResubmitDispname","");
    }


    /**
     * 蒙氏——教辅年级按钮名称
     * @param name
     */
    public void saveOpenJmjpcxDispname(String name){
        preferences.edit().putString("openJmjpcxDispname",name).apply();
    }
    public String getOpenJmjpcxDispname(){
        return preferences.getString("openJmjpcxDispname","");
    }

    /**
     * 跟读录音时间
     * @param time
     */
    public void saveAudioTime(int time){
        preferences.edit().putInt("audioTime",time).apply();
    }
    public int getAudioTime() {
        // Defaults to 8 when no time has been saved.
        return preferences.getInt("audioTime", 8);
    }

    /**
     * 弹出过不在提示
     * @return true 弹过 false 没弹过
     */
    public boolean hasShownInvitation(){
        // True only when the stored "invitation" value equals the current userId followed by
        // today's date as yyyy-MM-dd. That holds after saveInvitationDate ran for the same user on
        // the same day; a new day or another user gives false.
        SimpleDateFormat simpleDateFormat=new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        String   now=simpleDateFormat.format(System.currentTimeMillis());
        return TextUtils.equals(preferences.getString("invitation",""),preferences.getString("userId","")+now);
    }

    /**
     * 存储邀请提示记录
     */
    public void saveInvitationDate(){
        SimpleDateFormat simpleDateFormat=new SimpleDateFormat("yyyy-MM-dd",Locale.getDefault());
        String   now=simpleDateFormat.format(System.currentTimeMillis());
        // Records userId plus today's date in the same format that hasShownInvitation builds, so
        // the two strings match until the date or the user changes.
        preferences.edit().putString("invitation",preferences.getString("userId","")+now).apply();
    }

    /**
     * 日期格式化为yyyy-MM-dd
     * @param date2Format
     * @return
     * @throws ParseException
     */
    public static String strToDateFormat(String date2Format) throws ParseException {
        // Parses with the default locale. Non-lenient mode makes out-of-range fields, such as
        // month 13, throw ParseException instead of rolling over. The same formatter is then
        // switched to the date-only pattern, so input in "yyyy-MM-dd HH:mm:ss" form comes back as
        // just its yyyy-MM-dd part.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        sdf.setLenient(false);
        Date date = sdf.parse(date2Format);
        sdf.applyPattern("yyyy-MM-dd");
        return sdf.format(date);

    }

    /**
     * 学生到访入学人数数据
     * @param type
     * @param amount
     */
    public void saveStudentType(String type,int amount){
        // The caller's type string is used as the key itself, so it shares one namespace with
        // every other key in this file.
        preferences.edit().putInt(type,amount).apply();
    }

    public int getStudentType(String type){
        return preferences.getInt(type,0);
    }

    /**
     * 是否第一次打开应用
     */
    public  void saveFirstOpean(boolean isFirstOpean){
        preferences.edit().putBoolean("isFirstOpean",isFirstOpean).apply();
    }
    public boolean getFirstOpean(){
          // Defaults to true, so before any save the app counts as opened for the first time.
          return preferences.getBoolean("isFirstOpean",true);
     }


}
