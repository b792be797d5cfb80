/*
 * Mutable record of an ignored package and its stored id; id is 0 and packageName is null until
 * they are set.
 */
package com.lorvono.boost.security2018.entity;

/**
 * A package that the memory scan leaves out, as stored by IgnoreListDatabase.
 */
public class IgnoredApp {
    private int id;
    private String packageName;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }
}
