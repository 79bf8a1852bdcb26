/*
 * A map fragment that, once its view exists, centres the camera on a given point at zoom 5 and
 * adds one marker per point of interest from a KMapa. newInstance or init must supply the KMapa
 * and the position before the view is created. Markers use an icon file from the activity's folder
 * when the KMapa names one, and the default marker otherwise.
 */
package com.zennotix.android.kioscolib.widget;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zennotix.android.kioscolib.BaseActivity;
import com.zennotix.android.kioscolib.components.KMapa;
import com.zennotix.android.kioscolib.components.KPoi;
import com.zennotix.android.kioscolib.utils.Converter;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.io.File;

public class FFMMap extends SupportMapFragment{

	private KMapa _kmapa=null;
	private LatLng _position=null;
	
	/**
	 * Both values are only held in fields, so they are lost if the system recreates the fragment;
	 * initMap then draws nothing.
	 */
	public FFMMap init(KMapa kMapa, LatLng position)
	{
		_kmapa = kMapa;
		_position = position;
		return this;
	}//init
	
	public static FFMMap newInstance(LatLng position, KMapa kMapa) {
		FFMMap instance = new FFMMap();
		return instance.init(kMapa, position);
	}//newInstance
	
/*
 * 	onCreateView	
 */
	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The map is drawn right after the base class builds its view. If getMap returns null at
        // that point, nothing is drawn, and this class does not try again.
        final View view = super.onCreateView(inflater, container, savedInstanceState);
        initMap();
        return view;
    }//onCreateView
	
	private void initMap()
	{
		GoogleMap map = getMap();
		if(map != null && _kmapa != null)
		{
			// Zoom 5.0 is applied to the position given to init.
			map.moveCamera(CameraUpdateFactory.newLatLngZoom(_position, 5.0f));

			for (int i=0; i < _kmapa.getPois().size() && map!=null; i++)
			{	
				KPoi poi = _kmapa.getPois().get(i);
				
				BitmapDescriptor bitmap;
				
				//Si hay marcador...
				if (_kmapa.getMarcador()!=null && !_kmapa.getMarcador().isEmpty())
				{
					// The hosting activity must be a BaseActivity. For example, folder /x and
					// marker pin.png give the path /x/pin.png, and every marker uses that same
					// file.
					BaseActivity a = (BaseActivity) getActivity();
					String path = a.folder+File.separator+_kmapa.getMarcador();
					bitmap = BitmapDescriptorFactory.fromFile(path);
				}//if
				else
				{	
					bitmap = BitmapDescriptorFactory.defaultMarker();
				}//else
				
				// Each marker shows the point's title, with its description as the snippet.
				map.addMarker(new MarkerOptions().position(Converter.getGeoPoint(poi.getLat(), poi.getLon())).title(poi.getTitulo()).icon(bitmap).snippet(poi.getDescripcion()));
			}//for
		}//if				
	}//initMap
	
//FIN CLASE
}
