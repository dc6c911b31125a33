/*
 * Pairs result and msg with a BookInfo holding an int id, textBookName, an int textBookFee,
 * introduce and notice.
 */
package com.belnevik.sijiedu.entity;

public class TeachingMaterialRet extends Entity {
    private String result;
    private String msg;
    private BookInfo bookInfo;

    public String getResult() {
        return result;
    }

    public String getMsg() {
        return msg;
    }

    public BookInfo getBookInfo() {
        return bookInfo;
    }

    public static class BookInfo extends Entity {
        private int id;
        private String textBookName;
        /**
         * An int, unlike the String fees in Order.Rel and PreStudentRet.Info.Course, so it needs
         * no parsing but holds no fraction; unset it reads 0.
         */
        private int textBookFee;
        private String introduce;
        private String notice;

        public int getId() {
            return id;
        }

        public String getTextBookName() {
            return textBookName;
        }

        public int getTextBookFee() {
            return textBookFee;
        }

        public String getIntroduce() {
            return introduce;
        }

        public String getNotice() {
            return notice;
        }
    }
}
