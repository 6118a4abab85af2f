/*
 * Persists Java-serialized objects as files in the app's private storage, each named by the MD5
 * hex of a string key. saveObject and loadObject find the path through getCacheDir and
 * getCacheFile, then writeFile or readFile move the bytes and refresh the timestamp file kept
 * beside each entry. One static MessageDigest serves every caller, and the static synchronized
 * methods all lock on the class. Temp files, asset reading and extension parsing share no state
 * with the cache.
 */
package com.lantelor.superwiki.language;

import android.content.Context;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.ObjectInput;
import java.io.ObjectInputStream;
import java.io.ObjectOutput;
import java.io.ObjectOutputStream;
import java.io.RandomAccessFile;
import java.security.MessageDigest;
import java.util.Calendar;

public class CacheUtils {
    /**
     * Stays null if getInstance throws; hashKey is its only user.
     */
    private static MessageDigest digest;

    private static java.text.DecimalFormat decimalFormat = new java.text.DecimalFormat("0.#");

    static {
        digest = null;
        try {
            digest = MessageDigest.getInstance("MD5");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Serializes into memory first and writes only afterwards, so a serialization failure leaves
     * any existing file untouched. A null ser returns at once, and every failure, a
     * non-Serializable object included, is printed and swallowed, so callers cannot tell whether
     * the save happened.
     */
    public static synchronized void saveObject(Context ctx, String fileName, Object ser) {
        ByteArrayOutputStream bos = null;
        ObjectOutput out = null;
        if (ser == null) {
            return;
        }
        try {
            bos = new ByteArrayOutputStream();
            out = new ObjectOutputStream(bos);
            out.writeObject(ser);
            byte[] buf = bos.toByteArray();
            File cacheFile = getCacheFile(getCacheDir(ctx), fileName);
            writeFile(cacheFile, buf);
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                }
            }
            try {
                if (bos != null) {
                    bos.close();
                }
            } catch (IOException e) {
            }
        }
    }

