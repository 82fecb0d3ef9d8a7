// Stand-in for MMKV (served, but its native library can't load on a JVM): a key-value store per
// id, kept in a properties file under the app's files folder so that its values survive a restart.
// Every call reads the file, so instances of one id see each other's writes, as in multi-process
// mode.
package com.tencent.mmkv;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

public final class MMKV {
    private static File rootDir;
    private final String mmapId;

    private MMKV(String mmapId) {
        this.mmapId = mmapId;
    }

    public static String initialize(Context context) {
        rootDir = new File(context.getFilesDir(), "mmkv");
        rootDir.mkdirs();
        return rootDir.getAbsolutePath();
    }

    public static MMKV mmkvWithID(String mmapId, int mode) {
        if (rootDir == null) {
            throw new IllegalStateException("You should Call MMKV.initialize() first.");
        }
        // The mode is ignored; MMKV uses it to pick single- or multi-process access.
        return new MMKV(mmapId);
    }

    private Properties read(File file) {
        Properties values = new Properties();
        if (file.exists()) {
            try (InputStream in = new FileInputStream(file)) {
                values.load(in);
            } catch (IOException e) {
                throw new IllegalStateException("Cannot read " + file, e);
            }
        }
        return values;
    }

    public boolean encode(String key, int value) {
        synchronized (MMKV.class) {
            File file = new File(rootDir, mmapId);
            Properties values = read(file);
            values.setProperty(key, Integer.toString(value));
            file.getParentFile().mkdirs();
            try (OutputStream out = new FileOutputStream(file)) {
                values.store(out, null);
                return true;
            } catch (IOException e) {
                return false;
            }
        }
    }

    public int getInt(String key, int defaultValue) {
        synchronized (MMKV.class) {
            String value = read(new File(rootDir, mmapId)).getProperty(key);
            return value == null ? defaultValue : Integer.parseInt(value);
        }
    }
}
