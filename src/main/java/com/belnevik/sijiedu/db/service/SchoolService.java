/*
 * Wraps a SchoolDao in a single static instance. The DaoConfig given on the first getInstance call
 * builds the DAO, and the inherited XService methods reach it via getXDao.
 */
package com.belnevik.sijiedu.db.service;

import com.belnevik.sijiedu.db.dao.SchoolDao;
import com.belnevik.sijiedu.db.dao.XDao;
import com.belnevik.sijiedu.entity.School;

import org.xutils.DbManager;

public class SchoolService extends XService<School, String> {
    private static SchoolService service;

    public static SchoolService getInstance(DbManager.DaoConfig daoConfig) {
        if (service == null) {
            service = new SchoolService(daoConfig);
        }
        return service;
    }

    private SchoolDao dao;

    @Override
    public XDao getXDao() {
        return dao;
    }

    private SchoolService(DbManager.DaoConfig daoConfig) {
        dao = new SchoolDao(daoConfig);
    }
}
