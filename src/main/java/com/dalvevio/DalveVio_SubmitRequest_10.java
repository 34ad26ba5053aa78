/*
 * Sends one mission-completion report to the remote service on a background thread and reports the
 * outcome through a DalveVioNotifier. The constructor picks the endpoint from the dev flag and
 * appends the mission key. doInBackground hashes the keys, posts them with device and member data
 * as a form field, and leaves the status code, body and an error flag in fields. onPostExecute
 * reads those fields on the main thread, records success in shared preferences and calls one of
 * the notifier's two methods.
 */
package com.dalvevio;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.util.Log;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

import javax.xml.transform.TransformerFactoryConfigurationError;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class DalveVio_SubmitRequest_10 extends
		AsyncTask<String, String, Void> {

	/**
	 * Opened on the app's own package name in private mode; onPostExecute stores the per-mission
	 * success flag here.
	 */
	private SharedPreferences preferences;
	private Context context;
	private DalveVioNotifier notifier;
	private String missionKey;
	private String securityKey;
	private String MemberID;
	/**
	 * Raw body read in doInBackground and parsed in onPostExecute; it stays null when the request
	 * threw before a body was read.
	 */
	private String response;
	private Boolean showDebugLog = false;
	/**
	 * Set only by the exceptions caught around the request; when true, onPostExecute skips parsing
	 * and reports failure.
	 */
	private Boolean hasError = false;
	/**
	 * HTTP status of the response, printed only when the body fails to parse; it stays 0 if no
	 * response arrived.
	 */
	private int StatusCode = 0;
	private String serviceDomain;

	/**
	 * Only stores the arguments and derives the endpoint; no request is made until the task is
	 * executed. A null isDevServer throws when it is unboxed in the if below.
	 */
	public DalveVio_SubmitRequest_10(Context context, DalveVioNotifier notifier,
			Boolean isDevServer, Boolean showDebugLog, 
			String missionKey, String securityKey, String memberID) {
		this.context = context;
		this.notifier = notifier;
		this.missionKey = missionKey;
		this.securityKey = securityKey;
		this.showDebugLog = showDebugLog;
		this.MemberID = memberID;
		this.preferences = this.context.getSharedPreferences(
				context.getPackageName(), Context.MODE_PRIVATE);
		
		// The endpoint is the chosen base path followed directly by the mission key, so the key
		// travels both in the URL and in the posted body.
		if(isDevServer)
			this.serviceDomain = "https://devapi.sense-service.example/SenseApi/sdksense/" + missionKey;
		else
			this.serviceDomain = "https://api.sense-service.example/SenseApi/sdksense/" + missionKey;

	}

	@Override
	protected Void doInBackground(String... params) {

		JSONObject jsonObj = null;

		// 設置請求超時3秒鍾和獲取數據超時20秒鍾
		BasicHttpParams httpParameters = new BasicHttpParams();
		HttpConnectionParams.setConnectionTimeout(httpParameters, 3000);
		HttpConnectionParams.setSoTimeout(httpParameters, 20000);
		HttpClient httpclient = new DefaultHttpClient(httpParameters);
		HttpPost httppost = new HttpPost(serviceDomain);

		// The digest input is a literal prefix, the mission key, the security key and a literal
		// suffix with no separators; for example, keys "A" and "B" give "securityABvalid". If
		// hashing throws, encryption stays empty and the request is still sent.
		String strTemp = "security" + missionKey + securityKey + "valid";
		String encryption = "";
		try {
			encryption = Utils.SHA1(strTemp);
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		// A JSONException here is only printed, and whatever was put before it is still sent.
		jsonObj = new JSONObject();
		try {
			jsonObj.put("imei", Utils.getDeviceID(context));
			jsonObj.put("encryption", encryption);
			jsonObj.put("missionkey", missionKey);
			jsonObj.put("packagename", context.getPackageName());
			jsonObj.put("memberid", MemberID);
		} catch (JSONException e2) {
			e2.printStackTrace();
		}

		try {
			// The whole JSON object travels as a single form field named "text", encoded as UTF-8
			// form data.
			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(
					2);
			nameValuePairs.add(new BasicNameValuePair("text", jsonObj
					.toString()));

			httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs,
					HTTP.UTF_8));

			HttpResponse httpResponse = httpclient.execute(httppost);
			HttpEntity entity = httpResponse.getEntity();
			StatusCode = httpResponse.getStatusLine().getStatusCode();

			// Any status code, including an error status, leads to parsing in onPostExecute; only
			// thrown exceptions set hasError.
			response = EntityUtils.toString(entity);
		} catch (ClientProtocolException e1) {
			e1.printStackTrace();
			hasError = true;
		} catch (IOException e1) {
			e1.printStackTrace();
			hasError = true;
		} catch (TransformerFactoryConfigurationError e) {
			e.printStackTrace();
			hasError = true;
		}

		// Results pass to onPostExecute through fields rather than through the return value, which
		// is why the result type is Void.
		return null;
	}

	/**
	 * Runs on the main thread after doInBackground, so the notifier callbacks run on that thread.
	 */
	@Override
	protected void onPostExecute(Void params) {

		if (!hasError) {
			try {
				JSONObject JSonResponse = new JSONObject(response);

				// Only a result of "1" counts as success; any other value goes to the failure
				// branch, and a missing key throws into the catch below.
				String result = JSonResponse.getString("result");
				if (result.equals("1")) {
					if (showDebugLog)
						Log.e("DalveVioConnect",
								"Connected to DalveVio, MissionKey + SecurityKey Accepted, Mission Accomplished");

					String strKey = "DalveVioConnected" + missionKey;
					// Success is stored per mission, e.g. key "DalveVioConnected" + missionKey
					// with value "YES"; commit writes synchronously.
					preferences.edit().putString(strKey, "YES").commit();
					notifier.connectSuccess();

				} else {
					// The error message is used only in the debug log; a missing "errormsg" key
					// also throws into the catch below.
					String errorMsg = JSonResponse.getString("errormsg");
					if (errorMsg != null) {
						if (showDebugLog)
							Log.e("DalveVioConnect", "Failed: " + errorMsg);
					} else {
						if (showDebugLog)
							Log.e("DalveVioConnect", "Failed: Other Issue");
					}
					notifier.connectFailure();
				}

			} catch (JSONException e) {
				// Reached when the body is not valid JSON or lacks an expected key, so a non-JSON
				// error page also ends in connectFailure.
				e.printStackTrace();

				if (showDebugLog)
					Log.e("DalveVioConnect", "Failed: Please Check Print Stack Trace");

				if (showDebugLog)
					Log.e("DalveVioConnect", "Error Status Code: " + StatusCode);

				notifier.connectFailure();
			}
		} else {
			if (showDebugLog)
				Log.e("DalveVioConnect", "Failed: Please Check Print Stack Trace");
			notifier.connectFailure();
		}

	}
}
