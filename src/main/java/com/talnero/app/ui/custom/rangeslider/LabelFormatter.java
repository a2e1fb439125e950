/*
 * Turns a thumb's raw label text into the text drawn for it.
 */
package com.talnero.app.ui.custom.rangeslider;

public interface LabelFormatter
{
	String format(String value);
}
