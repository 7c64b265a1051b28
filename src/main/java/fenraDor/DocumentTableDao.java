/*
 * Maps DocumentTable objects to rows of the SQLite table DOCUMENT_TABLE through greenDAO's
 * AbstractDao, keyed by the Long id. createTable and dropTable issue the DDL, the two bindValues
 * methods turn an entity into statement parameters, and readKey and readEntity turn a cursor row
 * back into a key or an entity. Four places share one column order and must stay in step: the
 * Properties ordinals, the CREATE TABLE column list, the 1-based bind indexes and the 0-based
 * cursor offsets. After an insert, updateKeyAfterInsert writes the generated row id back into the
 * entity.
 */
package fenraDor;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "DOCUMENT_TABLE".
 */
public class DocumentTableDao extends AbstractDao<DocumentTable, Long> {

    public static final String TABLENAME = "DOCUMENT_TABLE";

    /**
     * Properties of entity DocumentTable.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property gives an ordinal, Java type, field name, primary-key flag and column name.
         * The ordinal equals the cursor offset used in readEntity and is one less than the bind
         * index, so Id is read at offset 0 and bound at 1. Only Id is marked as the primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property DocLocalPath = new Property(1, String.class, "docLocalPath", false, "DOC_LOCAL_PATH");
        public final static Property DocName = new Property(2, String.class, "docName", false, "DOC_NAME");
        public final static Property DocTypeId = new Property(3, String.class, "docTypeId", false, "DOC_TYPE_ID");
        public final static Property EventType = new Property(4, String.class, "eventType", false, "EVENT_TYPE");
        public final static Property FileSize = new Property(5, String.class, "fileSize", false, "FILE_SIZE");
        public final static Property FileType = new Property(6, String.class, "fileType", false, "FILE_TYPE");
        public final static Property ResponseId = new Property(7, String.class, "responseId", false, "RESPONSE_ID");
        public final static Property BiLateralPacketId = new Property(8, String.class, "biLateralPacketId", false, "BI_LATERAL_PACKET_ID");
        public final static Property IsQueued = new Property(9, Boolean.class, "isQueued", false, "IS_QUEUED");
        public final static Property IsDelivered = new Property(10, Boolean.class, "isDelivered", false, "IS_DELIVERED");
        public final static Property Date = new Property(11, java.util.Date.class, "date", false, "DATE");
        public final static Property SectionId = new Property(12, String.class, "sectionId", false, "SECTION_ID");
        public final static Property QuestionId = new Property(13, String.class, "questionId", false, "QUESTION_ID");
    }


    /**
     * Passes only the configuration to AbstractDao; the next constructor also hands over the
     * owning DaoSession.
     */
    public DocumentTableDao(DaoConfig config) {
        super(config);
    }
    
