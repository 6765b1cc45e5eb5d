/*
 * Applies beauty, whitening, exposure and an image-based colour filter to camera frames through an
 * aat processor, behind a synchronized API. The constructor reads the device's required GL ES
 * version and passes 3 or 2 to agt.a. setFilter with a type from 1 to 9 creates the processor and
 * enables filtering. processData then rebuilds the abt config whenever the frame size changes and
 * hands each frame on. destroyFilter releases the processor and resets the size state, so the next
 * frame builds a fresh config. Every public method is synchronized on the instance, so setting
 * changes never interleave with a frame.
 */
package com.tencent.ilivefilter;

import a.a.a.a.a.agt;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ConfigurationInfo;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.tencent.ilivefilter.b.aat;
import com.tencent.ilivefilter.b.abt;

import java.io.IOException;

public class TILFilter {


	private final String tag = "TILFilter";

	/**
	 * Null until the first frame after filtering is enabled, and again after destroyFilter; a null
	 * value forces processData to build a new config.
	 */
	private abt config = null;
	/**
	 * -1 can never equal a real frame size, so the first frame always takes the reconfigure
	 * branch.
	 */
	private int previewWidth = -1;
	private int previewHeight = -1;
	aat filterProcessor = null;
	/**
	 * Set true only by setFilter with a type from 1 to 9; processData does nothing while it is
	 * false.
	 */
	private boolean filterEnabled = false;
    private Context context = null;
    private final String version = "ilivefilter v1.1.15";

	public TILFilter(Context context) {
	    ActivityManager am = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
        ConfigurationInfo cif = am.getDeviceConfigurationInfo();
        Log.i(tag, "ilivefilter version: "+ version);
        Log.i(tag, "opengl es version "+cif.reqGlEsVersion);
        // reqGlEsVersion holds the major version in the upper 16 bits, so 0x20000 is GL ES 2.0;
        // for example 0x30000 selects 3, and exactly 0x20000 selects 2.
        if (cif.reqGlEsVersion > 0x20000) {
            Log.i(tag, "This devices is OpenGlUtils.OPENGL_ES_3");
            agt.a(3);
        } else {
            Log.i(tag, "This devices is OpenGlUtils.OPENGL_ES_2");
            agt.a(2);
        }
        this.context = context;
	}

	/**
	 * Returns 0 when the frame was handed to the processor, and -1 when filtering is disabled or
	 * data is null.
	 */
	public synchronized int processData(byte[] data, int format, int width, int height, int rotation) {
		int ret = -1;
		if (filterEnabled) {
			if(data == null) {
				Log.e(tag, "data null!!");
				return ret;
			}
			// Only a width or height change triggers reconfiguration; a frame with the same size
			// but a new rotation reuses the old config and its rotation.
			if(config == null || ((width != previewWidth) || (height != previewHeight)))
			{ 
				if(filterProcessor == null) {
					filterProcessor = new  aat(context);
				}

				config = new abt(width, height, rotation);
				filterProcessor.a(config);
				previewWidth = width;
				previewHeight = height;
			}

			filterProcessor.a(width, height, data);
			ret = 0;
		}
		return ret;
	}

	public synchronized void setBeauty(int iBlur) {
		// Clamps to 0..7, so 12 becomes 7 and -3 becomes 0; the value is dropped without being
		// stored if no processor exists yet.
		if(iBlur > 7){
			Log.e(tag,"blur value too large! set max value 7");
			iBlur = 7;
		}else if(iBlur < 0){
			Log.e(tag,"iBlur < 0; set 0");
			iBlur = 0;
		}
		if(filterProcessor != null) {
			filterProcessor.a(iBlur);
		}
	} 

