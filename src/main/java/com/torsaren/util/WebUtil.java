package com.torsaren.util;

import com.torsaren.exception.TrendUpException;
import com.torsaren.log.SystemLog;

import java.io.BufferedInputStream;
import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.nio.charset.Charset;

import org.apache.tika.parser.txt.CharsetDetector;
import org.apache.tika.parser.txt.CharsetMatch;
import org.json.simple.JSONObject;

public class WebUtil {

	public static String convertMediaName(String origin) {

		// An exact match of the fixed Korean label maps to "all"; any other value is lowercased
		// with spaces removed, e.g. "Web News" becomes "webnews", so origin must be non-null.
		if ("전체".equals(origin)) {
			return "all";
		}

		return origin.toLowerCase().replace(" ", "");
	}

	public static String convertYouTubeLink2PlayerSrc(String url) {
		String src = "http://www.youtube.com/v/";
		String id = getYouTubeVedioID(url);
		
		// When no id is found, null is returned instead of a bare player prefix.
		if(id == null) return null;
		
		return src + id;
	}

	private static String getYouTubeVedioID(String url) {

		if (url.length() == 0) {
			return null;
		}

		String[] token = url.split("[\\?&]+");
		for (String one : token) {
			if (one.charAt(0) == 'v' && one.charAt(1) == '=') {
				return one.substring(2);
			}
		}
		
		// Embed links carry the id as the last path segment of the part before any query, e.g.
		// ".../embed/xyz?rel=0" yields "xyz".
		if(url.contains("/embed/")) {
			return token[0].substring(token[0].lastIndexOf('/') + 1);
		}
		
		return null;
	}

	/**
	 * @param string : string to convert JSON Value 
	 * @return the string json format
	 * Now suppoerted format : " (backslash),  / (slash), [control character], 개행문자 
	 */
	@SuppressWarnings("unchecked")
	public static String convert2JsonValue(String string) {
		// Null and empty input both give "", so callers cannot tell them apart afterward.
		if(string == null || string.isEmpty()) return "";
		return JSONObject.escape(string);
	}
	
	/**
	 * @param values : array of string to convert JSON Value 
	 * @return the array of string json format
	 * Now suppoerted format : " (backslash),  / (slash), [control character], 개행문자 
	 */		
	@SuppressWarnings("unchecked")
	public static String[] convert2JsonValue(String[] values)
	{		
		int size = values.length;
		String[] result = new String[size];
		// Each element is escaped on its own and the result has the same length, with null
		// elements becoming "".
		for(int i = 0; i < size; i++) {
			result[i] = WebUtil.convert2JsonValue(values[i]);
		}
		return result;
	}	

	public static String convert2Unicode(String str) {

		if (str == null) {
			return "";
		}

		StringBuilder sb = new StringBuilder();

		for (int i = 0; i < str.length(); i++) {

			char ch = str.charAt(i);
			if ((ch >= 0x0020) && (ch <= 0x007e)) // Does the char need to be converted to unicode?
			{
				sb.append(ch); // No.
			} else {
				sb.append("\\u");
				
				String hex = Integer.toHexString(str.charAt(i) & 0xFFFF);
				for (int j = 0; j < 4 - hex.length(); j++) {
					sb.append("0");

				}
				sb.append(hex.toLowerCase());
			}
		}
		return sb.toString();
	}

	public static byte[] readRequestStream(InputStream instream) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buff = new byte[1024];
		int len;

		// The loop reads to end of stream without closing it, so the caller keeps ownership of
		// instream.
		while ((len = instream.read(buff)) != -1) {
			out.write(buff, 0, len);
		}

