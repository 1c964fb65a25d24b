/*
 * Sends every writable open through a copy step. If no file exists at the database path, the asset
 * with the database's name is streamed there in 8 KB chunks, and only then does the standard
 * helper open it. The check is only for existence, so an existing copy is never replaced, whatever
 * version is passed in.
 */
package com.selvibex.kbcinenglish.kbcgame;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Opens the prebuilt question database that ships as an asset of the same name. On first use the
 * asset is copied to the app's database path; later opens use that copy.
 */
public class DBOperations extends SQLiteOpenHelper {

	private final Context context;
	private final String dbname;

	public DBOperations(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
		super(context, name, factory, version);
		this.context = context;
		this.dbname = name;
	}

	/**
	 * synchronized so that two callers on this helper cannot both find the file missing and copy
	 * it at the same time.
	 */
	@Override
	public synchronized SQLiteDatabase getWritableDatabase() {
		File dbfile = context.getDatabasePath(dbname);
		if (!dbfile.exists()) {
			// The databases directory may not exist yet on a fresh install, and FileOutputStream
			// would fail without it.
			dbfile.getParentFile().mkdirs();
			try (InputStream in = context.getAssets().open(dbname);
				 OutputStream out = new FileOutputStream(dbfile)) {
				byte[] buf = new byte[8192];
				int n;
				while ((n = in.read(buf)) > 0) {
					out.write(buf, 0, n);
				}
			} catch (IOException e) {
				// The failure is raised as an unchecked exception because getWritableDatabase
				// cannot declare IOException.
				throw new IllegalStateException("Cannot copy asset " + dbname, e);
			}
		}
		return super.getWritableDatabase();
	}

	// The tables come with the shipped file, so there is nothing to create or upgrade.
	@Override
	public void onCreate(SQLiteDatabase db) {
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
