/*
 * Exercises the library's parsers and layout helper on small inline XML without any activity; each
 * test uses a fresh RTable, and several parsers return null for input they reject.
 */
package com.zennotix.android.kioscolib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.widget.RelativeLayout;

import com.zennotix.android.kioscolib.components.KItem;
import com.zennotix.android.kioscolib.components.KMapa;
import com.zennotix.android.kioscolib.data.MiniAppData;
import com.zennotix.android.kioscolib.data.RTable;
import com.zennotix.android.kioscolib.helpers.LayoutsHelper;
import com.zennotix.android.kioscolib.types.TamyPos;
import com.zennotix.android.kioscolib.utils.ItemsParser;
import com.zennotix.android.kioscolib.utils.MiniAppParser;
import com.zennotix.android.kioscolib.utils.VimeoParser;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The rules the viewer rests on: contents.xml, items and vimeo files, and tamypos layout. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

	/**
	 * getBytes uses the default charset; every input here is plain ASCII.
	 */
	private static InputStream xml(String text) {
		return new ByteArrayInputStream(text.getBytes());
	}

	@Test
	@Config(qualifiers = "hdpi")
	public void tamyposGivesDensityScaledMarginsAndAlignRules() {
		// At hdpi the scale is 1.5: width 100 becomes 150, and margins read as
		// left|top|right|bottom give 1 → 2 (1.5 rounded up), 2 → 3 and 4 → 6.
		RTable rt = new RTable();
		TamyPos tamypos = new TamyPos();
		tamypos.setWidth(100);
		tamypos.setMargins("1|2|3|4");
		tamypos.setAligns("PARENT|logo|0|PARENT");
		RelativeLayout.LayoutParams lay = LayoutsHelper.getRLParams(tamypos, rt);
		assertEquals(150, lay.width);
		assertEquals(2, lay.leftMargin);
		assertEquals(3, lay.topMargin);
		assertEquals(6, lay.bottomMargin);
		int[] rules = lay.getRules();
		// Aligns use the same slot order: PARENT in the left slot aligns to the parent's left, a
		// name in the top slot places the view below that component, 0 adds no rule, and PARENT in
		// the bottom slot aligns to the parent's bottom.
		assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.ALIGN_PARENT_LEFT]);
		assertEquals(rt.getId("logo"), rules[RelativeLayout.BELOW]);
		assertEquals(0, rules[RelativeLayout.ALIGN_PARENT_TOP]);
		assertEquals(0, rules[RelativeLayout.LEFT_OF]);
		assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.ALIGN_PARENT_BOTTOM]);
	}

	@Test
	public void contentsSortsPagesSubpagesAndPois() throws Exception {
		File folder = Files.createTempDirectory("app").toFile();
		Files.write(new File(folder, "items.xml").toPath(), "<data><item><titulo>A</titulo></item></data>".getBytes());
		// An unknown tag is skipped, a page with single 1 goes to the free pages, a nested page
		// becomes a subpage, the listado reads items.xml from the app folder and only the poi with
		// four fields is kept.
		MiniAppData data = new MiniAppParser().parse(xml("<data><otro><x/></otro>"
				+ "<pagina><id>a</id><single>1</single></pagina>"
				+ "<pagina><id>b</id><pagina><id>c</id></pagina><listado><id>l</id><items>items.xml</items></listado>"
				+ "<mapa><id>m</id><poi>1|2|T|D</poi><poi>sin datos</poi></mapa></pagina></data>"), new RTable(), folder.getPath());
		assertEquals("a", data.getPaginasLibres().get(0).getId());
		assertEquals(1, data.getPaginas().size());
		assertEquals("c", data.getPaginas().get(0).getSubpaginas().get(0).getId());
		// Component 1 is the map, following the listado.
		assertEquals(1, ((KMapa) data.getPaginas().get(0).getComponentes().get(1)).getPois().size());
		// An items path that leads out of the app folder, even to a file that exists, makes the
		// whole parse return null, and so does a width that is not a number.
		assertNull(new MiniAppParser().parse(xml("<data><pagina><listado><items>../items.xml</items></listado></pagina></data>"),
				new RTable(), new File(folder, "sub").getPath()));
		assertNull(new MiniAppParser().parse(xml("<data><pagina><boton><tamypos><width>x</width></tamypos></boton></pagina></data>"),
				new RTable(), folder.getPath()));
	}

	@Test
	public void itemsAndVimeoFilesReadTheirEntries() {
		// Unknown tags are ignored and the third, cut-off item is dropped, leaving two.
		ArrayList<KItem> items = new ItemsParser().parse(xml("<data><item><fondo>f.png</fondo><titulo>T</titulo><accion>WEB</accion>"
				+ "<enlace>http://x</enlace><otro/></item><item><fondo>g.png</fondo></item><item><fondo>roto"), new RTable());
		assertEquals(2, items.size());
		assertEquals("WEB", items.get(0).getAccion());
		assertEquals("http://x", items.get(0).getEnlace());
		assertEquals("g.png", items.get(1).getFondo());

		// Only F entries inside R are read, in order, so "fuera" is left out and "sd" comes
		// second; a document without them returns null.
		ArrayList<String> videos = new VimeoParser().parse(xml("<xml><F V=\"fuera\"/><R><F V=\"hd\"/><X/><F V=\"sd\"/></R></xml>"));
		assertEquals(2, videos.size());
		assertEquals("sd", videos.get(1));
		assertNull(new VimeoParser().parse(xml("<otro/>")));
	}
}
