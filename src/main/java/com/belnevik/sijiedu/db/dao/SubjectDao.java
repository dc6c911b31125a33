/*
 * Binds the generic XDao helpers to the Subject entity, keyed by String IDs.
 */
package com.belnevik.sijiedu.db.dao;

import com.belnevik.sijiedu.entity.Subject;

import org.xutils.DbManager;

public class SubjectDao extends XDao<Subject, String> {
    public SubjectDao(DbManager.DaoConfig daoConfig) {
        super(daoConfig);
    }
}
