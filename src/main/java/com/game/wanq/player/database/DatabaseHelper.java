/*
 * Opens a version-1 SQLite database that holds a game table and a second file table. The database,
 * table and column names are all built from the app's package name rather than fixed literals. The
 * single instance computes those names once in its constructor, and onCreate and onUpgrade turn
 * them into schema statements. DatabaseManager reads the public name fields to build its queries
 * and stores text values through encode and decode as UTF-8 Base64.
 */
package com.game.wanq.player.database;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;
import android.util.Base64;

import java.io.UnsupportedEncodingException;

public class DatabaseHelper extends SQLiteOpenHelper { 
    /**
     * Created lazily under the class lock; the Context from the first call is the one used.
     */
    private static DatabaseHelper instance;  
    
    public String gameTable;
    public String idColumn;
    public String pidColumn;
    public String gameIconColumn;
    public String gameNameColumn;
    public String gameScoreColumn;
    public String gameUrlColumn;
    public String filePackColumn;
    public String typeColumn;
    public String dTypeColumn;
    public String filePathColumn;
    public String spidColumn;
    
    public String fileTable;
    public String extraColumnA;
    public String extraColumnB;
    public String extraColumnC;
    public String extraFlagColumn;
    
	private String tag = DatabaseHelper.class.getName();
    
	/**
     * Get singleton of  DatabaseHelper
     */
    public static DatabaseHelper getInstance(Context context) {  
        synchronized (DatabaseHelper.class) {  
            if (instance == null) { 
            	instance = new DatabaseHelper(context);  
            }  
            return instance;  
        }  
    }
    
    private DatabaseHelper(Context context) {  
        super(context, buildDatabaseName(context), null, 1);
        
        // Dots and digits are stripped, and the result must keep at least one character because
        // its length is the divisor below. For com.example.app (15 chars) the stripped name has
        // 13, so one = 15 % 13 = 2 and fix is 'm'.
        String packageName = context.getPackageName().replaceAll("\\.", "");
        packageName = packageName.replaceAll("\\d", "");
        
        int one = context.getPackageName().length() % packageName.length();
        if(one == packageName.length()){
        	one = one - 1;
        }
        char fix = packageName.charAt(one);
        
    	// gameTable and idColumn use the whole stripped name, while every other name is prefixed
    	// with the single character fix. For a given package, all names therefore come out the
    	// same on every run.
    	gameTable = packageName + "ganmeTT";
    	idColumn = packageName + "_ids";
        pidColumn = fix + "ppid";
        gameIconColumn = fix + "gamenicon";
        gameNameColumn = fix + "aemename";
        gameScoreColumn = fix + "ganemehsjscore";
        gameUrlColumn = fix + "gamenurlsdas";
        filePackColumn = fix + "lksj";
        typeColumn = fix + "car";
        dTypeColumn = fix + "dtyedown";
        filePathColumn = fix + "ganmepathshs";
        spidColumn = fix + "dpidsjs";
        
        // idColumn is reused as the integer primary key of this table too.
        fileTable = fix + "SBJIEKOU";
        extraColumnA = fix + "ADLAIYUANSKDWIS";
        extraColumnB = fix + "AWWRDTASDWYPE";
        extraColumnC = fix + "GDAISUUID";
        extraFlagColumn = fix + "DANGQZTAISJW";
    }
    
	/**
     * Create the data table
     */
	@Override
    public void onCreate(SQLiteDatabase db) {
		//创建游戏
    	String sql = "CREATE TABLE IF NOT EXISTS " + gameTable + 
    			"(" + idColumn + " INTEGER PRIMARY KEY," +
    			pidColumn + " TEXT," +
    			gameIconColumn + " TEXT," +
    			gameNameColumn + " TEXT," +
    			gameScoreColumn + " TEXT," +
    			gameUrlColumn + " TEXT," +
    			filePackColumn + " TEXT," +
    			typeColumn + " INTEGER DEFAULT 0," +
    			dTypeColumn + " INTEGER DEFAULT 0," +
    			filePathColumn + " TEXT," +
    			spidColumn + " TEXT)";
    	
    	
      	// Both statements use IF NOT EXISTS, so running onCreate over existing tables keeps them
      	// and their rows.
      	String fileSql = "CREATE TABLE IF NOT EXISTS " + fileTable + " ("
                + idColumn + " INTEGER PRIMARY KEY,"
                + extraColumnA + " TEXT,"
                + extraColumnB + " TEXT,"
                + extraColumnC +  " TEXT,"
                + extraFlagColumn + " INTEGER DEFAULT 0" + 
                ");";
      	
	      
        db.execSQL(sql);
        db.execSQL(fileSql);
    }
	
	@Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    	// Drops and recreates both tables in one transaction. If a statement throws SQLException,
    	// the transaction ends without being marked successful, so the drop is rolled back and the
    	// error is swallowed.
    	if (oldVersion < 1) {
    		db.beginTransaction();
    		try {
    			db.execSQL("DROP TABLE IF EXISTS " + gameTable);
    			db.execSQL("DROP TABLE IF EXISTS " + fileTable);
    			onCreate(db);
    			
    			db.setTransactionSuccessful();
    		} catch (SQLException e) {
    			e.getLocalizedMessage();
    		} finally {
    			db.endTransaction();
    		}
    	}
    }
    
    /**
     * Left empty, which replaces SQLiteOpenHelper's default of throwing on a version downgrade, so
     * the database opens with its tables untouched.
     */
    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

    /**
     * Removes dots, upper-cases, removes digits and appends P, so com.example.app2 becomes
     * COMEXAMPLEAPPP.
     */
    private static String buildDatabaseName(Context context) {
        String name = context.getPackageName().replaceAll("\\.", "");
        name = name.toUpperCase();
        name = name.replaceAll("\\d", "");
        return name + "P";
    }
			
    //base64 encode
	public String encode(String str) throws UnsupportedEncodingException {
		// Null and empty input both map to an empty string. NO_WRAP keeps the output on one line,
		// so "ab" encodes to "YWI=", and equal inputs give equal stored text, which lets queries
		// match encoded columns.
		if (TextUtils.isEmpty(str)) return "";
		return new String(Base64.encode(str.getBytes("utf-8"), Base64.NO_WRAP), "utf-8");
	}

	public String decode(String str) throws UnsupportedEncodingException {
		if (TextUtils.isEmpty(str)) return "";
		// Reverses encode, and empty or null input gives an empty string. Malformed Base64 makes
		// Base64.decode throw IllegalArgumentException.
		return new String(Base64.decode(str, Base64.NO_WRAP), "utf-8");
	}
}
