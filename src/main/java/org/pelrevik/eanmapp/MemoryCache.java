/*
 * Maps string ids to bitmaps held through soft references in a synchronized map, so cached bitmaps
 * can be reclaimed under memory pressure; get then returns null.
 */
package org.pelrevik.eanmapp;

import android.graphics.Bitmap;

import java.util.Collections;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;

public class MemoryCache {
	private Map<String, SoftReference<Bitmap>> cache=Collections.synchronizedMap(new HashMap<String, SoftReference<Bitmap>>());

	public Bitmap get(String id){
		SoftReference<Bitmap> ref=cache.get(id);
		if(ref==null)
			return null;
		return ref.get();
	}

	public void put(String id, Bitmap bitmap){
		cache.put(id, new SoftReference<Bitmap>(bitmap));
	}



	public void clear() {
		cache.clear();
	}
}
