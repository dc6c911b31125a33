/*
 * Base for the table services: each save or query method fetches the DAO from getXDao and passes
 * its arguments straight through, so a subclass only overrides getXDao. The grouping helpers turn
 * DbModel rows into strings. The constructor reads the entity class from the subclass's generic
 * superclass.
 */
package com.belnevik.sijiedu.db.service;

import com.belnevik.sijiedu.db.dao.XDao;

import java.io.Serializable;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.xutils.db.table.DbModel;

public class XService<T, ID extends Serializable> {
    private Class<T> entityClass;

    /**
     * getClass() is the runtime subclass, so for AreaService, declared as XService<Area, String>,
     * index 0 yields Area.class.
     */
    public XService() {
        entityClass = getSuperClassGenericType(this.getClass(), 0);
    }

    /**
     * Returns the index-th type argument of the nearest parameterized superclass, climbing one
     * level per call; a raw chain, an out-of-range index or a non-class argument ends at a class
     * whose parent is Object and gives Object.class.
     */
    Class getSuperClassGenericType(final Class clazz, final int index) {
        Type genType = clazz.getGenericSuperclass();

        if (genType instanceof ParameterizedType) {
            Type[] params = ((ParameterizedType) genType).getActualTypeArguments();

            if (!(index >= params.length || index < 0 || !(params[index] instanceof Class))) {
                return (Class) params[index];
            }
        }
        if (clazz.getSuperclass() == Object.class) {
            return Object.class;
        }

        return getSuperClassGenericType(clazz.getSuperclass(), index);
    }

    public void saveOrUpdateAll(List<T> list) {
        getXDao().saveOrUpdateAll(list);
    }

    public void saveOrUpdate(T t) {
        getXDao().saveOrUpdate(t);
    }

    public List<T> findAll(String orderByColumnName, boolean descending) {
        return getXDao().findAll(orderByColumnName, descending);
    }

    public List<T> findAllByKey(String column, Object value, String orderByColumnName, boolean descending) {
        return getXDao().findAllByKey(column, value, orderByColumnName, descending);
    }

    public List<String> groupByStringColumn(String columnName) {
        List<DbModel> list = (List<DbModel>) getXDao().groupByStringColumn(columnName);
        // Returns null, not an empty list, when nothing comes back.
        if (list == null || list.isEmpty()) {
            return null;
        }
        List<String> strings = new ArrayList<>();
        for (DbModel model : list) {
            strings.add(model.getString(columnName));
        }
        return strings;
    }

    /**
     * Reads groupColumnName from each row; columnName and value are only handed to the DAO.
     */
    public List<String> groupByStringColumn(String groupColumnName, String columnName, Object value) {
        List<DbModel> list = (List<DbModel>) getXDao().groupByStringColumn(groupColumnName, columnName, value);
        if (list == null || list.isEmpty()) {
            return null;
        }
        List<String> strings = new ArrayList<>();
        for (DbModel model : list) {
            strings.add(model.getString(groupColumnName));
        }
        return strings;
    }

    public List<T> findAllLike(String column, Object[] value, String orderByColumnName, boolean descending) {
        return getXDao().findAllLike(column, value, orderByColumnName, descending);
    }

    public XDao getXDao() {
        return null;
    }
}
