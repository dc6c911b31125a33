// Stand-in for the app's server: the in-memory store, seeded from data.json. Record fields carry the
// names the app's beans read, so most records go out as they are.
package stubserver;

import com.google.gson.Gson;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Store {
    public static class User {
        public int id;
        public String name, tel = "", pwd, image = "", city = "", district = "";
        /** An account of the old system that has no phone yet: login answers flag "0" (register52). */
        public boolean old;
        public List<String> students = new ArrayList<>();
        public String defaultStudent = "";
    }

    public static class Student {
        public String StudentId, SName, STel1 = "", STel2 = "", Grade = "", School = "", Sex = "",
                Birthday = "0000-00-00", ParentName = "", Email = "", SchoolHope = "", StudentCode = "",
                IsSiJiStudent = "0", currentRegion = "", currentCampus = "", ZhongXueVipLevel = "",
                ZhongXueVipLevelEndDate = "", balance = "0", is_new_stu = "1";
        public int balance2;
        public boolean updated;
    }

    public static class City { public String ID, City; }

    public static class Area { public String ID, Province, City, Area; }

    public static class Campus {
        public String ID, CampusName, Address, Tel, Region, EnrollFlg, lat, lon, bus = "", subway = "",
                thumb = "", map = "", qrcode = "";
        public List<String> phones = new ArrayList<>(), pictures = new ArrayList<>();
    }

    public static class Version { public String androidVersion, forceUpgrade, description, downloadAddress; }

    public static class Adv {
        public int group_idx, action_type;
        public String href_url, link_text, adv_img, adv_text;
    }

    public static class Voucher {
        public String id, student, faceValue, remark, expireTime, tittle = "代金券", startTime = "";
        public boolean used, reminded;
    }

    public static class Promo { public String picurl, linkurl, start, end; }

    /** A course type of the catalogue (CourseModel.DataBean.ClassTypesBean) and the entries that list it. */
    public static class ClassType {
        public String grade, season, subject, class_type, suitable, title, title2, lessons, per_lesson_min;
        public List<String> entries = new ArrayList<>();
    }

    /** A class open for enrolment, under the JSON names that PreCourseRet.Info and CourseListRet.Course read;
     *  entries (the catalogue's home tiles that list it), schedule (its lesson dates), district, weekday, the
     *  classroom's rows, cols and aisles (pass) and jpcx (open to qualified students) are the server's own. */
    public static class Lesson {
        public int id, lessons_num, enroll_opened = 1, enroll_num, max_num = 30, max_backup_num = 2, enroll_fee, book_fee,
                cloud_fee, rows, cols, pass;
        public String ClassID, name, stage, grade, grade_end, subject, season, sub_season = "", year, class_type,
                sub_class_type = "", scale = "", campus, district, address, classroom, teacher, start_date, class_time,
                weekday, fee, enroll_time, enroll_end_time, ischooseseat = "是", teaching_type = "面授课程",
                category = "常规课程", next_lesson_no = "1", subnewtype = "";
        public boolean is_large_class, if_started, is_vip, if_multiple_enroll, if_max_enroll, jpcx;
        public List<String> entries = new ArrayList<>(), schedule = new ArrayList<>();
        public List<Map<String, Object>> syllabus = new ArrayList<>();
    }

    /** The syllabus of one course type (CourseSyllBusResult.DataBean). */
    public static class Syllabus {
        public String grade, season, subject, class_type, videourl = "";
        public List<Map<String, String>> baseinfo = new ArrayList<>(), details = new ArrayList<>();
    }

    /** A seat held for a student: locked until {@code until} (ms), or taken by an order until it is cancelled. */
    public static class SeatLock {
        public String classId, student, orderId = "";
        public int seq;
        public long until;
    }

    /** An order of classes, contests or training classes: the fields of the app's Order bean (orderStatus
     *  "未支付", "已支付" or "已取消"; totalFee what is to be paid, price the full price), its student (StudentID;
     *  my orders are those of the user's students), and what the pay paths keep (payment method, vouchers, amounts
     *  taken from the two accounts, alipayFee: the part Alipay collects of a contest order). */
    public static class Order {
        public String orderId, orderStatus = "未支付", studentName, time, createTime, type = "class", totalFee, price,
                remark3 = "", StudentID, payment = "alipay", coupons = "", alipayFee;
        public double transfer, vipTransfer;
        public List<Map<String, Object>> details = new ArrayList<>();
    }

    public static class Address { public String province, city, area, cun, hao, shi, zipCode; }

    /** A class's discount rule as the pay screens read it: discount is the rate paid (type 2), discount2 the member rate. */
    public static class Discount {
        public String rule_type = "", desc = "";
        public int type = 2;
        public double discount = 1, discount2 = 1;
    }

    public List<User> users = new ArrayList<>();
    public List<Student> students = new ArrayList<>();
    public List<City> cities = new ArrayList<>();
    public List<Area> areas = new ArrayList<>();
    public List<Campus> campuses = new ArrayList<>();
    public List<Map<String, String>> seasons = new ArrayList<>(), grades = new ArrayList<>(),
            subjects = new ArrayList<>(), schools = new ArrayList<>();
    public Version version;
    /** Start-up switches: the gold-medal programme banner, and the title of its class list. */
    public boolean openJMSignup;
    public String openJmjpcxDispname = "";
    public List<Adv> adverts = new ArrayList<>();
    public List<Voucher> vouchers = new ArrayList<>();
    public Promo pizzahut;
    public ContestPaths.Data contest = new ContestPaths.Data();
    public List<ClassType> classTypes = new ArrayList<>();
    public List<Lesson> lessons = new ArrayList<>();
    public List<Syllabus> syllabi = new ArrayList<>();
    /** Old-brings-new: new student id -> the old student who brought it; recent events (banner, action). */
    public Map<String, String> referrals = new HashMap<>();
    public List<Map<String, Object>> events = new ArrayList<>();
    public CoursePaths.Data course = new CoursePaths.Data();
    public List<MinePaths.Switch> classSwitches = new ArrayList<>();
    public List<MinePaths.Appointment> appointments = new ArrayList<>();
    public List<MinePaths.Audition> auditions = new ArrayList<>();
    public List<MinePaths.Bill> bills = new ArrayList<>();
    public List<MinePaths.Recharge> recharges = new ArrayList<>();
    public List<MinePaths.Recommendation> recommendations = new ArrayList<>();
    public Map<String, String> texts = new HashMap<>();

    // Course lists, cart, seats and orders (CataloguePaths, CartPaths, OrderPaths). stages: FilterRet's stages
    // with their grades; multipleEnroll: the two slots of a two-course enrolment; qualifications: {student, grade,
    // class_type, season} a student may take (programme and qualified-course lists).
    public List<Map<String, Object>> stages = new ArrayList<>(), multipleEnroll = new ArrayList<>();
    public List<Map<String, String>> qualifications = new ArrayList<>();
    public Map<String, Object> collectRule = new HashMap<>(), cartRecommend = new HashMap<>();
    /** Student id -> the class ids in the student's cart (its "collect" list), oldest first; an order's classes
     *  leave it. */
    public Map<String, List<String>> cart = new HashMap<>();
    /** "studentId:classId" -> the backup classes chosen for that class; "studentId:grade|class_type|season" ->
     *  the class chosen for that qualification. */
    public Map<String, List<String>> backups = new HashMap<>();
    public Map<String, String> choices = new HashMap<>();
    public List<SeatLock> seats = new ArrayList<>();
    public List<Order> orders = new ArrayList<>();
    /** Class id -> its discount rule (a class without one has none). */
    public Map<String, Discount> discounts = new HashMap<>();
    /** Student id -> the student's mailing address. */
    public Map<String, Address> addresses = new HashMap<>();

    /** Session id -> user id; "type:tel" -> the SMS code last issued; uploaded files by path. */
    public transient Map<String, Integer> sessions = new HashMap<>();
    public transient Map<String, String> sms = new HashMap<>();
    public transient Map<String, byte[]> uploads = new HashMap<>();
    public transient Map<String, String> missionKeys = new HashMap<>();
    private transient final SecureRandom random = new SecureRandom();

    public static Store load(InputStream in) throws Exception {
        try (Reader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return new Gson().fromJson(r, Store.class);
        }
    }

    public User userByNameOrTel(String name) {
        for (User u : users) if (!name.isEmpty() && (name.equals(u.name) || name.equals(u.tel))) return u;
        return null;
    }

    public User userByTel(String tel) {
        for (User u : users) if (!tel.isEmpty() && tel.equals(u.tel)) return u;
        return null;
    }

    public User user(int id) {
        for (User u : users) if (u.id == id) return u;
        return null;
    }

    public Lesson lesson(String id) {
        for (Lesson l : lessons) if (String.valueOf(l.id).equals(id)) return l;
        return null;
    }

    public Order order(String id) {
        for (Order o : orders) if (o.orderId.equals(id)) return o;
        return null;
    }

    public Campus campus(String name) {
        for (Campus c : campuses) if (c.CampusName.equals(name)) return c;
        return null;
    }

    public Student student(String id) {
        for (Student s : students) if (s.StudentId.equals(id)) return s;
        return null;
    }

    public User addUser(String name, String tel, String md5) {
        User u = new User();
        for (User o : users) u.id = Math.max(u.id, o.id);
        u.id++;
        u.name = name;
        u.tel = tel;
        u.pwd = md5;
        users.add(u);
        return u;
    }

    /** A new unpaid order of the student (my orders list it). */
    public Order addOrder(String id, Student st, String type, String totalFee, String price, List<Map<String, Object>> details) {
        Order o = new Order();
        o.orderId = id;
        o.StudentID = st.StudentId;
        o.studentName = st.SName;
        o.time = o.createTime = MinePaths.now();
        o.type = type;
        o.totalFee = totalFee;
        o.price = price;
        o.details = details;
        orders.add(o);
        return o;
    }

    public Student addStudent(String name, String tel) {
        Student s = new Student();
        long max = 100000;
        for (Student o : students) max = Math.max(max, Long.parseLong(o.StudentId));
        s.StudentId = String.valueOf(max + 1);
        s.SName = name;
        s.STel1 = tel;
        students.add(s);
        return s;
    }

    public void bind(User u, Student s) {
        if (!u.students.contains(s.StudentId)) u.students.add(s.StudentId);
        if (u.defaultStudent.isEmpty()) u.defaultStudent = s.StudentId;
    }

    public String session(User u) {
        String id = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
        sessions.put(id, u.id);
        return id;
    }

    public String issueCode(String type, String tel) {
        String code = String.valueOf(100000 + random.nextInt(900000));
        sms.put(type + ":" + tel, code);
        sms.put(tel, code);
        return code;
    }

    /** True when code is the one last issued for this type and phone; it is used up then. */
    public boolean useCode(String type, String tel, String code) {
        if (code.isEmpty() || !code.equals(sms.get(type + ":" + tel))) return false;
        sms.remove(type + ":" + tel);
        return true;
    }

    public static boolean isPhone(String tel) {
        return tel.matches("1\\d{10}");
    }

    public static String md5(String s) {
        try {
            StringBuilder b = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8)))
                b.append(String.format("%02x", x));
            return b.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
