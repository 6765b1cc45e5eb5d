/*
 * Adapts an OkHttp call to FileDownloader's connection interface. FileDownloader adds headers and
 * may set the method on the builder, then calls execute, reads the response code, headers and body
 * stream, and finally calls ending. The builder is the state the setup calls share; the response
 * is held from execute until ending closes it. Creator gives each download a new connection over
 * the same client, so all downloads share its interceptors and connection pool.
 */
package com.zenvevio.course.am.application;

import com.liulishuo.filedownloader.connection.FileDownloadConnection;
import com.liulishuo.filedownloader.util.FileDownloadHelper;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * FileDownloader's connection over OkHttp, so that the lesson downloads (download.loader.CustomFileDownloader) go
 * through the same client interceptors as the API calls, the custom-host setting among them.
 */
public class DownloadConnection implements FileDownloadConnection {

    private final OkHttpClient client;
    /**
     * Kept as a builder, so every addHeader call before execute lands on the one request.
     */
    private final Request.Builder request;
    private String method = "GET";
    private Response response;

    DownloadConnection(OkHttpClient client, String url) {
        this.client = client;
        this.request = new Request.Builder().url(url);
    }

    @Override
    public void addHeader(String name, String value) {
        request.addHeader(name, value);
    }

    /** No resume offset of its own: FileDownloader then asks for the rest with a Range header. */
    @Override
    public boolean dispatchAddResumeOffset(String etag, long offset) {
        // Returning false makes FileDownloader set the range header itself through addHeader, and
        // that header lands on this builder.
        return false;
    }

    @Override
    public InputStream getInputStream() throws IOException {
        // Reading before execute, or from a response without a body, fails as an I/O error. The
        // stream belongs to the response, so it is readable only until ending closes it.
        if (response == null || response.body() == null) throw new IOException("no response body");
        return response.body().byteStream();
    }

    @Override
    public Map<String, List<String>> getRequestHeaderFields() {
        // Builds a throwaway request just to read the headers added so far. The URL was set in the
        // constructor, so build always has one.
        return request.build().headers().toMultimap();
    }

    @Override
    public Map<String, List<String>> getResponseHeaderFields() {
        // Before execute there are no response headers, so the result is null rather than an empty
        // map.
        return response == null ? null : response.headers().toMultimap();
    }

    @Override
    public String getResponseHeaderField(String name) {
        return response == null ? null : response.header(name);
    }

    @Override
    public boolean setRequestMethod(String method) {
        // Any name is accepted here; OkHttp checks it only when execute builds the request. GET
        // and HEAD work, while a method that needs a body, such as POST, makes execute throw
        // because no body is passed.
        this.method = method;
        return true;
    }

    @Override
    public void execute() throws IOException {
        // The call runs synchronously on the caller's thread through the client's interceptors,
        // the custom-host rewrite among them.
        response = client.newCall(request.method(method, null).build()).execute();
    }

    @Override
    public int getResponseCode() throws IOException {
        // Asking for the code before execute is a usage error, reported as an unchecked exception
        // rather than an IOException.
        if (response == null) throw new IllegalStateException("not executed");
        return response.code();
    }

    @Override
    public void ending() {
        // Closing the response releases its connection and its body stream. A connection that
        // never executed has nothing to close.
        if (response != null) response.close();
    }

    /** Makes the connections, all over one client. */
    public static class Creator implements FileDownloadHelper.ConnectionCreator {
        private final OkHttpClient client;

        public Creator(OkHttpClient client) {
            this.client = client;
        }

        @Override
        public FileDownloadConnection create(String url) {
            return new DownloadConnection(client, url);
        }
    }
}
