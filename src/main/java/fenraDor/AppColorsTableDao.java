/*
 * Maps AppColorsTable objects to rows of the SQLite table APP_COLORS_TABLE through greenDAO's
 * AbstractDao, keyed by a Long id. The static createTable and dropTable manage the schema.
 * bindValues writes an entity into a prepared statement, readKey and readEntity rebuild values
 * from a cursor row, and updateKeyAfterInsert copies the new row id back. All of them share one
 * column order (_id, TC, then C1 to C25), so property ordinal n is cursor offset n and bind index
 * n + 1. Changing a column means editing Properties, the CREATE statement, both bindValues methods
 * and both readEntity methods together.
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
 * DAO for table "APP_COLORS_TABLE".
 */
public class AppColorsTableDao extends AbstractDao<AppColorsTable, Long> {

    /**
     * This is the name exposed to greenDAO callers. createTable and dropTable repeat it as a
     * quoted literal, so all three must stay equal.
     */
    public static final String TABLENAME = "APP_COLORS_TABLE";

    /**
     * Properties of entity AppColorsTable.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The arguments are ordinal, Java type, property name, primary-key flag and column name.
         * Only this id is marked as the key, and its column is _id, not ID.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Each remaining property is a nullable String in a TEXT column. The ordinal equals the
         * column's position in the CREATE statement: C10 has ordinal 11 because _id and TC come
         * first.
         */
        public final static Property Tc = new Property(1, String.class, "tc", false, "TC");
        public final static Property C1 = new Property(2, String.class, "c1", false, "C1");
        public final static Property C2 = new Property(3, String.class, "c2", false, "C2");
        public final static Property C3 = new Property(4, String.class, "c3", false, "C3");
        public final static Property C4 = new Property(5, String.class, "c4", false, "C4");
        public final static Property C5 = new Property(6, String.class, "c5", false, "C5");
        public final static Property C6 = new Property(7, String.class, "c6", false, "C6");
        public final static Property C7 = new Property(8, String.class, "c7", false, "C7");
        public final static Property C8 = new Property(9, String.class, "c8", false, "C8");
        public final static Property C9 = new Property(10, String.class, "c9", false, "C9");
        public final static Property C10 = new Property(11, String.class, "c10", false, "C10");
        public final static Property C11 = new Property(12, String.class, "c11", false, "C11");
        public final static Property C12 = new Property(13, String.class, "c12", false, "C12");
        public final static Property C13 = new Property(14, String.class, "c13", false, "C13");
        public final static Property C14 = new Property(15, String.class, "c14", false, "C14");
        public final static Property C15 = new Property(16, String.class, "c15", false, "C15");
        public final static Property C16 = new Property(17, String.class, "c16", false, "C16");
        public final static Property C17 = new Property(18, String.class, "c17", false, "C17");
        public final static Property C18 = new Property(19, String.class, "c18", false, "C18");
        public final static Property C19 = new Property(20, String.class, "c19", false, "C19");
        public final static Property C20 = new Property(21, String.class, "c20", false, "C20");
        public final static Property C21 = new Property(22, String.class, "c21", false, "C21");
        public final static Property C22 = new Property(23, String.class, "c22", false, "C22");
        public final static Property C23 = new Property(24, String.class, "c23", false, "C23");
        public final static Property C24 = new Property(25, String.class, "c24", false, "C24");
        public final static Property C25 = new Property(26, String.class, "c25", false, "C25");
    }


    /**
     * Builds the DAO from the configuration alone, without a DaoSession. The second constructor
     * also hands the session to the base class.
     */
    public AppColorsTableDao(DaoConfig config) {
        super(config);
    }

    public AppColorsTableDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement begins CREATE TABLE IF NOT EXISTS, so running it
        // against a database that already has the table does nothing instead of raising an SQL
        // error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // AUTOINCREMENT on _id means SQLite never reuses the id of a deleted row. No column is NOT
        // NULL, which matches the null handling in the bind and read methods.
        db.execSQL("CREATE TABLE " + constraint + "\"APP_COLORS_TABLE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TC\" TEXT," + // 1: tc
                "\"C1\" TEXT," + // 2: c1
                "\"C2\" TEXT," + // 3: c2
                "\"C3\" TEXT," + // 4: c3
                "\"C4\" TEXT," + // 5: c4
                "\"C5\" TEXT," + // 6: c5
                "\"C6\" TEXT," + // 7: c6
                "\"C7\" TEXT," + // 8: c7
                "\"C8\" TEXT," + // 9: c8
                "\"C9\" TEXT," + // 10: c9
                "\"C10\" TEXT," + // 11: c10
                "\"C11\" TEXT," + // 12: c11
                "\"C12\" TEXT," + // 13: c12
                "\"C13\" TEXT," + // 14: c13
                "\"C14\" TEXT," + // 15: c14
                "\"C15\" TEXT," + // 16: c15
                "\"C16\" TEXT," + // 17: c16
                "\"C17\" TEXT," + // 18: c17
                "\"C18\" TEXT," + // 19: c18
                "\"C19\" TEXT," + // 20: c19
                "\"C20\" TEXT," + // 21: c20
                "\"C21\" TEXT," + // 22: c21
                "\"C22\" TEXT," + // 23: c22
                "\"C23\" TEXT," + // 24: c23
                "\"C24\" TEXT," + // 25: c24
                "\"C25\" TEXT);"); // 26: c25
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // Without ifExists, dropping a table that is absent makes execSQL fail. With it the call
        // does nothing in that case.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"APP_COLORS_TABLE\"";
        db.execSQL(sql);
    }

    /**
     * Fills a greenDAO DatabaseStatement. Bind indices are one-based, so property ordinal n goes
     * to index n + 1; for example c10, ordinal 11, binds at 12.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, AppColorsTable entity) {
        // Clearing first matters because a null field is simply left unbound. Without this, a
        // reused statement would keep the previous entity's value in that slot instead of NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves parameter 1 unbound, so SQLite receives NULL for the INTEGER PRIMARY
        // KEY and assigns the next row id itself.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String tc = entity.getTc();
        // Every text column follows the same rule: a null field stays unbound and is stored as
        // NULL, while an empty string is bound and stored as given.
        if (tc != null) {
            stmt.bindString(2, tc);
        }

        String c1 = entity.getC1();
        if (c1 != null) {
            stmt.bindString(3, c1);
        }

        String c2 = entity.getC2();
        if (c2 != null) {
            stmt.bindString(4, c2);
        }

        String c3 = entity.getC3();
        if (c3 != null) {
            stmt.bindString(5, c3);
        }

        String c4 = entity.getC4();
        if (c4 != null) {
            stmt.bindString(6, c4);
        }

        String c5 = entity.getC5();
        if (c5 != null) {
            stmt.bindString(7, c5);
        }

        String c6 = entity.getC6();
        if (c6 != null) {
            stmt.bindString(8, c6);
        }

        String c7 = entity.getC7();
        if (c7 != null) {
            stmt.bindString(9, c7);
        }

        String c8 = entity.getC8();
        if (c8 != null) {
            stmt.bindString(10, c8);
        }

        String c9 = entity.getC9();
        if (c9 != null) {
            stmt.bindString(11, c9);
        }

        String c10 = entity.getC10();
        if (c10 != null) {
            stmt.bindString(12, c10);
        }

        String c11 = entity.getC11();
        if (c11 != null) {
            stmt.bindString(13, c11);
        }

        String c12 = entity.getC12();
        if (c12 != null) {
            stmt.bindString(14, c12);
        }

        String c13 = entity.getC13();
        if (c13 != null) {
            stmt.bindString(15, c13);
        }

        String c14 = entity.getC14();
        if (c14 != null) {
            stmt.bindString(16, c14);
        }

        String c15 = entity.getC15();
        if (c15 != null) {
            stmt.bindString(17, c15);
        }

        String c16 = entity.getC16();
        if (c16 != null) {
            stmt.bindString(18, c16);
        }

        String c17 = entity.getC17();
        if (c17 != null) {
            stmt.bindString(19, c17);
        }

        String c18 = entity.getC18();
        if (c18 != null) {
            stmt.bindString(20, c18);
        }

        String c19 = entity.getC19();
        if (c19 != null) {
            stmt.bindString(21, c19);
        }

        String c20 = entity.getC20();
        if (c20 != null) {
            stmt.bindString(22, c20);
        }

        String c21 = entity.getC21();
        if (c21 != null) {
            stmt.bindString(23, c21);
        }

        String c22 = entity.getC22();
        if (c22 != null) {
            stmt.bindString(24, c22);
        }

        String c23 = entity.getC23();
        if (c23 != null) {
            stmt.bindString(25, c23);
        }

        String c24 = entity.getC24();
        if (c24 != null) {
            stmt.bindString(26, c24);
        }

        // c25 binds at index 27, the highest one, matching the 27 columns of the table.
        String c25 = entity.getC25();
        if (c25 != null) {
            stmt.bindString(27, c25);
        }
    }

    /**
     * Performs the same binding as the DatabaseStatement variant, but for the platform
     * SQLiteStatement. Both methods must keep identical order and indices, since the base class
     * may use either.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, AppColorsTable entity) {
        // Cleared for the same reason as in the other variant: unbound nulls must not inherit
        // values from an earlier entity.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String tc = entity.getTc();
        if (tc != null) {
            stmt.bindString(2, tc);
        }

        String c1 = entity.getC1();
        if (c1 != null) {
            stmt.bindString(3, c1);
        }

        String c2 = entity.getC2();
        if (c2 != null) {
            stmt.bindString(4, c2);
        }

        String c3 = entity.getC3();
        if (c3 != null) {
            stmt.bindString(5, c3);
        }

        String c4 = entity.getC4();
        if (c4 != null) {
            stmt.bindString(6, c4);
        }

        String c5 = entity.getC5();
        if (c5 != null) {
            stmt.bindString(7, c5);
        }

        String c6 = entity.getC6();
        if (c6 != null) {
            stmt.bindString(8, c6);
        }

        String c7 = entity.getC7();
        if (c7 != null) {
            stmt.bindString(9, c7);
        }

        String c8 = entity.getC8();
        if (c8 != null) {
            stmt.bindString(10, c8);
        }

        String c9 = entity.getC9();
        if (c9 != null) {
            stmt.bindString(11, c9);
        }

        String c10 = entity.getC10();
        if (c10 != null) {
            stmt.bindString(12, c10);
        }

        String c11 = entity.getC11();
        if (c11 != null) {
            stmt.bindString(13, c11);
        }

        String c12 = entity.getC12();
        if (c12 != null) {
            stmt.bindString(14, c12);
        }

        String c13 = entity.getC13();
        if (c13 != null) {
            stmt.bindString(15, c13);
        }

        String c14 = entity.getC14();
        if (c14 != null) {
            stmt.bindString(16, c14);
        }

        String c15 = entity.getC15();
        if (c15 != null) {
            stmt.bindString(17, c15);
        }

        String c16 = entity.getC16();
        if (c16 != null) {
            stmt.bindString(18, c16);
        }

        String c17 = entity.getC17();
        if (c17 != null) {
            stmt.bindString(19, c17);
        }

        String c18 = entity.getC18();
        if (c18 != null) {
            stmt.bindString(20, c18);
        }

        String c19 = entity.getC19();
        if (c19 != null) {
            stmt.bindString(21, c19);
        }

        String c20 = entity.getC20();
        if (c20 != null) {
            stmt.bindString(22, c20);
        }

        String c21 = entity.getC21();
        if (c21 != null) {
            stmt.bindString(23, c21);
        }

        String c22 = entity.getC22();
        if (c22 != null) {
            stmt.bindString(24, c22);
        }

        String c23 = entity.getC23();
        if (c23 != null) {
            stmt.bindString(25, c23);
        }

        String c24 = entity.getC24();
        if (c24 != null) {
            stmt.bindString(26, c24);
        }

        String c25 = entity.getC25();
        if (c25 != null) {
            stmt.bindString(27, c25);
        }
    }

    /**
     * offset is the cursor index of this entity's first column, _id, so only that one column is
     * read.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // isNull is checked first so that a NULL key comes back as null rather than as a number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public AppColorsTable readEntity(Cursor cursor, int offset) {
        // Values go to the constructor in column order, so the AppColorsTable constructor must
        // take id, tc and c1 to c25 in that sequence. With offset 5, for example, id comes from
        // column 5, tc from 6 and c25 from 31.
        AppColorsTable entity = new AppColorsTable( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // tc
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // c1
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // c2
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // c3
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // c4
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // c5
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // c6
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // c7
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // c8
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // c9
                cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // c10
                cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // c11
                cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // c12
                cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // c13
                cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // c14
                cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // c15
                cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // c16
                cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // c17
                cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // c18
                cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // c19
                cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // c20
                cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // c21
                cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // c22
                cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // c23
                cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // c24
                cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26) // c25
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, AppColorsTable entity, int offset) {
        // Overwrites every field of the given entity, writing null wherever a column is NULL, so
        // no earlier value survives.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTc(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setC1(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setC2(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setC3(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setC4(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setC5(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setC6(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setC7(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setC8(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setC9(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setC10(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setC11(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setC12(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setC13(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setC14(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setC15(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setC16(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setC17(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setC18(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setC19(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setC20(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setC21(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setC22(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setC23(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setC24(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setC25(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final Long updateKeyAfterInsert(AppColorsTable entity, long rowId) {
        // rowId is the id SQLite assigned on insert. Writing it back gives an entity that was
        // inserted with a null id its key, and the returned value is what the base class treats as
        // that key.
        entity.setId(rowId);
        return rowId;
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long getKey(AppColorsTable entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    public boolean hasKey(AppColorsTable entity) {
        // Unlike getKey, this dereferences entity directly, so callers must pass a non-null
        // entity. An entity whose id is still null reports false.
        return entity.getId() != null;
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base class run update operations for this entity type.
        return true;
    }
}
