package com.opera.android;

import java.io.File;
import java.io.FileOutputStream;
import java.net.InetAddress;
import java.security.KeyStore;

import okhttp3.mockwebserver.MockWebServer;
import okhttp3.tls.HandshakeCertificates;
import okhttp3.tls.HeldCertificate;

/** A local server over https, as the app's news hosts are: its certificate is put in the JVM's default trust store. */
public final class LocalHttps {
	private LocalHttps() {
	}

	/** Call inside the test environment, whose security provider the TLS setup must see; gives the host to serve on. */
	public static String serve(MockWebServer server) throws Exception {
		String host = InetAddress.getByName("localhost").getCanonicalHostName();
		serve(server, false, host);
		return host;
	}

	/** Serves the named hosts; a tunnelling proxy first answers CONNECT in plain text (the system https proxy). */
	public static void serve(MockWebServer server, boolean tunnelProxy, String... hosts) throws Exception {
		HeldCertificate.Builder builder = new HeldCertificate.Builder();
		for (String host : hosts) {
			builder.addSubjectAlternativeName(host);
		}
		HeldCertificate certificate = builder.build();
		server.useHttps(new HandshakeCertificates.Builder().heldCertificate(certificate).build().sslSocketFactory(), tunnelProxy);
		KeyStore trust = KeyStore.getInstance("PKCS12");
		trust.load(null, null);
		trust.setCertificateEntry("news", certificate.certificate());
		File store = File.createTempFile("news-trust", ".p12");
		store.deleteOnExit();
		try (FileOutputStream out = new FileOutputStream(store)) {
			trust.store(out, "test".toCharArray());
		}
		System.setProperty("javax.net.ssl.trustStore", store.getPath());
		System.setProperty("javax.net.ssl.trustStorePassword", "test");
		System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
	}
}
