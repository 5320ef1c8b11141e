/*
 * Loads an icon pack's settings (per-component drawable names, background, overlay and mask
 * images, a scale, and calendar drawable prefixes) from an XML resource or asset of the skin
 * context, and for zip themes also from files in the theme directory. initByAppfilter clears the
 * two name maps, runs parseAppFilter, falls back to a DOM parse of appfilter.xml when that throws,
 * and then loads the calendar JSON config. Lookup methods read the parsed fields and build
 * per-first-character caches and hue tables on first use. The protected fields mSkinContext,
 * mContext, mPackageName and mIsZipTheme are read but never assigned here, so they must be set
 * before any parse or lookup. Static helpers keep theme choice and like state in the default
 * SharedPreferences and send vote requests in the background.
 */
package res;

import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.util.Xml;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.WorkerThread;

import com.android.billingclient.api.s_2;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Objects;
import java.util.Random;
import java.util.Set;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import app.helper.CommonUtils;
import listutil.HueIndexHelper;
import model.ThemeItem;
import launcher.launcher.note.R;

import task.BackgroundTaskRunner;
import network.HttpRequest;

import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import themefile.ThemeFileUtils;
import v4.ThemeUtils;

/*
 * Base icon theme
 */
public abstract class IconTheme {
	/**
	 * Every resource lookup (identifiers, xml, drawables, assets) goes through this context's
	 * Resources, resolved under mPackageName.
	 */
	protected Context mSkinContext;

	/**
	 * Sets the direction of mDrawableMap entries: component to drawable name when true, drawable
	 * name to component when false. The only constructor sets it to true.
	 */
	protected final boolean mApplyTheme;
	protected String mCurrentPkg;
	/**
	 * Holds drawable names and "<>"-prefixed category titles in document order. initByDrawable
	 * creates or clears it, and parseDrawableXml adds to it without a null check.
	 */
	protected ArrayList<String> mDrawableList;

	/**
	 * Holds the rendered calendar icon. generateCalendar returns it unchanged while the
	 * day-of-month string still equals lastmonthDay.
	 */
	private BitmapDrawable calendarCacheDrawable;

	private String lastmonthDay = "";
	public static final int defaultIndex = 0;
	/**
	 * Holds the drawables named by the first iconback tag. Parsing fills it only while it is null,
	 * so later init calls keep the first set.
	 */
	private ArrayList<Drawable> mIconBg;
	/**
	 * Set only for zip themes, and only when findColor returns -1 for every iconback bitmap;
	 * otherwise it stays null.
	 */
	private ArrayList<Drawable> mIconPureBg;
	/**
	 * Maps a package's first character to the background picked for it, so every package starting
	 * with the same letter gets the same drawable.
	 */
	private HashMap<String, Drawable> mIconBgOrder;
	private HashMap<String, Drawable> mIconBgPureOrder;
	/**
	 * Maps each iconbackcolor drawable name to its drawable. getIconBgColorType classifies the
	 * names by the color words they contain.
	 */
	protected HashMap<String, Drawable> mIconColorBg;
	/**
	 * Maps a color word ("white", "black", "red" and so on) to a key of mIconColorBg. It is built
	 * once, on the first getIconBgColorType call.
	 */
	private HashMap<String, String> mIconBackColorNameMap;
	/**
	 * Maps hue anchor angles to colored backgrounds. It is filled once, while empty, and later
	 * theme data does not refill it.
	 */
	protected final SparseArray<Drawable> mIconColorBgHub;
	/**
	 * Holds the hue angles that are keys of mIconColorBgHub. It is re-sorted around the queried
	 * hue on each call.
	 */
	protected final ArrayList<Integer> mIconColorBgIndex;
	/**
	 * Plays the same role for mUponColorImg keys as mIconBackColorNameMap does for backgrounds.
	 */
	private HashMap<String, String> mUponColorNameMap;
	private final SparseArray<Drawable> mUponColorHub;
	private final ArrayList<Integer> mUPonColorIndex;
	/**
	 * Holds the iconuponcolor drawables keyed by drawable name. getIconUponColorType creates it
	 * empty if no tag set it.
	 */
	private HashMap<String, Drawable> mUponColorImg;
	/**
	 * Holds the iconupon overlay drawables, filled only while null.
	 */
	private ArrayList<Drawable> mUponImg;
	/**
	 * Caches the overlay picked for each package first character, in the same way as mIconBgOrder.
	 */
	private HashMap<String, Drawable> mIconUponOrder;
	/**
	 * Loaded from the first attribute of the first layer_iconback tag.
	 */
	private Drawable mLayerBackDrawable;
	private Drawable mLayerUponDrawable;
	/**
	 * Loaded from the first attribute of the first iconmask tag; supportIconMask reports whether
	 * it is non-null.
	 */
	private Drawable mMaskImg;
	/**
	 * Its key and value direction follows mApplyTheme. Calendar entries also land here, and
	 * initByAppfilter clears it before parsing.
	 */
	private final HashMap<String, String> mDrawableMap = new HashMap<>();
	/**
	 * Maps a calendar component to its drawable name prefix; getCalendarDrawableName appends
	 * today's day of the month.
	 */
	private final HashMap<String, String> mCalendarMap = new HashMap<>();
	/**
	 * Stays 1.0 unless a scale tag's first attribute parses as a float.
	 */
	private float mScale = 1.0f;
	/**
	 * Is null when the factory cannot be configured. Only the DOM fallback in initByAppfilter uses
	 * it.
	 */
	private final DocumentBuilder mDocBuilder;
	private Random mRandom;

	/**
	 * When true, drawable names are also looked up as files of the stored theme through
	 * ThemeUtils.loadThemeDrawable, and the JSON and icon-config files become reachable.
	 */
	protected boolean mIsZipTheme;

	protected Context mContext;

	protected String mAppFilter;

	protected String mPackageName;

	/**
	 * When true, waitThemeInitFinish returns without waiting.
	 */
	public boolean isThemeInitFinish;

	/**
	 * waitThemeInitFinish waits on this monitor for up to one second; a notify on it from another
	 * thread ends the wait sooner.
	 */
	private final Object lock = new Object();

	static {
		new Canvas();
	}

	/**
	 * Leaves mDocBuilder null if the parser factory throws ParserConfigurationException, so the
	 * DOM fallback then fails with a null builder.
	 */
	public IconTheme() {
		new HashMap<>();
		mIconColorBgHub = new SparseArray<>();
		mIconColorBgIndex = new ArrayList<>();
		mUponColorHub = new SparseArray<>();
		mUPonColorIndex = new ArrayList<>();
		DocumentBuilder builder = null;
		try {
			builder = DocumentBuilderFactory.newInstance()
					.newDocumentBuilder();
		} catch (ParserConfigurationException e) {
		}
		this.mDocBuilder = builder;
		this.mApplyTheme = true;
	}

