/*
 * Binds the generic XDao helpers to the ClassSubject entity, keyed by String IDs.
 */
package com.belnevik.sijiedu.db.dao;

import com.belnevik.sijiedu.entity.ClassSubject;

import org.xutils.DbManager;

public class ClassSubjectDao extends XDao<ClassSubject, String> {
    public ClassSubjectDao(DbManager.DaoConfig daoConfig) {
        super(daoConfig);
    }
}
