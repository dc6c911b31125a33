/*
 * Provides generic xUtils query, save and delete helpers for one entity type, which each subclass
 * fixes through its type arguments. The constructor finds that entity class by reflection and
 * opens the database manager from the given config. Every helper then builds a selector or a call
 * on that manager for the entity's table. Each method that can raise DbException catches it, logs
 * it and falls back to null, 0 or doing nothing, so callers cannot tell a failed query from an
 * empty result.
 */
package com.belnevik.sijiedu.db.dao;

import android.database.Cursor;

import java.io.IOException;
import java.io.Serializable;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

import org.xutils.DbManager;
import org.xutils.common.util.LogUtil;
import org.xutils.db.Selector;
import org.xutils.db.sqlite.SqlInfo;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.db.table.DbModel;
import org.xutils.ex.DbException;
import org.xutils.x;

public class XDao<T, ID extends Serializable> {
	private Class<T> entityClass;
	private DbManager dbManager;

	@SuppressWarnings("unused")
	public XDao(DbManager.DaoConfig daoConfig) {
		// Must run on a subclass with concrete type arguments. AreaDao extends XDao<Area, String>
		// resolves to Area.class. A bare new XDao<...>(...) finds no parameterised superclass and
		// ends with Object.class.
		this.entityClass = getSuperClassGenericType(this.getClass(), 0);
		this.dbManager = x.getDb(daoConfig);
	}

	@SuppressWarnings("unused")
	public DbManager getDbManager() {
		return this.dbManager;
	}

	@SuppressWarnings("unused")
	public List<T> findAllByKey(String key, Object value, String orderBy, boolean desc) {
	    try {
			return dbManager.selector(entityClass)
					.where(key, "=", value)
					.orderBy(orderBy, desc)
					.findAll();
		} catch (DbException e) {
			LogUtil.e(e.getMessage(), e);
		}
		return null;
	}

	@SuppressWarnings("unused")
	public T findFirstByKey(String key, Object value, String orderBy, boolean desc) {
		try {
			return dbManager.selector(entityClass)
					.where(key, "=", value)
					.orderBy(orderBy, desc)
					.findFirst();
		} catch (DbException e) {
			LogUtil.e(e.getMessage(), e);
		}
		return null;
	}

	@SuppressWarnings("unused")
	public List<T> findAllByKey(String key, Object value, String key1, Object value1, String orderBy, boolean desc) {
		try {
			return dbManager.selector(entityClass)
					.where(key, "=", value)
					.and(key1, "=", value1)
					.orderBy(orderBy, desc)
					.findAll();
		} catch (DbException e) {
			LogUtil.e(e.getMessage(), e);
		}
		return null;
	}

    public List<T> findAllLike(String key, Object[] values, String orderBy, boolean desc) {
        try {
            // Starts with a 1 = 1 condition so every term can be added with and. Values a and b
            // give 1 = 1 and key like %a% and key like %b%, so every term must occur. An empty
            // array adds no terms and returns all rows.
            Selector tSelector = dbManager.selector(entityClass).where("1", "=", "1");
            // values must not be null: the loop would throw, and only DbException is caught. Terms
            // are wrapped in % as given, so a % or _ inside a term also acts as a wildcard.
            for (Object value : values) {
                tSelector = tSelector.and(key, "like", "%" + value + "%");
            }
            return tSelector.orderBy(orderBy, desc).findAll();
        } catch (DbException e) {
            LogUtil.e(e.getMessage(), e);
        }
        return null;
    }

	@SuppressWarnings("unused")
	public List<T> findAllLikeIn(String key, String value, String key1, Object value1, String orderBy, boolean desc) {
		// Failures are logged and return null.
		try {
			// value1 is the set of values that key1 is tested against with in, and value must also
			// occur somewhere within key.
			return dbManager.selector(entityClass)
					.where(key1, "in", value1)
					.and(key, "like", "%" + value + "%")
					.orderBy(orderBy, desc)
					.findAll();
		} catch (DbException e) {
			LogUtil.e(e.getMessage(), e);
		}
		return null;
	}

	@SuppressWarnings("unused")
	public List<T> findAll(String orderBy, boolean desc) {
	    try {
			return dbManager.selector(entityClass).orderBy(orderBy, desc).findAll();
		} catch (DbException e) {
			LogUtil.e(e.getMessage(), e);
		}
		return null;
	}

	@SuppressWarnings("unused")
    public List<T> findAllIn(String key, Object value, String orderBy, boolean desc) {
        try {
            // value holds the set of values that key may take.
            return dbManager.selector(entityClass).where(key, "in", value).orderBy(orderBy, desc).findAll();
        } catch (DbException e) {
            LogUtil.e(e.getMessage(), e);
        }
        return null;
    }

	@SuppressWarnings("unused")
	public List<DbModel> groupByStringColumn(String columnName) {
		try {
			// Selects only columnName and groups by it, so each distinct value comes back as one
			// DbModel row.
			return dbManager.selector(entityClass)
					.select(columnName)
					.groupBy(columnName)
					.findAll();
		} catch (DbException e) {
			LogUtil.e(e.getMessage(), e);
		}
		return null;
	}

	public List<DbModel> groupByStringColumn(String columnName, String whereColumnName, Object value) {
		try {
			// Same grouping, limited to rows where whereColumnName equals value.
			return dbManager.selector(entityClass)
					.select(columnName)
					.where(whereColumnName, "=", value)
					.groupBy(columnName)
					.findAll();
		} catch (DbException e) {
			LogUtil.e(e.getMessage(), e);
		}
		return null;
	}

