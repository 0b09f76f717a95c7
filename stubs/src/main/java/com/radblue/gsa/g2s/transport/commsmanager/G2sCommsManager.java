// Stand-in for the base toolkit (not in the repo, not served): the link to the other party of a G2S session, called members only.
package com.radblue.gsa.g2s.transport.commsmanager;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Sends a G2S message document to the other party's URL with an HTTP POST and returns the document that the other
 * party answers with: the response command, an error, or an empty body.
 */
public class G2sCommsManager {
  private final String remoteUrl;

  public G2sCommsManager(final String remoteUrl) {
    this.remoteUrl = remoteUrl;
  }

  public String getRemoteUrl() {
    return remoteUrl;
  }

  public String send(final String xml) throws IOException {
    final HttpURLConnection connection = (HttpURLConnection) new URL(remoteUrl).openConnection();
    connection.setRequestMethod("POST");
    connection.setDoOutput(true);
    connection.setConnectTimeout(10000);
    connection.setReadTimeout(60000);
    connection.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
    try (OutputStream out = connection.getOutputStream()) {
      out.write(xml.getBytes(StandardCharsets.UTF_8));
    }
    if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
      throw new IOException("HTTP " + connection.getResponseCode() + " from " + remoteUrl);
    }
    try (InputStream in = connection.getInputStream()) {
      return read(in);
    }
  }

  public static String read(final InputStream in) throws IOException {
    final ByteArrayOutputStream buffer = new ByteArrayOutputStream();
    in.transferTo(buffer);
    return buffer.toString(StandardCharsets.UTF_8);
  }

  @Override
  public String toString() {
    return "G2sCommsManager(" + remoteUrl + ")";
  }
}
