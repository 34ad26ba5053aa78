/*
 * Checks the link-handling activity. It always finishes at once, and it starts the game's activity
 * only when given a link and only while its static MainActivityCreated flag is false.
 */
package com.pribevan.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppLinkTest {

	@Before
	public void newProcess() {
		// The flag is static and survives between tests in one JVM, so each test resets it to
		// behave like a new process.
		AppLink.MainActivityCreated = false;
	}

	private AppLink open(Intent intent) {
		return Robolectric.buildActivity(AppLink.class, intent).setup().get();
	}

	@Test
	public void linkStartsTheGameOncePerProcess() {
		Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("letsvegasslots://open"));
		AppLink first = open(link);
		assertEquals(new ComponentName("com.pribevan.LetsVegasSlots", "com.google.firebase.MessagingUnityPlayerActivity"),
				shadowOf(first).getNextStartedActivity().getComponent());
		assertTrue(first.isFinishing());

		// The first open set the flag, so the same link now starts nothing.
		AppLink second = open(link);
		assertNull(shadowOf(second).getNextStartedActivity());
		assertTrue(second.isFinishing());
	}

	@Test
	public void startWithoutLinkOnlyFinishes() {
		AppLink start = open(new Intent(Intent.ACTION_VIEW));
		assertNull(shadowOf(start).getNextStartedActivity());
		assertTrue(start.isFinishing());
	}
}
