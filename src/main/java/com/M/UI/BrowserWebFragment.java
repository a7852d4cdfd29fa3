package com.M.UI;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.M.core.BaseFragment;

/**
 * Shows one web page. The url is kept in the arguments so the fragment can be recreated with the
 * no-argument constructor.
 */
public class BrowserWebFragment extends BaseFragment {

    private WebView webView;

    /**
     * The framework uses this constructor when it recreates the fragment. The url then comes from
     * the arguments saved by the other constructor.
     */
    public BrowserWebFragment() {
    }

    public BrowserWebFragment(String url) {
        Bundle args = new Bundle();
        // The url goes into the arguments rather than a field so that it survives recreation.
        args.putString(MConstant.WEBBROWSER_URL_KEY, url);
        setArguments(args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        webView = new WebView(getActivity());
        webView.getSettings().setJavaScriptEnabled(true);
        // With a client set, links open in this view instead of the system browser.
        webView.setWebViewClient(new WebViewClient());

        String url = getArguments().getString(MConstant.WEBBROWSER_URL_KEY);
        // With no url the view stays blank.
        if (url != null) {
            webView.loadUrl(url);
        }
        return webView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The WebView is destroyed with the view and the field is cleared, so nothing keeps the
        // destroyed instance.
        webView.destroy();
        webView = null;
    }
}
