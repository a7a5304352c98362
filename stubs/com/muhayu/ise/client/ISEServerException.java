/*
 * Stand-in for the ISE engine's client library (com.muhayu.ise.client), which can't be had.
 */
package com.muhayu.ise.client;

public class ISEServerException extends Exception {
	public ISEServerException(String message) {
		super(message);
	}
}