		return out.toByteArray();
	}

	/**
	 * @param limit
	 *            - limit size
	 * @throws TrendUpException when more than limit bytes are read
	 */
	public static byte[] readRequestStream(InputStream instream, int limit) throws IOException, TrendUpException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buff = new byte[1024];
		int len;

		while ((len = instream.read(buff)) != -1) {
			out.write(buff, 0, len);
			// The size is checked after each write, so exactly limit bytes pass, while up to limit
			// plus 1024 bytes may be buffered before the exception.
			if (out.size() > limit) throw new TrendUpException("limit size.");
		}

		return out.toByteArray();
	}

	/**
	 * longURL을 Bitly short URL로 변환한다.
	 */
	public static String getShortURLFromBitLy(String longURL) {
		try {
			// The long URL is percent-encoded as UTF-8 so it survives as a single query parameter.
			longURL = URLEncoder.encode(longURL, "utf-8");
			String url = "http://api.bitly.com/v3/shorten?login=YOUR_BITLY_LOGIN&apiKey=YOUR_BITLY_API_KEY&longUrl=" + longURL + "&format=json";
			String result = readHtml(new URL(url));
			SystemLog.info("read: " + result);
			// The JSON is searched as text, not parsed. The value after the "hash" key up to the
			// next comma is taken with quotes stripped, e.g. "hash": "abc12", gives
			// "bit.ly/abc12". A missing comma makes substring throw, which ends in "".
			int bi = result.indexOf("\"hash\"");
			if (bi == -1) {
				return "";
			}
			bi = result.indexOf(":", bi) + 1;
			int ei = result.indexOf(',', bi);
			result = result.substring(bi, ei).replace("\"", "").trim();
			return "bit.ly/" + result;
		} catch (Exception e) {
			// any failure yields an empty short URL
		}
		return "";
	}

	/**
	 * URL로부터 데이터를 읽는다.
	 */
	private static String readHtml(URL url) throws Exception {
		String protocol = url.getProtocol();

		URLConnection conn = url.openConnection();
		HttpURLConnection http = null;

		ByteArrayOutputStream out = new ByteArrayOutputStream(1024);
		int code = -1;
		try {
			if ("http".equals(protocol) || "https".equals(protocol)) {
				http = (HttpURLConnection) conn;
				// For http and https, a 500 throws and any other non-200 is logged and returns "".
				// Other protocols are read without any status check.
				code = http.getResponseCode();

				if (code == 500) {
					throw new IOException("500 Error");
				}

				if (code != 200) {
					SystemLog.error(http.getResponseMessage() + " " + code);
					return "";
				}
			}

			BufferedInputStream in = new BufferedInputStream(conn.getInputStream());

			byte[] buff = new byte[1024];
			int len;
			while ((len = in.read(buff)) != -1) {
				out.write(buff, 0, len);
			}
			in.close();
		} finally {
			if (http != null) {
				http.disconnect();
			}
			out.close();
		}

		// Bytes are decoded with the platform default charset.
		return out.toString();
	}

	public static String readGet(String address) throws Exception {
		URL url = new URL(address);
		URLConnection conn = url.openConnection();
		HttpURLConnection http = null;
		String header_type = "";

		ByteArrayOutputStream out = new ByteArrayOutputStream(1024);
		try {
			http = (HttpURLConnection) conn;
			int code = http.getResponseCode();

			// The content type is kept so the decoding step below can pick a charset after the
			// body is read.
			header_type = http.getContentType();

			if (code != 200) {
				SystemLog.error(http.getResponseMessage() + " " + code);
				return "";
			}

			BufferedInputStream in = new BufferedInputStream(conn.getInputStream());

			byte[] buff = new byte[1024];
			int len;
			while ((len = in.read(buff)) != -1) {
				out.write(buff, 0, len);
			}
			in.close();
		} finally {
			if (http != null) {
				http.disconnect();
			}
		}

		CharsetDetector cd = new CharsetDetector();
		byte[] text = out.toByteArray();
		cd.setText(text);

		try {
			CharsetMatch cm = cd.detect();

			// If the header names UTF-8, e.g. "text/html; charset=utf-8", the detector's guess
			// decodes the body. Otherwise EUC-KR is forced, and any failure falls back to the
			// platform default charset.
			if (header_type.toUpperCase().indexOf("UTF-8") != -1) {
				return cd.getString(text, cm.getName());
			}

			return cd.getString(text, "EUC-KR");
		} catch (Exception e) {
			return cd.getString(text, Charset.defaultCharset().displayName());
		}
	}

	/**
	 * Removes escaped tags such as &lt;embed&gt; from the body.
	 * An unclosed &lt; drops the rest of the body.
	 */
	public static String removeLtGtTag(String body) {
		// bi marks the next "&lt;" and ei the first index after the last "&gt;", which is where
		// kept text resumes.
		int bi = body.indexOf("&lt;"), ei = 0;

		try {
			String result = "";
			while (true) {
				if (bi < 0) {
					result += body.substring(ei);
					break;
				}

				// Trace "a&lt;b&gt;c": bi=1 keeps "a", the "&gt;" at 5 sets ei=9, no further
				// "&lt;" appends "c", giving "ac".
				result += body.substring(ei, bi);
				ei = body.indexOf("&gt;", bi);
				if (ei < 0) {
					break;
				}
				ei = ei + 4;

				bi = body.indexOf("&lt;", ei);
			}

			return result;
		} catch (Exception e) {
			e.printStackTrace(System.err);
			return body;
		}
	}

	public static String encodingTagSymbol(String str) {
		if (str == null) return "";
		// Only angle brackets are escaped; an existing "&" is left as is.
		return str.replace("<", "&lt;").replace(">", "&gt;");
	}

	public static void makeHTMLFile(String filePath, String body, String encoding) throws Exception {
		// Closing the writer flushes and closes out, and the finally closes out again so the file
		// handle is released even if writing fails.
		FileOutputStream out = new FileOutputStream(filePath);
		try {
			BufferedWriter bw = new BufferedWriter(new OutputStreamWriter(out, encoding));
			bw.write(body);
			bw.close();
		} finally {
			out.close();
		}
	}

	public static void makePdfFileFromHtml(String binPath, String htmlURL, String pdfPath) throws Exception {
		// Arguments go as separate process arguments, not through a shell. Merged output is
		// discarded so the child never blocks on a full pipe, and waitFor blocks until exit while
		// ignoring the exit code.
		ProcessBuilder pb = new ProcessBuilder(binPath, htmlURL, pdfPath);
		pb.redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD);
		Process process = pb.start();
		process.waitFor();
	}

	/**
	 * Removes characters not allowed in file names
	 * ['\\', '/', '|', '<', '>', '*', '?', ':']
	 */
	public static String encodeFileNameStr(String str) {
		// Runs of the listed characters are removed, not replaced, e.g. "a/b:c?.txt" becomes
		// "abc.txt".
		return str.replaceAll("[\\\\/\\|<>\\*\\?:]+", "");
	}
}
