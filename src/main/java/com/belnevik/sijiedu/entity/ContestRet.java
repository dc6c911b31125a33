/*
 * Contest listing: ret, msg, a notice string and a list of Contest entries. Each Contest names its
 * subject and stage, gives an int price and lists its own Grade entries. Each Grade holds an int
 * id, a name, an int status, a message, a time, a haveBook flag and a bookId.
 */
package com.belnevik.sijiedu.entity;

import java.util.List;

public class ContestRet extends Entity {
    private String ret;
    private String msg;
    private String notice;
    private List<Contest> list;

    public String getRet() {
        return ret;
    }

    public String getMsg() {
        return msg;
    }

    public String getNotice() {
        return notice;
    }

    public List<Contest> getList() {
        return list;
    }

    public static class Contest extends Entity {
        private String name;
        private String subject;
        private String stage;
        /**
         * price is an int, so fractional amounts cannot be held, and it is 0 when unset.
         */
        private int price;
        private List<Grade> grade;

        public String getName() {
            return name;
        }

        public String getSubject() {
            return subject;
        }

        public String getStage() {
            return stage;
        }

        public int getPrice() {
            return price;
        }

        public List<Grade> getGrade() {
            return grade;
        }

        /**
         * Nested in Contest and distinct from the table-backed Grade class; here the id is an int,
         * not a string.
         */
        public static class Grade extends Entity {
            private int id;
            private String name;
            private int status;
            private String msg;
            private String time;
            private boolean haveBook;
            /**
             * bookId is 0 when unset. haveBook is a separate flag that is false when unset, so the
             * two are read together.
             */
            private int bookId;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            /** The screens put a grade into their texts as its name. */
            @Override
            public String toString() {
                // When name is unset this returns null, and concatenating the Grade into a string
                // then yields "null".
                return name;
            }

            public int getStatus() {
                return status;
            }

            public String getMsg() {
                return msg;
            }

            public String getTime() {
                return time;
            }

            public boolean isHaveBook() {
                return haveBook;
            }

            public int getBookId() {
                return bookId;
            }
        }
    }
}
