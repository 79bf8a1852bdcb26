/*
 * Drives the KioscoFyB main screen under Robolectric against the local corporate server that the
 * Host.Server rule starts before every test and stops after it, once pool tasks and the main
 * looper are idle. Each test first calls start(), which builds the activity up to visible and
 * keeps it in app, and every helper below reads that field. Data fetched in the background (feeds,
 * banners, the app list, the registration id) is not there when start() returns, so tests poll for
 * it with Host.waitFor, which runs the main looper between checks for up to ten seconds.
 */
package com.zennotix.android.kioscofyb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.analytics.tracking.android.GoogleAnalytics;
import com.zennotix.android.kioscolib.utils.DeviceUuidFactory;

import org.acra.ACRA;

import java.io.File;
import java.io.FileWriter;
import java.nio.file.Files;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class KioscoFyBTest {
	/**
	 * JUnit runs the rule around each test; a test may call server.stop() itself, and the rule's
	 * own stop then finds null and does nothing.
	 */
	@Rule
	public final Host.Server server = new Host.Server();
	/**
	 * Set by start(); every helper below dereferences it, so each test calls start() before using
	 * them.
	 */
	private KioscoFyB app;

	private KioscoFyB start() throws Exception {
		// setup() takes the activity through create, start, resume and visible, so views and click
		// listeners exist on return while content loaded in the background may still be missing.
		app = Robolectric.buildActivity(KioscoFyB.class).setup().get();
		return app;
	}

	private LinearLayout apps() {
		return (LinearLayout) app.findViewById(R.id.apps_root);
	}

	/**
	 * Reads the title of row i of the app list; i must be below the row count, which is why tests
	 * wait for the count first.
	 */
	private String appTitle(int i) {
		return ((TextView) apps().getChildAt(i).findViewById(R.id.revista_titulo)).getText().toString();
	}

	/**
	 * Returns the latest recorded analytics event; these tests compare field 0 with the platform
	 * text, field 1 with the action and field 2 with the device uuid. With no event sent, get(-1)
	 * throws.
	 */
	private String[] lastEvent() {
		List<String[]> events = GoogleAnalytics.getInstance(app).getDefaultTracker().getSentEvents();
		return events.get(events.size() - 1);
	}

	private Intent click(int id) {
		app.findViewById(id).performClick();
		// getNextStartedActivity hands back the oldest started intent not yet read and null when
		// there is none, so a click that starts nothing yields null only while all earlier intents
		// have been read.
		return shadowOf(app).getNextStartedActivity();
	}

	private boolean shown(int id) {
		return app.findViewById(id).getVisibility() == View.VISIBLE;
	}

	@Test
	public void startWiresButtonsTracksAndRegisters() throws Exception {
		start();
		assertTrue(app.getApplication() instanceof MyApplication);
		assertNotNull(ACRA.getErrorReporter());
		// Built with the same context, so it is the id expected in the cover-load event.
		String uuid = new DeviceUuidFactory(app).getDeviceUuid().toString();
		for (int id : new int[] { R.id.btn_telefono, R.id.btn_ingles, R.id.enlace6, R.id.menu_lateral_cerrar, R.id.social_tv_bg }) {
			assertTrue(app.findViewById(id).hasOnClickListeners());
		}
		// The cover-load event is the last one sent during setup, with the device uuid in its
		// third field.
		String[] event = lastEvent();
		assertEquals("Portada+Cargar", event[1]);
		assertEquals(uuid, event[2]);
		// Only the tail of the resolver address is checked, so the host part of the stored value
		// does not matter here.
		assertTrue(app.getSharedPreferences("com.zennotix.android.kioscolib", Context.MODE_PRIVATE)
				.getString("VIMEO_RESOLVER", "").endsWith("displayxml.php?Display=videos_vimeo&Id="));
		// The registration id is saved in the background after start, hence the wait.
		assertTrue(Host.waitFor(() -> app.getSharedPreferences("com.zennotix.android.kioscofyb", Context.MODE_PRIVATE)
				.contains(CGMRegistro.PROPERTY_REG_ID)));
	}

	@Test
	public void socialPanelShowsTheFeedsAndSwitchesTabs() throws Exception {
		start();
		final TextView tv = (TextView) app.findViewById(R.id.social_tv_texto);
		// The feed texts stay empty until the social data arrives from the server.
		assertTrue(Host.waitFor(() -> tv.getText().length() > 0));
		assertEquals("Entrevista: así trabajamos en la Factoría", tv.getText().toString());
		assertTrue(((TextView) app.findViewById(R.id.social_twitter_texto)).getText().toString().startsWith("Hoy presentamos"));
		assertTrue(((TextView) app.findViewById(R.id.social_facebook_texto)).getText().toString().startsWith("Ya puedes"));

		// Each tab click shows its own text and hides the one shown before; this tab's image also
		// switches to its "on" drawable.
		click(R.id.social_facebook_bg);
		assertTrue(shown(R.id.social_facebook_texto));
		assertFalse(shown(R.id.social_twitter_texto));
		assertEquals(R.drawable.facebook_bg_on, shadowOf(((android.widget.ImageView) app.findViewById(R.id.social_facebook_bg)).getDrawable()).getCreatedFromResId());
		click(R.id.social_tv_bg);
		assertTrue(shown(R.id.social_tv_texto));
		assertFalse(shown(R.id.social_facebook_texto));
		click(R.id.social_twitter_bg);
		assertTrue(shown(R.id.social_twitter_texto));
		assertFalse(shown(R.id.social_tv_texto));
	}

	@Test
	public void bannerTapOpensItsCodeInTheWebScreen() throws Exception {
		start();
		final LinearLayout banners = (LinearLayout) app.findViewById(R.id.btn_banners_list);
		// The served banner list has two entries; the second one is clicked.
		assertTrue(Host.waitFor(() -> banners.getChildCount() == 2));
		banners.getChildAt(1).performClick();
		Intent intent = shadowOf(app).getNextStartedActivity();
		assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());
		// The web screen gets the banner's address in the URL extra.
		assertEquals("http://corporate-site.example/banners/voluntariado/", intent.getStringExtra("com.zennotix.android.kioscofyb.URL"));
	}

	@Test
	public void appListPutsTheBundledAppFirstAndCachesTheServedList() throws Exception {
		start();
		// Two rows: the bundled Presentación first, then the one served entry.
		assertTrue(Host.waitFor(() -> apps().getChildCount() == 2));
		assertEquals("Presentación", appTitle(0));
		assertEquals("Guía de acogida", appTitle(1));
		// The served list is also written to kioscoFyB/apps.xml on external storage, the file the
		// offline test relies on.
		String cached = new String(Files.readAllBytes(new File(Environment.getExternalStorageDirectory(), "kioscoFyB/apps.xml").toPath()), "UTF-8");
		assertTrue(cached.contains("<numero>1001</numero>"));
	}

	@Test
	public void withTheServerDownOnlyCachedAppsOnTheDeviceFollowTheBundledOne() throws Exception {
		// Stopping before start() makes the list fetch fail, so the screen has to fall back to the
		// cached file.
		server.stop();
		File folder = new File(Environment.getExternalStorageDirectory(), "kioscoFyB");
		folder.mkdirs();
		// The cache holds two entries but only 1001 gets a folder below, so only it counts as
		// present: the bundled row plus "En el equipo", two rows in all.
		FileWriter cache = new FileWriter(new File(folder, "apps.xml"));
		cache.write("<data><revista><numero>1001</numero><titulo>En el equipo</titulo></revista>"
				+ "<revista><numero>1002</numero><titulo>Sin descargar</titulo></revista></data>");
		cache.close();
		new File(folder, "1001").mkdirs();
		start();
		assertTrue(Host.waitFor(() -> apps().getChildCount() == 2));
		assertEquals("Presentación", appTitle(0));
		assertEquals("En el equipo", appTitle(1));
	}

	@Test
	public void englishSwapsTheImagesAndReloadsTheList() throws Exception {
		start();
		// Waiting for the Spanish list first keeps its load from landing after the switch.
		assertTrue(Host.waitFor(() -> apps().getChildCount() == 2));
		// The first click turns English on: button images switch to the _en drawables and the list
		// reloads in English.
		click(R.id.btn_ingles);
		assertEquals(R.drawable.btn_somos_en, shadowOf(app.findViewById(R.id.btn_somos).getBackground()).getCreatedFromResId());
		assertEquals(R.drawable.btn_ingles_en, shadowOf(app.findViewById(R.id.btn_ingles).getBackground()).getCreatedFromResId());
		// The row count is two both before and after the reload, so the wait also checks the
		// translated title.
		assertTrue(Host.waitFor(() -> apps().getChildCount() == 2 && appTitle(1).equals("Welcome guide")));
		// A second click switches back; btn_menu regains its plain drawable and the Spanish title
		// returns.
		click(R.id.btn_ingles);
		assertEquals(R.drawable.menu_btn, shadowOf(app.findViewById(R.id.btn_menu).getBackground()).getCreatedFromResId());
		assertTrue(Host.waitFor(() -> appTitle(1).equals("Guía de acogida")));
	}

	@Test
	public void buttonsCallMailShareOpenSectionsAndTheSideMenu() throws Exception {
		start();
		// The phone button starts an ACTION_CALL intent and sends the "Llamar telefono" event.
		assertEquals(Intent.ACTION_CALL, click(R.id.btn_telefono).getAction());
		assertEquals("Llamar telefono", lastEvent()[1]);

		// With checkActivities on, Robolectric throws ActivityNotFoundException for an intent
		// nothing resolves, so the mail button shows its toast and records no intent; turning it
		// off afterwards lets later clicks record their intents again.
		shadowOf(app.getApplication()).checkActivities(true);
		assertNull(click(R.id.btn_info_fyb));
		assertEquals("No hay definido ningún cliente de correo", ShadowToast.getTextOfLatestToast());
		shadowOf(app.getApplication()).checkActivities(false);

		// Share and the section button both open the web screen; the section click also sends a
		// "Ver web - " event carrying the address.
		assertTrue(click(R.id.btn_share).getStringExtra("com.zennotix.android.kioscofyb.URL").endsWith("compartirIphone.php"));
		assertEquals("http://corporate-site.example/factoria/ampliar.php/Id_contenido/90/v/0/",
				click(R.id.btn_factoria2).getStringExtra("com.zennotix.android.kioscofyb.URL"));
		assertEquals("Ver web - http://corporate-site.example/factoria/ampliar.php/Id_contenido/90/v/0/", lastEvent()[1]);

		// The side menu opens from btn_menu and its close button hides it again.
		click(R.id.btn_menu);
		assertTrue(shown(R.id.menu_lateral));
		click(R.id.menu_lateral_cerrar);
		assertFalse(shown(R.id.menu_lateral));
	}

	/**
	 * The xlarge qualifier makes the screen act as a tablet: the list comes from the tablet
	 * variant, and the phone button starts nothing but is still tracked with "Android/Tablet" in
	 * the first field.
	 */
	@Test
	@Config(qualifiers = "xlarge-xhdpi")
	public void onATabletTheListIsTheTabletOneAndThePhoneButtonIsOnlyTracked() throws Exception {
		start();
		assertTrue(Host.waitFor(() -> apps().getChildCount() == 2));
		assertEquals("Guía de acogida (tableta)", appTitle(1));
		assertNull(click(R.id.btn_telefono));
		assertEquals("Android/Tablet", lastEvent()[0]);
		assertEquals("Llamar telefono", lastEvent()[1]);
	}
}
