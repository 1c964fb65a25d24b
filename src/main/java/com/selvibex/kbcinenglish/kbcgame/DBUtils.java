package com.selvibex.kbcinenglish.kbcgame;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

public class DBUtils extends DBOperations {


	private static final String gkdbnm = "englishgk.sqlite";
	final private String gkdbtbl = "enggkcrorpatitable";
	private static final int dbvrsn = 1;

	public DBUtils(Context context) {
		super(context, gkdbnm, null, dbvrsn);

	}

	/**
	 * Loads the whole question table into memory on each call.
	 */
	public ArrayList<QuestionModel> getQuesAns() {
		SQLiteDatabase db = this.getWritableDatabase();
		QuestionModel questions;
		// No selection, grouping or ordering is passed, so every row comes back in whatever order
		// SQLite yields.
		Cursor cur = db.query(gkdbtbl, new String[] { "engqid",
				"engquestion", "engoptiona", "engoptionb",
				"engoptionc", "engoptiond", "englishqanswer" },
				null, null, null, null, null);
		ArrayList<QuestionModel> questionsArrayList = new ArrayList<QuestionModel>();
		// Each row becomes one QuestionModel; an empty table gives an empty list, never null.
		while (cur.moveToNext()) {
			questions = new QuestionModel();
			questions.GKQuesid = cur.getInt(cur.getColumnIndex("engqid"));
			questions.GKQuesname = cur.getString(cur.getColumnIndex("engquestion"));
			questions.GKOpt1 = cur.getString(cur.getColumnIndex("engoptiona"));
			questions.GKOpt2 = cur.getString(cur.getColumnIndex("engoptionb"));
			questions.GKOpt3 = cur.getString(cur.getColumnIndex("engoptionc"));
			questions.GKOpt4 = cur.getString(cur.getColumnIndex("engoptiond"));
			questions.GKAns = cur.getString(cur.getColumnIndex("englishqanswer"));
			questionsArrayList.add(questions);
		}
		cur.close();
		return questionsArrayList;
	}
	

}
