/*
 * Holds a thumbnail's URL, width and height as filled in by WikiApi.fetchImageInfo; only the URL
 * can be read back.
 */
package com.lantelor.superwiki.wiki;

public class ImageInfo {
	private String url;
	private int width;
	private int height;
	public String getUrl() {
		return url;
	}
	public void setWidth(int width) {
		this.width = width;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	public void setHeight(int height) {
		this.height = height;
	}
}
