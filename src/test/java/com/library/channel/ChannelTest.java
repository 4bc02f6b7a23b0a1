/*
 * Tests channel_sync by adding a record to the end of the installed APK, calling the module as the
 * engine does, and checking the JSON it returns. The record is an int link, an int novel, a short
 * id and UTF-8 channel text, all little-endian, followed by a 2-byte length.
 */
package com.library.channel;

import static org.junit.Assert.assertEquals;

import com.uzmap.pkg.uzcore.UZWebView;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ChannelTest {

	/**
	 * Puts the tail on the installed APK, calls channel_sync as the engine does, and leaves the APK
	 * as it was.
	 */
	private static String syncWithTail(byte[] tail) throws IOException {
		String apk = RuntimeEnvironment.getApplication().getPackageResourcePath();
		// The file is opened read-write because the test both appends to it and truncates it.
		try (RandomAccessFile file = new RandomAccessFile(apk, "rw")) {
			long length = file.length();
			file.seek(length);
			file.write(tail);
			try {
				Channel channel = new Channel(new UZWebView(RuntimeEnvironment.getApplication()));
				return channel.jsmethod_channel_sync(new UZModuleContext()).toString();
			} finally {
				// This runs in finally, so the tail is cut off even if the call throws, and the
				// next test sees the unchanged APK.
				file.setLength(length);
			}
		}
	}

	/**
	 * The record's bytes, then their 2-byte little-endian length.
	 */
	private static byte[] tail(byte[] record, int length) {
		return ByteBuffer.allocate(record.length + 2).order(ByteOrder.LITTLE_ENDIAN)
				.put(record).putShort((short) length).array();
	}

	@Test
	public void readsTheRecordOnTheApkTail() throws Exception {
		byte[] channelText = "飞阅-应用宝".getBytes(StandardCharsets.UTF_8);
		// The 10 bytes are two 4-byte ints and one 2-byte short, written before the text.
		byte[] record = ByteBuffer.allocate(10 + channelText.length).order(ByteOrder.LITTLE_ENDIAN)
				.putInt(7).putInt(1234567).putShort((short) 42).put(channelText).array();

		JSONObject result = new JSONObject(syncWithTail(tail(record, record.length)));

		assertEquals(7, result.getInt("link"));
		assertEquals(1234567, result.getInt("novel"));
		assertEquals(42, result.getInt("id"));
		assertEquals("飞阅-应用宝", result.getString("channel"));
	}

	@Test
	public void apkWithoutRecordGivesEmptyResult() throws Exception {
		// An empty tail leaves the APK as built, which must give {}.
		assertEquals("{}", syncWithTail(new byte[0]));
	}

	@Test
	public void brokenRecordGivesEmptyResult() throws Exception {
		// Five zero bytes are fewer than the 10-byte header, even though the stated length matches
		// them.
		assertEquals("{}", syncWithTail(tail(new byte[5], 5)));
		assertEquals("{}", syncWithTail(tail(new byte[5], -1)));
		assertEquals("{}", syncWithTail(tail(new byte[5], Short.MAX_VALUE)));
	}
}
