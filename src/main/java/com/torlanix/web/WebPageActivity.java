/*
 * Reads the URL from the starting intent's extra under EXTRA_URL and loads it into a WebView that
 * fills the screen.
 */
package com.torlanix.web;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

/**
 * The app's own web page: a WebView that loads the URL it is started with.
 */
public class WebPageActivity extends Activity {

    /**
     * Key shared by WebLauncher, this activity and the tests.
     */
    public static final String EXTRA_URL = "url";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);
        // Each start makes a new WebView; WebLauncher always sets the extra.
        webView.loadUrl(getIntent().getStringExtra(EXTRA_URL));
    }
}
