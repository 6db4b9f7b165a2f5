/*
 * Caches request results in a SQLite table keyed by a string id, and stamps each row with its save
 * time in milliseconds. save writes with replace, so a repeated id overwrites the earlier row.
 * findById reads the content column back into a new HttpData. deleteDieData removes rows older
 * than a given age. Each method opens a database from the one helper and closes it before
 * returning.
 */
package com.draremex.framwork.http.cache.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.draremex.framwork.app.CodeApplication;
import com.draremex.framwork.http.model.HttpData;

/**
 * SQLite实现的网络数据缓存
 */
public class HttpDataDaoImpl implements IHttpDataDao {
	private static final String TABLE = "http_data";
	private final SQLiteOpenHelper helper;

	public HttpDataDaoImpl() {
		helper = new DBHelper(CodeApplication.appContext);
	}

	@Override
	public void save(HttpData data, String id) {
		ContentValues values = new ContentValues();
		values.put("id", id);
		values.put("content", data.getContent());
		values.put("time", System.currentTimeMillis());
		SQLiteDatabase db = helper.getWritableDatabase();
		// replace removes any row that already has this primary key, then inserts, so only the
		// newest content and time survive for an id.
		db.replace(TABLE, null, values);
		db.close();
	}

	@Override
	public HttpData findById(String id) {
		HttpData data = null;
		SQLiteDatabase db = helper.getReadableDatabase();
		Cursor c = db.query(TABLE, new String[] { "content" }, "id=?", new String[] { id }, null, null, null);
		// When no row matches, data stays null, so a cache miss returns null.
		if (c.moveToFirst()) {
			data = new HttpData();
			data.setId(id);
			data.setContent(c.getString(0));
		}
		c.close();
		db.close();
		return data;
	}

	@Override
	public void deleteDieData(long dieTime) {
		SQLiteDatabase db = helper.getWritableDatabase();
		// The cutoff is now minus dieTime. With now at 10000 and dieTime at 3000, rows saved
		// before 7000 are deleted.
		db.delete(TABLE, "time<?", new String[] { String.valueOf(System.currentTimeMillis() - dieTime) });
		db.close();
	}

	private static class DBHelper extends SQLiteOpenHelper {
		DBHelper(Context context) {
			// Database file name and schema version 1. onCreate builds the table only when the
			// database is first created.
			super(context, "code_http.db", null, 1);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			db.execSQL("CREATE TABLE " + TABLE + " (id TEXT PRIMARY KEY, content TEXT, time INTEGER)");
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		}
	}
}
