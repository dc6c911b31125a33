/*
 * Serves Grade rows through one shared instance created on the first getInstance call; its
 * GradeDao is returned by getXDao, so the inherited XService saves and queries run against it.
 */
package com.belnevik.sijiedu.db.service;

import com.belnevik.sijiedu.db.dao.GradeDao;
import com.belnevik.sijiedu.db.dao.XDao;
import com.belnevik.sijiedu.entity.Grade;

import org.xutils.DbManager;

public class GradeService extends XService<Grade, String> {
    private static GradeService service;

    public static GradeService getInstance(DbManager.DaoConfig daoConfig) {
        if (service == null) {
            service = new GradeService(daoConfig);
        }
        return service;
    }

    private GradeDao dao;

    @Override
    public XDao getXDao() {
        return dao;
    }

    private GradeService(DbManager.DaoConfig daoConfig) {
        dao = new GradeDao(daoConfig);
    }
}
