/*
 * Stand-in for the app's hybrid engine, which no registry serves: the engine's web view, with only
 * what the module calls.
 */
package com.uzmap.pkg.uzcore;

import android.content.Context;
import android.webkit.WebView;

/**
 * The web view that the engine makes each module with.
 */
public class UZWebView extends WebView {

	public UZWebView(Context context) {
		super(context);
	}
}
