package com.VallaTo.Thuoc;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.VallaTo.Thuoc.ActivityScreenData.Activity_BenhTrenCoThe;
import com.VallaTo.Thuoc.ActivityScreenData.Activity_CacLoaiBenhVaChuaChay;
import com.VallaTo.Thuoc.ActivityScreenData.Activity_NhomVallaTo;
import com.VallaTo.Thuoc.b.DiseaseDatabase;
import com.VallaTo.Thuoc.b.DiseaseTypeDatabase;
import com.VallaTo.Thuoc.b.DrugDatabase;
import com.VallaTo.Thuoc.c.Category;

import java.util.ArrayList;
import java.util.List;

/**
 * Start screen: copies the three databases on a first run, loads the ad ids, and opens the three
 * list screens from its buttons.
 */
public class ActivityWelcome extends AppCompatActivity {
    /**
     * Entry 0 is the ads app id, entry 1 the banner unit id; empty, the screens show no ad.
     */
    public static List<Category> categories = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        Context context = getApplicationContext();
        DrugDatabase.getInstance(context).prepareDatabase();
        DiseaseDatabase.getInstance(context).prepareDatabase();
        DiseaseTypeDatabase.getInstance(context).prepareDatabase();
        if (categories.isEmpty()) {
            categories.add(new Category(getString(R.string.ads_app_id)));
            categories.add(new Category(getString(R.string.ads_banner_id)));
        }
        open(R.id.btnNhomThuoc, Activity_NhomVallaTo.class);
        open(R.id.btnBenhTrenCoThe, Activity_BenhTrenCoThe.class);
        open(R.id.btnCacLoaiBenh, Activity_CacLoaiBenhVaChuaChay.class);
    }

    private void open(int buttonId, final Class<?> screen) {
        findViewById(buttonId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(ActivityWelcome.this, screen));
            }
        });
    }
}
