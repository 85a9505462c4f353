/*
 * Opens a SQLCipher database that is copied out of the app's assets on first use, and reads the
 * rows of a named table as DiseaseInfo objects. prepareDatabase checks for the file in the app's
 * database folder and copies the asset there if it is absent. getTypesFromTable then opens the
 * file with the key taken from a string resource. One helper is shared through getInstance.
 * prepareDatabase has to run before any read, so that the file exists.
 */
package com.VallaTo.Thuoc.b;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;

import com.VallaTo.Thuoc.R;
import com.VallaTo.Thuoc.c.DiseaseInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteOpenHelper;

public class DiseaseTypeDatabase extends SQLiteOpenHelper {
    @SuppressLint("StaticFieldLeak")
    private static DiseaseTypeDatabase instance;
    private static String DB_NAME = "CacLoaiBenhVaChuaChay.db";
    /**
     * This field is static and is written by every constructor from the same string resource.
     */
    private static String password;
    private final Context context;
    private  SQLiteDatabase database;

    public DiseaseTypeDatabase(Context context) {
        super(context, DB_NAME, null, 1);
        // The SQLCipher native libraries have to be loaded before any database opens.
        SQLiteDatabase.loadLibs(context);
        password = context.getString(R.string.p);
        this.context = context;
    }
    /**
     * Keeps the Context of the first call; every later call returns that same helper.
     */
    public static synchronized DiseaseTypeDatabase getInstance(Context context) {

        if (instance == null) {
            instance = new DiseaseTypeDatabase(context);

        }
        return instance;
    }
    public boolean databaseExists() {
        // Only the file's presence is checked, so an existing file is never copied over again.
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
            // Opening first makes the helper create the folder that the copy writes into; the copy
            // then replaces the file it created, and close releases it.
            this.getReadableDatabase(password);
            try {
                copyDatabaseFromAssets();
            } catch (IOException e) {
                // Turned into an unchecked Error, so callers do not have to catch it.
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
        // Moves 1024 bytes at a time until read returns no bytes; for example, a 3000-byte asset
        // takes chunks of 1024, 1024 and 952.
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
    public ArrayList<DiseaseInfo> getTypesFromTable(String nametable) {
        ArrayList<DiseaseInfo> arrDiseaseInfo = new ArrayList<>();
        // Reads through the shared instance, using the static key.
        SQLiteDatabase database = DiseaseTypeDatabase.getInstance(context).getReadableDatabase(password);
        // nametable becomes part of the SQL text as the table name.
        Cursor cursor = database.rawQuery("SELECT * FROM "+nametable ,null);
        cursor.moveToFirst();
        do {
            // Column 0 becomes the title and columns 1 to 7 the seven sections, each with its
            // heading placed in front; the id is set to 0 for every row.
            arrDiseaseInfo.add(new DiseaseInfo(0, cursor.getString(0), "\n TỔNG QUAN: \n \n "+cursor.getString(1)
                    , "\n NGUYÊN NHÂN: \n \n "+cursor.getString(2), "\n CÁC YẾU TỐ: \n \n "+cursor.getString(3), "\n TRIỆU CHỨNG: \n \n "+cursor.getString(4)
                    , "\n CHUẨN ĐOÁN: \n \n "+cursor.getString(5), "\n PHÒNG NGỪA: \n \n "+cursor.getString(6), "\n ĐIỀU TRỊ: \n \n "+cursor.getString(7)));
        } while (cursor.moveToNext());
        cursor.close();
        return arrDiseaseInfo;
    }
}
