/*
 * Stores and loads profile rows through Room. The constructor prepares three adapters that write
 * whole Profile objects (insert, delete, update) and three reusable SQL statements, and each write
 * method runs its statement inside its own database transaction. Reads map each cursor row into a
 * Profile column by column. Stored strings become lists, VisibilityField values and Match lists
 * through the converter fields, and nullable integers become Boolean. getProfile and getProfiles()
 * also load members, photos, social media accounts and hashtags: a first cursor pass collects
 * profile ids, the four private fetch helpers fill one list per id with bulk IN queries, and a
 * second pass pairs each profile with its lists. The column order in each SQL string must match
 * the bind order and the constructor argument order.
 */
package com.talnero.app.data.database.dao;

import android.database.Cursor;

import androidx.collection.LongSparseArray;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.talnero.app.data.database.converters.InviteConverter;
import com.talnero.app.data.database.converters.ListBooleanConverter;
import com.talnero.app.data.database.converters.ListConverter;
import com.talnero.app.data.database.converters.ListIntConverter;
import com.talnero.app.data.database.converters.LocationConverter;
import com.talnero.app.data.database.converters.MatchListConverter;
import com.talnero.app.data.database.converters.TravelLocationConverter;
import com.talnero.app.data.database.converters.VisibilityFieldConverter;
import com.talnero.app.data.database.entities.Hashtag;
import com.talnero.app.data.database.entities.Location;
import com.talnero.app.data.database.entities.Match;
import com.talnero.app.data.database.entities.Member;
import com.talnero.app.data.database.entities.Photo;
import com.talnero.app.data.database.entities.Profile;
import com.talnero.app.data.database.entities.ProfileWithRelations;
import com.talnero.app.data.database.entities.SocialMedia;
import com.talnero.app.data.database.entities.TravelLocation;
import com.talnero.app.data.models.Invite;
import com.talnero.app.data.models.VisibilityField;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements ProfileDao on the single RoomDatabase given at construction. Every adapter, shared
 * statement and converter below is created once here and reused by every call on this object. The
 * annotation silences unchecked and deprecation warnings for the whole class, so code added here
 * will not show those warnings either.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ProfileDao_Impl implements ProfileDao {
  // Database every method runs against. The public methods open and close transactions on it. The
  // private fetch helpers query it without opening one, so they run inside the caller's
  // transaction.
  private final RoomDatabase __db;

  // One converter instance per stored type, shared by every bind and read in this class. This one
  // handles username, about, relationship_status and relationship_type on profiles, and
  // date_of_birth, orientation, gender and pronouns when member rows are read.
  private final VisibilityFieldConverter __visibilityFieldConverter = new VisibilityFieldConverter();

  // Handles the List<String> columns: fmx, available_badges and active_badges on profiles,
  // see_and_seen_by_filter on members and tags on hashtags.
  private final ListConverter __listConverter = new ListConverter();

  // Handles the List<Integer> columns: liked_profiles, photo_order and passed_profiles on
  // profiles, and age_range_filter on members.
  private final ListIntConverter __listIntConverter = new ListIntConverter();

  // Handles only matched_profiles, which keeps a whole List<Match> in one text column.
  private final MatchListConverter __matchListConverter = new MatchListConverter();

  // Used only when reading the members' fmx column. That column holds a List<Boolean>, unlike the
  // List<String> column of the same name on profiles.
  private final ListBooleanConverter __listBooleanConverter = new ListBooleanConverter();

  // Used only when reading the members' invite column into an Invite.
  private final InviteConverter __inviteConverter = new InviteConverter();

  // Used only when reading the members' location column into a Location.
  private final LocationConverter __locationConverter = new LocationConverter();

  // Used only when reading the members' travel_locations column into a List<TravelLocation>.
  private final TravelLocationConverter __travelLocationConverter = new TravelLocationConverter();

  // Writes whole Profile objects. Its SQL text and its bind method are defined together in the
  // constructor and must list columns in the same order.
  private final EntityInsertionAdapter<Profile> __insertionAdapterOfProfile;

  // Removes the row whose auto_id equals the object's auto_id. No other field of the Profile is
  // read.
  private final EntityDeletionOrUpdateAdapter<Profile> __deletionAdapterOfProfile;

  // Overwrites every column of the row whose auto_id equals the object's auto_id.
  private final EntityDeletionOrUpdateAdapter<Profile> __updateAdapterOfProfile;

  // Reusable statement behind deleteProfile(int). Each call acquires it, binds it and releases it
  // in a finally block, so a later call can reuse the compiled statement.
  private final SharedSQLiteStatement __preparedStmtOfDeleteProfile;

  // Reusable statement behind deleteAll. It has no parameters, so acquiring it needs no binding.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Reusable statement behind updateProfileInteractionCount, with four placeholders bound in the
  // order they appear in its SQL.
  private final SharedSQLiteStatement __preparedStmtOfUpdateProfileInteractionCount;

  // Builds every adapter and shared statement once against the given database. Room asks each one
  // for its createQuery text only when it first compiles the statement, not during this
  // constructor.
  public ProfileDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfProfile = new EntityInsertionAdapter<Profile>(__db) {
      @Override
      public String createQuery() {
        // On a conflict with a unique or primary key constraint, OR REPLACE deletes the existing
        // row and writes this one, so inserting an existing profile acts as an overwrite.
        // nullif(?, 0) turns an auto_id of 0 into NULL, so an object that was never stored sends
        // NULL rather than 0. If auto_id is the table's integer primary key, SQLite then assigns a
        // new key.
        return "INSERT OR REPLACE INTO `profiles` (`auto_id`,`id`,`username`,`about`,`relationship_status`,`relationship_type`,`fmx`,`available_badges`,`active_badges`,`finished`,`complete`,`visible`,`liked_profiles`,`photo_order`,`passed_profiles`,`matched_profiles`,`distance`,`travelling`,`relationship`,`likedByCount`,`sparkedByCount`,`newLikedByPassedCount`,`likedBy`,`sparkedBy`,`chatInitiated`,`unSeenLikedByPassed`,`lastSeen`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Profile value) {
        // Bind positions start at 1 and follow the column list in createQuery: 1 is auto_id, 3 is
        // username, 27 is lastSeen. Adding or moving a column means renumbering every later bind,
        // or values land in the wrong columns without any error.
        stmt.bindLong(1, value.getAuto_id());
        stmt.bindLong(2, value.getId());
        final String _tmp;
        // Each converted value that comes back null is bound as SQL NULL, and any other result is
        // bound as text. The same pattern repeats for every converted column up to position 16.
        _tmp = __visibilityFieldConverter.toObject(value.getUsername());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = __visibilityFieldConverter.toObject(value.getAbout());
        if (_tmp_1 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp_1);
        }
        final String _tmp_2;
        _tmp_2 = __visibilityFieldConverter.toObject(value.getRelationship_status());
        if (_tmp_2 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp_2);
        }
        final String _tmp_3;
        _tmp_3 = __visibilityFieldConverter.toObject(value.getRelationship_type());
        if (_tmp_3 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_3);
        }
        final String _tmp_4;
        // Positions 7 to 9 hold lists of strings, 13 to 15 lists of integers and 16 the match
        // list. Each is stored as the single string its converter produces.
        _tmp_4 = __listConverter.toObject(value.getFmx());
        if (_tmp_4 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_4);
        }
        final String _tmp_5;
        _tmp_5 = __listConverter.toObject(value.getAvailable_badges());
        if (_tmp_5 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_5);
        }
        final String _tmp_6;
        _tmp_6 = __listConverter.toObject(value.getActive_badges());
        if (_tmp_6 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp_6);
        }
        final Integer _tmp_7;
        // finished, complete and visible are nullable Booleans and keep three states: true becomes
        // 1, false becomes 0 and null becomes NULL. The reads below turn NULL back into null and
        // any nonzero integer into true.
        if (value.getFinished() == null) {
          _tmp_7 = null;
        } else {
          _tmp_7 = value.getFinished() ? 1 : 0;
        }
        if (_tmp_7 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, _tmp_7);
        }
        final Integer _tmp_8;
        if (value.getComplete() == null) {
          _tmp_8 = null;
        } else {
          _tmp_8 = value.getComplete() ? 1 : 0;
        }
        if (_tmp_8 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, _tmp_8);
        }
        final Integer _tmp_9;
        if (value.getVisible() == null) {
          _tmp_9 = null;
        } else {
          _tmp_9 = value.getVisible() ? 1 : 0;
        }
        if (_tmp_9 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, _tmp_9);
        }
        final String _tmp_10;
        _tmp_10 = __listIntConverter.toObject(value.getLiked_profiles());
        if (_tmp_10 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, _tmp_10);
        }
        final String _tmp_11;
        _tmp_11 = __listIntConverter.toObject(value.getPhoto_order());
        if (_tmp_11 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, _tmp_11);
        }
        final String _tmp_12;
        _tmp_12 = __listIntConverter.toObject(value.getPassed_profiles());
        if (_tmp_12 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, _tmp_12);
        }
        final String _tmp_13;
        _tmp_13 = __matchListConverter.toObject(value.getMatched_profiles());
        if (_tmp_13 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, _tmp_13);
        }
        // distance and the three counts at positions 20 to 22 are bound directly as integers and
        // have no NULL branch.
        stmt.bindLong(17, value.getDistance());
        // travelling, relationship and, at position 27, lastSeen are stored as plain text with no
        // converter. A null value is bound as NULL.
        if (value.getTravelling() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getTravelling());
        }
        if (value.getRelationship() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getRelationship());
        }
        stmt.bindLong(20, value.getLikedByCount());
        stmt.bindLong(21, value.getSparkedByCount());
        stmt.bindLong(22, value.getNewLikedByPassedCount());
        final int _tmp_14;
        // likedBy, sparkedBy, chatInitiated and unSeenLikedByPassed are always bound as 1 or 0,
        // with no NULL branch. This differs from finished, complete and visible above.
        _tmp_14 = value.getLikedBy() ? 1 : 0;
        stmt.bindLong(23, _tmp_14);
        final int _tmp_15;
        _tmp_15 = value.getSparkedBy() ? 1 : 0;
        stmt.bindLong(24, _tmp_15);
        final int _tmp_16;
        _tmp_16 = value.getChatInitiated() ? 1 : 0;
        stmt.bindLong(25, _tmp_16);
        final int _tmp_17;
        _tmp_17 = value.getUnSeenLikedByPassed() ? 1 : 0;
        stmt.bindLong(26, _tmp_17);
        if (value.getLastSeen() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getLastSeen());
        }
      }
    };
    this.__deletionAdapterOfProfile = new EntityDeletionOrUpdateAdapter<Profile>(__db) {
      @Override
      public String createQuery() {
        // Matches on auto_id, not on the id column used by deleteProfile(int) and the queries. The
        // two delete methods can therefore target different rows for the same profile.
        return "DELETE FROM `profiles` WHERE `auto_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Profile value) {
        // Only this one placeholder is bound, taken from auto_id.
        stmt.bindLong(1, value.getAuto_id());
      }
    };
    this.__updateAdapterOfProfile = new EntityDeletionOrUpdateAdapter<Profile>(__db) {
      @Override
      public String createQuery() {
        // The statement has 28 placeholders: the 27 SET columns in the same order as the insert,
        // then the WHERE key. OR ABORT makes a constraint conflict abort this statement with an
        // exception instead of replacing rows, and the surrounding transaction is then rolled
        // back.
        return "UPDATE OR ABORT `profiles` SET `auto_id` = ?,`id` = ?,`username` = ?,`about` = ?,`relationship_status` = ?,`relationship_type` = ?,`fmx` = ?,`available_badges` = ?,`active_badges` = ?,`finished` = ?,`complete` = ?,`visible` = ?,`liked_profiles` = ?,`photo_order` = ?,`passed_profiles` = ?,`matched_profiles` = ?,`distance` = ?,`travelling` = ?,`relationship` = ?,`likedByCount` = ?,`sparkedByCount` = ?,`newLikedByPassedCount` = ?,`likedBy` = ?,`sparkedBy` = ?,`chatInitiated` = ?,`unSeenLikedByPassed` = ?,`lastSeen` = ? WHERE `auto_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Profile value) {
        // Positions 1 to 27 repeat the insert adapter's bindings exactly. Any change to one bind
        // method must be made to the other as well.
        stmt.bindLong(1, value.getAuto_id());
        stmt.bindLong(2, value.getId());
        final String _tmp;
        _tmp = __visibilityFieldConverter.toObject(value.getUsername());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = __visibilityFieldConverter.toObject(value.getAbout());
        if (_tmp_1 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp_1);
        }
        final String _tmp_2;
        _tmp_2 = __visibilityFieldConverter.toObject(value.getRelationship_status());
        if (_tmp_2 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp_2);
        }
        final String _tmp_3;
        _tmp_3 = __visibilityFieldConverter.toObject(value.getRelationship_type());
        if (_tmp_3 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_3);
        }
        final String _tmp_4;
        _tmp_4 = __listConverter.toObject(value.getFmx());
        if (_tmp_4 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_4);
        }
        final String _tmp_5;
        _tmp_5 = __listConverter.toObject(value.getAvailable_badges());
        if (_tmp_5 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_5);
        }
        final String _tmp_6;
        _tmp_6 = __listConverter.toObject(value.getActive_badges());
        if (_tmp_6 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp_6);
        }
        final Integer _tmp_7;
        if (value.getFinished() == null) {
          _tmp_7 = null;
        } else {
          _tmp_7 = value.getFinished() ? 1 : 0;
        }
        if (_tmp_7 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, _tmp_7);
        }
        final Integer _tmp_8;
        if (value.getComplete() == null) {
          _tmp_8 = null;
        } else {
          _tmp_8 = value.getComplete() ? 1 : 0;
        }
        if (_tmp_8 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, _tmp_8);
        }
        final Integer _tmp_9;
        if (value.getVisible() == null) {
          _tmp_9 = null;
        } else {
          _tmp_9 = value.getVisible() ? 1 : 0;
        }
        if (_tmp_9 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, _tmp_9);
        }
        final String _tmp_10;
        _tmp_10 = __listIntConverter.toObject(value.getLiked_profiles());
        if (_tmp_10 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, _tmp_10);
        }
        final String _tmp_11;
        _tmp_11 = __listIntConverter.toObject(value.getPhoto_order());
        if (_tmp_11 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, _tmp_11);
        }
        final String _tmp_12;
        _tmp_12 = __listIntConverter.toObject(value.getPassed_profiles());
        if (_tmp_12 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, _tmp_12);
        }
        final String _tmp_13;
        _tmp_13 = __matchListConverter.toObject(value.getMatched_profiles());
        if (_tmp_13 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, _tmp_13);
        }
        stmt.bindLong(17, value.getDistance());
        if (value.getTravelling() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getTravelling());
        }
        if (value.getRelationship() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getRelationship());
        }
        stmt.bindLong(20, value.getLikedByCount());
        stmt.bindLong(21, value.getSparkedByCount());
        stmt.bindLong(22, value.getNewLikedByPassedCount());
        final int _tmp_14;
        _tmp_14 = value.getLikedBy() ? 1 : 0;
        stmt.bindLong(23, _tmp_14);
        final int _tmp_15;
        _tmp_15 = value.getSparkedBy() ? 1 : 0;
        stmt.bindLong(24, _tmp_15);
        final int _tmp_16;
        _tmp_16 = value.getChatInitiated() ? 1 : 0;
        stmt.bindLong(25, _tmp_16);
        final int _tmp_17;
        _tmp_17 = value.getUnSeenLikedByPassed() ? 1 : 0;
        stmt.bindLong(26, _tmp_17);
        if (value.getLastSeen() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getLastSeen());
        }
        // Position 28 is the WHERE key. It takes the same auto_id as position 1, so an update can
        // only rewrite the row that already carries this object's auto_id. An object whose auto_id
        // matches no row changes nothing and raises no error.
        stmt.bindLong(28, value.getAuto_id());
      }
    };
    this.__preparedStmtOfDeleteProfile = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Deletes by the id column, so every row sharing that id is removed, whatever its auto_id.
        final String _query = "DELETE FROM profiles WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Has no WHERE clause, so it removes every row in profiles.
        final String _query = "DELETE FROM profiles";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateProfileInteractionCount = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The placeholder order is likedByCount, sparkedByCount, newLikedByPassedCount, then id.
        // The method binds them in that order even though id is its first parameter.
        final String _query = "UPDATE profiles SET likedByCount =?, sparkedByCount =?, newLikedByPassedCount=? WHERE id = ?";
        return _query;
      }
    };
  }

  // Writes one profile in its own transaction. If the insert throws, setTransactionSuccessful is
  // skipped, and endTransaction in the finally block rolls the write back before the exception
  // leaves this method.
  @Override
  public void insertProfile(final Profile profile) {
    // Room check that refuses this blocking call while a suspending transaction is open on the
    // database. It runs before any transaction is started.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfProfile.insert(profile);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Removes the row with the object's auto_id inside a transaction. If no row matches, nothing is
  // deleted and no error is raised.
  @Override
  public void deleteProfile(final Profile profile) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter reads the statement from createQuery, binds auto_id and executes it. The
      // commit waits for endTransaction.
      __deletionAdapterOfProfile.handle(profile);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Rewrites the row with the object's auto_id inside a transaction. A constraint conflict throws,
  // and the finally block then rolls back.
  @Override
  public void updateProfile(final Profile profile) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfProfile.handle(profile);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Sets only the three counter columns on rows whose id matches, leaving all other columns as
  // they were. For example, the call (7, 3, 1, 0) runs SET likedByCount=3, sparkedByCount=1,
  // newLikedByPassedCount=0 WHERE id=7. Every row with id 7 is changed, and none if no row has it.
  @Override
  public void updateProfileInteractionCount(final int id, final int likedByCount,
      final int sparkedByCount, final int newLikedByPassedCount) {
    __db.assertNotSuspendingTransaction();
    // Takes the shared compiled statement, or a fresh one if another call is using it. The release
    // in the finally block returns it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateProfileInteractionCount.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, likedByCount);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, sparkedByCount);
    _argIndex = 3;
    _stmt.bindLong(_argIndex, newLikedByPassedCount);
    _argIndex = 4;
    // id goes to position 4 because it is the last placeholder in the SQL. Binding it first would
    // write the id into likedByCount.
    _stmt.bindLong(_argIndex, id);
    // Parameters are bound before the transaction opens. Only the execution is inside it, so a
    // failure still rolls back and the finally block still releases the statement.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The statement is released after the transaction ends, so it is freed on both success and
      // failure.
      __preparedStmtOfUpdateProfileInteractionCount.release(_stmt);
    }
  }

  // Deletes by the id column. The overload that takes a Profile deletes by auto_id instead.
  @Override
  public void deleteProfile(final int id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteProfile.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteProfile.release(_stmt);
    }
  }

  // Empties the profiles table in one transaction, reusing the shared statement.
  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  // Returns every row whose id equals the argument, each with its members, photos, social media
  // accounts and hashtags. It returns a list because nothing here limits a given id to one row. If
  // no row matches, the list is empty and each fetch helper returns at once on its empty map.
  @Override
  public List<ProfileWithRelations> getProfile(final int id) {
    final String _sql = "SELECT * FROM profiles WHERE id = ?";
    // Takes a query object from Room's pool sized for one argument. The finally block below
    // releases it back to the pool after the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    // The profile query and the four child queries run in one transaction, so all five see the
    // same database state.
    __db.beginTransaction();
    try {
      // Passes true for the copy flag, unlike getProfiles(List). This method walks the cursor
      // twice and rewinds it in between.
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        // Each lookup throws if a column is missing from the result, unlike the fetch helpers,
        // which fall back to default values.
        final int _cursorIndexOfAutoId = CursorUtil.getColumnIndexOrThrow(_cursor, "auto_id");
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
        final int _cursorIndexOfAbout = CursorUtil.getColumnIndexOrThrow(_cursor, "about");
        final int _cursorIndexOfRelationshipStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "relationship_status");
        final int _cursorIndexOfRelationshipType = CursorUtil.getColumnIndexOrThrow(_cursor, "relationship_type");
        final int _cursorIndexOfFmx = CursorUtil.getColumnIndexOrThrow(_cursor, "fmx");
        final int _cursorIndexOfAvailableBadges = CursorUtil.getColumnIndexOrThrow(_cursor, "available_badges");
        final int _cursorIndexOfActiveBadges = CursorUtil.getColumnIndexOrThrow(_cursor, "active_badges");
        final int _cursorIndexOfFinished = CursorUtil.getColumnIndexOrThrow(_cursor, "finished");
        final int _cursorIndexOfComplete = CursorUtil.getColumnIndexOrThrow(_cursor, "complete");
        final int _cursorIndexOfVisible = CursorUtil.getColumnIndexOrThrow(_cursor, "visible");
        final int _cursorIndexOfLikedProfiles = CursorUtil.getColumnIndexOrThrow(_cursor, "liked_profiles");
        final int _cursorIndexOfPhotoOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "photo_order");
        final int _cursorIndexOfPassedProfiles = CursorUtil.getColumnIndexOrThrow(_cursor, "passed_profiles");
        final int _cursorIndexOfMatchedProfiles = CursorUtil.getColumnIndexOrThrow(_cursor, "matched_profiles");
        final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
        final int _cursorIndexOfTravelling = CursorUtil.getColumnIndexOrThrow(_cursor, "travelling");
        final int _cursorIndexOfRelationship = CursorUtil.getColumnIndexOrThrow(_cursor, "relationship");
        final int _cursorIndexOfLikedByCount = CursorUtil.getColumnIndexOrThrow(_cursor, "likedByCount");
        final int _cursorIndexOfSparkedByCount = CursorUtil.getColumnIndexOrThrow(_cursor, "sparkedByCount");
        final int _cursorIndexOfNewLikedByPassedCount = CursorUtil.getColumnIndexOrThrow(_cursor, "newLikedByPassedCount");
        final int _cursorIndexOfLikedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "likedBy");
        final int _cursorIndexOfSparkedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "sparkedBy");
        final int _cursorIndexOfChatInitiated = CursorUtil.getColumnIndexOrThrow(_cursor, "chatInitiated");
        final int _cursorIndexOfUnSeenLikedByPassed = CursorUtil.getColumnIndexOrThrow(_cursor, "unSeenLikedByPassed");
        final int _cursorIndexOfLastSeen = CursorUtil.getColumnIndexOrThrow(_cursor, "lastSeen");
        // One sparse map per relation, keyed by the profile's id column, not by auto_id. Each
        // value is the list that the matching fetch helper fills.
        final LongSparseArray<ArrayList<Member>> _collectionMembers = new LongSparseArray<ArrayList<Member>>();
        final LongSparseArray<ArrayList<Photo>> _collectionPhotos = new LongSparseArray<ArrayList<Photo>>();
        final LongSparseArray<ArrayList<SocialMedia>> _collectionSocialMediaAccounts = new LongSparseArray<ArrayList<SocialMedia>>();
        final LongSparseArray<ArrayList<Hashtag>> _collectionHashtags = new LongSparseArray<ArrayList<Hashtag>>();
        // The first pass only collects keys. It creates an empty list per distinct id and reads no
        // other column.
        while(_cursor.moveToNext()) {
          final long _tmpKey;
          _tmpKey = _cursor.getLong(_cursorIndexOfId);
          // If several rows share an id, they share one list. For example, rows with ids 5, 5 and
          // 9 produce two keys, 5 and 9, and both id-5 profiles later receive the same list
          // objects with the same children.
          ArrayList<Member> _tmpMembersCollection = _collectionMembers.get(_tmpKey);
          if (_tmpMembersCollection == null) {
            _tmpMembersCollection = new ArrayList<Member>();
            _collectionMembers.put(_tmpKey, _tmpMembersCollection);
          }
          final long _tmpKey_1;
          _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
          ArrayList<Photo> _tmpPhotosCollection = _collectionPhotos.get(_tmpKey_1);
          if (_tmpPhotosCollection == null) {
            _tmpPhotosCollection = new ArrayList<Photo>();
            _collectionPhotos.put(_tmpKey_1, _tmpPhotosCollection);
          }
          final long _tmpKey_2;
          _tmpKey_2 = _cursor.getLong(_cursorIndexOfId);
          ArrayList<SocialMedia> _tmpSocial_media_accountsCollection = _collectionSocialMediaAccounts.get(_tmpKey_2);
          if (_tmpSocial_media_accountsCollection == null) {
            _tmpSocial_media_accountsCollection = new ArrayList<SocialMedia>();
            _collectionSocialMediaAccounts.put(_tmpKey_2, _tmpSocial_media_accountsCollection);
          }
          final long _tmpKey_3;
          _tmpKey_3 = _cursor.getLong(_cursorIndexOfId);
          ArrayList<Hashtag> _tmpHashtagsCollection = _collectionHashtags.get(_tmpKey_3);
          if (_tmpHashtagsCollection == null) {
            _tmpHashtagsCollection = new ArrayList<Hashtag>();
            _collectionHashtags.put(_tmpKey_3, _tmpHashtagsCollection);
          }
        }
        // Rewinds to before the first row, so the moveToNext in the second loop starts at row 0
        // again.
        _cursor.moveToPosition(-1);
        // Each helper fills the lists in place. The maps keep the same list objects, so the second
        // pass finds the children without another query.
        __fetchRelationshipmembersAscomTalneroAppDataDatabaseEntitiesMember(_collectionMembers);
        __fetchRelationshipphotosAscomTalneroAppDataDatabaseEntitiesPhoto(_collectionPhotos);
        __fetchRelationshipsocialMediaAccountsAscomTalneroAppDataDatabaseEntitiesSocialMedia(_collectionSocialMediaAccounts);
        __fetchRelationshiphashtagsAscomTalneroAppDataDatabaseEntitiesHashtag(_collectionHashtags);
        // The capacity is the row count, since each row yields exactly one item.
        final List<ProfileWithRelations> _result = new ArrayList<ProfileWithRelations>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final ProfileWithRelations _item;
          final Profile _tmpProfile;
          // The profile is null only when all 27 columns of the row are NULL. A single non-null
          // column is enough to build a Profile, with the other fields taken from their NULL
          // reads.
          if (! (_cursor.isNull(_cursorIndexOfAutoId) && _cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfUsername) && _cursor.isNull(_cursorIndexOfAbout) && _cursor.isNull(_cursorIndexOfRelationshipStatus) && _cursor.isNull(_cursorIndexOfRelationshipType) && _cursor.isNull(_cursorIndexOfFmx) && _cursor.isNull(_cursorIndexOfAvailableBadges) && _cursor.isNull(_cursorIndexOfActiveBadges) && _cursor.isNull(_cursorIndexOfFinished) && _cursor.isNull(_cursorIndexOfComplete) && _cursor.isNull(_cursorIndexOfVisible) && _cursor.isNull(_cursorIndexOfLikedProfiles) && _cursor.isNull(_cursorIndexOfPhotoOrder) && _cursor.isNull(_cursorIndexOfPassedProfiles) && _cursor.isNull(_cursorIndexOfMatchedProfiles) && _cursor.isNull(_cursorIndexOfDistance) && _cursor.isNull(_cursorIndexOfTravelling) && _cursor.isNull(_cursorIndexOfRelationship) && _cursor.isNull(_cursorIndexOfLikedByCount) && _cursor.isNull(_cursorIndexOfSparkedByCount) && _cursor.isNull(_cursorIndexOfNewLikedByPassedCount) && _cursor.isNull(_cursorIndexOfLikedBy) && _cursor.isNull(_cursorIndexOfSparkedBy) && _cursor.isNull(_cursorIndexOfChatInitiated) && _cursor.isNull(_cursorIndexOfUnSeenLikedByPassed) && _cursor.isNull(_cursorIndexOfLastSeen))) {
            final int _tmpAuto_id;
            // auto_id and id are read as int for the Profile, while the relation key reads the
            // same id as long.
            _tmpAuto_id = _cursor.getInt(_cursorIndexOfAutoId);
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final VisibilityField _tmpUsername;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfUsername);
            _tmpUsername = __visibilityFieldConverter.fromObject(_tmp);
            final VisibilityField _tmpAbout;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfAbout);
            _tmpAbout = __visibilityFieldConverter.fromObject(_tmp_1);
            final VisibilityField _tmpRelationship_status;
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfRelationshipStatus);
            _tmpRelationship_status = __visibilityFieldConverter.fromObject(_tmp_2);
            final VisibilityField _tmpRelationship_type;
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfRelationshipType);
            _tmpRelationship_type = __visibilityFieldConverter.fromObject(_tmp_3);
            final List<String> _tmpFmx;
            final String _tmp_4;
            _tmp_4 = _cursor.getString(_cursorIndexOfFmx);
            _tmpFmx = __listConverter.fromObject(_tmp_4);
            final List<String> _tmpAvailable_badges;
            final String _tmp_5;
            _tmp_5 = _cursor.getString(_cursorIndexOfAvailableBadges);
            _tmpAvailable_badges = __listConverter.fromObject(_tmp_5);
            final List<String> _tmpActive_badges;
            final String _tmp_6;
            _tmp_6 = _cursor.getString(_cursorIndexOfActiveBadges);
            _tmpActive_badges = __listConverter.fromObject(_tmp_6);
            final Boolean _tmpFinished;
            final Integer _tmp_7;
            if (_cursor.isNull(_cursorIndexOfFinished)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getInt(_cursorIndexOfFinished);
            }
            // Restores the three-state value: NULL becomes null, 0 becomes false and any other
            // integer becomes true, so 2 reads as true.
            _tmpFinished = _tmp_7 == null ? null : _tmp_7 != 0;
            final Boolean _tmpComplete;
            final Integer _tmp_8;
            if (_cursor.isNull(_cursorIndexOfComplete)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getInt(_cursorIndexOfComplete);
            }
            _tmpComplete = _tmp_8 == null ? null : _tmp_8 != 0;
            final Boolean _tmpVisible;
            final Integer _tmp_9;
            if (_cursor.isNull(_cursorIndexOfVisible)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getInt(_cursorIndexOfVisible);
            }
            _tmpVisible = _tmp_9 == null ? null : _tmp_9 != 0;
            final List<Integer> _tmpLiked_profiles;
            final String _tmp_10;
            _tmp_10 = _cursor.getString(_cursorIndexOfLikedProfiles);
            _tmpLiked_profiles = __listIntConverter.fromObject(_tmp_10);
            final List<Integer> _tmpPhoto_order;
            final String _tmp_11;
            _tmp_11 = _cursor.getString(_cursorIndexOfPhotoOrder);
            _tmpPhoto_order = __listIntConverter.fromObject(_tmp_11);
            final List<Integer> _tmpPassed_profiles;
            final String _tmp_12;
            _tmp_12 = _cursor.getString(_cursorIndexOfPassedProfiles);
            _tmpPassed_profiles = __listIntConverter.fromObject(_tmp_12);
            final List<Match> _tmpMatched_profiles;
            final String _tmp_13;
            _tmp_13 = _cursor.getString(_cursorIndexOfMatchedProfiles);
            _tmpMatched_profiles = __matchListConverter.fromObject(_tmp_13);
            final int _tmpDistance;
            // distance and the three counts are read with getInt and have no NULL check, unlike
            // finished, complete and visible.
            _tmpDistance = _cursor.getInt(_cursorIndexOfDistance);
            final String _tmpTravelling;
            _tmpTravelling = _cursor.getString(_cursorIndexOfTravelling);
            final String _tmpRelationship;
            _tmpRelationship = _cursor.getString(_cursorIndexOfRelationship);
            final int _tmpLikedByCount;
            _tmpLikedByCount = _cursor.getInt(_cursorIndexOfLikedByCount);
            final int _tmpSparkedByCount;
            _tmpSparkedByCount = _cursor.getInt(_cursorIndexOfSparkedByCount);
            final int _tmpNewLikedByPassedCount;
            _tmpNewLikedByPassedCount = _cursor.getInt(_cursorIndexOfNewLikedByPassedCount);
            final boolean _tmpLikedBy;
            final int _tmp_14;
            _tmp_14 = _cursor.getInt(_cursorIndexOfLikedBy);
            // These four flags are plain booleans with no NULL branch: any nonzero value reads as
            // true.
            _tmpLikedBy = _tmp_14 != 0;
            final boolean _tmpSparkedBy;
            final int _tmp_15;
            _tmp_15 = _cursor.getInt(_cursorIndexOfSparkedBy);
            _tmpSparkedBy = _tmp_15 != 0;
            final boolean _tmpChatInitiated;
            final int _tmp_16;
            _tmp_16 = _cursor.getInt(_cursorIndexOfChatInitiated);
            _tmpChatInitiated = _tmp_16 != 0;
            final boolean _tmpUnSeenLikedByPassed;
            final int _tmp_17;
            _tmp_17 = _cursor.getInt(_cursorIndexOfUnSeenLikedByPassed);
            _tmpUnSeenLikedByPassed = _tmp_17 != 0;
            final String _tmpLastSeen;
            _tmpLastSeen = _cursor.getString(_cursorIndexOfLastSeen);
            _tmpProfile = new Profile(_tmpAuto_id,_tmpId,_tmpUsername,_tmpAbout,_tmpRelationship_status,_tmpRelationship_type,_tmpFmx,_tmpAvailable_badges,_tmpActive_badges,_tmpFinished,_tmpComplete,_tmpVisible,_tmpLiked_profiles,_tmpPhoto_order,_tmpPassed_profiles,_tmpMatched_profiles,_tmpDistance,_tmpTravelling,_tmpRelationship,_tmpLikedByCount,_tmpSparkedByCount,_tmpNewLikedByPassedCount,_tmpLikedBy,_tmpSparkedBy,_tmpChatInitiated,_tmpUnSeenLikedByPassed,_tmpLastSeen);
          }  else  {
            _tmpProfile = null;
          }
          // Looks up the lists collected in the first pass by the same id. If a lookup fails, a
          // new empty list is used, so the ProfileWithRelations never receives a null list.
          final ArrayList<Member> _tmpMembersCollection_1 = _collectionMembers.get(_cursor.getLong(_cursorIndexOfId));
          final ArrayList<Member> _tmpMembersCollection_2;
          if (_tmpMembersCollection_1 != null) {
            _tmpMembersCollection_2 = _tmpMembersCollection_1;
          } else {
            _tmpMembersCollection_2 = new ArrayList<Member>();
          }
          final ArrayList<Photo> _tmpPhotosCollection_1 = _collectionPhotos.get(_cursor.getLong(_cursorIndexOfId));
          final ArrayList<Photo> _tmpPhotosCollection_2;
          if (_tmpPhotosCollection_1 != null) {
            _tmpPhotosCollection_2 = _tmpPhotosCollection_1;
          } else {
            _tmpPhotosCollection_2 = new ArrayList<Photo>();
          }
          final ArrayList<SocialMedia> _tmpSocial_media_accountsCollection_1 = _collectionSocialMediaAccounts.get(_cursor.getLong(_cursorIndexOfId));
          final ArrayList<SocialMedia> _tmpSocial_media_accountsCollection_2;
          if (_tmpSocial_media_accountsCollection_1 != null) {
            _tmpSocial_media_accountsCollection_2 = _tmpSocial_media_accountsCollection_1;
          } else {
            _tmpSocial_media_accountsCollection_2 = new ArrayList<SocialMedia>();
          }
          final ArrayList<Hashtag> _tmpHashtagsCollection_1 = _collectionHashtags.get(_cursor.getLong(_cursorIndexOfId));
          final ArrayList<Hashtag> _tmpHashtagsCollection_2;
          if (_tmpHashtagsCollection_1 != null) {
            _tmpHashtagsCollection_2 = _tmpHashtagsCollection_1;
          } else {
            _tmpHashtagsCollection_2 = new ArrayList<Hashtag>();
          }
          // A ProfileWithRelations is created for every row, even when the profile itself is null,
          // so the result size always equals the row count.
          _item = new ProfileWithRelations(_tmpProfile,_tmpMembersCollection_2,_tmpPhotosCollection_2,_tmpSocial_media_accountsCollection_2,_tmpHashtagsCollection_2);
          _result.add(_item);
        }
        // The transaction is marked successful before returning. The inner finally block closes
        // the cursor and releases the query first, then the outer finally block ends the
        // transaction.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  // Returns plain Profiles, without relations, for rows whose id is in the given list. The cursor
  // is read once, and there is no all-NULL check, so the list never holds null entries.
  @Override
  public List<Profile> getProfiles(final List<String> ids) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT ");
    _stringBuilder.append("*");
    _stringBuilder.append(" FROM profiles WHERE id IN (");
    final int _inputSize = ids.size();
    // Adds one placeholder per element, so ids ["4", "9"] produce "IN (?,?)". All elements are
    // bound in one statement, so the list size must stay within the database's limit on bound
    // parameters.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The argument count is exactly the list size, since the query has no other placeholders.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : ids) {
      // A null element is bound as NULL. NULL inside an IN list never equals a stored id, so it
      // adds no row to the result.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The copy flag is false here because this method reads the cursor only once and never
      // rewinds it.
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfAutoId = CursorUtil.getColumnIndexOrThrow(_cursor, "auto_id");
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
        final int _cursorIndexOfAbout = CursorUtil.getColumnIndexOrThrow(_cursor, "about");
        final int _cursorIndexOfRelationshipStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "relationship_status");
        final int _cursorIndexOfRelationshipType = CursorUtil.getColumnIndexOrThrow(_cursor, "relationship_type");
        final int _cursorIndexOfFmx = CursorUtil.getColumnIndexOrThrow(_cursor, "fmx");
        final int _cursorIndexOfAvailableBadges = CursorUtil.getColumnIndexOrThrow(_cursor, "available_badges");
        final int _cursorIndexOfActiveBadges = CursorUtil.getColumnIndexOrThrow(_cursor, "active_badges");
        final int _cursorIndexOfFinished = CursorUtil.getColumnIndexOrThrow(_cursor, "finished");
        final int _cursorIndexOfComplete = CursorUtil.getColumnIndexOrThrow(_cursor, "complete");
        final int _cursorIndexOfVisible = CursorUtil.getColumnIndexOrThrow(_cursor, "visible");
        final int _cursorIndexOfLikedProfiles = CursorUtil.getColumnIndexOrThrow(_cursor, "liked_profiles");
        final int _cursorIndexOfPhotoOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "photo_order");
        final int _cursorIndexOfPassedProfiles = CursorUtil.getColumnIndexOrThrow(_cursor, "passed_profiles");
        final int _cursorIndexOfMatchedProfiles = CursorUtil.getColumnIndexOrThrow(_cursor, "matched_profiles");
        final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
        final int _cursorIndexOfTravelling = CursorUtil.getColumnIndexOrThrow(_cursor, "travelling");
        final int _cursorIndexOfRelationship = CursorUtil.getColumnIndexOrThrow(_cursor, "relationship");
        final int _cursorIndexOfLikedByCount = CursorUtil.getColumnIndexOrThrow(_cursor, "likedByCount");
        final int _cursorIndexOfSparkedByCount = CursorUtil.getColumnIndexOrThrow(_cursor, "sparkedByCount");
        final int _cursorIndexOfNewLikedByPassedCount = CursorUtil.getColumnIndexOrThrow(_cursor, "newLikedByPassedCount");
        final int _cursorIndexOfLikedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "likedBy");
        final int _cursorIndexOfSparkedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "sparkedBy");
        final int _cursorIndexOfChatInitiated = CursorUtil.getColumnIndexOrThrow(_cursor, "chatInitiated");
        final int _cursorIndexOfUnSeenLikedByPassed = CursorUtil.getColumnIndexOrThrow(_cursor, "unSeenLikedByPassed");
        final int _cursorIndexOfLastSeen = CursorUtil.getColumnIndexOrThrow(_cursor, "lastSeen");
        // The capacity is the row count. A row that matches more than one listed id still appears
        // only once, since each row is read a single time.
        final List<Profile> _result = new ArrayList<Profile>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final Profile _item_1;
          final int _tmpAuto_id;
          _tmpAuto_id = _cursor.getInt(_cursorIndexOfAutoId);
          final int _tmpId;
          _tmpId = _cursor.getInt(_cursorIndexOfId);
          final VisibilityField _tmpUsername;
          final String _tmp;
          _tmp = _cursor.getString(_cursorIndexOfUsername);
          _tmpUsername = __visibilityFieldConverter.fromObject(_tmp);
          final VisibilityField _tmpAbout;
          final String _tmp_1;
          _tmp_1 = _cursor.getString(_cursorIndexOfAbout);
          _tmpAbout = __visibilityFieldConverter.fromObject(_tmp_1);
          final VisibilityField _tmpRelationship_status;
          final String _tmp_2;
          _tmp_2 = _cursor.getString(_cursorIndexOfRelationshipStatus);
          _tmpRelationship_status = __visibilityFieldConverter.fromObject(_tmp_2);
          final VisibilityField _tmpRelationship_type;
          final String _tmp_3;
          _tmp_3 = _cursor.getString(_cursorIndexOfRelationshipType);
          _tmpRelationship_type = __visibilityFieldConverter.fromObject(_tmp_3);
          final List<String> _tmpFmx;
          final String _tmp_4;
          _tmp_4 = _cursor.getString(_cursorIndexOfFmx);
          _tmpFmx = __listConverter.fromObject(_tmp_4);
          final List<String> _tmpAvailable_badges;
          final String _tmp_5;
          _tmp_5 = _cursor.getString(_cursorIndexOfAvailableBadges);
          _tmpAvailable_badges = __listConverter.fromObject(_tmp_5);
          final List<String> _tmpActive_badges;
          final String _tmp_6;
          _tmp_6 = _cursor.getString(_cursorIndexOfActiveBadges);
          _tmpActive_badges = __listConverter.fromObject(_tmp_6);
          final Boolean _tmpFinished;
          final Integer _tmp_7;
          if (_cursor.isNull(_cursorIndexOfFinished)) {
            _tmp_7 = null;
          } else {
            _tmp_7 = _cursor.getInt(_cursorIndexOfFinished);
          }
          // Same three-state decoding as in getProfile: NULL becomes null and any nonzero value
          // becomes true.
          _tmpFinished = _tmp_7 == null ? null : _tmp_7 != 0;
          final Boolean _tmpComplete;
          final Integer _tmp_8;
          if (_cursor.isNull(_cursorIndexOfComplete)) {
            _tmp_8 = null;
          } else {
            _tmp_8 = _cursor.getInt(_cursorIndexOfComplete);
          }
          _tmpComplete = _tmp_8 == null ? null : _tmp_8 != 0;
          final Boolean _tmpVisible;
          final Integer _tmp_9;
          if (_cursor.isNull(_cursorIndexOfVisible)) {
            _tmp_9 = null;
          } else {
            _tmp_9 = _cursor.getInt(_cursorIndexOfVisible);
          }
          _tmpVisible = _tmp_9 == null ? null : _tmp_9 != 0;
          final List<Integer> _tmpLiked_profiles;
          final String _tmp_10;
          _tmp_10 = _cursor.getString(_cursorIndexOfLikedProfiles);
          _tmpLiked_profiles = __listIntConverter.fromObject(_tmp_10);
          final List<Integer> _tmpPhoto_order;
          final String _tmp_11;
          _tmp_11 = _cursor.getString(_cursorIndexOfPhotoOrder);
          _tmpPhoto_order = __listIntConverter.fromObject(_tmp_11);
          final List<Integer> _tmpPassed_profiles;
          final String _tmp_12;
          _tmp_12 = _cursor.getString(_cursorIndexOfPassedProfiles);
          _tmpPassed_profiles = __listIntConverter.fromObject(_tmp_12);
          final List<Match> _tmpMatched_profiles;
          final String _tmp_13;
          _tmp_13 = _cursor.getString(_cursorIndexOfMatchedProfiles);
          _tmpMatched_profiles = __matchListConverter.fromObject(_tmp_13);
          final int _tmpDistance;
          _tmpDistance = _cursor.getInt(_cursorIndexOfDistance);
          final String _tmpTravelling;
          _tmpTravelling = _cursor.getString(_cursorIndexOfTravelling);
          final String _tmpRelationship;
          _tmpRelationship = _cursor.getString(_cursorIndexOfRelationship);
          final int _tmpLikedByCount;
          _tmpLikedByCount = _cursor.getInt(_cursorIndexOfLikedByCount);
          final int _tmpSparkedByCount;
          _tmpSparkedByCount = _cursor.getInt(_cursorIndexOfSparkedByCount);
          final int _tmpNewLikedByPassedCount;
          _tmpNewLikedByPassedCount = _cursor.getInt(_cursorIndexOfNewLikedByPassedCount);
          final boolean _tmpLikedBy;
          final int _tmp_14;
          _tmp_14 = _cursor.getInt(_cursorIndexOfLikedBy);
          _tmpLikedBy = _tmp_14 != 0;
          final boolean _tmpSparkedBy;
          final int _tmp_15;
          _tmp_15 = _cursor.getInt(_cursorIndexOfSparkedBy);
          _tmpSparkedBy = _tmp_15 != 0;
          final boolean _tmpChatInitiated;
          final int _tmp_16;
          _tmp_16 = _cursor.getInt(_cursorIndexOfChatInitiated);
          _tmpChatInitiated = _tmp_16 != 0;
          final boolean _tmpUnSeenLikedByPassed;
          final int _tmp_17;
          _tmp_17 = _cursor.getInt(_cursorIndexOfUnSeenLikedByPassed);
          _tmpUnSeenLikedByPassed = _tmp_17 != 0;
          final String _tmpLastSeen;
          _tmpLastSeen = _cursor.getString(_cursorIndexOfLastSeen);
          // The constructor arguments follow the same 27-column order as the insert adapter's
          // binds.
          _item_1 = new Profile(_tmpAuto_id,_tmpId,_tmpUsername,_tmpAbout,_tmpRelationship_status,_tmpRelationship_type,_tmpFmx,_tmpAvailable_badges,_tmpActive_badges,_tmpFinished,_tmpComplete,_tmpVisible,_tmpLiked_profiles,_tmpPhoto_order,_tmpPassed_profiles,_tmpMatched_profiles,_tmpDistance,_tmpTravelling,_tmpRelationship,_tmpLikedByCount,_tmpSparkedByCount,_tmpNewLikedByPassedCount,_tmpLikedBy,_tmpSparkedBy,_tmpChatInitiated,_tmpUnSeenLikedByPassed,_tmpLastSeen);
          _result.add(_item_1);
        }
        // The transaction is committed when the outer finally block runs endTransaction, after the
        // cursor is closed and the query released.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  // Loads every profile with its four relations, in the same two-pass way as getProfile but with
  // no WHERE clause. An empty table gives an empty list.
  @Override
  public List<ProfileWithRelations> getProfiles() {
    final String _sql = "SELECT * FROM profiles";
    // Zero arguments are bound, since the SQL has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The copy flag is true because the cursor is rewound below and read a second time.
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        final int _cursorIndexOfAutoId = CursorUtil.getColumnIndexOrThrow(_cursor, "auto_id");
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
        final int _cursorIndexOfAbout = CursorUtil.getColumnIndexOrThrow(_cursor, "about");
        final int _cursorIndexOfRelationshipStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "relationship_status");
        final int _cursorIndexOfRelationshipType = CursorUtil.getColumnIndexOrThrow(_cursor, "relationship_type");
        final int _cursorIndexOfFmx = CursorUtil.getColumnIndexOrThrow(_cursor, "fmx");
        final int _cursorIndexOfAvailableBadges = CursorUtil.getColumnIndexOrThrow(_cursor, "available_badges");
        final int _cursorIndexOfActiveBadges = CursorUtil.getColumnIndexOrThrow(_cursor, "active_badges");
        final int _cursorIndexOfFinished = CursorUtil.getColumnIndexOrThrow(_cursor, "finished");
        final int _cursorIndexOfComplete = CursorUtil.getColumnIndexOrThrow(_cursor, "complete");
        final int _cursorIndexOfVisible = CursorUtil.getColumnIndexOrThrow(_cursor, "visible");
        final int _cursorIndexOfLikedProfiles = CursorUtil.getColumnIndexOrThrow(_cursor, "liked_profiles");
        final int _cursorIndexOfPhotoOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "photo_order");
        final int _cursorIndexOfPassedProfiles = CursorUtil.getColumnIndexOrThrow(_cursor, "passed_profiles");
        final int _cursorIndexOfMatchedProfiles = CursorUtil.getColumnIndexOrThrow(_cursor, "matched_profiles");
        final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
        final int _cursorIndexOfTravelling = CursorUtil.getColumnIndexOrThrow(_cursor, "travelling");
        final int _cursorIndexOfRelationship = CursorUtil.getColumnIndexOrThrow(_cursor, "relationship");
        final int _cursorIndexOfLikedByCount = CursorUtil.getColumnIndexOrThrow(_cursor, "likedByCount");
        final int _cursorIndexOfSparkedByCount = CursorUtil.getColumnIndexOrThrow(_cursor, "sparkedByCount");
        final int _cursorIndexOfNewLikedByPassedCount = CursorUtil.getColumnIndexOrThrow(_cursor, "newLikedByPassedCount");
        final int _cursorIndexOfLikedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "likedBy");
        final int _cursorIndexOfSparkedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "sparkedBy");
        final int _cursorIndexOfChatInitiated = CursorUtil.getColumnIndexOrThrow(_cursor, "chatInitiated");
        final int _cursorIndexOfUnSeenLikedByPassed = CursorUtil.getColumnIndexOrThrow(_cursor, "unSeenLikedByPassed");
        final int _cursorIndexOfLastSeen = CursorUtil.getColumnIndexOrThrow(_cursor, "lastSeen");
        final LongSparseArray<ArrayList<Member>> _collectionMembers = new LongSparseArray<ArrayList<Member>>();
        final LongSparseArray<ArrayList<Photo>> _collectionPhotos = new LongSparseArray<ArrayList<Photo>>();
        final LongSparseArray<ArrayList<SocialMedia>> _collectionSocialMediaAccounts = new LongSparseArray<ArrayList<SocialMedia>>();
        final LongSparseArray<ArrayList<Hashtag>> _collectionHashtags = new LongSparseArray<ArrayList<Hashtag>>();
        // The first pass creates one list per distinct id for each of the four relations. With N
        // rows and M distinct ids, each map ends with M keys.
        while(_cursor.moveToNext()) {
          final long _tmpKey;
          _tmpKey = _cursor.getLong(_cursorIndexOfId);
          ArrayList<Member> _tmpMembersCollection = _collectionMembers.get(_tmpKey);
          if (_tmpMembersCollection == null) {
            _tmpMembersCollection = new ArrayList<Member>();
            _collectionMembers.put(_tmpKey, _tmpMembersCollection);
          }
          final long _tmpKey_1;
          _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
          ArrayList<Photo> _tmpPhotosCollection = _collectionPhotos.get(_tmpKey_1);
          if (_tmpPhotosCollection == null) {
            _tmpPhotosCollection = new ArrayList<Photo>();
            _collectionPhotos.put(_tmpKey_1, _tmpPhotosCollection);
          }
          final long _tmpKey_2;
          _tmpKey_2 = _cursor.getLong(_cursorIndexOfId);
          ArrayList<SocialMedia> _tmpSocial_media_accountsCollection = _collectionSocialMediaAccounts.get(_tmpKey_2);
          if (_tmpSocial_media_accountsCollection == null) {
            _tmpSocial_media_accountsCollection = new ArrayList<SocialMedia>();
            _collectionSocialMediaAccounts.put(_tmpKey_2, _tmpSocial_media_accountsCollection);
          }
          final long _tmpKey_3;
          _tmpKey_3 = _cursor.getLong(_cursorIndexOfId);
          ArrayList<Hashtag> _tmpHashtagsCollection = _collectionHashtags.get(_tmpKey_3);
          if (_tmpHashtagsCollection == null) {
            _tmpHashtagsCollection = new ArrayList<Hashtag>();
            _collectionHashtags.put(_tmpKey_3, _tmpHashtagsCollection);
          }
        }
        // Rewinding is required. Without it, the second loop would start after the last row and
        // return an empty list.
        _cursor.moveToPosition(-1);
        // For a large table, each call may split its keys into several queries, as shown in the
        // fetch helpers.
        __fetchRelationshipmembersAscomTalneroAppDataDatabaseEntitiesMember(_collectionMembers);
        __fetchRelationshipphotosAscomTalneroAppDataDatabaseEntitiesPhoto(_collectionPhotos);
        __fetchRelationshipsocialMediaAccountsAscomTalneroAppDataDatabaseEntitiesSocialMedia(_collectionSocialMediaAccounts);
        __fetchRelationshiphashtagsAscomTalneroAppDataDatabaseEntitiesHashtag(_collectionHashtags);
        final List<ProfileWithRelations> _result = new ArrayList<ProfileWithRelations>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final ProfileWithRelations _item;
          final Profile _tmpProfile;
          // A profile is built unless every column is NULL. This is the same rule as in
          // getProfile.
          if (! (_cursor.isNull(_cursorIndexOfAutoId) && _cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfUsername) && _cursor.isNull(_cursorIndexOfAbout) && _cursor.isNull(_cursorIndexOfRelationshipStatus) && _cursor.isNull(_cursorIndexOfRelationshipType) && _cursor.isNull(_cursorIndexOfFmx) && _cursor.isNull(_cursorIndexOfAvailableBadges) && _cursor.isNull(_cursorIndexOfActiveBadges) && _cursor.isNull(_cursorIndexOfFinished) && _cursor.isNull(_cursorIndexOfComplete) && _cursor.isNull(_cursorIndexOfVisible) && _cursor.isNull(_cursorIndexOfLikedProfiles) && _cursor.isNull(_cursorIndexOfPhotoOrder) && _cursor.isNull(_cursorIndexOfPassedProfiles) && _cursor.isNull(_cursorIndexOfMatchedProfiles) && _cursor.isNull(_cursorIndexOfDistance) && _cursor.isNull(_cursorIndexOfTravelling) && _cursor.isNull(_cursorIndexOfRelationship) && _cursor.isNull(_cursorIndexOfLikedByCount) && _cursor.isNull(_cursorIndexOfSparkedByCount) && _cursor.isNull(_cursorIndexOfNewLikedByPassedCount) && _cursor.isNull(_cursorIndexOfLikedBy) && _cursor.isNull(_cursorIndexOfSparkedBy) && _cursor.isNull(_cursorIndexOfChatInitiated) && _cursor.isNull(_cursorIndexOfUnSeenLikedByPassed) && _cursor.isNull(_cursorIndexOfLastSeen))) {
            final int _tmpAuto_id;
            _tmpAuto_id = _cursor.getInt(_cursorIndexOfAutoId);
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final VisibilityField _tmpUsername;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfUsername);
            _tmpUsername = __visibilityFieldConverter.fromObject(_tmp);
            final VisibilityField _tmpAbout;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfAbout);
            _tmpAbout = __visibilityFieldConverter.fromObject(_tmp_1);
            final VisibilityField _tmpRelationship_status;
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfRelationshipStatus);
            _tmpRelationship_status = __visibilityFieldConverter.fromObject(_tmp_2);
            final VisibilityField _tmpRelationship_type;
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfRelationshipType);
            _tmpRelationship_type = __visibilityFieldConverter.fromObject(_tmp_3);
            final List<String> _tmpFmx;
            final String _tmp_4;
            _tmp_4 = _cursor.getString(_cursorIndexOfFmx);
            _tmpFmx = __listConverter.fromObject(_tmp_4);
            final List<String> _tmpAvailable_badges;
            final String _tmp_5;
            _tmp_5 = _cursor.getString(_cursorIndexOfAvailableBadges);
            _tmpAvailable_badges = __listConverter.fromObject(_tmp_5);
            final List<String> _tmpActive_badges;
            final String _tmp_6;
            _tmp_6 = _cursor.getString(_cursorIndexOfActiveBadges);
            _tmpActive_badges = __listConverter.fromObject(_tmp_6);
            final Boolean _tmpFinished;
            final Integer _tmp_7;
            if (_cursor.isNull(_cursorIndexOfFinished)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getInt(_cursorIndexOfFinished);
            }
            _tmpFinished = _tmp_7 == null ? null : _tmp_7 != 0;
            final Boolean _tmpComplete;
            final Integer _tmp_8;
            if (_cursor.isNull(_cursorIndexOfComplete)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getInt(_cursorIndexOfComplete);
            }
            _tmpComplete = _tmp_8 == null ? null : _tmp_8 != 0;
            final Boolean _tmpVisible;
            final Integer _tmp_9;
            if (_cursor.isNull(_cursorIndexOfVisible)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getInt(_cursorIndexOfVisible);
            }
            _tmpVisible = _tmp_9 == null ? null : _tmp_9 != 0;
            final List<Integer> _tmpLiked_profiles;
            final String _tmp_10;
            _tmp_10 = _cursor.getString(_cursorIndexOfLikedProfiles);
            _tmpLiked_profiles = __listIntConverter.fromObject(_tmp_10);
            final List<Integer> _tmpPhoto_order;
            final String _tmp_11;
            _tmp_11 = _cursor.getString(_cursorIndexOfPhotoOrder);
            _tmpPhoto_order = __listIntConverter.fromObject(_tmp_11);
            final List<Integer> _tmpPassed_profiles;
            final String _tmp_12;
            _tmp_12 = _cursor.getString(_cursorIndexOfPassedProfiles);
            _tmpPassed_profiles = __listIntConverter.fromObject(_tmp_12);
            final List<Match> _tmpMatched_profiles;
            final String _tmp_13;
            _tmp_13 = _cursor.getString(_cursorIndexOfMatchedProfiles);
            _tmpMatched_profiles = __matchListConverter.fromObject(_tmp_13);
            final int _tmpDistance;
            _tmpDistance = _cursor.getInt(_cursorIndexOfDistance);
            final String _tmpTravelling;
            _tmpTravelling = _cursor.getString(_cursorIndexOfTravelling);
            final String _tmpRelationship;
            _tmpRelationship = _cursor.getString(_cursorIndexOfRelationship);
            final int _tmpLikedByCount;
            _tmpLikedByCount = _cursor.getInt(_cursorIndexOfLikedByCount);
            final int _tmpSparkedByCount;
            _tmpSparkedByCount = _cursor.getInt(_cursorIndexOfSparkedByCount);
            final int _tmpNewLikedByPassedCount;
            _tmpNewLikedByPassedCount = _cursor.getInt(_cursorIndexOfNewLikedByPassedCount);
            final boolean _tmpLikedBy;
            final int _tmp_14;
            _tmp_14 = _cursor.getInt(_cursorIndexOfLikedBy);
            _tmpLikedBy = _tmp_14 != 0;
            final boolean _tmpSparkedBy;
            final int _tmp_15;
            _tmp_15 = _cursor.getInt(_cursorIndexOfSparkedBy);
            _tmpSparkedBy = _tmp_15 != 0;
            final boolean _tmpChatInitiated;
            final int _tmp_16;
            _tmp_16 = _cursor.getInt(_cursorIndexOfChatInitiated);
            _tmpChatInitiated = _tmp_16 != 0;
            final boolean _tmpUnSeenLikedByPassed;
            final int _tmp_17;
            _tmp_17 = _cursor.getInt(_cursorIndexOfUnSeenLikedByPassed);
            _tmpUnSeenLikedByPassed = _tmp_17 != 0;
            final String _tmpLastSeen;
            _tmpLastSeen = _cursor.getString(_cursorIndexOfLastSeen);
            _tmpProfile = new Profile(_tmpAuto_id,_tmpId,_tmpUsername,_tmpAbout,_tmpRelationship_status,_tmpRelationship_type,_tmpFmx,_tmpAvailable_badges,_tmpActive_badges,_tmpFinished,_tmpComplete,_tmpVisible,_tmpLiked_profiles,_tmpPhoto_order,_tmpPassed_profiles,_tmpMatched_profiles,_tmpDistance,_tmpTravelling,_tmpRelationship,_tmpLikedByCount,_tmpSparkedByCount,_tmpNewLikedByPassedCount,_tmpLikedBy,_tmpSparkedBy,_tmpChatInitiated,_tmpUnSeenLikedByPassed,_tmpLastSeen);
          }  else  {
            _tmpProfile = null;
          }
          // Rows with the same id receive the same list instances, so changing one profile's
          // members list changes it for its duplicates too.
          final ArrayList<Member> _tmpMembersCollection_1 = _collectionMembers.get(_cursor.getLong(_cursorIndexOfId));
          final ArrayList<Member> _tmpMembersCollection_2;
          if (_tmpMembersCollection_1 != null) {
            _tmpMembersCollection_2 = _tmpMembersCollection_1;
          } else {
            _tmpMembersCollection_2 = new ArrayList<Member>();
          }
          final ArrayList<Photo> _tmpPhotosCollection_1 = _collectionPhotos.get(_cursor.getLong(_cursorIndexOfId));
          final ArrayList<Photo> _tmpPhotosCollection_2;
          if (_tmpPhotosCollection_1 != null) {
            _tmpPhotosCollection_2 = _tmpPhotosCollection_1;
          } else {
            _tmpPhotosCollection_2 = new ArrayList<Photo>();
          }
          final ArrayList<SocialMedia> _tmpSocial_media_accountsCollection_1 = _collectionSocialMediaAccounts.get(_cursor.getLong(_cursorIndexOfId));
          final ArrayList<SocialMedia> _tmpSocial_media_accountsCollection_2;
          if (_tmpSocial_media_accountsCollection_1 != null) {
            _tmpSocial_media_accountsCollection_2 = _tmpSocial_media_accountsCollection_1;
          } else {
            _tmpSocial_media_accountsCollection_2 = new ArrayList<SocialMedia>();
          }
          final ArrayList<Hashtag> _tmpHashtagsCollection_1 = _collectionHashtags.get(_cursor.getLong(_cursorIndexOfId));
          final ArrayList<Hashtag> _tmpHashtagsCollection_2;
          if (_tmpHashtagsCollection_1 != null) {
            _tmpHashtagsCollection_2 = _tmpHashtagsCollection_1;
          } else {
            _tmpHashtagsCollection_2 = new ArrayList<Hashtag>();
          }
          // Items are added in cursor order, which follows the database's row order, since the
          // query has no ORDER BY.
          _item = new ProfileWithRelations(_tmpProfile,_tmpMembersCollection_2,_tmpPhotosCollection_2,_tmpSocial_media_accountsCollection_2,_tmpHashtagsCollection_2);
          _result.add(_item);
        }
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  // Fills each list in the map with the member rows whose profile_id equals that list's key. It
  // adds items to the caller's lists and returns nothing. An empty map returns at once without a
  // query.
  private void __fetchRelationshipmembersAscomTalneroAppDataDatabaseEntitiesMember(
      final LongSparseArray<ArrayList<Member>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    // too many keys for one query: fetch in chunks within the bind parameter limit
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // Copies keys into smaller maps of at most the bind limit and calls itself on each one. With
      // the limit at 999, 2500 keys run as chunks of 999, 999 and 502. Each chunk is small enough
      // to take the query branch below.
      LongSparseArray<ArrayList<Member>> _tmpInnerMap = new LongSparseArray<ArrayList<Member>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        // Stores the same list object, not a copy, so the recursive call fills the caller's list
        // directly.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipmembersAscomTalneroAppDataDatabaseEntitiesMember(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<Member>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      // Sends the last partial chunk. Without this check, the keys left over after the last full
      // chunk would get no members.
      if (_tmpIndex > 0) {
        __fetchRelationshipmembersAscomTalneroAppDataDatabaseEntitiesMember(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Names every column explicitly and has no ORDER BY, so members appear in each list in
    // whatever order the database returns them.
    _stringBuilder.append("SELECT `auto_id`,`id`,`profile_id`,`account_id`,`display_name`,`date_of_birth`,`age`,`orientation`,`gender`,`fmx`,`pronouns`,`complete`,`subscriber`,`chatId`,`chatToken`,`invite`,`age_range_filter`,`see_and_seen_by_filter`,`location`,`travel_locations` FROM `members` WHERE `profile_id` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Binds each key in index order. LongSparseArray keeps its keys sorted, so the placeholders
    // receive ascending profile ids.
    for (int i = 0; i < _map.size(); i++) {
      long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    // Runs without opening a transaction of its own, so it shares the caller's transaction and
    // sees the same data as the profile query.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // getColumnIndex returns -1 instead of throwing. If profile_id is absent, no row can be
      // matched to a list, and the method returns with the lists left empty.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "profile_id");
      if (_itemKeyIndex == -1) {
        return;
      }
      // Every later column may also be -1. Each field then takes a default: 0 for ints, false for
      // booleans and null for objects.
      final int _cursorIndexOfAutoId = CursorUtil.getColumnIndex(_cursor, "auto_id");
      final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
      final int _cursorIndexOfProfileId = CursorUtil.getColumnIndex(_cursor, "profile_id");
      final int _cursorIndexOfAccountId = CursorUtil.getColumnIndex(_cursor, "account_id");
      final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndex(_cursor, "display_name");
      final int _cursorIndexOfDateOfBirth = CursorUtil.getColumnIndex(_cursor, "date_of_birth");
      final int _cursorIndexOfAge = CursorUtil.getColumnIndex(_cursor, "age");
      final int _cursorIndexOfOrientation = CursorUtil.getColumnIndex(_cursor, "orientation");
      final int _cursorIndexOfGender = CursorUtil.getColumnIndex(_cursor, "gender");
      final int _cursorIndexOfFmx = CursorUtil.getColumnIndex(_cursor, "fmx");
      final int _cursorIndexOfPronouns = CursorUtil.getColumnIndex(_cursor, "pronouns");
      final int _cursorIndexOfComplete = CursorUtil.getColumnIndex(_cursor, "complete");
      final int _cursorIndexOfSubscriber = CursorUtil.getColumnIndex(_cursor, "subscriber");
      final int _cursorIndexOfChatId = CursorUtil.getColumnIndex(_cursor, "chatId");
      final int _cursorIndexOfChatToken = CursorUtil.getColumnIndex(_cursor, "chatToken");
      final int _cursorIndexOfInvite = CursorUtil.getColumnIndex(_cursor, "invite");
      final int _cursorIndexOfAgeRangeFilter = CursorUtil.getColumnIndex(_cursor, "age_range_filter");
      final int _cursorIndexOfSeeAndSeenByFilter = CursorUtil.getColumnIndex(_cursor, "see_and_seen_by_filter");
      final int _cursorIndexOfLocation = CursorUtil.getColumnIndex(_cursor, "location");
      final int _cursorIndexOfTravelLocations = CursorUtil.getColumnIndex(_cursor, "travel_locations");
      while (_cursor.moveToNext()) {
        final long _tmpKey;
        _tmpKey = _cursor.getLong(_itemKeyIndex);
        // A row whose profile_id is not a key in this map is skipped.
        final ArrayList<Member> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final Member _item_1;
          final int _tmpAuto_id;
          if (_cursorIndexOfAutoId == -1) {
            _tmpAuto_id = 0;
          } else {
            _tmpAuto_id = _cursor.getInt(_cursorIndexOfAutoId);
          }
          final int _tmpId;
          if (_cursorIndexOfId == -1) {
            _tmpId = 0;
          } else {
            _tmpId = _cursor.getInt(_cursorIndexOfId);
          }
          final int _tmpProfileId;
          if (_cursorIndexOfProfileId == -1) {
            _tmpProfileId = 0;
          } else {
            _tmpProfileId = _cursor.getInt(_cursorIndexOfProfileId);
          }
          final int _tmpAccountId;
          if (_cursorIndexOfAccountId == -1) {
            _tmpAccountId = 0;
          } else {
            _tmpAccountId = _cursor.getInt(_cursorIndexOfAccountId);
          }
          final String _tmpDisplay_name;
          if (_cursorIndexOfDisplayName == -1) {
            _tmpDisplay_name = null;
          } else {
            _tmpDisplay_name = _cursor.getString(_cursorIndexOfDisplayName);
          }
          final VisibilityField _tmpDate_of_birth;
          if (_cursorIndexOfDateOfBirth == -1) {
            _tmpDate_of_birth = null;
          } else {
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfDateOfBirth);
            // date_of_birth, orientation, gender and pronouns are decoded with the same
            // VisibilityFieldConverter used for the profile's text fields.
            _tmpDate_of_birth = __visibilityFieldConverter.fromObject(_tmp);
          }
          final int _tmpAge;
          if (_cursorIndexOfAge == -1) {
            _tmpAge = 0;
          } else {
            _tmpAge = _cursor.getInt(_cursorIndexOfAge);
          }
          final VisibilityField _tmpOrientation;
          if (_cursorIndexOfOrientation == -1) {
            _tmpOrientation = null;
          } else {
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfOrientation);
            _tmpOrientation = __visibilityFieldConverter.fromObject(_tmp_1);
          }
          final VisibilityField _tmpGender;
          if (_cursorIndexOfGender == -1) {
            _tmpGender = null;
          } else {
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfGender);
            _tmpGender = __visibilityFieldConverter.fromObject(_tmp_2);
          }
          final List<Boolean> _tmpFmx;
          if (_cursorIndexOfFmx == -1) {
            _tmpFmx = null;
          } else {
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfFmx);
            // Here fmx becomes a List<Boolean> through ListBooleanConverter. The profile's fmx
            // column becomes a List<String>.
            _tmpFmx = __listBooleanConverter.fromObject(_tmp_3);
          }
          final VisibilityField _tmpPronouns;
          if (_cursorIndexOfPronouns == -1) {
            _tmpPronouns = null;
          } else {
            final String _tmp_4;
            _tmp_4 = _cursor.getString(_cursorIndexOfPronouns);
            _tmpPronouns = __visibilityFieldConverter.fromObject(_tmp_4);
          }
          final boolean _tmpComplete;
          if (_cursorIndexOfComplete == -1) {
            _tmpComplete = false;
          } else {
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfComplete);
            _tmpComplete = _tmp_5 != 0;
          }
          final boolean _tmpSubscriber;
          if (_cursorIndexOfSubscriber == -1) {
            _tmpSubscriber = false;
          } else {
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfSubscriber);
            _tmpSubscriber = _tmp_6 != 0;
          }
          final String _tmpChatId;
          if (_cursorIndexOfChatId == -1) {
            _tmpChatId = null;
          } else {
            _tmpChatId = _cursor.getString(_cursorIndexOfChatId);
          }
          final String _tmpChatToken;
          if (_cursorIndexOfChatToken == -1) {
            _tmpChatToken = null;
          } else {
            _tmpChatToken = _cursor.getString(_cursorIndexOfChatToken);
          }
          final Invite _tmpInvite;
          if (_cursorIndexOfInvite == -1) {
            _tmpInvite = null;
          } else {
            final String _tmp_7;
            _tmp_7 = _cursor.getString(_cursorIndexOfInvite);
            // invite, age_range_filter, see_and_seen_by_filter, location and travel_locations each
            // pass through their own converter field. Each is null only when its column is missing
            // from the result.
            _tmpInvite = __inviteConverter.fromObject(_tmp_7);
          }
          final List<Integer> _tmpAge_range_filter;
          if (_cursorIndexOfAgeRangeFilter == -1) {
            _tmpAge_range_filter = null;
          } else {
            final String _tmp_8;
            _tmp_8 = _cursor.getString(_cursorIndexOfAgeRangeFilter);
            _tmpAge_range_filter = __listIntConverter.fromObject(_tmp_8);
          }
          final List<String> _tmpSee_and_seen_by_filter;
          if (_cursorIndexOfSeeAndSeenByFilter == -1) {
            _tmpSee_and_seen_by_filter = null;
          } else {
            final String _tmp_9;
            _tmp_9 = _cursor.getString(_cursorIndexOfSeeAndSeenByFilter);
            _tmpSee_and_seen_by_filter = __listConverter.fromObject(_tmp_9);
          }
          final Location _tmpLocation;
          if (_cursorIndexOfLocation == -1) {
            _tmpLocation = null;
          } else {
            final String _tmp_10;
            _tmp_10 = _cursor.getString(_cursorIndexOfLocation);
            _tmpLocation = __locationConverter.fromObject(_tmp_10);
          }
          final List<TravelLocation> _tmpTravel_locations;
          if (_cursorIndexOfTravelLocations == -1) {
            _tmpTravel_locations = null;
          } else {
            final String _tmp_11;
            _tmp_11 = _cursor.getString(_cursorIndexOfTravelLocations);
            _tmpTravel_locations = __travelLocationConverter.fromObject(_tmp_11);
          }
          // The constructor takes its 20 arguments in the same order as the SELECT list. Adding a
          // column needs a new index lookup, a read block and a new argument in matching
          // positions.
          _item_1 = new Member(_tmpAuto_id,_tmpId,_tmpProfileId,_tmpAccountId,_tmpDisplay_name,_tmpDate_of_birth,_tmpAge,_tmpOrientation,_tmpGender,_tmpFmx,_tmpPronouns,_tmpComplete,_tmpSubscriber,_tmpChatId,_tmpChatToken,_tmpInvite,_tmpAge_range_filter,_tmpSee_and_seen_by_filter,_tmpLocation,_tmpTravel_locations);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      // The cursor is closed on every path, including the early return when profile_id is missing.
      _cursor.close();
    }
  }

  // Fills each list in the map with hashtag rows whose profile_id equals that list's key, using
  // the same chunking and key rules as the members helper.
  private void __fetchRelationshiphashtagsAscomTalneroAppDataDatabaseEntitiesHashtag(
      final LongSparseArray<ArrayList<Hashtag>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    // too many keys for one query: fetch in chunks within the bind parameter limit
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // Same splitting as for members: each chunk holds at most the bind limit of keys and shares
      // the caller's list objects.
      LongSparseArray<ArrayList<Hashtag>> _tmpInnerMap = new LongSparseArray<ArrayList<Hashtag>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshiphashtagsAscomTalneroAppDataDatabaseEntitiesHashtag(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<Hashtag>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      // Sends the remaining keys that did not fill a whole chunk.
      if (_tmpIndex > 0) {
        __fetchRelationshiphashtagsAscomTalneroAppDataDatabaseEntitiesHashtag(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The query has no ORDER BY, so although a position column is read, each list keeps the
    // database's row order and is not sorted by position.
    _stringBuilder.append("SELECT `id`,`tag`,`profile_id`,`name`,`hash_tag_type`,`tags`,`visible`,`position` FROM `hashtags` WHERE `profile_id` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    // Runs inside the caller's transaction. If the map held more keys than the limit, this line
    // runs once per chunk.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // A missing profile_id column leaves every hashtag list empty.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "profile_id");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
      final int _cursorIndexOfTag = CursorUtil.getColumnIndex(_cursor, "tag");
      final int _cursorIndexOfProfileId = CursorUtil.getColumnIndex(_cursor, "profile_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndex(_cursor, "name");
      final int _cursorIndexOfHashTagType = CursorUtil.getColumnIndex(_cursor, "hash_tag_type");
      final int _cursorIndexOfTags = CursorUtil.getColumnIndex(_cursor, "tags");
      final int _cursorIndexOfVisible = CursorUtil.getColumnIndex(_cursor, "visible");
      final int _cursorIndexOfPosition = CursorUtil.getColumnIndex(_cursor, "position");
      while (_cursor.moveToNext()) {
        final long _tmpKey;
        _tmpKey = _cursor.getLong(_itemKeyIndex);
        final ArrayList<Hashtag> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final Hashtag _item_1;
          final int _tmpId;
          if (_cursorIndexOfId == -1) {
            _tmpId = 0;
          } else {
            _tmpId = _cursor.getInt(_cursorIndexOfId);
          }
          final int _tmpTag;
          if (_cursorIndexOfTag == -1) {
            _tmpTag = 0;
          } else {
            // tag is read as an int, while name, hash_tag_type and the tags list are read as text.
            // tags passes through ListConverter.
            _tmpTag = _cursor.getInt(_cursorIndexOfTag);
          }
          final int _tmpProfileId;
          if (_cursorIndexOfProfileId == -1) {
            _tmpProfileId = 0;
          } else {
            _tmpProfileId = _cursor.getInt(_cursorIndexOfProfileId);
          }
          final String _tmpName;
          if (_cursorIndexOfName == -1) {
            _tmpName = null;
          } else {
            _tmpName = _cursor.getString(_cursorIndexOfName);
          }
          final String _tmpHash_tag_type;
          if (_cursorIndexOfHashTagType == -1) {
            _tmpHash_tag_type = null;
          } else {
            _tmpHash_tag_type = _cursor.getString(_cursorIndexOfHashTagType);
          }
          final List<String> _tmpTags;
          if (_cursorIndexOfTags == -1) {
            _tmpTags = null;
          } else {
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfTags);
            _tmpTags = __listConverter.fromObject(_tmp);
          }
          final boolean _tmpVisible;
          if (_cursorIndexOfVisible == -1) {
            _tmpVisible = false;
          } else {
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfVisible);
            // visible becomes true for any nonzero value and false when the column is missing.
            _tmpVisible = _tmp_1 != 0;
          }
          final int _tmpPosition;
          if (_cursorIndexOfPosition == -1) {
            _tmpPosition = 0;
          } else {
            _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
          }
          // The argument order matches the SELECT list: id, tag, profile_id, name, hash_tag_type,
          // tags, visible, position.
          _item_1 = new Hashtag(_tmpId,_tmpTag,_tmpProfileId,_tmpName,_tmpHash_tag_type,_tmpTags,_tmpVisible,_tmpPosition);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Fills each list in the map with photo rows whose profile_id equals that list's key. It uses
  // the same empty-map return and chunking as the other helpers.
  private void __fetchRelationshipphotosAscomTalneroAppDataDatabaseEntitiesPhoto(
      final LongSparseArray<ArrayList<Photo>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    // too many keys for one query: fetch in chunks within the bind parameter limit
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // Splits oversized key sets into chunks no larger than the bind limit. Each chunk shares the
      // caller's lists.
      LongSparseArray<ArrayList<Photo>> _tmpInnerMap = new LongSparseArray<ArrayList<Photo>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipphotosAscomTalneroAppDataDatabaseEntitiesPhoto(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<Photo>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      // Sends the final partial chunk, if any keys remain.
      if (_tmpIndex > 0) {
        __fetchRelationshipphotosAscomTalneroAppDataDatabaseEntitiesPhoto(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Reads five columns, three of them plain text, with no ORDER BY, so photo order within a list
    // is the database's row order.
    _stringBuilder.append("SELECT `id`,`profile_id`,`card_url`,`grid_url`,`avatar_url` FROM `photos` WHERE `profile_id` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // Without a profile_id column no photo can be attributed, so the method returns with the
      // lists unchanged.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "profile_id");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
      final int _cursorIndexOfProfileId = CursorUtil.getColumnIndex(_cursor, "profile_id");
      final int _cursorIndexOfCardUrl = CursorUtil.getColumnIndex(_cursor, "card_url");
      final int _cursorIndexOfGridUrl = CursorUtil.getColumnIndex(_cursor, "grid_url");
      final int _cursorIndexOfAvatarUrl = CursorUtil.getColumnIndex(_cursor, "avatar_url");
      while (_cursor.moveToNext()) {
        final long _tmpKey;
        _tmpKey = _cursor.getLong(_itemKeyIndex);
        // Photos whose profile_id is not among the keys are ignored.
        final ArrayList<Photo> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final Photo _item_1;
          final int _tmpId;
          if (_cursorIndexOfId == -1) {
            _tmpId = 0;
          } else {
            _tmpId = _cursor.getInt(_cursorIndexOfId);
          }
          final int _tmpProfileId;
          if (_cursorIndexOfProfileId == -1) {
            _tmpProfileId = 0;
          } else {
            _tmpProfileId = _cursor.getInt(_cursorIndexOfProfileId);
          }
          final String _tmpCard_url;
          if (_cursorIndexOfCardUrl == -1) {
            _tmpCard_url = null;
          } else {
            _tmpCard_url = _cursor.getString(_cursorIndexOfCardUrl);
          }
          final String _tmpGrid_url;
          if (_cursorIndexOfGridUrl == -1) {
            _tmpGrid_url = null;
          } else {
            _tmpGrid_url = _cursor.getString(_cursorIndexOfGridUrl);
          }
          final String _tmpAvatar_url;
          if (_cursorIndexOfAvatarUrl == -1) {
            _tmpAvatar_url = null;
          } else {
            _tmpAvatar_url = _cursor.getString(_cursorIndexOfAvatarUrl);
          }
          // The constructor arguments follow the SELECT order: id, profile_id, card_url, grid_url,
          // avatar_url.
          _item_1 = new Photo(_tmpId,_tmpProfileId,_tmpCard_url,_tmpGrid_url,_tmpAvatar_url);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Fills each list in the map with rows from social_media_accounts whose profile_id equals that
  // list's key. It follows the same empty-map, chunking and missing-column rules as the other
  // three helpers.
  private void __fetchRelationshipsocialMediaAccountsAscomTalneroAppDataDatabaseEntitiesSocialMedia(
      final LongSparseArray<ArrayList<SocialMedia>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    // too many keys for one query: fetch in chunks within the bind parameter limit
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // Keys beyond the bind limit are processed in successive chunks, each sharing the caller's
      // list objects.
      LongSparseArray<ArrayList<SocialMedia>> _tmpInnerMap = new LongSparseArray<ArrayList<SocialMedia>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipsocialMediaAccountsAscomTalneroAppDataDatabaseEntitiesSocialMedia(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<SocialMedia>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      // Handles the last chunk, which is smaller than the limit.
      if (_tmpIndex > 0) {
        __fetchRelationshipsocialMediaAccountsAscomTalneroAppDataDatabaseEntitiesSocialMedia(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Selects five columns with no ORDER BY. platform, user and url are read as plain text.
    _stringBuilder.append("SELECT `id`,`profile_id`,`platform`,`user`,`url` FROM `social_media_accounts` WHERE `profile_id` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // If profile_id is absent, no account is added to any list.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "profile_id");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
      final int _cursorIndexOfProfileId = CursorUtil.getColumnIndex(_cursor, "profile_id");
      final int _cursorIndexOfPlatform = CursorUtil.getColumnIndex(_cursor, "platform");
      final int _cursorIndexOfUser = CursorUtil.getColumnIndex(_cursor, "user");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndex(_cursor, "url");
      while (_cursor.moveToNext()) {
        final long _tmpKey;
        _tmpKey = _cursor.getLong(_itemKeyIndex);
        // A row is added only when its profile_id matches a key. Several accounts for one profile
        // are appended to the same list.
        final ArrayList<SocialMedia> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final SocialMedia _item_1;
          final int _tmpId;
          if (_cursorIndexOfId == -1) {
            _tmpId = 0;
          } else {
            _tmpId = _cursor.getInt(_cursorIndexOfId);
          }
          final int _tmpProfileId;
          if (_cursorIndexOfProfileId == -1) {
            _tmpProfileId = 0;
          } else {
            _tmpProfileId = _cursor.getInt(_cursorIndexOfProfileId);
          }
          final String _tmpPlatform;
          if (_cursorIndexOfPlatform == -1) {
            _tmpPlatform = null;
          } else {
            _tmpPlatform = _cursor.getString(_cursorIndexOfPlatform);
          }
          final String _tmpUser;
          if (_cursorIndexOfUser == -1) {
            _tmpUser = null;
          } else {
            _tmpUser = _cursor.getString(_cursorIndexOfUser);
          }
          final String _tmpUrl;
          if (_cursorIndexOfUrl == -1) {
            _tmpUrl = null;
          } else {
            _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
          }
          // The argument order matches the SELECT list: id, profile_id, platform, user, url.
          _item_1 = new SocialMedia(_tmpId,_tmpProfileId,_tmpPlatform,_tmpUser,_tmpUrl);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }
}
