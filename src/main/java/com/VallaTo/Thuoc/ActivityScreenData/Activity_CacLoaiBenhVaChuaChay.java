/*
 * Lists disease categories in a single searchable column, 23 fixed groups at the top level, with a
 * banner ad when ad ids are available. onCreate fills one list of Objects and gives it to
 * DiseaseSearchAdapter: an Integer 0 and a title String, followed by either the fixed DrugGroup
 * rows or what DiseaseTypeDatabase.getTypesFromTable returns for the "noidung" table. The choice
 * between those two depends only on whether the launching Intent carries a "tieude" extra. Search
 * queries from the options menu go to that adapter's filter; back closes the screen through
 * ActionDispatcher and the up arrow closes it directly.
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
import com.VallaTo.Thuoc.a.DiseaseSearchAdapter;
import com.VallaTo.Thuoc.b.DiseaseTypeDatabase;
import com.VallaTo.Thuoc.c.ActionDispatcher;
import com.VallaTo.Thuoc.c.DrugGroup;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;
import java.util.List;

public class Activity_CacLoaiBenhVaChuaChay extends AppCompatActivity {
    RecyclerView recyclerView ;
    DiseaseSearchAdapter adapter;
    /**
     * Created empty with the activity and filled once in onCreate; the adapter receives this same
     * list, and both branches put the Integer 0 and a title String at indexes 0 and 1.
     */
    private List<Object> items = new ArrayList<>();
    /**
     * Each row gets id 0 and an empty last argument; the method appends without clearing, so
     * calling it again would repeat the 0, the title and all 23 groups.
     */
    public void populateItems(){
        items.add(0);
        items.add("Các Loại Bệnh Và Điều Trị");
        items.add(new DrugGroup(0,"Bệnh người cao tuổi","TB_BenhNguoiCaoTuoi",""));
        items.add(new DrugGroup(0,"Bệnh trẻ em","TB_BenhTreem",""));
        items.add(new DrugGroup(0,"Bệnh xương khớp","TB_CoXuongKhop",""));
        items.add(new DrugGroup(0,"Bệnh về da, tóc","TB_DaTocMong",""));
        items.add(new DrugGroup(0,"Bệnh dị ứng","TB_DiUng",""));
        items.add(new DrugGroup(0,"Bệnh hô hấp","TB_HoHap",""));
        items.add(new DrugGroup(0,"Bệnh về mắt","TB_Mat",""));
        items.add(new DrugGroup(0,"Bệnh về máu","TB_Mau",""));
        items.add(new DrugGroup(0,"Bệnh nội tiết, chuyển hóa","TB_NoiTietChuyenHoa",""));
        items.add(new DrugGroup(0,"Bệnh răng hàm mặt","TB_RangHamMat",""));
        items.add(new DrugGroup(0,"Bệnh sơ cấp cứu","TB_SoCapCuu",""));
        items.add(new DrugGroup(0,"Bệnh sức khỏe giới tính","TB_SucKhoeGioiTinh",""));
        items.add(new DrugGroup(0,"Bệnh sức khỏe sinh sản","TB_SucKhoeSinhSan",""));
        items.add(new DrugGroup(0,"Bệnh tai mũi họng","TB_TaiMuiHong",""));
        items.add(new DrugGroup(0,"Bệnh tâm thần","TB_TamThan",""));
        items.add(new DrugGroup(0,"Bệnh thần kinh, tinh thần","TB_ThanKinhTinhThan",""));
        items.add(new DrugGroup(0,"Bệnh thận,  tiết liệu","TB_ThanTietLieu",""));
        items.add(new DrugGroup(0,"Bệnh theo mùa","TB_TheoMua",""));
        items.add(new DrugGroup(0,"Bệnh tiêu hóa","TB_TieuHoa",""));
        items.add(new DrugGroup(0,"Bệnh tim mạch","TB_TimMach",""));
        items.add(new DrugGroup(0,"Bệnh liên quan trưởng thành","TB_TruongThanh",""));
        items.add(new DrugGroup(0,"Bệnh truyền nhiễm","TB_TruyenNhiem",""));
        items.add(new DrugGroup(0,"Bệnh ung thư","TB_UngThu",""));
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity__nhom_benh_va_thuoc);
        recyclerView = this.findViewById(R.id.rvdanhsach);
        Toolbar toolbar = findViewById(R.id.toolba);
        toolbar.setTitle("Các Loại Bệnh Và Điều Trị");
        this.setSupportActionBar(toolbar);
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Show a banner ad only when the ad ids have been loaded
        if(ActivityWelcome.categories.size()!=0) {
            final LinearLayout myLayout = findViewById(R.id.layoutquangcaomain);
            // Once the list is non-empty, index 0 and index 1 must both exist: the first is the
            // app id for MobileAds.initialize, the second the banner's ad unit id.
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
                    // The container is made visible only when an ad has loaded; on failure it
                    // keeps the visibility set in the layout.
                    myLayout.setVisibility(View.VISIBLE);
                }
            });
        }
        // Started again from a group row, the screen lists that group's entries instead.
        String tieude = getIntent().getStringExtra("tieude");
        // No title extra means the fixed category list; the "noidung" extra is read only in the
        // else branch, where it names the table whose types follow the title.
        if (tieude == null) {
            populateItems();
        } else {
            items.add(0);
            items.add(tieude);
            items.addAll(DiseaseTypeDatabase.getInstance(getApplicationContext()).getTypesFromTable(getIntent().getStringExtra("noidung")));
        }
        // A grid with one span lays rows out as a vertical list.
        GridLayoutManager layoutManager = new GridLayoutManager(getApplicationContext(), 1);
        adapter = new DiseaseSearchAdapter(getApplicationContext(),items);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }
    @Override
    public void onBackPressed() {
        // Back does not call super.onBackPressed; the activity finishes only if the dispatcher
        // invokes onAction.
        ActionDispatcher.getInstance().dispatch(new ActionDispatcher.ActionCallback() {
            @Override
            public void onAction() {
                Activity_CacLoaiBenhVaChuaChay.this.finish();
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


        // Filtering on both change and submit updates the list per keystroke; returning false lets
        // SearchView still run its default submit action. The adapter field is set in onCreate,
        // which precedes menu creation.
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
        // android.R.id.home is the up arrow enabled in onCreate; it finishes directly, not through
        // ActionDispatcher.
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
