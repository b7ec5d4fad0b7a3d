/*
 * Holds the icon and text resource ids that MenuAdapter shows for one menu row.
 */
package com.smart.audioplayermusicmp3.view;

final class MenuItem {
	int iconRes;
	int textRes;
	final ViewHost panel;

	MenuItem(ViewHost panel) {
		this.panel = panel;
	}
}