    public DocumentTableDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true this becomes CREATE TABLE IF NOT EXISTS, so running it against a
        // database that already has the table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Flags and the date use INTEGER columns, holding 1 or 0 and epoch milliseconds, which
        // matches what bindValues writes and readEntity expects. _id is INTEGER PRIMARY KEY
        // AUTOINCREMENT, so SQLite assigns it when it is left NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"DOCUMENT_TABLE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"DOC_LOCAL_PATH\" TEXT," + // 1: docLocalPath
                "\"DOC_NAME\" TEXT," + // 2: docName
                "\"DOC_TYPE_ID\" TEXT," + // 3: docTypeId
                "\"EVENT_TYPE\" TEXT," + // 4: eventType
                "\"FILE_SIZE\" TEXT," + // 5: fileSize
                "\"FILE_TYPE\" TEXT," + // 6: fileType
                "\"RESPONSE_ID\" TEXT," + // 7: responseId
                "\"BI_LATERAL_PACKET_ID\" TEXT," + // 8: biLateralPacketId
                "\"IS_QUEUED\" INTEGER," + // 9: isQueued
                "\"IS_DELIVERED\" INTEGER," + // 10: isDelivered
                "\"DATE\" INTEGER," + // 11: date
                "\"SECTION_ID\" TEXT," + // 12: sectionId
                "\"QUESTION_ID\" TEXT);"); // 13: questionId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping an absent table makes the statement fail with an SQL
        // error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DOCUMENT_TABLE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DocumentTable entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id stays unbound, i.e. NULL, so the AUTOINCREMENT key is generated on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String docLocalPath = entity.getDocLocalPath();
        if (docLocalPath != null) {
            stmt.bindString(2, docLocalPath);
        }
 
        String docName = entity.getDocName();
        if (docName != null) {
            stmt.bindString(3, docName);
        }
 
        String docTypeId = entity.getDocTypeId();
        if (docTypeId != null) {
            stmt.bindString(4, docTypeId);
        }
 
        String eventType = entity.getEventType();
        if (eventType != null) {
            stmt.bindString(5, eventType);
        }
 
        String fileSize = entity.getFileSize();
        if (fileSize != null) {
            stmt.bindString(6, fileSize);
        }
 
        String fileType = entity.getFileType();
        if (fileType != null) {
            stmt.bindString(7, fileType);
        }
 
        String responseId = entity.getResponseId();
        if (responseId != null) {
            stmt.bindString(8, responseId);
        }
 
        String biLateralPacketId = entity.getBiLateralPacketId();
        if (biLateralPacketId != null) {
            stmt.bindString(9, biLateralPacketId);
        }
 
        Boolean isQueued = entity.getIsQueued();
        if (isQueued != null) {
            // true binds as 1 and false as 0. readEntity turns any nonzero value back into true.
            stmt.bindLong(10, isQueued ? 1L: 0L);
        }
 
        Boolean isDelivered = entity.getIsDelivered();
        if (isDelivered != null) {
            stmt.bindLong(11, isDelivered ? 1L: 0L);
        }
 
        java.util.Date date = entity.getDate();
        if (date != null) {
            // A Date whose getTime() is 1500 binds as 1500 and reads back as an equal Date.
            stmt.bindLong(12, date.getTime());
        }
 
        String sectionId = entity.getSectionId();
        if (sectionId != null) {
            stmt.bindString(13, sectionId);
        }
 
        String questionId = entity.getQuestionId();
        if (questionId != null) {
            stmt.bindString(14, questionId);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DocumentTable entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String docLocalPath = entity.getDocLocalPath();
        if (docLocalPath != null) {
            stmt.bindString(2, docLocalPath);
        }
 
        String docName = entity.getDocName();
        if (docName != null) {
            stmt.bindString(3, docName);
        }
 
        String docTypeId = entity.getDocTypeId();
        if (docTypeId != null) {
            stmt.bindString(4, docTypeId);
        }
 
        String eventType = entity.getEventType();
        if (eventType != null) {
            stmt.bindString(5, eventType);
        }
 
        String fileSize = entity.getFileSize();
        if (fileSize != null) {
            stmt.bindString(6, fileSize);
        }
 
        String fileType = entity.getFileType();
        if (fileType != null) {
            stmt.bindString(7, fileType);
        }
 
        String responseId = entity.getResponseId();
        if (responseId != null) {
            stmt.bindString(8, responseId);
        }
 
        String biLateralPacketId = entity.getBiLateralPacketId();
        if (biLateralPacketId != null) {
            stmt.bindString(9, biLateralPacketId);
        }
 
        Boolean isQueued = entity.getIsQueued();
        if (isQueued != null) {
            stmt.bindLong(10, isQueued ? 1L: 0L);
        }
 
        Boolean isDelivered = entity.getIsDelivered();
        if (isDelivered != null) {
            stmt.bindLong(11, isDelivered ? 1L: 0L);
        }
 
        java.util.Date date = entity.getDate();
        if (date != null) {
            stmt.bindLong(12, date.getTime());
        }
 
        String sectionId = entity.getSectionId();
        if (sectionId != null) {
            stmt.bindString(13, sectionId);
        }
 
        String questionId = entity.getQuestionId();
        if (questionId != null) {
            stmt.bindString(14, questionId);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column and returns null for SQL NULL, instead of leaving it to
        // getLong to decide what NULL becomes.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public DocumentTable readEntity(Cursor cursor, int offset) {
        DocumentTable entity = new DocumentTable( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // docLocalPath
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // docName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // docTypeId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // eventType
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // fileSize
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // fileType
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // responseId
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // biLateralPacketId
            cursor.isNull(offset + 9) ? null : cursor.getShort(offset + 9) != 0, // isQueued
            cursor.isNull(offset + 10) ? null : cursor.getShort(offset + 10) != 0, // isDelivered
            cursor.isNull(offset + 11) ? null : new java.util.Date(cursor.getLong(offset + 11)), // date
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // sectionId
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13) // questionId
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, DocumentTable entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDocLocalPath(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDocName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDocTypeId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setEventType(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setFileSize(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setFileType(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setResponseId(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setBiLateralPacketId(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        // Because the test is getShort(...) != 0, any nonzero value such as 2 reads as true, and
        // only 0 reads as false.
        entity.setIsQueued(cursor.isNull(offset + 9) ? null : cursor.getShort(offset + 9) != 0);
        entity.setIsDelivered(cursor.isNull(offset + 10) ? null : cursor.getShort(offset + 10) != 0);
        entity.setDate(cursor.isNull(offset + 11) ? null : new java.util.Date(cursor.getLong(offset + 11)));
        entity.setSectionId(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setQuestionId(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(DocumentTable entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(DocumentTable entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DocumentTable entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
