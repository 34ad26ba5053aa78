/*
 * Calls the Unity entry point against a local SenseServer that accepts only key7 for mission7.
 * Each test checks the message sent back to the named handler, the stored connected flag and the
 * logged request path. Every test starts with a fresh Robolectric activity as Unity's activity,
 * and the server runs only in tests that call serve.
 */
package com.dalvevio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.SharedPreferences;

import com.unity3d.player.UnityPlayer;

import host.Host;

import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import sense.SenseServer;

@RunWith(RobolectricTestRunner.class)
public class DalveVioTest {

	private final SenseServer server = new SenseServer(Collections.singletonMap("mission7", "key7"));
	private boolean serving;
	private SharedPreferences preferences;

	@Before
	public void startUnity() {
		UnityPlayer.currentActivity = Robolectric.buildActivity(Activity.class).setup().get();
		preferences = UnityPlayer.currentActivity.getSharedPreferences(UnityPlayer.currentActivity.getPackageName(), 0);
	}

	@After
	public void stopServer() {
		if (serving)
			server.stop();
	}

	private void serve() throws Exception {
		server.start();
		serving = true;
	}

	/**
	 * Connects as Unity does and returns the message that the handler receives.
	 */
	private String connect(String securityKey, String devServer) throws InterruptedException {
		// The fourth argument selects the dev server, as devServerFlagReachesTheDevHost shows. The
		// reply comes from a background request, so Host.until pumps the main looper until Unity
		// has a message.
		DalveVio_Unity.Unity_Connect_To_DalveVio("mission7", securityKey, "true", devServer, "Mission");
		Host.until(() -> !Host.unity().isEmpty());
		return Host.unity().get(0);
	}

	@Test
	public void acceptedMissionIsStoredAndReported() throws Exception {
		serve();
		assertEquals("Mission.ConnectSuccess(Success)", connect("key7", "false"));
		assertEquals("YES", preferences.getString("DalveVioConnectedmission7", null));
		assertTrue(ShadowLog.getLogsForTag("SenseServer").get(0).msg.startsWith("api.sense-service.example/SenseApi/sdksense/mission7"));
	}

	@Test
	public void wrongSecurityKeyFailsAndStoresNothing() throws Exception {
		serve();
		assertEquals("Mission.ConnectFailure(Failure)", connect("key8", "false"));
		assertFalse(preferences.contains("DalveVioConnectedmission7"));
	}

	@Test
	public void devServerFlagReachesTheDevHost() throws Exception {
		serve();
		assertEquals("Mission.ConnectSuccess(Success)", connect("key7", "true"));
		assertTrue(ShadowLog.getLogsForTag("SenseServer").get(0).msg.startsWith("devapi.sense-service.example/"));
	}

	@Test
	public void noServerEndsInFailure() throws Exception {
		// With no server listening, the request fails and the handler still receives
		// ConnectFailure within Host.until's ten seconds.
		assertEquals("Mission.ConnectFailure(Failure)", connect("key7", "false"));
	}
}
