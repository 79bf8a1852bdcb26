/*
 * Stores three course login values in app-private SharedPreferences and builds a course login URL
 * from them. createUrlCurso returns an empty string unless all three stored values are non-empty.
 * Each value is encoded with Uri.encode, and the second value gets an "M_" prefix.
 */
package com.zennotix.android.kioscolib.helpers;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;

public class CursoHelper {
	public final static String PARAM_UA = "PARAM_UA";
	public final static String PARAM_PA = "PARAM_PA";
	public final static String PARAM_CID = "PARAM_CID";
	
	private SharedPreferences mPrefs;
	
	public CursoHelper(Context context)
	{
		mPrefs = context
				.getSharedPreferences("com.zennotix.android.kioscolib", Context.MODE_PRIVATE);
	}
	
	public void setUa(String ua)
	{
		if (mPrefs != null) {
			// commit writes to disk synchronously, so a CursoHelper created later, as
			// ActionsHelper does on each click, reads the new value.
			mPrefs.edit().putString(PARAM_UA, ua).commit();
		}
	}
	
	public void setPa(String pa)
	{
		if (mPrefs != null) {
			mPrefs.edit().putString(PARAM_PA, pa).commit();
		}
	}
	
	public void setCid(String cid)
	{
		if (mPrefs != null) {
			mPrefs.edit().putString(PARAM_CID, cid).commit();
		}
	}
	
	public String createUrlCurso()
	{
		String url = "";
		if (mPrefs != null) {
			String ua = mPrefs.getString(PARAM_UA, "");
			String pa = mPrefs.getString(PARAM_PA, "");
			String cid = mPrefs.getString(PARAM_CID, "");
			
			if(!ua.isEmpty() && !pa.isEmpty() && !cid.isEmpty())
			{
				url = "https://courses.example/formacion/login/index.php?Ua="+Uri.encode(ua)+"&Pa=M_"+Uri.encode(pa)+"&Cid="+Uri.encode(cid)+"&Mcursos=1&App=1";
			}
		}
		return url;
	}
}
