/*
 * Builds and sends the app's form requests to its server through one shared instance, using the
 * xUtils RequestParams and x.http() client. Each public method fills a RequestParams for an
 * address under HOST, either as plain form fields or as a map serialised by JsonUtil into a single
 * "json" field. Most asynchronous calls go through the private post helper, which logs the URI and
 * returns the library's Cancelable; a few use x.http().get or x.http().post directly. The blocking
 * variants call postSync, hold the calling thread and return the raw response text, or null on any
 * failure. updateHeader and uploadFile write multipart bodies by hand over HttpURLConnection on a
 * new thread and report to the callback from that thread.
 */
package com.belnevik.sijiedu.http;

import android.os.Looper;
import android.text.TextUtils;

import com.belnevik.sijiedu.utils.DataUtils;
import com.belnevik.sijiedu.utils.JsonUtil;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.xutils.common.Callback;
import org.xutils.common.util.LogUtil;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class HttpUtils {
    public static int TASK_1 = 1;
    public static int TASK_2 = 2;
    public static int TASK_3 = 3;
    public static int TASK_4 = 4;
    public static int TASK_5 = 5;
    public static int TASK_6 = 6;
    public static int TASK_7 = 7;
    public static int TASK_8 = 8;
    public static int TASK_9 = 9;

    /**
     * Release and Test are the two base addresses that HOST-relative endpoints are appended to;
     * every path passed to RequestParams starts with "/", so the base is joined to it as is.
     */
    private static final String Release = "https://api2.eduapp.example/api";
    private static final String Test = "http://tapi2.eduapp.example/api";
    /**
     * HOST is read each time a request is built, not captured once, so assigning another base (for
     * example Test) retargets every later HOST-relative call from every caller. Requests already
     * built keep their address. getAdmissionCard, download and uploadFile use full addresses of
     * their own and ignore HOST.
     */
    public static String HOST = Release;
    /**
     * Single shared instance handed out by getInstance; the class keeps no per-instance fields, so
     * the only shared state that changes request behaviour is the static HOST.
     */
    private static HttpUtils httpUtils;


    /**
     * Lazy creation with two null checks: once the instance exists the outer check skips the lock,
     * and the inner check under the class lock stops two threads that both saw null from each
     * building an instance.
     */
    public static HttpUtils getInstance() {
        if (httpUtils == null) {
            synchronized (HttpUtils.class) {
                if (httpUtils == null) {
                    httpUtils = new HttpUtils();
                }
            }
        }
        return httpUtils;
    }

    /**
     * Asynchronous login; delegates to the private newLogin, which posts tel and password under
     * the field names name and pwd and reports the result through callback.
     */
    public void login(String tel, String password, HttpCallback callback) {
        newLogin(tel, password, callback);
    }

    private void newLogin(String tel, String password, HttpCallback callback) {
        // Uses the same user_login endpoint and field names as the blocking overload below, so
        // both login paths send the same form and only the delivery of the result differs.
        RequestParams params = new RequestParams(HOST + "/new/member/user_login");
        params.addBodyParameter("name", tel);
        params.addBodyParameter("pwd", password);


        post(params, callback);
    }

    /**
     * Blocking login: returns the response text, or null when the request fails. It must be called
     * off the main thread, because Android rejects network I/O there and that exception would be
     * caught in newLogin and turned into null.
     */
    public String login(String name, String pwd) {
        return newLogin(name, pwd);
    }

    private String newLogin(String name, String pwd) {
        RequestParams params = new RequestParams(HOST + "/new/member/user_login");
        params.addBodyParameter("name", name);
        params.addBodyParameter("pwd", pwd);
        // Only the URI is logged here, not the body, so the pwd field does not appear in the log
        // output.
        LogUtil.d("xg请求地址");
        LogUtil.d("xg" + params.getUri());
        String json = null;
        try {
            // postSync holds the thread until the whole response is read and converted to a
            // String; any Throwable, including connection and HTTP errors, is caught below and
            // leaves json as null.
            json = x.http().postSync(params, String.class);
        } catch (Throwable throwable) {
            // 引发了网络请求异常
            throwable.printStackTrace();

        }
        return json;
    }

    /**
     * password fills both pwd and pwd2, so the server's confirmation comparison always sees
     * matching values; message is sent as yzm, and the student name, grade and school go along in
     * the same form.
     */
    public void register(String tel, String message, String password, String studentName, String grade, String school,
                         HttpCallback callback) {
        RequestParams params = new RequestParams(HOST + "/new/member/user_reg");
        params.addBodyParameter("tel", tel);
        params.addBodyParameter("yzm", message);
        params.addBodyParameter("pwd", password);
        params.addBodyParameter("pwd2", password);
        params.addBodyParameter("SName", studentName);
        params.addBodyParameter("grade", grade);
        params.addBodyParameter("school", school);
        post(params, callback);
    }

    /**
     * send_chkcode is shared with sendForgetSmsCode and sendBindStudentSms; only the type field
     * tells the three apart ("reg" here, "forget" and "bd" in the others).
     */
    public void sendRegisterSmsCode(String tel, HttpCallback callback) {
        RequestParams params = new RequestParams(HOST + "/new/index/send_chkcode");
        params.addBodyParameter("tel", tel);
        params.addBodyParameter("type", "reg");
        post(params, callback);
    }

    /**
     * Like register, the single password argument is copied into both pwd and pwd2; username goes
     * in name, mobile in tel and code in yzm.
     */
    public void register52(String username, String password, String mobile, String code, HttpCallback callback) {
        RequestParams params = new RequestParams(HOST + "/register52shuxue.php");
        params.addBodyParameter("name", username);
        params.addBodyParameter("pwd", password);
        params.addBodyParameter("pwd2", password);
        params.addBodyParameter("tel", mobile);
        params.addBodyParameter("yzm", code);
        post(params, callback);
    }

    /**
     * Unlike register, pwd2 comes from the separate reInputPwd argument, so whatever the user
     * typed twice reaches the server unchanged and any mismatch is left to the server to detect.
     */
    public void forgetPwd(String mobile, String password, String reInputPwd, String code, HttpCallback callback) {
        RequestParams params = new RequestParams(HOST + "/new/member/set_new_pswd");
        params.addBodyParameter("tel", mobile);
        params.addBodyParameter("pwd", password);
        params.addBodyParameter("pwd2", reInputPwd);
        params.addBodyParameter("yzm", code);
        post(params, callback);
    }

    public void sendForgetSmsCode(String phoneNum, HttpCallback callback) {
        RequestParams params = new RequestParams(HOST + "/new/index/send_chkcode");
        params.addBodyParameter("tel", phoneNum);
        params.addBodyParameter("type", "forget");
        post(params, callback);
    }

    /**
     * Lists the students attached to a user; only userId is sent.
     */
    public void getStudents(String userId, HttpCallback callback) {
        RequestParams params = new RequestParams(HOST + "/new/member/get_user_stu");
        params.addBodyParameter("userId", userId);
        post(params, callback);
    }

    public void setDefaultStudent(String userId, String studentId, HttpCallback callback) {
        RequestParams params = new RequestParams(HOST + "/userStudentDefEdit.php");
        params.addBodyParameter("userId", userId);
        params.addBodyParameter("StudentId", studentId);
        post(params, callback);
    }

    /**
     * intenLoginType selects the endpoint: exactly "1" binds an existing student using StudentID
     * and the bdyzm value, and any other string creates a new student from the full profile.
     * equals is called on intenLoginType, so null throws NullPointerException before any request
     * is sent. In the "1" branch userId and the profile arguments are not placed in the form.
     */
    public void bindStudentPhone(String userId, String studentId, String name, String studentPhone, String slectedPhone, String school, String grade, String sex, String birthday, String parentName, String studentNum, String intenSchool, String thirdGetString, String intenLoginType, HttpCallback callback) {
        if (intenLoginType.equals("1")) {
            RequestParams params = new RequestParams(HOST + "/new/member/bind_exist_stu");
            params.addBodyParameter("StudentID", studentId);
            params.addBodyParameter("bdyzm", thirdGetString);
            post(params, callback);

        } else {
            RequestParams params = new RequestParams(HOST + "/new/member/bind_new_stu");
            params.addBodyParameter("userId", userId);
            params.addBodyParameter("SName", name);
            params.addBodyParameter("STel1", studentPhone);
            params.addBodyParameter("STel2", slectedPhone);
            params.addBodyParameter("school", school);
            params.addBodyParameter("grade", grade);
            params.addBodyParameter("Sex", sex);
            params.addBodyParameter("Birthday", birthday);
            params.addBodyParameter("ParentName", parentName);
            params.addBodyParameter("StudentCode", studentNum);
            params.addBodyParameter("SchoolHope", intenSchool);
            params.addBodyParameter("bdyzm", thirdGetString);
            post(params, callback);
        }
    }

    /**
     * Sends the same profile fields as the new-student branch of bindStudentPhone, but to
     * add_user_stu and without the bdyzm field.
     */
    public void bindStudentInfo(String userId, String name, String studentPhone, String slectedPhone, String school, String grade, String sex, String birthday, String parentName, String studentNum, String intenSchool, String bdyzm, HttpCallback callback) {
        RequestParams params = new RequestParams(HOST + "/new/member/add_user_stu");
        params.addBodyParameter("userId", userId);
        params.addBodyParameter("SName", name);
        params.addBodyParameter("STel1", studentPhone);
        params.addBodyParameter("grade", grade);
        params.addBodyParameter("school", school);
        params.addBodyParameter("STel2", slectedPhone);
        params.addBodyParameter("Sex", sex);
        params.addBodyParameter("Birthday", birthday);
        params.addBodyParameter("ParentName", parentName);
        params.addBodyParameter("SchoolHope", intenSchool);
        params.addBodyParameter("StudentCode", studentNum);
        post(params, callback);
    }

    public void sendBindStudentSms(String studentPhone, HttpCallback callback) {
        RequestParams params = new RequestParams(HOST + "/new/index/send_chkcode");
        params.addBodyParameter("tel", studentPhone);
        params.addBodyParameter("type", "bd");
        post(params, callback);
    }

    /**
     * 体验课预约
     *
     * @param userName 用户姓名
     * @param sName    学生姓名
     * @param grade    年级
     * @param campus   校区
     * @param sTel     联系方式
     * @param email    邮箱
     * @param callback 回调
     */
    public void audition(String userName, String sName, String grade, String campus, String sTel,
                         String email, HttpCallback callback) {
        RequestParams params = new RequestParams(HOST + "/audition.php");
        params.addBodyParameter("username", userName);
        params.addBodyParameter("SName", sName);
        params.addBodyParameter("Grade", grade);
        params.addBodyParameter("Campus", campus);
        params.addBodyParameter("STel", sTel);
        params.addBodyParameter("Email", email);
        post(params, callback);
    }

    /**
     * Password change reuses the general update_user_info endpoint with only userId and pwd set,
     * so no other profile field is touched by this request.
     */
    public void modifyPwd(String userId, String password, HttpCallback callback) {
        RequestParams params = new RequestParams(HOST + "/new/member/update_user_info");
        params.addBodyParameter("userId", userId);
        params.addBodyParameter("pwd", password);
        post(params, callback);
    }

    /**
     * The argument named province is sent as City and the argument named city as District; callers
     * must pass values in that order for the server to store them under the intended fields.
     */
    public void modifyArea(String userId, String province, String city, HttpCallback callback) {
        RequestParams params = new RequestParams(HOST + "/userInfoEdit.php");
        params.addBodyParameter("userId", userId);
        params.addBodyParameter("City", province);
        params.addBodyParameter("District", city);
        post(params, callback);
    }

    /**
     * Blocking avatar upload: imageInfo travels as an ordinary text field user_image, not a file
     * part, so the caller has to supply the image already as a String. Returns the response text,
     * or null when postSync throws; run it off the main thread.
     */
    public String uploadPortrait(String userId, String imageInfo) {
        String json = null;
        RequestParams params = new RequestParams(HOST + "/new/member/upload_user_avatar");
        params.addBodyParameter("user_id", userId);
        params.addBodyParameter("user_image", imageInfo);
        LogUtil.d("xg请求地址");
        LogUtil.d("xg==" + URLDecoder.decode(params.toString()));
        try {
            json = x.http().postSync(params, String.class);
        } catch (Throwable throwable) {
            LogUtil.e(throwable.getMessage(), throwable);
        }
        return json;
    }


    /**
     * studentInfoEdit.php serves both reading and editing; method "select" here and "edit" in
     * modifyStudentInfo pick the action, with StudentID identifying the record in both.
     */
    public void getStudentInfo(String studentId, HttpCallback callback) {
        RequestParams params = new RequestParams(HOST + "/studentInfoEdit.php");
        params.addBodyParameter("method", "select");
        params.addBodyParameter("StudentID", studentId);
        post(params, callback);
    }

    public void getStudentScore(String studentId, String classId, HttpCallback callback) {
        RequestParams params = new RequestParams(HOST + "/studentScore_new.php");
        // Connect timeout of 30000 ms (30 s) applies to this score request only; every other
        // request keeps the library's default.
        params.setConnectTimeout(30000);
        params.addBodyParameter("StudentID", studentId);
        params.addBodyParameter("ClassID", classId);
        post(params, callback);
    }

    public void modifyStudentInfo(String studentId, String slectedPhone, String school, String grade, String sex, String birthday, String parentName, String bdyzm, String schoolHope, String studentCode, HttpCallback callback) {
        // Only the listed fields are sent; student name and the first phone are absent from this
        // form, so this call does not change them.
        RequestParams params = new RequestParams(HOST + "/studentInfoEdit.php");
        params.addBodyParameter("method", "edit");
        params.addBodyParameter("StudentID", studentId);
        params.addBodyParameter("STel2", slectedPhone);
        params.addBodyParameter("school", school);
        params.addBodyParameter("grade", grade);
        params.addBodyParameter("Sex", sex);
        params.addBodyParameter("Birthday", birthday);
        params.addBodyParameter("ParentName", parentName);
        params.addBodyParameter("SchoolHope", schoolHope);
        params.addBodyParameter("StudentCode", studentCode);
        post(params, callback);

    }

    public void deleteStudentInfo(String studentId, HttpCallback callback) {
        RequestParams params = new RequestParams(HOST + "/new/member/del_user_stu");
        params.addBodyParameter("StudentID", studentId);
        post(params, callback);
    }

    /**
     * Blocking request with no form fields; returns the raw response text, or null if the request
     * throws.
     */
    public String getBaseInfo() {
        String json = null;
        RequestParams params = new RequestParams(HOST + "/sysStu_get.php");
        LogUtil.d("xg请求地址");
        LogUtil.d("xgBaseInfo" + URLDecoder.decode(params.toString()));
        try {
            json = x.http().postSync(params, String.class);
        } catch (Throwable throwable) {
            LogUtil.e(throwable.getMessage(), throwable);
        }
        return json;
    }

    /**
     * Packs Type, Year and Season into one map that JsonUtil serialises into the single json form
     * field; Type is fixed to "VIP班". A HashMap has no fixed key order, so any reader of that JSON
     * must look fields up by key rather than position.
     */
    public String getClassInfo(String year, String season) {
        String json = null;
        RequestParams params = new RequestParams(HOST + "/classSubjectStu_search.php");
        Map<String, String> param = new HashMap<>();
        param.put("Type", "VIP班");
        param.put("Year", year);
        param.put("Season", season);
        String jsonParam = JsonUtil.getInstance().toJson(param);
        LogUtil.d(jsonParam);
        params.addBodyParameter("json", jsonParam);
        LogUtil.d("xg请求地址");
        LogUtil.d("xg" + URLDecoder.decode(params.toString()));
        try {
            json = x.http().postSync(params, String.class);
        } catch (Throwable throwable) {
            LogUtil.e(throwable.getMessage(), throwable);
        }
        return json;
    }

    /**
     * Blocking order query with no fields added; the result is the response text or null on
     * failure.
     */
    public String getMyOrders() {
        String json = null;
        RequestParams params = new RequestParams(HOST + "/orderStu_search.php");
        LogUtil.d("xg请求地址");
        LogUtil.d("xg" + URLDecoder.decode(params.toString()));
        try {
            json = x.http().postSync(params, String.class);
        } catch (Throwable throwable) {
            LogUtil.e(throwable.getMessage(), throwable);
        }
        return json;
    }

    /**
     * Blocking cart query with no fields added; returns null if the request fails.
     */
    public String getShoppingCart() {
        String json = null;
        RequestParams params = new RequestParams(HOST + "/cartStu_search.php");
        LogUtil.d("xg请求地址");
        LogUtil.d("xg" + URLDecoder.decode(params.toString()));
        try {
            json = x.http().postSync(params, String.class);
        } catch (Throwable throwable) {
            LogUtil.e(throwable.getMessage(), throwable);
        }
        return json;
    }

    /**
     * Builds a map with cart as a list of one-entry maps {id: ...} and stuid as comboId, then
     * sends its JSON as the json field. For ids {"7", "9"} the cart list holds two maps with id
     * "7" and id "9"; an empty array gives an empty list; a null array throws before any request.
     */
    public void subOrder(String[] ids, String comboId, String campus, HttpCallback<String> callback) {
        RequestParams params = new RequestParams(HOST + "/orderStu_add.php");
        Map<String, Object> param = new HashMap<>();
        List<Map<String, String>> cartId = new ArrayList<>();
        for (String id : ids) {
            Map<String, String> idStr = new HashMap<>();
            idStr.put("id", id);
            cartId.add(idStr);
        }
        param.put("cart", cartId);
        param.put("stuid", comboId);
        // campus is left out of the map entirely when null or empty (TextUtils.isEmpty covers
        // both), rather than sent as a blank value.
        if (!TextUtils.isEmpty(campus)) {
            param.put("campus", campus);
        }
        String jsonParam = JsonUtil.getInstance().toJson(param);
        LogUtil.d(jsonParam);
        params.addBodyParameter("json", jsonParam);
        post(params, callback);
    }

    /**
     * Blocking delete of one cart line; the id is wrapped in a one-key map and sent as JSON in the
     * json field, and null is returned on failure.
     */
    public String deleteShoppingCart(String cartId) {
        String json = null;
        RequestParams params = new RequestParams(HOST + "/cartStu_delete.php");
        Map<String, String> param = new HashMap<>();
        param.put("id", cartId);
        String jsonParam = JsonUtil.getInstance().toJson(param);
        params.addBodyParameter("json", jsonParam);
        LogUtil.d("xg请求地址");
        LogUtil.d("xg" + URLDecoder.decode(params.toString()));
        try {
            json = x.http().postSync(params, String.class);
        } catch (Throwable throwable) {
            LogUtil.e(throwable.getMessage(), throwable);
        }
        return json;
    }

    /**
     * stuid is wrapped in a one-key map and sent as JSON rather than as a plain form field.
     */
    public void getStudentAddress(String stuId, HttpCallback<String> callback) {
        RequestParams params = new RequestParams(HOST + "/studentStu_get.php");
        Map<String, String> param = new HashMap<>();
        param.put("stuid", stuId);
        String jsonParam = JsonUtil.getInstance().toJson(param);
        params.addBodyParameter("json", jsonParam);
        post(params, callback);
    }

    /**
     * Mixes two encodings in one request: ifcontest travels inside the json field as the string
     * "false", while type and stuid are plain form fields next to it.
     */
    public void queryTrainingClassRegistration(String orderType, String stuId, HttpCallback<String> callback) {
        RequestParams params = new RequestParams(HOST + "/classRegisterStu_search.php");
        Map<String, String> param = new HashMap<>();
        param.put("ifcontest", String.valueOf(false));
        String jsonParam = JsonUtil.getInstance().toJson(param);
        params.addBodyParameter("json", jsonParam);
        params.addBodyParameter("type", orderType);
        params.addBodyParameter("stuid", stuId);
        post(params, callback);
    }

    //获取支付宝支付信息
    public void getAlipaySignatures(String out_trade_no, String orderName, String allName, String totalPrice, HttpCallback<String> callback) {
        // Sends the order description to a server-side signing script; orderName fills both title
        // and subject, allName fills body and totalPrice is passed on as text. notify_url is built
        // from HOST, so switching HOST also switches the notification address carried in the
        // request.
        RequestParams params = new RequestParams(HOST + "/alipay_signatures.php");
        params.addBodyParameter("partner", "YOUR_ALIPAY_PARTNER_ID");
        params.addBodyParameter("seller_id", "YOUR_ALIPAY_PARTNER_ID");
        params.addBodyParameter("out_trade_no", out_trade_no);
        params.addBodyParameter("title", orderName);
        params.addBodyParameter("subject", orderName);
        params.addBodyParameter("body", allName);
        params.addBodyParameter("total_fee", totalPrice);
        params.addBodyParameter("notify_url", HOST + "/alipay_notify.php");
        params.addBodyParameter("service", "mobile.securitypay.pay");
        params.addBodyParameter("payment_type", "1");
        params.addBodyParameter("_input_charset", "utf-8");
        params.addBodyParameter("it_b_pay", "30m");
        params.addBodyParameter("showURL", "m.alipay.com");
        post(params, callback);
    }


    /**
     * Fixed full address instead of HOST, so changing HOST does not redirect this request.
     */
    public void getAdmissionCard(String orderId, HttpCallback<String> callback) {
        RequestParams params = new RequestParams("http://student.eduapp.example/includes/sijiapp/contestCertificate.php");
        params.addBodyParameter("orderid", orderId);
        post(params, callback);
    }

    /**
     * All eight values travel in one json field: district fills area, and streetIndex,
     * studentStreetIndex and cityIndex fill cun, hao and shi; postcode becomes zipcode.
     */
    public void modifyAddress(String studentId, String province, String city, String district, String streetIndex, String studentStreetIndex, String cityIndex, String postcode, HttpCallback<String> callback) {
        RequestParams params = new RequestParams(HOST + "/studentStu_set.php");
        Map<String, String> param = new HashMap<>();
        param.put("stuid", studentId);
        param.put("province", province);
        param.put("city", city);
        param.put("area", district);
        param.put("cun", streetIndex);
        param.put("hao", studentStreetIndex);
        param.put("shi", cityIndex);
        param.put("zipcode", postcode);
        String jsonParam = JsonUtil.getInstance().toJson(param);
        LogUtil.d(jsonParam);
        params.addBodyParameter("json", jsonParam);
        post(params, callback);
    }

    /**
     * The three arguments fill user_id, createtime and secretkey in that order; nothing is
     * computed here, so sign must already be the final value the server expects.
     */
    public void createMission(String stuId, String userName, String sign, HttpCallback<String> callback) {
        RequestParams params = new RequestParams(HOST + "/testAccountStu_userVerify.php");
        Map<String, String> param = new HashMap<>();
        param.put("user_id", stuId);
        param.put("createtime", userName);
        param.put("secretkey", sign);
        String jsonParam = JsonUtil.getInstance().toJson(param);
        params.addBodyParameter("json", jsonParam);
        post(params, callback);
    }

    // 请求版本
    public void getVersionInfo(Callback.CommonCallback<String> callback) {
        // Takes the library's CommonCallback directly rather than HttpCallback. The platform Type
        // and a literal version string go in the json field; the version is written here, not read
        // from the installed package, so it has to be edited by hand.
        RequestParams params = new RequestParams(HOST + "/sysStu_version.php");
        Map<String, String> param = new HashMap<>();
        param.put("Type", "Android");
        param.put("version", "2.2.71.2");
        String jsonParam = JsonUtil.getInstance().toJson(param);
        params.addBodyParameter("json", jsonParam);
        post(params, callback);
    }

    /**
     * GET of an arbitrary full url saved to fileName; setAutoResume lets the library continue a
     * partly written file instead of starting again, and progress and the final File arrive
     * through progressCallback. Bypasses post, so nothing is logged.
     */
    public void download(String url, String fileName, Callback.ProgressCallback<File> progressCallback) {
        RequestParams params = new RequestParams(url);
        params.setAutoResume(true);
        params.setSaveFilePath(fileName);
        x.http().get(params, progressCallback);
    }

    /**
     * 充值
     *
     * @param studentId 学生ID
     * @param amount    充值金额
     * @param type      充值方式   wxpay：微信支付     alipay: 支付宝支付
     * @param callback
     */
    public void recharge(String studentId, String amount, String type, HttpCallback callback) {
        // The route is carried in the query string of the address (?s=/pay/recharge) while amount,
        // student_id and payment_method go in the body.
        RequestParams params = new RequestParams(HOST + "/new/?s=/pay/recharge");
        params.addBodyParameter("amount", amount);
        params.addBodyParameter("student_id", studentId);
        params.addBodyParameter("payment_method", type);
        post(params, callback);
    }

    /**
     * 查询成长基金信息
     *
     * @param studentId
     * @param type      为空获取余额  ，为1时，获取成长基金数据  为2时，获取滞留学费数据
     * @param callback
     */
    public void getFund(String studentId, int type, HttpCallback<String> callback) {
        // type is sent as its decimal text, so 1 gives "1" and 2 gives "2". An int can never be
        // empty, so the empty case described above is reached through the one-argument getFund,
        // which leaves the type field out.
        RequestParams params = new RequestParams(HOST + "/new/member/student_balance");
        params.addBodyParameter("student_id", studentId);
        params.addBodyParameter("type", String.valueOf(type));
        post(params, callback);
    }

    /**
     * Blocking twin of the callback overload with the same two fields; returns the response text
     * or null on any failure.
     */
    public String getFund(String studentId, int type) {
        String json = null;
        RequestParams params = new RequestParams(HOST + "/new/member/student_balance");
        params.addBodyParameter("student_id", studentId);
        params.addBodyParameter("type", String.valueOf(type));
        LogUtil.d("xg请求地址");
        LogUtil.d("xg" + URLDecoder.decode(params.toString()));
        try {
            json = x.http().postSync(params, String.class);
        } catch (Throwable throwable) {
            LogUtil.e(throwable.getMessage(), throwable);
        }
        return json;


    }

    /**
     * Sends no type field at all, which is the empty-type case the doc comment above the callback
     * overload describes.
     */
    public String getFund(String studentId) {
        String json = null;
        RequestParams params = new RequestParams(HOST + "/new/member/student_balance");
        params.addBodyParameter("student_id", studentId);
        LogUtil.d("xg请求地址");
        LogUtil.d("xg" + URLDecoder.decode(params.toString()));
        try {
            json = x.http().postSync(params, String.class);
        } catch (Throwable throwable) {
            LogUtil.e(throwable.getMessage(), throwable);
        }
        return json;
    }

    /**
     * 查询代金券信息
     *
     * @param studentId
     * @param type      为空获取余额  ，为1时，获取成长基金数据  为2时，获取滞留学费数据
     * @param callback
     */
    public void getVouchers(String studentId, int type, HttpCallback callback) {
        RequestParams params = new RequestParams(HOST + "/new/member/student_voucher");
        params.addBodyParameter("student_id", studentId);
        params.addBodyParameter("type", "");
        post(params, callback);
    }

    /**
     * Blocking voucher query with the numeric type sent as decimal text; null on failure.
     */
    public String getVouchers(String studentId, int type) {
        String json = null;
        RequestParams params = new RequestParams(HOST + "/new/member/student_voucher");
        params.addBodyParameter("student_id", studentId);
        params.addBodyParameter("type", String.valueOf(type));
        LogUtil.d("xg请求地址");
        LogUtil.d("xg" + URLDecoder.decode(params.toString()));
        try {
            json = x.http().postSync(params, String.class);
        } catch (Throwable throwable) {
            LogUtil.e(throwable.getMessage(), throwable);
        }
        return json;


    }

    /**
     * 获取VIP充值信息
     *
     * @param id
     * @param callback
     */
    public void getVIPInfo(String id, HttpCallback callback) {
        // The id argument travels in the field named type.
        RequestParams params = new RequestParams(HOST + "/new/member/vip_txt");
        params.addBodyParameter("type", id);
        post(params, callback);
    }

    /**
     * 充值说明
     *
     * @param callback
     */
    public void getchargeNote(HttpCallback callback) {
        RequestParams params = new RequestParams(HOST + "/new/member/recharge_txt");
        params.addBodyParameter("", "");
        post(params, callback);
    }

    /**
     * Voucher query without a type field; otherwise the same as the two-argument blocking
     * overload.
     */
    public String getVouchers(String studentId) {
        String json = null;
        RequestParams params = new RequestParams(HOST + "/new/member/student_voucher");
        params.addBodyParameter("student_id", studentId);
        LogUtil.d("xg请求地址");
        LogUtil.d("xg" + URLDecoder.decode(params.toString()));
        try {
            json = x.http().postSync(params, String.class);
        } catch (Throwable throwable) {
            LogUtil.e(throwable.getMessage(), throwable);
        }
        return json;


    }

    /***
     * 获取分数
     * @param studentID  用户id
     * @param classID   课程ID
     * @param callback
     */
    public void getScore(String studentID, String classID, HttpCallback<String> callback) {
        // Uses x.http().get directly instead of post, so the request goes out as GET and is not
        // logged; how the two body parameters are carried on a GET is left to the library.
        RequestParams params = new RequestParams(HOST + "/new/member/student_score");
        params.addBodyParameter("StudentID", studentID);
        params.addBodyParameter("ClassID", classID);
        x.http().get(params, callback);
    }

    /**
     * 课程评价
     */
    public void getEvaluation(HttpCallback<String> callback) {
        RequestParams params = new RequestParams(HOST + "/new/evaluate/config");
        x.http().get(params, callback);
    }

    public void evaluationSubmit(String studentID, String classID, String LessonNo, String ID, String value, String remark, HttpCallback callback) {
        // The six values are wrapped in a map and sent as one json field, so the server reads them
        // from that JSON rather than from separate form fields.
        RequestParams params = new RequestParams(HOST + "/new/evaluate/post_evaluate");
        Map<String, String> param = new HashMap<>();
        param.put("studentID", studentID);
        param.put("classID", classID);
        param.put("LessonNo", LessonNo);
        param.put("ID", ID);
        param.put("value", value);
        param.put("remark", remark);
        String jsonParam = JsonUtil.getInstance().toJson(param);
        params.addBodyParameter("json", jsonParam);
        post(params, callback);
    }

    public void evaluationOrNot(String studentID, String classID, String LessonNo, HttpCallback callback) {
        // Posts to the same config endpoint that getEvaluation fetches with GET; here studentID,
        // classID and LessonNo are packed into the json field, which is what separates the two
        // calls.
        RequestParams params = new RequestParams(HOST + "/new/evaluate/config");
        Map<String, String> param = new HashMap<>();
        param.put("studentID", studentID);
        param.put("classID", classID);
        param.put("LessonNo", LessonNo);
        String jsonParam = JsonUtil.getInstance().toJson(param);
        params.addBodyParameter("json", jsonParam);
        post(params, callback);
    }

    /**
     * 用户活动
     */
    public void getRecentEvent(HttpCallback<String> callback) {
        RequestParams params = new RequestParams(HOST + "/new/activity/index");
        x.http().get(params, callback);
    }

    /**
     * 获取模考预约
     */
    public void getAppointments(String username, int page, HttpCallback<String> callback) {
        // Page size is fixed at 20 and page is the caller's number as text; the two fund detail
        // lists below page the same way.
        RequestParams params = new RequestParams(HOST + "/new/member/user_appointment");
        params.addBodyParameter("username", username);
        params.addBodyParameter("page_size", "20");
        params.addBodyParameter("page", String.valueOf(page));
        post(params, callback);
    }


    /**
     * 获取成长基金收支详情
     */
    public void getLearningFund1Detail(String studentId, int page, HttpCallback<String> callback) {
        RequestParams params = new RequestParams(HOST + "/new/member/student_account_detail");
        params.addBodyParameter("student_id", studentId);
        params.addBodyParameter("page_size", "20");
        params.addBodyParameter("page", String.valueOf(page));
        post(params, callback);
    }

    /**
     * 获取滞留学费收支详情
     */
    public void getLearningFund2Detail(String studentId, int page, HttpCallback<String> callback) {
        RequestParams params = new RequestParams(HOST + "/new/member/student_account_vip_detail");
        params.addBodyParameter("student_id", studentId);
        params.addBodyParameter("page_size", "20");
        params.addBodyParameter("page", String.valueOf(page));
        post(params, callback);
    }

    /**
     * 选座位
     */
    public void getSeatInfo(String classID, String StudentId, HttpCallback<String> callback) {
        RequestParams params = new RequestParams(HOST + "/new/member/class_seat_info");
        params.addBodyParameter("ClassID", classID);
        params.addBodyParameter("studentId", StudentId);
        LogUtil.e("ClassID/" + classID + "/studentId/" + StudentId);
        post(params, callback);
    }

    /**
     * enrollids are joined with commas in array order: {"3", "5", "8"} becomes "3,5,8", one
     * element is sent without a comma, and an empty array gives an empty string. A null array
     * throws before the request is built.
     */
    public void signup(String[] enrollids, String scholarshipCode, String studentId, String coursePackageId, int pursePayment, boolean isUseLearningFund, HttpCallback<String> callback) {
        RequestParams params = new RequestParams(HOST + "/new/member/signup_contest_class");
        StringBuilder enrollid = new StringBuilder();
        for (int i = 0; i < enrollids.length; i++) {
            enrollid.append(enrollids[i]);
            // The comma is skipped after the last element only, so the joined text never ends with
            // a separator.
            if (i < enrollids.length - 1) {
                enrollid.append(",");
            }
        }
        LogUtil.e(enrollid.toString());
        params.addBodyParameter("enrollid", enrollid.toString());
        params.addBodyParameter("type", scholarshipCode);
        params.addBodyParameter("stuid", studentId);
        params.addBodyParameter("orderid", coursePackageId);
        LogUtil.e("useFund>>" + isUseLearningFund);
        // usefund is added only when true and there is no "no" value, so an absent field is what
        // means the fund is not used.
        if (isUseLearningFund) {
            params.addBodyParameter("usefund", "yes");
        }
        // classtype is omitted when pursePayment is 0; any other value, for example 2, is sent as
        // "2".
        if (pursePayment != 0) {
            params.addBodyParameter("classtype", String.valueOf(pursePayment));
        }
        post(params, callback);
    }

    /**
     * Same endpoint and comma joining as the other signup, but classtype is always sent,
     * account1_pay is fixed to "0", and account2_pay, voucher ids and both amounts come from the
     * caller as ready text.
     */
    public void signup(String[] enrollids, String classType, String stuId, int turnType, boolean useFund2, String account2_pay,
                       String voucherids, String amount1, String amount2, HttpCallback<String> callback) {
        RequestParams params = new RequestParams(HOST + "/new/member/signup_contest_class");
        StringBuilder enrollid = new StringBuilder();
        for (int i = 0; i < enrollids.length; i++) {
            enrollid.append(enrollids[i]);
            if (i < enrollids.length - 1) {
                enrollid.append(",");
            }
        }
        LogUtil.e(enrollid.toString());
        params.addBodyParameter("enrollid", enrollid.toString());
        params.addBodyParameter("type", classType);
        params.addBodyParameter("stuid", stuId);
        params.addBodyParameter("classtype", String.valueOf(turnType));
        // usefund2, like usefund in the other overload, is only present when true.
        if (useFund2) {
            params.addBodyParameter("usefund2", "yes");
        }
        params.addBodyParameter("account1_pay", "0");
        params.addBodyParameter("account2_pay", account2_pay);
        params.addBodyParameter("voucher_ids", voucherids);
        params.addBodyParameter("amount1", amount1);
        params.addBodyParameter("amount2", amount2);
        post(params, callback);

    }

    /**
     * Member-area lock keyed by StudentID, ClassID and Seq; the order-area lockSeat(String,
     * String, int, ...) uses another endpoint and other field names, so the two are not
     * interchangeable.
     */
    public void lockSeat(String studentID, String ClassID, String Seq, HttpCallback<String> callback) {
        RequestParams params = new RequestParams(HOST + "/new/member/lockseat");
        params.addBodyParameter("StudentID", studentID);
        params.addBodyParameter("ClassID", ClassID);
        params.addBodyParameter("Seq", Seq);
        post(params, callback);
    }

    /**
     * Undoes lockSeat(String, String, String, ...) when given the same three values.
     */
    public void unlockSeat(String studentID, String ClassID, String Seq, HttpCallback<String> callback) {
        RequestParams params = new RequestParams(HOST + "/new/member/unlockseat");
        params.addBodyParameter("StudentID", studentID);
        params.addBodyParameter("ClassID", ClassID);
        params.addBodyParameter("Seq", Seq);
        post(params, callback);
    }

    public void getSubject(int id, HttpCallback<String> callback) {
        RequestParams params = new RequestParams(HOST + "/new/member/grab_course_subject_list");
        params.addBodyParameter("type", String.valueOf(id));
        post(params, callback);
    }

    /**
     * 获取即将过期代金券
     */
    public String getComingVouchers(String studentId, String enrollId) {
        // Blocking query; returns the response text or null when postSync throws.
        String json = null;
        RequestParams params = new RequestParams(HOST + "/new/member/get_upcoming_voucher");
        params.addBodyParameter("StudentID", studentId);
        params.addBodyParameter("enrollid", enrollId);
        LogUtil.d("xg请求地址");
        LogUtil.d("xg" + URLDecoder.decode(params.toString()));
        try {
            json = x.http().postSync(params, String.class);
        } catch (Throwable throwable) {
            LogUtil.e(throwable.getMessage(), throwable);
        }
        return json;
    }

    /**
     * 确认座位
     */
    public void checkSeat(String auditionId, String userId, HttpCallback<String> callback) {
        // auditionId fills enrollid and userId fills stuid, which is the reverse of the argument
        // order.
        RequestParams params = new RequestParams(HOST + "/new/member/confirm_seat_info");
        params.addBodyParameter("stuid", userId);
        params.addBodyParameter("enrollid", auditionId);
        LogUtil.d("/stuid/" + userId + "/enrollid/" + auditionId);
        post(params, callback);
    }

    /**
     * 直播课程 - 课程筛选
     */
    //年级
    public void getCourseType(HttpCallback<String> callback) {
        // First step of the course filter chain: no fields are sent, and later steps each resend
        // every earlier choice.
        RequestParams params = new RequestParams(HOST + "/new/course/course_query_step_one");
        post(params, callback);
    }

    //顶部标签栏
    public Callback.Cancelable getGradeFilter(int courseType, HttpCallback<String> callback) {
        // This and the next three filter steps return the Cancelable from post, which lets a
        // caller cancel a pending step when an earlier choice changes before the response arrives.
        RequestParams params = new RequestParams(HOST + "/new/course/course_query_step_two");
        params.addBodyParameter("course_id", String.valueOf(courseType));
        return post(params, callback);
    }

    //学科
    public Callback.Cancelable getSubjectFilter(int courseType, String grade, HttpCallback<String> callback) {
        RequestParams params = new RequestParams(HOST + "/new/course/course_query_subject_list");
        params.addBodyParameter("course_id", String.valueOf(courseType));
        params.addBodyParameter("grade", grade);
        return post(params, callback);
    }

    //季节
    public Callback.Cancelable getSeasonFilter(int courseType, String grade, String subject, HttpCallback<String> callback) {
        RequestParams params = new RequestParams(HOST + "/new/course/course_query_season_list");
        params.addBodyParameter("course_id", String.valueOf(courseType));
        params.addBodyParameter("grade", grade);
        params.addBodyParameter("subject", subject);
        return post(params, callback);
    }

    //课型
    public Callback.Cancelable getTypeFilter(int courseType, String grade, String subject, String season, HttpCallback<String> callback) {
        RequestParams params = new RequestParams(HOST + "/new/course/course_query_classtype_list");
        params.addBodyParameter("course_id", String.valueOf(courseType));
        params.addBodyParameter("grade", grade);
        params.addBodyParameter("subject", subject);
        params.addBodyParameter("season", season);
        LogUtil.d("/course_id/" + courseType + "/grade/" + grade + "/subject/" + subject + "/season/" + season);
        return post(params, callback);
    }

    //课程大纲
    public void getSyllabus(int course_id, String grade, String subject, String season, String classtype, String year, HttpCallback<String> callback) {
        // Sends grade, subject, season, classtype and year; the course_id argument is not placed
        // in the form.
        RequestParams params = new RequestParams(HOST + "/new/course/course_query_syllabus");
        params.addBodyParameter("grade", grade);
        params.addBodyParameter("subject", subject);
        params.addBodyParameter("season", season);
        params.addBodyParameter("classtype", classtype);
        params.addBodyParameter("year", year);
        post(params, callback);
    }

    public void logout(HttpCallback<String> callback) {
        RequestParams params = new RequestParams(HOST + "/new/member/logout");
        post(params, callback);
    }

    public void getMyContest(String studentId, HttpCallback<String> callback) {
        RequestParams params = new RequestParams(HOST + "/new/member/contest_list");
        params.addBodyParameter("StudentID", studentId);
        post(params, callback);
    }

    public void uploadAudio(String StudentID, String ClassID, String LessonID, String filePath, Callback.ProgressCallback<String> callback) {
        // setMultipart(true) makes the library send a multipart body, which the File part audio
        // needs; the three ids travel as text parts. Uses x.http().post directly with a
        // ProgressCallback, so upload progress is reported and nothing is logged.
        RequestParams params = new RequestParams(HOST + "/new/upfile/oral_train");
        params.setMultipart(true);
        params.addBodyParameter("StudentID", StudentID);
        params.addBodyParameter("ClassID", ClassID);
        params.addBodyParameter("LessonID", LessonID);
        params.addBodyParameter("audio", new File(filePath));
        x.http().post(params, callback);
    }

    /**
     * 获取竞赛列表
     */
    public void getContestList(String stuId, HttpCallback<String> callback) {
        RequestParams params = new RequestParams(HOST + "/new/contest/contest_list");
        params.addBodyParameter("StudentID", stuId);
        post(params, callback);
    }

    /**
     * 获取培训列表
     */
    public void getTrainingList(String stuId, HttpCallback<String> callback) {
        RequestParams params = new RequestParams(HOST + "/new/contest/contest_list2");
        params.addBodyParameter("StudentID", stuId);
        post(params, callback);
    }

    /**
     * 获取考点列表
     */
    public void getContestCampusList(String stuId, int oderTypeId, String grade, HttpCallback<String> callback) {
        RequestParams params = new RequestParams(HOST + "/new/contest/exampoint_list");
        params.addBodyParameter("StudentID", stuId);
        params.addBodyParameter("ContestID", String.valueOf(oderTypeId));
        params.addBodyParameter("grade", grade);
        post(params, callback);
    }

    public void getTrainingCourseList(String stuId, int oderTypeId, String grade, String entry, HttpCallback<String> callback) {
        RequestParams params = new RequestParams(HOST + "/new/contest/class_list");
        params.addBodyParameter("StudentID", stuId);
        params.addBodyParameter("ContestID", String.valueOf(oderTypeId));
        params.addBodyParameter("grade", grade);
        params.addBodyParameter("area", entry);
        post(params, callback);
    }

    /**
     * 点击考点
     */
    public void checkContestCampus(int oderTypeId, String oderObtionId, String entry, HttpCallback<String> callback) {
        // entry fills grade and oderObtionId fills exampoint; the contest id is sent as decimal
        // text.
        RequestParams params = new RequestParams(HOST + "/new/contest/exampoint_click");
        params.addBodyParameter("ContestID", String.valueOf(oderTypeId));
        params.addBodyParameter("exampoint", oderObtionId);
        params.addBodyParameter("grade", entry);
        post(params, callback);
    }

    /**
     * 点击课程
     */
    public void checkContestCourse(String trainingId, HttpCallback<String> callback) {
        RequestParams params = new RequestParams(HOST + "/new/contest/class_click");
        params.addBodyParameter("ClassID", trainingId);
        post(params, callback);
    }

    /**
     * 竞赛课程购买
     */
    public void payContestCourse(String stuid, String oderTypeId, String trainingId, String seq, String price, String price2, String account1_pay, String account2_pay, String voucher_ids, HttpCallback<String> callback) {
        // All amounts and voucher ids arrive as ready text and are passed unchanged; nothing is
        // computed or checked here.
        RequestParams params = new RequestParams(HOST + "/new/contest/contestclass_pay");
        params.addBodyParameter("stuid", stuid);
        params.addBodyParameter("ContestID", oderTypeId);
        params.addBodyParameter("ClassID", trainingId);
        params.addBodyParameter("Seq", seq);
        params.addBodyParameter("amount1", price);
        params.addBodyParameter("amount2", price2);
        params.addBodyParameter("account1_pay", account1_pay);
        params.addBodyParameter("account2_pay", account2_pay);
        params.addBodyParameter("voucher_ids", voucher_ids);
        post(params, callback);
    }

    /**
     * 竞赛简报购买
     */

    public void payContest(String stuid, String oderTypeId, int amount, String buybook, String exampoint, int price, int price2, boolean isNeedBook, int bookid, HttpCallback<String> callback) {
        // Ints are sent as decimal text; isNeedBook becomes "yes" or "no" in buybook, while the
        // separate buybook argument fills paytype.
        RequestParams params = new RequestParams(HOST + "/new/contest/contest_pay");
        params.addBodyParameter("stuid", stuid);
        params.addBodyParameter("ContestID", oderTypeId);
        params.addBodyParameter("amount", String.valueOf(amount));
        params.addBodyParameter("paytype", buybook);
        params.addBodyParameter("exampoint", exampoint);
        params.addBodyParameter("price", String.valueOf(price));
        params.addBodyParameter("price2", String.valueOf(price2));
        params.addBodyParameter("buybook", isNeedBook ? "yes" : "no");
        params.addBodyParameter("BookID", String.valueOf(bookid));

        post(params, callback);
    }

    /**
     * 获取竞赛简报
     */
    public void getTeachingMaterial(int bookid, HttpCallback<String> callback) {
        RequestParams params = new RequestParams(HOST + "/new/Contest/textbookInfo");
        params.addBodyParameter("BookID", String.valueOf(bookid));
        post(params, callback);
    }

    /**
     * 获取竞赛说明信息
     */
    public void getContestNotice(int oderTypeId, HttpCallback<String> callback) {
        RequestParams params = new RequestParams(HOST + "/new/member/contest_notice");
        params.addBodyParameter("ContestID", String.valueOf(oderTypeId));
        post(params, callback);
    }

    /**
     * 公司 - 获取筛选条件
     *
     * @param entry      入口
     * @param stage      阶段
     * @param grade      年级
     * @param subject    学科
     * @param season     季节
     * @param class_type 课型
     * @param callback   回调
     */
    public void getFilterConditions(String entry, String stage, String grade, String subject, String season,
                                    String class_type, HttpCallback<String> callback) {
        RequestParams params = new RequestParams(HOST + "/new/lesson/get_filter_conditions");
        params.addBodyParameter("entry", entry);
        params.addBodyParameter("stage", stage);
        params.addBodyParameter("grade", grade);
        params.addBodyParameter("subject", subject);
        params.addBodyParameter("season", season);
        params.addBodyParameter("class_type", class_type);
        post(params, callback);
    }


    /**
     * 获取找课页面，筛选条件
     */

    public void getSubFilterConditions(HttpCallback<String> callback) {
        RequestParams params = new RequestParams(HOST + "/new/lesson/get_lesson_days_and_areas_campuses");
        post(params, callback);
    }

    /**
     * 获取找课页面，筛选条件
     */

    public void getSubFilterConditions2(HttpCallback<String> callback) {
        RequestParams params = new RequestParams(HOST + "/new/lesson/get_lesson_days_and_areas_campuses2");
        post(params, callback);
    }


    /**
     * 公司  - 课程表
     */
    public void getLessonSchedule(int id, HttpCallback<String> callback) {
        RequestParams params = new RequestParams(HOST + "/new/lesson/get_lesson_schedule");
        params.addBodyParameter("id", String.valueOf(id));
        post(params, callback);
    }

    /**
     * 公司 - 课程大纲
     */
    public void getSyllabus(int id, HttpCallback<String> callback) {
        RequestParams params = new RequestParams(HOST + "/new/lesson/get_syllabus");
        params.addBodyParameter("id", String.valueOf(id));
        post(params, callback);
    }

    /**
     * 公司 - 课程大纲
     */
    public void getSyllabusNew(int id, HttpCallback<String> callback) {
        RequestParams params = new RequestParams(HOST + "/new/lesson/get_syllabus_new");
        params.addBodyParameter("id", String.valueOf(id));
        post(params, callback);
    }


    /**
     * 公司 - 获取课表
     */
    public Callback.Cancelable getPreCourse(String user_id, String entry, String stage, String grade, String subject, String season,
                                            String class_type, String teaching_type, String district, String campus, int page, HttpCallback<String> callback) {
        // Location filters depend on teaching_type: exactly "直播课程" clears both district and
        // campus. teaching_type must not be null, since equals is called on it.
        LogUtil.d("page ->" + page);
        if (teaching_type.equals("直播课程")) {
            district = "";
            campus = "";
        }
        // Runs after the first check and so also sees a cleared district; an empty district clears
        // campus too. ("直播课程", "A", "B") sends "", ""; another type with ("", "B") sends district
        // "" and campus "". time is always sent empty.
        if (TextUtils.isEmpty(district)) {
            campus = "";
        }
        RequestParams params = new RequestParams(HOST + "/new/lesson/get_lessons");
        params.addBodyParameter("sid", user_id);
        params.addBodyParameter("entry", entry);
        params.addBodyParameter("stage", stage);
        params.addBodyParameter("grade", grade);
        params.addBodyParameter("subject", subject);
        params.addBodyParameter("season", season);
        params.addBodyParameter("class_type", class_type);
        params.addBodyParameter("teaching_type", teaching_type);
        params.addBodyParameter("time", "");
        params.addBodyParameter("district", district);
        params.addBodyParameter("campus", campus);
        params.addBodyParameter("page", String.valueOf(page));
        return post(params, callback);
    }

    /**
     * Unlike getPreCourse, district and campus are sent exactly as given, with no clearing rules,
     * and no entry field is included.
     */
    public Callback.Cancelable getMultipleCourse(String user_id, String stage, String grade, String subject, String season,
                                                 String class_type, String teaching_type, String district, String campus, int page,
                                                 HttpCallback<String> callback) {
        LogUtil.d("page ->" + page);
        RequestParams params = new RequestParams(HOST + "/new/lesson/get_multiple_enroll_lessons");
        params.addBodyParameter("sid", user_id);
        params.addBodyParameter("stage", stage);
        params.addBodyParameter("grade", grade);
        params.addBodyParameter("subject", subject);
        params.addBodyParameter("season", season);
        params.addBodyParameter("class_type", class_type);
        params.addBodyParameter("time", "");
        params.addBodyParameter("district", district);
        params.addBodyParameter("campus", campus);
        params.addBodyParameter("page", String.valueOf(page));
        return post(params, callback);
    }


    /**
     * 班级列表 - 加入班级表
     */
    public void collectCourse(int id, String user_id, HttpCallback<String> callback) {
        // id is the course's int id sent as text and sid is the user_id argument.
        RequestParams params = new RequestParams(HOST + "/new/user/collect_class");
        params.addBodyParameter("id", String.valueOf(id));
        params.addBodyParameter("sid", user_id);
        post(params, callback);
    }

    /**
     * #公司 -课程详情页
     */
    public void getCourseDetailData(int id, String user_id, HttpCallback<String> callback) {
        RequestParams params = new RequestParams(HOST + "/new/lesson/get_detail_data");
        params.addBodyParameter("id", String.valueOf(id));
        params.addBodyParameter("sid", user_id);
        post(params, callback);
    }

    /**
     * 约课 - 主课表
     */
    public void getCourseList(String user_id, int page, HttpCallback<String> callback) {
        LogUtil.d("page ->" + page);
        RequestParams params = new RequestParams(HOST + "/new/user/get_my_collect");
        params.addBodyParameter("sid", user_id);
        params.addBodyParameter("page", String.valueOf(page));
        post(params, callback);
    }

    /**
     * 约课 - 备选课表
     */
    public void getBackupCourses(String user_id, String sid, String time, String district, String campus, int page,
                                 HttpCallback<String> callback) {
        // user_id is sent as id and sid as sid; time, district and campus narrow the backup list.
        LogUtil.d("page ->" + page);
        RequestParams params = new RequestParams(HOST + "/new/lesson/get_backup_classes");
        params.addBodyParameter("id", user_id);
        params.addBodyParameter("sid", sid);
        params.addBodyParameter("time", time);
        params.addBodyParameter("district", district);
        params.addBodyParameter("campus", campus);
        params.addBodyParameter("page", String.valueOf(page));
        post(params, callback);
    }

    //课程广告
    public void getAdv(int type, HttpCallback<String> callback) {
        RequestParams params = new RequestParams(HOST + "/new/appadv/adv_index");
        params.addBodyParameter("group_id", String.valueOf(type));
        post(params, callback);
    }

    /**
     * 约课 - 加入备选课表
     */
    public void addBackupCourse(String time, String user_id, String sid, HttpCallback<String> callback) {
        // time fills parent_id and user_id fills id; deleteAlternativeCourse sends the same three
        // fields to remove_backup_class, so the same values undo this add.
        RequestParams params = new RequestParams(HOST + "/new/user/add_backup_class");
        params.addBodyParameter("parent_id", time);
        params.addBodyParameter("id", user_id);
        params.addBodyParameter("sid", sid);
        post(params, callback);
    }

    /**
     * 约课 - 删除主课表
     */
    public void deleteMainCourse(String user_id, String sid, HttpCallback<String> callback) {
        // user_id is sent as id, matching the field naming of the backup-course calls.
        RequestParams params = new RequestParams(HOST + "/new/user/remove_collect");
        params.addBodyParameter("id", user_id);
        params.addBodyParameter("sid", sid);
        post(params, callback);
    }

    /**
     * 约课 - 删除备选课表备选课表
     */
    public void deleteAlternativeCourse(String time, String user_id, String sid, HttpCallback<String> callback) {
        RequestParams params = new RequestParams(HOST + "/new/user/remove_backup_class");
        params.addBodyParameter("parent_id", time);
        params.addBodyParameter("id", user_id);
        params.addBodyParameter("sid", sid);
        post(params, callback);
    }

    /**
     * 获取教室的座位信
     */
    public void getClassroomSeatInfo(String class_id, String sid, HttpCallback<String> callback) {
        // class_id is sent under the field name id.
        RequestParams params = new RequestParams(HOST + "/new/order/get_seat_info");
        params.addBodyParameter("id", class_id);
        params.addBodyParameter("sid", sid);
        post(params, callback);
    }

    /**
     * 获取多报课程弹窗提示
     */
    public void getMultipleEnrollConfig(HttpCallback<String> callback) {
        RequestParams params = new RequestParams(HOST + "/new/lesson/get_multiple_enroll_config");
        post(params, callback);
    }

    /**
     * 预订座位
     *
     * @param class_id 班级ID
     * @param seq      座位号
     * @param sid      当前学生ID
     */
    public void lockSeat(String class_id, String sid, int seq, HttpCallback<String> callback) {
        // seq is converted to decimal text; unLockSeat sends the same three fields to unlock_seat,
        // so the same values release a seat locked here.
        RequestParams params = new RequestParams(HOST + "/new/order/lock_seat");
        params.addBodyParameter("class_id", class_id);
        params.addBodyParameter("sid", sid);
        params.addBodyParameter("seq", String.valueOf(seq));
        post(params, callback);
    }

    /**
     * 取消预订座位
     *
     * @param class_id 班级ID
     * @param seq      座位号
     * @param sid      当前学生ID
     */
    public void unLockSeat(String class_id, String sid, int seq, HttpCallback<String> callback) {
        RequestParams params = new RequestParams(HOST + "/new/order/unlock_seat");
        params.addBodyParameter("class_id", class_id);
        params.addBodyParameter("sid", sid);
        params.addBodyParameter("seq", String.valueOf(seq));
        post(params, callback);
    }

    /**
     * 获取预定课程信息
     *
     * @param class_ids 课程
     * @param sid       当前用户ID
     * @param seqs      座位号
     */
    public void getPreOrderInfo(String[] class_ids, String sid, int[] seqs, HttpCallback<String> callback) {
        // class_ids goes in through addParameter, which takes any Object, under the name
        // class_ids[]; seqs is added only when non-null, so courses without seat choices can be
        // queried.
        RequestParams params = new RequestParams(HOST + "/new/order/get_preorder_info");
        params.addParameter("class_ids[]", class_ids);
        if (seqs != null) {
            params.addParameter("seqs[]", seqs);
        }
        params.addBodyParameter("sid", sid);
        post(params, callback);
    }

    /**
     * 购买课程
     *
     * @param class_ids        课程
     * @param sid              当前学生ID
     * @param seqs             座位号
     * @param transfer_account 学费
     * @param coupon_ids       代金券
     */

    public void getPaySign(String[] class_ids, String sid, int[] seqs, String coupon_ids, Double transfer_account, Double fund_account, HttpCallback<String> callback) {
        // is_mult_enroll is "0" and payment_method "alipay"; seqs is always added, unlike
        // getPreOrderInfo, and coupon_ids is logged before sending.
        LogUtil.d(coupon_ids);
        RequestParams params = new RequestParams(HOST + "/new/order/order");
        params.addBodyParameter("sid", sid);
        // Both amounts use "%.2f", so 12.5 becomes "12.50" and 3.0 becomes "3.00", with the
        // decimal separator of the device's default locale; a null Double prints as "null".
        params.addBodyParameter("transfer_account", String.format("%.2f", transfer_account));
        params.addBodyParameter("vip_transfer_account", String.format("%.2f", fund_account));
        params.addBodyParameter("is_mult_enroll", "0");
        params.addBodyParameter("payment_method", "alipay");
        params.addParameter("class_ids[]", class_ids);
        params.addParameter("seqs[]", seqs);
        params.addBodyParameter("coupon_ids", coupon_ids);
        post(params, callback);
    }

    /**
     * Same form and endpoint as getPaySign plus hb_fq_num, passed on as given.
     */
    public void getHbPaySign(String[] class_ids, String sid, int[] seqs, String coupon_ids,
                             Double transfer_account, Double fund_account, String hb_fq_num, HttpCallback<String> callback) {
        LogUtil.d(coupon_ids);
        RequestParams params = new RequestParams(HOST + "/new/order/order");
        params.addBodyParameter("sid", sid);
        params.addBodyParameter("transfer_account", String.format("%.2f", transfer_account));
        params.addBodyParameter("vip_transfer_account", String.format("%.2f", fund_account));
        params.addBodyParameter("is_mult_enroll", "0");
        params.addBodyParameter("payment_method", "alipay");
        params.addParameter("class_ids[]", class_ids);
        params.addParameter("seqs[]", seqs);
        params.addBodyParameter("coupon_ids", coupon_ids);
        params.addBodyParameter("hb_fq_num", hb_fq_num);
        post(params, callback);
    }

    /**
     * Same as getPaySign except payment_method is "wxpay".
     */
    public void getWeChatPaySign(String[] class_ids, String sid, int[] seqs, String coupon_ids, Double transfer_account, Double fund_account, HttpCallback<String> callback) {
        LogUtil.d(coupon_ids);
        RequestParams params = new RequestParams(HOST + "/new/order/order");
        params.addBodyParameter("sid", sid);
        params.addBodyParameter("transfer_account", String.format("%.2f", transfer_account));
        params.addBodyParameter("vip_transfer_account", String.format("%.2f", fund_account));
        params.addBodyParameter("is_mult_enroll", "0");
        params.addBodyParameter("payment_method", "wxpay");
        params.addParameter("class_ids[]", class_ids);
        params.addParameter("seqs[]", seqs);
        params.addBodyParameter("coupon_ids", coupon_ids);
        post(params, callback);
    }

    /**
     * 购买教务通知课程
     *
     * @param class_ids        课程
     * @param sid              当前学生ID
     * @param seqs             座位号
     * @param transfer_account 学费
     * @param coupon_ids       代金券
     */
    public void getMultipleEnrollPaySign(String[] class_ids, String sid, int[] seqs, Double transfer_account,
                                         Double fund_account, String coupon_ids, HttpCallback<String> callback) {
        // Marks the order with is_mult_enroll "1"; the argument order differs from getPaySign,
        // with the amounts before coupon_ids.
        LogUtil.d(coupon_ids);
        RequestParams params = new RequestParams(HOST + "/new/order/order");
        params.addBodyParameter("sid", sid);
        // Amounts use String.valueOf rather than "%.2f", so 12.5 becomes "12.5" and 12.0 becomes
        // "12.0"; a null Double gives "null".
        params.addBodyParameter("transfer_account", String.valueOf(transfer_account));
        params.addBodyParameter("vip_transfer_account", String.valueOf(fund_account));
        params.addBodyParameter("is_mult_enroll", "1");
        params.addBodyParameter("payment_method", "alipay");
        params.addParameter("class_ids[]", class_ids);
        params.addParameter("seqs[]", seqs);
        params.addBodyParameter("coupon_ids", coupon_ids);
        post(params, callback);
    }

    /**
     * 取消订单接口
     *
     * @param order_id 订单号
     */
    public void cancelOrder(String order_id, HttpCallback<String> callback) {
        RequestParams params = new RequestParams(HOST + "/new/order/order_cancel");
        params.addBodyParameter("order_id", order_id);
        post(params, callback);
    }

    /**
     * 接着付款接口
     *
     * @param order_id       订单ID
     * @param payment_method 订单方式
     */
    public void reOrder(String order_id, String payment_method, HttpCallback<String> callback) {
        // payment_method is passed on as given, so the caller chooses the method for the repeated
        // payment.
        RequestParams params = new RequestParams(HOST + "/new/order/reorder");
        params.addBodyParameter("order_id", order_id);
        params.addBodyParameter("payment_method", payment_method);
        post(params, callback);
    }

    /**
     * 多报获取预定课程信息
     *
     * @param class_ids 课程
     * @param seqs      座位号
     * @param sid       当前用户ID
     */
    public void getMultiplePreOrderInfo(String[] class_ids, int[] seqs, String sid, HttpCallback<String> callback) {
        // Unlike getPreOrderInfo, seqs is always added here, so callers must pass a seat array.
        RequestParams params = new RequestParams(HOST + "/new/order/get_multiple_preorder_info");
        params.addParameter("class_ids[]", class_ids);
        params.addParameter("seqs[]", seqs);
        params.addBodyParameter("sid", sid);
        post(params, callback);
    }

    /**
     * 点赞接口
     *
     * @param oldmb_name       老同学姓名
     * @param oldmb_stuid      老生ID
     * @param newmb_name       新同学姓名
     * @param newmb_mobile_no* 新同学联系电话
     */
    public void recommendation(String oldmb_name, String oldmb_stuid, String newmb_name, String newmb_mobile_no,
                               HttpCallback<String> callback) {
        RequestParams params = new RequestParams(HOST + "/new/Userintroduce/new_user_introduce");
        params.addBodyParameter("oldmb_name", oldmb_name);
        params.addBodyParameter("oldmb_stuid", oldmb_stuid);
        params.addBodyParameter("newmb_name", newmb_name);
        params.addBodyParameter("newmb_mobile_no", newmb_mobile_no);
        post(params, callback);
    }


    /**
     * 物料申领接口
     */
    public void getOldBeltNew(int type, HttpCallback<String> callback) {
        // user_id is read from DataUtils at call time, not passed in; the int type goes through
        // addParameter as an Object.
        RequestParams params = new RequestParams(HOST + "/new/enlist2018s2/get_oldstu_info");
        params.addParameter("user_id", DataUtils.getInstance().getUserId());
        params.addParameter("type", type);
        post(params, callback);
    }

    /**
     * 我的邀请函
     *
     * @param callback
     */

    public void getMyInvitation(HttpCallback<String> callback) {
        // user_id is read from DataUtils at call time, so whatever user it holds then is the one
        // queried.
        RequestParams params = new RequestParams(HOST + "/new/enlist2018s2/stu_scholarship");
        params.addParameter("user_id", DataUtils.getInstance().getUserId());
        post(params, callback);
    }

    /**
     * Shared sender for most calls: logs the target URI, then starts the asynchronous POST and
     * returns the library's Cancelable. Calls that need GET, file parts with progress, or a
     * blocking result use x.http() directly instead.
     */
    private Callback.Cancelable post(RequestParams params, Callback.CommonCallback<String> callback) {
        LogUtil.d("xg请求地址");
        LogUtil.d("xg" + params.getUri());
        return x.http().post(params, callback);
    }

    /**
     * 调课 - 获取可调课次
     */
    public void getSelectLesson(String studentId, String classId, HttpCallback<String> callback) {
        // The class-switch calls below use x.http().get directly, so they go out as GET and skip
        // the logging in post.
        RequestParams params = new RequestParams(HOST + "/new/member/class_switch_select_lesson");
        params.addBodyParameter("student_id", studentId);
        params.addBodyParameter("class_id", classId);
        x.http().get(params, callback);
    }

    /**
     * 调课 - 可调班级列表
     */
    public void getSelectList(String classId, String lessonNo, String weekly, String campus, int page, HttpCallback<String> callback) {
        RequestParams params = new RequestParams(HOST + "/new/member/class_switch_class_list");
        params.addBodyParameter("class_id", classId);
        params.addBodyParameter("lesson_no", lessonNo);
        params.addBodyParameter("weekly", weekly);
        params.addBodyParameter("campus", campus);
        params.addBodyParameter("page", "" + page);
        x.http().get(params, callback);
    }

    /**
     * 调课 - 提交
     */
    public void getSelectResult(String studentId, String oldClassId, String lessonNo, String newClassId, HttpCallback<String> callback) {
        RequestParams params = new RequestParams(HOST + "/new/member/class_switch_submit");
        params.addBodyParameter("student_id", studentId);
        params.addBodyParameter("old_class_id", oldClassId);
        params.addBodyParameter("lesson_no", lessonNo);
        params.addBodyParameter("new_class_id", newClassId);
        x.http().get(params, callback);
    }

    /**
     * 调课记录
     */
    public void getLectureList(HttpCallback<String> callback) {
        RequestParams params = new RequestParams(HOST + "/new/member/class_switch_record");
        x.http().get(params, callback);
    }

    /**
     * Same get_lessons endpoint as getPreCourse but as a GET with sub_class_type, campus and page
     * only.
     */
    public void getMenuList(String sid, String subClassType, String campus, int page, HttpCallback<String> callback) {
        RequestParams params = new RequestParams(HOST + "/new/lesson/get_lessons");
        params.addBodyParameter("sid", sid);
        params.addBodyParameter("sub_class_type", subClassType);
        params.addBodyParameter("campus", campus);
        params.addBodyParameter("page", "" + page);
        x.http().get(params, callback);
    }

    public void getJmjpcxClassList(String sid, String grade, String classType, String season, String campus, int page,
                                   HttpCallback<String> callback) {
        RequestParams params = new RequestParams(HOST + "/new/Jmjpcx19/get_classes");
        params.addBodyParameter("sid", sid);
        params.addBodyParameter("grade", grade);
        params.addBodyParameter("class_type", classType);
        params.addBodyParameter("season", season);
        params.addBodyParameter("campus", campus);
        params.addBodyParameter("page", "" + page);
        x.http().get(params, callback);
    }

    public void getJmjpcxList(String sid, HttpCallback<String> callback) {
        RequestParams params = new RequestParams(HOST + "/new/Jmjpcx19/get_qualification");
        params.addBodyParameter("sid", sid);
        x.http().get(params, callback);
    }

    /**
     * Unlike the other Jmjpcx19 calls, which use GET, this one posts through post.
     */
    public void getAddClass(String sid, String season, String grade, String classType, String classId, HttpCallback<String> callback) {
        RequestParams params = new RequestParams(HOST + "/new/Jmjpcx19/save_selected_class");
        params.addBodyParameter("sid", sid);
        params.addBodyParameter("grade", grade);
        params.addBodyParameter("class_type", classType);
        params.addBodyParameter("season", season);
        params.addBodyParameter("class_id", classId);
        post(params, callback);
    }

    /**
     * Only the course ids are sent, as an array under class_ids[], before any order is placed.
     */
    public void getPayCheck(String[] class_ids, HttpCallback<String> callback) {
        RequestParams params = new RequestParams(HOST + "/new/order/quick_signup_check");
        params.addParameter("class_ids[]", class_ids);
        post(params, callback);
    }

    public void getCollectRule(HttpCallback<String> callback) {
        RequestParams params = new RequestParams(HOST + "/new/user/collect_rule");
        post(params, callback);
    }

    public void getJPCXList(String sid, HttpCallback<String> callback) {
        RequestParams params = new RequestParams(HOST + "/new/lesson/get_cxjp_lessons");
        params.addBodyParameter("sid", sid);
        x.http().get(params, callback);
    }

    /**
     * 撤销调课
     */
    public void setRevokeAdjustment(String switchId, HttpCallback callback) {
        // Posts through post, while the other class-switch calls use GET.
        RequestParams params = new RequestParams(HOST + "/new/member/cancel_class_switch");
        params.addBodyParameter("switch_id", switchId);
        post(params, callback);
    }

    /**
     * 图片上传接口    多图片上传  formdata
     *
     * @param textParams
     * @param userId
     * @param callback
     */
    public void updateHeader(Map<String, String> textParams, String userId, String[] urls, HttpCallback callback) {
        // Runs the whole upload on a new thread, so the method returns at once and callback fires
        // from that worker thread, not the main thread. Text fields come first, then one part per
        // path in urls, then the closing boundary. Only IOException is caught, so any other
        // exception ends the thread without calling callback.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // 上传请求
                    String BOUNDARY = UUID.randomUUID().toString(); // 边界标识 随机生成
                    // The boundary is the random UUID generated just above, new for each request;
                    // every part begins with PREFIX + BOUNDARY + LINEND, and the same value
                    // appears in the Content-Type header.
                    String PREFIX = "--", LINEND = "\r\n";
                    String MULTIPART_FROM_DATA = "multipart/form-data";
                    String CHARSET = "UTF-8";
                    URL uri = new URL(HOST + "/new/member/upload_user_avatar_formdata/");
                    HttpURLConnection conn = (HttpURLConnection) uri.openConnection();
                    // Chunked streaming in 64 * 1024 = 65536-byte chunks sends the body without
                    // knowing its total length first; the read timeout is 5 * 1000 = 5000 ms.
                    conn.setChunkedStreamingMode(64 * 1024);// 块
                    conn.setReadTimeout(5 * 1000); // 读取超时
                    conn.setDoInput(true);// 允许输入
                    conn.setDoOutput(true);// 允许输出
                    conn.setUseCaches(false); // 不允许使用缓存
                    conn.setRequestMethod("POST");
                    conn.setRequestProperty("connection", "Keep-Alive");
                    conn.setRequestProperty("Charsert", "UTF-8");
                    conn.setRequestProperty("Content-Type", MULTIPART_FROM_DATA
                            + ";boundary=" + BOUNDARY);

                    DataOutputStream outStream = new DataOutputStream(
                            conn.getOutputStream());

                    // All text fields from textParams are built in memory and written before any
                    // file part, in the map's iteration order.
                    StringBuilder textEntity = getStrParams(textParams, userId, PREFIX, LINEND, BOUNDARY, CHARSET);

                    outStream.writeBytes(textEntity.toString());//添加数据参数
                    outStream.flush();
                    // 发送文件数据
                    if (urls != null) {
                        // Each path becomes a part named UserImage; the file name is the text
                        // after the last '/', so "/sdcard/pics/a.jpg" gives "a.jpg", and a path
                        // without '/' is used whole (-1 + 1 = 0). A null urls skips all file
                        // parts.
                        for (String url : urls) {
                            StringBuilder fileEntity = new StringBuilder();
                            String filename = url.substring(url
                                    .lastIndexOf("/") + 1);
                            fileEntity.append(PREFIX);
                            fileEntity.append(BOUNDARY);
                            fileEntity.append(LINEND);
                            fileEntity.append("Content-Disposition: form-data; name=\""
                                    + "UserImage"
                                    + "\"; filename=\""
                                    + filename
                                    + "\"" + LINEND);
                            fileEntity.append("Content-Type: application/octet-stream; charset="
                                    + CHARSET + LINEND);
                            fileEntity.append(LINEND);
                            outStream.write(fileEntity.toString().getBytes());
                            // A missing or unreadable file throws FileNotFoundException, an
                            // IOException, so control jumps to the catch and the callback receives
                            // onError.
                            InputStream is = new FileInputStream(url);

                            byte[] buffer = new byte[8192];
                            int len = 0;
                            while ((len = is.read(buffer)) != -1) {
                                outStream.write(buffer, 0, len);
                            }
                            // CRLF after the file bytes ends the part, so the next boundary or the
                            // closing line starts on its own line.
                            outStream.write(LINEND.getBytes());
                            is.close();
                        }
                    }
                    // 请求结束标志
                    byte[] end_data = (PREFIX + BOUNDARY + PREFIX + LINEND).getBytes();
                    // The closing delimiter is "--" + BOUNDARY + "--" + CRLF, which marks that no
                    // further parts follow.
                    outStream.write(end_data);
                    outStream.flush();
                    outStream.close();
                    // 得到响应码
                    int res = conn.getResponseCode();
                    // getResponseCode sends the request and waits. getInputStream throws
                    // IOException for codes of 400 and above, which then reach onError; other
                    // codes that are not 200 produce no callback.
                    BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));
                    if (res == 200) {
                        StringBuilder result = new StringBuilder();
                        String line = null;
                        // Lines are joined with "\n", so the result ends with a newline and any
                        // CRLF line ends in the body become LF.
                        while ((line = reader.readLine()) != null) {
                            result.append(line).append("\n");

                        }
                        String json = result.toString();
                        if (callback != null) {
                            callback.onSuccess(json);
                        }
                    }
                    reader.close();
                    outStream.close();
                    conn.disconnect();
                } catch (IOException e) {
                    e.printStackTrace();
                    if (callback != null) {
                        callback.onError(e, true);
                    }
                }
            }
        }).start();
    }

    /**
     * 图片上传方法
     *
     * @param urls     图片地址
     * @param callback 回调
     */
    public void uploadFile(final String[] urls, final HttpCallback callback) {
        // Uploads files as multipart to a fixed address, not HOST, on a new thread; callback runs
        // on that thread. The catch takes Exception, so any failure, including a null urls array
        // or a bad path, reports through onError(e, true).
        final String BOUNDARY = UUID.randomUUID().toString(); // 边界标识
        // 随机生成
        // 上传文件
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Gives the worker thread its own Looper, so code in the callback that needs one,
                // such as creating a Handler, can run on it; each call creates a new thread, so
                // prepare runs once per thread.
                Looper.prepare();
                try {
                    URL url = new URL("http://teacher.eduapp.example/api/index.php/index/uploadpic/");
                    HttpURLConnection conn = (HttpURLConnection) url
                            .openConnection();
                    // Both timeouts are 100000000 ms, about 27.8 hours, so the upload waits for
                    // the server almost without limit.
                    conn.setReadTimeout(100000000);
                    conn.setConnectTimeout(100000000);
                    conn.setDoInput(true);
                    conn.setDoOutput(true);
                    conn.setUseCaches(false);
                    conn.setRequestMethod("POST");
                    conn.setRequestProperty("Charset", "utf-8");
                    conn.setRequestProperty("connection", "keep-alive");
                    conn.setRequestProperty("Content-Type", "multipart/form-data"
                            + ";boundary=" + BOUNDARY);

                    OutputStream outStream = conn.getOutputStream();
                    DataOutputStream ds = new DataOutputStream(outStream);
                    StringBuffer sb1 = new StringBuffer();
                    sb1.append("--").append(BOUNDARY).append("\r\n");
                    ds.write(sb1.toString().getBytes());
                    // One part per path in urls, in array order; each is read through an 8192-byte
                    // buffer and followed by CRLF.
                    for (int i = 0; i < urls.length; i++) {

                        File file = new File(urls[i]);
                        StringBuffer sb = new StringBuffer();
                        sb.append("--").append(BOUNDARY).append("\r\n");
                        // The part name literal is " pic[" + i + "]", so the second file's part is
                        // named " pic[1]", and filename carries the file's own name.
                        sb.append("Content-Disposition: form-data; name=\" pic" + "["
                                + i + "]" + "\"; filename=\""
                                + file.getName() + "\"" + "\r\n");
                        sb.append("Content-Type: application/octet-stream; charset="
                                + "utf-8" + "\r\n");
                        sb.append("\r\n");
                        ds.write(sb.toString().getBytes());
                        InputStream is = new FileInputStream(file);

                        byte[] buffer = new byte[8192];
                        int len = 0;
                        while ((len = is.read(buffer)) != -1) {
                            ds.write(buffer, 0, len);
                        }
                        is.close();
                        ds.write("\r\n".getBytes());
                    }
                    ds.write(("--" + BOUNDARY + "--" + "\r\n").getBytes());
                    ds.flush();
                    // callback fires only for 200; the response is read one byte at a time, with
                    // each byte value becoming one char of the result.
                    if (conn.getResponseCode() == 200) {
                        String string = "";
                        InputStream is = conn.getInputStream();
                        int ch;
                        StringBuffer b = new StringBuffer();
                        while ((ch = is.read()) != -1) {
                            b.append((char) ch);
                        }
                        string = b.toString();
                        if (callback != null) {
                            callback.onSuccess(string);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (callback != null) {
                        callback.onError(e, true);
                    }
                }
            }
        }).start();
    }


    /**
     * urls is turned into one string by JsonUtil and sent as the text field StudentFile, so the
     * server receives the paths or addresses, not file contents. Posts through x.http() directly
     * and is not logged.
     */
    public void uploadPhoto(String studentId, String classId, String lessonNo, String remarks, String[] urls, HttpCallback callback) {
        RequestParams params = new RequestParams(HOST + "/new/member/save_ktlx_upload/");
        params.addBodyParameter("StudentID", studentId);
        params.addBodyParameter("ClassID", classId);
        params.addBodyParameter("LessonNo", lessonNo);
        params.addBodyParameter("Remark", remarks);
        params.addBodyParameter("StudentFile", JsonUtil.getInstance().toJson(urls));
        x.http().post(params, callback);
    }

    /**
     * Same form as uploadPhoto but to save_hjzy_upload.
     */
    public void uploadHw(String studentId, String classId, String lessonNo, String remarks, String[] urls, HttpCallback callback) {
        RequestParams params = new RequestParams(HOST + "/new/member/save_hjzy_upload/");
        params.addBodyParameter("StudentID", studentId);
        params.addBodyParameter("ClassID", classId);
        params.addBodyParameter("LessonNo", lessonNo);
        params.addBodyParameter("Remark", remarks);
        params.addBodyParameter("StudentFile", JsonUtil.getInstance().toJson(urls));
        x.http().post(params, callback);

        // These log lines run after the request has already been handed to the library.
        LogUtil.d("xg请求地址");
        LogUtil.d("xg==" + URLDecoder.decode(params.toString()));
    }


    /**
     * 课程筛选接口

     */
    public void getDefaultCourseList(String page, String entry, String sid, String grade, String class_type, String subject,
                                     String season, String teaching_type, String district, String campus, HttpCallback callback) {

        // page arrives here as a String and is sent unchanged, unlike the int pages elsewhere.
        RequestParams params = new RequestParams(HOST + "/new/lesson/get_lessons_new");
        params.addBodyParameter("page", page);
        params.addBodyParameter("entry", entry);
        params.addBodyParameter("sid", sid);
        params.addBodyParameter("grade", grade);
        params.addBodyParameter("class_type", class_type);
        params.addBodyParameter("subject", subject);
        params.addBodyParameter("season", season);
        params.addBodyParameter("teaching_type", teaching_type);
        params.addBodyParameter("district", district);
        params.addBodyParameter("campus", campus);
        post(params, callback);

    }

    /**
     * 课程筛选条件接口

     */

    public void getSelectData(String entry, HttpCallback callback) {
        RequestParams params = new RequestParams(HOST + "/new/lesson/get_filter_conditions_new");
        params.addBodyParameter("entry", entry);
        post(params, callback);
    }

    /**
     * 老带新：获取在读学生信息接口
     */
    public void getStudentsOldNew(String sid, HttpCallback callback) {
        RequestParams params = new RequestParams(HOST + "/new/oldleadnew/get_cur_stu_info");
        params.addBodyParameter("sid", sid);
        post(params, callback);
    }

    /**
     * 老带新：检索老生信息接口
     */
    public void getCheckOldStudent(String old_sid, HttpCallback callback) {
        // verify_old_student and bind_old_student both take old_sid; only the bind call also sends
        // the current student's sid.
        RequestParams params = new RequestParams(HOST + "/new/oldleadnew/verify_old_student");
        params.addBodyParameter("old_sid", old_sid);
        post(params, callback);
    }

    /**
     * 老带新：绑定老生信息接口
     */
    public void getBindOldStudent(String sid, String old_sid, HttpCallback callback) {
        RequestParams params = new RequestParams(HOST + "/new/oldleadnew/bind_old_student");
        params.addBodyParameter("sid", sid);
        params.addBodyParameter("old_sid", old_sid);
        post(params, callback);
    }

    /**
     * 获取最近一次报名体验课
     */
    public void getAuditionLast(String userId, String sid, HttpCallback callback) {
        // user_id and student_id identify whose latest audition record is fetched.
        RequestParams params = new RequestParams(HOST + "/new/audition/get_last_audition");
        params.addBodyParameter("user_id", userId);
        params.addBodyParameter("student_id", sid);
        post(params, callback);
    }

    /**
     * 获取体验课详情
     */
    public void getAuditionDetail(String auditionId, HttpCallback callback) {
        RequestParams params = new RequestParams(HOST + "/new/audition/get_audition_detail");
        params.addBodyParameter("audition_id", auditionId);
        post(params, callback);
    }

    /**
     * 体验课报名
     */
    public void getAddAudition(String truename, String mobile, String grade, String subject, String campus, String purpose, HttpCallback callback) {
        // user_id and student_id come from DataUtils at call time rather than from arguments, so
        // whatever user and default student it holds then are sent.
        RequestParams params = new RequestParams(HOST + "/new/audition/add_audition");
        params.addBodyParameter("user_id", DataUtils.getInstance().getUserId());
        params.addBodyParameter("student_id", DataUtils.getInstance().getDefaultStudentId());
        params.addBodyParameter("truename", truename);
        params.addBodyParameter("mobile", mobile);
        params.addBodyParameter("grade", grade);
        params.addBodyParameter("subject", subject);
        params.addBodyParameter("campus", campus);
        params.addBodyParameter("purpose", purpose);
        post(params, callback);
    }

    /**
     * 体验课签到
     */
    public void getConfirmSignin(String audition_id, String signin, HttpCallback callback) {
        // The signin value is passed on as given, so the caller decides what the server records.
        RequestParams params = new RequestParams(HOST + "/new/audition/confirm_signin");
        params.addBodyParameter("audition_id", audition_id);
        params.addBodyParameter("signin", signin);
        post(params, callback);
    }

    /**
     * 体验课评价
     */
    public void getEvaluateAudition(String auditionId, String starrate, String starrate2, String evaluate, HttpCallback callback) {
        // Both star ratings and the text are passed on as given, without range checks.
        RequestParams params = new RequestParams(HOST + "/new/audition/evaluate_audition");
        params.addBodyParameter("audition_id", auditionId);
        params.addBodyParameter("starrate", starrate);
        params.addBodyParameter("starrate2", starrate2);
        params.addBodyParameter("evaluate", evaluate);
        post(params, callback);
    }

    /**
     * 获取 jpcx 资格信息
     */
    public void getCourseForNewJp(String sid, HttpCallback callback) {
        RequestParams params = new RequestParams(HOST + "/new/jpcx/get_qualification");
        params.addBodyParameter("sid", sid);
        post(params, callback);
    }

    /**
     * 获取分享用户抽奖号码
     */
    public void getStuQrCode(String student_id, HttpCallback callback) {
        RequestParams params = new RequestParams(HOST + "/new/qrcode/mgm/");
        params.addBodyParameter("student_id", student_id);
        post(params, callback);
    }

    /**
     * 获取抽奖信息
     */
    public void getShowCoupon(String student_id, HttpCallback callback) {
        RequestParams params = new RequestParams(HOST + "/new/index/new_voucher_remind");
        params.addBodyParameter("student_id", student_id);
        post(params, callback);
    }

    /**
     * 关闭抽奖弹窗
     */
    public void getDismissCoupon(String student_id, HttpCallback callback) {
        RequestParams params = new RequestParams(HOST + "/new/index/close_new_voucher_remind");
        params.addBodyParameter("student_id", student_id);
        post(params, callback);
    }

    /**
     * 获取试题分享链接
     */
    public void getMistakeUrl(String class_id, String student_id, String lesson_no, HttpCallback callback) {
        // Same three fields as getShareQuesUrl; only the endpoint differs (web versus pdf).
        RequestParams params = new RequestParams(HOST + "/new/web/mistake");
        params.addBodyParameter("class_id", class_id);
        params.addBodyParameter("student_id", student_id);
        params.addBodyParameter("lesson_no", lesson_no);
        post(params, callback);
    }

    /**
     * 获取Pdf试题链接
     */
    public void getShareQuesUrl(String class_id, String student_id, String lesson_no, HttpCallback callback) {
        RequestParams params = new RequestParams(HOST + "/new/pdf/mistake");
        params.addBodyParameter("class_id", class_id);
        params.addBodyParameter("student_id", student_id);
        params.addBodyParameter("lesson_no", lesson_no);
        post(params, callback);
    }

    /**
     * 课程筛选 - 课型列表
     */
    public void getCourseList(String page, String entry, String grade, String subject, String season, HttpCallback callback) {
        // Overloads getCourseList(String, int, ...) but with page as a String and the course
        // filters instead of a user id.
        RequestParams params = new RequestParams(HOST + "/new/lesson/get_class_types");
        params.addBodyParameter("page", page);
        params.addBodyParameter("entry", entry);
        params.addBodyParameter("grade", grade);
        params.addBodyParameter("subject", subject);
        params.addBodyParameter("season", season);
        post(params, callback);
    }

    /**
     * 课程筛选 - 简介页面
     */
    public void getSyllabusByType(String season, String grade, String subject, String classType, HttpCallback callback) {

        RequestParams params = new RequestParams(HOST + "/new/lesson/get_syllabus_by_type");
        params.addBodyParameter("season", season);
        params.addBodyParameter("grade", grade);
        params.addBodyParameter("subject", subject);
        params.addBodyParameter("class_type", classType);
        post(params, callback);
    }

    /**
     * 必胜客拼图接口
     */
    public void getPizzahut(HttpCallback callback) {
        RequestParams params = new RequestParams(HOST + "/new/pizzahut/index");
        post(params, callback);
    }

    /**
     * Builds the text section of a multipart body: for each entry a boundary line, a
     * Content-Disposition naming the field, text/plain and 8bit headers, a blank line, then the
     * value and CRLF. For {"a": "1"} with boundary B it starts "--B\r\nContent-Disposition:
     * form-data; name=\"a\"". An empty map gives an empty builder; a null map throws.
     */
    private static StringBuilder getStrParams(Map<String, String> strParams, String userId, String PREFIX, String LINEND, String BOUNDARY, String CHARSET) {
        // 表单文本参数部分
        StringBuilder strSb = new StringBuilder();
        Iterator iter = strParams.entrySet().iterator();
        while (iter.hasNext()) {

            Map.Entry entry = (Map.Entry) iter.next();
            String inputName = (String) entry.getKey();
            String inputValue = (String) entry.getValue();
            //以 --+(分界线)+换行作为该Part的开始 分界线由我们来指定，不得有中文字符 同时 http协议的定义是回车(\r)加换行(\n)
            strSb.append(PREFIX).append(BOUNDARY).append(LINEND);
            strSb.append("Content-Disposition: form-data; name=\"" + inputName + "\"" + LINEND);
            strSb.append("Content-Type: text/plain; charset=" + CHARSET + LINEND);
            strSb.append("Content-Transfer-Encoding: 8bit" + LINEND);
            strSb.append(LINEND);
            // A null value is appended as the text "null"; the closing boundary is not added here,
            // because updateHeader writes it after the file parts.
            strSb.append(inputValue).append(LINEND);
        }
        return strSb;
    }


}
