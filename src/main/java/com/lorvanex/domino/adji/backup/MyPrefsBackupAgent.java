package com.lorvanex.domino.adji.backup;

import android.app.backup.BackupAgentHelper;
import android.app.backup.SharedPreferencesBackupHelper;

public class MyPrefsBackupAgent extends BackupAgentHelper {

	// A key to uniquely identify the set of backup data
    static final String PREFS_BACKUP_KEY = "prefs";
    
    // Allocate a helper and add it to the backup agent
    @Override
    public void onCreate() {
    	SharedPreferencesBackupHelper helper = new SharedPreferencesBackupHelper(this, PREFS);    
    	// This key tags this helper's data inside the backup set. Changing it stops earlier
    	// backups from being restored into this helper.
    	addHelper(PREFS_BACKUP_KEY, helper);
    }
    
    /**
     * Must match the file name the app passes to getSharedPreferences, or the helper backs up a
     * different file.
     */
    static final String PREFS = "user_preferences";
    
    
}