	/**
	 * The default depends on the host app: two specific host package names get one default theme
	 * package, and every other host gets another. A stored value of the wrong type throws
	 * ClassCastException; the key is then removed and the default returned.
	 */
	public static String getStoredThemePackageName(Context context) {
		final SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(context);
		boolean themeEnabled = ThemeUtils.enabled;
		String value;
		if (!TextUtils.equals("com.welrovan.s20.galaxys.launcher", context.getPackageName())
				&& !TextUtils.equals("launcher.launcher.note", context.getPackageName())) {
			TextUtils.equals("com.welrovan.plauncher", context.getPackageName());
			value = "com.oro.launcher.o";
		} else {
			value = "com.oro.launcher.o.s8";
		}
		try {
			return prefs.getString("pref_theme_package_name", value);
		} catch (ClassCastException e) {
			prefs.edit().remove("pref_theme_package_name").commit();
			return value;
		}
	}

	/**
	 * Returns "" when the key is absent. saveDefaultDockCN writes values as
	 * ComponentName.toString().
	 */
	public static String getDefaultDockCN(Context context, String key) {
		final SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(context);
		return prefs.getString(key, "");
	}

	/**
	 * Returns null instead of throwing when the id has no resource.
	 */
	public static Drawable getDrawableFromId(Resources res, int id) {
		Drawable d = null;
		try {
			d = res.getDrawable(id);
		} catch (Resources.NotFoundException e) {
		}
		return d;
	}

	/**
	 * Names the theme folder under ThemeFileUtils.themeDir; "" means no file theme. A value of the
	 * wrong type is removed and "" returned.
	 */
	public static String getThemeFileName(Context context) {
		final SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(context);
		try {
			return prefs.getString("theme_file_name", "");
		} catch (ClassCastException e) {
			prefs.edit().remove("theme_file_name").commit();
			return "";
		}
	}

	/**
	 * The key is packageName + "_is_like", so a null packageName reads the key "null_is_like".
	 */
	public static boolean getThemeIsLike(Context context, String packageName) {
		final SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(context);
		return prefs.getBoolean(packageName + "_is_like", false);
	}

	/**
	 * The key is packageName + "_like_num"; defaultValue is returned when nothing is stored.
	 */
	public static int getThemeLikeNum(Context context, int defaultValue,
			String packageName) {
		final SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(context);
		return prefs.getInt(packageName + "_like_num", defaultValue);
	}

	/**
	 * Stores cn.toString() under the given key, committing synchronously.
	 */
	public static void saveDefaultDockCN(Context context, String key,
			ComponentName cn) {
		final SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(context);
		prefs.edit()
				.putString(key, cn.toString()).commit();
	}

	/**
	 * A null packageName marks a third-party theme, so its thirdPartyName is sent instead of
	 * name. The request runs in the background and its result is not read.
	 */
	public static void setLikeNumAdd(ThemeItem item) {
		Bundle paramBundle = new Bundle();
		String packageName = item.packageName;
		paramBundle.putString("product", "Themes");
		paramBundle.putString("gaid", "");
		String name = "";
		if (packageName == null) {
			paramBundle.putString("class", "third_party_themes");
			name = item.thirdPartyName;
		} else {
			paramBundle.putString("class", "theme");
			name = item.name;
		}
		paramBundle.putString("name", name);
		paramBundle.putString("vote", "1");// 1:+ -1:-
		HttpRequest request = new HttpRequest(
				"https://votes.example/vote.php", paramBundle, null);
		BackgroundTaskRunner.execute(request);
	}

	/**
	 * Mirrors setLikeNumAdd with vote "-1", except that the empty gaid field is sent only for
	 * named themes, not for third-party ones.
	 */
	public static void setLikeNumMin(ThemeItem item) {
		Bundle paramBundle = new Bundle();
		String packageName = item.packageName;
		paramBundle.putString("product", "Themes");
		String name = "";
		if (packageName == null) {
			paramBundle.putString("class", "third_party_themes");
			name = item.thirdPartyName;
		} else {
			paramBundle.putString("gaid", "");
			paramBundle.putString("class", "theme");
			name = item.name;
		}
		paramBundle.putString("name", name);
		paramBundle.putString("vote", "-1");// 1:+ -1:-
		HttpRequest request = new HttpRequest(
				"https://votes.example/vote.php", paramBundle, null);
		BackgroundTaskRunner.execute(request);
	}

	/**
	 * If the first commit throws, the key is removed and written again in a single commit.
	 */
	public static void setPrefHadChangeTheme(Context context) {
		final SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(context);
		try {
			prefs.edit().putBoolean("pref_had_change_theme", true).commit();
		} catch (Exception e) {
			prefs.edit().remove("pref_had_change_theme")
					.putBoolean("pref_had_change_theme", true).commit();
		}
	}

	public static void setThemeIsLike(Context context, String packageName,
			boolean value) {
		final SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(context);
		prefs.edit().putBoolean(packageName + "_is_like", value).commit();
	}

	public static void setThemeLikeNum(Context context, int value,
			String packageName) {
		final SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(context);
		prefs.edit().putInt(packageName + "_like_num", value).commit();
	}

	/**
	 * Both branches perform the same put and commit.
	 */
	public static void setThemePackageName(Context context, String packageName) {
		final SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(context);
		try {
			prefs.edit().putString("pref_theme_package_name", packageName)
					.commit();
		} catch (ClassCastException e) {
			prefs.edit().putString("pref_theme_package_name", packageName)
					.commit();
		}
	}

