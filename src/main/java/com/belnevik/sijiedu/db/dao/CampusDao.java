/*
 * Binds the generic XDao helpers to the Campus entity with String IDs.
 */
package com.belnevik.sijiedu.db.dao;

import com.belnevik.sijiedu.entity.Campus;

import org.xutils.DbManager;

public class CampusDao extends XDao<Campus, String> {
    public CampusDao(DbManager.DaoConfig daoConfig) {
        super(daoConfig);
    }
}
