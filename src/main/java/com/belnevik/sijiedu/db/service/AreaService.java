/*
 * Provides one shared service for Area rows. The service is kept in a static field, and its
 * AreaDao is built from the first DaoConfig. The inherited XService methods reach that DAO through
 * getXDao.
 */
package com.belnevik.sijiedu.db.service;

import com.belnevik.sijiedu.db.dao.AreaDao;
import com.belnevik.sijiedu.db.dao.XDao;
import com.belnevik.sijiedu.entity.Area;

import org.xutils.DbManager;

public class AreaService extends XService<Area, String> {
    private static AreaService service;

    public static AreaService getInstance(DbManager.DaoConfig daoConfig) {
        if (service == null) {
            service = new AreaService(daoConfig);
        }
        return service;
    }

    private AreaDao dao;

    @Override
    public XDao getXDao() {
        return dao;
    }

    private AreaService(DbManager.DaoConfig daoConfig) {
        dao = new AreaDao(daoConfig);
    }
}