	/**
	 * Reads the named xml resource of the theme package and fills the drawable maps, the
	 * background, overlay and mask images, the scale and the calendar prefixes.
	 */
	public final void parseAppFilter(String appFilter) {
		String themeFileName = null;
		if (TextUtils.isEmpty(themeFileName)) {
			themeFileName = IconTheme.getThemeFileName(mContext);
		}

		Resources res = mSkinContext.getResources();
		// An id of 0 means the theme package has no such xml resource.
		int mResId = res.getIdentifier(appFilter, "xml", mPackageName);
		XmlPullParser xml = null;
		InputStream stream;
		// The asset fallback applies only when the resource is missing and the name is exactly
		// "appfilter"; an asset open failure is printed and leaves xml null.
		if (mResId == 0 && TextUtils.equals(appFilter, "appfilter")) {
			try {
				stream = res.getAssets().open("appfilter.xml");
				xml = Xml.newPullParser();
				xml.setInput(stream, null);
			} catch (Exception e2) {
				e2.printStackTrace();
			}
		}

		if (xml == null) {
			// With mResId 0, getXml throws Resources.NotFoundException out of this method;
			// initByAppfilter catches it and runs its DOM fallback.
			xml = mSkinContext.getResources().getXml(mResId);
		}

		int eventType;

		try {
			// Steps past the document start to the first real event. A parse or IO error here
			// abandons the whole parse.
			xml.next();
			eventType = xml.getEventType();
		} catch (XmlPullParserException e1) {
			e1.printStackTrace();
			return;
		} catch (IOException e1) {
			e1.printStackTrace();
			return;
		}
		// search icons and themes
		while (eventType != XmlPullParser.END_DOCUMENT) {
			try {
				String name = xml.getName();
				if ((eventType != XmlPullParser.START_DOCUMENT)
						&& (eventType == XmlPullParser.START_TAG)
						&& (name != null)) {
					// Each item's component and drawable attributes form one mDrawableMap entry; a
					// later item with the same key replaces the earlier one.
					if (name.equals("item")) {

						String component = xml.getAttributeValue(null,
								"component");
						String drawable = xml
								.getAttributeValue(null, "drawable");
						if (drawable.contains(" ")) {
						}
						if (mApplyTheme) {
							mDrawableMap.put(component, drawable);
						} else {
							mDrawableMap.put(drawable, component);
						}
					} else if (name.equals("iconback")) {
						// Each attribute value of the first iconback tag is a drawable name. A zip
						// theme's file is tried first, then the theme package resource when its id
						// is positive; names found in neither are skipped.
						if (mIconBg == null) {
							int ucount = xml.getAttributeCount();
							mIconBg = new ArrayList<>(ucount);
							for (int i = 0; i < ucount; i++) {
								String pngname = xml.getAttributeValue(i);
								int resId = res.getIdentifier(pngname,
										"drawable", mPackageName);
								Drawable d = null;
								if (mIsZipTheme) {
									d = ThemeUtils.loadThemeDrawable(pngname,
											themeFileName);
								}
								if (resId > 0 && d == null) {
									d = getDrawableFromId(res, resId);
								}
								if (d != null) {
									mIconBg.add(d);
								}
							}
							if (mIsZipTheme) {
								// the pure list is kept only when findColor gives -1 for every background
								boolean allPure = true;
								for (int i = 0; i < mIconBg.size(); i++) {
									// A background that is not a BitmapDrawable throws here. The
									// loop's catch then moves on to the next tag, leaving
									// mIconPureBg null.
									Bitmap bmp = ((BitmapDrawable) mIconBg
											.get(i)).getBitmap();
									final int color = ThemeFileUtils
											.findColor(bmp);
									if (color != -1) {
										allPure = false;
										break;
									}
								}
								if (allPure) {
									mIconPureBg = new ArrayList<>(mIconBg);
								}
							}
						}
					} else if (name.equals("iconbackcolor")) {
						// Unlike iconback, this resolves the resource first and reads the zip
						// theme file only when the resource id is 0. Entries are keyed by drawable
						// name so that color words in names can be matched later.
						if (mIconColorBg == null) {
							int ucount = xml.getAttributeCount();
							mIconColorBg = new HashMap<>();
							for (int i = 0; i < ucount; i++) {

								String pngname = xml.getAttributeValue(i);
								int resId = res.getIdentifier(pngname,
										"drawable", mPackageName);
								Drawable d = null;
								if (resId == 0 && mIsZipTheme) {
									d = ThemeUtils.loadThemeDrawable(pngname,
											themeFileName);
								} else {
									d = getDrawableFromId(res, resId);
								}
								if (d != null) {
									mIconColorBg.put(pngname, d);
								}
							}
						}
					} else if (name.equals("iconupon")) {
						// Only the first iconupon tag is used; each attribute names one overlay,
						// resolved as for iconbackcolor.
						if (mUponImg != null) {
						} else {
							int ucount = xml.getAttributeCount();
							mUponImg = new ArrayList<>(ucount);
							for (int i = 0; i < ucount; i++) {
								String pngname = xml.getAttributeValue(i);
								int resId = res.getIdentifier(pngname,
										"drawable", mPackageName);
								Drawable d = null;
								if (resId == 0 && mIsZipTheme) {
									d = ThemeUtils.loadThemeDrawable(pngname,
											themeFileName);
								} else {
									d = getDrawableFromId(res, resId);
								}
								if (d != null) {
									mUponImg.add(d);
								}
							}
						}
					} else if (name.equals("iconuponcolor")) {
						// Overlays are keyed by drawable name for color matching in
						// getIconUponColorType.
						if (mUponColorImg != null) {
						} else {
							int ucount = xml.getAttributeCount();
							mUponColorImg = new HashMap<>();
							for (int i = 0; i < ucount; i++) {

								String pngname = xml.getAttributeValue(i);
								int resId = res.getIdentifier(pngname,
										"drawable", mPackageName);
								Drawable d = null;
								if (resId == 0 && mIsZipTheme) {
									d = ThemeUtils.loadThemeDrawable(pngname,
											themeFileName);
								} else {
									d = getDrawableFromId(res, resId);
								}
								if (d != null) {
									mUponColorImg.put(pngname, d);
								}
							}
						}
					} else if (name.equals("iconmask")) {
						// Only the first attribute is read. A zip theme's file wins, and the
						// resource is used only when that gave nothing and the id is positive.
						if (mMaskImg != null) {
						} else {
							String pngname = xml.getAttributeValue(0);
							if (mIsZipTheme) {
								mMaskImg = ThemeUtils.loadThemeDrawable(
										pngname, themeFileName);
							}
							int resId = res.getIdentifier(pngname, "drawable",
									mPackageName);
							if (mMaskImg == null && resId > 0) {
								mMaskImg = getDrawableFromId(res, resId);
							}
						}
					} else if (name.equals("layer_iconback")) {
						// The first layer_iconback tag sets the back layer from its first
						// attribute, resource first and zip file when the id is 0.
						if (mLayerBackDrawable == null) {
							String pngname = xml.getAttributeValue(0);
							int resId = res.getIdentifier(pngname, "drawable",
									mPackageName);
							if (resId == 0 && mIsZipTheme) {
								mLayerBackDrawable = ThemeUtils
										.loadThemeDrawable(pngname,
												themeFileName);
							} else {
								mLayerBackDrawable = getDrawableFromId(res,
										resId);
							}
						}
					} else if (name.equals("layer_iconupon")) {
						// The first layer_iconupon tag sets the upon layer in the same way.
						if (mLayerUponDrawable == null) {
							String pngname = xml.getAttributeValue(0);
							int resId = res.getIdentifier(pngname, "drawable",
									mPackageName);
							if (resId == 0 && mIsZipTheme) {
								mLayerUponDrawable = ThemeUtils
										.loadThemeDrawable(pngname,
												themeFileName);
							} else {
								mLayerUponDrawable = getDrawableFromId(res,
										resId);
							}
						}
					} else if (name.equals("scale")) {
						// An unparsable value leaves mScale as it was; a later scale tag overrides
						// an earlier one.
						String scale = xml.getAttributeValue(0);
						try {
							mScale = Float.parseFloat(scale);
						} catch (Exception e) {
						}
					} else if (name.equals("calendar")) {
						String component = xml.getAttributeValue(null,
								"component");
						String drawablePrefix = xml.getAttributeValue(null,
								"prefix");
						// Stores the prefix, which getCalendarDrawableName later completes with
						// the current day.
						mCalendarMap.put(component, drawablePrefix);
						// All 31 puts share one key when mApplyTheme is true, so the component
						// ends up mapped to prefix + "31". With prefix P, that is "P31".
						for (int i = 1; i <= 31; i++) {
							if (mApplyTheme) {
								mDrawableMap.put(component, drawablePrefix + i);
							} else {
								mDrawableMap.put(drawablePrefix + i, component);
							}
						}
					}
				}
				// Advancing stays inside the try; the catch advances too, so a malformed tag's
				// exception skips just that tag's work.
				eventType = xml.next();
			} catch (Exception e) {
				// Any failure inside a tag is swallowed, and parsing resumes at the following
				// event.
				eventType = nextOrEnd(xml);
			}
		}
	}

