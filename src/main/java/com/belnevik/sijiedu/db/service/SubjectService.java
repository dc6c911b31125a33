/*
 * Supplies a single SubjectService whose SubjectDao comes from the DaoConfig of the first
 * getInstance call; the XService methods it inherits all fetch that DAO through getXDao.
 */
package com.belnevik.sijiedu.db.service;

import com.belnevik.sijiedu.db.dao.SubjectDao;
import com.belnevik.sijiedu.db.dao.XDao;
import com.belnevik.sijiedu.entity.Subject;

import org.xutils.DbManager;

public class SubjectService extends XService<Subject, String> {
    private static SubjectService service;

    /**
     * The argument matters only while no instance exists yet.
     */
    public static SubjectService getInstance(DbManager.DaoConfig daoConfig) {
        if (service == null) {
            service = new SubjectService(daoConfig);
        }
        return service;
    }

    private SubjectDao dao;

    @Override
    public XDao getXDao() {
        return dao;
    }

    private SubjectService(DbManager.DaoConfig daoConfig) {
        dao = new SubjectDao(daoConfig);
    }
}
