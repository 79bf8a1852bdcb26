// Stand-in for Google Maps, which no registry serves: the fragment shows a MapView; getMap() is null until its view exists.
package com.google.android.gms.maps;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class SupportMapFragment extends Fragment {
	private MapView mapView = null;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mapView = new MapView(getActivity());
		return mapView;
	}

	public final GoogleMap getMap() {
		return mapView == null ? null : mapView.getMap();
	}
}
