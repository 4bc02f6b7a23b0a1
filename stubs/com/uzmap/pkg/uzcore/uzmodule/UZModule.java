/*
 * Stand-in for the app's hybrid engine, which no registry serves: the base of its modules, with
 * only what the module calls.
 */
package com.uzmap.pkg.uzcore.uzmodule;

import android.content.Context;

import com.uzmap.pkg.uzcore.UZWebView;

/**
 * A module that the engine makes with its web view; the script layer calls its jsmethod_ methods.
 */
public class UZModule {

	private final UZWebView mWebView;

	public UZModule(UZWebView webView) {
		mWebView = webView;
	}

	/**
	 * The Context that the module's web view runs in.
	 */
	public Context context() {
		return mWebView.getContext();
	}
}
