package com.VallaTo.Thuoc.a;

import android.content.Context;

import com.VallaTo.Thuoc.ActivityChiTiet.ActivityNoiDungTVBenhTrenCoThe;
import com.VallaTo.Thuoc.ActivityScreenData.Activity_BenhTrenCoThe;

import java.util.List;

/**
 * The body parts' adapter: a part opens its diseases, a disease opens ActivityNoiDungTVBenhTrenCoThe.
 */
public class DiseaseAdapter2 extends DiseaseAdapter {
    public DiseaseAdapter2(Context ctx, List<Object> items) {
        super(ctx, items);
        groupScreen = Activity_BenhTrenCoThe.class;
        detailScreen = ActivityNoiDungTVBenhTrenCoThe.class;
    }
}