	@SuppressWarnings("unused")
	public void delete(T entity) {
	    try {
			dbManager.delete(entity);
		} catch (DbException e) {
		    LogUtil.e(e.getMessage(), e);
		}
	}

	@SuppressWarnings("unused")
	public Cursor execQuery(String sql) {
	    Cursor cursor = null;
	    try {
			// Returns null when the query fails. A cursor that does come back belongs to the
			// caller, who must close it; the same holds for the SqlInfo overload.
			cursor = dbManager.execQuery(new SqlInfo(sql));
		} catch (DbException e) {
		    LogUtil.e(e.getMessage(), e);
		}
		return cursor;
	}

	@SuppressWarnings("unused")
	public Cursor execQuery(SqlInfo sqlInfo) {
		Cursor cursor = null;
		try {
			cursor = dbManager.execQuery(sqlInfo);
		} catch (DbException e) {
			LogUtil.e(e.getMessage(), e);
		}
		return cursor;
	}

	@SuppressWarnings("unused")
	public void saveOrUpdate(T entity) {
		// A null entity is ignored instead of being passed to the manager.
		if (entity == null) return;
	    try {
			dbManager.saveOrUpdate(entity);
		} catch (DbException e) {
		    LogUtil.e(e.getMessage(), e);
        }
	}

	/**
	 * Walks up the class hierarchy to find the generic type argument at the given index.
	 */
	Class getSuperClassGenericType(Class clazz, int index) {
		Type genType = clazz.getGenericSuperclass();

		Type[] params = null;
		boolean hasClass = false;

		if (genType instanceof ParameterizedType) {
			params = ((ParameterizedType) genType).getActualTypeArguments();
			// Accepts the argument only when index is in range and the argument is a concrete
			// class. A type variable or a parameterised type falls through to the parent class.
			hasClass = index < params.length && index >= 0
					&& params[index] instanceof Class;
		}

		if (!hasClass) {
			Class superClass = clazz.getSuperclass();
			// Reaching Object means no ancestor supplied a concrete argument, so Object.class is
			// returned.
			if (superClass == Object.class) {
				return Object.class;
			}
			return getSuperClassGenericType(superClass, index);
		}

		return (Class) params[index];
	}

    @SuppressWarnings("unused")
    public void dropTable() {
		try {
			// Removes the table itself, unlike deleteAll, which deletes the rows and keeps the
			// table.
			dbManager.dropTable(entityClass);
		} catch (DbException e) {
			LogUtil.e(e.getMessage(), e);
		}
	}

    @SuppressWarnings("unused")
	public void deleteAll() {
		try {
			dbManager.delete(entityClass);
		} catch (DbException e) {
			LogUtil.e(e.getMessage(), e);
		}
	}

	public void saveOrUpdateAll(List<T> cities) {
		// Skips a null or empty list; otherwise the whole list goes to saveOrUpdate in one call.
		// Failures here and in findById are logged at debug level, not error.
		if (cities == null || cities.isEmpty()) return;
		try {
			dbManager.saveOrUpdate(cities);
		} catch (DbException e) {
			LogUtil.d(e.getMessage(), e);
		}
	}

	@SuppressWarnings("unused")
	public T findById(Object id) {
		try {
			return dbManager.findById(entityClass, id);
		} catch (DbException e) {
			LogUtil.d(e.getMessage(), e);
		}
		return null;
	}

	public Long countAll() {
        try {
            return dbManager.selector(entityClass).count();
        } catch (DbException e) {
            LogUtil.e(e.getMessage(), e);
        }
		// A failed count also returns 0, so a 0 result does not prove the table is empty.
		return 0L;
    }

	public Long count(String key, String value) {
	    try {
			return dbManager.selector(entityClass).where(key, "=", value).count();
		} catch (DbException e) {
	        LogUtil.e(e.getMessage(), e);
        }
		return 0L;
    }

	@SuppressWarnings("unused")
	public T findByKey(String key1, Object value1) {
		T t = null;
		try {
			// There is no ordering, so the database decides which matching row comes first.
			t = dbManager.selector(entityClass).where(key1, "=", value1).findFirst();
		} catch (DbException e) {
			LogUtil.e(e.getMessage(), e);
		}
		return t;
	}

	@SuppressWarnings("all")
	public T findByKey(String key1, Object value1, String key2, Object value2) {
		T t = null;
		try {
			t = dbManager.selector(entityClass).where(key1, "=", value1).and(key2, "=", value2).findFirst();
		} catch (DbException e) {
			LogUtil.e(e.getMessage(), e);
		}
		return t;
	}

    @SuppressWarnings("unused")
	public void deleteByKey(String key1, Object value1) {
        try {
            // Deletes every row whose key1 column equals value1.
            dbManager.delete(entityClass, WhereBuilder.b(key1, "=", value1));
        } catch (DbException e) {
            LogUtil.e(e.getMessage(), e);
        }
	}

	@SuppressWarnings("unused")
	public void close() {
		if (dbManager != null) {
			try {
				// Closes the manager held in the field, and later calls on this DAO still use that
				// same manager.
				dbManager.close();
			} catch (IOException e) {
				LogUtil.e(e.getMessage(), e);
			}
		}
	}

}
