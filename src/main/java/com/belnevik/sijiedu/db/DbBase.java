/*
 * Holds one xUtils database configuration and passes it to the DbManager getter and to every table
 * service getter, so all of them work on the database that init describes. Call init before any
 * getter: until then the stored config is null, and each getter passes that null on.
 */
package com.belnevik.sijiedu.db;

import com.belnevik.sijiedu.db.service.AreaService;
import com.belnevik.sijiedu.db.service.CampusService;
import com.belnevik.sijiedu.db.service.CityService;
import com.belnevik.sijiedu.db.service.ClassSubjectService;
import com.belnevik.sijiedu.db.service.GradeService;
import com.belnevik.sijiedu.db.service.SchoolService;
import com.belnevik.sijiedu.db.service.SeasonService;
import com.belnevik.sijiedu.db.service.SubjectService;

import org.xutils.DbManager;
import org.xutils.x;

/**
 * 数据库基础类
 */
public class DbBase {

    //database config
    private DbManager.DaoConfig daoConfig;

    /**
     * Only replaces the stored config. Services obtained afterwards get the new one; anything
     * already handed out is left as it was.
     */
    public void init(DbManager.DaoConfig daoConfig) {
        this.daoConfig = daoConfig;
    }

    /**
     * @return 数据库管理工具
     */
    public DbManager getDbManager() {
        // Asks xUtils for the manager on every call instead of keeping one in a field.
        return x.getDb(daoConfig);
    }

    /**
     * Each service getter below passes the same stored config to that service's getInstance. They
     * are package-private, so only classes in this package, such as DbUtils, can reach them.
     */
    AreaService getAreaService() {
        return AreaService.getInstance(daoConfig);
    }

    CampusService getCampusService() {
        return CampusService.getInstance(daoConfig);
    }

    CityService getCityService() {
        return CityService.getInstance(daoConfig);
    }

    ClassSubjectService getClassSubjectService() {
        return ClassSubjectService.getInstance(daoConfig);
    }

    GradeService getGradeService() {
        return GradeService.getInstance(daoConfig);
    }

    SeasonService getSeasonService() {
        return SeasonService.getInstance(daoConfig);
    }

    SubjectService getSubjectService() {
        return SubjectService.getInstance(daoConfig);
    }

    SchoolService getSchoolService() {
        return SchoolService.getInstance(daoConfig);
    }

}
