/*
 * Verifies host names by asking whatever default verifier HttpsURLConnection holds at the moment
 * of each check.
 */
package com.garradex.util;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

class TrustAllHostnameVerifier implements HostnameVerifier {
  TrustAllHostnameVerifier() {
  }

  @Override
  public boolean verify(String hostname, SSLSession session) {
    return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
  }
}
