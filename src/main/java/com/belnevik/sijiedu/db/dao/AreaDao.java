/*
 * Binds the generic XDao helpers to the Area entity with String IDs.
 */
package com.belnevik.sijiedu.db.dao;

import com.belnevik.sijiedu.entity.Area;

import org.xutils.DbManager;

public class AreaDao extends XDao<Area, String> {
    public AreaDao(DbManager.DaoConfig daoConfig) {
        super(daoConfig);
    }
}
