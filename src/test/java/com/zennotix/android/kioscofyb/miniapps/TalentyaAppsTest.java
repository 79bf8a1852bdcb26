/*
 * Drives one app card, hosted in a plain Activity, through its buttons. The first test builds the
 * card from the first entry of the sample apps.xml, downloads from the corporate server, then
 * views and deletes the app, checking the files on external storage and the intent started. The
 * second feeds entries with a numero that leaves the apps folder and with a tam that is not a
 * number.
 */
package com.zennotix.android.kioscofyb.miniapps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.ProgressBar;

import com.zennotix.android.kioscofyb.Host;
import com.zennotix.android.kioscofyb.R;
import com.zennotix.android.kioscolib.MiniAppActivity;

import corporate.CorporateServer;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TalentyaAppsTest {

	private static boolean shown(View card, int id) {
		return card.findViewById(id).getVisibility() == View.VISIBLE;
	}

	@Test
	public void downloadViewAndDelete() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		TalentyaAppsData data = new TalentyaAppsXmlParser().parse(new FileInputStream(new File(Host.SITE,
				"MAGAZINECORPORATIVO/android/movil/mdpi/apps.xml"))).get(0);
		final TalentyaApps card = new TalentyaApps(activity, false, data);
		// Nothing is on disk yet, so only the download button shows.
		assertTrue(shown(card, R.id.boton_descargar));

		// The server runs only for the download; view and delete then work from disk alone.
		CorporateServer server = Host.server();
		try {
			card.findViewById(R.id.boton_descargar).performClick();
			// The downloading state shows as soon as the click is handled, before any data
			// arrives.
			assertTrue(shown(card, R.id.boton_decargando));
			assertTrue(Host.waitFor(() -> shown(card, R.id.boton_ver)));
		} finally {
			server.stop();
		}
		// The app lands in kioscoFyB/<numero>, here kioscoFyB/1001.
		File app = new File(Environment.getExternalStorageDirectory(), "kioscoFyB/1001");
		assertTrue(new File(app, "contents.xml").isFile());
		assertEquals(100, ((ProgressBar) card.findViewById(R.id.progressBar)).getProgress());
		assertTrue(shown(card, R.id.boton_borrar));
		assertFalse(shown(card, R.id.boton_descargar));

		card.findViewById(R.id.boton_ver).performClick();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(MiniAppActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals(app.getPath(), new File(intent.getStringExtra("com.zennotix.android.kioscolib.APPDIR")).getPath());
		assertEquals("1001", intent.getStringExtra("com.zennotix.android.kioscolib.ID"));

		// A fresh card for the same entry shows ver at once, so a card reads its state from the
		// disk when built.
		assertTrue(shown(new TalentyaApps(activity, false, data), R.id.boton_ver));

		card.findViewById(R.id.boton_borrar).performClick();
		assertFalse(app.exists());
		assertTrue(shown(card, R.id.boton_descargar));
	}

	@Test
	public void aNumeroOutsideTheAppsFolderOpensNothing() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		new File(Environment.getExternalStorageDirectory(), "outside").mkdirs();
		ArrayList<TalentyaAppsData> list = new TalentyaAppsXmlParser().parse(new ByteArrayInputStream(
				"<data><revista><numero>../outside</numero><tam/></revista></data>".getBytes()));
		assertEquals(0, list.get(0).tam);
		TalentyaApps card = new TalentyaApps(activity, true, list.get(0));
		assertTrue(shown(card, R.id.boton_descargar));
		// The true flag picks the English download image.
		assertEquals(R.drawable.app_descargar_btn_en, shadowOf(((android.widget.ImageView) card.findViewById(R.id.boton_descargar)).getDrawable()).getCreatedFromResId());
		// Clicking ver starts nothing, because the path would leave kioscoFyB.
		card.findViewById(R.id.boton_ver).performClick();
		assertNull(shadowOf(activity).getNextStartedActivity());
		// A tam of "x" makes the whole parse return null.
		assertNull(new TalentyaAppsXmlParser().parse(new ByteArrayInputStream("<data><revista><tam>x</tam></revista></data>".getBytes())));
	}
}
