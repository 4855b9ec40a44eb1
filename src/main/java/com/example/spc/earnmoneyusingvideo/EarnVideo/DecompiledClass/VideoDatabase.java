package com.example.spc.earnmoneyusingvideo.EarnVideo.DecompiledClass;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;

public class VideoDatabase extends SQLiteOpenHelper {

    /**
     * One connection shared by every instance; the first constructor call opens it and later
     * instances reuse it.
     */
    private static SQLiteDatabase database = null;

    public VideoDatabase(Context context) {
        // Database file "videos" at schema version 1; raising the version runs onUpgrade, which
        // drops all saved favorites.
        super(context, "videos", null, 1);
        if (database == null) {
            database = getReadableDatabase();
        }
    }

    @Override
    public void onCreate(SQLiteDatabase sQLiteDatabase) {
        // No unique constraint on video_id, so the ignore-on-conflict insert never rejects a
        // repeated video and duplicates can pile up.
        sQLiteDatabase.execSQL("CREATE TABLE fav_video" + "(id INTEGER PRIMARY KEY AUTOINCREMENT , video_id INTEGER , video_title TEXT , thumb_image TEXT , video_path TEXT )");
    }

    public void addFavorite(VideoModel videoModel) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("video_id", videoModel.getVideoId());
        contentValues.put("video_title", videoModel.getTitle());
        contentValues.put("thumb_image", videoModel.getThumbImage());
        contentValues.put("video_path", videoModel.getVideoPath());
        long insertWithOnConflict = database.insertWithOnConflict("fav_video", null, contentValues, SQLiteDatabase.CONFLICT_IGNORE);
        Log.d("myInsertId", "" + insertWithOnConflict);
    }

    /**
     * Removes every row with this video_id, including duplicates.
     */
    public void removeFavorite(String videoId) {
        database.delete("fav_video", "video_id = ?", new String[]{String.valueOf(videoId)});
    }

    public ArrayList<VideoModel> getFavorites() {
        ArrayList arrayList = new ArrayList();
        // Newest favorites come first because id only grows.
        Cursor rawQuery = database.rawQuery("SELECT  * FROM fav_video ORDER BY id DESC", null);
        if (rawQuery.moveToFirst()) {
            do {
                String string = rawQuery.getString(rawQuery.getColumnIndex("video_id"));
                String string2 = rawQuery.getString(rawQuery.getColumnIndex("video_title"));
                String string3 = rawQuery.getString(rawQuery.getColumnIndex("thumb_image"));
                String string4 = rawQuery.getString(rawQuery.getColumnIndex("video_path"));
                // Rows with an empty thumbnail are skipped and never returned, though they stay in
                // the table.
                if (!string3.equals("")) {
                    VideoModel videoModel = new VideoModel();
                    videoModel.setVideoId(string);
                    videoModel.setTitle(string2);
                    videoModel.setThumbImage(string3);
                    videoModel.setVideoPath(string4);
                    videoModel.setFav(true);
                    arrayList.add(videoModel);
                }
            } while (rawQuery.moveToNext());
        }
        rawQuery.close();
        return arrayList;
    }

    @Override
    public void onUpgrade(SQLiteDatabase sQLiteDatabase, int i, int i2) {
        // Drops through the connection passed in, as the shared one is not set yet during the
        // first construction.
        sQLiteDatabase.execSQL("DROP TABLE IF EXISTS fav_video");
        onCreate(sQLiteDatabase);
    }
}
