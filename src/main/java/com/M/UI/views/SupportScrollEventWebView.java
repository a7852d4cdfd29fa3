/*
 * WebView subclass that adds no behaviour of its own. Its constructors only pass through, so it
 * can be built in code or inflated from XML with or without a default style.
 */
package com.M.UI.views;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * WebView declared in the picture browser layout.
 */
public class SupportScrollEventWebView extends WebView {

    public SupportScrollEventWebView(Context context) {
        super(context);
    }

    public SupportScrollEventWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SupportScrollEventWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
