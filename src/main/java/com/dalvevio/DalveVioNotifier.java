/*
 * A callback pair through which a submit reports whether it was accepted or failed.
 */
package com.dalvevio;

/**
 * Told on the main thread whether the mission-complete request was accepted.
 */
public interface DalveVioNotifier {

	void connectSuccess();

	void connectFailure();
}
