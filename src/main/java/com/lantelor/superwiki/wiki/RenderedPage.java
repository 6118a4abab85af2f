/*
 * Holds the built section HTML with the unfilled page template; render fills the template on every
 * call, so image loading and theme can change without rebuilding.
 */
package com.lantelor.superwiki.wiki;

import java.io.Serializable;

public class RenderedPage implements Serializable {
	private String html;
	private String template;
	private Article data;

	public RenderedPage(String html, String template, Article data) {
		this.html = html;
		this.template = template;
		this.data = data;
	}

	public String render(boolean autoLoadImage, String theme) {
		String html = template;
		// true inserts "load_img_auto"; false removes the placeholder.
		html = autoLoadImage ? html.replace("##load_img_auto##",
				"load_img_auto") : html
				.replace("##load_img_auto##", "");
		html = html.replace("##title##", data.getDisplayTitle());
		html = html.replace("##theme##", theme);
		html = html.replace("##sections##", this.html);
		return html;
	}
	
	public Article getData() {
		return this.data;
	}
}
