package com.smart.audioplayermusicmp3.entity;

import java.util.ArrayList;

/**
 * A named list of songs: a built-in list, an album, a folder, an artist or a user playlist. The
 * detail is an album's artist or a folder's path, and empty for the others.
 */
public class Playlist {
	private int id;
	private String name = "";
	private String detail = "";
	private ArrayList<Song> songs = new ArrayList<Song>();

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDetail() {
		return detail;
	}

	public void setDetail(String detail) {
		this.detail = detail == null ? "" : detail;
	}

	public ArrayList<Song> getSongs() {
		return songs;
	}

	public void setSongs(ArrayList<Song> songs) {
		this.songs = songs;
	}

	public void removeSong(Song song) {
		songs.remove(song);
	}
}
