/*
 * Starts the gallery, video and web screens under Robolectric with intents whose extras the test
 * builds, then checks what each screen loads through the shadows of VideoView and WebView and what
 * it does on close and pause. A Host.Server rule wraps each test. Results that arrive after the
 * screen is set up, such as resolved indirect or Vimeo URLs, are polled with Host.waitFor instead
 * of being asserted at once. find walks a screen's view tree because the players sit somewhere
 * under R.id.video rather than at a fixed id.
 */
package com.zennotix.android.kioscolib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.VideoView;

import com.velmenix.android.VelmenixPlayerLayout;
import com.zennotix.android.kioscofyb.Host;
import com.zennotix.android.kioscolib.widget.FFMVideo;
import com.zennotix.android.kioscolib.widget.VimeoFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowVideoView;

/** The gallery, video and web screens, started with the extras the mini app's actions give. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
	/**
	 * Every extra key is this package name plus a suffix, so K + "URL" gives
	 * "com.zennotix.android.kioscolib.URL".
	 */
	private static final String K = "com.zennotix.android.kioscolib.";

	@Rule
	public final Host.Server server = new Host.Server();


	/**
	 * Extras shared by the video and web screens. With indirect 1 the tests expect the screen to
	 * load what the URL resolves to, not the URL itself. "#003366" is asserted later as the opaque
	 * colour 0xFF003366.
	 */
	private static Intent visor(String url, int indirect) {
		return new Intent().putExtra(K + "URL", url).putExtra(K + "INDIRECT", indirect).putExtra(K + "FOLDER", MiniAppActivityTest.APP)
				.putExtra(K + "FONDO", "#003366").putExtra(K + "CABECERA", "cabecera.png").putExtra(K + "CERRAR", "cerrar.png");
	}

	/**
	 * Depth-first, pre-order search that returns the first view that is an instance of type,
	 * subclasses included, or null when none is found. A null view also gives null, since
	 * isInstance and instanceof are both false for it.
	 */
	private static <T extends View> T find(View view, Class<T> type) {
		if (type.isInstance(view)) {
			return type.cast(view);
		}
		// The instanceof check in the condition keeps the loop from running on leaf views.
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			T found = find(((ViewGroup) view).getChildAt(i), type);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	@Test
	public void galleryOpensTheItemsAtTheChosenPictureAndCloses() {
		// SELECCIONADO 2 selects the third of the three items, as index 2 in the pager.
		Intent intent = new Intent().putExtra(K + "APPDIR", MiniAppActivityTest.APP).putExtra(K + "RUTA", "items.xml")
				.putExtra(K + "SELECCIONADO", 2).putExtra(K + "FONDO", "fondo.png");
		GaleriaActivity galeria = Robolectric.buildActivity(GaleriaActivity.class, intent).setup().get();
		ViewPager pager = (ViewPager) galeria.findViewById(R.id.galeria_visor);
		assertEquals(3, pager.getAdapter().getCount());
		assertEquals(2, pager.getCurrentItem());
		assertEquals(ImageView.ScaleType.FIT_XY, ((ImageView) galeria.findViewById(R.id.galeria_bg)).getScaleType());
		galeria.findViewById(R.id.galeria_cerrar).performClick();
		assertTrue(galeria.isFinishing());
	}

	@Test
	public void vimeoPlaysTheFirstResolvedUrlThenTheNextOnError() throws Exception {
		// Stored before the activity is built, so the address is in place when the screen starts
		// resolving the id "76979871".
		RuntimeEnvironment.getApplication().getSharedPreferences("com.zennotix.android.kioscolib", 0).edit()
				.putString("VIMEO_RESOLVER", "http://corporate-site.example/app/Magazine/displayxml.php?Display=videos_vimeo&Id=").commit();
		final VideoActivity video = Robolectric.buildActivity(VideoActivity.class, visor("76979871", 0).putExtra(K + "TYPE", 0)).setup().get();
		// The VideoView and its URI both appear later. The null check runs first so shadowOf is
		// never called on a missing view.
		assertTrue(Host.waitFor(() -> find(video.findViewById(R.id.video), VideoView.class) != null
				&& shadowOf(find(video.findViewById(R.id.video), VideoView.class)).getVideoURIString() != null));
		VideoView view = find(video.findViewById(R.id.video), VideoView.class);
		assertEquals("http://corporate-video.example/videos/76979871-hd.mp4", shadowOf(view).getVideoURIString());
		assertEquals(ShadowVideoView.START, shadowOf(view).getCurrentVideoState());
		// A playback error moves on to the next resolved URL, here from hd to sd.
		shadowOf(view).getOnErrorListener().onError(null, 1, 0);
		assertEquals("http://corporate-video.example/videos/76979871-sd.mp4", shadowOf(view).getVideoURIString());
		// This error comes after the last URL. Calling loadVideo afterwards is expected to start
		// again from the first URL, the hd one.
		shadowOf(view).getOnErrorListener().onError(null, 1, 0);
		VimeoFragment vimeo = (VimeoFragment) video.getSupportFragmentManager().findFragmentById(R.id.video);
		vimeo.loadVideo("76979871");
		assertTrue(Host.waitFor(() -> "http://corporate-video.example/videos/76979871-hd.mp4".equals(shadowOf(view).getVideoURIString())));
	}

	@Test
	public void youtubeIndirectAndVelmenixCodesPlayAndPauseOnLeave() throws Exception {
		// TYPE 1 treats the URL as a YouTube id and loads its embed address in a WebView.
		VideoActivity youtube = Robolectric.buildActivity(VideoActivity.class, visor("M7lc1UVf-VE", 0).putExtra(K + "TYPE", 1)).setup().get();
		assertEquals("http://www.youtube.com/embed/M7lc1UVf-VE", shadowOf(find(youtube.findViewById(R.id.video), WebView.class)).getLastLoadedUrl());
		assertEquals(0xFF003366, ((ColorDrawable) youtube.findViewById(R.id.barra).getBackground()).getColor());

		// The indirect page has to be fetched first and gives the same YouTube id, so the WebView
		// is waited for before the embed URL is checked.
		final VideoActivity indirect = Robolectric.buildActivity(VideoActivity.class,
				visor("http://corporate-site.example/MAGAZINECORPORATIVO/apps/video.php", 1).putExtra(K + "TYPE", 1)).setup().get();
		assertTrue(Host.waitFor(() -> find(indirect.findViewById(R.id.video), WebView.class) != null));
		assertEquals("http://www.youtube.com/embed/M7lc1UVf-VE", shadowOf(find(indirect.findViewById(R.id.video), WebView.class)).getLastLoadedUrl());

		// The controller is kept so that pause() can drive the lifecycle later.
		ActivityController<VideoActivity> velmenix = Robolectric.buildActivity(VideoActivity.class, visor("VX-2041", 0).putExtra(K + "TYPE", 2)).setup();
		VelmenixPlayerLayout layout = find(velmenix.get().findViewById(R.id.video), VelmenixPlayerLayout.class);
		assertEquals("VX-2041", layout.getPlayer().getEmbedCode());
		assertTrue(layout.getPlayer().isPlaying());
		velmenix.pause();
		assertFalse(layout.getPlayer().isPlaying());
		velmenix.get().findViewById(R.id.navegador_close).performClick();
		assertTrue(velmenix.get().isFinishing());
	}

	@Test
	public void webScreenLoadsDirectIndirectAndPdfUrlsAndCloses() throws Exception {
		WebActivity direct = Robolectric.buildActivity(WebActivity.class, visor("corporate-site.example/somos/", 0)).setup().get();
		assertEquals("http://corporate-site.example/somos/", shadowOf((WebView) direct.findViewById(R.id.web)).getLastLoadedUrl());
		assertEquals(0xFF003366, ((ColorDrawable) direct.findViewById(R.id.barra).getBackground()).getColor());
		assertNotNull(((ImageView) direct.findViewById(R.id.bg_navegador)).getDrawable());

		// Only create() is run here, so the URL that gets loaded comes from the create step alone.
		final WebActivity indirect = Robolectric.buildActivity(WebActivity.class,
				visor("http://corporate-site.example/MAGAZINECORPORATIVO/apps/documento.php", 1)).create().get();
		final WebView view = (WebView) indirect.findViewById(R.id.web);
		assertTrue(Host.waitFor(() -> shadowOf(view).getLastLoadedUrl() != null));
		// The resolved PDF is shown through the Google Docs viewer with embedded=true.
		assertEquals("http://docs.google.com/viewer?url=http://corporate-site.example/sedes/memoria.pdf&embedded=true",
				shadowOf(view).getLastLoadedUrl());

		WebActivity unresolved = Robolectric.buildActivity(WebActivity.class, visor("http://unknown.example/documento.php", 1)).setup().get();
		// The condition never holds, so this call is a plain one-second wait and its result is
		// ignored. An address that cannot be resolved must still have loaded nothing after it.
		Host.waitFor(() -> false, 1000);
		assertNull(shadowOf((WebView) unresolved.findViewById(R.id.web)).getLastLoadedUrl());

		direct.findViewById(R.id.navegador_close).performClick();
		assertTrue(direct.isFinishing());
	}

	@Test
	public void indirectWebScreenIsResolvedAgainOnResume() throws Exception {
		final String resolved = "http://docs.google.com/viewer?url=http://corporate-site.example/sedes/memoria.pdf&embedded=true";
		ActivityController<WebActivity> web = Robolectric.buildActivity(WebActivity.class,
				visor("http://corporate-site.example/MAGAZINECORPORATIVO/apps/documento.php", 1)).setup();
		final WebView view = (WebView) web.get().findViewById(R.id.web);
		assertTrue(Host.waitFor(() -> resolved.equals(shadowOf(view).getLastLoadedUrl())));
		web.pause();
		// Pausing blanks the WebView.
		assertEquals("about:blank", shadowOf(view).getLastLoadedUrl());
		web.resume();
		// Resuming resolves the indirect URL again, so the check polls rather than asserting at
		// once.
		assertTrue(Host.waitFor(() -> resolved.equals(shadowOf(view).getLastLoadedUrl())));
	}
}
