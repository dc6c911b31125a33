/*
 * Voucher reply holding a result string and a list of Voucher entries.
 */
package com.belnevik.sijiedu.entity;

import java.util.List;

public class ComingVoucherRet extends Entity {
    private String result;
    private List<Voucher> list;

    public String getResult() {
        return result;
    }

    public List<Voucher> getList() {
        return list;
    }

    /**
     * Voucher declares no fields, so each list entry carries no data of its own.
     */
    public static class Voucher extends Entity {
    }
}
