/*
 * Builds Android views from parsed component descriptions. createComponent dispatches on the
 * component type to a newK factory method. Each factory sizes its view with Converter.p2dp and
 * sets its id from the activity's RTable, keyed on the component's string id, so clicks and layout
 * anchors that name the same key reach the same view. Buttons and images with an action are
 * registered with the ActionsHelper passed in. Scrolls and popups recurse into their contents and
 * place each child with LayoutsHelper.getRLParams. Images load either from a URL through
 * UrlImageViewHelper or from a file under the activity's folder.
 */
package com.zennotix.android.kioscolib.helpers;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zennotix.android.kioscolib.BaseActivity;
import com.zennotix.android.kioscolib.R;
import com.zennotix.android.kioscolib.components.KBoton;
import com.zennotix.android.kioscolib.components.KComponent;
import com.zennotix.android.kioscolib.components.KImagen;
import com.zennotix.android.kioscolib.components.KListado;
import com.zennotix.android.kioscolib.components.KMapa;
import com.zennotix.android.kioscolib.components.KMenu;
import com.zennotix.android.kioscolib.components.KMp4;
import com.zennotix.android.kioscolib.components.KPaginado;
import com.zennotix.android.kioscolib.components.KPopup;
import com.zennotix.android.kioscolib.components.KScroll;
import com.zennotix.android.kioscolib.components.KWebview;
import com.koushikdutta.urlimageviewhelper.UrlImageViewHelper;
import com.zennotix.android.kioscolib.utils.Converter;
import com.zennotix.android.kioscolib.widget.FFMHorizontalListView;
import com.zennotix.android.kioscolib.widget.FFMHorizontalScrollView;
import com.zennotix.android.kioscolib.widget.FFMListView;
import com.zennotix.android.kioscolib.widget.FFMMap;
import com.zennotix.android.kioscolib.widget.FFMMp4;
import com.zennotix.android.kioscolib.widget.FFMPopup;
import com.zennotix.android.kioscolib.widget.FFMScrollView;
import com.zennotix.android.kioscolib.widget.FFMViewPager;
import com.zennotix.android.kioscolib.widget.FFMWebView;
import com.google.android.gms.maps.model.LatLng;

import java.io.File;
import java.util.ArrayList;

public class ComponentsHelper {

	public ComponentsHelper() {
	}

	/**
	 * Returns a RelativeLayout sized to the menu box, holding the background image placed by the
	 * menu's own position, with each child component added after it so the children draw on top.
	 * All children share one ActionsHelper whose listener is the activity.
	 */
	public RelativeLayout newKMenu(final BaseActivity context, KMenu kmenu) {
		if (context == null || kmenu == null) {
			Log.d("newKMenu", "parametro inicial nulo");
			return null;
		}
		RelativeLayout menu = new RelativeLayout(context);
		menu.setLayoutParams(new RelativeLayout.LayoutParams(
				Converter.p2dp(kmenu.getTamypos().getWidth()),
				Converter.p2dp(kmenu.getTamypos().getHeight())));
		// Background
		ImageView myImage = newImageView(context, kmenu.getFondo());
		RelativeLayout.LayoutParams lay = LayoutsHelper.getRLParams(
				kmenu.getTamypos(), context.rTable);
		menu.addView(myImage, lay);
		ActionsHelper actionHelper = new ActionsHelper(context);
		for (int i = 0; i < kmenu.getComponentes().size(); i++) {
			View viewMenu = createComponent(context, kmenu.getComponentes()
					.get(i), actionHelper);
			RelativeLayout.LayoutParams layMenu = LayoutsHelper.getRLParams(
					kmenu.getComponentes().get(i).getTamypos(),
					context.rTable);
			menu.addView(viewMenu, layMenu);
		}
		return menu;
	}

	/**
	 * A button is an ImageView showing the transparent drawable, so it serves as a sized tap area;
	 * createComponent attaches its click action.
	 */
	public ImageView newKBoton(final BaseActivity context, KBoton kboton) {
		if (context == null || kboton == null) {
			Log.d("newKBoton", "parametro inicial nulo");
			return null;
		}
		ImageView miboton = new ImageView(context);
		miboton.setImageResource(R.drawable.transparent);
		// The RTable id ties this view to its string key, so ActionsHelper can look up its action
		// and layout rules can anchor to it.
		miboton.setId(context.rTable.getId(kboton.getId()));
		miboton.setLayoutParams(new ViewGroup.LayoutParams(Converter
				.p2dp(kboton.getTamypos().getWidth()), Converter.p2dp(kboton
				.getTamypos().getHeight())));

		return miboton;
	}

