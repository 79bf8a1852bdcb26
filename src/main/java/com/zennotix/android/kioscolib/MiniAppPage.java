/*
 * Fragment that renders one KPagina inside the kiosk pager or the single-page activity.
 * newInstance stores the page in a field; onCreateView either builds it directly with createPage
 * or, when it has subpages, stacks one createPage view per subpage in a VerticalPager and overlays
 * the page's own components on the outer root. createPage sets the background and creates each
 * component: maps as child fragments under a transparent overlay, FFMVideo players, FFMMp4 players
 * with an overlay and MediaController, and everything else through ComponentsHelper. View ids come
 * from the activity's rTable, which lets setUserVisibleHint find the players again and pause them
 * when the page is hidden.
 */
package com.zennotix.android.kioscolib;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.RelativeLayout;

import com.zennotix.android.kioscolib.components.KBoton;
import com.zennotix.android.kioscolib.components.KComponent;
import com.zennotix.android.kioscolib.components.KMapa;
import com.zennotix.android.kioscolib.components.KMp4;
import com.zennotix.android.kioscolib.components.KPagina;
import com.zennotix.android.kioscolib.components.KVideo;
import com.zennotix.android.kioscolib.helpers.ActionsHelper;
import com.zennotix.android.kioscolib.helpers.ComponentsHelper;
import com.zennotix.android.kioscolib.helpers.LayoutsHelper;
import com.zennotix.android.kioscolib.listeners.ActionListener;
import com.zennotix.android.kioscolib.utils.ImageUtils;
import com.zennotix.android.kioscolib.widget.FFMMp4;
import com.zennotix.android.kioscolib.widget.FFMVideo;
import com.zennotix.android.kioscolib.widget.VerticalPager;

import java.util.ArrayList;

/**
 * Fragmento que muestra una pagina de la MiniApp de los kioscos
 * 
 */
public class MiniAppPage extends BetterFragment {
	/**
	 * Set only by newInstance and not kept in the arguments bundle, so a fragment recreated by the
	 * system starts with it null and onCreateView finishes the activity.
	 */
	private KPagina _pagina = null;

