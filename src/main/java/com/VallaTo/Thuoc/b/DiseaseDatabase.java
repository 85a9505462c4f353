/*
 * Gives read access to a SQLCipher database that ships as an app asset. prepareDatabase copies the
 * asset into the app's database folder when no file is there yet. getDiseasesFromTable then opens
 * the copy with the key read from a string resource and turns every row of a named table into a
 * DiseaseInfo. getInstance hands out one shared helper. prepareDatabase must run before the first
 * read, so that the file exists.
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

public class DiseaseDatabase extends SQLiteOpenHelper {
    @SuppressLint("StaticFieldLeak")
    private static DiseaseDatabase instance;
    private static String DB_NAME = "BenhTrenCoTheVaDieuTri.db";
    /**
     * This field is static and is set by each constructor from the same string resource.
     */
    private static String password;
    private final Context context;
    private  SQLiteDatabase database;

    public DiseaseDatabase(Context context) {
        super(context, DB_NAME, null, 1);
        // SQLCipher's native libraries must be loaded before any database is opened.
        SQLiteDatabase.loadLibs(context);
        password = context.getString(R.string.p);
        this.context = context;
    }
    /**
     * The first caller's Context is kept; later calls get the same helper, whatever Context they
     * pass.
     */
    public static synchronized DiseaseDatabase getInstance(Context context) {

        if (instance == null) {
            instance = new DiseaseDatabase(context);

        }
        return instance;
    }
    public boolean databaseExists() {
        File dbFile = context.getDatabasePath(DB_NAME);
        // Only the presence of the file decides whether prepareDatabase copies, so once the file
        // exists it is not copied again.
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
            // Opening first makes the helper create the database folder that the copy writes into.
            // The copy then overwrites the file it made, and close drops that connection.
            this.getReadableDatabase(password);
            try {
                copyDatabaseFromAssets();
            } catch (IOException e) {
                // Error is unchecked, so callers need no try block, and a failed copy propagates
                // as an Error.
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
        // Copies in 1024-byte chunks until read reports no more bytes; for example, a 2500-byte
        // asset goes across as 1024, 1024 and 452 bytes.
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
    public ArrayList<DiseaseInfo> getDiseasesFromTable(String nametable) {
        ArrayList<DiseaseInfo> arrDiseaseInfo = new ArrayList<>();
        // The database is opened through the shared instance, using the static key.
        SQLiteDatabase database = DiseaseDatabase.getInstance(context).getReadableDatabase(password);
        // nametable is joined into the SQL text as the table name.
        Cursor cursor = database.rawQuery("SELECT * FROM "+nametable ,null);
        cursor.moveToFirst();
        do {
            // Column 0 is the title and columns 1 to 7 are the sections, each prefixed with its
            // heading; the id is always 0. For example, a column 1 value X becomes "\n TỔNG QUAN:
            // \n \n X".
            arrDiseaseInfo.add(new DiseaseInfo(0, cursor.getString(0), "\n TỔNG QUAN: \n \n "+cursor.getString(1)
                    , "\n NGUYÊN NHÂN: \n \n "+cursor.getString(2), "\n CÁC YẾU TỐ: \n \n "+cursor.getString(3), "\n TRIỆU CHỨNG: \n \n "+cursor.getString(4)
                    , "\n CHUẨN ĐOÁN: \n \n "+cursor.getString(5), "\n PHÒNG NGỪA: \n \n "+cursor.getString(6), "\n ĐIỀU TRỊ: \n \n "+cursor.getString(7)));
        } while (cursor.moveToNext());
        cursor.close();
        return arrDiseaseInfo;
    }
}
