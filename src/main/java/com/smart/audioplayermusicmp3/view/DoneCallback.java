/*
 * Declares one method, onDone, which takes no arguments and returns nothing.
 */
package com.smart.audioplayermusicmp3.view;

public interface DoneCallback {
	void onDone();
}
