package dz.nedjma.tstart.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.ImageView;

import dz.nedjma.tstart.R;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ImageLoader {

	/**
	 * télécharge les images hors du thread de l'interface et les affiche dans leur ImageView.
	 * Les images téléchargées restent en mémoire par URL: une URL n'est téléchargée qu'une fois.
	 * Un seul thread télécharge, donc une URL demandée deux fois de suite est prise du cache
	 * la deuxième fois.
	 */
	private static Map<String, Bitmap> cache = Collections.synchronizedMap(new HashMap<String, Bitmap>());
	private static ExecutorService executor = Executors.newSingleThreadExecutor();

	// la dernière URL demandée pour chaque ImageView (les lignes des listes sont recyclées)
	private Map<ImageView, String> imageViews = new WeakHashMap<ImageView, String>();
	private Handler handler = new Handler(Looper.getMainLooper());

	public ImageLoader(Context context){
	}

	public void DisplayImage(final String url, final ImageView imageView){
		imageViews.put(imageView, url);
		Bitmap bitmap = cache.get(url);
		if (bitmap != null) {
			imageView.setImageBitmap(bitmap);
			return;
		}
		// image d'attente pendant le chargement
		imageView.setImageResource(R.drawable.loading);
		// optString donne "" quand l'élément n'a pas d'image: on garde l'image d'attente
		if (url.length() == 0) {
			return;
		}
		executor.submit(new Runnable() {
			public void run() {
				Bitmap loaded = cache.get(url);
				if (loaded == null) {
					loaded = download(url);
					if (loaded != null) {
						cache.put(url, loaded);
					}
				}
				final Bitmap image = loaded;
				handler.post(new Runnable() {
					public void run() {
						// la vue a pu être réutilisée pour une autre URL entre-temps
						if (image != null && url.equals(imageViews.get(imageView))) {
							imageView.setImageBitmap(image);
						}
					}
				});
			}
		});
	}

	private Bitmap download(String url){
		HttpURLConnection connection = null;
		try {
			connection = (HttpURLConnection) new URL(url).openConnection();
			InputStream is = connection.getInputStream();
			Bitmap bitmap = BitmapFactory.decodeStream(is);
			is.close();
			return bitmap;
		} catch (Exception e) {
			Log.e("ImageLoader", "Error loading " + url + " " + e.toString());
			return null;
		} finally {
			if (connection != null) connection.disconnect();
		}
	}
}
