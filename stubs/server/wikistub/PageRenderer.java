package wikistub;

import android.net.Uri;
import android.os.Looper;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLEncoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/**
 * Stand-in for the WebView's renderer, which Robolectric doesn't run: it opens the page that the
 * web view last loaded through the ContentResolver, as a WebView does with a content:// address,
 * enters it in the web view's history and makes the page script's jsPageInit call to the web
 * view's client; a page that fails to open goes to onReceivedError, as a WebView reports it.
 */
public class PageRenderer {

	private static final Pattern SUPER_INFO = Pattern.compile("id=\"super_info\" loc=\"([^\"]*)\"[^>]*word=\"([^\"]*)\"");

	/**
	 * Returns the page's HTML, or null when it failed to open.
	 */
	public static String load(WebView view) throws IOException {
		String url = Shadows.shadowOf(view).getLastLoadedUrl();
		WebViewClient client = Shadows.shadowOf(view).getWebViewClient();
		client.onPageStarted(view, url, null);
		String html;
		try {
			InputStream in = view.getContext().getContentResolver().openInputStream(Uri.parse(url));
			html = new String(WikiStub.readAll(in), "UTF-8");
			in.close();
		} catch (IOException e) {
			client.onReceivedError(view, WebViewClient.ERROR_FILE_NOT_FOUND, e.getMessage(), url);
			return null;
		}
		Shadows.shadowOf(view).pushEntryToHistory(url);
		Matcher info = SUPER_INFO.matcher(html);
		if (info.find()) {
			// The script reads the attribute, whose entities the browser has decoded.
			String word = info.group(2).replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"")
					.replace("&#39;", "'").replace("&amp;", "&");
			client.shouldOverrideUrlLoading(view, "js://jsPageInit$$$" + info.group(1) + "$$$"
					+ URLEncoder.encode(word, "UTF-8"));
		}
		client.onPageFinished(view, url);
		settle();
		return html;
	}

	/**
	 * Runs what every looper has been handed, the background thread's included, until all are idle.
	 */
	public static void settle() {
		for (int round = 0; round < 3; round++) {
			for (Looper looper : ShadowLooper.getAllLoopers()) {
				Shadows.shadowOf(looper).idle();
			}
		}
	}
}
