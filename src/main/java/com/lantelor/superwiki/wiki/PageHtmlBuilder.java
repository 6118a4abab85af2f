/*
 * Builds the section HTML for an Article into the html buffer. It first writes two header divs,
 * then each top-level section from sectionTemplate, then each subsection with the deep sections
 * that follow it folded in through lineTemplate and subsectionTemplate. A hand-written scanner
 * then walks the buffer for img, audio, source and track tags. It records image tags by src, which
 * also marks their src attributes in place through HtmlTag, and it collects protocol-relative
 * media URLs that are rewritten to http: in the final string. setTemplates must come before build,
 * which uses the templates without a null check. build appends to the buffer, so calling it twice
 * repeats the content.
 */
package com.lantelor.superwiki.wiki;

import android.content.Context;
import android.text.TextUtils;

import com.lantelor.superwiki.SettingsManager;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PageHtmlBuilder {

	// html content
	StringBuilder html = new StringBuilder();
	// template values
	private String pageTemplate;
	private String sectionTemplate;
	private String lineTemplate;
	private String subsectionTemplate;
	/**
	 * Image tags from the last scan, keyed by their src value.
	 */
	private Map imageTags = new HashMap();
	private Set protocolRelativeUrls = new HashSet();
	private Article data;
	private Context context;

	public PageHtmlBuilder(Context context, Article data) {
		this.context = context;
		this.data = data;
	}

	/**
	 * Returns the next section only if it is deep. It returns null at the end of the list or at a
	 * non-deep section, which ends the folding loop in build.
	 */
	private Section findSubsection(List allSections, int curSectionIndex) {
		if (curSectionIndex + 1 < allSections.size()) {
			Section s = (Section) allSections.get(curSectionIndex + 1);
			return s.isDeepSection() ? s : null;
		}
		return null;
	}

	private void parseTag(ParseCursor scanner) {
		// Tag names are matched case-sensitively and must be followed by a space, so "<img>" or
		// "<IMG " falls to the final branch. Each bound test keeps every charAt below end.
		if (scanner.pos + 4 < scanner.end && html.charAt(scanner.pos) == 'i'
				&& html.charAt(scanner.pos + 1) == 'm'
				&& html.charAt(scanner.pos + 2) == 'g'
				&& html.charAt(scanner.pos + 3) == ' ') {

			parseTagAttributes(scanner, HtmlTag.HTML_TAG_IMAGE, 4);
		} else if (scanner.pos + 6 < scanner.end
				&& html.charAt(scanner.pos) == 'a'
				&& html.charAt(scanner.pos + 1) == 'u'
				&& html.charAt(scanner.pos + 2) == 'd'
				&& html.charAt(scanner.pos + 3) == 'i'
				&& html.charAt(scanner.pos + 4) == 'o'
				&& html.charAt(scanner.pos + 5) == ' ') {

			parseTagAttributes(scanner, HtmlTag.HTML_TAG_AUDIO, 6);
		} else if (scanner.pos + 7 < scanner.end
				&& html.charAt(scanner.pos) == 's'
				&& html.charAt(scanner.pos + 1) == 'o'
				&& html.charAt(scanner.pos + 2) == 'u'
				&& html.charAt(scanner.pos + 3) == 'r'
				&& html.charAt(scanner.pos + 4) == 'c'
				&& html.charAt(scanner.pos + 5) == 'e'
				&& html.charAt(scanner.pos + 6) == ' ') {

			parseTagAttributes(scanner, HtmlTag.HTML_TAG_SOURCE, 7);
		} else if (scanner.pos + 6 < scanner.end
				&& html.charAt(scanner.pos) == 't'
				&& html.charAt(scanner.pos + 1) == 'r'
				&& html.charAt(scanner.pos + 2) == 'a'
				&& html.charAt(scanner.pos + 3) == 'c'
				&& html.charAt(scanner.pos + 4) == 'k'
				&& html.charAt(scanner.pos + 5) == ' ') {

			parseTagAttributes(scanner, HtmlTag.HTML_TAG_SOURCE, 6);
		} else {
			// Any other tag is skipped up to and including its next '>'.
			while (scanner.pos < scanner.end) {
				char c = html.charAt(scanner.pos);
				scanner.pos += 1;

				if (c == '>') {
					break;
				}
			}
		}
	}

	/**
	 * kind define please see HtmlTag static fields
	 */
	private void parseTagAttributes(ParseCursor scanner, int kind, int increase) {
		// Moves past the tag name and its space, so scanning starts at the first attribute
		// character.
		scanner.pos += increase;

		final int ST_SKIP_BLANK = 0;
		final int ST_ATTR_NAME = 1;
		final int ST_ATTR_EQ = 2;
		final int ST_ATTR_VALUE = 3;
		final int ST_TAG_CLOSED = 4;

		char quote = ' ';
		int attr_value_start = 0;
		int state = ST_SKIP_BLANK;
		int attr_name_start = 0;
		String attr_name = null;
		boolean has_closed = false;

		HtmlTag tag = new HtmlTag(this, kind);
		scan:
		while (scanner.pos < scanner.end) {
			char c = html.charAt(scanner.pos);

			switch (state) {
			case ST_SKIP_BLANK:
				if (c == ' ' || c == '\n' || c == '\r') {
					scanner.pos += 1;
					continue;
				}
				state = ST_ATTR_NAME;
				attr_name_start = scanner.pos;
				scanner.pos += 1;
				break;
			case ST_ATTR_NAME:
				// A name ends at a space, newline or '='. A carriage return does not end it.
				if (c == ' ' || c == '\n' || c == '=') {
					attr_name = html.substring(attr_name_start, scanner.pos);
					state = ST_ATTR_EQ;
				}
				scanner.pos += 1;
				break;
			case ST_ATTR_EQ:
				// Skips spaces and '=' before the value. An opening quote is consumed and
				// remembered as the closing character.
				if (c == ' ' || c == '\n' || c == '=') {
					scanner.pos += 1;
					continue;
				}
				if (c == '\'' || c == '"') {
					scanner.pos += 1;
					quote = c;
				}
				attr_value_start = scanner.pos;
				state = ST_ATTR_VALUE;
				break;
			case ST_ATTR_VALUE:
				// A quoted value ends only at the matching quote. An unquoted value ends at
				// whitespace or '>', and '>' also marks the tag as closed.
				if (quote != ' ') {
					if (c == quote) {
						tag.putAttribute(context, attr_name, html.substring(
								attr_value_start, scanner.pos), attr_name_start);
						attr_name = null;
						state = ST_TAG_CLOSED;
					}
				} else {
					if (c == ' ' || c == '\n' || c == '\r' || c == '>') {
						tag.putAttribute(context, attr_name, html.substring(
								attr_value_start, scanner.pos), attr_name_start);
						has_closed = (c == '>');
						state = ST_TAG_CLOSED;
					}
				}
				scanner.pos += 1;
				break;
			case ST_TAG_CLOSED:
				// the tag ends here, stop scanning its attributes
				if (has_closed || c == '>') {
					scanner.pos += 1;
					break scan;
				}
				// Spaces and '/' (as in "/>") are skipped, and any other character starts the next
				// attribute.
				quote = ' ';
				if (c == ' ' || c == '\r' || c == '\n' || c == '/') {
					scanner.pos += 1;
					continue;
				} else {
					state = ST_SKIP_BLANK;
				}
				break;
			}
		}
		// check and add the tag
		if (tag.kind == HtmlTag.HTML_TAG_IMAGE) {
			imageTags.put(tag.getAttribute("src"), tag);
		} else if (tag.kind == HtmlTag.HTML_TAG_AUDIO) {
			// For audio, only the poster attribute is checked for a leading "//".
			String url = tag.getAttribute("poster");
			if (url != null && url.startsWith("//")) {
				protocolRelativeUrls.add(url);
			}
		} else if (tag.kind == HtmlTag.HTML_TAG_SOURCE || tag.kind == HtmlTag.HTML_TAG_TRACK) {
			String url = tag.getAttribute("src");
			if (url != null && url.startsWith("//")) {
				protocolRelativeUrls.add(url);
			}
		}
	}

	private ParseCursor scanTags() {
		// Cleared first, so the map reflects only this scan.
		imageTags.clear();

		// The cursor starts at 0 and ends at the buffer length at this moment.
		ParseCursor scanner = new ParseCursor(this, html);

		// filter html tags
		while (scanner.pos < scanner.end) {
			char chr = html.charAt(scanner.pos);

			if (chr == '<') {
				// Moving past '<' lets parseTag test the tag name from its first letter.
				scanner.pos += 1;
				parseTag(scanner);
			} else {
				scanner.pos += 1;
			}
		}
		return scanner;
	}

	public RenderedPage build() {
		// image base url
		html.append("<div id=\"wiki_img_base\" url=\""
				+ SettingsManager.getInstance(context).getWikiImageUri()
				+ "\"/>");
		// definition word and language
		html.append("<div id=\"super_info\" loc=\"" + attributeValue(data.getLanguage())
				+ "\" real_loc=\"" + attributeValue(data.getContent()) + "\" word=\""
				+ data.getHtmlEncodedTitle() + "\"/>\n");
		// build sections
		for (int i = 0; i < data.getSections().size(); i++) {
			Section sec = (Section) data.getSections().get(i);
			// Sections for which neither check holds are not written by this branch.
			if (sec.isTopLevel()) {
				html.append(this.sectionTemplate
						.replaceAll("##id##", String.valueOf(sec.getId()))
						.replace("##title##",
								sec.getLine())
						.replace("##text##", sec.getText()));
			} else {
				// build subsection
				if (sec.isSubsection()) {
					String sectionLine = this.lineTemplate.replaceAll("##id##",
							String.valueOf(sec.getId())).replace("##line##",
							sec.getLine());
					String sectionText = sec.getText();

					// append subsections
					Section subsection = null;
					// Each following deep section is nested into this subsection with its id as
					// parent_id, and i advances so the outer loop skips it. For sections [sub 3,
					// deep 4, deep 5, top 6], sections 4 and 5 land inside 3 and the loop
					// continues at 6.
					while ((subsection = findSubsection(data.getSections(), i)) != null) {
						sectionText += "\n"
								+ subsectionTemplate
										.replaceAll("##id##",
												String.valueOf(subsection
														.getId()))
										.replace("##line##",
												subsection.getLine())
										.replace("##text##",
												subsection.getText())
										.replace(
												"##parent_id##",
												String.valueOf(sec.getId()));
						i++;
					}
					// ##text## is filled only after every nested subsection has been appended.
					String sectionHtml = sectionLine.replace("##text##", sectionText);
					html.append(sectionHtml);
				}
			}
		} // end build sections

		// build tags
		scanTags();

		// replace relative urls
		String result = html.toString();
		Iterator urls = protocolRelativeUrls.iterator();
		while (urls.hasNext()) {
			String url = (String) urls.next();
			result = result.replaceAll(Pattern.quote(url), Matcher.quoteReplacement("http:" + url));
		}
		// The page template is kept unfilled; RenderedPage fills it at render time.
		return new RenderedPage(result, pageTemplate, this.data);
	}

	private static String attributeValue(Object value) {
		return value == null ? "null" : TextUtils.htmlEncode(String.valueOf(value));
	}

	public void setTemplates(String pageTemp, String sectionTemp,
			String lineTemp, String subsectionTemp) {
		this.pageTemplate = pageTemp;
		this.sectionTemplate = sectionTemp;
		this.lineTemplate = lineTemp;
		this.subsectionTemplate = subsectionTemp;
	}
}
