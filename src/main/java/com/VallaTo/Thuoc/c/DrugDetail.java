package com.VallaTo.Thuoc.c;

/**
 * One drug of table ThuocChiTiet; its name is what the web view searches for.
 */
public class DrugDetail {
    private String name;

    public DrugDetail(int id, String name, String use, String dosage, String note, String extra) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
