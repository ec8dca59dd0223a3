package dz.nedjma.tstart.server;

import android.content.Context;

public class Update {

	/**
	 * la synchronisation en arrière-plan: les mêmes téléchargements que Communication,
	 * appelés en statique depuis le thread de SplashScreen.synchronize
	 */
	static Communication communication;

	public Update(Context ctx){
		communication = new Communication(ctx);
	}

	public static void getJSON(String url, String name){
		communication.getJSON(url, name);
	}

	public static void getTwitterJSON(String url, String name){
		communication.getTwitterJSON(url, name);
	}
}
