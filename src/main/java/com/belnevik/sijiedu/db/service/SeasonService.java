/*
 * Exposes Season storage through one static instance created on demand, whose SeasonDao, built
 * from the first DaoConfig, backs every inherited XService method through getXDao.
 */
package com.belnevik.sijiedu.db.service;

import com.belnevik.sijiedu.db.dao.SeasonDao;
import com.belnevik.sijiedu.db.dao.XDao;
import com.belnevik.sijiedu.entity.Season;

import org.xutils.DbManager;

public class SeasonService extends XService<Season, String> {
    private static SeasonService service;

    public static SeasonService getInstance(DbManager.DaoConfig daoConfig) {
        if (service == null) {
            service = new SeasonService(daoConfig);
        }
        return service;
    }

    private SeasonDao dao;

    /**
     * Overrides the base version, which returns null.
     */
    @Override
    public XDao getXDao() {
        return dao;
    }

    private SeasonService(DbManager.DaoConfig daoConfig) {
        dao = new SeasonDao(daoConfig);
    }
}
