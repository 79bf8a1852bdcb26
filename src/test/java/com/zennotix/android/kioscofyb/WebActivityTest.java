package com.zennotix.android.kioscofyb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.Intent;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {

	@Test
	public void loadsTheUrlWithAProgressDialogAndCloses() {
		Intent intent = new Intent().putExtra("com.zennotix.android.kioscofyb.URL", "corporate-site.example/sedes/?a=1&amp;b=2");
		WebActivity web = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
		WebView view = (WebView) web.findViewById(R.id.web_web);
		assertEquals("http://corporate-site.example/sedes/?a=1&b=2", shadowOf(view).getLastLoadedUrl());
		ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		// Robolectric's WebView loads nothing, so the progress callback is called by hand.
		shadowOf(view).getWebChromeClient().onProgressChanged(view, 100);
		assertFalse(dialog.isShowing());

		web.findViewById(R.id.cerrar_web).performClick();
		assertTrue(web.isFinishing());
	}
}
