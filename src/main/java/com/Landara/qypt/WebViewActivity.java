/*
 * Shows the platform's monitor page in the WebView of this activity's layout.
 */
package com.Landara.qypt;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.bravarex.mindeyesdk.constants.Constant;

/**
 * 显示平台的网页
 */
public class WebViewActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_webview);
		WebView webView = findViewById(R.id.webview);
		// A plain WebViewClient keeps clicked links inside this WebView instead of handing them to
		// a browser app.
		webView.setWebViewClient(new WebViewClient());
		webView.loadUrl(Constant.HOST + "monitor-platform/");
	}
}