	public ImageView newKImagen(final BaseActivity context, KImagen kimagen) {
		if (context == null || kimagen == null) {
			Log.d("newKImagen", "parametro inicial nulo");
			return null;
		}
		ImageView miimagen = newImageView(context, kimagen.getFondo());
		miimagen.setId(context.rTable.getId(kimagen.getId()));
		miimagen.setLayoutParams(new ViewGroup.LayoutParams(Converter
				.p2dp(kimagen.getTamypos().getWidth()), Converter.p2dp(kimagen
				.getTamypos().getHeight())));
		return miimagen;
	}

	/**
	 * Orientation 0 selects the vertical scroll view and 1 the horizontal one.
	 */
	public FrameLayout newKScroll(final BaseActivity context, KScroll kscroll) {
		if (context == null || kscroll == null) {
			Log.d("newKScroll", "parametro inicial nulo");
			return null;
		}
		FrameLayout myScroll = null;
		if (kscroll.getOrientation() == 0) {
			myScroll = new FFMScrollView(context);
		} else if (kscroll.getOrientation() == 1) {
			myScroll = new FFMHorizontalScrollView(context);
		}
		myScroll.setLayoutParams(new RelativeLayout.LayoutParams(Converter
				.p2dp(kscroll.getTamypos().getWidth()), Converter.p2dp(kscroll
				.getTamypos().getHeight())));
		myScroll.setId(context.rTable.getId(kscroll.getId()));
		return myScroll;
	}

	/**
	 * Orientation 0 builds a vertical list and 1 a horizontal one; any other value returns null.
	 * Both kinds use a ListAdapter over the listado and report events to the activity.
	 */
	@SuppressWarnings("rawtypes")
	public AdapterView newKListado(final BaseActivity context, KListado klistado) {
		if (context == null || klistado == null) {
			Log.d("newKListado", "parametro inicial nulo");
			return null;
		}
		if (klistado.getOrientation() == 0) {
			FFMListView listview = new FFMListView(context);
			listview.setId(context.rTable.getId(klistado.getId()));
			listview.setLayoutParams(new ViewGroup.LayoutParams(Converter
					.p2dp(klistado.getTamypos().getWidth()), Converter
					.p2dp(klistado.getTamypos().getHeight())));
			listview.setAdapter(new ListAdapter(context, klistado));
			// A divider height of zero removes the gap between rows.
			listview.setDividerHeight(0);
			listview.setListener(context);
			return listview;
		} else if (klistado.getOrientation() == 1) {
			FFMHorizontalListView listview = new FFMHorizontalListView(context,	null);
			listview.setId(context.rTable.getId(klistado.getId()));
			listview.setLayoutParams(new ViewGroup.LayoutParams(Converter
					.p2dp(klistado.getTamypos().getWidth()), Converter
					.p2dp(klistado.getTamypos().getHeight())));
			listview.setAdapter(new ListAdapter(context, klistado));
			listview.setListener(context);
			return listview;
		}
		return null;
	}

	/**
	 * The pager's pages come from a PaginadorAdapter built over the paginado's items.
	 */
	public FFMViewPager newKPaginado(final BaseActivity context,
			KPaginado kpaginado) {
		if (context == null || kpaginado == null) {
			Log.d("newKPaginado", "parametro inicial nulo");
			return null;
		}
		FFMViewPager vpager = new FFMViewPager(context);
		vpager.setId(context.rTable.getId(kpaginado.getId()));
		vpager.setLayoutParams(new ViewGroup.LayoutParams(Converter
				.p2dp(kpaginado.getTamypos().getWidth()), Converter
				.p2dp(kpaginado.getTamypos().getHeight())));
		vpager.setAdapter(new PaginadorAdapter(context, kpaginado.getItems()));
		return vpager;
	}

