package com.beldadex.android.utils;

import android.content.Context;
import android.content.res.Resources.NotFoundException;

import info.garrera.utils.AssetUtil;

import java.io.Closeable;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.xml.sax.SAXException;

public class StreamUtils {

	/**
	 * Parse XML from asset file
	 * 
	 * @param AppContext
	 *            The Activity that's using the instance of this StreamUtils object
	 * @param FileName
	 *            Name of the asset file
	 * @return DOM Document of the parsed XML
	 */
	public Document parseAssetXML(Context AppContext, String FileName) {

		// Stays null on every caught failure, so callers get null instead of an exception.
		Document tmpXMLdoc = null;
		InputStream stream = null;

		try {
			
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			DocumentBuilder db = dbf.newDocumentBuilder();
			stream = AssetUtil.getInputStream(AppContext, FileName);
			tmpXMLdoc = db.parse(stream);
			return tmpXMLdoc;
		}

		catch (ParserConfigurationException e) {
			return tmpXMLdoc;
		}

		catch (SAXException e) {
			return tmpXMLdoc;
		}

		catch (NotFoundException e) {
			return tmpXMLdoc;
		}

		catch (IOException e) {
			return tmpXMLdoc;
		}

		finally {
			closeQuietly(stream);
		}

	}

	/**
	 * Parse XML from a file stored locally on the device storage
	 * 
	 * @param AppContext
	 *            The Activity that's using the instance of this StreamUtils object
	 * @param FileName
	 *            Name of the local file
	 * @return DOM Document of the parsed XML
	 */
	public static synchronized Document parseLocalXML(Context AppContext, String FileName) {

		// Static synchronized, so calls from any thread run one at a time.
		FileInputStream fis = null;
		Document doc = null;
		try {
			
			fis = AppContext.openFileInput(FileName);
			synchronized(fis) {
				DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
				DocumentBuilder db = dbf.newDocumentBuilder();
				doc = db.parse(fis);
			}
		}

		catch (Exception e) {}

		finally {
			closeQuietly(fis);
		}
		
		// Null when the file is missing or does not parse; every exception is swallowed.
		return doc;

	}
	
	
	/**
	 * Parse XML from from a remote URL.
	 * @param URL URL of the XML to be parsed
	 * @return DOM Document of the parsed XML
	 */
	public static Document parseRemoteXML(String URL) {

		URL xml_URL = null;
		Document XMLdoc = null;
		HttpURLConnection conn = null;
		DocumentBuilderFactory dbf = null;
		DocumentBuilder db = null;
		InputStream is = null;
		
		try {
			
			xml_URL = new URL(URL);
			conn = (HttpURLConnection) xml_URL.openConnection();
			conn.setRequestProperty("User-Agent", "Android");
			
		} catch (Exception e) {
			// An invalid URL or a failure to open the connection returns null before any parsing.
			return XMLdoc;
		}

		try {
			dbf = DocumentBuilderFactory.newInstance();
			// refuse external entities in downloaded XML where the parser supports it
			try {
				dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
				dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			} catch (ParserConfigurationException e) {}
			db = dbf.newDocumentBuilder();
			is = conn.getInputStream();
			XMLdoc = db.parse(is);
		} catch (Exception e) {
			// Read and parse failures yield null, but the connection is still disconnected below.
			XMLdoc = null;
		}		
		

		try {
			// Runs whether or not parsing succeeded; a failure here still returns the parsed
			// document.
			conn.disconnect();
		} catch (Exception e) {
			return XMLdoc;
		}

		return XMLdoc;

	}
	
	
	/**
	 * Attempts to extract string content of the Remote HTTP Connection.
	 * Returns null if reading fails.
	 */
	public static String remoteXMLasString(String stringURL, HttpURLConnection conn) {
		
		String XMLasString = null;
		StringBuffer sb = new StringBuffer();
		InputStreamReader dis = null;
		
		try {
			int inChar;
          	dis = new InputStreamReader(conn.getInputStream(), "UTF-8");
          	while ((inChar = dis.read())!=-1) {
          		sb.append((char)inChar);
          	}
         	XMLasString = sb.toString();
		} catch (Exception e) {
			// Any read failure returns null and discards whatever was read so far.
			return XMLasString;
		} finally {
			closeQuietly(dis);
		}
		
		
		return XMLasString;
	}
	
	
	public static boolean writeToLocalFile(Context appContext, String fileName, String data) {
		
		FileOutputStream fos = null;
		OutputStreamWriter osw = null;
		
		try {
			// MODE_PRIVATE replaces any existing contents, and the file is readable only by this
			// app.
			fos = appContext.openFileOutput(fileName, Context.MODE_PRIVATE);
			synchronized(fos) {
				osw = new OutputStreamWriter(fos);
				osw.write(data);
				osw.flush();
				osw.close();
			}
		} catch (FileNotFoundException e) {
			// False for any failure to open or write the file.
			return false;
		} catch (IOException e) {
			return false;
		} catch (Exception e) {
			return false;
		} finally {
			closeQuietly(fos);
		}
		
		return true;
	}

	public static void closeQuietly(Closeable stream) {
		try {
			if (stream != null)
				stream.close();
		} catch (IOException e) {}
	}
}
