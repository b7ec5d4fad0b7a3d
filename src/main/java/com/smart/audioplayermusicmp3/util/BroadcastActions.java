/*
 * Holds the action strings that the screens, widgets and PlayerService share; the receivers match
 * on these exact values.
 */
package com.smart.audioplayermusicmp3.util;

/**
 * Actions of the broadcasts between the screens, the widgets and the player.
 */
public final class BroadcastActions {
	/**
	 * Every action shares this prefix, which keeps them distinct from other apps' actions.
	 */
	private static final String PREFIX = "com.mplyer.audiomusic.technologiessmart.";
	public static final String PLAYBACK_RESET = PREFIX + "PLAYBACK_RESET";
	public static final String QUEUE_RESET = PREFIX + "QUEUE_RESET";
	public static final String SLEEP_TIMER = PREFIX + "SLEEP_TIMER";
	public static final String ACTION_PLAY = PREFIX + "ACTION_PLAY";
	public static final String ACTION_PLAY_PAUSE = PREFIX + "ACTION_PLAY_PAUSE";
	public static final String ACTION_PREVIOUS = PREFIX + "ACTION_PREVIOUS";
	public static final String ACTION_NEXT = PREFIX + "ACTION_NEXT";
	public static final String ACTION_WIDGET_UPDATE = PREFIX + "ACTION_WIDGET_UPDATE";

	private BroadcastActions() {
	}
}
