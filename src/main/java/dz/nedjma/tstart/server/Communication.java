/*
 * Downloads a URL with the given HTTP method and hands the whole body, decoded as UTF-8, to
 * LocallyFiles under the given name. getJSON and getTwitterJSON differ only in sending GET or
 * POST.
 */
package dz.nedjma.tstart.server;

import android.content.Context;
import android.util.Log;

import dz.nedjma.tstart.utils.LocallyFiles;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;

public class Communication {
	Context context;

	/**
	 * cette classe télécharge les fichiers JSON du serveur et les enregistre localement
	 * sous le nom donné (LocallyFiles). Si le téléchargement échoue, rien n'est enregistré.
	 */
	public Communication(Context ctx){
		this.context = ctx;
	}

	public void getJSON(String url, String name){
		fetch(url, name, "GET");
	}

	// l'api twitter est interrogée en POST
	public void getTwitterJSON(String url, String name){
		fetch(url, name, "POST");
	}

	private void fetch(String url, String name, String method){
		HttpURLConnection connection = null;
		try {
			connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setRequestMethod(method);
			// Any status other than 200 returns before saving, so the copy already stored under
			// that name stays as it was.
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				Log.e("log_tag", "Error " + connection.getResponseCode() + " for " + url);
				return;
			}
			InputStream is = connection.getInputStream();
			Reader reader = new InputStreamReader(is, "UTF-8");
			StringBuilder sb = new StringBuilder();
			char[] buffer = new char[2048];
			int length;
			// The body is read in 2048-character chunks and only saved once the stream has ended.
			while ((length = reader.read(buffer)) != -1) {
				sb.append(buffer, 0, length);
			}
			reader.close();
			new LocallyFiles(context).saveLocallyFile(name, sb.toString());
		} catch (Exception e) {
			Log.e("log_tag", "Error in http connection " + e.toString());
		} finally {
			// Runs after a save, after the early return and after an exception, so each opened
			// connection is released.
			if (connection != null) connection.disconnect();
		}
	}
}
