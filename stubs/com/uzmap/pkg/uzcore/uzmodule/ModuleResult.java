/*
 * Stand-in for the app's hybrid engine, which no registry serves: the result that a jsmethod_
 * method hands back to the script layer.
 */
package com.uzmap.pkg.uzcore.uzmodule;

import org.json.JSONObject;

public class ModuleResult {

	private final JSONObject mJson;

	/**
	 * The empty result.
	 */
	public ModuleResult() {
		this(new JSONObject());
	}

	public ModuleResult(JSONObject json) {
		mJson = json;
	}

	/**
	 * The JSON text that the script layer receives.
	 */
	@Override
	public String toString() {
		return mJson.toString();
	}
}