	public synchronized void setWhite(int iWhite) {
		// Clamps to 0..9; like setBeauty, it has no effect before setFilter has created the
		// processor.
		if(iWhite > 9){
			Log.e(tag,"white value too large! set max value 9");
			iWhite = 9;
		}else if(iWhite < 0){
			Log.e(tag,"iWhite < 0; set 0");
			iWhite = 0;
		}
		if(filterProcessor != null) {
			filterProcessor.b(iWhite);
		}
	}
	public synchronized void setExposureLevel(int exposureLevel) {
		// Clamps to 0..10 and is forwarded only when a processor already exists.
		if(exposureLevel > 10){
			Log.e(tag,"exposure value too large! set max value 10");
			exposureLevel = 10;
		}else if(exposureLevel < 0){
			Log.e(tag,"exposure < 0; set 0");
			exposureLevel = 0;
		}
		if(filterProcessor != null) {
			filterProcessor.c(exposureLevel);
		}
	}


	/**
	 * Returns -1 only for types above 9; zero or negative disables filtering and still returns 0.
	 */
	public synchronized int setFilter(int filterType) {
		int ret = 0;
		if(filterType <= 0){
			filterEnabled = false;
			if(filterProcessor != null ) {
				filterProcessor.a();
			}
			Log.i(tag,"no filter, return it!!" );
		}	
		else if(filterType > 9){
			Log.i(tag,"filterType not support "+filterType);
			return -1;
		}		
		else { 
			Log.i(tag,"setFilter number "+filterType );
			if(filterProcessor == null) {
				filterProcessor = new  aat(context);
			}

			AssetManager assetManager = context.getResources().getAssets();
			Bitmap bmp=null;
			// Type 1 leaves bmp null, and so does a failed asset open, which is only printed;
			// filtering is enabled either way.
			switch(filterType){
			case 1:
                Log.i(tag, "FILTERTYPE_BEAUTY");
				break;
			case 2:
				try {
					bmp=BitmapFactory.decodeStream(assetManager.open("langman.png"));
				} catch (IOException e) {
					e.printStackTrace();
				}
				break;
			case 3:
				try {
					bmp=BitmapFactory.decodeStream(assetManager.open("qingxin.png"));
				} catch (IOException e) {
					e.printStackTrace();
				}
				break;
			case 4:	
				try {
					bmp=BitmapFactory.decodeStream(assetManager.open("weimei.png"));
				} catch (IOException e) {
					e.printStackTrace();
				}
				break;
			case 5:
				try {
					bmp=BitmapFactory.decodeStream(assetManager.open("fennen.png"));
				} catch (IOException e) {
					e.printStackTrace();
				}
				break;
			case 6:
				try {
					bmp=BitmapFactory.decodeStream(assetManager.open("huaijiu.png"));
				} catch (IOException e) {
					e.printStackTrace();
				}
				break;
			case 7:
				try {
					bmp=BitmapFactory.decodeStream(assetManager.open("landiao.png"));
				} catch (IOException e) {
					e.printStackTrace();
				}
				break;
			case 8:
				try {
					bmp=BitmapFactory.decodeStream(assetManager.open("qingliang.png"));
				} catch (IOException e) {
					e.printStackTrace();
				}
				break;
			case 9:
				try {
					bmp=BitmapFactory.decodeStream(assetManager.open("rixi.png"));
				} catch (IOException e) {
					e.printStackTrace();
				}
				break;
			}
			if(filterProcessor != null)
				filterProcessor.a(bmp);
			filterEnabled = true;
		}		
		return ret;

	}

	public synchronized void setSwitchCameraStat(){
        Log.i(tag, "come into setSwitchCameraStat");
        if(filterProcessor != null)
            filterProcessor.b();

    }

	/**
	 * After this, setFilter must run again before processData returns 0, since filterEnabled is
	 * false and the processor is gone.
	 */
	public synchronized void destroyFilter() {
		Log.i(tag, "come into destroyFilter");
        filterEnabled = false;
		if(filterProcessor != null) {
			filterProcessor.c();
			filterProcessor = null;
		}
		config = null;
		previewWidth = -1;
		previewHeight = -1;
		Log.i(tag, "come out destroyFilter");
	}
}
