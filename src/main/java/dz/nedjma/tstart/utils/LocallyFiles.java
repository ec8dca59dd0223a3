/*
 * Stores and reads JSON text files in the app-private directory "stored", under a "data_files"
 * subfolder. saveLocallyFile writes a string to a named file. getFileContent and
 * getFileContentArray read a whole file as UTF-8 and parse it into a JSONObject or JSONArray. The
 * readers return null when the file is missing or parsing fails. FilesLocallySaved checks only for
 * the "news" file that other classes read.
 */
package dz.nedjma.tstart.utils;

import android.content.Context;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.StringWriter;
import java.io.Writer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LocallyFiles {
	Context context;

	/**
	 * 
	 * 
	 * dans cette classe on peut disposer de deux outils essentiels: 
	 * - le premier avec la sauvgard locale des fichiers Json
	 * - la seconde avec la récuperation de mon contenu sous type de Tableau JSON
	 */
	
	public LocallyFiles(Context ctx){
		this.context = ctx;
	}
	
	public void saveLocallyFile(String filename, String stringData){
		// getDir creates the private directory if it does not exist yet, so only the data_files
		// level needs mkdir below.
		File dir = context.getDir("stored", context.MODE_PRIVATE); //Creating of an internal dir;
		File dataDir = new File(dir.getAbsolutePath() + "/data_files");
		boolean success = true;
		if(!dataDir.isDirectory()){
		  success = dataDir.mkdir();
		}
		if (success) {
			File fichierJSON = new File(dataDir.getAbsolutePath()+"/"+filename);
			// An existing file is replaced only when the new data is longer than 2 characters:
			// "[]" or "{}" leaves the old content in place, while a missing file is written
			// whatever the length.
			if (fichierJSON.exists() && stringData.length() > 2){
				// The old file is deleted and recreated so the FileWriter starts from an empty
				// file.
				fichierJSON.delete(); 
				Writer writer = null;
				try {
				    fichierJSON.createNewFile();
				    writer = new BufferedWriter(new FileWriter(fichierJSON));
				    writer.write(stringData);
				} catch (IOException e) {
				    e.printStackTrace();
				}finally {
				    if (writer != null) try { writer.close(); } catch (Exception e) {
						e.printStackTrace();
					}
				}
			
			}else if(!fichierJSON.exists()){
				Writer writer = null;
				try {
				    fichierJSON.createNewFile();
				    writer = new BufferedWriter(new FileWriter(fichierJSON));
				    writer.write(stringData);
				} catch (IOException e) {
				    e.printStackTrace();
				}finally {
				    if (writer != null) try { writer.close(); } catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}
		 
	}
	
	public JSONArray getFileContentArray(String filename){
		// Same path as saveLocallyFile, so a name saved there is found here.
		File dir = context.getDir("stored", context.MODE_PRIVATE); //Creating of an internal dir;
		File filepath = new File(dir.getAbsolutePath() + "/data_files/"+filename);
		String jsonFilePath = filepath.getAbsolutePath();
		if (FileExist(jsonFilePath)) {
			BufferedReader inStream = null;
			Writer out = null;
			try {
				inStream = new BufferedReader(new UnicodeReader(
						new FileInputStream(jsonFilePath), "UTF-8"));

				// Reads in 2048-character chunks and appends only the length actually read, so a
				// short last chunk, say 300 characters, adds exactly 300.
				char[] buffer = new char[2048];
				out = new StringWriter();
				int length;

				while ((length = inStream.read(buffer)) != -1) {
					out.write(buffer, 0, length);
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (inStream != null)
					try {
						inStream.close();
					} catch (IOException e1) {
					}
			}
			String utf8Content = out.toString();
			JSONArray json = null;
			try {
				// A parse failure is printed and the method returns null, the same result as a
				// missing file.
				json = new JSONArray(utf8Content);
			} catch (JSONException e) {

				e.printStackTrace();
			}
			
			return json;
		}
		return null;
		
	}
	
	public JSONObject getFileContent(String filename){
		File dir = context.getDir("stored", context.MODE_PRIVATE); //Creating of an internal dir;
		File filepath = new File(dir.getAbsolutePath() + "/data_files/"+filename);
		String jsonFilePath = filepath.getAbsolutePath();
		if (FileExist(jsonFilePath)) {
			BufferedReader inStream = null;
			Writer out = null;
			try {
				inStream = new BufferedReader(new UnicodeReader(
						new FileInputStream(jsonFilePath), "UTF-8"));

				char[] buffer = new char[2048];
				out = new StringWriter();
				int length;

				while ((length = inStream.read(buffer)) != -1) {
					out.write(buffer, 0, length);
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (inStream != null)
					try {
						inStream.close();
					} catch (IOException e1) {
					}
			}
			String utf8Content = out.toString();
			JSONObject json = null;
			try {
				// Expects an object at the top level; an array in the file makes this throw and
				// the method return null.
				json = new JSONObject(utf8Content);
			} catch (JSONException e) {

				e.printStackTrace();
			}
			return json;
		}
		return null;
		
	}
	
	
	public boolean FilesLocallySaved(){
		boolean resultCond = false;
		File dir = context.getDir("stored", context.MODE_PRIVATE); //Creating of an internal dir;
		// Fixed to the "news" file, the one NewsAdapterPager reads.
		File filepath = new File(dir.getAbsolutePath() + "/data_files/news");
		String jsonFilePath = filepath.getAbsolutePath();
		File fichierJSON = new File(jsonFilePath);
		if (!fichierJSON.exists()) {
			resultCond = false;
		}else{
			if(fichierJSON.exists()){ 
				resultCond = true;
			}
		}
		return resultCond;
	}
	/**
	 * Expects a full path, as built by the reader methods, not a bare file name.
	 */
	public boolean FileExist(String nameFile){
		boolean resultCond = false;
		File fichierJSON = new File(nameFile);
		if (!fichierJSON.exists()) {
			resultCond = false;
		}else if(fichierJSON.exists()){ 
			resultCond = true;
		}
		return resultCond;
	}
}
