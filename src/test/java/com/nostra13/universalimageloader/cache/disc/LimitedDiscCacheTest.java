package com.nostra13.universalimageloader.cache.disc;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Set;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The size-limited disc cache evicts the least recently used file past its limit. */
public class LimitedDiscCacheTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private LimitedDiscCache cache;

    /**
     * Each file is 100 bytes, so with the limit of 250 a third file overflows the limit.
     */
    private static void write(File file) throws Exception {
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[100]);
        }
    }

    /** Stores a 100-byte file the way the image loader does: get the file, write it, put it. */
    private void store(String key) throws Exception {
        File file = cache.get(key);
        write(file);
        cache.put(key, file);
        // Sleeping gives successive stores distinct times, so their use order is definite.
        Thread.sleep(5);
    }

    @Test
    public void evictsLeastRecentlyUsedFileOverLimit() throws Exception {
        File old = new File(folder.getRoot(), "old");
        write(old);
        // 1000 ms sets a modification time far older than any file stored now.
        old.setLastModified(1000L);

        // Threads are recorded before construction, so only the threads the constructor starts are
        // joined below.
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        // The limit is 250 bytes, keys are used as file names, and size is the real length (100
        // per file).
        cache = new LimitedDiscCache(folder.getRoot(), key -> key, 250) {
            @Override
            protected int getSize(File file) {
                return (int) file.length();
            }
        };
        // the files already on disc are counted by a background scan: let it finish
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (!before.contains(thread)) {
                thread.join(5000);
            }
        }

        store("a");
        store("b"); // 300 bytes > 250: the file found on disc goes first
        assertFalse(old.exists());
        cache.get("a"); // reading "a" makes "b" the least recently used
        Thread.sleep(5);
        // a + b + c is 300 bytes, again over 250, so "b", now least recently used, is removed.
        store("c");

        // get gives a file path even for a key with nothing stored, as store relies on, so
        // exists() is the real check.
        assertFalse(cache.get("b").exists());
        assertTrue(cache.get("a").exists());
        assertTrue(cache.get("c").exists());
    }
}
