/*
 * Wraps OkHttp's MultipartBody.Builder in a chainable API that adds text fields, files and raw
 * parts, then builds the body. Text fields go straight to OkHttp, while file and string parts are
 * first turned into RequestBody values by the static createBody helpers. The body type defaults to
 * form data and can be changed with setType before build.
 */
package com.lanvalix.network.okhttp.builder;

import java.io.File;
import java.util.Map;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class MultipartBodyBuilder {

    /**
     * Used as the content type of every part body made by createBody(String) and createBody(File),
     * including file uploads.
     */
    public final static MediaType TYPE_MULTI_FORM = MediaType.parse("multipart/form-data");

    private MultipartBody.Builder builder = new MultipartBody.Builder();

    public MultipartBodyBuilder() {
        super();
        // Starting as FORM makes the built body multipart/form-data unless setType changes it.
        builder.setType(MultipartBody.FORM);
    }

    public MultipartBodyBuilder setType(MediaType type) {
        builder.setType(type);
        return this;
    }

    public MultipartBodyBuilder addFormDataPart(String name, String value) {
        builder.addFormDataPart(name, value);
        return this;
    }

    public MultipartBodyBuilder addFormDataParts(Map<String, String> map) {
        // Each entry becomes one text field; a null map throws NullPointerException.
        map.forEach(builder::addFormDataPart);
        return this;
    }

    public MultipartBodyBuilder addFormDataPart(String name, File file) {
        RequestBody body = createBody(file);
        builder.addFormDataPart(name, file.getName(), body);
        return this;
    }

    public MultipartBodyBuilder addFormDataPart(String name, String filename, File file) {
        RequestBody body = createBody(file);
        builder.addFormDataPart(name, filename, body);
        return this;
    }

    public MultipartBodyBuilder addFormDataParts(String name, Map<String, File> files) {
        // Map keys become the sent filenames, and every file shares the same field name.
        files.forEach((filename, file) -> {
            RequestBody body = createBody(file);
            builder.addFormDataPart(name, filename, body);
        });
        return this;
    }

    public MultipartBodyBuilder addFormDataParts(String name, FilePart... fileparts) {
        for (FilePart part : fileparts) {
            RequestBody body = createBody(part.getFile());
            builder.addFormDataPart(name, part.getName(), body);
        }
        return this;
    }

    public MultipartBodyBuilder addFormDataParts(String name, File... files) {
        for (File file : files) {
            RequestBody body = createBody(file);
            builder.addFormDataPart(name, file.getName(), body);
        }
        return this;
    }

    public MultipartBodyBuilder addPart(String body) {
        RequestBody requestBody = createBody(body);
        builder.addPart(requestBody);
        return this;
    }

    public MultipartBodyBuilder addPart(RequestBody body) {
        builder.addPart(body);
        return this;
    }

    public MultipartBodyBuilder addPart(Headers headers, RequestBody body) {
        builder.addPart(headers, body);
        return this;
    }

    public MultipartBody build() {
        // OkHttp's builder throws IllegalStateException if no part was added.
        return builder.build();
    }

    public static RequestBody createBody(String content) {
        // Since the media type carries no charset, OkHttp encodes the string as UTF-8.
        return RequestBody.create(TYPE_MULTI_FORM, content);
    }

    public static RequestBody createBody(String mediatype, String content) {
        return RequestBody.create(MediaType.parse(mediatype), content);
    }

    public static RequestBody createBody(File file) {
        // The file is read when the request is written, not here, so it must still exist then.
        return RequestBody.create(TYPE_MULTI_FORM, file);
    }

    public static RequestBody createJsonBody(String content) {
        return createBody("application/json", content);
    }

}