    /**
     * Returns null when no file exists or when reading or deserializing fails; the error is
     * printed, not thrown. Only a file that exists goes through readFile and so gets its timestamp
     * refreshed.
     */
    public static synchronized Object loadObject(Context ctx, String fileName) {
        ByteArrayInputStream in = null;
        ObjectInput ois = null;
        Object r = null;
        try {
            File cacheFile = getCacheFile(getCacheDir(ctx), fileName);
            if (!cacheFile.exists()) {
                return r;
            }
            byte[] buf = readFile(cacheFile);
            in = new ByteArrayInputStream(buf);
            ois = new ObjectInputStream(in);
            r = ois.readObject();
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                }
            }
            if (ois != null) {
                try {
                    ois.close();
                } catch (IOException e) {
                }
            }
        }
        return r;
    }

    /**
     * Checks existence only, without reading or touching the timestamp; a null key returns false
     * before hashKey is reached.
     */
    public static boolean hasCache(Context ctx, String key) {
        if (key == null) {
            return false;
        }
        return getCacheFile(getCacheDir(ctx), key).exists();
    }

    /**
     * Creates a missing parent, such as the two-digit hash folder, and overwrites earlier content;
     * the timestamp is written after the data.
     */
    public static synchronized void writeFile(File fo, byte[] buf) throws IOException {
        File pf = fo.getParentFile();
        if (!pf.exists()) {
            pf.mkdirs();
        }
        FileOutputStream out = new FileOutputStream(fo);
        out.write(buf);
        out.close();
        writeTimestamp(fo);
    }

    public static synchronized byte[] readFile(File fi) throws IOException {
        // Sized from the file length; readFully throws EOFException if the file holds fewer bytes.
        byte[] buf = new byte[(int) fi.length()];
        RandomAccessFile raf = new RandomAccessFile(fi, "r");
        raf.readFully(buf);
        raf.close();
        writeTimestamp(fi);
        return buf;
    }

    /**
     * A plain file is deleted directly; for a directory each file in its tree is deleted,
     * recursing into subfolders. A null or missing path, or a null listing, is skipped.
     */
    public static void deleteRecursively(File f) {
        if (f == null || !f.exists()) {
            return;
        }
        if (f.isFile()) {
            f.delete();
            return;
        } else {
            File[] cc = f.listFiles();
            if (cc != null) {
                for (File c : cc) {
                    if (c.isDirectory()) {
                        deleteRecursively(c);
                    } else {
                        c.delete();
                    }
                }
            }
        }
    }

    public static void deleteCacheFile(File fi) {
        if (fi.exists()) {
            fi.delete();
        }
        // Runs even when the data file is already gone, so no orphan timestamp is left.
        deleteTimestamp(fi);
    }

    /**
     * MD5 of the key's default-charset bytes as 32 lowercase hex digits; synchronized because the
     * shared digest holds state until digest() resets it.
     */
    public static synchronized String hashKey(String key) {
        return toHex(digest.digest(key.getBytes()));
    }

    public static File getTempDir(Context ctx) {
        return new File(ctx.getFilesDir(), "wiki_temp");
    }

    public static File createTempCacheFile(Context ctx, byte[] buf) throws IOException {
        if (!getTempDir(ctx).exists()) {
            getTempDir(ctx).mkdirs();
        }
        // Name is the current milliseconds, a dash, characters createTempFile adds for uniqueness,
        // then .wiki; no timestamp is written.
        File f = File.createTempFile(Calendar.getInstance().getTimeInMillis() + "-", ".wiki",
                getTempDir(ctx));
        FileOutputStream out = new FileOutputStream(f);
        out.write(buf);
        out.close();

        return f;
    }

    // Each cache file has a sibling ".time" file holding the time it was last written or read.
    public static synchronized long readTimestamp(File file) {
        // Returns 0 when the timestamp file is missing or its first line is not a number.
        long result = 0;
        String fn = file.getPath() + ".time";
        File df = new File(fn);
        if (df.exists()) {
            BufferedReader reader = null;
            try {
                reader = new BufferedReader(new FileReader(df));
                result = Long.parseLong(reader.readLine());
            } catch (Exception ex) {
                ex.printStackTrace();
            } finally {
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return result;
    }

    private static synchronized void deleteTimestamp(File file) {
        String fn = file.getPath() + ".time";
        File df = new File(fn);
        if (df.exists()) {
            df.delete();
        }
    }

    private static synchronized void writeTimestamp(File file) {
        String fn = file.getPath() + ".time";
        File df = new File(fn);
        try {
            BufferedWriter writer = new BufferedWriter(new FileWriter(df));
            writer.write(String.valueOf(System.currentTimeMillis()));
            writer.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The first two hex digits pick one of at most 256 subfolders: a hash starting 3f maps to
     * dir/3f/3f....cache.
     */
    public static synchronized File getCacheFile(File dir, String key) {
        String kh = hashKey(key);
        return new File(dir, kh.substring(0, 2) + "/" + kh + ".cache");
    }

    public static File getCacheDir(Context ctx) {
        return new File(ctx.getFilesDir(), "wiki_cache");
    }

    /**
     * Reads the whole asset as default-charset text in 1024-char chunks until read returns -1.
     */
    public static String readAsset(Context ctx, String key) throws IOException {
        BufferedReader in = new BufferedReader(new InputStreamReader(
                ctx.getAssets().open(key)));
        char[] buf = new char[1024];
        int l = 0;
        StringBuilder sb = new StringBuilder();
        while ((l = in.read(buf)) >= 0) {
            sb.append(buf, 0, l);
        }
        in.close();
        return sb.toString();
    }

    /**
     * Cuts any # fragment, then returns the lowercase text after the last dot; null or no dot
     * gives "". Example: "Page.HTML#top" becomes "Page.HTML", then "html".
     */
    public static String getFileExtension(String path) {
        if (path == null) {
            return "";
        }
        if (path.contains("#")) {
            path = path.substring(0, path.indexOf("#"));
        }
        if (path.contains(".")) {
            return path.substring(path.lastIndexOf(".") + 1).toLowerCase();
        }
        return "";
    }

    /**
     * The & 0xf after >>> 4 drops sign bits from widening: byte -1 becomes 0xffffffff, >>> 4 gives
     * 0x0fffffff, masking leaves 15, so it prints ff.
     */
    private static String toHex(byte[] buf) {
        char[] s = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a',
                'b', 'c', 'd', 'e', 'f'};
        StringBuilder sb = new StringBuilder();
        for (byte b : buf) {
            sb.append(new char[]{s[b >>> 4 & 0xf], s[b & 0xf]});
        }
        return sb.toString();
    }
}
