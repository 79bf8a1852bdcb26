/*
 * Renders the main screen once for inspection rather than asserting anything: it starts the
 * corporate server by hand, builds KioscoFyB, waits until the app list has more than one row and
 * the first banner has an image, waits two more seconds, prints every visible text depth-first and
 * saves the decor view as a PNG. Native graphics mode makes the canvas draw real pixels.
 */
package com.zennotix.android.kioscofyb;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import corporate.CorporateServer;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: runs KioscoFyB under Robolectric with the feeds of the server stand-in, prints the
 * texts the main screen shows and saves it as target/kioscofyb.png. Run: mvn test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-normal-mdpi")
public class Start {

	@Test
	public void start() throws Exception {
		// No rule runs here, so the finally block stops the server even when waiting or drawing
		// fails.
		CorporateServer server = Host.server();
		try {
			final KioscoFyB app = Robolectric.buildActivity(KioscoFyB.class).setup().get();
			// The result is ignored, so a timeout still saves whatever the screen shows.
			Host.waitFor(() -> ((LinearLayout) app.findViewById(R.id.apps_root)).getChildCount() > 1
					&& ((LinearLayout) app.findViewById(R.id.btn_banners_list)).getChildCount() > 0
					&& ((ImageView) ((LinearLayout) app.findViewById(R.id.btn_banners_list)).getChildAt(0)).getDrawable() != null);
			// Lets the covers that UrlImageViewHelper fetches arrive.
			Host.waitFor(() -> false, 2000);
			View screen = app.getWindow().getDecorView();
			print(screen);
			// At mdpi one dp is one pixel, so the qualifiers give a bitmap about 360 by 740.
			Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
			screen.draw(new Canvas(bitmap));
			FileOutputStream out = new FileOutputStream("target/kioscofyb.png");
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.close();
			System.out.println("Saved target/kioscofyb.png");
		} finally {
			server.stop();
		}
	}

	/**
	 * A view that is not visible is skipped with all its children; TextViews with text are printed
	 * and groups are walked in child order.
	 */
	private static void print(View view) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println("  " + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
