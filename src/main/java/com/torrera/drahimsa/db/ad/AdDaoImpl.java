/*
 * Room-style DAO implementation for the Ad table that builds insert, delete and update statements.
 * Each statement binds an Ad's fields to numbered placeholders, and each nullable string column is
 * bound as SQL NULL when its field is null.
 */
package com.torrera.drahimsa.db.ad;

import com.torrera.drahimsa.model.Ad;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class AdDaoImpl implements AdDao {

    public AdDaoImpl(RoomDatabase database) {
        // Insert, delete and update statements are built but not kept
        new EntityInsertionAdapter<Ad>(database) {
            public String createQuery() {
                // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns a new row id; any
                // other id is stored as given. OR REPLACE then overwrites a row that already has
                // that id: id 0 adds a row, while an existing id 7 replaces row 7.
                return "INSERT OR REPLACE INTO `Ad`(`id`,`adId`,`title`,`photoUrl`,`websitelink`,`typeOfAd`) VALUES (nullif(?, 0),?,?,?,?,?)";
            }

            public void bind(SupportSQLiteStatement statement, Ad value) {
                // Placeholders 1 to 6 follow the column order in the query: id, adId, title,
                // photoUrl, websitelink, typeOfAd.
                statement.bindLong(1, value.getId());
                if (value.adId == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.adId);
                }
                if (value.title == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.title);
                }
                if (value.photoUrl == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.photoUrl);
                }
                if (value.websitelink == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.websitelink);
                }
                if (value.typeOfAd == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, value.typeOfAd);
                }
            }
        };
        new EntityDeletionOrUpdateAdapter<Ad>(database) {
            public String createQuery() {
                // Only the id selects the row, so the other fields of the Ad passed in do not
                // affect the delete.
                return "DELETE FROM `Ad` WHERE `id` = ?";
            }

            public void bind(SupportSQLiteStatement statement, Ad value) {
                statement.bindLong(1, value.getId());
            }
        };
        new EntityDeletionOrUpdateAdapter<Ad>(database) {
            public String createQuery() {
                // OR ABORT stops the statement and undoes its changes if a constraint fails.
                // Placeholder 7 is the id in the WHERE clause.
                return "UPDATE OR ABORT `Ad` SET `id` = ?,`adId` = ?,`title` = ?,`photoUrl` = ?,`websitelink` = ?,`typeOfAd` = ? WHERE `id` = ?";
            }

            public void bind(SupportSQLiteStatement statement, Ad value) {
                statement.bindLong(1, value.getId());
                if (value.adId == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.adId);
                }
                if (value.title == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.title);
                }
                if (value.photoUrl == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.photoUrl);
                }
                if (value.websitelink == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.websitelink);
                }
                if (value.typeOfAd == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, value.typeOfAd);
                }
                // The id is bound twice, once as the new value of the id column and once to pick
                // the row, so the row keeps its id.
                statement.bindLong(7, value.getId());
            }
        };
    }
}
