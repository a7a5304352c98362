/*
 * Serves three fixed pages from a local HttpServer bound to a free loopback port, one in EUC-KR
 * with no charset header, one in UTF-8 with one, and one in ASCII. Tests use those pages to check
 * page reading and title extraction. Other tests cover pure WebUtil text helpers, the size limit
 * of the request stream reader, and writing an HTML file then running an external converter
 * command on it. The server is shared by all tests and started once before them.
 */
package com.torsaren.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.sun.net.httpserver.HttpServer;
import com.torsaren.exception.TrendUpException;
import com.torsaren.service.ServiceDataManager;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class WebUtilTest {
	private static HttpServer server;
	/**
	 * Known only after the server binds, because port 0 lets the system choose a free port.
	 */
	private static String base;

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@BeforeClass
	public static void startServer() throws Exception {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		// No charset is sent for this page, so reading it correctly depends on finding the
		// encoding some other way.
		page("/euckr", "text/html", "<html><title>한글 제목</title></html>".getBytes("EUC-KR"));
		page("/utf8", "text/html; charset=UTF-8", "<html><title>유니코드 제목입니다</title></html>".getBytes("UTF-8"));
		page("/ascii", "text/html", "<title>plain</title>\nline".getBytes("US-ASCII"));
		server.start();
		base = "http://127.0.0.1:" + server.getAddress().getPort();
	}

	/**
	 * Registers a handler that always answers 200 with the given type and the exact body length.
	 */
	private static void page(String path, String type, byte[] body) {
		server.createContext(path, exchange -> {
			exchange.getResponseHeaders().set("Content-Type", type);
			exchange.sendResponseHeaders(200, body.length);
			// Closing the response body completes the exchange.
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
	}

	@AfterClass
	public static void stopServer() {
		server.stop(0);
	}

	@Test
	public void textHelpers() {
		// Quotes and slashes are backslash-escaped; a null value becomes an empty string.
		assertEquals("a\\\"b\\/", WebUtil.convert2JsonValue("a\"b/"));
		assertEquals("", WebUtil.convert2JsonValue((String) null));
		assertEquals("a\\ud55c", WebUtil.convert2Unicode("a한"));
		assertEquals("&lt;b&gt;", WebUtil.encodingTagSymbol("<b>"));
		// Slash, colon and question mark are stripped from the file name.
		assertEquals("abc.txt", WebUtil.encodeFileNameStr("a/b:c?.txt"));
		assertEquals("all", WebUtil.convertMediaName("전체"));
		assertEquals("massmedia", WebUtil.convertMediaName("Mass Media"));
		// The video id is taken from v= up to the next &, or from the embed path without its
		// query.
		assertEquals("http://www.youtube.com/v/abc", WebUtil.convertYouTubeLink2PlayerSrc("http://www.youtube.com/watch?v=abc&t=1"));
		assertEquals("http://www.youtube.com/v/xyz", WebUtil.convertYouTubeLink2PlayerSrc("http://www.youtube.com/embed/xyz"));
		assertEquals("http://www.youtube.com/v/xyz", WebUtil.convertYouTubeLink2PlayerSrc("http://www.youtube.com/embed/xyz?rel=0"));
		assertNull(WebUtil.convertYouTubeLink2PlayerSrc("http://example.com/page"));
	}

	@Test
	public void removesEscapedTagsAndDropsAnUnclosedOne() {
		assertEquals("ab", WebUtil.removeLtGtTag("a&lt;embed src=x&gt;b"));
		// An escaped tag with no closing &gt; takes the rest of the text with it.
		assertEquals("a", WebUtil.removeLtGtTag("a&lt;embed b"));
	}

	@Test
	public void readRequestStreamStopsPastItsLimit() throws Exception {
		byte[] data = new byte[3000];
		// The default limit accepts at least 3000 bytes.
		assertEquals(3000, WebUtil.readRequestStream(new ByteArrayInputStream(data)).length);
		// A limit equal to the data length passes; one byte less throws with the message "limit
		// size.".
		assertEquals(3000, WebUtil.readRequestStream(new ByteArrayInputStream(data), 3000).length);
		try {
			WebUtil.readRequestStream(new ByteArrayInputStream(data), 2999);
			fail();
		} catch (TrendUpException e) {
			assertEquals("limit size.", e.getMessage());
		}
	}

	@Test
	public void readsPagesInTheirCharsetAndTheirTitle() throws Exception {
		assertEquals("<html><title>한글 제목</title></html>", WebUtil.readGet(base + "/euckr"));
		assertEquals("<html><title>유니코드 제목입니다</title></html>", WebUtil.readGet(base + "/utf8"));
		// Every line, the last included, ends with the platform line separator.
		assertEquals("<title>plain</title>" + System.getProperty("line.separator") + "line" + System.getProperty("line.separator"),
				HtmlUtil.readGet(base + "/ascii"));
		ServiceDataManager manager = new ServiceDataManager();
		assertEquals("한글 제목", manager.getHtmlTitle(base + "/euckr"));
		assertEquals("유니코드 제목입니다", manager.getHtmlTitle(base + "/utf8"));
		// No context serves /missing, so the server answers 404 and the title comes back empty.
		assertEquals("", manager.getHtmlTitle(base + "/missing"));
	}

	/**
	 * The timeout fails the test if a converter run never returns.
	 */
	@Test(timeout = 30000)
	public void writesHtmlAndRunsThePdfConverter() throws Exception {
		File html = new File(folder.getRoot(), "page.html");
		File pdf = new File(folder.getRoot(), "page.pdf");
		WebUtil.makeHTMLFile(html.getPath(), "<p>보고서</p>", "EUC-KR");
		// The file holds exactly the EUC-KR bytes of the content, nothing added.
		assertArrayEquals("<p>보고서</p>".getBytes("EUC-KR"), Files.readAllBytes(html.toPath()));
		// the caller's converter program gets the page and the target: cp stands in for it
		WebUtil.makePdfFileFromHtml("cp", html.getPath(), pdf.getPath());
		// cp copies its first argument to its second, so equal bytes show the page is passed
		// before the target.
		assertArrayEquals(Files.readAllBytes(html.toPath()), Files.readAllBytes(pdf.toPath()));
		// a converter that prints much as it works: cat prints the page and the target
		WebUtil.makeHTMLFile(html.getPath(), "<p>report</p>\n".repeat(100000), "UTF-8");
		WebUtil.makePdfFileFromHtml("cat", html.getPath(), pdf.getPath());
	}
}
