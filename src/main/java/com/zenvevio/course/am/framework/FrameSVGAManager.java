/*
 * Plays SVGA animations from assets or URLs in SVGAImageView views, keeping one loader per
 * resource string. The singleton from with holds the application context of its first caller. It
 * also keeps a map from resource string to a soft reference of a loader, so a loader may be
 * rebuilt after the garbage collector clears it. Each loader decodes through its subclass's
 * realLoad and caches the resulting drawable. When decoding ends, it plays the drawable on the
 * latest requested view that still wants this resource.
 */
package com.zenvevio.course.am.framework;

import android.content.Context;

import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.cyvozo.lib.basic.log.LogUtils;
import com.zenvevio.course.am.R;

import java.lang.ref.SoftReference;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;

import org.jetbrains.annotations.NotNull;

public class FrameSVGAManager {

  private static FrameSVGAManager INSTANCE;
  private final Context context;

  private HashMap<String, SoftReference<FrameSVGALoad>> loadHashMap = new HashMap<>();

  private FrameSVGAManager(Context context) {

    // Only the application context is kept, since this singleton outlives any activity; a context
    // passed to later with calls is ignored.
    this.context = context != null ? context.getApplicationContext() : null;
  }

  public static FrameSVGAManager with(Context context){

    if (INSTANCE == null) {
      synchronized(FrameSVGAManager.class) {
        if (INSTANCE == null) {
          INSTANCE = new FrameSVGAManager(context);
        }
      }
    }
    return INSTANCE;
  }

  public FrameSVGALoad load(String resourceString) {

    // load and loadNet share one map, so the same string returns whichever loader type was created
    // for it first.
    if (loadHashMap.containsKey(resourceString) && loadHashMap.get(resourceString).get()!=null) {
      return loadHashMap.get(resourceString).get();
    } else {
      FrameSVGAAssetLoad load = new FrameSVGAAssetLoad(context, resourceString);

      loadHashMap.put(resourceString, new SoftReference<>(load));
      return load;
    }
  }

  public FrameSVGALoad loadNet(String resourceString) {

    if (loadHashMap.containsKey(resourceString) && loadHashMap.get(resourceString).get()!=null) {
      return loadHashMap.get(resourceString).get();
    } else {
      FrameSVGAURLLoad load = new FrameSVGAURLLoad(context, resourceString);
      loadHashMap.put(resourceString, new SoftReference<>(load));
      return load;
    }
  }

  public static class FrameSVGAAssetLoad extends FrameSVGALoad {

    private FrameSVGAAssetLoad(Context context, String resourceString) {

      super(context, resourceString);
    }

    @Override
    protected void realLoad(SVGAParser.ParseCompletion callback) {

      SVGAParser parser = new SVGAParser(context);
      parser.decodeFromAssets(resourceString, callback);
    }
  }

  public static class FrameSVGAURLLoad extends FrameSVGALoad {

    private FrameSVGAURLLoad(Context context, String resourceString) {

      super(context, resourceString);
    }

    @Override
    protected void realLoad(SVGAParser.ParseCompletion callback) {

      SVGAParser parser = new SVGAParser(context);
      try {
        parser.decodeFromURL(new URL(resourceString), callback);
      } catch (MalformedURLException e) {
        e.printStackTrace();
      }
    }
  }

  public abstract static class FrameSVGALoad {
    protected final Context context;
    protected final String resourceString;
    private SVGAImageView svgaImageView;
    private SVGADrawable svgaDrawable;
    private boolean isDecoding  = false;

    private FrameSVGALoad(Context context, String resourceString) {
      this.context = context;
      this.resourceString = resourceString;
    }

    public void into(SVGAImageView imageView){

      // The tag records which resource this view wants now, so a view that is reused for another
      // resource before decoding ends is not overwritten.
      imageView.setTag(R.id.frame_tab, resourceString);
      if (svgaDrawable != null){
        imageView.setImageDrawable(svgaDrawable);
        imageView.startAnimation();
        // The view reference is dropped once shown, so the loader does not hold the view.
        svgaImageView = null;
        return;
      }
      this.svgaImageView = imageView;
      // While a decode is running, only the target view is replaced, so the last caller is the one
      // that gets the animation.
      if (isDecoding){
        return;
      }

      realLoad(new SVGAParser.ParseCompletion() {
        @Override
        public void onComplete(@NotNull SVGAVideoEntity videoItem) {

          svgaDrawable = new SVGADrawable(videoItem);
          // The drawable is cached even when no matching view is waiting, so a later into plays it
          // without decoding again.
          if (svgaImageView != null && resourceString.equals(svgaImageView.getTag(R.id.frame_tab))){
            svgaImageView.setImageDrawable(svgaDrawable);
            svgaImageView.startAnimation();
            svgaImageView = null;
          }
          isDecoding = false;
        }

        @Override
        public void onError() {
          LogUtils.e("FrameSVGALoad", "ParseCompletion|||onError||| url: " + resourceString);
          isDecoding = false;
          // svgaDrawable stays null here, so the next into starts a fresh decode.
          if (resourceString.equals(svgaImageView.getTag(R.id.frame_tab))){
            svgaImageView = null;
          }

        }
      });
      isDecoding = true;
    }

    protected abstract void realLoad(SVGAParser.ParseCompletion callback);
  }
}
