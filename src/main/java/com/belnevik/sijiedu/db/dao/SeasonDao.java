/*
 * Binds the generic XDao helpers to the Season entity with String IDs.
 */
package com.belnevik.sijiedu.db.dao;

import com.belnevik.sijiedu.entity.Season;

import org.xutils.DbManager;

public class SeasonDao extends XDao<Season, String> {
    public SeasonDao(DbManager.DaoConfig daoConfig) {
        super(daoConfig);
    }
}
