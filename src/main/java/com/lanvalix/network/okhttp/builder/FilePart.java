package com.lanvalix.network.okhttp.builder;

import java.io.File;

/**
 * A file sent under its own file name in a multipart form.
 */
public class FilePart {

    private final String name;
    private final File file;

    /**
     * Only the references are kept; the file is neither checked nor opened here.
     */
    public FilePart(String name, File file) {
        this.name = name;
        this.file = file;
    }

    public String getName() {
        return name;
    }

    public File getFile() {
        return file;
    }
}
