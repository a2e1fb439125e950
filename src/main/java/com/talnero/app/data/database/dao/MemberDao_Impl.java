/*
 * Maps Member objects to and from rows of the members table through Room, turning each structured
 * field into text on the way in and back into objects on the way out. The insert and update
 * adapters bind twenty columns per Member, passing visibility fields, lists, the invite, the
 * location and the travel locations through the converter fields. The four query methods read each
 * row back through the same converters into a new Member. Each of the five write methods runs in
 * its own transaction that commits only if no exception escapes, and each read closes its cursor
 * and releases its pooled query before returning.
 */
package com.talnero.app.data.database.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.talnero.app.data.database.converters.InviteConverter;
import com.talnero.app.data.database.converters.ListBooleanConverter;
import com.talnero.app.data.database.converters.ListConverter;
import com.talnero.app.data.database.converters.ListIntConverter;
import com.talnero.app.data.database.converters.LocationConverter;
import com.talnero.app.data.database.converters.TravelLocationConverter;
import com.talnero.app.data.database.converters.VisibilityFieldConverter;
import com.talnero.app.data.database.entities.Location;
import com.talnero.app.data.database.entities.Member;
import com.talnero.app.data.database.entities.TravelLocation;
import com.talnero.app.data.models.Invite;
import com.talnero.app.data.models.VisibilityField;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements MemberDao over a single RoomDatabase. Beyond the reusable statements and converters
 * built once here, an instance keeps no state between calls, so the same object can serve many
 * callers.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class MemberDao_Impl implements MemberDao {
    // Database that every adapter and statement below compiles against, and whose beginTransaction
    // and endTransaction pair wraps each write method.
    private final RoomDatabase __db;

    // Writes a whole Member with the INSERT OR REPLACE text below, so inserting a Member that
    // clashes with an existing row on a unique constraint replaces that row instead of failing.
    private final EntityInsertionAdapter<Member> __insertionAdapterOfMember;

    // Deletes by the id column alone. Every other field of the Member passed in is ignored, so a
    // Member holding only the right id is enough to remove the row.
    private final EntityDeletionOrUpdateAdapter<Member> __deletionAdapterOfMember;

    // Rewrites all twenty columns of the row whose id matches the Member's id. It needs a
    // twenty-first bind slot for the WHERE clause, which the insert adapter does not have.
    private final EntityDeletionOrUpdateAdapter<Member> __updateAdapterOfMember;

    // Reusable delete statement with one profile_id parameter. It is acquired and released around
    // each deleteMemberByProfile call rather than compiled anew every time.
    private final SharedSQLiteStatement __preparedStmtOfDeleteMemberByProfile;

    // Reusable parameterless statement that empties the members table. It is acquired and released
    // inside deleteAll.
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    // One converter instance is shared by four columns: date_of_birth, orientation, gender and
    // pronouns. Its toObject turns a VisibilityField into text for writing, and fromObject turns
    // the stored text back when reading.
    private final VisibilityFieldConverter __visibilityFieldConverter = new VisibilityFieldConverter();

    // Handles only the fmx column, which holds a List of Boolean stored as one text value.
    private final ListBooleanConverter __listBooleanConverter = new ListBooleanConverter();

    // Handles only the invite column, storing an Invite as text and rebuilding it on read.
    private final InviteConverter __inviteConverter = new InviteConverter();

    // Handles only the age_range_filter column, storing a List of Integer as one text value.
    private final ListIntConverter __listIntConverter = new ListIntConverter();

    // Handles only the see_and_seen_by_filter column, storing a List of String as one text value.
    private final ListConverter __listConverter = new ListConverter();

    // Handles only the location column, storing a Location as text.
    private final LocationConverter __locationConverter = new LocationConverter();

    // Handles only the travel_locations column, storing a List of TravelLocation as one text
    // value.
    private final TravelLocationConverter __travelLocationConverter = new TravelLocationConverter();

    // Builds all five write statements up front. Each createQuery only supplies SQL text; Room
    // compiles a statement when it is first acquired, so building them here costs no database
    // work.
    public MemberDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        // The bind method fills positions in exactly the order of the column list in createQuery.
        // Adding or reordering a column means changing the SQL, this bind, the update adapter's
        // SQL and bind (moving its WHERE index), and the column lookups and Member constructor
        // call in all four query methods.
        this.__insertionAdapterOfMember = new EntityInsertionAdapter<Member>(__db) {
            @Override
            public String createQuery() {
                // OR REPLACE means SQLite deletes any existing row that would violate a unique or
                // primary key constraint and then inserts this one. A repeated insert of the same
                // member therefore leaves one row with the newest values rather than throwing.
                return "INSERT OR REPLACE INTO `members` (`auto_id`,`id`,`profile_id`,`account_id`,`display_name`,`date_of_birth`,`age`,`orientation`,`gender`,`fmx`,`pronouns`,`complete`,`subscriber`,`chatId`,`chatToken`,`invite`,`age_range_filter`,`see_and_seen_by_filter`,`location`,`travel_locations`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Member value) {
                // SQLite bind positions start at 1, so position n is the nth column named in the
                // INSERT text. auto_id is written from the Member like any other value.
                stmt.bindLong(1, value.getAuto_id());
                stmt.bindLong(2, value.getId());
                stmt.bindLong(3, value.getProfile_id());
                stmt.bindLong(4, value.getAccount_id());
                // Nullable strings must be bound with bindNull. bindString would not accept null,
                // so the null case is split out to store SQL NULL.
                if (value.getDisplay_name() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getDisplay_name());
                }
                // The converter output, not the VisibilityField itself, decides NULL versus text.
                // Whenever toObject returns null the column gets SQL NULL, and otherwise the
                // returned string is stored.
                final String _tmp = __visibilityFieldConverter.toObject(value.getDate_of_birth());
                if (_tmp == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, _tmp);
                }
                // age is an int getter, so it can never be null and is always bound as a number.
                stmt.bindLong(7, value.getAge());
                final String _tmp_1 = __visibilityFieldConverter.toObject(value.getOrientation());
                if (_tmp_1 == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, _tmp_1);
                }
                final String _tmp_2 = __visibilityFieldConverter.toObject(value.getGender());
                if (_tmp_2 == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, _tmp_2);
                }
                final String _tmp_3 = __listBooleanConverter.toObject(value.getFmx());
                if (_tmp_3 == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, _tmp_3);
                }
                final String _tmp_4 = __visibilityFieldConverter.toObject(value.getPronouns());
                if (_tmp_4 == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, _tmp_4);
                }
                // SQLite has no boolean type, so complete is stored as 1 for true and 0 for false.
                // The query methods read any non-zero value back as true.
                final int _tmp_5 = value.getComplete() ? 1 : 0;
                stmt.bindLong(12, _tmp_5);
                final int _tmp_6 = value.getSubscriber() ? 1 : 0;
                stmt.bindLong(13, _tmp_6);
                if (value.getChatId() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getChatId());
                }
                if (value.getChatToken() == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.getChatToken());
                }
                // The invite object goes through its own converter. A null result from toObject
                // stores NULL, as it does for the visibility fields.
                final String _tmp_7 = __inviteConverter.toObject(value.getInvite());
                if (_tmp_7 == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, _tmp_7);
                }
                // The list of ints becomes one text value via the converter, so the column holds a
                // single string rather than one row per element.
                final String _tmp_8 = __listIntConverter.toObject(value.getAge_range_filter());
                if (_tmp_8 == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindString(17, _tmp_8);
                }
                final String _tmp_9 = __listConverter.toObject(value.getSee_and_seen_by_filter());
                if (_tmp_9 == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindString(18, _tmp_9);
                }
                // location and travel_locations, positions 19 and 20, close the column list. These
                // two slots must stay last to match the INSERT text.
                final String _tmp_10 = __locationConverter.toObject(value.getLocation());
                if (_tmp_10 == null) {
                    stmt.bindNull(19);
                } else {
                    stmt.bindString(19, _tmp_10);
                }
                final String _tmp_11 = __travelLocationConverter.toObject(value.getTravel_locations());
                if (_tmp_11 == null) {
                    stmt.bindNull(20);
                } else {
                    stmt.bindString(20, _tmp_11);
                }
            }
        };
        // Room runs this statement once per Member passed to handle. The Member's id is the only
        // bound value.
        this.__deletionAdapterOfMember = new EntityDeletionOrUpdateAdapter<Member>(__db) {
            @Override
            public String createQuery() {
                // Matching on id and not auto_id means that several rows sharing one id would all
                // be removed by a single delete.
                return "DELETE FROM `members` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Member value) {
                // Only position 1 exists. Changing the WHERE clause to more columns would need
                // matching binds here.
                stmt.bindLong(1, value.getId());
            }
        };
        // Binds the same twenty values as the insert adapter, in the same order, and then the id
        // again for the WHERE clause.
        this.__updateAdapterOfMember = new EntityDeletionOrUpdateAdapter<Member>(__db) {
            @Override
            public String createQuery() {
                // OR ABORT makes a constraint violation stop this statement and undo its own
                // changes. The exception then skips setTransactionSuccessful in updateMember, so
                // the enclosing transaction rolls back. Updating an id with no row matches nothing
                // and raises no error.
                return "UPDATE OR ABORT `members` SET `auto_id` = ?,`id` = ?,`profile_id` = ?,`account_id` = ?,`display_name` = ?,`date_of_birth` = ?,`age` = ?,`orientation` = ?,`gender` = ?,`fmx` = ?,`pronouns` = ?,`complete` = ?,`subscriber` = ?,`chatId` = ?,`chatToken` = ?,`invite` = ?,`age_range_filter` = ?,`see_and_seen_by_filter` = ?,`location` = ?,`travel_locations` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Member value) {
                // Positions 1 to 20 mirror the insert binding one for one. Any change to one bind
                // method must be copied into the other, or rows written by insert and update will
                // differ.
                stmt.bindLong(1, value.getAuto_id());
                stmt.bindLong(2, value.getId());
                stmt.bindLong(3, value.getProfile_id());
                stmt.bindLong(4, value.getAccount_id());
                if (value.getDisplay_name() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getDisplay_name());
                }
                final String _tmp = __visibilityFieldConverter.toObject(value.getDate_of_birth());
                if (_tmp == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, _tmp);
                }
                stmt.bindLong(7, value.getAge());
                final String _tmp_1 = __visibilityFieldConverter.toObject(value.getOrientation());
                if (_tmp_1 == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, _tmp_1);
                }
                final String _tmp_2 = __visibilityFieldConverter.toObject(value.getGender());
                if (_tmp_2 == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, _tmp_2);
                }
                final String _tmp_3 = __listBooleanConverter.toObject(value.getFmx());
                if (_tmp_3 == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, _tmp_3);
                }
                final String _tmp_4 = __visibilityFieldConverter.toObject(value.getPronouns());
                if (_tmp_4 == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, _tmp_4);
                }
                // The booleans use the same 1 and 0 encoding as the insert path, so a row updated
                // here reads back the same as an inserted one.
                final int _tmp_5 = value.getComplete() ? 1 : 0;
                stmt.bindLong(12, _tmp_5);
                final int _tmp_6 = value.getSubscriber() ? 1 : 0;
                stmt.bindLong(13, _tmp_6);
                if (value.getChatId() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getChatId());
                }
                if (value.getChatToken() == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.getChatToken());
                }
                final String _tmp_7 = __inviteConverter.toObject(value.getInvite());
                if (_tmp_7 == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, _tmp_7);
                }
                final String _tmp_8 = __listIntConverter.toObject(value.getAge_range_filter());
                if (_tmp_8 == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindString(17, _tmp_8);
                }
                final String _tmp_9 = __listConverter.toObject(value.getSee_and_seen_by_filter());
                if (_tmp_9 == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindString(18, _tmp_9);
                }
                final String _tmp_10 = __locationConverter.toObject(value.getLocation());
                if (_tmp_10 == null) {
                    stmt.bindNull(19);
                } else {
                    stmt.bindString(19, _tmp_10);
                }
                final String _tmp_11 = __travelLocationConverter.toObject(value.getTravel_locations());
                if (_tmp_11 == null) {
                    stmt.bindNull(20);
                } else {
                    stmt.bindString(20, _tmp_11);
                }
                // Position 21 is the WHERE id. Because position 2 sets id to that same value, an
                // update never moves a row to a different id.
                stmt.bindLong(21, value.getId());
            }
        };
        // Keeps one reusable statement for the profile-scoped delete. The profile value is bound
        // per call in deleteMemberByProfile, not here.
        this.__preparedStmtOfDeleteMemberByProfile = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Removes every member row for one profile in a single statement, however many
                // rows that is. Zero matches is not an error.
                final String _query = "DELETE FROM members WHERE profile_id = ?";
                return _query;
            }
        };
        // Same pattern with no parameters. acquire hands back the compiled statement and release
        // makes it available again.
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // No WHERE clause, so every row of every profile is deleted.
                final String _query = "DELETE FROM members";
                return _query;
            }
        };
    }

    // Inserts or replaces one Member inside its own transaction, so the row is fully written or
    // not written at all.
    @Override
    public void insertMember(final Member user) {
        // Room's check that this blocking call is not made from inside a transaction started by
        // its coroutine API. Such a call could otherwise wait on a connection the same thread
        // already holds.
        __db.assertNotSuspendingTransaction();
        // The transaction is opened before the write and closed in finally, so even a failed
        // insert ends the transaction and frees the connection.
        __db.beginTransaction();
        try {
            __insertionAdapterOfMember.insert(user);
            // Marking success must come after the write. If insert throws, this line is skipped
            // and endTransaction rolls the insert back.
            __db.setTransactionSuccessful();
        } finally {
            // Commits if marked successful, otherwise rolls back. In both cases the thread gives
            // up the transaction here.
            __db.endTransaction();
        }
    }

    // Removes the row whose id equals user.getId(). The count Room returns from handle is
    // discarded.
    @Override
    public void deleteMember(final Member user) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // handle binds the id and runs the DELETE. Nothing is found and nothing happens if no
            // row has that id.
            __deletionAdapterOfMember.handle(user);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    // Overwrites the stored row for user's id with every field of user. Fields that are null in
    // user become NULL in the row, so a partly filled Member clears columns rather than leaving
    // them unchanged.
    @Override
    public void updateMember(final Member user) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // If the update throws, for example on a constraint violation, the next line is
            // skipped and the change is rolled back in finally.
            __updateAdapterOfMember.handle(user);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    // Deletes all members of one profile inside a transaction, using the shared statement built in
    // the constructor.
    @Override
    public void deleteMemberByProfile(final int profileId) {
        __db.assertNotSuspendingTransaction();
        // acquire returns the shared compiled statement, and the release in finally must pair with
        // it. Skipping release would leave the statement out of reuse for later calls.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteMemberByProfile.acquire();
        int _argIndex = 1;
        // The parameter is bound before the transaction starts. Binding only sets the value and
        // does not touch the database, so doing it early is harmless.
        _stmt.bindLong(_argIndex, profileId);
        __db.beginTransaction();
        try {
            // executeUpdateDelete runs the DELETE and returns the number of rows removed. That
            // count is discarded, so callers cannot tell zero deletions from many.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // Release happens after endTransaction so the statement is handed back only once its
            // work has been committed or rolled back.
            __preparedStmtOfDeleteMemberByProfile.release(_stmt);
        }
    }

    // Empties the members table in one transaction with the shared parameterless statement.
    @Override
    public void deleteAll() {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
            // Deletes every row. On an empty table this succeeds and removes nothing.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // Returns the shared statement even if the delete threw, so the next deleteAll can
            // acquire it again.
            __preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    // Returns every member of one profile as a new list, in whatever order SQLite yields the rows.
    // No match gives an empty list, never null.
    @Override
    public List<Member> getMembers(final int profile_id) {
        // The doubled space before = does not change the query; SQLite ignores the extra
        // whitespace.
        final String _sql = "SELECT * FROM members WHERE profile_id  = ?";
        // Takes a pooled query object with room for one argument. It must be released after the
        // cursor is closed, which the finally block does in that order.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // profile_id is bound as a long. Any int value fits, so no value is lost.
        _statement.bindLong(_argIndex, profile_id);
        __db.assertNotSuspendingTransaction();
        // false asks for the live cursor rather than an in-memory copy, and null gives the query
        // no cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column positions are looked up once, before the loop, so each row is read by index.
            // A missing column throws here, before any row is turned into a Member.
            final int _cursorIndexOfAutoId = CursorUtil.getColumnIndexOrThrow(_cursor, "auto_id");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_id");
            final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "account_id");
            final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "display_name");
            final int _cursorIndexOfDateOfBirth = CursorUtil.getColumnIndexOrThrow(_cursor, "date_of_birth");
            final int _cursorIndexOfAge = CursorUtil.getColumnIndexOrThrow(_cursor, "age");
            final int _cursorIndexOfOrientation = CursorUtil.getColumnIndexOrThrow(_cursor, "orientation");
            final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
            final int _cursorIndexOfFmx = CursorUtil.getColumnIndexOrThrow(_cursor, "fmx");
            final int _cursorIndexOfPronouns = CursorUtil.getColumnIndexOrThrow(_cursor, "pronouns");
            final int _cursorIndexOfComplete = CursorUtil.getColumnIndexOrThrow(_cursor, "complete");
            final int _cursorIndexOfSubscriber = CursorUtil.getColumnIndexOrThrow(_cursor, "subscriber");
            final int _cursorIndexOfChatId = CursorUtil.getColumnIndexOrThrow(_cursor, "chatId");
            final int _cursorIndexOfChatToken = CursorUtil.getColumnIndexOrThrow(_cursor, "chatToken");
            final int _cursorIndexOfInvite = CursorUtil.getColumnIndexOrThrow(_cursor, "invite");
            final int _cursorIndexOfAgeRangeFilter = CursorUtil.getColumnIndexOrThrow(_cursor, "age_range_filter");
            final int _cursorIndexOfSeeAndSeenByFilter = CursorUtil.getColumnIndexOrThrow(_cursor, "see_and_seen_by_filter");
            final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
            final int _cursorIndexOfTravelLocations = CursorUtil.getColumnIndexOrThrow(_cursor, "travel_locations");
            // getCount is used only as the list's starting capacity. The loop, not this number,
            // decides how many members are added.
            final List<Member> _result = new ArrayList<Member>(_cursor.getCount());
            // The cursor starts before the first row. moveToNext returns false at once on an empty
            // result, so the loop body never runs and an empty list is returned.
            while(_cursor.moveToNext()) {
                final Member _item;
                final int _tmpAuto_id;
                // The four id columns are read as plain ints with no null test, because Member
                // takes them as int values.
                _tmpAuto_id = _cursor.getInt(_cursorIndexOfAutoId);
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                final int _tmpProfile_id;
                _tmpProfile_id = _cursor.getInt(_cursorIndexOfProfileId);
                final int _tmpAccount_id;
                _tmpAccount_id = _cursor.getInt(_cursorIndexOfAccountId);
                final String _tmpDisplay_name;
                // display_name is tested with isNull first, so a NULL column becomes a null Java
                // string rather than going through getString.
                if (_cursor.isNull(_cursorIndexOfDisplayName)) {
                    _tmpDisplay_name = null;
                } else {
                    _tmpDisplay_name = _cursor.getString(_cursorIndexOfDisplayName);
                }
                final VisibilityField _tmpDate_of_birth;
                final String _tmp;
                // Unlike display_name, this column is not tested with isNull. The raw text goes
                // straight to the converter, so fromObject decides what a stored NULL becomes.
                _tmp = _cursor.getString(_cursorIndexOfDateOfBirth);
                _tmpDate_of_birth = __visibilityFieldConverter.fromObject(_tmp);
                final int _tmpAge;
                _tmpAge = _cursor.getInt(_cursorIndexOfAge);
                final VisibilityField _tmpOrientation;
                final String _tmp_1;
                _tmp_1 = _cursor.getString(_cursorIndexOfOrientation);
                _tmpOrientation = __visibilityFieldConverter.fromObject(_tmp_1);
                final VisibilityField _tmpGender;
                final String _tmp_2;
                _tmp_2 = _cursor.getString(_cursorIndexOfGender);
                _tmpGender = __visibilityFieldConverter.fromObject(_tmp_2);
                final List<Boolean> _tmpFmx;
                final String _tmp_3;
                _tmp_3 = _cursor.getString(_cursorIndexOfFmx);
                _tmpFmx = __listBooleanConverter.fromObject(_tmp_3);
                final VisibilityField _tmpPronouns;
                final String _tmp_4;
                _tmp_4 = _cursor.getString(_cursorIndexOfPronouns);
                _tmpPronouns = __visibilityFieldConverter.fromObject(_tmp_4);
                final boolean _tmpComplete;
                final int _tmp_5;
                _tmp_5 = _cursor.getInt(_cursorIndexOfComplete);
                // Any non-zero stored value counts as true. For example, 1 reads as true and 0 as
                // false, matching the encoding the write adapters use.
                _tmpComplete = _tmp_5 != 0;
                final boolean _tmpSubscriber;
                final int _tmp_6;
                _tmp_6 = _cursor.getInt(_cursorIndexOfSubscriber);
                _tmpSubscriber = _tmp_6 != 0;
                final String _tmpChatId;
                // chatId and chatToken follow the display_name pattern, so NULL columns come back
                // as null strings.
                if (_cursor.isNull(_cursorIndexOfChatId)) {
                    _tmpChatId = null;
                } else {
                    _tmpChatId = _cursor.getString(_cursorIndexOfChatId);
                }
                final String _tmpChatToken;
                if (_cursor.isNull(_cursorIndexOfChatToken)) {
                    _tmpChatToken = null;
                } else {
                    _tmpChatToken = _cursor.getString(_cursorIndexOfChatToken);
                }
                final Invite _tmpInvite;
                final String _tmp_7;
                _tmp_7 = _cursor.getString(_cursorIndexOfInvite);
                // Each converted column pairs a getString with the matching converter's
                // fromObject. These are the inverses of the toObject calls in the write adapters.
                _tmpInvite = __inviteConverter.fromObject(_tmp_7);
                final List<Integer> _tmpAge_range_filter;
                final String _tmp_8;
                _tmp_8 = _cursor.getString(_cursorIndexOfAgeRangeFilter);
                _tmpAge_range_filter = __listIntConverter.fromObject(_tmp_8);
                final List<String> _tmpSee_and_seen_by_filter;
                final String _tmp_9;
                _tmp_9 = _cursor.getString(_cursorIndexOfSeeAndSeenByFilter);
                _tmpSee_and_seen_by_filter = __listConverter.fromObject(_tmp_9);
                final Location _tmpLocation;
                final String _tmp_10;
                _tmp_10 = _cursor.getString(_cursorIndexOfLocation);
                _tmpLocation = __locationConverter.fromObject(_tmp_10);
                final List<TravelLocation> _tmpTravel_locations;
                final String _tmp_11;
                _tmp_11 = _cursor.getString(_cursorIndexOfTravelLocations);
                _tmpTravel_locations = __travelLocationConverter.fromObject(_tmp_11);
                // Arguments are passed by position, so their order must match Member's constructor
                // parameters exactly. Swapping two same-typed arguments, such as two
                // VisibilityField values, would compile but mix up the fields.
                _item = new Member(_tmpAuto_id,_tmpId,_tmpProfile_id,_tmpAccount_id,_tmpDisplay_name,_tmpDate_of_birth,_tmpAge,_tmpOrientation,_tmpGender,_tmpFmx,_tmpPronouns,_tmpComplete,_tmpSubscriber,_tmpChatId,_tmpChatToken,_tmpInvite,_tmpAge_range_filter,_tmpSee_and_seen_by_filter,_tmpLocation,_tmpTravel_locations);
                _result.add(_item);
            }
            // The return value is computed before finally runs, so the list is complete before the
            // cursor is closed.
            return _result;
        } finally {
            // The cursor is closed before the statement is released, so the pooled query is not
            // reused while a cursor still reads from it.
            _cursor.close();
            _statement.release();
        }
    }

    // Returns the members of one profile that also carry one account_id. The result is a list
    // because nothing in the query limits it to one row; it may hold zero, one or several members.
    @Override
    public List<Member> getAccountMember(final int profile_id, final int account_id) {
        // Both conditions must hold. For example, profile 3 with account 9 returns only rows
        // having profile_id 3 and account_id 9.
        final String _sql = "SELECT * FROM members WHERE profile_id = ? AND account_id = ?";
        // The second argument tells the pool to size the query for two parameters, matching the
        // two question marks.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, profile_id);
        // Parameter indices follow the order of the question marks: 1 is profile_id and 2 is
        // account_id. Swapping them would silently query the wrong rows.
        _argIndex = 2;
        _statement.bindLong(_argIndex, account_id);
        __db.assertNotSuspendingTransaction();
        // Same cursor handling as getMembers: the live cursor is read row by row and closed in
        // finally.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfAutoId = CursorUtil.getColumnIndexOrThrow(_cursor, "auto_id");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_id");
            final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "account_id");
            final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "display_name");
            final int _cursorIndexOfDateOfBirth = CursorUtil.getColumnIndexOrThrow(_cursor, "date_of_birth");
            final int _cursorIndexOfAge = CursorUtil.getColumnIndexOrThrow(_cursor, "age");
            final int _cursorIndexOfOrientation = CursorUtil.getColumnIndexOrThrow(_cursor, "orientation");
            final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
            final int _cursorIndexOfFmx = CursorUtil.getColumnIndexOrThrow(_cursor, "fmx");
            final int _cursorIndexOfPronouns = CursorUtil.getColumnIndexOrThrow(_cursor, "pronouns");
            final int _cursorIndexOfComplete = CursorUtil.getColumnIndexOrThrow(_cursor, "complete");
            final int _cursorIndexOfSubscriber = CursorUtil.getColumnIndexOrThrow(_cursor, "subscriber");
            final int _cursorIndexOfChatId = CursorUtil.getColumnIndexOrThrow(_cursor, "chatId");
            final int _cursorIndexOfChatToken = CursorUtil.getColumnIndexOrThrow(_cursor, "chatToken");
            final int _cursorIndexOfInvite = CursorUtil.getColumnIndexOrThrow(_cursor, "invite");
            final int _cursorIndexOfAgeRangeFilter = CursorUtil.getColumnIndexOrThrow(_cursor, "age_range_filter");
            final int _cursorIndexOfSeeAndSeenByFilter = CursorUtil.getColumnIndexOrThrow(_cursor, "see_and_seen_by_filter");
            final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
            final int _cursorIndexOfTravelLocations = CursorUtil.getColumnIndexOrThrow(_cursor, "travel_locations");
            // Each returned Member is a new object built from one row. Changing it does not touch
            // the database until it is passed to updateMember.
            final List<Member> _result = new ArrayList<Member>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final Member _item;
                final int _tmpAuto_id;
                _tmpAuto_id = _cursor.getInt(_cursorIndexOfAutoId);
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                final int _tmpProfile_id;
                _tmpProfile_id = _cursor.getInt(_cursorIndexOfProfileId);
                final int _tmpAccount_id;
                // account_id is read with getInt even though the query already fixed it, so each
                // Member carries the stored value.
                _tmpAccount_id = _cursor.getInt(_cursorIndexOfAccountId);
                final String _tmpDisplay_name;
                if (_cursor.isNull(_cursorIndexOfDisplayName)) {
                    _tmpDisplay_name = null;
                } else {
                    _tmpDisplay_name = _cursor.getString(_cursorIndexOfDisplayName);
                }
                final VisibilityField _tmpDate_of_birth;
                final String _tmp;
                _tmp = _cursor.getString(_cursorIndexOfDateOfBirth);
                _tmpDate_of_birth = __visibilityFieldConverter.fromObject(_tmp);
                final int _tmpAge;
                _tmpAge = _cursor.getInt(_cursorIndexOfAge);
                final VisibilityField _tmpOrientation;
                final String _tmp_1;
                _tmp_1 = _cursor.getString(_cursorIndexOfOrientation);
                _tmpOrientation = __visibilityFieldConverter.fromObject(_tmp_1);
                final VisibilityField _tmpGender;
                final String _tmp_2;
                _tmp_2 = _cursor.getString(_cursorIndexOfGender);
                _tmpGender = __visibilityFieldConverter.fromObject(_tmp_2);
                final List<Boolean> _tmpFmx;
                final String _tmp_3;
                _tmp_3 = _cursor.getString(_cursorIndexOfFmx);
                _tmpFmx = __listBooleanConverter.fromObject(_tmp_3);
                final VisibilityField _tmpPronouns;
                final String _tmp_4;
                _tmp_4 = _cursor.getString(_cursorIndexOfPronouns);
                _tmpPronouns = __visibilityFieldConverter.fromObject(_tmp_4);
                final boolean _tmpComplete;
                final int _tmp_5;
                _tmp_5 = _cursor.getInt(_cursorIndexOfComplete);
                _tmpComplete = _tmp_5 != 0;
                final boolean _tmpSubscriber;
                final int _tmp_6;
                _tmp_6 = _cursor.getInt(_cursorIndexOfSubscriber);
                _tmpSubscriber = _tmp_6 != 0;
                final String _tmpChatId;
                if (_cursor.isNull(_cursorIndexOfChatId)) {
                    _tmpChatId = null;
                } else {
                    _tmpChatId = _cursor.getString(_cursorIndexOfChatId);
                }
                final String _tmpChatToken;
                if (_cursor.isNull(_cursorIndexOfChatToken)) {
                    _tmpChatToken = null;
                } else {
                    _tmpChatToken = _cursor.getString(_cursorIndexOfChatToken);
                }
                final Invite _tmpInvite;
                final String _tmp_7;
                _tmp_7 = _cursor.getString(_cursorIndexOfInvite);
                _tmpInvite = __inviteConverter.fromObject(_tmp_7);
                final List<Integer> _tmpAge_range_filter;
                final String _tmp_8;
                _tmp_8 = _cursor.getString(_cursorIndexOfAgeRangeFilter);
                _tmpAge_range_filter = __listIntConverter.fromObject(_tmp_8);
                final List<String> _tmpSee_and_seen_by_filter;
                final String _tmp_9;
                _tmp_9 = _cursor.getString(_cursorIndexOfSeeAndSeenByFilter);
                _tmpSee_and_seen_by_filter = __listConverter.fromObject(_tmp_9);
                final Location _tmpLocation;
                final String _tmp_10;
                _tmp_10 = _cursor.getString(_cursorIndexOfLocation);
                _tmpLocation = __locationConverter.fromObject(_tmp_10);
                final List<TravelLocation> _tmpTravel_locations;
                final String _tmp_11;
                _tmp_11 = _cursor.getString(_cursorIndexOfTravelLocations);
                _tmpTravel_locations = __travelLocationConverter.fromObject(_tmp_11);
                // The constructor call and all field decoding here are copies of getMembers. A
                // change to one read path has to be made in all four query methods.
                _item = new Member(_tmpAuto_id,_tmpId,_tmpProfile_id,_tmpAccount_id,_tmpDisplay_name,_tmpDate_of_birth,_tmpAge,_tmpOrientation,_tmpGender,_tmpFmx,_tmpPronouns,_tmpComplete,_tmpSubscriber,_tmpChatId,_tmpChatToken,_tmpInvite,_tmpAge_range_filter,_tmpSee_and_seen_by_filter,_tmpLocation,_tmpTravel_locations);
                _result.add(_item);
            }
            // An empty list means no row has that profile and account pair.
            return _result;
        } finally {
            // Closing in finally also runs when a converter throws partway through the rows, so a
            // failed read does not leak the cursor.
            _cursor.close();
            _statement.release();
        }
    }

    // Returns the members of one profile whose account_id is exactly 0. The query treats 0 as the
    // value for a member not tied to any account.
    @Override
    public List<Member> getUnclaimedMember(final int profile_id) {
        // The 0 is part of the SQL text, so only profile_id is bound. A row whose account_id is
        // NULL is not returned, because NULL = 0 is not true in SQL.
        final String _sql = "SELECT * FROM members WHERE profile_id = ? AND account_id = 0";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // Only one parameter exists, at index 1, matching the acquire size above.
        _statement.bindLong(_argIndex, profile_id);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfAutoId = CursorUtil.getColumnIndexOrThrow(_cursor, "auto_id");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_id");
            final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "account_id");
            final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "display_name");
            final int _cursorIndexOfDateOfBirth = CursorUtil.getColumnIndexOrThrow(_cursor, "date_of_birth");
            final int _cursorIndexOfAge = CursorUtil.getColumnIndexOrThrow(_cursor, "age");
            final int _cursorIndexOfOrientation = CursorUtil.getColumnIndexOrThrow(_cursor, "orientation");
            final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
            final int _cursorIndexOfFmx = CursorUtil.getColumnIndexOrThrow(_cursor, "fmx");
            final int _cursorIndexOfPronouns = CursorUtil.getColumnIndexOrThrow(_cursor, "pronouns");
            final int _cursorIndexOfComplete = CursorUtil.getColumnIndexOrThrow(_cursor, "complete");
            final int _cursorIndexOfSubscriber = CursorUtil.getColumnIndexOrThrow(_cursor, "subscriber");
            final int _cursorIndexOfChatId = CursorUtil.getColumnIndexOrThrow(_cursor, "chatId");
            final int _cursorIndexOfChatToken = CursorUtil.getColumnIndexOrThrow(_cursor, "chatToken");
            final int _cursorIndexOfInvite = CursorUtil.getColumnIndexOrThrow(_cursor, "invite");
            final int _cursorIndexOfAgeRangeFilter = CursorUtil.getColumnIndexOrThrow(_cursor, "age_range_filter");
            final int _cursorIndexOfSeeAndSeenByFilter = CursorUtil.getColumnIndexOrThrow(_cursor, "see_and_seen_by_filter");
            final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
            final int _cursorIndexOfTravelLocations = CursorUtil.getColumnIndexOrThrow(_cursor, "travel_locations");
            // Reads each matching row into a Member exactly as getMembers does.
            final List<Member> _result = new ArrayList<Member>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final Member _item;
                final int _tmpAuto_id;
                _tmpAuto_id = _cursor.getInt(_cursorIndexOfAutoId);
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                final int _tmpProfile_id;
                _tmpProfile_id = _cursor.getInt(_cursorIndexOfProfileId);
                final int _tmpAccount_id;
                // Every returned Member should carry account_id 0 here, since the WHERE clause
                // required it.
                _tmpAccount_id = _cursor.getInt(_cursorIndexOfAccountId);
                final String _tmpDisplay_name;
                if (_cursor.isNull(_cursorIndexOfDisplayName)) {
                    _tmpDisplay_name = null;
                } else {
                    _tmpDisplay_name = _cursor.getString(_cursorIndexOfDisplayName);
                }
                final VisibilityField _tmpDate_of_birth;
                final String _tmp;
                _tmp = _cursor.getString(_cursorIndexOfDateOfBirth);
                _tmpDate_of_birth = __visibilityFieldConverter.fromObject(_tmp);
                final int _tmpAge;
                _tmpAge = _cursor.getInt(_cursorIndexOfAge);
                final VisibilityField _tmpOrientation;
                final String _tmp_1;
                _tmp_1 = _cursor.getString(_cursorIndexOfOrientation);
                _tmpOrientation = __visibilityFieldConverter.fromObject(_tmp_1);
                final VisibilityField _tmpGender;
                final String _tmp_2;
                _tmp_2 = _cursor.getString(_cursorIndexOfGender);
                _tmpGender = __visibilityFieldConverter.fromObject(_tmp_2);
                final List<Boolean> _tmpFmx;
                final String _tmp_3;
                _tmp_3 = _cursor.getString(_cursorIndexOfFmx);
                _tmpFmx = __listBooleanConverter.fromObject(_tmp_3);
                final VisibilityField _tmpPronouns;
                final String _tmp_4;
                _tmp_4 = _cursor.getString(_cursorIndexOfPronouns);
                _tmpPronouns = __visibilityFieldConverter.fromObject(_tmp_4);
                final boolean _tmpComplete;
                final int _tmp_5;
                _tmp_5 = _cursor.getInt(_cursorIndexOfComplete);
                _tmpComplete = _tmp_5 != 0;
                final boolean _tmpSubscriber;
                final int _tmp_6;
                _tmp_6 = _cursor.getInt(_cursorIndexOfSubscriber);
                _tmpSubscriber = _tmp_6 != 0;
                final String _tmpChatId;
                if (_cursor.isNull(_cursorIndexOfChatId)) {
                    _tmpChatId = null;
                } else {
                    _tmpChatId = _cursor.getString(_cursorIndexOfChatId);
                }
                final String _tmpChatToken;
                if (_cursor.isNull(_cursorIndexOfChatToken)) {
                    _tmpChatToken = null;
                } else {
                    _tmpChatToken = _cursor.getString(_cursorIndexOfChatToken);
                }
                final Invite _tmpInvite;
                final String _tmp_7;
                _tmp_7 = _cursor.getString(_cursorIndexOfInvite);
                _tmpInvite = __inviteConverter.fromObject(_tmp_7);
                final List<Integer> _tmpAge_range_filter;
                final String _tmp_8;
                _tmp_8 = _cursor.getString(_cursorIndexOfAgeRangeFilter);
                _tmpAge_range_filter = __listIntConverter.fromObject(_tmp_8);
                final List<String> _tmpSee_and_seen_by_filter;
                final String _tmp_9;
                _tmp_9 = _cursor.getString(_cursorIndexOfSeeAndSeenByFilter);
                _tmpSee_and_seen_by_filter = __listConverter.fromObject(_tmp_9);
                final Location _tmpLocation;
                final String _tmp_10;
                _tmp_10 = _cursor.getString(_cursorIndexOfLocation);
                _tmpLocation = __locationConverter.fromObject(_tmp_10);
                final List<TravelLocation> _tmpTravel_locations;
                final String _tmp_11;
                _tmp_11 = _cursor.getString(_cursorIndexOfTravelLocations);
                _tmpTravel_locations = __travelLocationConverter.fromObject(_tmp_11);
                _item = new Member(_tmpAuto_id,_tmpId,_tmpProfile_id,_tmpAccount_id,_tmpDisplay_name,_tmpDate_of_birth,_tmpAge,_tmpOrientation,_tmpGender,_tmpFmx,_tmpPronouns,_tmpComplete,_tmpSubscriber,_tmpChatId,_tmpChatToken,_tmpInvite,_tmpAge_range_filter,_tmpSee_and_seen_by_filter,_tmpLocation,_tmpTravel_locations);
                _result.add(_item);
            }
            // Returns an empty list, not null, when the profile has no member with account_id 0.
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<Member> getClaimedMember(final int account_id) {
        // IS NOT compares like != except that NULL counts as an ordinary value, so rows whose
        // account_id is NULL are returned too. There is no profile_id filter, so rows from every
        // profile come back. Unclaimed members, whose account_id is 0, are left out.
        final String _sql = "SELECT * FROM members WHERE account_id IS NOT ? AND account_id IS NOT 0";
        // Sized for one parameter because the 0 in the second condition is written into the SQL
        // text.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // The bound value is the account to leave out. For example, with 5 a row with account_id 7
        // is returned and rows with 5 or 0 are not. Passing 0 makes both conditions the same test.
        _statement.bindLong(_argIndex, account_id);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfAutoId = CursorUtil.getColumnIndexOrThrow(_cursor, "auto_id");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_id");
            final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "account_id");
            final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "display_name");
            final int _cursorIndexOfDateOfBirth = CursorUtil.getColumnIndexOrThrow(_cursor, "date_of_birth");
            final int _cursorIndexOfAge = CursorUtil.getColumnIndexOrThrow(_cursor, "age");
            final int _cursorIndexOfOrientation = CursorUtil.getColumnIndexOrThrow(_cursor, "orientation");
            final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
            final int _cursorIndexOfFmx = CursorUtil.getColumnIndexOrThrow(_cursor, "fmx");
            final int _cursorIndexOfPronouns = CursorUtil.getColumnIndexOrThrow(_cursor, "pronouns");
            final int _cursorIndexOfComplete = CursorUtil.getColumnIndexOrThrow(_cursor, "complete");
            final int _cursorIndexOfSubscriber = CursorUtil.getColumnIndexOrThrow(_cursor, "subscriber");
            final int _cursorIndexOfChatId = CursorUtil.getColumnIndexOrThrow(_cursor, "chatId");
            final int _cursorIndexOfChatToken = CursorUtil.getColumnIndexOrThrow(_cursor, "chatToken");
            final int _cursorIndexOfInvite = CursorUtil.getColumnIndexOrThrow(_cursor, "invite");
            final int _cursorIndexOfAgeRangeFilter = CursorUtil.getColumnIndexOrThrow(_cursor, "age_range_filter");
            final int _cursorIndexOfSeeAndSeenByFilter = CursorUtil.getColumnIndexOrThrow(_cursor, "see_and_seen_by_filter");
            final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
            final int _cursorIndexOfTravelLocations = CursorUtil.getColumnIndexOrThrow(_cursor, "travel_locations");
            final List<Member> _result = new ArrayList<Member>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final Member _item;
                final int _tmpAuto_id;
                _tmpAuto_id = _cursor.getInt(_cursorIndexOfAutoId);
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                final int _tmpProfile_id;
                _tmpProfile_id = _cursor.getInt(_cursorIndexOfProfileId);
                final int _tmpAccount_id;
                // Returned rows may belong to many accounts and profiles, so callers must read
                // account_id and profile_id from each Member rather than assume them.
                _tmpAccount_id = _cursor.getInt(_cursorIndexOfAccountId);
                final String _tmpDisplay_name;
                if (_cursor.isNull(_cursorIndexOfDisplayName)) {
                    _tmpDisplay_name = null;
                } else {
                    _tmpDisplay_name = _cursor.getString(_cursorIndexOfDisplayName);
                }
                final VisibilityField _tmpDate_of_birth;
                final String _tmp;
                _tmp = _cursor.getString(_cursorIndexOfDateOfBirth);
                _tmpDate_of_birth = __visibilityFieldConverter.fromObject(_tmp);
                final int _tmpAge;
                _tmpAge = _cursor.getInt(_cursorIndexOfAge);
                final VisibilityField _tmpOrientation;
                final String _tmp_1;
                _tmp_1 = _cursor.getString(_cursorIndexOfOrientation);
                _tmpOrientation = __visibilityFieldConverter.fromObject(_tmp_1);
                final VisibilityField _tmpGender;
                final String _tmp_2;
                _tmp_2 = _cursor.getString(_cursorIndexOfGender);
                _tmpGender = __visibilityFieldConverter.fromObject(_tmp_2);
                final List<Boolean> _tmpFmx;
                final String _tmp_3;
                _tmp_3 = _cursor.getString(_cursorIndexOfFmx);
                _tmpFmx = __listBooleanConverter.fromObject(_tmp_3);
                final VisibilityField _tmpPronouns;
                final String _tmp_4;
                _tmp_4 = _cursor.getString(_cursorIndexOfPronouns);
                _tmpPronouns = __visibilityFieldConverter.fromObject(_tmp_4);
                final boolean _tmpComplete;
                final int _tmp_5;
                _tmp_5 = _cursor.getInt(_cursorIndexOfComplete);
                _tmpComplete = _tmp_5 != 0;
                final boolean _tmpSubscriber;
                final int _tmp_6;
                _tmp_6 = _cursor.getInt(_cursorIndexOfSubscriber);
                _tmpSubscriber = _tmp_6 != 0;
                final String _tmpChatId;
                if (_cursor.isNull(_cursorIndexOfChatId)) {
                    _tmpChatId = null;
                } else {
                    _tmpChatId = _cursor.getString(_cursorIndexOfChatId);
                }
                final String _tmpChatToken;
                if (_cursor.isNull(_cursorIndexOfChatToken)) {
                    _tmpChatToken = null;
                } else {
                    _tmpChatToken = _cursor.getString(_cursorIndexOfChatToken);
                }
                final Invite _tmpInvite;
                final String _tmp_7;
                _tmp_7 = _cursor.getString(_cursorIndexOfInvite);
                _tmpInvite = __inviteConverter.fromObject(_tmp_7);
                final List<Integer> _tmpAge_range_filter;
                final String _tmp_8;
                _tmp_8 = _cursor.getString(_cursorIndexOfAgeRangeFilter);
                _tmpAge_range_filter = __listIntConverter.fromObject(_tmp_8);
                final List<String> _tmpSee_and_seen_by_filter;
                final String _tmp_9;
                _tmp_9 = _cursor.getString(_cursorIndexOfSeeAndSeenByFilter);
                _tmpSee_and_seen_by_filter = __listConverter.fromObject(_tmp_9);
                final Location _tmpLocation;
                final String _tmp_10;
                _tmp_10 = _cursor.getString(_cursorIndexOfLocation);
                _tmpLocation = __locationConverter.fromObject(_tmp_10);
                final List<TravelLocation> _tmpTravel_locations;
                final String _tmp_11;
                _tmp_11 = _cursor.getString(_cursorIndexOfTravelLocations);
                _tmpTravel_locations = __travelLocationConverter.fromObject(_tmp_11);
                _item = new Member(_tmpAuto_id,_tmpId,_tmpProfile_id,_tmpAccount_id,_tmpDisplay_name,_tmpDate_of_birth,_tmpAge,_tmpOrientation,_tmpGender,_tmpFmx,_tmpPronouns,_tmpComplete,_tmpSubscriber,_tmpChatId,_tmpChatToken,_tmpInvite,_tmpAge_range_filter,_tmpSee_and_seen_by_filter,_tmpLocation,_tmpTravel_locations);
                _result.add(_item);
            }
            // The list mixes members of all accounts except the given one and 0, in whatever order
            // SQLite returns them.
            return _result;
        } finally {
            // Same cleanup order as the other queries: close the cursor, then release the pooled
            // query.
            _cursor.close();
            _statement.release();
        }
    }
}
