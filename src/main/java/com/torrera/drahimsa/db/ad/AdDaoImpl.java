package com.torrera.drahimsa.db.ad;

import com.torrera.drahimsa.model.Ad;

import g.o.b;
import g.o.c;
import g.o.f;

/**
 * Builds the insert, delete and update statements for the Ad table, binding fields in column
 * order.
 */
public final class AdDaoImpl implements AdDao {

    public AdDaoImpl(f database) {
        // Insert, delete and update statements are built but not kept
        new c<Ad>(database) {
            public String d() {
                // nullif sends an id of 0 as NULL. With OR REPLACE, a row that conflicts with an
                // existing key replaces that row.
                return "INSERT OR REPLACE INTO `Ad`(`id`,`adId`,`title`,`photoUrl`,`websitelink`,`typeOfAd`) VALUES (nullif(?, 0),?,?,?,?,?)";
            }

            public void g(g.p.a.f statement, Ad value) {
                // Positions 2 to 6 follow the column list above. A null field takes a separate
                // call, so both branches must use the same index.
                statement.F(1, value.getId());
                if (value.adId == null) {
                    statement.u(2);
                } else {
                    statement.l(2, value.adId);
                }
                if (value.title == null) {
                    statement.u(3);
                } else {
                    statement.l(3, value.title);
                }
                if (value.photoUrl == null) {
                    statement.u(4);
                } else {
                    statement.l(4, value.photoUrl);
                }
                if (value.websitelink == null) {
                    statement.u(5);
                } else {
                    statement.l(5, value.websitelink);
                }
                if (value.typeOfAd == null) {
                    statement.u(6);
                } else {
                    statement.l(6, value.typeOfAd);
                }
            }
        };
        new b<Ad>(database) {
            public String d() {
                // Rows are matched by id only.
                return "DELETE FROM `Ad` WHERE `id` = ?";
            }

            public void g(g.p.a.f statement, Ad value) {
                statement.F(1, value.getId());
            }
        };
        new b<Ad>(database) {
            public String d() {
                // OR ABORT stops the statement on a constraint conflict instead of replacing the
                // row.
                return "UPDATE OR ABORT `Ad` SET `id` = ?,`adId` = ?,`title` = ?,`photoUrl` = ?,`websitelink` = ?,`typeOfAd` = ? WHERE `id` = ?";
            }

            public void g(g.p.a.f statement, Ad value) {
                statement.F(1, value.getId());
                if (value.adId == null) {
                    statement.u(2);
                } else {
                    statement.l(2, value.adId);
                }
                if (value.title == null) {
                    statement.u(3);
                } else {
                    statement.l(3, value.title);
                }
                if (value.photoUrl == null) {
                    statement.u(4);
                } else {
                    statement.l(4, value.photoUrl);
                }
                if (value.websitelink == null) {
                    statement.u(5);
                } else {
                    statement.l(5, value.websitelink);
                }
                if (value.typeOfAd == null) {
                    statement.u(6);
                } else {
                    statement.l(6, value.typeOfAd);
                }
                // Position 7 is the WHERE id. It is the same id as position 1, so the row keeps
                // its key.
                statement.F(7, value.getId());
            }
        };
    }
}
