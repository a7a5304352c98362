/*
 * Supplies javax.mail with one fixed user name and password, built once at construction and
 * returned on every authentication request.
 */
package com.torsaren.util;

import javax.mail.Authenticator;
import javax.mail.PasswordAuthentication;

public final class MailAuthenticator extends Authenticator {
  
	PasswordAuthentication passwordAuthentication;
	
	public MailAuthenticator(String userName, String password) {
		this.passwordAuthentication = new PasswordAuthentication(userName, password);
	}
	
    public PasswordAuthentication getPasswordAuthentication(){
      return passwordAuthentication;
    }
}
