/*
 * Builds a VideoView in code, wraps it in a Player and publishes that Player in a static field, so
 * code outside the fragment can steer playback. onCreateView creates the player and onDestroyView
 * releases it; release clears the static field only if it still points at that player. The URI
 * travels in the fragment's arguments, so a re-created fragment plays the same video. Completion
 * is reported to the host if it implements OnVideoPlayerFragmentInteractionListener.
 */
package com.zenvevio.lib.videoplayer;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.util.UUID;

/**
 * Plays one video (a classroom's shared video) in its container. The player of the fragment on screen
 * is reachable through the static getPlayer(), as the classroom drives it from its signalling
 * (play, pause, seek, stop); it is null when no fragment is playing. The host is told when the video
 * has played to its end.
 */
public class VideoPlayerFragment extends Fragment {

    public static final String TAG = "VideoPlayerFragment";
    /**
     * Argument key under which newInstance stores the URI and onCreateView reads it back.
     */
    private static final String ARG_URI = "uri";

    /**
     * Shared by all instances: holds the player of the most recently created view, so a second
     * fragment replaces the first one's entry.
     */
    private static Player sPlayer;
    private OnVideoPlayerFragmentInteractionListener mListener;
    private Uri mUri;
    /**
     * This fragment's own player, kept so onDestroyView releases the right one even after sPlayer
     * has moved to another fragment.
     */
    private Player mPlayer;

    /**
     * Null before any view is created and after the current player is released, so callers must
     * check it.
     */
    public static Player getPlayer() {
        return sPlayer;
    }

    /**
     * A null sample stores a null URI; onCreateView then gives the VideoView no source, so nothing
     * prepares or plays.
     */
    public static VideoPlayerFragment newInstance(UriSample sample) {
        VideoPlayerFragment fragment = new VideoPlayerFragment();
        Bundle args = new Bundle();
        args.putString(ARG_URI, sample == null ? null : sample.uri);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // A host that doesn't implement the listener is still accepted; completion is then not
        // reported.
        if (context instanceof OnVideoPlayerFragmentInteractionListener) {
            mListener = (OnVideoPlayerFragmentInteractionListener) context;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        VideoView videoView = new VideoView(inflater.getContext());
        root.addView(videoView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        String uri = getArguments() == null ? null : getArguments().getString(ARG_URI);
        mUri = uri == null ? null : Uri.parse(uri);
        Player player = new Player(videoView);
        // Both listeners are in place before setVideoURI starts preparation, so neither callback
        // can be missed.
        videoView.setOnPreparedListener(mp -> player.onPrepared());
        // Passes the finished URI, so the host can tell which video ended.
        videoView.setOnCompletionListener(mp -> {
            if (mListener != null) {
                mListener.onVideoPlayerFragmentInteraction(mUri);
            }
        });
        if (mUri != null) {
            videoView.setVideoURI(mUri);
        }
        mPlayer = player;
        // Overwrites any earlier fragment's entry, so getPlayer reaches the newest view.
        sPlayer = player;
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // release stops playback and clears sPlayer if it still points here; mPlayer is nulled so
        // a second onDestroyView does nothing.
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropped so nothing is reported to a host the fragment has left.
        mListener = null;
    }

    public interface OnVideoPlayerFragmentInteractionListener {
        void onVideoPlayerFragmentInteraction(Uri uri);
    }

    /**
     * Plays the video as soon as it is prepared while playWhenReady is set (the default).
     */
    public static class Player {
        private final VideoView videoView;
        /**
         * True by default, so a new player starts by itself once prepared unless
         * setPlayWhenReady(false) or stop comes first.
         */
        private boolean playWhenReady = true;
        /**
         * Set by onPrepared; until then start and pause are held back and only playWhenReady is
         * recorded.
         */
        private boolean prepared;
        /**
         * Once true, nothing starts or pauses the view again.
         */
        private boolean released;

        Player(VideoView videoView) {
            this.videoView = videoView;
        }

        void onPrepared() {
            prepared = true;
            // Acts on the latest playWhenReady, e.g. setPlayWhenReady(false) before preparation
            // leaves the prepared video paused.
            if (playWhenReady && !released) {
                videoView.start();
            }
        }

        public void setPlayWhenReady(boolean playWhenReady) {
            this.playWhenReady = playWhenReady;
            // Before preparation or after release only the flag changes; onPrepared acts on it
            // later.
            if (!prepared || released) {
                return;
            }
            if (playWhenReady) {
                videoView.start();
            } else {
                videoView.pause();
            }
        }

        public boolean getPlayWhenReady() {
            return playWhenReady;
        }

        public void seekTo(long positionMs) {
            // VideoView.seekTo takes milliseconds as an int, hence the cast.
            videoView.seekTo((int) positionMs);
        }

        public void stop() {
            // Clearing the flag also keeps a video that is still preparing from starting when
            // onPrepared arrives.
            playWhenReady = false;
            if (prepared && !released) {
                videoView.pause();
            }
        }

        public void release() {
            // The first call stops playback and later calls return at once.
            if (released) {
                return;
            }
            released = true;
            videoView.stopPlayback();
            // Clears the shared entry only if it is this player, so releasing an older fragment's
            // player doesn't hide a newer one.
            if (sPlayer == this) {
                sPlayer = null;
            }
        }
    }

    /**
     * What to play: a name and the video's address (the DRM and extension fields are kept for the
     * callers' shape and not used).
     */
    public static class UriSample {
        public final String name;
        public final UUID drmSchemeUuid;
        public final String drmLicenseUrl;
        public final String[] drmKeyRequestProperties;
        public final boolean preferExtensionDecoders;
        /**
         * The only field newInstance reads; it may be null.
         */
        public final String uri;
        public final String extension;

        public UriSample(String name, UUID drmSchemeUuid, String drmLicenseUrl, String[] drmKeyRequestProperties,
                         boolean preferExtensionDecoders, String uri, String extension) {
            this.name = name;
            this.drmSchemeUuid = drmSchemeUuid;
            this.drmLicenseUrl = drmLicenseUrl;
            this.drmKeyRequestProperties = drmKeyRequestProperties;
            this.preferExtensionDecoders = preferExtensionDecoders;
            this.uri = uri;
            this.extension = extension;
        }
    }
}
