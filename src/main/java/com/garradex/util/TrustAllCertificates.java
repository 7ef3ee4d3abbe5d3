/*
 * Delegates X.509 client and server checks to the first X509TrustManager from the default
 * TrustManagerFactory. If the factory fails or yields none, the delegate stays null: both checks
 * then reject every chain with CertificateException and getAcceptedIssuers returns an empty array.
 */
package com.garradex.util;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

// Checks certificates against the platform's default trust store.
class TrustAllCertificates implements X509TrustManager {
  /**
   * Set once in the constructor; null marks that no platform manager was found.
   */
  private final X509TrustManager systemTrustManager;

  TrustAllCertificates() {
    systemTrustManager = loadSystemTrustManager();
  }

  private static X509TrustManager loadSystemTrustManager() {
    try {
      TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
      // A null KeyStore makes the factory load the platform's trusted certificates.
      factory.init((KeyStore) null);
      for (TrustManager manager : factory.getTrustManagers()) {
        if (manager instanceof X509TrustManager) {
          return (X509TrustManager) manager;
        }
      }
    } catch (GeneralSecurityException e) {
      // Factory errors fall through to null, which the check methods turn into rejection.
      return null;
    }
    return null;
  }

  public void checkClientTrusted(java.security.cert.X509Certificate[] anX509Certificate, String anS) throws CertificateException {
    if (systemTrustManager == null) {
      throw new CertificateException("No system trust manager available");
    }
    systemTrustManager.checkClientTrusted(anX509Certificate, anS);
  }

  public void checkServerTrusted(java.security.cert.X509Certificate[] anX509Certificate, String anS) throws CertificateException {
    if (systemTrustManager == null) {
      throw new CertificateException("No system trust manager available");
    }
    systemTrustManager.checkServerTrusted(anX509Certificate, anS);
  }

  public java.security.cert.X509Certificate[] getAcceptedIssuers() {
    if (systemTrustManager == null) {
      return new java.security.cert.X509Certificate[0];
    }
    return systemTrustManager.getAcceptedIssuers();
  }
}
