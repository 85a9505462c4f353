/*
 * Looks up drug groups and drug details by exact name in a SQLCipher database that is copied from
 * the app's assets. prepareDatabase copies the asset into the app's database folder when no file
 * exists there, and it must run before the first lookup. getInstance hands out one shared helper.
 * Each query opens the database with the key read from a string resource in the constructor, and
 * both queries pass the name as a bound argument.
 */
package com.VallaTo.Thuoc.b;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;

import com.VallaTo.Thuoc.R;
import com.VallaTo.Thuoc.c.DrugDetail;
import com.VallaTo.Thuoc.c.DrugGroup;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteOpenHelper;

public class DrugDatabase extends SQLiteOpenHelper {

    //Biến
    @SuppressLint("StaticFieldLeak")
    private static DrugDatabase instance;
    private static String DB_NAME = "NhomVallaTo.db";
    /**
     * This field is static and is refilled by every constructor from the same string resource.
     */
    private static String password;
    private final Context context;
    private  SQLiteDatabase database;

    //Dựng khỏi tạo database
    public DrugDatabase(Context context) {
        super(context, DB_NAME, null, 1);
        // SQLCipher's native libraries must be loaded before any database is opened.
        SQLiteDatabase.loadLibs(context);
        password = context.getString(R.string.p);
        this.context = context;
    }
    /**
     * The first Context given is kept; later calls return the same helper whatever Context they
     * pass.
     */
    public static synchronized DrugDatabase getInstance(Context context) {
        if (instance == null) {
            instance = new DrugDatabase(context);

        }
        return instance;
    }
    /**
     * Decides whether prepareDatabase copies; once the file is present, the asset is not copied
     * again.
     */
    public boolean databaseExists() {
        File dbFile = context.getDatabasePath(DB_NAME);
        return dbFile.exists();
    }
    @Override
    public void onCreate(SQLiteDatabase db) {

    }
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
    public void prepareDatabase() {
        if (!databaseExists()) {
            // Opening first creates the database folder that the copy writes into. The copy then
            // overwrites the file made here, and close releases that connection.
            this.getReadableDatabase(password);
            try {
                copyDatabaseFromAssets();
            } catch (IOException e) {
                // The IOException becomes an unchecked Error, so callers are not forced to handle
                // it.
                throw new Error("Error copying database");
            }
            this.close();
        }
    }
    private void copyDatabaseFromAssets() throws IOException {
        String destPath = context.getDatabasePath(DB_NAME).getParent() + "/";
        InputStream myInput = context.getAssets().open(DB_NAME);
        String outFileName = destPath + DB_NAME;
        OutputStream myOutput = new FileOutputStream(outFileName);
        byte[] buffer = new byte[1024];
        int length;
        // Copies 1024 bytes at a time until read returns no bytes; for example, a 2100-byte asset
        // goes across as 1024, 1024 and 52 bytes.
        while ((length = myInput.read(buffer)) > 0) {
            myOutput.write(buffer, 0, length);
        }
        myOutput.flush();
        myOutput.close();
        myInput.close();
    }
    @Override
    public synchronized void close() {
        if (database != null) {
            database.close();
        }
        super.close();
    }

    /**
     * Matches NhomThuoc rows by exact name, passed as a bound argument. Column 0 is read as an int
     * and columns 1-2 as strings; the last field is always empty. No match gives an empty list.
     */
    public ArrayList<DrugGroup> getDrugGroups(String name_drug_group) {
        ArrayList<DrugGroup> drugGroups = new ArrayList<>();
        // Opens through the shared instance with the static key.
        SQLiteDatabase database = DrugDatabase.getInstance(context).getReadableDatabase(password);
        Cursor cursor = database.rawQuery("SELECT * FROM NhomThuoc Where name = ?", new String[]{name_drug_group});
        // When moveToFirst returns false, the loop is skipped; that is how a name with no match
        // yields the empty list.
        if (cursor.moveToFirst()) {
            do {
                drugGroups.add(new DrugGroup(cursor.getInt(0), cursor.getString(1), cursor.getString(2), ""));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return drugGroups;
    }

    /**
     * Builds a detail from the first ThuocChiTiet row with this exact name. Column 0 is an int and
     * columns 1-4 are strings; the last field is always empty. No such row gives null.
     */
    public DrugDetail getDrugDetail(String name_drug) {
        DrugDetail drugDetail = null;
        // Opens through the shared instance with the static key, as getDrugGroups does.
        SQLiteDatabase db = DrugDatabase.getInstance(context).getReadableDatabase(password);
        Cursor cursor = db.rawQuery("SELECT * FROM ThuocChiTiet Where name = ?", new String[]{name_drug});
        if (cursor.moveToFirst())
            drugDetail = new DrugDetail(cursor.getInt(0), cursor.getString(1), cursor.getString(2), cursor.getString(3), cursor.getString(4), "");
        // The cursor is closed on both paths, whether or not a row matched.
        cursor.close();
        return drugDetail;
    }
}
