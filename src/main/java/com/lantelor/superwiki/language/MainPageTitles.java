/*
 * Holds a fixed table from wiki language codes to each wiki's main page title, and answers
 * questions about that table. getLanguageCode turns the device's default locale into a code,
 * rewriting a few Java or ISO forms into the codes this code uses. getMainPageTitle looks the code
 * up directly and, on a miss, retries with a variant code supplied by SettingsManager. isMainPage
 * builds on that lookup to test a page title. A standalone helper formats millisecond timestamps
 * for display.
 */
package com.lantelor.superwiki.language;

import android.content.Context;

import com.lantelor.superwiki.SettingsManager;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Has static members only and no instances; the table is filled once when the class is loaded and
 * shared by every caller afterwards.
 */
public class MainPageTitles {

	/**
	 * Raw map from language code String to title String, read through casts in getMainPageTitle.
	 * Keys are case-sensitive, so a lookup only hits when the code is lowercase and hyphenated
	 * exactly as stored.
	 */
	private static Map mainPageTitles = new HashMap();
	private static Set languageCodes = new HashSet();

	static {
		// Runs once, before any static method can be used. HashMap does not keep insertion order,
		// so anything iterating getMainPageTitles() must not rely on the order written here.
		// Several codes share the same title, which is harmless because only keys must be unique.
		mainPageTitles.put("gv", "Ard-ghuillag");
		mainPageTitles.put("gu", "મુખપૃષ્ઠ");
		mainPageTitles.put("zea", "Vòblad");
		mainPageTitles.put("szl", "Przodńo zajta");
		mainPageTitles.put("pnb", "پہلا صفہ");
		mainPageTitles.put("cdo", "Tàu Hiĕk");
		mainPageTitles.put("sco", "Main Page");
		mainPageTitles.put("kbd", "\u041d\u0430\u043f\u044d\u043a\u04c0\u0443\u044d\u0446\u04c0 \u043d\u044d\u0445\u044a\u044b\u0449\u0445\u044c\u044d");
		mainPageTitles.put("gd", "Prìomh-Dhuilleag");
		mainPageTitles.put("ga", "Príomhleathanach");
		mainPageTitles.put("gn", "Ape");
		mainPageTitles.put("gl", "Portada");
		mainPageTitles.put("vls", "Voorblad");
		mainPageTitles.put("lg", "Olupapula Olusooka");
		mainPageTitles.put("hak", "Th\u00e8u-Ya\u030dp");
		mainPageTitles.put("lb", "Haapts\u00e4it");
		mainPageTitles.put("wuu", "封面");
		mainPageTitles.put("vep", "Pälehtpol’");
		mainPageTitles.put("ty", "Fa’ari’ira’a");
		mainPageTitles.put("ln", "Lok\u00e1s\u00e1 ya libos\u00f3");
		mainPageTitles.put("tw", "Main Page");
		mainPageTitles.put("xmf", "\u10d3\u10e3\u10d3\u10ee\u10d0\u10e1\u10f7\u10da\u10d0");
		mainPageTitles.put("tr", "Ana Sayfa");
		mainPageTitles.put("cbk-zam", "El Primero Pagina");
		mainPageTitles.put("li", "Veurblaad");
		mainPageTitles.put("tn", "Main Page");
		mainPageTitles.put("to", "Peesi tali fiefia");
		mainPageTitles.put("tl", "Unang Pahina");
		mainPageTitles.put("tk", "Baş Sahypa");
		mainPageTitles.put("th", "หน้าหลัก");
		mainPageTitles.put("ti", "\u1218\u1260\u1308\u1232 \u1308\u133d");
		mainPageTitles.put("su", "Tepas");
		mainPageTitles.put("te", "మొదటి పేజీ");
		// Some titles carry a namespace prefix before a colon; isMainPage compares against the
		// whole string, so a title missing the prefix will not match.
		mainPageTitles.put("ksh", "Project:Houpsigk");
		mainPageTitles.put("pcd", "Accueul");
		mainPageTitles.put("mwl", "Páigina Percipal");
		mainPageTitles.put("yi", "הויפט זייט");
		mainPageTitles.put("udm", "Кутскон бам");
		mainPageTitles.put("ceb", "Unang Panid");
		mainPageTitles.put("yo", "Oj\u00faew\u00e9 \u00c0k\u1ecd\u0301k\u1ecd\u0301");
		mainPageTitles.put("de", "Wikipedia:Hauptseite");
		mainPageTitles.put("da", "Forside");
		mainPageTitles.put("fr", "Wikipédia:Accueil principal");
		mainPageTitles.put("ta", "\u0bae\u0bc1\u0ba4\u0bb1\u0bcd \u0baa\u0b95\u0bcd\u0b95\u0bae\u0bcd");
		mainPageTitles.put("dz", "\u0f58\u0f0b\u0f64\u0f7c\u0f42\u0f0d");
		mainPageTitles.put("hif", "Pahila Panna");
		// These escapes come in surrogate pairs, each pair forming one supplementary character, so
		// this String's length() is twice its visible character count.
		mainPageTitles.put("got", "\ud800\udf37\ud800\udf30\ud800\udf3f\ud800\udf31\ud800\udf39\ud800\udf33\ud800\udf30\ud800\udf43\ud800\udf34\ud800\udf39\ud800\udf33\ud800\udf49");
		mainPageTitles.put("dv", "\u0789\u07a6\u0787\u07a8 \u079e\u07a6\u078a\u07b0\u0799\u07a7");
		mainPageTitles.put("bar", "Hoamseitn");
		mainPageTitles.put("nov", "Chefi pagine");
		mainPageTitles.put("qu", "Qhapaq p'anqa");
		mainPageTitles.put("war", "Syahan nga Pakli");
		mainPageTitles.put("eml", "PP");
		mainPageTitles.put("bxr", "\u041d\u044e\u0443\u0440 \u0445\u0443\u0443\u0434\u0430\u04bb\u0430\u043d");
		mainPageTitles.put("fiu-vro", "Pääleht");
		mainPageTitles.put("lv", "Sākumlapa");
		mainPageTitles.put("bpy", "\u09aa\u09af\u09bc\u09b2\u09be \u09aa\u09be\u09a4\u09be");
		mainPageTitles.put("crh", "Baş Saife");
		mainPageTitles.put("mhr", "Тӱҥ лаштык");
		mainPageTitles.put("diq", "Pela Seri");
		mainPageTitles.put("el", "Πύλη:Κύρια");
		mainPageTitles.put("eo", "Project:Ĉefpaĝo");
		mainPageTitles.put("mn", "Нүүр хуудас");
		mainPageTitles.put("zh", "Wikipedia:首页");
		mainPageTitles.put("pms", "Intrada");
		mainPageTitles.put("ee", "Axa do \u014ag\u0254");
		mainPageTitles.put("arz", "");
		mainPageTitles.put("rmy", "Sherutni patrin");
		mainPageTitles.put("mdf", "Пря лопа");
		mainPageTitles.put("za", "Yiebdaeuz");
		mainPageTitles.put("arc", "\u0726\u0710\u072c\u0710 \u072a\u071d\u072b\u071d\u072c\u0710");
		mainPageTitles.put("eu", "Azala");
		mainPageTitles.put("zu", "Ikhasi Elikhulu");
		mainPageTitles.put("tet", "Pájina Mahuluk");
		mainPageTitles.put("es", "Wikipedia:Portada");
		mainPageTitles.put("ba", "Баш бит");
		mainPageTitles.put("ru", "Заглавная страница");
		mainPageTitles.put("rw", "Main Page");
		mainPageTitles.put("mt", "Il-Paġna prinċipali");
		mainPageTitles.put("ha", "Marhabin");
		mainPageTitles.put("az", "Ana Səhifə");
		mainPageTitles.put("als", "Wikipedia:Houptsyte");
		mainPageTitles.put("lad", "La Primera Hoja");
		mainPageTitles.put("rm", "Wikipedia:Pagina principala");
		mainPageTitles.put("rn", "Main Page");
		mainPageTitles.put("ro", "Pagina principală");
		mainPageTitles.put("dsb", "Główny bok");
		mainPageTitles.put("bn", "প্রধান পাতা");
		mainPageTitles.put("hsb", "Hłowna strona");
		mainPageTitles.put("be", "Галоўная старонка");
		mainPageTitles.put("bg", "Начална страница");
		// Keys follow the wiki's own codes, including multi-part ones such as this, which a plain
		// locale language from getLanguageCode will never produce directly.
		mainPageTitles.put("be-x-old", "Галоўная старонка");
		mainPageTitles.put("ms", "Laman Utama");
		mainPageTitles.put("wa", "Mwaisse p\u00e5dje");
		mainPageTitles.put("ast", "Portada");
		mainPageTitles.put("wo", "Xët wu njëkk");
		mainPageTitles.put("bm", "Nyɛ fɔlɔ");
		mainPageTitles.put("jv", "Kaca Utama");
		mainPageTitles.put("bo", "\u0f42\u0f59\u0f7c\u0f0b\u0f44\u0f7c\u0f66\u0f0d");
		mainPageTitles.put("bh", "पहिलका पन्ना");
		mainPageTitles.put("bi", "Nambawan Pej");
		mainPageTitles.put("rue", "\u0413\u043e\u043b\u043e\u0432\u043d\u0430 \u0441\u0442\u043e\u0440\u0456\u043d\u043a\u0430");
		mainPageTitles.put("map-bms", "Kaca Utama");
		mainPageTitles.put("tum", "Main Page");
		mainPageTitles.put("br", "Degemer");
		mainPageTitles.put("bs", "Početna strana");
		mainPageTitles.put("lez", "Кьилин ччин");
		mainPageTitles.put("ja", "メインページ");
		mainPageTitles.put("scn", "Pàggina principali");
		mainPageTitles.put("om", "Fuula Dura");
		mainPageTitles.put("glk", "گت ولگ");
		mainPageTitles.put("ace", "Ôn Keuë");
		mainPageTitles.put("fa", "\u0635\u0641\u062d\u0647\u0654 \u0627\u0635\u0644\u06cc");
		mainPageTitles.put("ilo", "Umuna a Panid");
		mainPageTitles.put("la", "Pagina prima");
		mainPageTitles.put("oc", "Acuèlh");
		mainPageTitles.put("so", "Bogga Hore");
		mainPageTitles.put("ltg", "Suoku puslopa");
		mainPageTitles.put("lo", "\u0edc\u0ec9\u0eb2\u0eab\u0ebc\u0eb1\u0e81");
		mainPageTitles.put("krc", "Баш бет");
		mainPageTitles.put("nds", "Wikipedia:H\u00f6\u00f6ftsiet");
		mainPageTitles.put("os", "Сæйраг фарс");
		mainPageTitles.put("or", "ପ୍ରଧାନ ପୃଷ୍ଠା");
		mainPageTitles.put("ext", "Página prencipal");
		mainPageTitles.put("xh", "Iphepha Elingundoqo");
		mainPageTitles.put("ch", "Fanhaluman");
		mainPageTitles.put("co", "Pagina maestra");
		mainPageTitles.put("nso", "Letlakala la pele");
		mainPageTitles.put("simple", "Main Page");
		mainPageTitles.put("bjn", "Tungkaran Tatambaian");
		mainPageTitles.put("ca", "Portada");
		mainPageTitles.put("lmo", "Pagina principala");
		mainPageTitles.put("ce", "\u041a\u043e\u044c\u0440\u0442\u0430 \u0430\u0433l\u043e");
		mainPageTitles.put("ts", "Tlukankulu");
		mainPageTitles.put("cy", "Hafan");
		mainPageTitles.put("en", "Main Page");
		mainPageTitles.put("cs", "Hlavní strana");
		mainPageTitles.put("cr", "\u14c3\u1525\u1455\u14bb\u1439\u1505\u144c\u148b\u14c2\u1472\u14d0");
		mainPageTitles.put("cv", "\u0422\u0115\u043f \u0441\u0442\u0440\u0430\u043d\u0438\u0446\u0430");
		mainPageTitles.put("cu", "главьна страница");
		mainPageTitles.put("koi", "\u041f\u043e\u043d\u0434\u00f6\u0442\u0447\u0430\u043d \u043b\u0438\u0441\u0442\u0431\u043e\u043a");
		mainPageTitles.put("ps", "لومړی مخ");
		mainPageTitles.put("fj", "Tabana levu");
		mainPageTitles.put("srn", "Fesipapira");
		mainPageTitles.put("pt", "Wikipedia:Página principal");
		mainPageTitles.put("sm", "Itūlau Muamua");
		mainPageTitles.put("lt", "Pagrindinis puslapis");
		mainPageTitles.put("zh-min-nan", "Th\u00e2u-ia\u030dh");
		mainPageTitles.put("frr", "Wikipedia:Hoodsid");
		mainPageTitles.put("chr", "\u13a4\u13b5\u13ae\u13b5\u13cd\u13d7");
		mainPageTitles.put("pa", "\u0a2e\u0a41\u0a71\u0a16 \u0a38\u0a2b\u0a3c\u0a3e");
		mainPageTitles.put("xal", "Нүр халх");
		mainPageTitles.put("vi", "Trang Chính");
		mainPageTitles.put("chy", "Va'ohtama");
		mainPageTitles.put("pi", "\u092a\u092e\u0941\u0916 \u092a\u0924\u094d\u0924 Pamukha patta");
		mainPageTitles.put("is", "Forsíða");
		mainPageTitles.put("pl", "Strona główna");
		mainPageTitles.put("vec", "Pajina prinsipałe");
		mainPageTitles.put("hy", "Գլխավոր էջ");
		mainPageTitles.put("nrm", "Page dé garde");
		mainPageTitles.put("hr", "Glavna stranica");
		mainPageTitles.put("am", "ዋናው ገጽ");
		mainPageTitles.put("pnt", "Αρχικόν σελίδα");
		mainPageTitles.put("ht", "Paj Prensipal");
		mainPageTitles.put("hu", "Kezdőlap");
		mainPageTitles.put("gan", "封面");
		mainPageTitles.put("bat-smg", "Pėrms poslapis");
		mainPageTitles.put("hi", "मुखपृष्ठ");
		mainPageTitles.put("frp", "Reçua");
		mainPageTitles.put("tg", "Саҳифаи Аслӣ");
		mainPageTitles.put("gag", "Baş yaprak");
		mainPageTitles.put("myv", "Прякслопа");
		mainPageTitles.put("bug", "Mappadecéŋ");
		mainPageTitles.put("he", "עמוד ראשי");
		mainPageTitles.put("mg", "Fandraisana");
		mainPageTitles.put("fur", "Pagjine principâl");
		mainPageTitles.put("uz", "Bosh Sahifa");
		mainPageTitles.put("ml", "\u0d2a\u0d4d\u0d30\u0d27\u0d3e\u0d28 \u0d24\u0d3e\u0d7e");
		mainPageTitles.put("roa-rup", "Prota fr\u00e3ndz\u00e3");
		mainPageTitles.put("mi", "Hau Kāinga");
		mainPageTitles.put("as", "বেটুপাত");
		mainPageTitles.put("mk", "Главна страница");
		mainPageTitles.put("ur", "صفحہ اول");
		mainPageTitles.put("ss", "Likhasi Lelikhulu");
		mainPageTitles.put("tt", "Баш бит");
		mainPageTitles.put("stq", "Haudsiede");
		mainPageTitles.put("uk", "\u0413\u043e\u043b\u043e\u0432\u043d\u0430 \u0441\u0442\u043e\u0440\u0456\u043d\u043a\u0430");
		mainPageTitles.put("mr", "मुखपृष्ठ");
		mainPageTitles.put("ug", "\u0626\u06c7\u064a\u063a\u06c7\u0631\u0686\u06d5 \u06cb\u0649\u0643\u0649\u067e\u0649\u062f\u0649\u064a\u06d5");
		mainPageTitles.put("haw", "Ka papa kinohi");
		mainPageTitles.put("my", "ဗဟိုစာမျက်နှာ");
		mainPageTitles.put("sq", "Faqja kryesore");
		mainPageTitles.put("pih", "Mien Paij");
		mainPageTitles.put("ang", "Hēafodsīde");
		mainPageTitles.put("ve", "Hayani");
		mainPageTitles.put("af", "Tuisblad");
		mainPageTitles.put("sw", "Mwanzo");
		mainPageTitles.put("ak", "Krataafa Titiriw");
		mainPageTitles.put("av", "\u0411\u0435\u0442I\u0435\u0440\u0430\u0431 \u0433\u044c\u0443\u043c\u0435\u0440");
		mainPageTitles.put("iu", "\u140a\u14a5\u1585");
		mainPageTitles.put("it", "Pagina principale");
		mainPageTitles.put("an", "Portalada");
		mainPageTitles.put("ay", "Nayriri uñstawi");
		mainPageTitles.put("ik", "Makpiġaaq Kanna");
		mainPageTitles.put("ar", "الصفحة الرئيسية");
		mainPageTitles.put("lbe", "Агьаммур лажин");
		mainPageTitles.put("tpi", "Fran pes");
		mainPageTitles.put("io", "Frontispico");
		mainPageTitles.put("et", "Esileht");
		mainPageTitles.put("ia", "Pagina principal");
		mainPageTitles.put("st", "Leqephe la pele");
		mainPageTitles.put("ie", "Principal págine");
		mainPageTitles.put("id", "Halaman Utama");
		mainPageTitles.put("ig", "Ihü Mbu");
		mainPageTitles.put("pap", "Página Prinsipal");
		mainPageTitles.put("sk", "Hlavná stránka");
		mainPageTitles.put("sr", "Главна страна");
		mainPageTitles.put("nl", "Hoofdpagina");
		mainPageTitles.put("nn", "Hovudside");
		mainPageTitles.put("min", "Laman Utamo");
		mainPageTitles.put("na", "Bwiema peij");
		mainPageTitles.put("nah", "Calīxatl");
		mainPageTitles.put("ne", "मुख्य पृष्ठ");
		mainPageTitles.put("lij", "Pagina prin\u00e7ip\u00e2");
		mainPageTitles.put("csb", "Przédnô starna");
		mainPageTitles.put("ny", "Tsamba Lalikulu");
		mainPageTitles.put("nap", "Paggena prencepale");
		mainPageTitles.put("vo", "Cifapad");
		mainPageTitles.put("nds-nl", "Veurblad");
		mainPageTitles.put("pag", "Arapan ya Bolong");
		mainPageTitles.put("new", "मू पौ");
		mainPageTitles.put("sah", "Сүрүн сирэй");
		mainPageTitles.put("pam", "Pun Bulung");
		mainPageTitles.put("nv", "Íiyisíí Naaltsoos");
		mainPageTitles.put("sn", "Peji Rekutanga");
		mainPageTitles.put("kab", "Asebter amenzawi");
		mainPageTitles.put("kaa", "Bas bet");
		mainPageTitles.put("mrj", "\u0422\u04f9\u043d\u0433 \u04f9\u043b\u04f9\u0448\u0442\u04d3\u0448");
		mainPageTitles.put("zh-yue", "頭版");
		mainPageTitles.put("fy", "Haadside");
		mainPageTitles.put("sv", "Portal:Huvudsida");
		mainPageTitles.put("pfl", "Wikipedia:Haubdsaid");
		mainPageTitles.put("jbo", "ralju ckupau");
		mainPageTitles.put("ff", "Hello ja\u0253\u0253orgo");
		mainPageTitles.put("fi", "Wikipedia:Etusivu");
		mainPageTitles.put("mzn", "گت صفحه");
		mainPageTitles.put("ab", "Ихадоу адаҟьа");
		mainPageTitles.put("ky", "Башбарак");
		mainPageTitles.put("zh-classical", "維基大典:卷首");
		mainPageTitles.put("fo", "Forsíða");
		mainPageTitles.put("bcl", "Panginot na Pahina");
		mainPageTitles.put("ka", "მთავარი გვერდი");
		mainPageTitles.put("kg", "Lukaya ya ntete");
		mainPageTitles.put("ckb", "دەستپێک");
		mainPageTitles.put("kk", "Басты бет");
		mainPageTitles.put("roa-tara", "Pagene Prengepále");
		mainPageTitles.put("ki", "Main Page");
		mainPageTitles.put("no", "Portal:Forside");
		mainPageTitles.put("ko", "Project:대문");
		mainPageTitles.put("kn", "ಮುಖ್ಯ ಪುಟ");
		mainPageTitles.put("km", "ទំព័រដើម");
		mainPageTitles.put("kl", "Saqqaa");
		mainPageTitles.put("ks", "\u06af\u064e\u0631\u0655");
		mainPageTitles.put("si", "මුල් පිටුව");
		// The whole value, both halves and the separator included, is one title; a page named with
		// only one half does not match in isMainPage.
		mainPageTitles.put("sh", "Glavna stranica / Главна страница");
		mainPageTitles.put("kw", "Folen dre");
		mainPageTitles.put("kv", "Медшӧр лист бок");
		mainPageTitles.put("ku", "Destp\u00eak");
		mainPageTitles.put("sl", "Glavna stran");
		mainPageTitles.put("sc", "Pàgina printzipale");
		mainPageTitles.put("sa", "मुख्यपृष्ठम्");
		mainPageTitles.put("sd", "مُک صفحو");
		mainPageTitles.put("sg", "Gä nzönî");
		mainPageTitles.put("se", "Portála:Ovdasiidu");
		mainPageTitles.put("pdc", "Haaptblatt");

	}
	  
