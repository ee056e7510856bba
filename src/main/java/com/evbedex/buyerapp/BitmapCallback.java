/*
 * Single-method callback that receives a loaded Bitmap.
 */
package com.evbedex.buyerapp;

import android.graphics.Bitmap;

interface BitmapCallback {
    public void onBitmapLoaded(Bitmap bitmap);
}
