package com.smart.audioplayermusicmp3.entity;

/**
 * A named set of equalizer band levels in millibels, lowest band first.
 */
public class EqualizerPreset {
	public final String name;
	public final short[] levels;

	public EqualizerPreset(String name, short[] levels) {
		this.name = name;
		this.levels = levels;
	}
}
