/*
 * Wraps one shared SQLiteDatabase opened through DatabaseHelper and saves, finds, lists, updates
 * and deletes DownloadInfo records in the helper's game table. Each public data method first calls
 * ensureOpen, which reopens the handle if needed. It then works inside a transaction that is
 * marked successful only when no exception occurs, so a failure rolls the work back and is logged
 * rather than thrown. Text fields pass through helper.encode on the way in and helper.decode on
 * the way out, and lookups compare encoded values; the two integer type fields are stored as they
 * are.
 */
package com.game.wanq.player.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.game.wanq.player.utils.download.DownloadInfo;

import java.util.ArrayList;
import java.util.List;

public class DatabaseManager {
    private static DatabaseManager instance;  
    /**
     * close2 sets both handles to null, after which ensureOpen rebuilds them through openDatabase.
     */
    public DatabaseHelper helper;  
    public SQLiteDatabase database;
    private Context context;
    
    public static DatabaseManager getInstance(Context context) {  
        synchronized (DatabaseManager.class) {  
            if (instance == null) {  
                instance = new DatabaseManager(context);  
            }  
            return instance;  
        }  
    }  
    
    /**
     * Takes a fresh handle unless one exists and another thread holds the database lock. Errors
     * are logged, and the previous handle, possibly null, is returned.
     */
    private SQLiteDatabase openDatabase(Context context) {
    	try {
    		if (helper == null) {
        		helper = DatabaseHelper.getInstance(context);
        	}
        	
        	if (database == null || !helper.getReadableDatabase().isDbLockedByOtherThreads()) {
        		database =  helper.getReadableDatabase();
        	}
    	} catch (Exception e) {
    		e.printStackTrace();
    	}
    	
		return database;
    }
    
    private DatabaseManager(Context context) {
    	if (context != null) {
    		// Only the application context is stored and used for every later reopen. With a null
    		// context, nothing is opened here and context stays null.
    		this.context = context.getApplicationContext();
    		try {
    			openDatabase(this.context);
    		} catch (Exception e) {
    		}
    	}
    }
    
    /**
     * Closes the helper before the database handle and sets each to null; the singleton instance
     * itself stays set.
     */
    public void close2() {
        try {
        	if (helper != null) {  
        		helper.close();  
            	helper = null; 
            }
            
            if (database != null) {
            	database.close();
            	database = null;
            }
        } catch (Exception e) {
        	e.printStackTrace();
        }
        
    }
    
    @Override
    protected void finalize() throws Throwable {  
    	close2(); 
    };

	/**
	 * Tries at most three opens, because the post-increment compares 0, 1 and 2 against 3. Returns
	 * whether an open handle exists afterwards, and callers skip their work when it is false.
	 */
	public synchronized boolean ensureOpen() {
		try {
			int retryCount = 0;
			while((database == null || !database.isOpen() )&& retryCount++ <3) {
				database = openDatabase(context);
			}
		} catch(Exception e) {
			e.printStackTrace();
		}
		
		return database != null && database.isOpen();
	}
    
