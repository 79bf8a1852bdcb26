package com.zennotix.android.kioscolib.types;

/**
 * Size and position of a component: margins and aligns are four values (left, top, right,
 * bottom) given as "a|b|c|d"; an align is PARENT, 0 or the id of the component to sit beside.
 */
public class TamyPos {

	/**
	 * A size of 0 is the default when none is given.
	 */
	private int _width = 0;
	private int _height = 0;
	private int[] _margins = { 0, 0, 0, 0 };
	private String[] _aligns = { "0", "0", "0", "0" };

	public int getWidth() {
		return _width;
	}

	public void setWidth(int width) {
		this._width = width;
	}

	public int getHeight() {
		return _height;
	}

	public void setHeight(int height) {
		this._height = height;
	}

	/**
	 * A non-numeric value throws NumberFormatException, which fails the parse as readInt does.
	 */
	public void setMargins(String margins) {
		String[] datos = margins.split("\\|");
		// Fewer than four values keep the earlier ones: "5|10" sets left 5 and top 10, and right
		// and bottom stay as they were. Values past four are ignored.
		for (int i = 0; i < datos.length && i < _margins.length; i++) {
			_margins[i] = Integer.parseInt(datos[i].trim());
		}
	}

	public int getMarginLeft() {
		return _margins[0];
	}

	public int getMarginTop() {
		return _margins[1];
	}

	public int getMarginRight() {
		return _margins[2];
	}

	public int getMarginBottom() {
		return _margins[3];
	}

	public void setAligns(String aligns) {
		// The array gets exactly as many values as the string holds: "0|PARENT" gives two.
		this._aligns = aligns.split("\\|");
	}

	public String[] getAligns() {
		return _aligns;
	}
}
