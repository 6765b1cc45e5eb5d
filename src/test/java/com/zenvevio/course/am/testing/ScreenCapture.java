package com.zenvevio.course.am.testing;

import android.content.Intent;
import android.graphics.Canvas;
import android.hardware.display.VirtualDisplay;
import android.hardware.display.VirtualDisplayConfig;
import android.media.ImageReader;
import android.media.projection.IMediaProjection;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Binder;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;
import android.view.View;
import android.view.WindowManagerGlobal;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.GraphicsShadowPicker;
import org.robolectric.shadows.ShadowImageReader;
import org.robolectric.shadows.ShadowNativeImageReaderSurfaceImage;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import java.lang.reflect.Array;
import java.lang.reflect.Proxy;
import java.nio.ByteBuffer;
import java.util.List;

import static org.robolectric.util.reflector.Reflector.reflector;

/**
 * The device's part in a screen capture, which Robolectric does not play: the user allows the system's capture prompt
 * ({@link #allowed()} is its answer, with the projection token the system grants), and the projection mirrors the
 * shown windows into the virtual display's surface (its first frame). Tests and the start runner register
 * {@link ShadowMediaProjection} and {@link ShadowFrameImage} with {@code @Config(shadows = ...)}.
 */
public final class ScreenCapture {

    private ScreenCapture() {
    }

    /** Whether the intent opens the system's screen capture prompt. */
    public static boolean isPrompt(Intent intent) {
        MediaProjectionManager manager = RuntimeEnvironment.getApplication().getSystemService(MediaProjectionManager.class);
        return manager != null && intent.filterEquals(manager.createScreenCaptureIntent());
    }

    /** The prompt's result data when the user taps "Start now": the granted projection (it does what it is asked). */
    public static Intent allowed() {
        Binder token = new Binder();
        IMediaProjection projection = (IMediaProjection) Proxy.newProxyInstance(IMediaProjection.class.getClassLoader(),
                new Class<?>[]{IMediaProjection.class}, (p, m, args) -> {
                    switch (m.getName()) {
                        case "asBinder": return token;
                        case "equals": return p == args[0];
                        case "hashCode": return System.identityHashCode(p);
                        case "toString": return "IMediaProjection(granted)";
                        default: return m.getReturnType().isPrimitive() && m.getReturnType() != void.class
                                ? Array.get(Array.newInstance(m.getReturnType(), 1), 0) : null;
                    }
                });
        token.attachInterface(projection, IMediaProjection.class.getName()); // its descriptor
        Bundle extras = new Bundle();
        extras.putBinder(MediaProjectionManager.EXTRA_MEDIA_PROJECTION, token);
        return new Intent().putExtras(extras);
    }

    /** The shown windows, bottom to top, drawn into the surface (a dialog centred, as on the screen). */
    private static void mirror(Surface surface) {
        Canvas canvas = surface.lockCanvas(null);
        List<View> windows = ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mViews");
        for (View window : windows) {
            if (!window.isShown()) continue;
            canvas.save();
            canvas.translate((canvas.getWidth() - window.getWidth()) / 2f, (canvas.getHeight() - window.getHeight()) / 2f);
            window.draw(canvas);
            canvas.restore();
        }
        surface.unlockCanvasAndPost(canvas);
    }

    /** A projection's virtual display gets the screen: after the display is made, its next frame shows the windows. */
    @Implements(MediaProjection.class)
    public static class ShadowMediaProjection {
        @RealObject private MediaProjection real;

        @Implementation
        protected VirtualDisplay createVirtualDisplay(VirtualDisplayConfig.Builder config, VirtualDisplay.Callback callback, Handler handler) {
            VirtualDisplay display = reflector(MediaProjectionReflector.class, real).createVirtualDisplay(config, callback, handler);
            if (display != null && display.getSurface() != null) {
                new Handler(Looper.getMainLooper()).post(() -> mirror(display.getSurface()));
            }
            return display;
        }
    }

    @ForType(MediaProjection.class)
    interface MediaProjectionReflector {
        @Direct
        VirtualDisplay createVirtualDisplay(VirtualDisplayConfig.Builder config, VirtualDisplay.Callback callback, Handler handler);
    }

    /**
     * An image of an ImageReader has its pixels: with the legacy graphics (nothing drawn for real) one plane of a blank
     * RGBA frame of the reader's size; with the native graphics Robolectric's own image, what was drawn.
     */
    @Implements(className = "android.media.ImageReader$SurfaceImage", isInAndroidSdk = false, shadowPicker = FramePicker.class)
    public static class ShadowFrameImage extends ShadowImageReader.ShadowSurfaceImage {
        @RealObject private Object image;

        @Implementation
        protected Object nativeCreatePlanes(int numPlanes, int hardwareBufferFormat, long usage) throws ClassNotFoundException {
            ImageReader reader = ReflectionHelpers.getField(image, "this$0");
            Class<?> planeClass = Class.forName("android.media.ImageReader$SurfaceImage$SurfacePlane");
            Object planes = Array.newInstance(planeClass, 1);
            Array.set(planes, 0, ReflectionHelpers.callConstructor(planeClass, ClassParameter.from(image.getClass(), image),
                    ClassParameter.from(int.class, reader.getWidth() * 4), ClassParameter.from(int.class, 4),
                    ClassParameter.from(ByteBuffer.class, ByteBuffer.allocateDirect(reader.getWidth() * reader.getHeight() * 4))));
            return planes;
        }
    }

    /** Picks {@link ShadowFrameImage} with the legacy graphics, Robolectric's native image with the native ones. */
    public static final class FramePicker extends GraphicsShadowPicker<Object> {
        public FramePicker() {
            super(ShadowFrameImage.class, ShadowNativeImageReaderSurfaceImage.class);
        }
    }
}
