/*
 * Holds an entry built from a path and an isAdd flag; select, id and name stay at their defaults
 * until set.
 */
package com.drabetor.jieyu.utils.net.data;

public class QuestionData {
    public String path;
    public boolean select;
    public boolean isAdd;
    public int id;
    public String name;

    public QuestionData(String path, boolean isAdd) {
        this.path = path;
        this.isAdd = isAdd;
    }
}
