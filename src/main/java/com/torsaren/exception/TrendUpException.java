/*
 * Unchecked exception with an optional message, which callers need not declare.
 */
package com.torsaren.exception;

public class TrendUpException extends RuntimeException {

    public TrendUpException() {
        super();
    }

    public TrendUpException(String message) {
        super(message);
    }
}
