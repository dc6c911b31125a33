/*
 * Keeps a single CampusService in a static field, backed by a CampusDao made from the DaoConfig of
 * the first getInstance call; every inherited XService query and save goes through getXDao to that
 * DAO.
 */
package com.belnevik.sijiedu.db.service;

import com.belnevik.sijiedu.db.dao.CampusDao;
import com.belnevik.sijiedu.db.dao.XDao;
import com.belnevik.sijiedu.entity.Campus;

import org.xutils.DbManager;

public class CampusService extends XService<Campus, String> {
    private static CampusService service;

    public static CampusService getInstance(DbManager.DaoConfig daoConfig) {
        if (service == null) {
            service = new CampusService(daoConfig);
        }
        return service;
    }

    private CampusDao dao;

    @Override
    public XDao getXDao() {
        return dao;
    }

    private CampusService(DbManager.DaoConfig daoConfig) {
        dao = new CampusDao(daoConfig);
    }
}
