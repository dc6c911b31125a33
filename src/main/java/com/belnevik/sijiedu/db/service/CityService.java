/*
 * Holds one shared CityService wrapping a CityDao created from the first DaoConfig passed in;
 * inherited XService calls reach the DAO through getXDao.
 */
package com.belnevik.sijiedu.db.service;

import com.belnevik.sijiedu.db.dao.CityDao;
import com.belnevik.sijiedu.db.dao.XDao;
import com.belnevik.sijiedu.entity.City;

import java.util.List;

import org.xutils.DbManager;

public class CityService extends XService<City, String> {
    private static CityService service;

    public static CityService getInstance(DbManager.DaoConfig daoConfig) {
        if (service == null) {
            service = new CityService(daoConfig);
        }
        return service;
    }

    private CityDao dao;

    @Override
    public XDao getXDao() {
        return dao;
    }

    private CityService(DbManager.DaoConfig daoConfig) {
        dao = new CityDao(daoConfig);
    }

    /**
     * Writes the whole list through the DAO's saveOrUpdateAll, the same call the inherited
     * saveOrUpdateAll makes.
     */
    public void saveAll(List<City> list) {
        dao.saveOrUpdateAll(list);
    }
}
