/*
 * Reads every question row of the general-knowledge table in the englishgk.sqlite database and
 * returns it as a list of QuestionModel objects. The constructor hands the file name and version
 * to DBOperations, and getQuesAns then runs a single unfiltered query and copies each row's id,
 * question, four options and answer into a new model.
 */
package com.selvibex.kbcinenglish.kbcgame;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

public class DBUtils extends DBOperations {


	private static final String gkdbnm = "englishgk.sqlite";
	final private String gkdbtbl = "enggkcrorpatitable";
	private static final int dbvrsn = 1;

	/**
	 * Passes the database file name, a null third argument and version 1 up to DBOperations.
	 */
	public DBUtils(Context context) {
		super(context, gkdbnm, null, dbvrsn);

	}

	public ArrayList<QuestionModel> getQuesAns() {
		SQLiteDatabase db = this.getWritableDatabase();
		QuestionModel question;
		// All selection, grouping and ordering arguments are null, so every row is returned in
		// whatever order SQLite yields.
		Cursor cur = db.query(gkdbtbl, new String[] { "engqid",
				"engquestion", "engoptiona", "engoptionb",
				"engoptionc", "engoptiond", "englishqanswer" },
				null, null, null, null, null);
		ArrayList<QuestionModel> questionsArrayList = new ArrayList<QuestionModel>();
		// The cursor starts before the first row, so an empty table skips the loop and an empty
		// list is returned.
		while (cur.moveToNext()) {
			question = new QuestionModel();
			question.GKQuesid = cur.getInt(cur.getColumnIndex("engqid"));
			question.GKQuesname = cur.getString(cur.getColumnIndex("engquestion"));
			question.GKOpt1 = cur.getString(cur.getColumnIndex("engoptiona"));
			question.GKOpt2 = cur.getString(cur.getColumnIndex("engoptionb"));
			question.GKOpt3 = cur.getString(cur.getColumnIndex("engoptionc"));
			question.GKOpt4 = cur.getString(cur.getColumnIndex("engoptiond"));
			question.GKAns = cur.getString(cur.getColumnIndex("englishqanswer"));
			questionsArrayList.add(question);
		}
		// The cursor is closed only after every row has been copied into the list.
		cur.close();
		return questionsArrayList;
	}
	

}