	/**
	 * The pager calls this when the page leaves the screen. Playing mp4 and video components, its
	 * subpages' included, are paused so they don't keep running off screen.
	 */
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// getView is checked because the pager can change the hint before the view exists.
		if (!isVisibleToUser && _pagina != null && getView() != null) {
			// Copied so that adding subpage components does not grow the page's own list.
			ArrayList<KComponent> kcomponents = new ArrayList<KComponent>(_pagina.getComponentes());
			for (KPagina subpagina : _pagina.getSubpaginas())
				kcomponents.addAll(subpagina.getComponentes());
			for (int i = 0; i < kcomponents.size(); i++) {
				if (kcomponents.get(i).getType() == KComponent.KMP4
						|| kcomponents.get(i).getType() == KComponent.KVIDEO) {
					// Looks up the view by the int that rTable maps the component id to, the same
					// id set on the player when it was created.
					View v = getView().findViewById(
							((BaseActivity) getActivity()).rTable
									.getId(kcomponents.get(i).getId()));
					if (v instanceof FFMMp4) {
						FFMMp4 mp4 = (FFMMp4) v;
						// Mp4 players are paused only while playing; FFMVideo players are paused
						// unconditionally.
						if (mp4.isPlaying()) {
							mp4.pause();
						}
					} else if (v instanceof FFMVideo) {
						FFMVideo video = (FFMVideo) v;
						video.pause();
					}
				}
			}
		}
	}

	public static MiniAppPage newInstance(KPagina pagina) {
		MiniAppPage app = new MiniAppPage();
		app._pagina = pagina;
		return app;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = null;
		if (_pagina == null) {
			Log.v("MiniAppActivity:onCreate", "Error loading Page");
			getActivity().finish();
		} else if (!_pagina.getSubpaginas().isEmpty()) {
			view = inflater.inflate(R.layout.base_multiple_screen, container,
					false);
			RelativeLayout miniapp_page_root = (RelativeLayout) view
					.findViewById(R.id.miniapp_page_root);
			VerticalPager pager = (VerticalPager) view
					.findViewById(R.id.pager);
			if (miniapp_page_root == null || pager == null) {
				Log.v("MiniAppActivity:onCreate",
						"Error loading Page Root Layout");
				getActivity().finish();
			}
			// Subpages are added to the VerticalPager in list order, each built as a full page.
			for (int i = 0; i < _pagina.getSubpaginas().size(); i++) {
				View pagina = createPage(inflater, container,
						savedInstanceState, _pagina.getSubpaginas()
								.get(i));
				pager.addView(pagina);
			}
			ActionsHelper actionHelper = new ActionsHelper(
					(ActionListener) getActivity());
			ComponentsHelper helper = new ComponentsHelper();
			// The parent page's own components go on the outer root after the pager, so they draw
			// over the subpages; components the helper returns as null are skipped.
			for (int i = 0; i < _pagina.getComponentes().size(); i++) {
				View component = helper.createComponent(
						(BaseActivity) getActivity(), _pagina.getComponentes()
								.get(i), actionHelper);
				if (component != null) {
					RelativeLayout.LayoutParams lay = LayoutsHelper.getRLParams(
							_pagina.getComponentes().get(i).getTamypos(),
							((BaseActivity) getActivity()).rTable);
					miniapp_page_root.addView(component, lay);
				}
			}
		} else
			view = createPage(inflater, container, savedInstanceState, _pagina);
		return view;
	}

	private View createPage(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState, KPagina pagina) {
		View view = inflater.inflate(R.layout.base_screen, container, false);
		RelativeLayout miniapp_page_root = (RelativeLayout) view.findViewById(R.id.miniapp_page_root);
		if (miniapp_page_root == null) {
			Log.v("MiniAppActivity:onCreate", "Error loading Page Root Layout");
			getActivity().finish();
		}
		// Definir Background
		if (!pagina.getFondo().isEmpty()) {
			if (pagina.getFondo().startsWith("#")) {
				miniapp_page_root.setBackgroundColor(Color.parseColor(pagina
						.getFondo()));
			} else {
				ImageView bgImage = (ImageView) view.findViewById(R.id.bg);
				ImageUtils.setFondo((BaseActivity) getActivity(),
						pagina.getFondo(), bgImage);
			}
		}
		ActionsHelper actionHelper = new ActionsHelper(
				(ActionListener) getActivity());
		ArrayList<KComponent> kcomponents = pagina.getComponentes();
		ComponentsHelper helper = new ComponentsHelper();
		for (int i = 0; i < kcomponents.size(); i++) {
			View component;
			// The map gets its own container with an rTable id so the fragment transaction has a
			// target view for the map fragment.
			if (kcomponents.get(i).getType() == KComponent.KMAPA) {
				KMapa kmapa = (KMapa) kcomponents.get(i);
				component = new RelativeLayout(getActivity());
				component.setId(((BaseActivity) getActivity()).rTable
						.getId(kmapa.getId()));
				RelativeLayout.LayoutParams lay = LayoutsHelper.getRLParams(
						kmapa.getTamypos(),
						((BaseActivity) getActivity()).rTable);
				miniapp_page_root.addView(component, lay);
				FragmentTransaction fragmentTransaction = getFragmentManager()
						.beginTransaction();
				fragmentTransaction.add(component.getId(),
						helper.newKMapView(kmapa));
				fragmentTransaction.commit();
				// A non-clickable button with the same layout params is added after the map
				// container, so it is drawn above the map.
				ImageView image = helper.newKBoton((BaseActivity) getActivity(),
						new KBoton("id_mapa_trans", kmapa.getTamypos(), "", ""));
				image.setClickable(false);
				miniapp_page_root.addView(image, lay);
			} else if (kcomponents.get(i).getType() == KComponent.KVIDEO) {
				KVideo kvideo = (KVideo) kcomponents.get(i);
				// The id is set before init so setUserVisibleHint can later find and pause this
				// player.
				FFMVideo video = new FFMVideo(getActivity());
				video.setId(((BaseActivity) getActivity()).rTable.getId(kvideo
						.getId()));
				RelativeLayout.LayoutParams lay = LayoutsHelper.getRLParams(
						kvideo.getTamypos(),
						((BaseActivity) getActivity()).rTable);
				miniapp_page_root.addView(video, lay);
				// The player receives a fresh transaction from the fragment manager, along with
				// provider, video id and redirect flag.
				video.init(getFragmentManager().beginTransaction(),
						kvideo.getProvider(), kvideo.getVideoId(),
						kvideo.isRedirect());
			} else if (kcomponents.get(i).getType() == KComponent.KMP4) {
				KMp4 kmp4 = (KMp4) kcomponents.get(i);
				FFMMp4 mp4 = helper.newKMp4((BaseActivity) getActivity(), kmp4);
				RelativeLayout.LayoutParams lay = LayoutsHelper.getRLParams(
						kmp4.getTamypos(),
						((BaseActivity) getActivity()).rTable);
				miniapp_page_root.addView(mp4, lay);
				// The "video_trans" overlay covers the mp4 player with the same params and serves
				// as the anchor for its MediaController.
				component = helper.newKBoton(
						(BaseActivity) getActivity(),
						new KBoton("video_trans", kmp4.getTamypos(), "", ""));
				component.setClickable(false);
				miniapp_page_root.addView(component, lay);
				MediaController mc = new MediaController(
						getActivity());
				// The controller drives the mp4 player directly, and the player is told to use it.
				mc.setMediaPlayer(mp4);
				mc.setAnchorView(component);
				mp4.setMediaController(mc);
			} else {
				component = helper.createComponent(
						(BaseActivity) getActivity(), kcomponents.get(i),
						actionHelper);
				// Components the helper cannot build come back null and are left out of the page.
				if (component == null)
					continue;
				RelativeLayout.LayoutParams lay = LayoutsHelper.getRLParams(
						kcomponents.get(i).getTamypos(),
						((BaseActivity) getActivity()).rTable);
				miniapp_page_root.addView(component, lay);
			}
		}
		return view;
	}
}
