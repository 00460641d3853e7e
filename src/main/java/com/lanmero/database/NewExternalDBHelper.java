/*
 * Copies a prebuilt SQLite file, shipped as an app asset with the same name, into the app's
 * database folder and runs fixed SQL against it, turning rows into TopicBean, QuestionBean and
 * FatwaBean objects or plain strings. The constructor stores the folder and name in static fields
 * and calls initialize. initialize compares a name and version kept in default shared preferences
 * to decide whether to delete the file and copy it again. Every query method reads through the
 * database field, so openDatabase has to be called after construction and before any query.
 * Because DB_PATH and DB_NAME are static, the most recently constructed instance sets them for all
 * instances.
 */
package com.lanmero.database;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.preference.PreferenceManager;
import android.util.Log;
import android.widget.Toast;

import com.lanmero.bean.FatwaBean;
import com.lanmero.bean.QuestionBean;
import com.lanmero.bean.TopicBean;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class NewExternalDBHelper extends SQLiteOpenHelper {

    /**
     * Used for getDatabasePath, asset access, shared preferences and the Toast in onUpgrade.
     */
    public final Context context;
    public static final String TABLE_TOPIC = "topic";
    /**
     * copyDataBase stores this in preferences, and initialize deletes and copies the file again
     * while the stored value is lower. It is also passed to SQLiteOpenHelper, whose own version
     * check runs only when the helper itself opens the database, not through openDatabase.
     */
    public static final int DATABASE_VERSION = 5;

    // Topic table column names
    public static final String TOPIC_ID = "id";
    public static final String TOPIC_NAME = "topic_name";
    public static final String TOPIC_IMAGE_NAME = "topic_image_name";

    /**
     * Static and reassigned by every constructor, so two instances built with different names end
     * up sharing the last name and folder.
     */
    public static String DB_PATH;
    public static String DB_NAME;
    /**
     * Null until openDatabase runs; every query method dereferences it, so calling one earlier
     * throws NullPointerException.
     */
    public SQLiteDatabase database = null;
    /**
     * Preference key for the version of the last finished copy; the file name is kept under the
     * separate key dataBaseName.
     */
    private static final String SP_KEY_DB_VER = "db_ver";

    public SQLiteDatabase getDb() {
        return database;
    }

    /**
     * All setup, including any copy from assets, runs inside this constructor on the calling
     * thread.
     */
    public NewExternalDBHelper(Context context, String DbName) {

        super(context, DbName, null, DATABASE_VERSION);
        Log.w(NewExternalDBHelper.class.getSimpleName(), "method called");
        this.context = context;
        // The folder of context.getDatabasePath, which checkDataBase uses, so that copyDataBase,
        // openDatabase and checkDataBase all resolve to the same file.
        DB_PATH = context.getDatabasePath(DbName).getParent() + "/";
        DB_NAME = DbName;
        initialize();
    }

    private void initialize() {

        Log.i("initialize", "method called");

        // If a file with the current name exists but prefs hold a different name or an older
        // version, the file named in prefs is deleted and the current name stored. With no stored
        // name, equalsIgnoreCase(null) is false, so this branch is taken and the current file,
        // which a failed copy may have left, is deleted and copied again.
        if (checkDataBase()) {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
            // A missing entry reads as 1, so an existing file with no recorded version counts as
            // older than DATABASE_VERSION.
            int dbVersion = prefs.getInt(SP_KEY_DB_VER, 1);
            Log.i("prefs.getString", "" + prefs.getString("dataBaseName", null));
            if (!DB_NAME.equalsIgnoreCase(prefs.getString("dataBaseName", null))
                    || dbVersion < DATABASE_VERSION) {

                // update database
                File dbFile = context.getDatabasePath(prefs.getString("dataBaseName", DB_NAME));
                Log.i("initialize method", "if case");
                // When the delete fails, preferences stay as they were, so the same comparison
                // runs again at the next construction.
                if (!dbFile.delete()) {
                    Log.i("db file delete", "Unable to update database");
                } else {
                    Log.i("db file updated", "old file database deleted");
                    // Only the name is written here; the version is written later by copyDataBase,
                    // so it stays unchanged when createDatabase finds a file and copies nothing.
                    prefs.edit().putString("dataBaseName", DB_NAME).commit();
                    try {
                        // If the deleted file had another name, this call finds the current file
                        // and returns without copying; otherwise it copies the asset again.
                        createDatabase();
                    } catch (IOException e) {
                        Log.i("Ioexception e", "");
                    }
                }
            }
        }
        // Covers a first run with no file, and the case above where the file was deleted but the
        // copy did not produce a new one.
        if (!checkDataBase()) {
            try {
                createDatabase();
            } catch (IOException e) {
                Log.i("Ioexception e", "");
            }
        }
    }

    /**
     * Copies only when no file exists under the current name; an existing file, even an older one,
     * is kept as it is.
     */
    public void createDatabase() throws IOException {
        Log.v("createDatabase", "createDatabase method called");
        boolean dbExist = checkDataBase();
        if (dbExist) {
            Log.i("DB Exists", "db exists");
            // do nothing - database already exist
        } else {
            // call this method to create your external database directory
            createDirectory();
            try {
                // Closes both the field database and the helper's own handle before the file is
                // written over.
                closeDataBase();
                // Copy your external database from assets
                copyDataBase();
            } catch (IOException e) {
                // copyDataBase catches its own IOExceptions, so a failed copy is printed and its
                // file deleted there and does not reach this Error.
                throw new Error("Error copying database");
            }
        }
    }

    /**
     * Creates DB_PATH and any missing parent folders so the FileOutputStream in copyDataBase can
     * create the file.
     */
    public void createDirectory() {
        Log.v("createDirectory", "createDirectory method called");
        File file = new File(DB_PATH);
        if (!file.exists()) {
            file.mkdirs();
        }
    }

    /**
     * Existence is the only test; the file's contents and version are not inspected here.
     */
    private boolean checkDataBase() {
        Log.v("checkDataBase", "checkDataBase method called");
        File dbFile = context.getDatabasePath(DB_NAME);

        return dbFile.exists();
    }

    /**
     * Streams the asset named DB_NAME to DB_PATH + DB_NAME in 1024-byte chunks, overwriting any
     * file already there. Preferences get the name and DATABASE_VERSION only after the loop and
     * flush finish, so a failed copy leaves the earlier record in place.
     */
    private void copyDataBase() throws IOException {
        Log.v("copyDataBase", "copyDataBase method called");
        String outFileName = DB_PATH + DB_NAME;
        OutputStream myOutput = null;
        InputStream myInput = null;
        try {
            myOutput = new FileOutputStream(outFileName);
            myInput = context.getAssets().open(DB_NAME);
            byte[] buffer = new byte[1024];
            int length;
            while ((length = myInput.read(buffer)) > 0) {
                myOutput.write(buffer, 0, length);
            }
            myOutput.flush();

            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("dataBaseName", DB_NAME);
            editor.putInt(SP_KEY_DB_VER, DATABASE_VERSION);
            editor.commit();
        } catch (IOException e) {
            e.printStackTrace();
            // A partial file would pass checkDataBase and never be copied again.
            new File(outFileName).delete();
        } finally {
            // Each stream is closed in its own try, so a failure closing the input does not skip
            // closing the output.
            if (myInput != null)
                try {
                    myInput.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            if (myOutput != null)
                try {
                    myOutput.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
        }
    }

    /**
     * Deletes the file without closing the open database or clearing preferences; the next
     * constructor then finds no file and copies the asset again.
     */
    public void db_delete() {
        File file = new File(DB_PATH + DB_NAME);
        if (file.exists()) {
            file.delete();
            System.out.println("delete database file.");
        }
    }

    /**
     * Opens the file read-write directly, bypassing SQLiteOpenHelper, so onCreate and onUpgrade
     * are not triggered here. Calling it again replaces the field without closing the earlier
     * handle.
     */
    public void openDatabase() throws SQLException {
        database = SQLiteDatabase.openDatabase(DB_PATH + DB_NAME, null,
                SQLiteDatabase.OPEN_READWRITE);
    }

    /**
     * The field still holds the closed object afterwards, so openDatabase must run again before
     * any further query.
     */
    public synchronized void closeDataBase() throws SQLException {
        if (database != null)
            database.close();
        super.close();
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        Log.v("onUpgrade", "onUpgrade called.");
        if (newVersion > oldVersion) {
            Log.v("Database Upgrade", "Database version higher than old.");
            Toast.makeText(context,"text",Toast.LENGTH_SHORT).show();
            context.deleteDatabase(DB_NAME);
            try {
                createDatabase();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }



    /**
     * Returns the topic_name of the last matching row, or the empty string when none match,
     * because moveToFirst on an empty cursor leaves isAfterLast true. The id is spliced into the
     * SQL, so it must be numeric; other text makes rawQuery throw an SQL error.
     */
    public String GetClickedTopicName(String id){

        String topicName = "";

        String GetClickedTopicQuery = "SELECT topic_name FROM topic WHERE id ="+id;

        Log.i("Cursor Query Print:",""+GetClickedTopicQuery);

        Cursor cursor = database.rawQuery(GetClickedTopicQuery,null);

        Log.i("Cursor Query Print:",""+GetClickedTopicQuery);
        if(cursor!=null){


            cursor.moveToFirst();
            while (!cursor.isAfterLast())
            {

                Log.d("cursor",""+cursor);
                topicName = cursor.getString(0);
                cursor.moveToNext();
            }

        }else{
            Log.i("GetClickedTopicName Null","GetClickedTopicName");
        }
        cursor.close();
        return topicName;
    }


    /**
     * Follows the same pattern for question.ques_name; an id with no row gives the empty string.
     */
    public String GetQuestionName(int qid){

        String questionName = "";

        String GetQuesQuery = "SELECT ques_name FROM question WHERE id="
                        + qid;

        Cursor cursor = database.rawQuery(GetQuesQuery,null);
        Log.i("Cursor Query Print:",""+GetQuesQuery);

        if(cursor!=null)
        {
            cursor.moveToFirst();

            while (!cursor.isAfterLast()){
                Log.d("cursor",""+cursor);
                questionName = cursor.getString(0);
                cursor.moveToNext();
            }
        }else{
            Log.i("GetQuestionName Null","GetQuestionName");
        }
        cursor.close();
        return questionName;
    }


    /**
     * Lists the direct children of one topic, each with id, parent id and name. When the result is
     * empty, moveToFirst returns false and the list stays empty instead of reading a missing row.
     */
    public ArrayList<TopicBean> GetSubTopics(String topicId){

        ArrayList<TopicBean> topicBeanList = new ArrayList<TopicBean>();
        String SubTopicsQuery = "SELECT id,parent_id,topic_name FROM topic WHERE parent_id="
                        + topicId;
        Cursor cursor = database.rawQuery(SubTopicsQuery,null);
        Log.i("Cursor Query Print:",""+SubTopicsQuery);
        if (cursor != null) {
            if(cursor.moveToFirst())
            {

                do {

                    Log.d("cursor",""+cursor);
                    TopicBean topicBean = new TopicBean();
                    topicBean.setTopicId(cursor.getInt(0));
                    topicBean.setParentid(cursor.getInt(1));
                    topicBean.setTopicName(cursor.getString(2));
                    Log.i("cursor Quran-O-Hadees",""+cursor.getString(0));
                    topicBeanList.add(topicBean);

                } while (cursor.moveToNext());
            }
        }
        else {
            Log.d("", "Cursor is Null");
            Log.d("retrieving all parameters", "count < 0");
        }
        cursor.close();
        return topicBeanList;
    }


    /**
     * SELECT * is read by position, so the question table's first three columns must be id, topic
     * id and name, in that order. Image name and topic name stay null in these beans.
     */
    public ArrayList<QuestionBean> GetQuestions(String topicId)
    {

        ArrayList<QuestionBean> questionBeanList = new ArrayList<QuestionBean>();
        String QuestionsQuery = "SELECT * FROM question WHERE topic_id="
                        + topicId;

        Cursor cursor = database.rawQuery(QuestionsQuery,null);
        Log.i("Cursor questionQuery Print:",""+QuestionsQuery);

        if(cursor!=null)
        {
            cursor.moveToFirst();

            while (!cursor.isAfterLast()){

                QuestionBean questionBean = new QuestionBean();
                questionBean.setQuestionId(cursor.getInt(0));
                questionBean.setQuestionTopicId(cursor.getInt(1));
                questionBean.setQuestionName(cursor.getString(2));
                Log.i("cursor QuestionId",""+cursor.getInt(0));
                Log.i("cursor QuestionTopicId",""+cursor.getInt(1));
                Log.i("cursor setQuestionName",""+cursor.getString(2));
                questionBeanList.add(questionBean);

                cursor.moveToNext();
            }
        }else {
            Log.d("GetQuestions method", "Cursor is Null");
            Log.d("retrieving all parameters", "count < 0");
        }

        cursor.close();
        return questionBeanList;
    }


    /**
     * Joins each fatwa with its question, newest first, and fills every FatwaBean field except the
     * keywords.
     */
    public ArrayList<FatwaBean> GetLatestFatwaRecord(){
        Log.i("GetLatestFatwaRecord","GetLatestFatwaRecord method called");
        ArrayList<FatwaBean> fatwaArrayList = new ArrayList<FatwaBean>();
        // SQLite orders fatwa_date by its stored value, so text dates come out newest first only
        // in a form whose text order matches time order, such as year-month-day with zero padding.
        String fatwaLatestQuery = "SELECT fatwa.id,fatwa.fatwa_img_name,fatwa.question_id,fatwa.fatwa_date,question.ques_name FROM fatwa,question  WHERE fatwa.question_id =question.id ORDER BY fatwa_date  DESC";
        Log.i("fatwaLatestQuery Print:",""+fatwaLatestQuery);

        Cursor cursor = database.rawQuery(fatwaLatestQuery,null);
        Log.i("fatwaLatestQuery Print:",""+fatwaLatestQuery);
        if (cursor != null) {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                Log.d("cursor",""+cursor);

                FatwaBean fatwaBeanInstance = new FatwaBean();
                fatwaBeanInstance.setFatwaId(cursor.getInt(0));
                Log.i("fatwaBeanInstance.setFatwaId",""+cursor.getInt(0));
                fatwaBeanInstance.setFatwaImageName(cursor.getString(1));
                Log.i("fatwaBeanInstance.setFatwaImageName",""+cursor.getString(1));
                fatwaBeanInstance.setFatwaTopicQuestionId(cursor.getInt(2));
                Log.i("fatwaBeanInstance.setFatwaTopicQuestionId",""+cursor.getInt(2));
                fatwaBeanInstance.setQuestionName(cursor.getString(4));
                Log.i("fatwaBeanInstance.setQuestionName",""+cursor.getString(4));
                Log.i("fatwaBeanInstance.setDate",""+cursor.getString(3));
                fatwaBeanInstance.setFatwaDate(cursor.getString(3));
                fatwaArrayList.add(fatwaBeanInstance);
                cursor.moveToNext();
            }
        } else {
            Log.d("", "Cursor is Null");
            Log.d("retrieving all parameters", "count < 0");
        }

        cursor.close();
        return fatwaArrayList;
    }



    /**
     * qid holds topic ids joined by hyphens; for example, 3-7-12 becomes the list (3,7,12), and
     * the matching question image names come back ordered by topic id.
     */
    public List<String> GetClickedIdImagesQuranHadees(String qid){
        List<String> questionImageNameList = new ArrayList<>();

        // Each piece goes through Integer.parseInt, so an empty or non-numeric piece, as in an
        // empty qid or 3--7, throws NumberFormatException before any query runs. Only integers
        // ever reach the IN list.
        String [] splits = qid.split( "-" );

        String sqlSelect = "SELECT topic_question.question_image_name,topic.topic_name FROM topic_question,topic WHERE topic.id=topic_question.topic_id AND topic_question.topic_id IN ";
        String quesidstring = "(";
        for(int i=0;i<splits.length;i++){
            // No comma is added after the last id, so the list stays valid SQL.
            quesidstring = quesidstring + Integer.parseInt(splits[i]) +  ( i==splits.length-1 ? "" : "," );
        }
        quesidstring = quesidstring + ");";
        sqlSelect = sqlSelect + quesidstring + "ORDER BY topic_question.topic_id";

        Cursor cursor = database.rawQuery(sqlSelect,null);
        Log.i("Cursor Query Print:",""+sqlSelect);
        if (cursor != null) {
            cursor.moveToFirst();

            while (!cursor.isAfterLast()){

                Log.d("cursor",""+cursor);
                questionImageNameList.add(cursor.getString(0));
                Log.i("cursor Quran-O-Hadees",""+cursor.getString(0));
                cursor.moveToNext();
            }
        } else {
            Log.d("", "Cursor is Null");
            Log.d("retrieving all parameters", "count < 0");
        }
        cursor.close();
        return questionImageNameList;
    }




    /**
     * Builds the same topic id list as GetClickedIdImagesQuranHadees but returns beans holding row
     * id, image name, topic name and topic id; questionName stays null.
     */
    public ArrayList<QuestionBean> GetClickedIdImagesQuranHadeesBean(String qid){
        ArrayList<QuestionBean> questionImageNameList = new ArrayList<>();

        String [] splits = qid.split( "-" );

        String sqlSelect = "SELECT topic_question.id,topic_question.question_image_name,topic.topic_name,topic_question.topic_id  FROM topic_question,topic WHERE topic.id=topic_question.topic_id AND topic_question.topic_id IN ";
        String quesidstring = "(";
        for(int i=0;i<splits.length;i++){
            quesidstring = quesidstring + Integer.parseInt(splits[i]) +  ( i==splits.length-1 ? "" : "," );
        }
        quesidstring = quesidstring + ");";
        sqlSelect = sqlSelect + quesidstring + "ORDER BY topic_question.topic_id";


        Cursor cursor = database.rawQuery(sqlSelect,null);
        Log.i("Cursor Query Print:",""+sqlSelect);
        if (cursor != null) {
            cursor.moveToFirst();

            while (!cursor.isAfterLast()){

                Log.d("cursor",""+cursor);

                QuestionBean questionBeanInstance = new QuestionBean();
                questionBeanInstance.setQuestionId(cursor.getInt(0));
                Log.d("questionBeanInstance id",""+cursor.getInt(0));
                questionBeanInstance.setQuestionImageName(cursor.getString(1));
                Log.d("questionBeanInstance QuestionImageName",""+cursor.getString(1));
                questionBeanInstance.setQuestionTopicName(cursor.getString(2));
                Log.d("questionBeanInstance setQuestionTopicName",""+cursor.getString(2));
                questionBeanInstance.setQuestionTopicId(cursor.getInt(3));
                Log.d("questionBeanInstance setQuestionTopicId",""+cursor.getInt(3));

                questionImageNameList.add(questionBeanInstance);

                cursor.moveToNext();
            }
        }else{
            Log.d("", "Cursor is Null");
            Log.d("retrieving all parameters", "count < 0");
        }
        cursor.close();
        return questionImageNameList;
    }



    /**
     * Matches fatwas whose keywords contain the text anywhere, passing it as a bound argument
     * wrapped in % signs. A % or _ in the input still acts as a wildcard, an empty string matches
     * every non-null keywords value, and a question with two matching fatwas appears twice.
     */
    public ArrayList<FatwaBean> getSearchFatwaData(String searchFatwaResult){
        ArrayList<FatwaBean> fatwaSearchList = new ArrayList<>();

        String fatwaQuery = "SELECT fatwa.question_id,question.ques_name FROM fatwa,question  Where  fatwa.fatwa_keywords LIKE ? AND fatwa.question_id =question.id";
        Cursor cursor = database.rawQuery(fatwaQuery,new String[]{"%" + searchFatwaResult + "%"});
        Log.i("Cursor Query Print:",""+fatwaQuery);

        if (cursor != null) {
            cursor.moveToFirst();

            while (!cursor.isAfterLast()){

                Log.d("cursor",""+cursor);

                FatwaBean fatwaBeanInstance = new FatwaBean();
                fatwaBeanInstance.setFatwaTopicQuestionId(cursor.getInt(0));
                fatwaBeanInstance.setQuestionName(cursor.getString(1));
                Log.i("getSearchFatwaData setFatwaTopicQuestionId",""+cursor.getInt(0));
                Log.i("getSearchFatwaData setQuestionName",""+cursor.getString(1));

                fatwaSearchList.add(fatwaBeanInstance);

                cursor.moveToNext();
            }
        } else {
            Log.d("", "Cursor is Null");
            Log.d("retrieving all parameters", "count < 0");
        }

        cursor.close();


        return fatwaSearchList;
    }



    /**
     * Splits the comma-separated fatwa_img_name of the last matching row into names; for example,
     * a.jpg,b.jpg gives two entries. With no match the empty array is returned, and a NULL column
     * value makes split throw.
     */
    public String[] getFatwaImage(int fatwaquestionId){
        String fatwaImageNameQuery="SELECT f.fatwa_img_name FROM fatwa f WHERE f.question_id="+fatwaquestionId;

        String fatwaimages[]={};
        Cursor cursor = database.rawQuery(fatwaImageNameQuery,null);

        Log.i("getFatwaImage Cursor Query:",""+fatwaImageNameQuery);


        if (cursor != null)
        {

            cursor.moveToFirst();
            while (!cursor.isAfterLast())
            {
                Log.d("cursor",""+cursor);
                String ImageName = cursor.getString(0);
                Log.d("getFatwaImage Name",""+ImageName);
                // Each row replaces the array, so names from earlier rows are dropped.
                fatwaimages= ImageName.split(",");
                System.out.println("fatwa array length:" + fatwaimages.length);
                cursor.moveToNext();
            }

            cursor.close();
        }

        return fatwaimages;
    }

}
