/*
 * Binds the generic XDao helpers to the School entity with String IDs.
 */
package com.belnevik.sijiedu.db.dao;

import com.belnevik.sijiedu.entity.School;

import org.xutils.DbManager;

public class SchoolDao extends XDao<School, String> {
    public SchoolDao(DbManager.DaoConfig daoConfig) {
        super(daoConfig);
    }
}
