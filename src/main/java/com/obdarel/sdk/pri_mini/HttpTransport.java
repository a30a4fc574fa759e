/*
 * Sends SDK requests over HTTP. The implementation POSTs the raw request bytes as
 * application/octet-stream to one fixed URL and packs the outcome into a TransportResponse.
 * Success gives code 0 with the body; any other status gives the negated HTTP status and no data.
 */
package com.obdarel.sdk.pri_mini;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** Transports over HTTP. */
public class HttpTransport {

    /** POSTs the request bytes to the server URL and returns the response body. */
    public static class HttpTransportImpl implements Transport {
        private final String serverUrl;

        public HttpTransportImpl(String serverUrl) {
            this.serverUrl = serverUrl;
        }

        @Override
        public TransportResponse send(byte[] request) throws Exception {
            TransportResponse response = new TransportResponse();
            HttpURLConnection connection = (HttpURLConnection) new URL(serverUrl).openConnection();
            try {
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                // Ten seconds to connect and ten seconds per read. A timeout or network error is
                // thrown out of send, which declares Exception.
                connection.setConnectTimeout(10000);
                connection.setReadTimeout(10000);
                connection.setRequestProperty("Content-Type", "application/octet-stream");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(request);
                }
                // Any status other than 200, including other 2xx codes, counts as a failure; a
                // 404, for example, comes back as code -404 with data left unset.
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    response.code = -connection.getResponseCode();
                    return response;
                }
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                try (InputStream in = connection.getInputStream()) {
                    int n;
                    while ((n = in.read(buffer)) > 0) {
                        body.write(buffer, 0, n);
                    }
                }
                response.code = 0;
                response.data = body.toByteArray();
                return response;
            } finally {
                // Runs on every path, including the early return on a bad status and any thrown
                // exception.
                connection.disconnect();
            }
        }
    }
}
