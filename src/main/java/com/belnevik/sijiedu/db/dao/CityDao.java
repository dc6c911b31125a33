/*
 * Binds the generic XDao helpers to the City entity with String IDs.
 */
package com.belnevik.sijiedu.db.dao;

import com.belnevik.sijiedu.entity.City;

import org.xutils.DbManager;

public class CityDao extends XDao<City, String> {
    public CityDao(DbManager.DaoConfig daoConfig) {
        super(daoConfig);
    }
}
