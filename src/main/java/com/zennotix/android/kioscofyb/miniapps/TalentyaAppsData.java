/*
 * Plain holder for one parsed revista entry; unset strings stay null, ints zero.
 */
package com.zennotix.android.kioscofyb.miniapps;

public class TalentyaAppsData {
	
	public String numero;
	public String portada;
	public String titulo;
	public String subtitulo;
	public String descripcion;
	public String url;
	public int tam;
	public int orientacion;

}