	// Maps the device language to the language code used by the wiki.
	public static String getLanguageCode() {
		// Used when there is no default locale, so the method always returns a non-null code.
		String languageCode = "en";
		// getLanguage() yields just the language part, and toLowerCase matches the lowercase keys
		// in the table.
		if (Locale.getDefault() != null)
			languageCode = Locale.getDefault().getLanguage().toLowerCase();
		
		// Rewrites codes that differ from the ones this code uses. For a Chinese default locale,
		// "zh" becomes "zh-hans". Java reports Hebrew with the legacy code "iw", which becomes the
		// "he" key, and Norwegian Bokmål "nb" becomes the "no" key.
		if ("zh".equals(languageCode))
			languageCode = "zh-hans";
		else if ("zh-cn".equals(languageCode))
			languageCode = "zh-hans";
		else if ("zh-tw".equals(languageCode))
			languageCode = "zh-hant";
		else if ("sr-sr".equals(languageCode))
			languageCode = "sr-ec";
		else if ("sr".equals(languageCode))
			languageCode = "sr-ec";
		else if ("iw".equals(languageCode))
			languageCode = "he";
		else if ("nb".equals(languageCode))
			languageCode = "no";
		// The result need not be a key in mainPageTitles; "zh-hans" and "sr-ec" are not, so
		// getMainPageTitle falls back to the variant lookup for them.
		return languageCode;
	}
	
	
	/**
	 * Formats an epoch-millisecond value in the device's default time zone, using a 24-hour clock
	 * with zero-padded fields.
	 */
	public static String formatTimestamp(long timeMillis) {
		// Calendar.getInstance uses the default zone and locale, so the same timeMillis can print
		// differently on devices set to different zones.
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(timeMillis);
		// A new formatter is built on each call because SimpleDateFormat keeps mutable state and
		// is not safe to share between threads.
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
		// With every field zero-padded and HH giving 00–23, a four-digit year gives a 19-character
		// string.
		return simpleDateFormat.format(calendar.getTime());
	}
	
