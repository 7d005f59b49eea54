// Stand-in for the analytics SDK: every call is recorded as one logcat line under the tag
// TalkingDataGA with its arguments, and nothing is sent anywhere.
package com.tendcloud.tenddata;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.Arrays;
import java.util.Map;
import java.util.UUID;

public class TalkingDataGA {

	static void record(String call, Object... args) {
		Log.i("TalkingDataGA", call + Arrays.toString(args));
	}

	// One id per install, made on first use and kept in the app's SharedPreferences.
	public static String getDeviceId(Context context) {
		SharedPreferences prefs = context.getSharedPreferences("TalkingDataGA", Context.MODE_PRIVATE);
		String id = prefs.getString("deviceId", null);
		if (id == null) {
			id = UUID.randomUUID().toString();
			prefs.edit().putString("deviceId", id).commit();
		}
		return id;
	}

	public static void setVerboseLogDisabled() {
		record("setVerboseLogDisabled");
	}

	public static void onPause(Activity activity) {
		record("onPause", activity.getClass().getName());
	}

	public static void onResume(Activity activity) {
		record("onResume", activity.getClass().getName());
	}

	public static void onEvent(String eventId, Map<String, Object> eventData) {
		record("onEvent", eventId, eventData);
	}
}
