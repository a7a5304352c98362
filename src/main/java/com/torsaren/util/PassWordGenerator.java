/*
 * Hashes a string's UTF-8 bytes with MD5 and returns the 16-byte digest as a 32-character
 * lowercase hex string.
 */
package com.torsaren.util;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.apache.commons.codec.binary.Hex;

public class PassWordGenerator {

	public static String encrypt(String str) throws NoSuchAlgorithmException, UnsupportedEncodingException {

		MessageDigest md = MessageDigest.getInstance("MD5");

		md.digest(str.getBytes("UTF-8"));

		byte[] digest = md.digest(str.getBytes("UTF-8"));		
		
		// MD5 digest -> hex string
		return Hex.encodeHexString(digest);
	}

}
