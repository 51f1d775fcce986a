/*
 * Reads cached strings back as UTF-8 text. get points an instance at the ACache folder in the app
 * cache directory, and getAsString loads a whole key file, giving null when it is absent or
 * unreadable.
 */
package com.quavizo.sdk.model;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * 应用缓存目录下的简单缓存：每个key一个文件（ACache/key），内容为其字符串值
 */
public class ACache {

    private final File cacheDir;

    private ACache(File cacheDir) {
        this.cacheDir = cacheDir;
    }

    /**
     * Each call makes a new instance and does not create the folder; a missing folder just makes
     * every lookup return null.
     */
    public static ACache get(Context ctx) {
        return new ACache(new File(ctx.getCacheDir(), "ACache"));
    }

    public String getAsString(String key) {
        File file = new File(cacheDir, key);
        if (!file.exists()) {
            return null;
        }
        try (InputStream in = new FileInputStream(file)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            // All bytes are gathered before decoding once, so a multi-byte UTF-8 character split
            // across two 1024-byte reads stays whole.
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            // A read failure is printed and reported as null, the same as a missing key.
            e.printStackTrace();
            return null;
        }
    }
}
