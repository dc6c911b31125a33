/*
 * Binds the generic XDao helpers to the Grade entity with String IDs.
 */
package com.belnevik.sijiedu.db.dao;

import com.belnevik.sijiedu.entity.Grade;

import org.xutils.DbManager;

public class GradeDao extends XDao<Grade, String> {
    public GradeDao(DbManager.DaoConfig daoConfig) {
        super(daoConfig);
    }
}