	/**
	 * Upserts by pid: rows whose encoded pid matches are updated, otherwise a new row is inserted
	 * with an id assigned by SQLite. A null game or a database that cannot be opened does nothing.
	 */
	public void saveGame(DownloadInfo game) {
		
		if (game == null || !ensureOpen()) return;
		
		Cursor cursor = null;
		try {
			database.beginTransaction();
			ContentValues values = new ContentValues();
			values.put(helper.pidColumn, helper.encode(game.pid));
			values.put(helper.gameIconColumn, helper.encode(game.gameicon));
			values.put(helper.gameNameColumn, helper.encode(game.gameName));
			values.put(helper.gameScoreColumn, helper.encode(game.gameScore));
			values.put(helper.gameUrlColumn, helper.encode(game.gameUrl));
			values.put(helper.filePackColumn, helper.encode(game.filePack));
			values.put(helper.typeColumn, game.type);
			values.put(helper.dTypeColumn, game.Dtype);
			values.put(helper.filePathColumn, helper.encode(game.filePath));
			values.put(helper.spidColumn, helper.encode(game.spid));
			cursor = database.query(helper.gameTable, null, helper.pidColumn + "=?", new String[]{helper.encode(game.pid)}, null, null, null);
			// Any matching row selects the update branch, which rewrites every row carrying that
			// pid.
			if (cursor != null && cursor.moveToFirst()) {
				cursor.close();
				database.update(helper.gameTable, values, helper.pidColumn + "=?", new String[]{helper.encode(game.pid)});
			} else {
				if (cursor != null) cursor.close();
				database.insert(helper.gameTable, null, values);
			}
			database.setTransactionSuccessful();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Ending the transaction without setTransactionSuccessful rolls back the insert or
			// update.
			database.endTransaction();
			if (cursor != null) {
				try {
					cursor.close();
				} catch (Exception e2) {
				}
			}
		}
		
		

	}
	

	/**
	 * Returns the lowest-id row whose encoded file pack matches, or null when none matches or the
	 * database cannot be opened. The LIMIT in the order clause caps the cursor at one row, so the
	 * loop body runs at most once.
	 */
	public DownloadInfo findGame(String filePack) {
		Cursor cursor = null;
		DownloadInfo game = null;
		
		// the database must be open before a transaction can begin
		if (!ensureOpen()) return game;
		
		try {
			database.beginTransaction();
			
			cursor = database.query(helper.gameTable, null, helper.filePackColumn + "=? ", new String[]{helper.encode(filePack)}, null, null, helper.idColumn + " ASC LIMIT 1");
			if (cursor != null && cursor.moveToFirst()) {
				do {
					int _id = cursor.getInt(cursor.getColumnIndex(helper.idColumn));
					String pid = cursor.getString(cursor.getColumnIndex(helper.pidColumn));
					String gameIcon = cursor.getString(cursor.getColumnIndex(helper.gameIconColumn)); 
					String gameName = cursor.getString(cursor.getColumnIndex(helper.gameNameColumn));	 	
					String gameScore = cursor.getString(cursor.getColumnIndex(helper.gameScoreColumn)); 
					String gameUrl = cursor.getString(cursor.getColumnIndex(helper.gameUrlColumn)); 			
					// The parameter is overwritten with the stored value, which decodes back to
					// the pack that was searched for.
					filePack = cursor.getString(cursor.getColumnIndex(helper.filePackColumn)); 	
					int type = cursor.getInt(cursor.getColumnIndex(helper.typeColumn)); 	
					int dType = cursor.getInt(cursor.getColumnIndex(helper.dTypeColumn));
					String filePath = cursor.getString(cursor.getColumnIndex(helper.filePathColumn));
					String spid = cursor.getString(cursor.getColumnIndex(helper.spidColumn));	
					
					// A stored value that is not valid Base64 makes decode throw; the exception is
					// logged and game stays null.
					game = new DownloadInfo(_id, helper.decode(pid), type, dType, helper.decode(gameIcon), helper.decode(gameName), helper.decode(gameScore), 
							helper.decode(gameUrl), helper.decode(filePack), helper.decode(filePath), helper.decode(spid));
					
					
				} while(cursor.moveToNext());
			}
			database.setTransactionSuccessful();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			database.endTransaction();
			if(cursor != null) {
				cursor.close();
			}
		}
		
		return game;
	}
	
