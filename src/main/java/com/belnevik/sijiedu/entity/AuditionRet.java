/*
 * Reply carrying a result string and a list of Audition records, each holding telephone, campus,
 * creation time and grade as plain strings.
 */
package com.belnevik.sijiedu.entity;

import java.util.List;

public class AuditionRet extends Entity {
    private String result;
    private List<Audition> list;

    public String getResult() {
        return result;
    }

    public List<Audition> getList() {
        return list;
    }

    /**
     * Extends ObservableEntity, unlike the envelope, but its four fields have only getters, so
     * they keep the values first set.
     */
    public static class Audition extends ObservableEntity {
        private String tel;
        private String campus;
        private String createTime;
        private String grade;

        public String getTel() {
            return tel;
        }

        public String getCampus() {
            return campus;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getGrade() {
            return grade;
        }
    }
}
