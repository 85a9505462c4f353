/*
 * Shows a single-column list of disease and drug-group names, with a search box in the toolbar and
 * an optional banner ad. onCreate fills the shared items list in one of two ways, then hands the
 * list to ItemListAdapter. With no tieude extra on the launching intent, it uses the fixed
 * catalogue from populateItems. With that extra, it uses the title followed by whatever
 * DrugDatabase returns for it. Search text is forwarded to the adapter's filter. Back goes through
 * ActionDispatcher before finishing, while the toolbar's up arrow finishes at once.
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
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.VallaTo.Thuoc.ActivityWelcome;
import com.VallaTo.Thuoc.R;
import com.VallaTo.Thuoc.a.ItemListAdapter;
import com.VallaTo.Thuoc.b.DrugDatabase;
import com.VallaTo.Thuoc.c.ActionDispatcher;
import com.VallaTo.Thuoc.c.DrugGroup;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;
import java.util.List;

public class Activity_NhomVallaTo extends AppCompatActivity {
    RecyclerView recyclerView;
    /**
     * Assigned once in onCreate and read later by the search listeners in onCreateOptionsMenu.
     */
    ItemListAdapter adapter;
 /**
  * Every path in onCreate adds the Integer 0 first, a String title second and DrugGroup objects
  * after that, so this one list mixes three element types.
  */
 private List<Object> items=new ArrayList<>();

    /**
     * Appends the Integer 0, the header text and 86 DrugGroup rows. Each row is built with 0 and
     * two empty strings, so only the name differs between them. Nothing is cleared first, so a
     * second call duplicates every row.
     */
    public void populateItems(){
        items.add(0);
        items.add("Bệnh Và Thuốc");

        items.add(new DrugGroup(0,"Bệnh cảm lạnh, cúm","",""));
        items.add(new DrugGroup(0,"Bệnh CODP- Phổi tác nghẽn mãn tính","",""));
        items.add(new DrugGroup(0,"Bệnh còi xương suy dinh dưỡng","",""));
        items.add(new DrugGroup(0,"Bệnh Dại","",""));
        items.add(new DrugGroup(0,"Bệnh Ghẻ","",""));
        items.add(new DrugGroup(0,"Bệnh Gút","",""));
        items.add(new DrugGroup(0,"Bệnh Hen phế quản","",""));
        items.add(new DrugGroup(0,"Bệnh hẹp van hai lá","",""));
        items.add(new DrugGroup(0,"HIV","",""));
        items.add(new DrugGroup(0,"Bệnh ho","",""));
        items.add(new DrugGroup(0,"Bệnh khí phế thũng","",""));
        items.add(new DrugGroup(0,"Bệnh loạn khuẩn ruột ở trẻ","",""));
        items.add(new DrugGroup(0,"Bệnh mỡ máu cao","",""));
        items.add(new DrugGroup(0,"Bệnh nhồi máu cơ tim","",""));
        items.add(new DrugGroup(0,"Bệnh Parkinson","",""));
        items.add(new DrugGroup(0,"Bệnh phù phổi","",""));
        items.add(new DrugGroup(0,"Bệnh quai bị","",""));
        items.add(new DrugGroup(0,"Alzheimer","",""));
        items.add(new DrugGroup(0,"Bệnh rối loạn quá hiếu động thiếu tập trung","",""));
        items.add(new DrugGroup(0,"Bệnh suy tim","",""));
        items.add(new DrugGroup(0,"Bệnh tai biến mạch máu não","",""));
        items.add(new DrugGroup(0,"Bệnh tâm thàn phân liệt","",""));
        items.add(new DrugGroup(0,"Bệnh tăng áp lực động mạch phổi","",""));
        items.add(new DrugGroup(0,"Bệnh tăng động mạch phổi","",""));
        items.add(new DrugGroup(0,"Bệnh táo bón","",""));
        items.add(new DrugGroup(0,"Bệnh thần kinh ngoại biên","",""));
        items.add(new DrugGroup(0,"Bệnh thoái hóa khớp","",""));
        items.add(new DrugGroup(0,"Bệnh tiêu chảy","",""));
        items.add(new DrugGroup(0,"Bệnh tiểu đường","",""));
        items.add(new DrugGroup(0,"Trĩ","",""));
        items.add(new DrugGroup(0,"Bệnh tự kỷ","",""));
        items.add(new DrugGroup(0,"Bệnh tư miệng-nấm Candida","",""));
        items.add(new DrugGroup(0,"Bệnh u não","",""));
        items.add(new DrugGroup(0,"Bệnh ưa chảy máu","",""));
        items.add(new DrugGroup(0,"Bệnh ung thu vú","",""));
        items.add(new DrugGroup(0,"Bệnh uốn ván","",""));
        items.add(new DrugGroup(0,"Bệnh viêm cầu thận cấp","",""));
        items.add(new DrugGroup(0,"Bệnh viêm cột sống dính khớp","",""));
        items.add(new DrugGroup(0,"Bệnh viêm gan siêu vi B","",""));
        items.add(new DrugGroup(0,"Bệnh viêm loét dạ dày","",""));
        items.add(new DrugGroup(0,"Bệnh viêm màng não","",""));
        items.add(new DrugGroup(0,"Bênh viêm màng phổi","",""));
        items.add(new DrugGroup(0,"Bệnh viêm mũi dị ứng","",""));
        items.add(new DrugGroup(0,"Viêm não Herpes zoster","",""));
        items.add(new DrugGroup(0,"Viêm phế quản","",""));
        items.add(new DrugGroup(0,"Bệnh viêm phổi","",""));
        items.add(new DrugGroup(0,"Viêm ruột","",""));
        items.add(new DrugGroup(0,"Bệnh viêm xoang cấp và mãn tính","",""));
        items.add(new DrugGroup(0,"Bệnh xơ vữa đông mạch","",""));
        items.add(new DrugGroup(0,"Bệnh sinh lý","",""));
        items.add(new DrugGroup(0,"Bệnh Zona – giời leo","",""));
        items.add(new DrugGroup(0,"Tiểu đường","",""));
        items.add(new DrugGroup(0,"Bệnh đau thần kinh tọa","",""));
        items.add(new DrugGroup(0,"Bệnh đau đầu hàng ngày mãn tính","",""));
        items.add(new DrugGroup(0,"Bệnh động kinh","",""));
        items.add(new DrugGroup(0,"Kháng viêm, giảm đau, hạ sốt","",""));
        items.add(new DrugGroup(0,"Kháng sinh","",""));
        items.add(new DrugGroup(0,"Lao","",""));
        items.add(new DrugGroup(0,"Nhuận – tẩy, gây - chống nôn, chống dị ứng","",""));
        items.add(new DrugGroup(0,"Tiêu chảy, kiết lỵ, giun sán","",""));
        items.add(new DrugGroup(0,"Dạ dày- gan mật","",""));
        items.add(new DrugGroup(0,"Trị ho - hen – sát khuẩn","",""));
        items.add(new DrugGroup(0,"Nhóm hormone","",""));
        items.add(new DrugGroup(0,"Vitamin và thuốc bổ","",""));
        items.add(new DrugGroup(0,"Sốt rét- nấm da-ung thư","",""));
        items.add(new DrugGroup(0,"Nhóm an thần gây ngủ – chống co giật","",""));
        items.add(new DrugGroup(0,"Tim mạch và lợi tiểu","",""));
        items.add(new DrugGroup(0,"Tai – mũi – họng – mắt","",""));
        items.add(new DrugGroup(0,"Da liễu","",""));
        items.add(new DrugGroup(0,"Não","",""));
        items.add(new DrugGroup(0,"Thuốc giảm đau","",""));
        items.add(new DrugGroup(0,"Addison","",""));
        items.add(new DrugGroup(0,"Ăn kiêng","",""));
        items.add(new DrugGroup(0,"Thưc phẩm chức năng","",""));
        items.add(new DrugGroup(0,"Thuốc ngừa thai","",""));
        items.add(new DrugGroup(0,"Thuốc hướng tâm thần","",""));
        items.add(new DrugGroup(0,"Thuốc mê, tê","",""));
        items.add(new DrugGroup(0,"Tăng nhãn áp","",""));
        items.add(new DrugGroup(0,"Suy thận","",""));
        items.add(new DrugGroup(0,"Suy hô hấp","",""));
        items.add(new DrugGroup(0,"Trầm cảm","",""));
        items.add(new DrugGroup(0,"Scorbut","",""));
        items.add(new DrugGroup(0,"Bệnh beri-beri.","",""));
        items.add(new DrugGroup(0,"Trị nghiện rượu","",""));
        items.add(new DrugGroup(0,"Bệnh vô sinh","",""));
        items.add(new DrugGroup(0,"Khác","",""));

    }

    @Override
    public void onBackPressed() {

        // The screen closes only when the dispatcher calls onAction. super.onBackPressed is
        // never called, so nothing closes the activity before then.
        ActionDispatcher.getInstance().dispatch(new ActionDispatcher.ActionCallback() {
            @Override
            public void onAction() {
                // The qualified this is required because a bare this here would refer to the
                // anonymous ActionCallback, not the activity.
                Activity_NhomVallaTo.this.finish();
            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity__nhom_benh_va_thuoc);
        recyclerView= findViewById(R.id.rvdanhsach);
        Toolbar toolbar = findViewById(R.id.toolba);
        toolbar.setTitle("Thuốc Và Bệnh");
        setSupportActionBar(toolbar);
        // The action bar exists at this point because setSupportActionBar ran just above. Enabling
        // the up arrow is what makes onOptionsItemSelected receive android.R.id.home.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        // An empty categories list skips the whole ad block. Otherwise entry 0 supplies the value
        // passed to MobileAds.initialize and entry 1 supplies the banner's ad unit id.
        if(ActivityWelcome.categories.size()!=0){
            //-------------QUANG CAO ADMOB------------------------
            final LinearLayout adLayout = findViewById(R.id.layoutquangcaomain);
            MobileAds.initialize(getApplicationContext(), ActivityWelcome.categories.get(0).getValue());

            // The banner is created in code and placed into adLayout rather than declared in the
            // layout file.
            AdView adView = new AdView(Activity_NhomVallaTo.this);
            adView.setAdUnitId(ActivityWelcome.categories.get(1).getValue());
            adView.setAdSize(AdSize.BANNER);
            adLayout.addView(adView);
            AdRequest adRequest = new AdRequest.Builder().build();

// Start loading the ad in the background.
            adView.loadAd(adRequest);
            // adLayout is made visible only from onAdLoaded, so a load that never succeeds leaves
            // the layout with whatever visibility the XML declared.
            adView.setAdListener(new AdListener() {

                @Override
                public void onAdLoaded() {
                   super.onAdLoaded();
                    adLayout.setVisibility(View.VISIBLE);

                }
            });

        }


        // Must run before the adapter is built, so the adapter receives the filled list.
        // Started again from a group row, the screen lists that group's entries instead.
        String tieude = getIntent().getStringExtra("tieude");
        // For example, an intent carrying tieude "Lao" yields [0, "Lao", then the rows from
        // getDrugGroups("Lao")]. With no extra, the fixed catalogue from populateItems is used.
        if (tieude == null) {
            populateItems();
        } else {
            // Same two leading entries as populateItems, so the adapter sees one layout of list
            // whichever branch ran.
            items.add(0);
            items.add(tieude);
            items.addAll(DrugDatabase.getInstance(getApplicationContext()).getDrugGroups(tieude));
        }
        // A GridLayoutManager with a span count of 1 lays the rows out as a single column, like a
        // vertical list.
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(getApplicationContext(), 1);
         adapter = new ItemListAdapter(getApplicationContext(), items);
        // Declares that the RecyclerView's own size does not depend on the adapter's contents, so
        // filtered updates change the rows without re-measuring the view itself.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.seach, menu);
        SearchView searchView = (SearchView) menu.findItem(R.id.mnuSeach).getActionView();
        // search_src_text is the id of the appcompat SearchView's inner EditText. Looking it up
        // directly is how its text colour, hint and hint colour get changed here.
        EditText searchEditText = searchView.findViewById(R.id.search_src_text);
        searchEditText.setTextColor(Color.WHITE);
        searchEditText.setHint("Tìm Kiếm...");
        searchEditText.setHintTextColor(Color.LTGRAY);

        // Both callbacks filter, so the list follows every keystroke as well as an explicit
        // submit. Returning false keeps the SearchView's default handling, so on submit it still
        // runs its own submit action.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                adapter.filter(query);
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                adapter.filter(newText);
                return false;
            }
        });

        // The base Activity implementation returns true, which is what allows the inflated menu to
        // be shown.
        return super.onCreateOptionsMenu(menu);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up closes the screen immediately and returns true to mark the event handled, without the
        // ActionDispatcher step that the back key goes through.
        if ( item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        // Any other menu item, including the search item, falls through to the default handling.
        return super.onOptionsItemSelected(item);
    }
}
