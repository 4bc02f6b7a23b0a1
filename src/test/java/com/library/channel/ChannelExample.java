package com.library.channel;

import com.uzmap.pkg.uzcore.UZWebView;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Does the engine's part of a script's channel_sync() call, with Robolectric as the app's host and
 * the APK named by -Dapk (the one built from the manifest by default) as the installed app, and
 * prints what the module hands back.
 */
@RunWith(RobolectricTestRunner.class)
public class ChannelExample {

	@Test
	public void channelSync() {
		// The web view runs in Robolectric's application, so that is the Context the module gets
		// from context().
		UZWebView webView = new UZWebView(RuntimeEnvironment.getApplication());
		Channel channel = new Channel(webView);
		// The printed text is the result's JSON.
		System.out.println("channel_sync: " + channel.jsmethod_channel_sync(new UZModuleContext()));
	}
}
