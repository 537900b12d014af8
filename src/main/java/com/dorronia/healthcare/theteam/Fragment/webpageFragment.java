/*
 * Displays a web page inside the app. The root of the layout is itself a WebView, and it loads the
 * address passed in the fragment's arguments.
 */
package com.dorronia.healthcare.theteam.Fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dorronia.healthcare.theteam.R;

// Shows the page named by the "urllink" argument
public class webpageFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        WebView webView = (WebView) inflater.inflate(R.layout.fragment_webpage, container, false);
        // With a WebViewClient set, links tapped in the page open in this WebView rather than
        // going to an external browser.
        webView.setWebViewClient(new WebViewClient());
        // Requires arguments that hold a urllink string. Without arguments, getArguments() returns
        // null and this line throws.
        webView.loadUrl(getArguments().getString("urllink"));
        return webView;
    }
}
