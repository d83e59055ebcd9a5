package com.nortevia.beyond.utility;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;

/**
 * Loads images from URLs off the main thread and shows them in ImageViews.
 */
public class ImageLoader
{
	public ImageLoader(Context context)
	{
	}

	/**
	 * Fetches and decodes the image on a background thread, then sets it on the view on the UI
	 * thread. A URL that cannot be read or decoded leaves the view as it is.
	 */
	public void DisplayImage(final String url, final Activity activity, final ImageView imageView)
	{
		new Thread()
		{
			@Override
			public void run()
			{
				try
				{
					InputStream in = new URL(url).openStream();
					final Bitmap bitmap = BitmapFactory.decodeStream(in);
					in.close();
					if (bitmap == null)
						return;
					activity.runOnUiThread(new Runnable()
					{
						@Override
						public void run()
						{
							imageView.setImageBitmap(bitmap);
						}
					});
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
			}
		}.start();
	}
}
