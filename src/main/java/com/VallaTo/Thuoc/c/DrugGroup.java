package com.VallaTo.Thuoc.c;

/**
 * One row of a group list: a name, and a third field that is the table of a disease group, the
 * group of a drug, or empty for a drug group.
 */
public class DrugGroup {
    private String name;
    private String content;

    public DrugGroup(int id, String name, String content, String extra) {
        this.name = name;
        this.content = content;
    }

    public String getName() {
        return name;
    }

    public String getContent() {
        return content;
    }
}
