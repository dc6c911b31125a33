/*
 * Holds the reply to adding students, parsed by Gson: a verification flag, a flag string, a
 * message and a list of nested student records, each with an ID, a name and a phone number.
 */
package com.belnevik.sijiedu.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AddStudentInfo extends Entity {
    /**
     * Stays false when the key is absent from the JSON.
     */
    private boolean needverify;
    @SerializedName("students")
    private List<students> students;
    private String flag;
    private String msg;//提示信息

    public boolean isNeedverify() {
        return needverify;
    }

    public void setNeedverify(boolean needverify) {
        this.needverify = needverify;
    }

    public List<students> getStudents() {
        return students;
    }

    public void setStudents(List<students> students) {
        this.students = students;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    @Override
    public String toString() {
        // Leaves out needverify and the student list.
        return "AddStudentInfo{" +
                "flag='" + flag + '\'' +
                ", msg='" + msg + '\'' +
                '}';
    }

    /**
     * Its fields keep the capitalised names, which Gson uses as the JSON keys since none carry
     * SerializedName.
     */
    public static class students extends Entity {
        private String StudentID;
        private String StudentName;
        private String PhoneNumber1;

        public String getStudentID() {
            return StudentID;
        }

        public void setStudentID(String studentID) {
            StudentID = studentID;
        }

        public String getStudentName() {
            return StudentName;
        }

        public void setStudentName(String studentName) {
            StudentName = studentName;
        }

        public String getPhoneNumber1() {
            return PhoneNumber1;
        }

        public void setPhoneNumber1(String phoneNumber1) {
            PhoneNumber1 = phoneNumber1;
        }
    }
}
