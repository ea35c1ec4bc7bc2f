/*
 * Scans the device's image store once, caches the result, and hands it out in two shapes: a bucket
 * map with each photo's selection state, and a sorted album list. Both public methods are
 * synchronized on the single shared instance and read the same cached map, so a refresh through
 * getImagesBucketList changes what getImageCategory reports next. readBuckets makes one pass over
 * the cursor and, through addImage, puts every photo into the "All" bucket and also into its
 * album's bucket. The cached ImageInfoEntity objects are shared, and each getImagesBucketList call
 * overwrites their selected flag.
 */
package com.dalmevio.chow.entity;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.dalmevio.chow.EallApplication;
import com.dalmevio.chow.R;
import com.dalmevio.chow.util.CategoryComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Reads the device's photos through the media store and groups them by album (bucket). The map
 * holds one ImageBucket per album under its bucket name, plus "All" with every photo, newest first.
 */
public class AlbumHelper {
    /**
     * Key of the bucket that holds every photo
     */
    public static final String ALL = "All";

    /**
     * One helper per process; getHelper rebuilds it whenever the application object it was built
     * with is no longer the current one.
     */
    private static AlbumHelper instance;

    private final Context context;
    /**
     * Holds the result of readBuckets. It is null until the first read and is replaced as a whole
     * on refresh, never merged.
     */
    private HashMap<String, ImageBucket> bucketList;

    private AlbumHelper(Context context) {
        this.context = context;
    }

    /**
     * Synchronized so that two threads cannot each build an instance. Replacing a helper that
     * holds a different application object also drops that helper's cached buckets.
     */
    public static synchronized AlbumHelper getHelper() {
        if (instance == null || instance.context != EallApplication.getInstance()) {
            instance = new AlbumHelper(EallApplication.getInstance());
        }
        return instance;
    }

    /**
     * @param refresh      true reads the media store again; false reuses the last reading if any
     * @param selectedList photos already picked; the photos with the same path are marked selected
     */
    public synchronized HashMap<String, ImageBucket> getImagesBucketList(boolean refresh,
            ArrayList<ImageInfoEntity> selectedList) {
        // An empty cache forces a read even when refresh is false, so the first call on a helper
        // always queries the media store.
        if (refresh || bucketList == null) {
            bucketList = readBuckets();
        }
        // The picked paths are collected first, so marking is a plain path comparison; null
        // entries and null paths are skipped rather than matched.
        ArrayList<String> selectedPaths = new ArrayList<String>();
        if (selectedList != null) {
            for (ImageInfoEntity item : selectedList) {
                if (item != null && item.getImagePath() != null) {
                    selectedPaths.add(item.getImagePath());
                }
            }
        }
        // Every cached image is reset, not only the matching ones, so a photo unpicked since the
        // last call loses its mark. A photo in both "All" and its album is a separate object in
        // each, and both get marked. With 500 photos in albums and 9 picks, that is about 1000 × 9
        // = 9000 comparisons.
        for (ImageBucket bucket : bucketList.values()) {
            for (ImageInfoEntity image : bucket.imageList) {
                image.setSelected(selectedPaths.contains(image.getImagePath()));
            }
        }
        return bucketList;
    }

    /**
     * The albums for the album list, "All" first, with current marked selected.
     */
    public synchronized ArrayList<CategoryImageEntity> getImageCategory(String current) {
        if (bucketList == null) {
            bucketList = readBuckets();
        }
        ArrayList<CategoryImageEntity> list = new ArrayList<CategoryImageEntity>();
        // HashMap order is arbitrary, so the list is built unordered and then sorted for display
        // by CategoryComparator.
        for (ImageBucket bucket : bucketList.values()) {
            CategoryImageEntity entity = new CategoryImageEntity();
            entity.setName(bucket.bucketName);
            // Only the "All" bucket gets a localized label; every other album shows its bucket
            // name as it is.
            entity.setCategory(ALL.equals(bucket.bucketName)
                    ? context.getString(R.string.album_all_pictures) : bucket.bucketName);
            entity.setImageCount(bucket.count);
            // Buckets keep the newest-first query order, so index 0 is the latest photo and serves
            // as the cover. Only "All" can be empty, when no rows were read, and then the cover
            // stays null.
            if (!bucket.imageList.isEmpty()) {
                entity.setFirstImagePath(bucket.imageList.get(0).getImagePath());
            }
            // A null current matches no bucket, so no album is marked selected.
            entity.setSelected(bucket.bucketName.equals(current));
            list.add(entity);
        }
        Collections.sort(list, new CategoryComparator());
        return list;
    }

    /**
     * Builds a fresh map on each call. "All" goes in before the query, so it exists even when the
     * query fails or returns no rows.
     */
    private HashMap<String, ImageBucket> readBuckets() {
        HashMap<String, ImageBucket> map = new HashMap<String, ImageBucket>();
        ImageBucket all = newBucket(ALL);
        map.put(ALL, all);
        ContentResolver resolver = context.getContentResolver();
        String[] columns = new String[]{MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME};
        Cursor cursor = null;
        try {
            // Sorting by DATE_ADDED descending makes every bucket list newest first, because
            // images are appended in cursor order.
            cursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns, null, null,
                    MediaStore.Images.Media.DATE_ADDED + " DESC");
            if (cursor != null) {
                int pathIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                int bucketIndex = cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
                while (cursor.moveToNext()) {
                    String path = cursor.getString(pathIndex);
                    // Rows without a file path are skipped and counted in no bucket.
                    if (path == null || path.length() == 0) {
                        continue;
                    }
                    // getColumnIndex returns -1 for a missing column. In that case, or when the
                    // name is empty, the photo goes only into "All"; an album that is itself named
                    // "All" gets no bucket of its own either.
                    String bucketName = bucketIndex >= 0 ? cursor.getString(bucketIndex) : null;
                    if (bucketName == null || bucketName.length() == 0) {
                        bucketName = ALL;
                    }
                    addImage(all, path);
                    if (!ALL.equals(bucketName)) {
                        ImageBucket bucket = map.get(bucketName);
                        if (bucket == null) {
                            bucket = newBucket(bucketName);
                            map.put(bucketName, bucket);
                        }
                        addImage(bucket, path);
                    }
                }
            }
        } catch (Exception e) {
            // No media store (or no permission): the albums are left empty.
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return map;
    }

    private static ImageBucket newBucket(String name) {
        ImageBucket bucket = new ImageBucket();
        bucket.bucketName = name;
        bucket.imageList = new ArrayList<ImageInfoEntity>();
        return bucket;
    }

    private static void addImage(ImageBucket bucket, String path) {
        ImageInfoEntity image = new ImageInfoEntity();
        image.setImagePath(path);
        List<ImageInfoEntity> list = bucket.imageList;
        list.add(image);
        // count is set from the list size after each add rather than incremented, so it matches
        // the list length; the third photo in a bucket, for example, sets count to 3.
        bucket.count = list.size();
    }
}
