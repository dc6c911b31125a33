/*
 * Holds a student list response: ret and a list of Student records read from the "Student" key.
 * Student maps many capitalised server keys onto fields through @SerializedName and takes the rest
 * by their field names. It keeps two grade fields for differently cased keys, which getGrade
 * merges. The extra constructors let callers build partial Student records without JSON, leaving
 * every other field at its default.
 */
package com.belnevik.sijiedu.entity;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StudentInfo extends Entity {

    /**
     * ret has no annotation, so Gson reads it from a "ret" key. list stays null when the response
     * has no "Student" key.
     */
    private String ret;
    @SerializedName("Student")
    private List<Student> list;

    public String getRet() {
        return ret;
    }

    public void setRet(String ret) {
        this.ret = ret;
    }

    public List<Student> getList() {
        return list;
    }

    public void setList(List<Student> list) {
        this.list = list;
    }

    public static class Student extends Entity {

        /**
         * Gson uses this no-argument constructor, so initializers such as is_new_stu = "1" also
         * apply to parsed records.
         */
        public Student() {
        }

        /**
         * Sets only id and name; grade and every other string field stay null.
         */
        public Student(String studentId, String name) {
            this.studentId = studentId;
            this.name = name;
        }

        /**
         * The grade argument goes only into the field bound to "Grade", which getGrade prefers.
         * The Grade field, keyed "grade", stays null.
         */
        public Student(String studentId, String name, String currentRegion, String currentCampus, String grade, String isSiJiStudent,String titleName) {
            this.studentId = studentId;
            this.name = name;
            this.currentRegion = currentRegion;
            this.currentCampus = currentCampus;
            this.grade = grade;
            this.isSiJiStudent = isSiJiStudent;
            this.titleName=titleName;
        }

        /**
         * Gson reads this from "is_new_stu" since the field has no annotation, and it stays "1"
         * when the JSON lacks that key.
         */
        private String is_new_stu = "1";

        public String getIs_new_stu() {
            return is_new_stu;
        }

        public void setIs_new_stu(String is_new_stu) {
            this.is_new_stu = is_new_stu;
        }

        public String getTitleName() {
            return titleName;
        }

        public void setTitleName(String titleName) {
            this.titleName = titleName;
        }

        private String titleName;
        @SerializedName("StudentId")
        private String studentId;
        @SerializedName("SName")
        private String name;

        @SerializedName("STel")
        private String tel;

        @SerializedName("STel1")
        private String tel1;

        // Two grade fields for the two casings the server may send; getGrade prefers "Grade"
        @SerializedName("grade")
        private String Grade;
        /**
         * Gson matches keys case-sensitively, so "grade" and "Grade" are distinct keys and both
         * fields can be filled from one object.
         */
        @SerializedName("Grade")
        private String grade;

        @SerializedName("DefaultStudent")
        private String defaultX;

        /**
         * Typed as Object, so Gson stores whatever JSON shape arrives: a String, a Double for any
         * number, a List or a map. Callers must check the type before using it.
         */
        private Object time;
        /**
         * balance1 comes from the "balance" key. balance2 has no annotation, so it is read from a
         * "balance2" key as an int and defaults to 0.
         */
        @SerializedName("balance")
        private String balance1;
        private int balance2;
        @SerializedName("IsSiJiStudent")
        private String isSiJiStudent;

        @SerializedName("StudentCode")
        private String studentCode;

        /**
         * voucher_count uses the wire key as its field name, so it is a string read from
         * "voucher_count".
         */
        private String voucher_count;

        @SerializedName("School")
        private String School;
        @SerializedName("STel2")
        private String tel2;
        @SerializedName("Birthday")
        private String birthday;
        @SerializedName("ParentName")
        private String parentName;
        @SerializedName("Email")
        private String email;
        @SerializedName("Sex")
        private String sex;
        @SerializedName("SchoolHope")
        private String schoolHope;
        @SerializedName("ZhongXueVipLevel")
        private String zhongXueVipLevel;
        @SerializedName("ZhongXueVipLevelEndDate")
        private String zhongXueVipLevelEndDate;
        @SerializedName("currentCampus")
        private String currentCampus;
        @SerializedName("currentRegion")
        private String currentRegion;

        /**
         * updated has no annotation and defaults to false; it changes only through setUpdated or
         * an "updated" JSON key.
         */
        private boolean updated;

        public String getCurrentCampus() {
            return currentCampus;
        }

        public void setCurrentCampus(String currentCampus) {
            this.currentCampus = currentCampus;
        }

        public String getCurrentRegion() {
            return currentRegion;
        }

        public void setCurrentRegion(String currentRegion) {
            this.currentRegion = currentRegion;
        }

        public boolean isUpdated() {
            return updated;
        }

        public void setUpdated(boolean updated) {
            this.updated = updated;
        }

        public String getStudentId() {
            return studentId;
        }

        public void setStudentId(String studentId) {
            this.studentId = studentId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getTel() {
            return tel;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }

        public String getTel1() {
            return tel1;
        }

        public void setTel1(String tel1) {
            this.tel1 = tel1;
        }

        /**
         * Example: with "Grade" absent or "" and "grade":"3", the grade field is empty, so the
         * method returns "3" from Grade. If both are null it returns null.
         */
        public String getGrade() {
            return TextUtils.isEmpty(grade) ? Grade : grade;
        }

        /**
         * Writes both fields so getGrade returns the new value whichever key the record was parsed
         * from. Passing "" makes getGrade return "" through Grade.
         */
        public void setGrade(String grade) {
            Grade = grade;
            this.grade = grade;
        }

        public String getDefaultX() {
            return defaultX;
        }

        public void setDefaultX(String defaultX) {
            this.defaultX = defaultX;
        }

        public Object getTime() {
            return time;
        }

        public void setTime(Object time) {
            this.time = time;
        }

        public String getBalance1() {
            return balance1;
        }

        public void setBalance1(String balance1) {
            this.balance1 = balance1;
        }

        public int getBalance2() {
            return balance2;
        }

        public void setBalance2(int balance2) {
            this.balance2 = balance2;
        }

        public String getIsSiJiStudent() {
            return isSiJiStudent;
        }

        public void setIsSiJiStudent(String isSiJiStudent) {
            this.isSiJiStudent = isSiJiStudent;
        }

        public String getStudentCode() {
            return studentCode;
        }

        public void setStudentCode(String studentCode) {
            this.studentCode = studentCode;
        }

        public String getVoucher_count() {
            return voucher_count;
        }

        public void setVoucher_count(String voucher_count) {
            this.voucher_count = voucher_count;
        }

        public String getSchool() {
            return School;
        }

        /**
         * Assigns the capitalised School field, which is bound to the "School" key.
         */
        public void setSchool(String school) {
            School = school;
        }

        public String getTel2() {
            return tel2;
        }

        public void setTel2(String tel2) {
            this.tel2 = tel2;
        }

        public String getBirthday() {
            return birthday;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public String getParentName() {
            return parentName;
        }

        public void setParentName(String parentName) {
            this.parentName = parentName;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getSchoolHope() {
            return schoolHope;
        }

        public void setSchoolHope(String schoolHope) {
            this.schoolHope = schoolHope;
        }

        public String getZhongXueVipLevel() {
            return zhongXueVipLevel;
        }

        public void setZhongXueVipLevel(String zhongXueVipLevel) {
            this.zhongXueVipLevel = zhongXueVipLevel;
        }

        public String getZhongXueVipLevelEndDate() {
            return zhongXueVipLevelEndDate;
        }

        public void setZhongXueVipLevelEndDate(String zhongXueVipLevelEndDate) {
            this.zhongXueVipLevelEndDate = zhongXueVipLevelEndDate;
        }
    }
}
