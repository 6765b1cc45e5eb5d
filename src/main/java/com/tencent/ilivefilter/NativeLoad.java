/*
 * Exposes static native methods from the "ilivefilter" library for queuing raw frame bytes,
 * copying GL pixels into or out of a queue, writing pixel buffers and uploading textures. The
 * library is loaded only in the private constructor, so getInstance has to run once before any
 * native method is called; otherwise the JVM cannot link them.
 */
package com.tencent.ilivefilter;

import java.nio.ByteBuffer;

/**
 * native层与三方所有交互的接口
 *主要包括列表功能函数，gl层的函数
 */
public class NativeLoad {
    /**
     * Created on the first getInstance call and kept for the process, so the library load in the
     * constructor happens once.
     */
    private static NativeLoad instance = null;
    private static String TAG = NativeLoad.class.getSimpleName();;

    /** 私有构造器 **/
    private NativeLoad() {
    	System.loadLibrary("ilivefilter");
    }

    public native static void nativePutRawData(int index,byte[] buf);
	public native static void nativeGetRawData(int id);
	public native static void nativeClearQueue();


	public native static int nativeLoadGLProgram(int program);
	public native static void nativeGlReadPixsToQueue(int width,int height);
	public native static boolean nativeGlReadPixsFromQueue( int width, int height,byte[] dst);
	public native static void nativeGlReadPixs( int width, int height, byte[] dst);
	public native static void nativeGlMapBufferToQueue( int index,int size,ByteBuffer buf);
	public native static void nativeWritePBO(byte[] data,int pboIds, int dataSize, ByteBuffer buf);
	public native static void nativeDeleteYuv2Yuv();
	public native static void nativeglTexImage2D(int textureId, int size, int data_length, int width_length, int height_length, int border, int format, int type, byte[] data,int ifPBO);
	/**
	 * Lazily creates the single instance, which is the step that triggers the native library load.
	 */
	public static NativeLoad getInstance() {
		if (instance == null) {
			instance = new NativeLoad();
		}
		return instance;
	}
}
