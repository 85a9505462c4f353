/*
 * WebView subclass that lets an injected GestureDetector see each touch before WebView's own
 * handling. setGestureDetector must be called before the first touch arrives.
 */
package com.VallaTo.Thuoc.ActivityChiTiet;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.webkit.WebView;

public class CustomWebView extends WebView {
    public CustomWebView(Context context) {
        super(context);
    }

    public CustomWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
    }

    private GestureDetector gestureDetector;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // The detector sees each event first. Because the || short-circuits, WebView scrolls,
        // zooms or clicks only when the detector returns false.
        return gestureDetector.onTouchEvent(event)
                || super.onTouchEvent(event);
    }

    /**
     * Replaces any detector set earlier; later touches go only to the new one.
     */
    public void setGestureDetector(GestureDetector gestureDetector) {
        this.gestureDetector = gestureDetector;
    }

}
