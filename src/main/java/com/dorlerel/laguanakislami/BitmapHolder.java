/*
 * Wraps a single Bitmap so it can be handed around and read back through getBitmap.
 */
package com.dorlerel.laguanakislami;

import android.graphics.Bitmap;

public class BitmapHolder {
	Bitmap bitmap;


	public BitmapHolder(Bitmap bitmap, String name){
		this.bitmap=bitmap;

	}


	public Bitmap getBitmap() {
		return bitmap;
	}
}
