package com.VallaTo.Thuoc.a;

import android.content.Context;

import com.VallaTo.Thuoc.ActivityScreenData.Activity_CacLoaiBenhVaChuaChay;

import java.util.List;

/**
 * The disease types' adapter: a type opens its diseases, a disease opens the default detail screen.
 */
public class DiseaseSearchAdapter extends DiseaseAdapter {
    public DiseaseSearchAdapter(Context ctx, List<Object> items) {
        super(ctx, items);
        groupScreen = Activity_CacLoaiBenhVaChuaChay.class;
    }
}
