package com.garmerio.smokefree.ui.main.missions;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.util.Map;

import timber.log.Timber;

/** Asynchronously show a frame from the raw video resource with the given name
 *   into the given ImageView, and cache it. */
public class SetFrameFromVideoAsyncTask extends
		AsyncTask<String, Void, Bitmap> {

	private final ImageView mImageView;
	private final int mVideoDrawableResourceId;
	private final String mPackageName;
	private final int mPosition;
	private final Map<Integer, Bitmap> mCache;
	private final Context mContext;
	
	/** Init an AsyncTask that loads a thumbnail of a frame from a video and
	 * shows to the given image view, if it isn't null. */
	public SetFrameFromVideoAsyncTask (ImageView imageView, Context context, String videoFileName, int position, Map<Integer, Bitmap> cache) {
		mImageView = imageView;
		mPosition = position;
		mContext = context;
		mCache = cache;
		mPackageName = context.getPackageName();
		// getIdentifier returns 0 when no raw resource has this name. In that case no frame is
		// produced, and nothing is cached or shown.
		mVideoDrawableResourceId = context.getResources().getIdentifier(videoFileName, "raw", mPackageName);
	}
	
	@Override
	protected Bitmap doInBackground(String... params) {
		Bitmap thumb = null;
		MediaMetadataRetriever media = null;
		try {
			// The params are ignored. The video is addressed by resource id through an
			// android.resource URI.
			Uri videoURI = Uri.parse("android.resource://" + mPackageName + "/" + mVideoDrawableResourceId);
			media = new MediaMetadataRetriever();
			media.setDataSource(mContext, videoURI);
			// The time is in microseconds, so 100000 is 0.1 s. OPTION_PREVIOUS_SYNC takes the
			// nearest sync frame at or before that time.
			thumb = media.getFrameAtTime(100000, MediaMetadataRetriever.OPTION_PREVIOUS_SYNC);
		} catch (Exception e) {
			Timber.e("Failed to get thumbnail");
		} finally {
			if (media != null) {
				try {
					media.release();
				} catch (Exception e) {
					Timber.e("Failed to release media retriever");
				}
			}
		}
		return thumb;
	}
	
	@Override
	protected void onPostExecute(Bitmap thumb) {
		super.onPostExecute(thumb);
		// cache this thumbnail
		if (thumb != null) {
			// The frame is cached even when the view has moved on, so a later bind for this
			// position can reuse it.
			mCache.put(mPosition, thumb);
			if (mImageView != null && viewHasNotBeenReused()) {
				mImageView.setImageBitmap(thumb);	
			}
		}
	}
	
	// this is called to detect if the ImageView has been tagged by something outside of the AsyncTask, after this AsyncTask was created.
	private boolean viewHasNotBeenReused () {
		// The caller must tag the view with its position in a form whose toString parses as an
		// int. An untagged view, or one tagged for another position, counts as reused and is left
		// alone.
		if (mImageView.getTag() != null && isInteger(mImageView.getTag().toString()) && Integer.valueOf(mImageView.getTag().toString()) == mPosition) {
			return true;
		} else {
			return false;
		}
	}
	
	// test if a string is an integer
	private static boolean isInteger(String s) {
		boolean isValidInteger = false;
		try
		{
			Integer.parseInt(s);

			// s is a valid integer

			isValidInteger = true;
		} catch (NumberFormatException ex) {
			// s is not an integer
		}

		return isValidInteger;
	}
};
