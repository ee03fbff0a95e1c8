/*
 * Plays a looping video from a raw resource in a VideoView, and clears the view's background
 * shortly after playback starts. doInBackground does nothing, so execute only defers the work to
 * onPostExecute, which runs on the main thread where the VideoView may be touched. The resource id
 * and the transparent colour are looked up in the constructor from the given context.
 */
package com.garmerio.smokefree.ui.main.missions;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.widget.VideoView;

import timber.log.Timber;

public class LoadVideoAsyncTask extends AsyncTask<String, Void, Void> {

  private final String mVideoName;
  private final String mPackageName;
  private final int mVideoDrawableResourceId;
  private final int mTransparentColourId;
  private final VideoView mVideoView;

  public LoadVideoAsyncTask(VideoView videoView,
                            String gifDrawableName,
                            Context context) {
    this.mVideoView = videoView;
    this.mVideoName = gifDrawableName;
    this.mPackageName = context.getPackageName();
    // getIdentifier returns 0 when no raw resource has that name, which leaves a URI ending in
    // "/0".
    this.mVideoDrawableResourceId = context.getResources().getIdentifier(mVideoName, "raw", mPackageName);
    // Holds a resolved colour value, not a resource id.
    this.mTransparentColourId = context.getResources().getColor(android.R.color.transparent);
  }

  @Override
  protected Void doInBackground(String... params) {
    return null;
  }

  @Override
  protected void onPostExecute(Void result) {
    try {
      mVideoView.setVideoURI(Uri.parse(
          "android.resource://" + mPackageName + "/" + mVideoDrawableResourceId));
      mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(MediaPlayer mp) {
          mp.setLooping(true);
          mVideoView.requestFocus();
          mVideoView.start();
          //After a short delay, make the background transparent
          new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
              mVideoView.setBackgroundColor(mTransparentColourId);
            }
          }, 250L);
        }
      });
    } catch (Exception e) {
      Timber.e(e, "Failed to load mp4: " + mVideoName);
    }
  }
}
