/*
 * Carries the viewer's background, header and close-button settings as three strings. It can be
 * packed into a Parcel, so it can travel inside an Intent or Bundle.
 */
package com.zennotix.android.kioscolib.components;

import android.os.Parcel;
import android.os.Parcelable;

public class KVisor implements Parcelable {
	
    /**
     * Android uses CREATOR to rebuild a KVisor from a Parcel through the private constructor.
     */
    public static final Parcelable.Creator<KVisor> CREATOR = new Parcelable.Creator<KVisor>() {
        public KVisor createFromParcel(Parcel in) {
            return new KVisor(in);
        }
 
        public KVisor[] newArray(int size) {
            return new KVisor[size];
        }
    };
    
	private String _fondo;
	private String _cabecera;
	private String _cerrar;
	
	public String getFondo() {
		return _fondo;
	}
	public void setFondo(String _fondo) {
		this._fondo = _fondo;
	}
	public String getCabecera() {
		return _cabecera;
	}
	public void setCabecera(String _cabecera) {
		this._cabecera = _cabecera;
	}
	public String getCerrar() {
		return _cerrar;
	}
	public void setCerrar(String _cerrar) {
		this._cerrar = _cerrar;
	}
	/**
	 * 0 means the object holds no file descriptors.
	 */
	@Override
	public int describeContents() {
		return 0;
	}
	/**
	 * Writes fondo, cabecera and cerrar in that order; the Parcel constructor must read them in
	 * the same order, or the values land in the wrong fields.
	 */
	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeString(this._fondo);
		out.writeString(this._cabecera);
		out.writeString(this._cerrar);
	}

	private KVisor(Parcel in) {
		this._fondo = in.readString();
		this._cabecera = in.readString();
		this._cerrar = in.readString();

	}
	
	public KVisor() {
		
	}

}
