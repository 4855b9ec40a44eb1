/*
 * Keeps a disc cache under a size limit by deleting the least recently used file first. A map from
 * each file to its last access time is filled by a background scan at construction and refreshed
 * by put and get. An atomic counter holds the running total in units set by the subclass's
 * getSize, and put evicts the oldest entries until the new file fits or nothing is left to evict.
 */
package com.nostra13.universalimageloader.cache.disc;

import com.nostra13.universalimageloader.cache.disc.naming.FileNameGenerator;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class LimitedDiscCache extends BaseDiscCache {

	/**
	 * Single calls from put, get and the scan thread are atomic through the wrapper, but iterating
	 * it in removeOldest must hold its lock.
	 */
	private final Map<File, Long> lastModifiedMap = Collections.synchronizedMap(new HashMap<>());
	private final int sizeLimit;
	/**
	 * Running total in getSize units; starts at zero and receives the scan's sum when the scan
	 * finishes.
	 */
	private final AtomicInteger cacheSize;

	public LimitedDiscCache(File cacheDir, FileNameGenerator fileNameGenerator, int sizeLimit) {
		super(cacheDir, fileNameGenerator);
		this.sizeLimit = sizeLimit;
		cacheSize = new AtomicInteger();
		this.initCacheSize();
	}

	private void initCacheSize() {
		// The files already on disc are summed on a background thread and added to the total when
		// the scan ends, so sizes put meanwhile are kept; a listFiles() null adds nothing.
		new Thread(new Runnable() {
			@Override
            public void run() {
				File[] files = LimitedDiscCache.this.cacheDir.listFiles();
				if (files == null) {
                    return;
                }
				int size = 0;

                for (File cachedFile : files) {
                    size += LimitedDiscCache.this.getSize(cachedFile);
                    LimitedDiscCache.this.lastModifiedMap.put(cachedFile, cachedFile.lastModified());
                }

                LimitedDiscCache.this.cacheSize.addAndGet(size);
			}
		}).start();
	}

	protected abstract int getSize(File file);

	@Override
    public void put(String key, File file) {
		int valueSize = this.getSize(file);
		int curCacheSize;
		// evict oldest files until the new file fits; the loop variable then holds the released size
		for(curCacheSize = this.cacheSize.get(); curCacheSize + valueSize > this.sizeLimit; curCacheSize = this.cacheSize.addAndGet(-curCacheSize)) {
			// Example: limit 100, total 90, new file 20; removeOldest frees 15, the total drops to
			// 75, 75+20 fits, and the total ends at 95. A -1 (empty map) ends the loop and the
			// file is counted anyway; a return of 0 subtracts nothing and the loop tries again.
			if (-1 == (curCacheSize = this.removeOldest())) {
                break;
            }
		}

		this.cacheSize.addAndGet(valueSize);
		Long currentTime = System.currentTimeMillis();
		file.setLastModified(currentTime);
		this.lastModifiedMap.put(file, currentTime);
	}

	@Override
    public File get(String key) {
		File file = super.get(key);
		Long currentTime = System.currentTimeMillis();
		// Each read refreshes the time, so eviction follows last access rather than when the file
		// was written.
		file.setLastModified(currentTime);
		this.lastModifiedMap.put(file, currentTime);
		return file;
	}

    private int removeOldest() {
		if (this.lastModifiedMap.isEmpty()) {
            return -1;
        } else {
			Set<Entry<File, Long>> entries = this.lastModifiedMap.entrySet();
			File oldestFile = null;
			Long oldestTime = null;
			synchronized(this.lastModifiedMap) {
				Iterator<Entry<File, Long>> iterator = entries.iterator();

				while(true) {
					if (!iterator.hasNext()) {
                        break;
                    }

					Entry<File, Long> entry = iterator.next();
					if (oldestFile == null) {
						oldestFile = entry.getKey();
						oldestTime = entry.getValue();
					} else {
						Long lastModifiedTime = entry.getValue();
						// Strict less-than keeps the first entry seen when two times are equal.
						if (lastModifiedTime < oldestTime) {
							oldestFile = entry.getKey();
							oldestTime = lastModifiedTime;
						}
					}
				}
			}

			int sizeReleased = 0;
			// A file already missing from disc is dropped from the map and frees 0; if delete
			// fails, the file stays in the map but its size is still returned.
			if (oldestFile != null) {
				if (oldestFile.exists()) {
					sizeReleased = this.getSize(oldestFile);
					if (oldestFile.delete()) {
						this.lastModifiedMap.remove(oldestFile);
					}
				} else {
					this.lastModifiedMap.remove(oldestFile);
				}
			}

			return sizeReleased;
		}
	}
}
