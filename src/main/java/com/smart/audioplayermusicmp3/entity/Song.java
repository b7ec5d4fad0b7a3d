package com.smart.audioplayermusicmp3.entity;

/**
 * One audio file as stored in the app's database. Songs are equal by id, so copies read by
 * separate queries can be found and removed in each other's lists.
 */
public class Song {
	private int id;
	private String title = "";
	private String artist = "";
	private String album = "";
	private int albumId;
	private String path = "";
	private long size;
	private int duration;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getArtist() {
		return artist;
	}

	public void setArtist(String artist) {
		this.artist = artist;
	}

	public String getAlbum() {
		return album;
	}

	public void setAlbum(String album) {
		this.album = album;
	}

	public int getAlbumId() {
		return albumId;
	}

	public void setAlbumId(int albumId) {
		this.albumId = albumId;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public long getSize() {
		return size;
	}

	public void setSize(long size) {
		this.size = size;
	}

	public int getDuration() {
		return duration;
	}

	public void setDuration(int duration) {
		this.duration = duration;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof Song && ((Song) o).id == id;
	}

	@Override
	public int hashCode() {
		return id;
	}
}
