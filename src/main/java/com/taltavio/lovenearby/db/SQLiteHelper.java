/*
 * OrmLite open helper for the local database, which holds only the Friend table. It creates the
 * table on first open and rebuilds it when the version number rises.
 */
package com.taltavio.lovenearby.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.taltavio.lovenearby.bean.Friend;

import java.sql.SQLException;

/**
 * 本地数据库（好友表）
 */
public class SQLiteHelper extends OrmLiteSqliteOpenHelper {
    private static final String DATABASE_NAME = "lovenearby.db";
    /**
     * Raising this number triggers onUpgrade on devices that already have the database.
     */
    private static final int DATABASE_VERSION = 1;

    public SQLiteHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        try {
            // The IfNotExists form means the call does not fail when the table is already present.
            TableUtils.createTableIfNotExists(connectionSource, Friend.class);
        } catch (SQLException e) {
            // Wraps the checked SQLException because the overridden callback cannot declare it.
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        try {
            // Upgrading drops the Friend table, ignoring errors, and recreates it empty, so all
            // stored friends are lost on any version change.
            TableUtils.dropTable(connectionSource, Friend.class, true);
        } catch (SQLException e) {
            throw new IllegalStateException(e);
        }
        onCreate(database, connectionSource);
    }
}
