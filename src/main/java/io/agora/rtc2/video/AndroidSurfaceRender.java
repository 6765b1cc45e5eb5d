/*
 * Connects an Android SurfaceView or TextureView to native rendering by forwarding each surface
 * lifecycle event to native methods. The constructor registers this object as the holder callback
 * or the surface-texture listener, depending on the view type. Events are forwarded only while the
 * native handle is nonzero, and the worker value is what gets passed on. Calling dispose zeroes
 * the handle, so any later callback does nothing. For a TextureView, the SurfaceTexture is wrapped
 * in a Surface stored in localSurface, which size-change callbacks and getSurface reuse.
 */
package io.agora.rtc2.video;

import android.graphics.SurfaceTexture;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;

public class AndroidSurfaceRender implements TextureView.SurfaceTextureListener, SurfaceHolder.Callback { 
    private static final String TAG = "AndroidSurfaceRender";   
    private long mNativeHandle = 0;
    private long mNativeWorker = 0;
    /**
     * Must be a SurfaceView or a TextureView, because any other view fails the TextureView cast in
     * the constructor.
     */
    private View localView = null;
    /**
     * Set only when a TextureView's texture becomes available while the handle is nonzero, and
     * cleared when it is destroyed.
     */
    private Surface localSurface = null;
    private SurfaceHolder holder;
	
	public AndroidSurfaceRender(View view, long handle, long nativeWorker) {
		Log.i(TAG, "constuctor:view="+view+" handle="+handle);
		mNativeHandle = handle;
		mNativeWorker = nativeWorker;
        localView = view;
		if(localView instanceof SurfaceView) {
			holder = ((SurfaceView) localView).getHolder();
			if(holder != null) {
				holder.addCallback(this);
			}
			else{
				Log.e(TAG, "error!holder is null!");
			}
		}else {
			((TextureView) localView).setSurfaceTextureListener(this);
		}
	}
	
    /**
     * Only the handle is reset; the worker and the listener registrations stay as they are, so the
     * view keeps calling back but every callback returns early.
     */
    public void dispose() {
		Log.i(TAG, "dispose()");
        mNativeHandle = 0;
    }
    
    public long getNativeHandle(){
    	Log.i(TAG, "getNativeHandle()");
    	return mNativeHandle;
    }

	/**
	 * For a SurfaceView, the holder's surface is returned only while it is valid. For a
	 * TextureView, the cached Surface is preferred; otherwise a new Surface is built around the
	 * current texture on every call.
	 */
	public Surface getSurface() {
		if (localView == null)
			return null;
		if (localView instanceof SurfaceView) {
			if (holder != null) {
				Surface surface = holder.getSurface();
				if (surface.isValid()) {
					return surface;
				}
			}
		} else if (localView instanceof TextureView) {
			if(localSurface != null) {
				return localSurface;
			}
			return new Surface(((TextureView)localView).getSurfaceTexture());
		}
		return null;
	}
    
    private native void nativeSurfaceCreated(long nativeWorker,Surface surface);
    private native void nativeSurfaceDestroyed(long nativeWorker);
    private native void nativeSurfaceChanged(long nativeWorker, Surface surface,int format,int in_width,int in_height);

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int in_width,
			int in_height) {
		Log.i(TAG, "surfaceChanged:format="+format+" in_width="+in_width+" in_height="+in_height+" mNativeHandle="+mNativeHandle);
		// The handle check acts as an enabled flag, but the native call receives the worker value
		// instead.
		if(mNativeHandle != 0){
			if(holder.getSurface() != null) {
				nativeSurfaceChanged(mNativeWorker,holder.getSurface(),format,in_width,in_height);
			}
			else{
				Log.e(TAG, "surfaceChanged:surface==null!");
			}
		}
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		Log.i(TAG, "surfaceCreated:mNativeHandle="+mNativeHandle);
		if(mNativeHandle != 0){
			if(holder.getSurface() != null) {
				nativeSurfaceCreated(mNativeWorker, holder.getSurface());
			}
			else{
				Log.e(TAG, "surfaceCreated:surface==null!");
			}
		}
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		Log.i(TAG, "surfaceDestroyed, mNativeHandle=" + mNativeHandle);
		if(mNativeHandle != 0){
			nativeSurfaceDestroyed(mNativeWorker);
		}
	}

	@Override
	public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
		Log.i(TAG, "onSurfaceTextureAvailable=" + mNativeHandle);
		if(mNativeHandle != 0){
			// The Surface is kept so that later size changes pass the same object the native side
			// was created with.
			localSurface = new Surface(surface);
			nativeSurfaceCreated(mNativeWorker, localSurface);
		}
	}

	@Override
	public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
		Log.i(TAG, "onSurfaceTextureSizeChanged:format=0 in_width="+width+" in_height="+height+" mNativeHandle="+mNativeHandle);
		if(mNativeHandle != 0){
			if(localSurface != null) {
				// TextureView reports no pixel format, so 0 is passed in its place.
				nativeSurfaceChanged(mNativeWorker,localSurface,0,width,height);
			}
			else{
				Log.e(TAG, "onSurfaceTextureSizeChanged:localSurface==null!");
			}
		}
	}

	@Override
	public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
		Log.i(TAG, "onSurfaceTextureDestroyed, mNativeHandle=" + mNativeHandle);
		if(mNativeHandle != 0){
			nativeSurfaceDestroyed(mNativeWorker);
			localSurface = null;
		}
		// Returning true tells TextureView to release the SurfaceTexture itself once this returns.
		return true;
	}

	@Override
	public void onSurfaceTextureUpdated(SurfaceTexture surface) {
	}
}
