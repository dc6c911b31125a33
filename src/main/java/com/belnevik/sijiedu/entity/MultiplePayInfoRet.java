/*
 * Holds the parsed payment details reply: a ret status string and, under the data key, an Info
 * object with fees, two transfer accounts with their available amounts, nested coupon lists and
 * order discount rules. Gson maps each annotated field from its snake_case key and sets fields by
 * reflection; absent keys leave ints at zero and strings, lists and objects null. Coupon entries
 * reuse the Coupon type nested in PayInfoRet.Info.
 */
package com.belnevik.sijiedu.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MultiplePayInfoRet extends Entity {

    /**
     * Matched by field name, so Gson reads it from the key "ret".
     */
    private String ret;
    @SerializedName("data")
    private Info info;

    public String getRet() {
        return ret;
    }

    public void setRet(String ret) {
        this.ret = ret;
    }

    public Info getInfo() {
        return info;
    }

    public void setInfo(Info info) {
        this.info = info;
    }

    public static class Info extends Entity{
        @SerializedName("book_fee")
        private int bookFee;
        /**
         * account2 holds the vip_transfer_account value and account1 the transfer_account value,
         * so the numbering does not follow declaration order; the getters keep that mapping.
         */
        @SerializedName("vip_transfer_account")
        private String account2;
        @SerializedName("vip_transfer_account_available")
        private int account2Available;
        @SerializedName("transfer_account")
        private String account1;
        @SerializedName("transfer_account_available")
        private int account1Available;
        /**
         * A JSON array of arrays: for example [[c1,c2],[]] becomes a list of two inner lists, the
         * second empty; a null inner entry stays null in the outer list.
         */
        @SerializedName("coupon_list")
        private List<List<PayInfoRet.Info.Coupon>> couponsList;
        @SerializedName("order_discount_rule")
        private List<Discount> discounts;
        @SerializedName("enroll_fee")
        private int enrollFee;

        public int getEnrollFee() {
            return enrollFee;
        }

        public void setEnrollFee(int enrollFee) {
            this.enrollFee = enrollFee;
        }

        public int getBookFee() {
            return bookFee;
        }

        public void setBookFee(int bookFee) {
            this.bookFee = bookFee;
        }

        public String getAccount1() {
            return account1;
        }

        public void setAccount1(String account1) {
            this.account1 = account1;
        }

        public int getAccount1Available() {
            return account1Available;
        }

        public void setAccount1Available(int account1Available) {
            this.account1Available = account1Available;
        }

        public String getAccount2() {
            return account2;
        }

        public void setAccount2(String account2) {
            this.account2 = account2;
        }

        public int getAccount2Available() {
            return account2Available;
        }

        public void setAccount2Available(int account2Available) {
            this.account2Available = account2Available;
        }

        public List<List<PayInfoRet.Info.Coupon>> getCouponsList() {
            return couponsList;
        }

        public void setCouponsList(List<List<PayInfoRet.Info.Coupon>> couponsList) {
            this.couponsList = couponsList;
        }

        public List<Discount> getDiscounts() {
            return discounts;
        }

        public void setDiscounts(List<Discount> discounts) {
            this.discounts = discounts;
        }
        /**
         * Unlike the other nested types here it does not extend Entity. Only rule_type is renamed;
         * desc, type and discount are matched by their own field names.
         */
        public static class Discount{
            @SerializedName("rule_type")
            private String ruleType;
            private String desc;
            private int type;
            /**
             * Parsed as a float, so a JSON value such as 0.85 is held as the nearest float; how it
             * combines with type is not decided in this class.
             */
            private float discount;

            public String getRuleType() {
                return ruleType;
            }

            public void setRuleType(String ruleType) {
                this.ruleType = ruleType;
            }

            public String getDesc() {
                return desc;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public float getDiscount() {
                return discount;
            }

            public void setDiscount(float discount) {
                this.discount = discount;
            }
        }
    }
}