	/**
	 * Reads the theme package's "drawable" xml into mDrawableList. Items add their drawable name,
	 * and categories add "<>" + title so that callers can tell headers from icons. initByDrawable
	 * must create mDrawableList first.
	 */
	public final void parseDrawableXml() {
		int mResId = mSkinContext.getResources().getIdentifier("drawable",
				"xml", mPackageName);
		XmlPullParser xml = mSkinContext.getResources().getXml(mResId);

		int eventType;

		try {
			xml.next();
			eventType = xml.getEventType();
		} catch (XmlPullParserException e1) {
			e1.printStackTrace();
			return;
		} catch (IOException e1) {
			e1.printStackTrace();
			return;
		}
		// search icons and categories
		while (eventType != XmlPullParser.END_DOCUMENT) {
			try {
				String name = xml.getName();
				String title;
				if ((eventType != XmlPullParser.START_DOCUMENT)
						&& (eventType == XmlPullParser.START_TAG)
						&& (name != null)) {
					if (name.equals("item")) {
						title = xml.getAttributeValue(null, "drawable");
						mDrawableList.add(title);
					} else if (name.equals("category")) {
						title = xml.getAttributeValue(null, "title");
						mDrawableList.add("<>" + title);
					}
				}
				eventType = xml.next();
			} catch (Exception e) {
				eventType = nextOrEnd(xml);
			}
		}
	}

	/** The parser's next event past a tag whose reading failed; the end where it can't go on. */
	private static int nextOrEnd(XmlPullParser xml) {
		try {
			return xml.next();
		} catch (Exception e) {
			return XmlPullParser.END_DOCUMENT;
		}
	}

