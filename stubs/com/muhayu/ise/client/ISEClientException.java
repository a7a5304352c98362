/*
 * Stand-in for the ISE engine's client library (com.muhayu.ise.client), which can't be had.
 */
package com.muhayu.ise.client;

public class ISEClientException extends Exception {
	public ISEClientException(String message) {
		super(message);
	}
}
