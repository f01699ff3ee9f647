// Stands in for LitePal's FluentQuery (org.litepal): LitePal.where(...).order(...)
// .find(Class) and friends, run as one SELECT on the class's table.
package org.litepal;

import org.litepal.crud.DataHandler;

import java.util.List;

public class FluentQuery {
    private String[] conditions;
    private String order;

    public FluentQuery where(String... conditions) {
        this.conditions = conditions;
        return this;
    }

    /** Taken verbatim as the ORDER BY clause, e.g. "createTime asc". */
    public FluentQuery order(String column) {
        order = column;
        return this;
    }

    public <T> List<T> find(Class<T> c) {
        return DataHandler.query(c, conditions, order, null);
    }

    /** No associations are stored, so eager and lazy loading are the same. */
    public <T> List<T> find(Class<T> c, boolean isEager) {
        return find(c);
    }

    public <T> T findFirst(Class<T> c) {
        List<T> list = DataHandler.query(c, conditions, order, "1");
        return list.isEmpty() ? null : list.get(0);
    }

    public int count(Class<?> c) {
        return DataHandler.count(c, conditions);
    }
}
