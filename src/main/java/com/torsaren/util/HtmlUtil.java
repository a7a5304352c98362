/*
 * Fetches a URL's contents as text, decoding with the platform default charset and ending each
 * line with the platform line separator; the reader is closed in finally even if reading fails.
 */
package com.torsaren.util;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.StringWriter;
import java.net.URL;

public class HtmlUtil {

	public static String readGet(String url) throws Exception{
		URL target = new URL(url);
		BufferedReader in = new BufferedReader(new InputStreamReader(
				target.openStream()));
		String inputLine;
		
		StringWriter out = new StringWriter();

		try {
        while ((inputLine = in.readLine()) != null){
        	out.append(inputLine);
            out.append(System.getProperty("line.separator"));
        }	
		} finally {
		in.close();
		}
		return out.toString();
	}
}
