/*
 * Seat map of one classroom. info pairs a Classroom, which gives the grid size as row and column
 * counts, with a list of Seat entries. Each Seat carries its own row, column, sequence number,
 * status and type, so its position comes from those fields, not from its index in the list. Every
 * member has only a getter.
 */
package com.belnevik.sijiedu.entity;

import java.util.List;

public class ClassroomSeatRet extends Entity {
    private String ret;
    private String msg;
    private Info info;

    public String getRet() {
        return ret;
    }

    public String getMsg() {
        return msg;
    }

    public Info getInfo() {
        return info;
    }

    /**
     * Both list and classroom are null when unset, so read them only after checking.
     */
    public static class Info extends Entity {
        private List<Seat> list;
        private Classroom classroom;

        public List<Seat> getList() {
            return list;
        }

        public Classroom getClassroom() {
            return classroom;
        }

        /**
         * One cell of the grid. row, col, seq and status are ints and default to 0 when absent;
         * type is a string.
         */
        public static class Seat extends Entity {
            private int row;
            private int col;
            private int seq;
            private int status;
            private String type;

            public int getRow() {
                return row;
            }

            public int getCol() {
                return col;
            }

            public int getSeq() {
                return seq;
            }

            public int getStatus() {
                return status;
            }

            public String getType() {
                return type;
            }
        }

        /**
         * Classroom header: id, campus name and room number as strings, with the grid's row and
         * column counts and pass as ints.
         */
        public static class Classroom extends Entity {
            private String classId;
            private String campusName;
            private String roomNO;
            private int row;
            private int col;
            private int pass;

            public String getClassId() {
                return classId;
            }

            public String getCampusName() {
                return campusName;
            }

            public String getRoomNO() {
                return roomNO;
            }

            public int getRow() {
                return row;
            }

            public int getCol() {
                return col;
            }

            public int getPass() {
                return pass;
            }
        }
    }
}
