/*
 * Tests of the project's OkHttp helpers against MockWebServer: progress listeners wrapped around
 * request and response bodies, the multipart body builder, and the token authenticator. As a
 * @Rule, the server starts before each test and shuts down after it, answering requests from its
 * queue in order; TemporaryFolder deletes its files afterwards.
 */
package com.lanvalix.network.okhttp;

import com.lanvalix.network.okhttp.auth.TokenAuthenticator;
import com.lanvalix.network.okhttp.body.ProgressHelper;
import com.lanvalix.network.okhttp.builder.FilePart;
import com.lanvalix.network.okhttp.builder.MediaTypeCreator;
import com.lanvalix.network.okhttp.builder.MultipartBodyBuilder;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okio.Buffer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class OkHttpTest {

    @Rule
    public final MockWebServer server = new MockWebServer();
    @Rule
    public final TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void progressHelperReportsUploadAndDownloadProgress() throws Exception {
        // The bodies are large enough that progress comes in several reports, which the checks
        // below need.
        byte[] upload = new byte[20_000];
        byte[] download = new byte[30_000];
        Arrays.fill(download, (byte) 'x');
        server.enqueue(new MockResponse().setBody(new Buffer().write(download)));
        List<long[]> up = new ArrayList<>();
        List<long[]> down = new ArrayList<>();
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(ProgressHelper.getResponseInterceptor((current, total, done) -> down.add(new long[]{current, total, done ? 1 : 0})))
                .build();
        // The wrapped request body reports progress as OkHttp writes it.
        RequestBody body = ProgressHelper.getRequestBody(RequestBody.create(MediaTypeCreator.createApplicationXml(), upload),
                (current, total, done) -> up.add(new long[]{current, total, done ? 1 : 0}));
        try (Response response = client.newCall(new Request.Builder().url(server.url("/file")).post(body).build()).execute()) {
            // Reading the whole body drives the download report to its final value.
            assertArrayEquals(download, response.body().bytes());
        }
        // Confirms that the wrapping sent every upload byte.
        assertEquals(upload.length, server.takeRequest().getBodySize());
        // The same rules hold in both directions: more than one report, the first not done, the
        // last done with current equal to total, and current never decreasing.
        for (List<long[]> reports : Arrays.asList(up, down)) {
            assertTrue(reports.size() > 1);
            long[] last = reports.get(reports.size() - 1);
            assertEquals(last[0], last[1]);
            assertEquals(1, last[2]);
            assertEquals(0, reports.get(0)[2]);
            for (int i = 1; i < reports.size(); i++) {
                assertTrue(reports.get(i)[0] >= reports.get(i - 1)[0]);
            }
        }
        assertEquals(upload.length, up.get(up.size() - 1)[0]);
        assertEquals(download.length, down.get(down.size() - 1)[0]);
    }

    @Test
    public void multipartBodyBuilderWritesFormAndFileParts() throws Exception {
        File photo = folder.newFile("photo.png");
        Files.write(photo.toPath(), "PNG".getBytes());
        MultipartBody body = new MultipartBodyBuilder()
                .addFormDataPart("name", "张三")
                .addFormDataPart("avatar", photo)
                .addFormDataParts("files", new FilePart("renamed.png", photo))
                .addPart(MultipartBodyBuilder.createJsonBody("{}"))
                .build();
        Buffer buffer = new Buffer();
        body.writeTo(buffer);
        String text = buffer.readUtf8();
        assertEquals("multipart/form-data; boundary=" + body.boundary(), body.contentType().toString());
        assertTrue(text.contains("form-data; name=\"name\"\r\nContent-Length: 6\r\n\r\n张三\r\n"));
        assertTrue(text.contains("form-data; name=\"avatar\"; filename=\"photo.png\"\r\nContent-Type: multipart/form-data\r\nContent-Length: 3\r\n\r\nPNG\r\n"));
        assertTrue(text.contains("form-data; name=\"files\"; filename=\"renamed.png\""));
        assertTrue(text.contains("Content-Type: application/json; charset=utf-8\r\nContent-Length: 2\r\n\r\n{}\r\n"));
        // Four parts in all: two form fields, one file and one JSON part.
        assertEquals(4, body.size());
    }

    @Test
    public void tokenAuthenticatorRetriesOnceWithTheRefreshedToken() throws Exception {
        // Three queued replies: a 401 and a success for the first client, then a 401 for the
        // client without a callback.
        server.enqueue(new MockResponse().setResponseCode(401));
        server.enqueue(new MockResponse().setBody("ok"));
        server.enqueue(new MockResponse().setResponseCode(401));
        AtomicInteger refreshes = new AtomicInteger();
        OkHttpClient client = new OkHttpClient.Builder().authenticator(new TokenAuthenticator<>(new TokenAuthenticator.Callback<String>() {
            @Override
            public Request onHandleAuthenticate(Response response, String token) {
                // The retry is the original request with its Authorization header replaced by the
                // refreshed token.
                return response.request().newBuilder().header("Authorization", token).build();
            }

            @Override
            public String onRefreshToken(okhttp3.Route route, Response response) {
                // The counter makes each token unique, so the test can tell how many refreshes
                // happened.
                return "fresh-" + refreshes.incrementAndGet();
            }
        })).build();
        Request request = new Request.Builder().url(server.url("/user")).header("Authorization", "stale").build();
        try (Response response = client.newCall(request).execute()) {
            assertEquals("ok", response.body().string());
        }
        // One 401 led to exactly one refresh.
        assertEquals(1, refreshes.get());
        // The server's requests come back in order: the first carries the stale token, and the
        // retry the refreshed one.
        assertEquals("stale", server.takeRequest().getHeader("Authorization"));
        assertEquals("fresh-1", server.takeRequest().getHeader("Authorization"));

        // without a callback the 401 is kept and nothing is retried
        OkHttpClient plain = client.newBuilder().authenticator(new TokenAuthenticator<String>()).build();
        try (Response response = plain.newCall(request).execute()) {
            assertEquals(401, response.code());
        }
        // Three requests in total, so the plain client made no retry, and the refresh count stays
        // at one.
        assertEquals(3, server.getRequestCount());
        assertEquals(1, refreshes.get());
    }
}
