/*
 * Two static helpers: one gives the hex SHA-1 digest of a string, the other reads the device's
 * Secure ANDROID_ID setting.
 */
package com.dalvevio;

import android.content.Context;
import android.provider.Settings;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class Utils {

	/**
	 * Lowercase hex SHA-1 of the UTF-8 bytes of text.
	 */
	public static String SHA1(String text) throws NoSuchAlgorithmException, UnsupportedEncodingException {
		byte[] digest = MessageDigest.getInstance("SHA-1").digest(text.getBytes("UTF-8"));
		StringBuilder hex = new StringBuilder();
		// SHA-1 gives 20 bytes, so the result is always 40 characters; the 0xff mask turns a
		// negative byte such as -1 into 255, which prints as ff.
		for (byte b : digest)
			hex.append(String.format("%02x", b & 0xff));
		return hex.toString();
	}

	public static String getDeviceID(Context context) {
		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}
}
