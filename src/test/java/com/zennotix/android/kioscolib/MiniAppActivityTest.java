/*
 * Opens MiniAppActivity on the sample mini-app 1000 under Host.SITE, with the corporate server
 * running through the Host.Server rule, and checks what it builds from contents.xml: pages,
 * components, their layout, media behaviour and actions. open() passes the folder and id as intent
 * extras and keeps the controller so a test can recreate the activity; openAndWait() then waits
 * for the pager adapter and the logo view, which are not there when setup() returns. Components
 * are looked up by the names contents.xml gives them, which app.rTable turns into view ids.
 */
package com.zennotix.android.kioscolib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.android.gms.maps.GoogleMap;
import com.velmenix.android.VelmenixPlayerLayout;
import com.zennotix.android.kioscofyb.Host;
import com.zennotix.android.kioscolib.helpers.CursoHelper;
import com.zennotix.android.kioscolib.widget.FFMHorizontalListView;
import com.zennotix.android.kioscolib.widget.FFMHtml5WebView;
import com.zennotix.android.kioscolib.widget.FFMListView;
import com.zennotix.android.kioscolib.widget.FFMMap;
import com.zennotix.android.kioscolib.widget.FFMMp4;
import com.zennotix.android.kioscolib.widget.FFMPopup;
import com.zennotix.android.kioscolib.widget.FFMScrollView;
import com.zennotix.android.kioscolib.widget.FFMVideo;
import com.zennotix.android.kioscolib.widget.FFMViewPager;
import com.zennotix.android.kioscolib.widget.VerticalPager;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MiniAppActivityTest {
	/**
	 * Absolute, since the activity reads the folder from the APPDIR extra as given.
	 */
	static final String APP = new File(Host.SITE, "MAGAZINECORPORATIVO/apps/1000").getAbsolutePath();

	@Rule
	public final Host.Server server = new Host.Server();
	/**
	 * Replaced by every open(), so recreate() acts on the latest opened activity.
	 */
	private ActivityController<MiniAppActivity> controller;
	private MiniAppActivity app;


	private MiniAppActivity open(String folder) {
		Intent intent = new Intent().putExtra("com.zennotix.android.kioscolib.APPDIR", folder)
				.putExtra("com.zennotix.android.kioscolib.ID", "1000");
		controller = Robolectric.buildActivity(MiniAppActivity.class, intent).setup();
		app = controller.get();
		return app;
	}

	private ViewPager pager() {
		return (ViewPager) app.findViewById(R.id.viewpager);
	}

	private View view(String id) throws Exception {
		// The wait's result is ignored, so a view that never appears comes back null and the
		// caller fails on it; each poll also runs the main looper, letting pending work land.
		Host.waitFor(() -> app.findViewById(app.rTable.getId(id)) != null);
		return app.findViewById(app.rTable.getId(id));
	}

	private Intent click(String id) throws Exception {
		view(id).performClick();
		return shadowOf(app).getNextStartedActivity();
	}

	private MiniAppActivity openAndWait() throws Exception {
		open(APP);
		assertTrue(Host.waitFor(() -> pager().getAdapter() != null && view("logo") != null));
		return app;
	}

	@Test
	public void opensTheMiniAppWithPagesMenuAndPopup() throws Exception {
		openAndWait();
		// Once loaded, the loading screen is gone, the pager has three pages, the aviso popup
		// stays hidden until its button is pressed and the page menu entries are images.
		assertEquals(View.GONE, app.findViewById(R.id.loading).getVisibility());
		assertEquals(3, pager().getAdapter().getCount());
		assertEquals(View.GONE, view("aviso").getVisibility());
		assertTrue(view("menu_pagina3") instanceof ImageView);
		assertEquals("#003366", app.visor.getFondo());
	}

	@Test
	public void aMissingContentsFileLeavesTheLoadingScreenAndItsVideo() throws Exception {
		// The folder holds only loading.mp4 and no contents.xml.
		File folder = Files.createTempDirectory("miniapp").toFile();
		new File(folder, "loading.mp4").createNewFile();
		open(folder.getPath());
		// There is nothing to wait for, so a fixed second of looper time passes instead.
		Host.waitFor(() -> false, 1000);
		assertEquals(View.VISIBLE, app.findViewById(R.id.loading).getVisibility());
		// The loading video is taken from the app folder.
		assertTrue(shadowOf((VideoView) app.findViewById(R.id.loading_video)).getVideoPath().endsWith("loading.mp4"));
		// Its stop button hides only the video, and the pager never gets an adapter.
		app.findViewById(R.id.loading_video_stop).performClick();
		assertEquals(View.GONE, app.findViewById(R.id.loading_video).getVisibility());
		assertNull(pager().getAdapter());
	}

	@Test
	public void componentsSitWhereTheirTamyposSays() throws Exception {
		openAndWait();
		RelativeLayout.LayoutParams logo = (RelativeLayout.LayoutParams) view("logo").getLayoutParams();
		// Robolectric's default density is mdpi, a scale of 1, so the logo's margin 10 and width
		// 100 arrive unchanged.
		assertEquals(10, logo.leftMargin);
		assertEquals(100, logo.width);
		assertEquals(RelativeLayout.TRUE, logo.getRules()[RelativeLayout.ALIGN_PARENT_LEFT]);
		int[] web = ((RelativeLayout.LayoutParams) view("b_web_indirecto").getLayoutParams()).getRules();
		// b_web_indirecto is placed right of logo and below b_web, both through rTable ids.
		assertEquals(app.rTable.getId("logo"), web[RelativeLayout.RIGHT_OF]);
		assertEquals(app.rTable.getId("b_web"), web[RelativeLayout.BELOW]);
		// The page menu is aligned through its container, the parent of menu_inicio, which sits at
		// the bottom of its parent.
		int[] menu = ((RelativeLayout.LayoutParams) ((View) view("menu_inicio").getParent()).getLayoutParams()).getRules();
		assertEquals(RelativeLayout.TRUE, menu[RelativeLayout.ALIGN_PARENT_BOTTOM]);
	}

	@Test
	public void pagesBuildEveryKindOfComponent() throws Exception {
		openAndWait();
		// Page 0 holds the scroll view and a list of three items.
		assertTrue(view("s1") instanceof FFMScrollView);
		assertEquals(3, ((FFMListView) view("l1")).getAdapter().getCount());

		// view() waits for page 1's components after the switch: a horizontal list of two, a pager
		// of three placed below it, a web view loading pagina.html from the app folder, an mp4, an
		// embedded video and a map.
		pager().setCurrentItem(1);
		assertEquals(2, ((FFMHorizontalListView) view("l2")).getAdapter().getCount());
		assertEquals(3, ((FFMViewPager) view("p1")).getAdapter().getCount());
		assertEquals(app.rTable.getId("l2"), ((RelativeLayout.LayoutParams) view("p1").getLayoutParams()).getRules()[RelativeLayout.BELOW]);
		assertTrue(shadowOf((WebView) view("w1")).getLastLoadedUrl().endsWith("1000" + File.separator + "pagina.html"));
		assertTrue(shadowOf((FFMMp4) view("mp4_1")).getVideoPath().endsWith("video.mp4"));
		FFMVideo video = (FFMVideo) view("v1");
		// The embed's WebView sits somewhere inside the video component, so it is found by walking
		// its children.
		WebView youtube = findWebView(video);
		assertEquals("http://www.youtube.com/embed/M7lc1UVf-VE", shadowOf(youtube).getLastLoadedUrl());
		// The map fragment is attached after the page, so it is awaited before its markers are
		// read: three of them, the second titled Palma, with the camera at latitude 40.4168.
		Host.waitFor(() -> app.getSupportFragmentManager().findFragmentById(app.rTable.getId("m1")) != null);
		GoogleMap map = ((FFMMap) app.getSupportFragmentManager().findFragmentById(app.rTable.getId("m1"))).getMap();
		assertEquals(3, map.getMarkers().size());
		assertEquals("Palma", map.getMarkers().get(1).getTitle());
		assertEquals(40.4168, map.getCameraTarget().latitude, 1e-9);

		pager().setCurrentItem(2);
		// The grandparent of sub1_imagen is the vertical pager holding page 2's two subpages.
		VerticalPager sub = (VerticalPager) ((View) view("sub1_imagen").getParent().getParent());
		assertEquals(2, sub.getChildCount());
		int height = sub.getHeight();
		// The drag runs from height - 10 up to 10, height - 20 pixels in all, and the pager is
		// expected to end exactly one page down, at scrollY equal to height.
		sub.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, height - 10, 0));
		sub.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 10, height / 2, 0));
		sub.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_MOVE, 10, 10, 0));
		sub.dispatchTouchEvent(MotionEvent.obtain(0, 30, MotionEvent.ACTION_UP, 10, 10, 0));
		assertEquals(height, sub.getScrollY());
	}

	@Test
	public void leavingAPagePausesItsVideoAndMp4() throws Exception {
		// Leaving page 1 must pause both its mp4 and its embedded player, and leaving page 2 must
		// pause the mp4 in its subpage.
		openAndWait();
		pager().setCurrentItem(1);
		FFMMp4 mp4 = (FFMMp4) view("mp4_1");
		mp4.start();
		// The player layout replaces the video's first child only after the button is pressed, so
		// it is awaited.
		click("b_video_embebido");
		assertTrue(Host.waitFor(() -> ((FFMVideo) view("v1")).getChildAt(0) instanceof VelmenixPlayerLayout));
		VelmenixPlayerLayout velmenix = (VelmenixPlayerLayout) ((FFMVideo) view("v1")).getChildAt(0);
		assertTrue(mp4.isPlaying() && velmenix.getPlayer().isPlaying());
		pager().setCurrentItem(2);
		assertFalse(mp4.isPlaying());
		assertFalse(velmenix.getPlayer().isPlaying());
		FFMMp4 inSubpage = (FFMMp4) view("mp4_2");
		inSubpage.start();
		pager().setCurrentItem(1);
		assertFalse(inSubpage.isPlaying());
	}

	@Test
	public void anUnbuildableComponentIsLeftOutAndRecreationNeitherCrashesNorAddsAPage() throws Exception {
		File folder = Files.createTempDirectory("miniapp").toFile();
		// String.replace changes every match, so each component with orientacion 0 and gap 4 gets
		// orientation 2; the test expects list l1 to be left out while s1 on the same page is
		// still built.
		String contents = new String(Files.readAllBytes(new File(APP, "contents.xml").toPath()), "UTF-8");
		Files.write(new File(folder, "contents.xml").toPath(),
				contents.replace("<orientacion>0</orientacion><gap>4</gap>", "<orientacion>2</orientacion><gap>4</gap>").getBytes("UTF-8"));
		Files.copy(new File(APP, "items.xml").toPath(), new File(folder, "items.xml").toPath());
		open(folder.getPath());
		// view("s1") waits for the build, so loading is over by the time l1 is looked up.
		assertTrue(view("s1") instanceof FFMScrollView);
		assertNull(app.findViewById(app.rTable.getId("l1")));

		// Opens the original sample again, replacing controller and app.
		openAndWait();
		// Recreating the single-page activity must keep one fragment rather than add a second.
		ActivityController<MiniAppSingleActivity> single = Robolectric.buildActivity(MiniAppSingleActivity.class, click("b_libre")).setup();
		single.recreate();
		assertEquals(1, single.get().getSupportFragmentManager().getFragments().size());
		pager().setCurrentItem(1);
		assertTrue(Host.waitFor(() -> app.getSupportFragmentManager().findFragmentById(app.rTable.getId("m1")) != null));
		// The main activity is recreated with the map fragment attached and is expected to finish
		// instead of crashing.
		controller.recreate();
		assertTrue(controller.get().isFinishing());
	}

	@Test
	public void webViewsShowAfterFullScreenAndFromXmlAndMp4sFillTheirParent() throws Exception {
		// A full-screen custom view hides the embed's WebView, and hiding it shows the WebView
		// again.
		openAndWait();
		pager().setCurrentItem(1);
		WebView youtube = findWebView(view("v1"));
		WebChromeClient chrome = shadowOf(youtube).getWebChromeClient();
		chrome.onShowCustomView(new View(app), () -> { });
		assertEquals(View.GONE, youtube.getVisibility());
		chrome.onHideCustomView();
		assertEquals(View.VISIBLE, youtube.getVisibility());

		FrameLayout parent = new FrameLayout(app);
		// FFMHtml5WebView is built through its attribute-set constructor, the one inflation from
		// XML uses.
		parent.addView(new FFMHtml5WebView(app, Robolectric.buildAttributeSet().build()));
		FFMMp4 mp4 = new FFMMp4(app);
		parent.addView(mp4, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
		// Measured at exactly 200 by 100, an mp4 with MATCH_PARENT takes the full 200 width.
		parent.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
		assertEquals(200, mp4.getMeasuredWidth());
	}

	/**
	 * Extras sit under the library prefix; String.valueOf compares ints and strings as text and
	 * turns a missing extra into "null".
	 */
	private static String extra(Intent intent, String name) {
		return String.valueOf(intent.getExtras().get("com.zennotix.android.kioscolib." + name));
	}

	@Test
	public void actionsDoTheirJobAndAreTracked() throws Exception {
		openAndWait();
		// b_web opens the web screen with the address and the app's fondo; b_web_indirecto adds
		// INDIRECT 1.
		Intent web = click("b_web");
		assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
		assertEquals("http://corporate-site.example/somos/", extra(web, "URL"));
		assertEquals("#003366", extra(web, "FONDO"));
		assertEquals("1", extra(click("b_web_indirecto"), "INDIRECT"));
		// Video actions share VideoActivity and differ by TYPE: 0 for the vimeo id, 2 for
		// b_velmenix, 1 for b_indirecto, which also sets INDIRECT.
		Intent vimeo = click("b_vimeo");
		assertEquals(VideoActivity.class.getName(), vimeo.getComponent().getClassName());
		assertEquals("0", extra(vimeo, "TYPE"));
		assertEquals("76979871", extra(vimeo, "URL"));
		assertEquals("2", extra(click("b_velmenix"), "TYPE"));
		Intent indirect = click("b_indirecto");
		assertEquals("1", extra(indirect, "TYPE"));
		assertEquals("1", extra(indirect, "INDIRECT"));
		assertEquals(Intent.ACTION_CHOOSER, click("b_mail").getAction());
		// Tapping the logo opens the gallery with the items file and background as contents.xml
		// names them, relative to the app folder.
		Intent galeria = click("logo");
		assertEquals(GaleriaActivity.class.getName(), galeria.getComponent().getClassName());
		assertEquals("items.xml", extra(galeria, "RUTA"));
		assertEquals("fondo.png", extra(galeria, "FONDO"));
		Intent libre = click("b_libre");
		assertEquals(MiniAppSingleActivity.class.getName(), libre.getComponent().getClassName());
		assertEquals("0", extra(libre, "ORIENTATION"));
		// The free page is built from the intent alone, and its image is found through that
		// activity's own rTable.
		MiniAppSingleActivity single = Robolectric.buildActivity(MiniAppSingleActivity.class, libre).setup().get();
		assertTrue(single.findViewById(single.rTable.getId("libre_imagen")) instanceof ImageView);

		// Without course credentials b_curso starts nothing; once CursoHelper holds them, Ua, Pa
		// and Cid are added to the login address, Pa with an M_ prefix and encoded, so "1&2"
		// becomes "M_1%262".
		assertNull(click("b_curso"));
		CursoHelper curso = new CursoHelper(app);
		curso.setUa("ana");
		curso.setPa("1&2");
		curso.setCid("7");
		assertTrue(extra(click("b_curso"), "URL").startsWith("https://courses.example/formacion/login/index.php?Ua=ana&Pa=M_1%262&Cid=7"));

		// b_popup shows the aviso popup and its close button hides it.
		click("b_popup");
		assertEquals(View.VISIBLE, view("aviso").getVisibility());
		click("aviso_cerrar");
		assertEquals(View.GONE, view("aviso").getVisibility());

		// menu_pagina2 moves to page index 1, whose embedded buttons then load the web address,
		// start the player and set the logo image.
		click("menu_pagina2");
		assertEquals(1, pager().getCurrentItem());
		click("b_web_embebida");
		assertEquals("http://corporate-site.example/sedes/", shadowOf((WebView) view("w1")).getLastLoadedUrl());
		click("b_video_embebido");
		assertTrue(Host.waitFor(() -> ((FFMVideo) view("v1")).getChildAt(0) instanceof VelmenixPlayerLayout));
		assertTrue(((VelmenixPlayerLayout) ((FFMVideo) view("v1")).getChildAt(0)).getPlayer().isPlaying());
		click("b_imagen_embebida");
		assertTrue(((ImageView) view("logo")).getDrawable() != null);

		// The list is taken while page 1 is current, then page 0 is shown again; its item at
		// position 1 jumps to page index 2.
		FFMListView list = (FFMListView) view("l1");
		pager().setCurrentItem(0);
		list.performItemClick(list, 1, 1);
		assertEquals(2, pager().getCurrentItem());

		// b_cerrar finishes the activity; the last event is that page jump, and an "Ir a" event
		// was sent for the b_web address.
		click("b_cerrar");
		assertTrue(app.isFinishing());
		java.util.List<String[]> events = GoogleAnalytics.getInstance(app).getTracker("UA-11111111-1").getSentEvents();
		assertEquals("Ir a pagina3", events.get(events.size() - 1)[1]);
		assertTrue(events.stream().anyMatch(e -> e[1].equals("Ir a http://corporate-site.example/somos/")));
	}

	/**
	 * Depth-first search returning the first WebView found, the view itself included, or null when
	 * there is none.
	 */
	private static WebView findWebView(View view) {
		if (view instanceof WebView) {
			return (WebView) view;
		}
		if (view instanceof android.view.ViewGroup) {
			for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
				WebView found = findWebView(((android.view.ViewGroup) view).getChildAt(i));
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