	/**
	 * Returns null, not an empty list, when the table has no rows or the database cannot be
	 * opened.
	 */
	public List<DownloadInfo> getAllGames() {
		Cursor cursor = null;
		List<DownloadInfo> games = null;
		
		// the database must be open before a transaction can begin
		if (!ensureOpen()) return games;
		
		try {
			database.beginTransaction();
			cursor = database.query(helper.gameTable, null, null, null, null, null, null);
			if (cursor != null && cursor.moveToFirst()) {
				games = new ArrayList<DownloadInfo>();
				do {
					int _id = cursor.getInt(cursor.getColumnIndex(helper.idColumn));
					String pid = cursor.getString(cursor.getColumnIndex(helper.pidColumn)); 
					String gameIcon = cursor.getString(cursor.getColumnIndex(helper.gameIconColumn)); 
					String gameName = cursor.getString(cursor.getColumnIndex(helper.gameNameColumn));	 	
					String gameScore = cursor.getString(cursor.getColumnIndex(helper.gameScoreColumn)); 
					String gameUrl = cursor.getString(cursor.getColumnIndex(helper.gameUrlColumn)); 			
					String filePack = cursor.getString(cursor.getColumnIndex(helper.filePackColumn)); 	
					int type = cursor.getInt(cursor.getColumnIndex(helper.typeColumn)); 	
					int dType = cursor.getInt(cursor.getColumnIndex(helper.dTypeColumn));
					String filePath = cursor.getString(cursor.getColumnIndex(helper.filePathColumn));
					String spid = cursor.getString(cursor.getColumnIndex(helper.spidColumn));	
					
					// If a row fails to decode, the loop stops there and the rows added before it
					// are still returned.
					games.add(new DownloadInfo(_id, helper.decode(pid), type, dType, helper.decode(gameIcon), helper.decode(gameName), helper.decode(gameScore), 
							helper.decode(gameUrl), helper.decode(filePack), helper.decode(filePath), helper.decode(spid)));
					
					
				} while(cursor.moveToNext());
			}
			
			database.setTransactionSuccessful();
		} catch(Exception e) {
			e.printStackTrace();
		} finally {
			database.endTransaction();
			if(cursor != null){
				cursor.close();
			}
		}
		
		return games;
	}
	
	/**
	 * Matches rows whose pid column equals the encoded currentfilePack and overwrites all of their
	 * columns. Does nothing if currentfilePack is empty, game is null or the database cannot be
	 * opened.
	 */
	public void updateGame(DownloadInfo game, String currentfilePack) {
		if(TextUtils.isEmpty(currentfilePack) || game == null || !ensureOpen())return;
		
		try {
			database.beginTransaction();
			ContentValues values = new ContentValues();
			// The primary key is overwritten with game._id. If another row already holds that id,
			// the update throws a constraint error, which is logged and rolled back.
			values.put(helper.idColumn, game._id);
			values.put(helper.pidColumn, helper.encode(game.pid));
			values.put(helper.gameIconColumn, helper.encode(game.gameicon));
			values.put(helper.gameNameColumn, helper.encode(game.gameName));
			values.put(helper.gameScoreColumn, helper.encode(game.gameScore));
			values.put(helper.gameUrlColumn, helper.encode(game.gameUrl));
			values.put(helper.filePackColumn, helper.encode(game.filePack));
			values.put(helper.typeColumn, game.type);
			values.put(helper.dTypeColumn, game.Dtype);
			values.put(helper.filePathColumn, helper.encode(game.filePath));
			values.put(helper.spidColumn, helper.encode(game.spid));
			database.update(helper.gameTable, values, helper.pidColumn + "=? ", new String[]{helper.encode(currentfilePack)});
			database.setTransactionSuccessful();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			database.endTransaction();
		}
		
		
	}
	
	/**
	 * The only data method synchronized on the manager. Deletes every row whose encoded file pack
	 * equals the argument, and an empty or null argument deletes nothing.
	 */
	public synchronized void deleteGame(String filePack) {
		if (!ensureOpen() || TextUtils.isEmpty(filePack)) return;
		
		try {
			database.beginTransaction();
			
			database.delete(helper.gameTable, helper.filePackColumn + "=?", new String[]{helper.encode(filePack)});
			database.setTransactionSuccessful();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			database.endTransaction();
		}
		
	}
	
  
}