	/**
	 * Reads calendar_cfg.json from the stored theme folder into calendarCfg. It returns without
	 * change when no theme file name is stored or the file is absent.
	 */
	public final void loadCalendarConfig() {

		String themeFileName = null;
		if (TextUtils.isEmpty(themeFileName)) {
			themeFileName = IconTheme.getThemeFileName(mContext);
		}
		if (TextUtils.isEmpty(themeFileName)) {
			return;
		}
		String configPath = (ThemeFileUtils.themeDir + themeFileName)
				+ File.separator + "calendar_cfg.json";
		if (!ThemeFileUtils.fileExists(configPath)) {
			return;
		}

		try {
			File f = new File(configPath);
			FileReader fr = new FileReader(f);
			int n = 1024;
			char[] buffer = new char[n];
			StringBuilder builder = new StringBuilder();
			// Appends the buffer in blocks of up to 1024 chars.
			while (fr.read(buffer, 0, n) > 0) {
				builder.append(buffer);
			}

			String jsonStr = builder.toString();

			JSONObject jsonObject = new JSONObject(jsonStr);
			JSONObject day = jsonObject.optJSONObject("day");

			// A missing "day" object throws here and lands in the outer catch before calendarCfg
			// is replaced, so the previous config stays.
			int dayTextSize = day.optInt("text_size", 18);
			// Starts as opaque white; an unparsable text_color keeps that default.
			int dayTextColor = 0xFFFFFFFF;
			try {
				dayTextColor = Color.parseColor(day.optString("text_color",
						"0xFFFFFFFF"));
			} catch (Exception e) {
			}

			// optDouble gives NaN for a missing key. In generateCalendar a NaN offset cast to int
			// becomes a margin of 0.
			double dayX = day.optDouble("x");
			double dayY = day.optDouble("y");
			boolean dayCenterX = day.optBoolean("center_x", false);
			boolean dayCenterY = day.optBoolean("center_y", false);
			String dayTypeface = day.optString("text_font");
			double weekTextSize, weekTextColor;
			// The day style goes into b_3 here, before the week section is read. If "week" is
			// missing or its color does not parse, the exception leaves calendarCfg holding the
			// day style only.
			calendarCfg = new s_2(1);
			calendarCfg.b_3 = new CalendarTextStyle(dayTextSize, dayTextColor,
					dayTypeface, dayCenterX, dayCenterY, (float) dayX,
					(float) dayY);

			JSONObject week = jsonObject.optJSONObject("week");
			weekTextSize = week.optInt("text_size", 18);
			// There is no inner try here, so an unparsable week color ends the load after the day
			// style is stored.
			weekTextColor = Color.parseColor(week.optString("text_color",
					"#FFFFFFFF"));
			String weekTypeface = week.optString("text_font");
			double weekX = week.optDouble("x");
			double weekY = week.optDouble("y");
			boolean weekCenterX = week.optBoolean("center_x", false);
			boolean weekCenterY = week.optBoolean("center_y", false);
			calendarCfg.c = new CalendarTextStyle((int) weekTextSize,
					(int) weekTextColor, weekTypeface, weekCenterX, weekCenterY,
					(float) weekX, (float) weekY);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public s_2 calendarCfg;

	/**
	 * Renders today's calendar icon: the theme's l_theme_calendar_bg image with the day number and
	 * weekday laid out from calendarCfg, drawn into a BitmapDrawable and cached for the day. It
	 * returns null when the theme file has no background.
	 */
	public final Drawable generateCalendar(Context context, int width) {
		Calendar calendar = Calendar.getInstance();
		String day = String.valueOf(calendar.get(Calendar.DATE));
		if (calendarCacheDrawable != null
				&& TextUtils.equals(day, lastmonthDay)) {
			return calendarCacheDrawable;
		}
		// The day is recorded before the background check. A null return leaves the cache null, so
		// the next call on the same day loads again.
		lastmonthDay = day;
		String themeFileName = null;
		if (TextUtils.isEmpty(themeFileName)) {
			themeFileName = IconTheme.getThemeFileName(mContext);
		}
		Drawable mCalendarBg = ThemeUtils.loadThemeDrawable(
				"l_theme_calendar_bg", themeFileName);
		if (mCalendarBg == null) {
			return null;
		}

		FrameLayout calendarView = (FrameLayout) LayoutInflater.from(context)
				.inflate(R.layout.theme_calendar_icon_layout, null);
		ImageView bg = (ImageView) calendarView.findViewById(R.id.calendar_bg);
		TextView tvDay = (TextView) calendarView.findViewById(R.id.tv_day);
		TextView tvWeek = (TextView) calendarView.findViewById(R.id.tv_week);
		tvDay.setText(day);
		final DisplayMetrics metrics = Resources.getSystem()
				.getDisplayMetrics();
		// Calendar.DAY_OF_WEEK counts Sunday as 1 through Saturday as 7.
		String week = String
				.valueOf(calendar.get(Calendar.DAY_OF_WEEK));
		if ("1".equals(week)) {
			week = "Sunday";
		}
		else if ("2".equals(week)) {
			week = "Mon";
		}
		else if ("3".equals(week)) {
			week = "Tues";
		}
		else if ("4".equals(week)) {
			week = "Wed";
		}
		else if ("5".equals(week)) {
			week = "Thur";
		}
		else if ("6".equals(week)) {
			week = "Fri";
		}
		else if ("7".equals(week)) {
			week = "Sat";
		}
		tvWeek.setText(week);
		bg.setImageDrawable(mCalendarBg);
		// Sets a floor of 64dp: at density 2.0, a requested width of 100 becomes 128 pixels. The
		// view is then measured as a width-by-width square.
		width = Math.max(width, (int) (64 * metrics.density));
		calendarView.measure(
				View.MeasureSpec.makeMeasureSpec(width,
						View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(width,
						View.MeasureSpec.EXACTLY));
		calendarView.layout(0, 0, calendarView.getMeasuredWidth(),
				calendarView.getMeasuredHeight());
		// Without a day style the day text keeps its layout defaults.
		CalendarTextStyle cts = calendarCfg == null ? null
				: (CalendarTextStyle) calendarCfg.b_3;
		if (cts != null) {
			tvDay.setTextColor(cts.textColor);
			tvDay.setTextSize(cts.textSize);
			String typeface = cts.font;
			if (!TextUtils.isEmpty(typeface)) {
				try {
					File file = new File(ThemeFileUtils.themeDir
							+ themeFileName + "/" + typeface);
					if (file.exists()) {
						tvDay.setTypeface(Typeface.createFromFile(file));
					}
				} catch (Exception e) {
				}
			}
			FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) tvDay
					.getLayoutParams();
			int parentMeasureSpec = View.MeasureSpec.makeMeasureSpec(width,
					View.MeasureSpec.EXACTLY);
			// Re-measures so that tvDay's measured size reflects the new text size and typeface
			// before the margins use it.
			calendarView.measure(parentMeasureSpec, parentMeasureSpec);
			if (cts.centerX) {
				params.gravity = Gravity.CENTER_HORIZONTAL;
			} else {
				// The offset is a fraction of the free space. With width 128, a text 40 wide and
				// offsetX 0.5, the left margin is (int)(0.5 * 88) = 44.
				params.leftMargin = (int) (cts.offsetX * ((float) (width - tvDay
						.getMeasuredWidth())));
			}

			if (cts.centerY) {
				// When centered on both axes the gravity becomes CENTER; otherwise a vertical
				// centering would overwrite the horizontal one.
				params.gravity = cts.centerX ? Gravity.CENTER : Gravity.CENTER_VERTICAL;
			} else {
				params.topMargin = (int) (cts.offsetY * ((float) (width - tvDay
						.getMeasuredHeight())));
			}
		}
		// Week styling uses the same margin formula with tvWeek's measured size.
		cts = calendarCfg == null ? null : (CalendarTextStyle) calendarCfg.c;
		if (cts != null) {

			tvWeek.setTextColor(cts.textColor);
			tvWeek.setTextSize(cts.textSize);
			String typeface = cts.font;
			if (!TextUtils.isEmpty(typeface)) {
				try {
					File file = new File(ThemeFileUtils.themeDir
							+ themeFileName + "/" + typeface);
					if (file.exists()) {
						tvWeek.setTypeface(Typeface.createFromFile(file));
					}
				} catch (Exception ex) {

				}
			}
			FrameLayout.LayoutParams params;
			params = (FrameLayout.LayoutParams) tvWeek.getLayoutParams();
			if (cts.centerX) {
				params.gravity = Gravity.CENTER_HORIZONTAL;
			} else {
				params.leftMargin = (int) (cts.offsetX * ((float) (width - tvWeek
						.getMeasuredWidth())));
			}

			if (cts.centerY) {
				params.gravity = cts.centerX ? Gravity.CENTER : Gravity.CENTER_VERTICAL;
			} else {
				params.topMargin = (int) (cts.offsetY * ((float) (width - tvWeek
						.getMeasuredHeight())));
			}
		} else {
			// With no week style, the weekday line is hidden completely.
			tvWeek.setVisibility(View.GONE);
		}

		// Runs a final measure and layout so that the new gravity and margins take effect before
		// the drawing cache is built.
		int parentMeasureSpec = View.MeasureSpec.makeMeasureSpec(width,
				View.MeasureSpec.EXACTLY);
		calendarView.measure(parentMeasureSpec, parentMeasureSpec);
		calendarView.layout(0, 0, calendarView.getMeasuredWidth(),
				calendarView.getMeasuredHeight());
		calendarView.buildDrawingCache();

		// Wraps the view's drawing-cache bitmap, which becomes the cache for the rest of the day.
		calendarCacheDrawable = new BitmapDrawable(context.getResources(),
				calendarView.getDrawingCache());
		Objects.toString(calendarCfg);
		return calendarCacheDrawable;
	}

	public final String getAppFilter() {
		return mAppFilter;
	}

	/**
	 * Used for the calendar function: the drawable name for today's date, if
	 * the theme has one.
	 */
	public final String getCalendarDrawableName(String packageName) {
		String ret = null;
		if (mCalendarMap != null) {
			String prefix = mCalendarMap.get(packageName);
			if (prefix != null) {
				// Builds prefix + today's day. With prefix P on the 7th the name is "P7", returned
				// only if the theme package has a drawable of that name; otherwise null.
				StringBuilder builder = CommonUtils.newBuilderWithText(prefix);
				String date = "31";
				try {
					date = "" + Calendar.getInstance().get(Calendar.DATE);
				} catch (Exception e) {

				}
				prefix = builder.append(date).toString();
				Resources res = mSkinContext.getResources();
				if (res.getIdentifier(prefix, "drawable", mPackageName) > 0) {
					ret = prefix;
				}
			}
		}
		return ret;
	}

	/**
	 * Returns null for unknown keys. With mApplyTheme true the key is a component string from the
	 * appfilter.
	 */
	public final String getDrawableName(String packageName) {
		String ret = null;
		if (mDrawableMap == null) {
			return null;
		}
		if (mDrawableMap.containsKey(packageName)) {
			ret = mDrawableMap.get(packageName);
		}
		return ret;
	}

	/**
	 * Keys the choice by the package's first character, using 'a' for null or empty. With one
	 * background it is returned directly. With several, a random one is picked on first use of
	 * that character and cached, so "com.x" and "com.y" share whatever was picked for 'c'.
	 */
	public final Drawable getIconBackgroundDrawable(String packageName) {
		char firstChar = 'a';
		if (!TextUtils.isEmpty(packageName)) {
			firstChar = packageName.charAt(0);
		}
		if (mIconBgOrder == null) {
			mIconBgOrder = new HashMap<>();
		}
		Drawable d = mIconBgOrder.get(String.valueOf(firstChar));
		if (d != null) {
			return d;
		}
		if (mIconBg == null) {
			return null;
		}
		final int size = mIconBg.size();
		if (size == 0) {
			return null;
		} else if (size == 1) {
			return mIconBg.get(0);
		} else {
			if (mRandom == null) {
				mRandom = new Random();
			}
			int index = mRandom.nextInt(size);
			d = mIconBg.get(index);
			mIconBgOrder.put(String.valueOf(firstChar), d);
			return d;
		}
	}

	/**
	 * Works like getIconBackgroundDrawable over the pure list and its own cache; it returns null
	 * unless the zip-theme pure check succeeded.
	 */
	public final Drawable getIconBackgroundPureDrawable(String packageName) {
		char firstChar = 'a';
		if (!TextUtils.isEmpty(packageName)) {
			firstChar = packageName.charAt(0);
		}
		if (mIconBgPureOrder == null) {
			mIconBgPureOrder = new HashMap<>();
		}
		Drawable d = mIconBgPureOrder.get(String.valueOf(firstChar));
		if (d != null) {
			return d;
		}
		if (mIconPureBg == null) {
			return null;
		}
		final int size = mIconPureBg.size();
		if (size == 0) {
			return null;
		} else if (size == 1) {
			return mIconPureBg.get(0);
		} else {
			if (mRandom == null) {
				mRandom = new Random();
			}
			int index = mRandom.nextInt(size);
			d = mIconPureBg.get(index);
			mIconBgPureOrder.put(String.valueOf(firstChar), d);
			return d;
		}
	}

	/**
	 * Returns the live map, or null when no iconbackcolor tag was parsed.
	 */
	public final HashMap<String, Drawable> getIconBgColorMulti() {
		return mIconColorBg;
	}

	/**
	 * Picks the iconbackcolor drawable matching the bitmap's color: dark
	 * colors get black, pale bright colors get white, others the nearest hue.
	 */
	public final Drawable getIconBgColorType(Bitmap bitmap) {

		// One specific average value is treated as unusable, and findColor's result is used
		// instead.
		int bgColor = ThemeFileUtils.averageColor(bitmap);

		if (bgColor == -15584170)
			bgColor = ThemeFileUtils.findColor(bitmap);

		// Forcing full alpha makes the HSV conversion depend only on RGB.
		bgColor = 0xFF000000 | bgColor;
		final float hsv[] = new float[3];
		Color.colorToHSV(bgColor, hsv);
		// Built once and never rebuilt. Each name goes to its first matching word in the order
		// white, black, red, yellow, green, cyan, blue, purple, so "black_white" counts as white.
		// Among names with the same word, the last one in HashMap order wins.
		if (mIconBackColorNameMap == null) {
			mIconBackColorNameMap = new HashMap<>();
			// mIconColorBg must be non-null, which requires a parsed iconbackcolor tag; otherwise
			// this throws NullPointerException.
			Set<String> set = mIconColorBg.keySet();
			String name;
			if (set.size() > 0)
				for (Iterator<String> it = set.iterator(); it.hasNext();) {
					name = it.next();
					if (name == null)
						continue;
					if (name.contains("white")) {
						mIconBackColorNameMap.put("white", name);
					} else if (name.contains("black")) {
						mIconBackColorNameMap.put("black", name);
					} else if (name.contains("red")) {
						mIconBackColorNameMap.put("red", name);
					} else if (name.contains("yellow")) {
						mIconBackColorNameMap.put("yellow", name);
					} else if (name.contains("green")) {
						mIconBackColorNameMap.put("green", name);
					} else if (name.contains("cyan")) {
						mIconBackColorNameMap.put("cyan", name);
					} else if (name.contains("blue")) {
						mIconBackColorNameMap.put("blue", name);
					} else if (name.contains("purple")) {
						mIconBackColorNameMap.put("purple", name);
					}
				}
		}

		Drawable ret = null;
		// A value of 0.25 or less picks black. A saturation under 0.2 with a value over 0.75 picks
		// white. Mid gray 0x808080 has V about 0.50 and S 0, so it takes the hue path with hue 0.
		if (hsv[2] <= 0.25) {
			ret = mIconColorBg.get(mIconBackColorNameMap.get("black"));
		} else if (hsv[1] < 0.2 && hsv[2] > 0.75) {
			ret = mIconColorBg.get(mIconBackColorNameMap.get("white"));
		} else {
			final int hueAngle = (int) hsv[0];
			final SparseArray<Drawable> backs = mIconColorBgHub;
			final ArrayList<Integer> indexs = mIconColorBgIndex;
			// Anchors colors at 0, 60, 120, 180, 240 and 320 degrees. The index list starts with
			// 0, ends with 320, and gets HueIndexHelper's additions in between.
			if (backs.size() == 0) {
				backs.put(0, mIconColorBg.get(mIconBackColorNameMap.get("red")));
				backs.put(60,
						mIconColorBg.get(mIconBackColorNameMap.get("yellow")));
				backs.put(120,
						mIconColorBg.get(mIconBackColorNameMap.get("green")));
				backs.put(180,
						mIconColorBg.get(mIconBackColorNameMap.get("cyan")));
				backs.put(240,
						mIconColorBg.get(mIconBackColorNameMap.get("blue")));
				backs.put(320,
						mIconColorBg.get(mIconBackColorNameMap.get("purple")));

				indexs.add(defaultIndex);
				HueIndexHelper.addIndexes(60, indexs, 120, 180, 240);
				indexs.add(320);
			}
			// After sorting with HueDistanceComparator for this hue, the first angle whose slot
			// holds a drawable wins; missing colors are skipped.
			Collections.sort(indexs, new HueDistanceComparator(hueAngle));
			for (int i = 0; i < indexs.size(); i++) {
				final Drawable s = backs.get(indexs.get(i));
				if (s != null) {
					ret = backs.get(indexs.get(i));
					break;
				}
			}
		}
		// Fallback order: white, then black, then the iconback background cached under 'a'.
		if (ret == null) {
			ret = mIconColorBg.get(mIconBackColorNameMap.get("white"));
		}
		if (ret == null) {
			ret = mIconColorBg.get(mIconBackColorNameMap.get("black"));
		}
		if (ret == null)
			ret = getIconBackgroundDrawable("");
		return ret;
	}

	/**
	 * Picks a colored overlay the same way getIconBgColorType picks a background. It differs in
	 * creating mUponColorImg empty when absent, sorting with HueOrderComparator, and falling back
	 * to getUponDrawable("").
	 */
	public final Drawable getIconUponColorType(Bitmap bitmap) {

		int bgColor = ThemeFileUtils.averageColor(bitmap);
		if (bgColor == -15584170)
			bgColor = ThemeFileUtils.findColor(bitmap);
		bgColor = 0xFF000000 | bgColor;
		final float hsv[] = new float[3];
		Color.colorToHSV(bgColor, hsv);
		if (mUponColorNameMap == null) {
			mUponColorNameMap = new HashMap<>();
			if (mUponColorImg == null) {
				mUponColorImg = new HashMap<>();
			}
			Set<String> set = mUponColorImg.keySet();
			String name;
			if (set.size() > 0)
				for (Iterator<String> it = set.iterator(); it.hasNext();) {
					name = it.next();
					if (name == null)
						continue;
					if (name.contains("white")) {
						mUponColorNameMap.put("white", name);
					} else if (name.contains("black")) {
						mUponColorNameMap.put("black", name);
					} else if (name.contains("red")) {
						mUponColorNameMap.put("red", name);
					} else if (name.contains("yellow")) {
						mUponColorNameMap.put("yellow", name);
					} else if (name.contains("green")) {
						mUponColorNameMap.put("green", name);
					} else if (name.contains("cyan")) {
						mUponColorNameMap.put("cyan", name);
					} else if (name.contains("blue")) {
						mUponColorNameMap.put("blue", name);
					} else if (name.contains("purple")) {
						mUponColorNameMap.put("purple", name);
					}
				}
		}

		Drawable ret = null;
		if (hsv[2] <= 0.25) {
			ret = mUponColorImg.get(mUponColorNameMap.get("black"));
		} else if (hsv[1] < 0.2 && hsv[2] > 0.75) {
			ret = mUponColorImg.get(mUponColorNameMap.get("white"));
		} else {
			final int hueAngle = (int) hsv[0];
			final SparseArray<Drawable> backs = mUponColorHub;
			final ArrayList<Integer> indexs = mUPonColorIndex;
			if (backs.size() == 0) {
				backs.put(0, mUponColorImg.get(mUponColorNameMap.get("red")));
				backs.put(60,
						mUponColorImg.get(mUponColorNameMap.get("yellow")));
				backs.put(120,
						mUponColorImg.get(mUponColorNameMap.get("green")));
				backs.put(180,
						mUponColorImg.get(mUponColorNameMap.get("cyan")));
				backs.put(240,
						mUponColorImg.get(mUponColorNameMap.get("blue")));
				backs.put(320,
						mUponColorImg.get(mUponColorNameMap.get("purple")));

				indexs.add(defaultIndex);
				HueIndexHelper.addIndexes(60, indexs, 120, 180, 240);
				indexs.add(320);
			}
			Collections.sort(indexs, new HueOrderComparator(hueAngle));
			for (int i = 0; i < indexs.size(); i++) {
				final Drawable s = backs.get(indexs.get(i));
				if (s != null) {
					ret = backs.get(indexs.get(i));
					break;
				}
			}
		}
		if (ret == null) {
			ret = mUponColorImg.get(mUponColorNameMap.get("white"));
		}
		if (ret == null) {
			ret = mUponColorImg.get(mUponColorNameMap.get("black"));
		}
		if (ret == null)
			ret = getUponDrawable("");
		return ret;
	}

	public final Drawable getMaskDrawable() {
		return mMaskImg;
	}

	public final float getScale() {
		return mScale;
	}

	public final Context getSkinContext() {
		return mSkinContext;
	}

	/**
	 * Returns the theme's drawable for the app drawer action, if it has one.
	 */
	public final Drawable getThemeAllAppsIcon() {
		Drawable ret = null;
		if (mDrawableMap != null
				&& mDrawableMap.get(":LAUNCHER_ACTION_APP_DRAWER") != null) {

			final Resources res = mSkinContext.getResources();

			// Resolves the name only from theme package resources, not from zip theme files.
			final int resId = res.getIdentifier(
					mDrawableMap.get(":LAUNCHER_ACTION_APP_DRAWER"),
					"drawable", mPackageName);
			if (resId > 0) {
				ret = getDrawableFromId(res, resId);
			}
		}
		return ret;
	}

	public final String getThemePackageName() {
		return mPackageName;
	}

	public final HashMap<String, Drawable> getUponColorMulti() {
		return mUponColorImg;
	}

	/**
	 * Picks overlays the same way getIconBackgroundDrawable picks backgrounds, with its own
	 * first-character cache.
	 */
	public final Drawable getUponDrawable(String packageName) {
		char firstChar = 'a';
		if (!TextUtils.isEmpty(packageName)) {
			firstChar = packageName.charAt(0);
		}
		if (mIconUponOrder == null) {
			mIconUponOrder = new HashMap<>();
		}
		Drawable d = mIconUponOrder.get(String.valueOf(firstChar));
		if (d != null) {
			return d;
		}
		if (mUponImg == null) {
			return null;
		}
		final int size = mUponImg.size();
		if (size == 0) {
			return null;
		} else if (size == 1) {
			return mUponImg.get(0);
		} else {
			if (mRandom == null) {
				mRandom = new Random();
			}
			int index = mRandom.nextInt(size);
			d = mUponImg.get(index);
			mIconUponOrder.put(String.valueOf(firstChar), d);
			return d;
		}
	}

	/**
	 * Returns the live map, so callers' changes affect later lookups.
	 */
	public final HashMap<String, String> getmDrawableMap() {
		return mDrawableMap;
	}

	public final void initByAppfilter(String appfilter)
			throws PackageManager.NameNotFoundException, IOException, SAXException {

		// Only the two name maps are cleared. The image lists and the mask are filled only while
		// null, so they keep values from an earlier init.
		mDrawableMap.clear();
		mCalendarMap.clear();

		try {
			parseAppFilter(appfilter);
		} catch (Exception e) {
			// The fallback reads appfilter.xml from assets. If opening fails with something other
			// than an IOException, it tries a raw resource of that name.
			String filterFile = "appfilter.xml";
			InputStream stream = null;
			try {
				stream = mSkinContext.getAssets().open(filterFile);
			} catch (IOException e1) {
			} catch (Exception e2) {
				try {
					int resId = mSkinContext.getResources().getIdentifier(
							filterFile, "raw", mPackageName);
					stream = mSkinContext.getResources().openRawResource(resId);
				} catch (Exception e3) {
				}
			}
			Document doc = mDocBuilder.parse(stream);
			Element root = doc.getDocumentElement();
			NodeList nl = root.getElementsByTagName("item");
			// search icons
			for (int i = 0; i < nl.getLength(); i++) {
				Element item = (Element) nl.item(i);
				String component = item.getAttribute("component");
				String drawable = item.getAttribute("drawable");
				if (mApplyTheme) {
					mDrawableMap.put(component, drawable);
				} else {
					mDrawableMap.put(drawable, component);
				}
			}
			NodeList calendarNodeList = root.getElementsByTagName("calendar");
			// parse calendar infos
			if (calendarNodeList.getLength() > 0) {
				// Only the first calendar element is used, with the same 31 puts into mDrawableMap
				// as in parseAppFilter.
				Element item = (Element) calendarNodeList.item(0);
				String component = item.getAttribute("component");
				String drawablePrefix = item.getAttribute("prefix");
				mCalendarMap.put(component, drawablePrefix);
				for (int i = 1; i <= 31; i++) {
					if (mApplyTheme) {
						mDrawableMap.put(component, drawablePrefix + i);
					} else {
						mDrawableMap.put(drawablePrefix + i, component);
					}
				}
			}
			// search icon back
			NodeList iconback = root.getElementsByTagName("iconback");
			if (iconback != null) {
				Element item;
				Resources res;
				PackageManager pm = mSkinContext.getPackageManager();
				if (mIconBg == null) {
					mIconBg = new ArrayList<>(4);
					res = null;
					try {
						// These resources come from the package manager for mPackageName rather
						// than from mSkinContext; if the package is not found, res stays null.
						res = pm.getResourcesForApplication(mPackageName);
					} catch (PackageManager.NameNotFoundException e1) {
					}
					// Only the first iconback element's attributes are read; each value names one
					// drawable.
					item = (Element) iconback.item(0);
					NamedNodeMap map = item.getAttributes();
					for (int j = 0; j < map.getLength(); j++) {
						String id = item
								.getAttribute(map.item(j).getNodeName());
						int resid = res.getIdentifier(id, "drawable",
								mPackageName);
						Drawable d = IconTheme.getDrawableFromId(res, resid);
						if (d != null) {
							mIconBg.add(d);
						}
					}
				}
			}

			// search icon upon
			NodeList iconupon = root.getElementsByTagName("iconupon");
			if (iconupon != null) {
				Element item;
				Resources res;
				PackageManager pm = mSkinContext.getPackageManager();
				if (mUponImg == null) {
					mUponImg = new ArrayList<>(4);
					res = null;
					try {
						res = pm.getResourcesForApplication(mPackageName);
					} catch (PackageManager.NameNotFoundException e1) {
					}
					// Only the first iconupon element is read, resolved as for iconback.
					item = (Element) iconupon.item(0);
					NamedNodeMap map = item.getAttributes();
					for (int j = 0; j < map.getLength(); j++) {
						String id = item
								.getAttribute(map.item(j).getNodeName());
						int resid = res.getIdentifier(id, "drawable",
								mPackageName);
						Drawable d = IconTheme.getDrawableFromId(res, resid);
						if (d != null) {
							mUponImg.add(d);
						}
					}
				}
			}

			// search icon mask
			NodeList iconmask = root.getElementsByTagName("iconmask");
			if (iconmask != null) {
				Element item;
				Resources res;
				PackageManager pm = mSkinContext.getPackageManager();
				if (mMaskImg == null) {
					res = null;
					try {
						res = pm.getResourcesForApplication(mPackageName);
					} catch (PackageManager.NameNotFoundException e1) {
					}
					item = (Element) iconmask.item(0);
					NamedNodeMap map = item.getAttributes();
					// The mask comes from the first attribute of the first iconmask element.
					mMaskImg = IconTheme.getDrawableFromId(res,
							res.getIdentifier(
									item.getAttribute(map.item(0).getNodeName()),
									"drawable", mPackageName));
				}
			}

			NodeList scaleList = root.getElementsByTagName("scale");
			if (scaleList != null) {
				// Any failure, including a missing scale element, leaves mScale unchanged.
				try {
					Element item = (Element) scaleList.item(0);
					NamedNodeMap map = item.getAttributes();
					String scale = item
							.getAttribute(map.item(0).getNodeName());
					mScale = Float.parseFloat(scale);
				} catch (Exception ex) {
				}
			}
		}
		try {
			// Runs after either parse path. Its failures are printed and do not fail the init.
			loadCalendarConfig();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Resets mDrawableList and refills it from the theme's drawable xml, ignoring any parse
	 * failure.
	 */
	public final void initByDrawable() {
		if (mDrawableList == null) {
			mDrawableList = new ArrayList<>();
		} else {
			mDrawableList.clear();
		}
		try {
			parseDrawableXml();
		} catch (Exception e) {
		}
	}

	/*
	 * zip theme style icon cfg
	 */
	public final void parseIconCfgFromXML() throws Exception {
		// Applies only to zip themes. It returns quietly when no icon_pack_cfg.xml exists in the
		// stored theme folder.
		if (!mIsZipTheme) {
			return;
		}
		String themeFileName = null;
		if (TextUtils.isEmpty(themeFileName)) {
			themeFileName = IconTheme.getThemeFileName(mContext);
		}
		String configPath = (ThemeFileUtils.themeDir + themeFileName)
				+ File.separator + "icon_pack_cfg.xml";
		if (!ThemeFileUtils.fileExists(configPath)) {
			return;
		}
		File file = new File(configPath);
		InputStream iss = new FileInputStream(file);
		SAXParserFactory factory = SAXParserFactory.newInstance();
		SAXParser saxPaser = factory.newSAXParser();
		// IconXmlHandler receives this instance, so parse events can change this theme's state.
		saxPaser.parse(iss, new IconXmlHandler(this));
	}

	public final boolean supportIconMask() {
		return mMaskImg != null;
	}

	/* waits up to one second for theme init, only off the main thread */
	@WorkerThread
	public final void waitThemeInitFinish() {
		// On the main thread it returns at once, so the UI thread never blocks here.
		if (Looper.myLooper() == Looper.getMainLooper()) {
			return;
		}
		if (isThemeInitFinish) {
			return;
		}
		synchronized (lock) {
			try {
				// Ends on notify or after 1000 ms. The flag is checked outside the lock, so a
				// notify sent before this thread starts waiting is missed, and the full second
				// passes.
				lock.wait(1000);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