	/**
	 * A URL starting with "http" (which also covers https) is loaded from the network. Any other
	 * non-empty value goes through loadFile with the activity, and an empty URL leaves the view
	 * unloaded.
	 */
	public FFMWebView newKWebview(final BaseActivity context, KWebview kwebview) {
		if (context == null || kwebview == null) {
			Log.d("newKWebview", "parametro inicial nulo");
			return null;
		}
		FFMWebView webview = new FFMWebView(context);
		webview.setId(context.rTable.getId(kwebview.getId()));
		webview.setRedirect(kwebview.isRedirect());
		String url = kwebview.getUrl();
		if (!url.isEmpty()) {
			if (url.startsWith("http")) {
				webview.loadUrl(url);
			} else {
				webview.loadFile(context, url);
			}
		}
		webview.setLayoutParams(new ViewGroup.LayoutParams(Converter
				.p2dp(kwebview.getTamypos().getWidth()), Converter.p2dp(kwebview
				.getTamypos().getHeight())));
		return webview;
	}

	/**
	 * A video id that doesn't start with "http" is taken as a file name under the activity folder,
	 * so "intro.mp4" becomes folder + File.separator + "intro.mp4".
	 */
	public FFMMp4 newKMp4(final BaseActivity context, KMp4 kMp4) {
		if (context == null || kMp4 == null) {
			Log.d("newKFFMMp4", "parametro inicial nulo");
			return null;
		}
		FFMMp4 vpnMp4 = new FFMMp4(context);
		vpnMp4.setId(context.rTable.getId(kMp4.getId()));
		String code = kMp4.getVideoId();
		if(!code.startsWith("http"))
			code = context.folder + File.separator + code;
		vpnMp4.setCode(code, kMp4.isRedirect());
		vpnMp4.setLayoutParams(new ViewGroup.LayoutParams(Converter.p2dp(kMp4.getTamypos().getWidth()),Converter.p2dp(kMp4.getTamypos().getHeight())));
		return vpnMp4;
	}

	/**
	 * Starts from the built-in coordinate pair and switches to the map's own center only when it
	 * has exactly two values, which are passed in the same order. The Fragment is returned without
	 * being attached to anything.
	 */
	public Fragment newKMapView(KMapa kmapa) {
		LatLng center = Converter.getGeoPoint("40.420088", "-3.688810");
		if (kmapa.getCenter() != null && kmapa.getCenter().length == 2) {
			center = Converter.getGeoPoint(kmapa.getCenter()[0],
					kmapa.getCenter()[1]);
		}
		return FFMMap.newInstance(center, kmapa);
	}

	/**
	 * The popup is initialised with its background here; createComponent adds its children
	 * afterwards.
	 */
	public FFMPopup newKPopup(final BaseActivity context, KPopup kpopup) {
		if (context == null || kpopup == null) {
			Log.d("newKPopup", "parametro inicial nulo");
			return null;
		}
		FFMPopup popup = new FFMPopup(context);
		popup.setId(context.rTable.getId(kpopup.getId()));
		popup.init(kpopup.getFondo());
		popup.setLayoutParams(new ViewGroup.LayoutParams(Converter
				.p2dp(kpopup.getTamypos().getWidth()), Converter.p2dp(kpopup
				.getTamypos().getHeight())));
		return popup;
	}

	/**
	 * Both helper overloads resolve relative file names against the activity's folder.
	 */
	public ImageView newImageView(final BaseActivity context, String filename) {
		ImageView myImage = new ImageView(context);
		this.newImageView(context, context.folder, myImage, filename);
		return myImage;
	}

	public void newImageView(final BaseActivity context, ImageView img,
			String filename) {
		this.newImageView(context, context.folder, img, filename);
	}

