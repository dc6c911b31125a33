/*
 * Gives access to stored ClassSubject rows through one lazily created instance whose
 * ClassSubjectDao is built from the DaoConfig of the first call.
 */
package com.belnevik.sijiedu.db.service;

import com.belnevik.sijiedu.db.dao.ClassSubjectDao;
import com.belnevik.sijiedu.db.dao.XDao;
import com.belnevik.sijiedu.entity.ClassSubject;

import org.xutils.DbManager;

public class ClassSubjectService extends XService<ClassSubject, String> {
    private static ClassSubjectService service;

    /**
     * Later calls return the stored instance and ignore their argument.
     */
    public static ClassSubjectService getInstance(DbManager.DaoConfig daoConfig) {
        if (service == null) {
            service = new ClassSubjectService(daoConfig);
        }
        return service;
    }

    private ClassSubjectDao dao;

    @Override
    public XDao getXDao() {
        return dao;
    }

    private ClassSubjectService(DbManager.DaoConfig daoConfig) {
        dao = new ClassSubjectDao(daoConfig);
    }
}
