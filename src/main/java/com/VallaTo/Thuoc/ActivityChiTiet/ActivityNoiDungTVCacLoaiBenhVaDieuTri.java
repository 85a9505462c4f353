/*
 * Shows a disease article from intent extras in the same layout used for the body-diseases screen:
 * a title, up to seven text sections and a backdrop picked at random from five drawables. Unlike
 * that screen, any section whose extra is missing is removed from view instead of left blank. A
 * banner ad is added only when ActivityWelcome.categories has entries. The zoom buttons resize all
 * seven section views together through one shared size.
 */
package com.VallaTo.Thuoc.ActivityChiTiet;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.VallaTo.Thuoc.ActivityWelcome;
import com.VallaTo.Thuoc.R;
import com.VallaTo.Thuoc.c.ActionDispatcher;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ActivityNoiDungTVCacLoaiBenhVaDieuTri extends AppCompatActivity {
    /**
     * Text size in sp used by both zoom handlers. It starts at 17 and resets to 17 whenever the
     * activity is created again.
     */
    private int textSize =17;
    @Override
    public void onBackPressed() {
        // The activity finishes only when ActionDispatcher invokes this callback.
        ActionDispatcher.getInstance().dispatch(new ActionDispatcher.ActionCallback() {
            @Override
            public void onAction() {
                finish();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_noi_dung_tvbenh_tren_co_the);
        final Toolbar toolbar = findViewById(R.id.toolbar);
        TextView text = findViewById(R.id.tieudeacti);
        ImageView backdrop = findViewById(R.id.backdrop);
        Intent intent = this.getIntent();
        String tieude = intent.getStringExtra("tieude");
        String tongquan = intent.getStringExtra("tongquan");
        String nguyennhan= intent.getStringExtra("nguyennhan");
        String cacyeuto = intent.getStringExtra("cacyeuto");
        String trieuchung = intent.getStringExtra("trieuchung");
        String chuandoan = intent.getStringExtra("chuandoan");
        String phongngua = intent.getStringExtra("phongngua");
        String dieutri = intent.getStringExtra("dieutri");
        text.setText(tieude);
        text.setSelected(true);
        List<Integer> imageList = new ArrayList<Integer>();
        imageList.add(R.drawable.h1);
        imageList.add(R.drawable.h2);
        imageList.add(R.drawable.h3);
        imageList.add(R.drawable.h4);
        imageList.add(R.drawable.h5);
        // Shuffling and then taking index 1 picks one of the five drawables at random for each new
        // screen.
        Collections.shuffle(imageList);
        backdrop.setImageResource(imageList.get(1));
        setSupportActionBar(toolbar);
        // setSupportActionBar must run first so that getSupportActionBar returns this toolbar and
        // the Up arrow appears.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The ad setup reads entry 0 as the MobileAds id and entry 1 as the ad unit id, so a
        // non-empty list needs at least two entries.
        if(ActivityWelcome.categories.size() != 0){
            final LinearLayout layoutquangcaomain = findViewById(R.id.layoutquangcaomain);
            MobileAds.initialize(this.getApplicationContext(),ActivityWelcome.categories.get(0).getValue());
            final AdView adView = new AdView(this);
            adView.setAdUnitId(ActivityWelcome.categories.get(1).getValue());
            adView.setAdSize(AdSize.BANNER);
            layoutquangcaomain.addView(adView);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    // The banner container is shown only after an ad has loaded.
                    layoutquangcaomain.setVisibility(View.VISIBLE);
                }
            });
        }

        final TextView t1 = findViewById(R.id.tongquan);
        final TextView t2 = findViewById(R.id.nguyennhan);
        final TextView t3 = findViewById(R.id.cacyeuto);
        final TextView t4 = findViewById(R.id.trieuchung);
        final TextView t5 = findViewById(R.id.chuandoan);
        final TextView t6 = findViewById(R.id.phongngua);
        final TextView t7 = findViewById(R.id.dieutri);

        ImageView zoomin = findViewById(R.id.zoomin);
        ImageView zoomout = findViewById(R.id.zoomout);
        ImageView love = findViewById(R.id.love);
        // The love icon is hidden, and no listener is attached to it on this screen.
        love.setVisibility(View.GONE);
        zoomin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Growth is unbounded. For example, three taps from 17 give 20 sp for every
                // section.
                textSize = textSize+1;
                t1.setTextSize(textSize);
                t2.setTextSize(textSize);
                t3.setTextSize(textSize);
                t4.setTextSize(textSize);
                t5.setTextSize(textSize);
                t6.setTextSize(textSize);
                t7.setTextSize(textSize);
            }
        });
        zoomout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops at 1 sp, so the text never shrinks away.
                textSize = Math.max(textSize -1, 1);
                t1.setTextSize(textSize);
                t2.setTextSize(textSize);
                t3.setTextSize(textSize);
                t4.setTextSize(textSize);
                t5.setTextSize(textSize);
                t6.setTextSize(textSize);
                t7.setTextSize(textSize);
            }
        });
        // Each section is filled only when its extra is present; a null extra removes that view,
        // so the page closes up around missing sections.
        if(tongquan !=null)
            t1.setText(tongquan);
        else t1.setVisibility(View.GONE);
        if(nguyennhan !=null)
            t2.setText(nguyennhan);
        else t2.setVisibility(View.GONE);
        if(cacyeuto!=null)
            t3.setText(cacyeuto);
        else t3.setVisibility(View.GONE);
        if(trieuchung!=null)
            t4.setText(trieuchung);
        else t4.setVisibility(View.GONE);
        if(chuandoan!=null)
            t5.setText(chuandoan);
        else t5.setVisibility(View.GONE);
        if(phongngua!=null)
            t6.setText(phongngua);
        else t6.setVisibility(View.GONE);
        // Resizing still reaches sections removed here, but they stay out of view.
        if(dieutri!=null)
            t7.setText(dieutri);
        else t7.setVisibility(View.GONE);


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        int id=menuItem.getItemId();
        if(id==android.R.id.home){
            // The Up arrow closes the screen directly, without going through ActionDispatcher as
            // onBackPressed does.
            finish();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }
}