	// Falls back to the title of the language's variant when the code itself has none.
	public static String getMainPageTitle(Context context, String languageCode) {
		// Direct hit first: for "fr" this returns the stored title without consulting
		// SettingsManager.
		String mainPageTitle = (String) mainPageTitles.get(languageCode);
		// Only a miss reaches SettingsManager, so codes present in the table never depend on
		// settings state.
		if (mainPageTitle == null) {
			// The context is passed to SettingsManager.getInstance; the variant returned for this
			// code may be null.
			String variant = SettingsManager.getInstance(context).getVariant(languageCode);
			// Without this check a null variant would be handed to get; here it is skipped and the
			// result stays null.
			if (variant != null)
				mainPageTitle = (String) mainPageTitles.get(variant);
		}
		// Null when neither the code nor its variant is in the table, so callers must handle a
		// missing title.
		return mainPageTitle;
	}
	
	/**
	 * True only when title exactly equals the resolved main page title, compared case-sensitively
	 * with any namespace prefix included.
	 */
	public static boolean isMainPage(Context context, String languageCode, String title) {
		String mainPageTitle = getMainPageTitle(context, languageCode);
		// A null title gives false. When no main page title is known, equals(null) is also false,
		// so an unknown language never reports a main page.
		if (title != null && title.equals(mainPageTitle))
			return true;
		else
			return false;
	}
	
	/**
	 * Returns the static map itself, not a copy, so any put or remove by a caller changes what
	 * every later getMainPageTitle and isMainPage sees.
	 */
	public static Map getMainPageTitles() {
		return mainPageTitles;
	}
	
}
