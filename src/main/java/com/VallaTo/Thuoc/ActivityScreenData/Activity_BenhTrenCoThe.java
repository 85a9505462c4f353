/*
 * Shows a single-column, searchable list of body-area disease groups, with a banner ad when ad ids
 * are available. onCreate builds one mixed list and hands it to DiseaseAdapter2: an Integer 0 and
 * a title String, followed by either seven fixed DrugGroup rows or the rows DiseaseDatabase
 * returns for the "noidung" table. The menu's SearchView forwards each query to that adapter's
 * filter. Back and the toolbar's up arrow both end the activity, back by way of ActionDispatcher.
 */
package com.VallaTo.Thuoc.ActivityScreenData;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.VallaTo.Thuoc.ActivityWelcome;
import com.VallaTo.Thuoc.R;
import com.VallaTo.Thuoc.a.DiseaseAdapter2;
import com.VallaTo.Thuoc.b.DiseaseDatabase;
import com.VallaTo.Thuoc.c.ActionDispatcher;
import com.VallaTo.Thuoc.c.DrugGroup;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;
import java.util.List;

public class Activity_BenhTrenCoThe extends AppCompatActivity {

    DiseaseAdapter2 adapter;
    RecyclerView recyclerView ;
    private List<Object> items = new ArrayList<>();
    /**
     * Appends without clearing, so a second call would add another 0, title and seven groups after
     * the first set.
     */
    public void populateItems(){
        items.add(0);
        items.add("Bệnh Trên Cơ Thể");
        items.add(new DrugGroup(0,"Bệnh ở bụng","TB_Bung",""));
        items.add(new DrugGroup(0,"Bệnh về cơ bắp","TB_Co",""));
        items.add(new DrugGroup(0,"Bệnh da liễu","TB_Da",""));
        items.add(new DrugGroup(0,"Bệnh ở đầu","TB_Dau",""));
        items.add(new DrugGroup(0,"Bệnh liên quan tứ chi","TB_TuChi",""));
        items.add(new DrugGroup(0,"Bệnh liên quan ngực","TB_Nguc",""));
        items.add(new DrugGroup(0,"Bệnh liên quan sinh sản","TB_BoSinh",""));
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity__nhom_benh_va_thuoc);
        recyclerView = this.findViewById(R.id.rvdanhsach);
        Toolbar toolbar = findViewById(R.id.toolba);
        toolbar.setTitle("Bệnh Trên Cơ Thể");
        this.setSupportActionBar(toolbar);
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Show a banner ad only when the ad ids have been loaded
        if(ActivityWelcome.categories.size()!=0) {
            LinearLayout myLayout = findViewById(R.id.layoutquangcaomain);
            // A non-empty list must hold at least two entries: index 0 is the app id given to
            // MobileAds.initialize and index 1 is the banner's ad unit id.
            MobileAds.initialize(this.getApplicationContext(), ActivityWelcome.categories.get(0).getValue());
            final AdView adView = new AdView(this);
            adView.setAdUnitId(ActivityWelcome.categories.get(1).getValue());
            adView.setAdSize(AdSize.BANNER);
            myLayout.addView(adView);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
            adView.setAdListener(new AdListener() {

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    // The container is switched to visible only here, once an ad has arrived; a
                    // failed request leaves it as the layout defines it.
                    myLayout.setVisibility(View.VISIBLE);
                }
            });
        }
        // Started again from a group row, the screen lists that group's entries instead.
        String tieude = getIntent().getStringExtra("tieude");
        // Without a title extra the fixed groups are used and "noidung" is never read; with one,
        // the title heads the list and "noidung" names the table queried.
        if (tieude == null) {
            populateItems();
        } else {
            items.add(0);
            items.add(tieude);
            items.addAll(DiseaseDatabase.getInstance(getApplicationContext()).getDiseasesFromTable(getIntent().getStringExtra("noidung")));
        }
        GridLayoutManager layoutManager = new GridLayoutManager(getApplicationContext(), 1);
        adapter = new DiseaseAdapter2(getApplicationContext(),items);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }
    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so the screen closes only when the dispatcher runs
        // this callback's finish().
        ActionDispatcher.getInstance().dispatch(new ActionDispatcher.ActionCallback() {
            @Override
            public void onAction() {
                Activity_BenhTrenCoThe.this.finish();
            }
        });
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.seach, menu);

        SearchView searchView = (SearchView) menu.findItem(R.id.mnuSeach).getActionView();
        EditText searchEditText = searchView.findViewById(android.support.v7.appcompat.R.id.search_src_text);
        searchEditText.setTextColor(Color.WHITE);
        searchEditText.setHint("Tìm Kiếm...");
        searchEditText.setHintTextColor(Color.LTGRAY);


        // Both callbacks filter, so the list narrows on each keystroke as well as on submit;
        // returning false keeps SearchView's default submit handling. adapter is already set, as
        // onCreate runs before the menu is built.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                adapter.filter(query);
                return false;
            }

            @Override
            public boolean onQueryTextChange(String query) {
                adapter.filter(query);
                return false;
            }
        });

        return super.onCreateOptionsMenu(menu);

    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The up arrow enabled in onCreate finishes at once, skipping the ActionDispatcher path
        // that back uses.
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
