/*
 * Static factories that parse a new OkHttp MediaType for JSON or XML on each call.
 */
package com.lanvalix.network.okhttp.builder;

import okhttp3.MediaType;

public class MediaTypeCreator {

    public static MediaType createApplicationJson() {
        return MediaType.parse("application/json");
    }

    public static MediaType createApplicationXml() {
        return MediaType.parse("application/xml");
    }

}
