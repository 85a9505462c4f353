/*
 * Shows a web search for a drug inside a WebView. onCreate reads the "noidung" and "tieude"
 * extras, titles the toolbar, configures the CustomWebView and loads a Google search for the drug.
 * The WebViewClient callbacks show and hide a progress bar as pages load. The toolbar search box
 * highlights matches in the loaded page. Single taps on the page pass through CustomWebView's
 * gesture detector to TapToggleListener, which slides the toolbar away and back. Back goes through
 * ActionDispatcher before finishing, while the Up arrow finishes at once.
 */
package com.VallaTo.Thuoc.ActivityChiTiet;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.GestureDetector;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.VallaTo.Thuoc.R;
import com.VallaTo.Thuoc.b.DrugDatabase;
import com.VallaTo.Thuoc.c.ActionDispatcher;
import com.VallaTo.Thuoc.c.DrugDetail;

public class ActivityNDWebviewVallaTo extends AppCompatActivity {

    private CustomWebView webView;
    Toolbar toolbar;
    LinearLayout toolbarLayout;
    ImageView zoomInButton, zoomOutButton;

    @Override
    public void onBackPressed() {
        // The activity closes only when the dispatcher calls onAction back; the Up arrow in
        // onOptionsItemSelected skips this step.
        ActionDispatcher.getInstance().dispatch(new ActionDispatcher.ActionCallback() {
            @Override
            public void onAction() {
                finish();
            }
        });

    }

    @SuppressLint({"SetJavaScriptEnabled", "SetTextI18n"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.noidungungdung);

        toolbar = findViewById(R.id.toolba);
        toolbarLayout = findViewById(R.id.lntoobar);

        setSupportActionBar(toolbar);
        // getSupportActionBar returns the toolbar that setSupportActionBar just installed, and
        // enabling home-as-up gives the arrow that onOptionsItemSelected handles.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        Intent intent = this.getIntent();
        String key = intent.getStringExtra("noidung");
        String tieude = intent.getStringExtra("tieude");
        // The drug name is URL-encoded after q=; a name "Aspirin" loads the search with q=Aspirin.
        final String url = "https://www.google.com.vn/search?source=hp&ei=WTj-XJjSKobr-QaB_4GoCg&q=";
        webView = findViewById(R.id.wvtruyen);
        // CustomWebView passes every touch to this detector first, so its onTouchEvent has no
        // detector to use until this call is made.
        webView.setGestureDetector(new GestureDetector(new TapToggleListener()));

        TextView textView = findViewById(R.id.toolbar_title);
        textView.setText(tieude);
        textView.setSelected(true);
        // The title is shown by the toolbar_title view, so the toolbar's own title is blanked and
        // only that view shows text.
        toolbar.setTitle("");
        zoomInButton = findViewById(R.id.zoomin);
        zoomOutButton = findViewById(R.id.zoomout);
        // The page is zoomed with WebView's built-in controls enabled below, so these layout
        // buttons stay hidden.
        zoomInButton.setVisibility(View.GONE);
        zoomOutButton.setVisibility(View.GONE);
        // Declared final so the anonymous WebViewClient callbacks can reach it.
        final ProgressBar progressBar = findViewById(R.id.progressdialog);

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // Together with the wide viewport, the page is laid out at its full width and first shown
        // zoomed out to fit the screen.
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);


        webSettings.setAllowFileAccess(true);
        webSettings.setDisplayZoomControls(true);
        webSettings.setBuiltInZoomControls(true);



        webSettings.setAllowFileAccessFromFileURLs(true);
        webSettings.setAllowContentAccess(true);
        webSettings.setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        // These callbacks keep the progress bar in step with loading: it is visible from
        // onPageStarted until onPageFinished or a reported error.
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                progressBar.setVisibility(View.INVISIBLE);
            }
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon){
                super.onPageStarted(view, url, favicon);

                progressBar.setVisibility(View.VISIBLE);
            }
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // An error hides the bar as well, so a failed load does not leave it showing.
                progressBar.setVisibility(View.INVISIBLE);
            }

        });

        // key is the "noidung" extra; the drug looked up by it supplies the search term, or key
        // itself when the database holds no such drug.
        DrugDetail detail = DrugDatabase.getInstance(getApplicationContext()).getDrugDetail(key);
        webView.loadUrl(url+ Uri.encode(detail == null ? key : detail.getName()));
        webView.requestFocus();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.seach, menu);
        SearchView searchView = (SearchView) menu.findItem(R.id.mnuSeach).getActionView();
        EditText searchEditText = searchView.findViewById(R.id.search_src_text);
        searchEditText.setTextColor(Color.WHITE);
        searchEditText.setHint("Tìm Kiếm...");
        searchEditText.setHintTextColor(Color.LTGRAY);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // findAllAsync needs API 16 and highlights every match of the query in the page.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    webView.findAllAsync(query);
                }

                // Moves forward to the next highlighted match. Returning false leaves SearchView's
                // default submit handling in place.
                webView.findNext(true);
                webView.findFocus();
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    // Matches are searched again on every keystroke, so the highlights follow the
                    // text as it is typed.
                    webView.findAllAsync(newText);
                }
                webView.findNext(true);
                webView.findFocus();
                return false;
            }
        });
        return super.onCreateOptionsMenu(menu);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        int id=menuItem.getItemId();
        // android.R.id.home is the Up arrow enabled in onCreate.
        if(id==android.R.id.home){
            finish();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }
    // Each single tap slides the toolbar out of view or back in.
    private class TapToggleListener extends GestureDetector.SimpleOnGestureListener {

        /**
         * Flipped as soon as a tap is handled, not when the animation ends, so a tap during a
         * slide starts the reverse slide from the current position.
         */
        boolean toolbarVisible = true;

        @Override
        public boolean onSingleTapUp(MotionEvent event) {
            if (toolbarVisible) {
                // Moving the layout up by the toolbar's bottom edge puts it just off screen. For
                // example, a bottom of 56 px gives a translationY of -56.
                toolbarLayout.animate().translationY(-toolbar.getBottom())
                        .setInterpolator(new AccelerateInterpolator())
                        .setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animator) {
                                super.onAnimationEnd(animator);
                                // The action bar itself is hidden only after the slide ends, and
                                // only on API 19 and above.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
                                    getSupportActionBar().hide();
                            }
                        }).start();

                toolbarVisible = false;
            } else {
                // A translationY of 0 puts the layout back where the layout file placed it. The
                // action bar is shown at the start, so it is visible while it slides in.
                toolbarLayout.animate().translationY(0).
                        setInterpolator(new DecelerateInterpolator()).
                        setListener(new AnimatorListenerAdapter() {

                            @Override
                            public void onAnimationStart(Animator animation) {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
                                    getSupportActionBar().show();
                                super.onAnimationStart(animation);
                            }
                        })
                        .start();
                toolbarVisible = true;
            }
            // Returning false lets CustomWebView fall through to WebView's own handling of the
            // tap.
            return false;
        }
    }
}
