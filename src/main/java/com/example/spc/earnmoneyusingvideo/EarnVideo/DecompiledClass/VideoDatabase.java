/*
 * Stores favourite videos in one SQLite table and turns its rows back into VideoModel objects. The
 * first construction opens a connection into a static field that every later instance reuses.
 * addFavorite, removeFavorite and getFavorites all work on that shared connection rather than on
 * their own helper's.
 */
package com.example.spc.earnmoneyusingvideo.EarnVideo.DecompiledClass;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;

public class VideoDatabase extends SQLiteOpenHelper {

    private static SQLiteDatabase database = null;

    public VideoDatabase(Context context) {
        super(context, "videos", null, 1);
        if (database == null) {
            database = getReadableDatabase();
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE fav_video" + "(id INTEGER PRIMARY KEY AUTOINCREMENT , video_id INTEGER , video_title TEXT , thumb_image TEXT , video_path TEXT )");
    }

    public void addFavorite(VideoModel videoModel) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("video_id", videoModel.getVideoId());
        contentValues.put("video_title", videoModel.getTitle());
        contentValues.put("thumb_image", videoModel.getThumbImage());
        contentValues.put("video_path", videoModel.getVideoPath());
        // With CONFLICT_IGNORE, a row that breaks a constraint is skipped instead of throwing, and
        // the logged row id is then -1.
        long rowId = database.insertWithOnConflict("fav_video", null, contentValues, SQLiteDatabase.CONFLICT_IGNORE);
        Log.d("myInsertId", "" + rowId);
    }

    public void removeFavorite(String videoId) {
        // Deletes every row with this video_id, so all rows saved for one video go at once.
        database.delete("fav_video", "video_id = ?", new String[]{String.valueOf(videoId)});
    }

    public ArrayList<VideoModel> getFavorites() {
        ArrayList<VideoModel> favorites = new ArrayList<>();
        // Newest first, since the AUTOINCREMENT id grows with each insert.
        Cursor cursor = database.rawQuery("SELECT  * FROM fav_video ORDER BY id DESC", null);
        // moveToFirst returns false on an empty table, which leaves the result list empty.
        if (cursor.moveToFirst()) {
            do {
                String videoId = cursor.getString(cursor.getColumnIndex("video_id"));
                String title = cursor.getString(cursor.getColumnIndex("video_title"));
                String thumbImage = cursor.getString(cursor.getColumnIndex("thumb_image"));
                String videoPath = cursor.getString(cursor.getColumnIndex("video_path"));
                // Rows whose thumbnail is an empty string are left out of the result but stay in
                // the table.
                if (!thumbImage.equals("")) {
                    VideoModel videoModel = new VideoModel();
                    videoModel.setVideoId(videoId);
                    videoModel.setTitle(title);
                    videoModel.setThumbImage(thumbImage);
                    videoModel.setVideoPath(videoPath);
                    videoModel.setFav(true);
                    favorites.add(videoModel);
                }
            } while (cursor.moveToNext());
        }
        cursor.close();
        return favorites;
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drops through the connection passed in, as the shared one is not set yet during the
        // first construction.
        db.execSQL("DROP TABLE IF EXISTS fav_video");
        onCreate(db);
    }
}
