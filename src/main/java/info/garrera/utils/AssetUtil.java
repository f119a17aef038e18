package info.garrera.utils;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

public class AssetUtil {
	
	//**************************get asset streams
	/**
	 * opens asset file and returns InputStream
	 * @param  ctx application context
	 * @param path path to asset
	 * @return  InputStream on file on success null on failure
	 */
	public static InputStream getInputStream(Context ctx,String path){
		try {
					return ctx.getAssets().open(path);
					
				} catch (IOException e) {
					return null;
				}
	}
	
	/**
	 * Returns null when the asset list cannot be read, so callers must check before iterating.
	 */
	public static String[] listFiles(Context ctx,String path){
		try {
			return ctx.getAssets().list(path);
			
		} catch (IOException e) {
			return null;
		}
		
	}
	
}
