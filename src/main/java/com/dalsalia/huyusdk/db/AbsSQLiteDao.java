/*
 * Generic base for data-access objects that wrap an ORMLite Dao for one entity class T with
 * primary key type ID. The constructor creates the entity's table when it is missing and takes the
 * Dao from the singleton DatabaseSQLiteHelper. Every other method goes through getDao(), which
 * fetches the Dao again if the constructor could not. Errors are caught and printed, never
 * rethrown, and each method then returns a fallback: null for single results, an empty immutable
 * list for queries, -1 for row counts, 0 for countOf and maxValue, and false for exists. A failed
 * list query therefore looks the same to a caller as a query with no matches.
 */
package com.dalsalia.huyusdk.db;

import android.content.ContentValues;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.ArgumentHolder;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * 基类SQLiteDao
 *
 * @param <ID>
 * @param <T>
 */
public abstract class AbsSQLiteDao<T, ID> {

    /**
     * Kept so that deleteAll can clear the table and getDao can fetch the Dao again after a failed
     * constructor.
     */
    private Class<T> mClazz;
    /**
     * Null when the constructor's Dao lookup threw, so read it through getDao(), which retries the
     * lookup.
     */
    public Dao<T, ID> mDao;

    /**
     * @param clazz
     */
    public AbsSQLiteDao(Class<T> clazz) {
        // The table is created before the Dao is fetched, so later queries find it. If creation
        // throws, the Dao lookup is skipped and only the lookup is retried later, by getDao; table
        // creation is not retried.
        try {
            mClazz = clazz;
            TableUtils.createTableIfNotExists(DatabaseSQLiteHelper.getDatabaseSQLiteHelper().getConnectionSource(), clazz);// 如果表不存在则会自动创建表
            mDao = DatabaseSQLiteHelper.getDatabaseSQLiteHelper().getDao(clazz);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 存储一个元素
     *
     * @param entity
     * @return
     */
    public T save(T entity) {
        try {
            // ORMLite looks the entity up by its id and inserts it only when no row has that id.
            // In that case it returns the row already stored, so fields of the argument that
            // differ are not written.
            return getDao().createIfNotExists(entity);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 存储一个集合
     *
     * @param entitis
     */
    public void save(List<T> entitis) {
        // A null or empty list does nothing. The first failure ends the loop, and entities saved
        // before it stay saved because no transaction wraps the loop.
        if (entitis != null && entitis.size() > 0) {
            try {
                for (T entity : entitis) {
                    getDao().createIfNotExists(entity);
                }
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 存储一个对象，如果已存在则更新
     *
     * @param entity
     * @return
     */
    public Dao.CreateOrUpdateStatus saveOrUpdate(T entity) {
        try {
            // The returned status tells whether a row was created or updated and how many lines
            // changed. It is null when the call failed.
            return getDao().createOrUpdate(entity);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 保存集合对象，如果已存在则更新。
     *
     * @param entitis
     */
    public void saveOrUpdate(List<T> entitis) {
        // This overload has no null check, so a null list throws inside the try, the broad catch
        // takes it, and nothing is saved. As in save(List), the first failure stops the loop.
        try {
            for (T entity : entitis) {
                getDao().createOrUpdate(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 是否存在符合条件的对象
     *
     * @param map 查询条件
     * @return
     */
    public boolean exists(Map<String, Object> map) {
        try {
            // All map entries must match by equality, joined with AND. Every matching row is
            // loaded only to test whether the list is non-empty.
            List<T> list = getDao().queryForFieldValues(map);
            if (list.size() > 0) {
                return true;
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 根据指定字段查询
     *
     * @param field
     * @param key
     * @return
     */
    public T getForEq(String field, Object key) {
        try {
            QueryBuilder<T, ID> queryBuilder = getDao().queryBuilder();
            queryBuilder.where().eq(field, key);
            // queryForFirst gives null when no row matches, which is the same value this method
            // returns on error.
            T entity = getDao().queryForFirst(queryBuilder.prepare());
            return entity;
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 根据指定字段对应的结果为非null查询
     *
     * @param field
     * @return
     */
    public List<T> getListForNotNull(String field) {
        try {
            QueryBuilder<T, ID> queryBuilder = getDao().queryBuilder();
            queryBuilder.where().isNotNull(field);
            List<T> listItems = getDao().query(queryBuilder.prepare());
            return listItems;
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return Collections.emptyList();
    }

    /**
     * 根据指定字段对应的结果为null查询
     *
     * @param field
     * @return
     */
    public List<T> getListForNull(String field) {
        try {
            QueryBuilder<T, ID> queryBuilder = getDao().queryBuilder();
            queryBuilder.where().isNull(field);
            List<T> listItems = getDao().query(queryBuilder.prepare());
            return listItems;
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return Collections.emptyList();
    }

    /**
     * 根据指定字段不相等查询
     *
     * @param field
     * @param key
     * @return
     */
    public List<T> getListForNotEq(String field, Object key) {
        try {
            QueryBuilder<T, ID> queryBuilder = getDao().queryBuilder();
            // In SQL, a row whose column is NULL does not satisfy "<>", so such rows are left out
            // of the result.
            queryBuilder.where().ne(field, key);
            List<T> listItems = getDao().query(queryBuilder.prepare());
            return listItems;
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return Collections.emptyList();
    }

    /**
     * 根据指定字段查询
     *
     * @param field
     * @param key
     * @return
     */
    public List<T> getListForEq(String field, Object key) {
        try {
            QueryBuilder<T, ID> queryBuilder = getDao().queryBuilder();
            queryBuilder.where().eq(field, key);
            List<T> listItems = getDao().query(queryBuilder.prepare());
            return listItems;
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return Collections.emptyList();
    }

    /**
     * The string is placed into the WHERE clause as written, with no bound arguments; for example,
     * "age > 3" returns the rows whose age is above 3.
     */
    public List<T> getListForRaw(final String sql) {
        try {
            QueryBuilder<T, ID> queryBuilder = getDao().queryBuilder();
            queryBuilder.where().raw(sql, new ArgumentHolder[0]);
            List<T> listItems = getDao().query(queryBuilder.prepare());
            return listItems;
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return Collections.emptyList();
    }

    /**
     * 根据指定字段不在给定值中查询
     *
     * @param field
     * @param key
     * @return
     */
    public List<T> getListForNotIn(String field, Object... key) {
        try {
            QueryBuilder<T, ID> queryBuilder = getDao().queryBuilder();
            // The varargs array becomes the value list of a NOT IN clause.
            queryBuilder.where().notIn(field, key);
            List<T> listItems = getDao().query(queryBuilder.prepare());
            return listItems;
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return Collections.emptyList();
    }

    /**
     * 根据指定字段查询
     *
     * @param field
     * @param key
     * @return
     */
    public List<T> getListForIn(String field, Object... key) {
        try {
            QueryBuilder<T, ID> queryBuilder = getDao().queryBuilder();
            queryBuilder.where().in(field, key);
            List<T> listItems = getDao().query(queryBuilder.prepare());
            return listItems;
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return Collections.emptyList();
    }


    /**
     * 按照某字段like
     *
     * @param field
     * @param key
     * @return
     */
    public List<T> getForLike(String field, Object key) {
        try {
            QueryBuilder<T, ID> queryBuilder = getDao().queryBuilder();
            // Only prefix matches are found: a key of "ab" becomes LIKE 'ab%'. A null key is
            // concatenated as the text "null%".
            queryBuilder.where().like(field, key + "%");
            List<T> listItems = getDao().query(queryBuilder.prepare());
            return listItems;
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return Collections.emptyList();
    }

    /**
     * 不等查询并分组
     *
     * @param field
     * @param key
     * @param groupBy
     * @return
     */
    public List<T> getListNotEqualAndGroupBy(String field, Object key, String groupBy) {
        try {
            QueryBuilder<T, ID> queryBuilder = getDao().queryBuilder();
            queryBuilder.where().ne(field, key);
            // The WHERE clause is applied first and the GROUP BY second, so SQLite returns one row
            // per group among the rows not equal to key.
            queryBuilder.groupBy(groupBy);
            List<T> listItems = getDao().query(queryBuilder.prepare());
            return listItems;
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return Collections.emptyList();
    }


    /**
     * 根据指定字段大于等于
     *
     * @param field
     * @param key
     * @return
     */
    public List<T> getListForGe(String field, Object key) {
        try {
            // The four range queries below catch Exception rather than only SQLException, so
            // runtime errors inside them also yield an empty list.
            QueryBuilder<T, ID> queryBuilder = getDao().queryBuilder();
            queryBuilder.where().ge(field, key);
            List<T> listItems = getDao().query(queryBuilder.prepare());
            return listItems;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Collections.emptyList();
    }

    /**
     * 根据指定字段大于
     *
     * @param field
     * @param key
     * @return
     */
    public List<T> getListForGt(String field, Object key) {
        try {
            QueryBuilder<T, ID> queryBuilder = getDao().queryBuilder();
            queryBuilder.where().gt(field, key);
            List<T> listItems = getDao().query(queryBuilder.prepare());
            return listItems;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Collections.emptyList();
    }

    /**
     * 根据指定字段小于等于
     *
     * @param field
     * @param key
     * @return
     */
    public List<T> getListForLe(String field, Object key) {
        try {
            QueryBuilder<T, ID> queryBuilder = getDao().queryBuilder();
            queryBuilder.where().le(field, key);
            List<T> listItems = getDao().query(queryBuilder.prepare());
            return listItems;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Collections.emptyList();
    }

    /**
     * 根据指定字段小于
     *
     * @param field
     * @param key
     * @return
     */
    public List<T> getListForLt(String field, Object key) {
        try {
            QueryBuilder<T, ID> queryBuilder = getDao().queryBuilder();
            queryBuilder.where().lt(field, key);
            List<T> listItems = getDao().query(queryBuilder.prepare());
            return listItems;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Collections.emptyList();
    }

    /**
     * 根据多个字段查询
     *
     * @param map 查询条件
     * @return
     */
    public List<T> getListForFieldValues(Map<String, Object> map) {
        try {
            // Works like exists(Map) but returns the matching rows themselves.
            List<T> listItems = getDao().queryForFieldValues(map);
            return listItems;
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return Collections.emptyList();
    }

    /**
     * 获取排序之后的集合
     *
     * @param field
     * @param ascending
     * @return
     */
    public List<T> getAllOrderBy(String field, boolean ascending) {
        try {
            QueryBuilder<T, ID> queryBuilder = getDao().queryBuilder();
            // No WHERE clause is added, so every row comes back sorted on one column.
            queryBuilder.orderBy(field, ascending);
            List<T> listItems = getDao().query(queryBuilder.prepare());
            return listItems;
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return Collections.emptyList();
    }

    /**
     * 获取所有数据
     *
     * @return
     */
    public List<T> getAll() {
        try {
            List<T> listItems = getDao().queryForAll();
            return listItems;
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return Collections.emptyList();
    }

    /**
     * 删除一个对象
     *
     * @param entity
     * @return
     */
    public int delete(T entity) {
        try {
            // Returns the number of rows removed, matched by the entity's id. On failure it
            // returns -1, which keeps an error distinct from "0 deleted".
            int count = getDao().delete(entity);
            return count;
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * 删除集合
     *
     * @param entitisies
     * @return
     */
    public int delete(List<T> entitisies) {
        try {
            int count = getDao().delete(entitisies);
            return count;
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * 清除表中全部数据
     *
     * @return
     */
    public int deleteAll() {
        try {
            // Clears the table through the connection source for mClazz, rather than through a Dao
            // delete.
            int count = TableUtils.clearTable(getDao().getConnectionSource(), mClazz);
            return count;
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * 删除条件为指定字段查询出来的数据
     *
     * @param field 字段
     * @param value 值
     * @return
     */
    public int delete(String field, Object value) {
        try {
            DeleteBuilder<T, ID> deleteBuilder = getDao().deleteBuilder();
            // Removes every row whose field equals value and returns how many were removed.
            deleteBuilder.where().eq(field, value);
            int count = getDao().delete(deleteBuilder.prepare());
            return count;
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * 删除条件为指定字段in查询出来的数据
     *
     * @param field 字段
     * @param value 值
     * @return
     */
    public int deleteFieldIn(String field, Object... value) {
        try {
            DeleteBuilder<T, ID> deleteBuilder = getDao().deleteBuilder();
            // The varargs array becomes an IN list, and every row whose field is in it is deleted.
            deleteBuilder.where().in(field, value);
            int count = getDao().delete(deleteBuilder.prepare());
            return count;
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * 删除条件为指定字段not in查询出来的数据
     *
     * @param field
     * @param value
     * @return
     */
    public int deleteFieldNotIn(String field, Object... value) {
        try {
            DeleteBuilder<T, ID> deleteBuilder = getDao().deleteBuilder();
            deleteBuilder.where().notIn(field, value);
            int count = getDao().delete(deleteBuilder.prepare());
            return count;
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return -1;
    }


    /**
     * update
     *
     * @param values
     * @param field
     * @param value
     * @return
     */
    public int update(ContentValues values, String field, Object value) {
        try {
            UpdateBuilder<T, ID> updateBuilder = getDao().updateBuilder();
            updateBuilder.where().eq(field, value);
            // Each ContentValues key is taken as a column name and set to its value, but only in
            // rows whose field equals value.
            for (String key : values.keySet()) {
                updateBuilder.updateColumnValue(key, values.get(key));
            }
            return updateBuilder.update();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * update
     *
     * @param values
     * @return
     */
    public int update(ContentValues values) {
        try {
            // No WHERE clause is built, so update() writes these column values into every row of
            // the table.
            UpdateBuilder<T, ID> updateBuilder = getDao().updateBuilder();
            for (String key : values.keySet()) {
                updateBuilder.updateColumnValue(key, values.get(key));
            }
            return updateBuilder.update();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * 修改一个对象
     *
     * @param entity
     * @return
     */
    public int update(T entity) {
        try {
            // Matches the row by the entity's id and returns the number of rows changed, which is
            // 0 when no row has that id.
            return getDao().update(entity);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * 修改一个集合
     *
     * @param entitis
     */
    public void update(List<T> entitis) {
        // A null or empty list does nothing. The first failure ends the loop, and earlier updates
        // stay written.
        if (entitis != null && entitis.size() > 0) {
            try {
                for (T entity : entitis) {
                    getDao().update(entity);
                }
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 获取表中条目
     *
     * @return
     */
    public long countOf() {
        try {
            // A failure returns 0, the same value an empty table gives.
            return getDao().countOf();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 获取列的最大值
     *
     * @param columnName
     * @return
     */
    public long maxValue(String columnName) {
        long max = 0;
        try {
            // Builds "SELECT MAX(column)" with the column name placed into the text, and reads the
            // first column of the result as a long. On error, max keeps its starting value of 0.
            max = getDao().queryRawValue(getDao().queryBuilder().selectRaw("MAX(" + columnName + ")").prepareStatementString());
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return max;
    }

    /**
     * 获取dao，为空时重新获取。
     *
     * @return
     */
    public Dao<T, ID> getDao() {
        // Fetches the Dao again only when it is still null, which happens only when the lookup in
        // the constructor failed.
        if (mDao == null) {
            try {
                mDao = DatabaseSQLiteHelper.getDatabaseSQLiteHelper().getDao(mClazz);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return mDao;
    }
}
