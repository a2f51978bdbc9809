/*
 * Pairs a row id with a name. The id is fixed at construction while the name can be changed, and
 * toString gives the name so adapters show it.
 */
package com.dormevo.nonsync.bean;

/**
 * A named row of a field table (category, account or travel): its rowid and name.
 */
public class Field {

    private long id;
    private String name;

    public Field(long id, String name) {
        this.id = id;
        this.name = name;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
