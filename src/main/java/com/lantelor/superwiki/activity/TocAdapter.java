/*
 * Lists an article's sections for the table of contents. Each row's text is decoded from the
 * section's HTML line, and its section id is tagged for the click listener. The level sets the
 * style: level 1 is bold, and levels above 2 are indented in proportion to their depth. A null
 * article gives an empty list.
 */
package com.lantelor.superwiki.activity;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lantelor.superwiki.DimenRes;
import com.lantelor.superwiki.IdRes;
import com.lantelor.superwiki.LayoutRes;
import com.lantelor.superwiki.wiki.Article;
import com.lantelor.superwiki.wiki.Section;

import java.util.ArrayList;
import java.util.List;

public class TocAdapter extends BaseAdapter {

	protected LayoutInflater inflater;
	private Context context;
	private List items = new ArrayList();
	private int padding = 0;
	private int indent = 0;

	public TocAdapter(final Context context, final Article article) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);

		if (article != null) {
			this.items.addAll(article.getSections());
		}

		// Dimensions come back as float pixels and are truncated to int.
		this.padding = (int) context.getResources().getDimension(DimenRes.toc_padding);

		this.indent = (int) context.getResources().getDimension(DimenRes.toc_padding_intend);

	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(final int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(final int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, final ViewGroup parent) {

		final Section section = (Section) items.get(position);

		if (convertView == null) {
			convertView = inflater.inflate(LayoutRes.toc_item, null);
		}

		final TextView textView = (TextView) convertView;
		textView.setText(Html.fromHtml(section.getLine()));
		textView.setTag(IdRes.key_toc_item, Integer.valueOf(section.getId()));

		if (section.getLevel() == 1) {
			// Both branches set the typeface, because recycled rows keep the style of the row they
			// showed last.
			textView.setTypeface(null, Typeface.BOLD);
		} else {
			textView.setTypeface(null, Typeface.NORMAL);
		}

		if (section.getLevel() <= 2) {
			textView.setPadding(padding, padding, padding, padding);

		} else {
			// For example, with an indent of 16 pixels, a level 3 section gets 32 pixels of left
			// padding and a level 4 section gets 48.
			textView.setPadding(this.indent * (section.getLevel() - 1), padding, padding, padding);
		}

		return convertView;

	}
}
