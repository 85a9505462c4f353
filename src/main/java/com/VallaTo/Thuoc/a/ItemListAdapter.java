package com.VallaTo.Thuoc.a;

import android.content.Context;
import android.content.Intent;

import com.VallaTo.Thuoc.ActivityChiTiet.ActivityNDWebviewVallaTo;
import com.VallaTo.Thuoc.ActivityScreenData.Activity_NhomVallaTo;
import com.VallaTo.Thuoc.c.DrugGroup;

import java.util.List;

/**
 * The drug groups' adapter: a group opens its drugs, a drug opens the web view on its name.
 */
public class ItemListAdapter extends DiseaseAdapter {
    public ItemListAdapter(Context ctx, List<Object> items) {
        super(ctx, items);
        groupScreen = Activity_NhomVallaTo.class;
    }

    /**
     * A group row leaves its third field empty; a drug row holds its group's name there.
     */
    @Override
    protected Intent groupIntent(DrugGroup group) {
        if (group.getContent().isEmpty()) {
            return super.groupIntent(group);
        }
        Intent intent = new Intent(context, ActivityNDWebviewVallaTo.class);
        intent.putExtra("tieude", group.getName());
        intent.putExtra("noidung", group.getName());
        return intent;
    }
}