	/**
	 * Returns null for any type not matched below. The scroll and popup branches return early
	 * because they must first build and add their children.
	 */
	public View createComponent(final BaseActivity context, KComponent kcomponent,
			ActionsHelper actionHelper) {
		View myView = null;
		// BUTTON //
		if (kcomponent.getType() == KComponent.KBOTON) {
			KBoton kboton = (KBoton) kcomponent;
			ImageView myButton = newKBoton(context, kboton);
			myView = myButton;
			// The action is registered under the view's id before the listener is set, so the
			// first click already finds it. Buttons are always clickable, but images only when
			// they carry a non-empty action.
			actionHelper.addCompoment(myButton.getId(), kboton.getAccion(),
					kboton.getEnlace());
			myButton.setOnClickListener(actionHelper);
		}
		// IMAGE //
		else if (kcomponent.getType() == KComponent.KIMAGEN) {
			KImagen kimagen = (KImagen) kcomponent;
			ImageView myImage = newKImagen(context, kimagen);
			if (kimagen.getAccion() != null && !kimagen.getAccion().isEmpty()) {
				actionHelper.addCompoment(myImage.getId(), kimagen.getAccion(),
						kimagen.getEnlace());
				myImage.setOnClickListener(actionHelper);
			}
			myView = myImage;
		}
		// SCROLL //
		else if (kcomponent.getType() == KComponent.KSCROLL) {
			KScroll kscroll = (KScroll) kcomponent;
			// Children are gathered in one match-parent RelativeLayout, so getRLParams rules work
			// between them and the scroll container receives a single child.
			RelativeLayout contenido = new RelativeLayout(context);
			contenido.setLayoutParams(new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT,
					RelativeLayout.LayoutParams.MATCH_PARENT));
			ArrayList<KComponent> kcomponents = kscroll.getContenido();
			for (int i = 0; i < kcomponents.size(); i++) {
				// Clickable children inside a scroll register with the same ActionsHelper as the
				// enclosing container.
				View viewMap = createComponent(context,
						kcomponents.get(i), actionHelper);
				// Children of unhandled types come back null and are skipped.
				if (viewMap == null)
					continue;
				RelativeLayout.LayoutParams lay = LayoutsHelper.getRLParams(
						kcomponents.get(i).getTamypos(), context.rTable);
				contenido.addView(viewMap, lay);
			}
			FrameLayout myScroll = newKScroll(context, kscroll);
			myScroll.addView(contenido);
			return myScroll;
		}
		// LIST //
		else if (kcomponent.getType() == KComponent.KLISTADO) {
			KListado klistado = (KListado) kcomponent;
			AdapterView<?> lista = newKListado(context, klistado);
			myView = lista;
		}
		// PAGE_VIEW //
		else if (kcomponent.getType() == KComponent.KPAGINADO) {
			KPaginado kpaginado = (KPaginado) kcomponent;
			FFMViewPager vpager = newKPaginado(context, kpaginado);
			myView = vpager;
		}
		// POPUP //
		else if (kcomponent.getType() == KComponent.KPOPUP) {
			KPopup kpopup = (KPopup) kcomponent;
			FFMPopup popup = newKPopup(context, kpopup);
			ArrayList<KComponent> kcomponents = kpopup.getContenido();
			for (int i = 0; i < kcomponents.size(); i++) {
				// Popup children register with the popup's own ActionsHelper, not the caller's, so
				// their clicks are handled through the popup.
				View viewMap = createComponent(context,
						kcomponents.get(i), popup.getActionsHelper());
				if (viewMap == null)
					continue;
				RelativeLayout.LayoutParams lay = LayoutsHelper.getRLParams(
						kcomponents.get(i).getTamypos(), context.rTable);
				popup.addView(viewMap, lay);
			}
			return popup;
		}
		// WEB_VIEW //
		else if (kcomponent.getType() == KComponent.KWEBVIEW) {
			KWebview kwebview = (KWebview) kcomponent;
			FFMWebView webview = newKWebview(context, kwebview);
			myView = webview;
		}
		// VPN_MP4 //
		else if (kcomponent.getType() == KComponent.KMP4) {
			KMp4 kMp4 = (KMp4) kcomponent;
			FFMMp4 vpnMp4 = newKMp4(context, kMp4);
			myView = vpnMp4;
		}
		return myView;
	}

	/**
	 * A URL is handed to UrlImageViewHelper, which loads it in the background. A local file is
	 * decoded at full size with default options and stretched to fill the view. A missing file
	 * leaves the image unset, and FIT_XY is applied only to local files.
	 */
	public void newImageView(Context context, String basefolder,
			ImageView img, String filename) {
		if (filename.startsWith("http")) {
			UrlImageViewHelper.setUrlDrawable(img, filename);
		} else {
			File imgFile = new File(basefolder, filename);
			if (imgFile.exists()) {
				BitmapFactory.Options opts = new BitmapFactory.Options();
				Bitmap bitmap = BitmapFactory.decodeFile(
						imgFile.getAbsolutePath(), opts);
				img.setImageBitmap(bitmap);
				img.setScaleType(ImageView.ScaleType.FIT_XY);
			}
		}
	}

}
