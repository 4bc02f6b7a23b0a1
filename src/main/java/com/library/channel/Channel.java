/*
 * Exposes a script-callable method that reads a channel record appended to the app's own installed
 * package file. It finds the record through its trailing length, decodes the fields with the
 * little-endian helpers below into a JSON result, and returns an empty result on any failure.
 */
package com.library.channel;

import com.uzmap.pkg.uzcore.UZWebView;
import com.uzmap.pkg.uzcore.uzmodule.ModuleResult;
import com.uzmap.pkg.uzcore.uzmodule.UZModule;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

import org.json.JSONObject;

public class Channel extends UZModule {

	public Channel(UZWebView webView) {
		super(webView);
	}

	public ModuleResult jsmethod_channel_sync(UZModuleContext moduleContext) {
		ModuleResult mr = null;
		String apkPath = context().getApplicationContext().getPackageResourcePath();
		File file = new File(apkPath);
		byte[] buf = new byte[2];
		RandomAccessFile reader = null;
		try {
			// The channel block sits at the end of the APK, followed by its 2-byte little-endian length
			reader = new RandomAccessFile(file, "r");
			// A file shorter than two bytes makes this seek negative, which throws and ends in an
			// empty result.
			long readIndex = reader.length() - buf.length;
			reader.seek(readIndex);
			reader.readFully(buf);
			// Example: trailing bytes 0x1A 0x00 give 26, so the record is the 26 bytes before
			// them, a 10-byte header then 16 channel bytes.
			int len = stream2Short(buf, 0);
			if (len == 0) return new ModuleResult();
			buf = new byte[len];
			readIndex -= buf.length;
			reader.seek(readIndex);
			reader.readFully(buf);
			JSONObject result = new JSONObject();
			result.put("link", stream2Int(buf, 0));
			result.put("novel", stream2Int(buf, 4));
			result.put("id", stream2Short(buf, 8));
			// The channel text is decoded with the platform default charset.
			result.put("channel", new String(Arrays.copyOfRange(buf, 10, buf.length)));
			mr = new ModuleResult(result);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return mr == null ? new ModuleResult() : mr;
	}

	private static short stream2Short(byte[] stream, int offset) {
		ByteBuffer buffer = ByteBuffer.allocate(2);
		buffer.order(ByteOrder.LITTLE_ENDIAN);
		buffer.put(stream[offset]);
		buffer.put(stream[offset + 1]);
		return buffer.getShort(0);
	}

	/**
	 * Assembles four bytes little-endian, so bytes 01 00 00 00 give 1.
	 */
	private static int stream2Int(byte[] stream, int offset) {
		ByteBuffer buffer = ByteBuffer.allocate(4);
		buffer.order(ByteOrder.LITTLE_ENDIAN);
		buffer.put(stream[offset]);
		buffer.put(stream[offset + 1]);
		buffer.put(stream[offset + 2]);
		buffer.put(stream[offset + 3]);
		return buffer.getInt(0);
	}
}
