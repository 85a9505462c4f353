package com.VallaTo.Thuoc.c;

/**
 * One entry of ActivityWelcome.categories: a setting the screens read, such as an ad id.
 */
public class Category {
    private String value;

    public Category(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
