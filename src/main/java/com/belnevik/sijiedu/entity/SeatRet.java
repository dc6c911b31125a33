/*
 * SeatRet declares no fields itself and only groups two types: Seat describes one position by row,
 * col, seq, status, pass and type, and Info describes a room by id, campusName, classRoomNo and
 * its own row, col and pass. Seat is also reused by PreStudentRet.Info.Course.
 */
package com.belnevik.sijiedu.entity;

public class SeatRet extends Entity {

    public static class Seat extends Entity {
        private int row;
        private int col;
        private int seq;
        private int status;
        /**
         * pass has only a getter, unlike the other Seat fields, so code can set row, col, seq,
         * status and type but never pass.
         */
        private int pass;
        private String type;

        public int getRow() {
            return row;
        }

        public void setRow(int row) {
            this.row = row;
        }

        public int getCol() {
            return col;
        }

        public void setCol(int col) {
            this.col = col;
        }

        public int getSeq() {
            return seq;
        }

        public void setSeq(int seq) {
            this.seq = seq;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getPass() {
            return pass;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }

    /**
     * Every Info field has a setter, so a room can be assembled in code; row, col and pass default
     * to 0 and ids to null when unset, and no setter rejects negative sizes.
     */
    public static class Info extends Entity {
        private String id;
        private String campusName;
        private String classRoomNo;
        private int row;
        private int col;
        private int pass;

        public String getId() {
            return id;
        }

        public String getCampusName() {
            return campusName;
        }

        public String getClassRoomNo() {
            return classRoomNo;
        }

        public int getRow() {
            return row;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setCampusName(String campusName) {
            this.campusName = campusName;
        }

        public void setClassRoomNo(String classRoomNo) {
            this.classRoomNo = classRoomNo;
        }

        public void setRow(int row) {
            this.row = row;
        }

        public int getCol() {
            return col;
        }

        public void setCol(int col) {
            this.col = col;
        }

        public int getPass() {
            return pass;
        }

        public void setPass(int pass) {
            this.pass = pass;
        }
    }
}
