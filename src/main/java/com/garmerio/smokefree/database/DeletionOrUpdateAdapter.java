/*
 * Room asks for the SQL text once through createQuery, then calls bind once per entity to fill
 * that statement's placeholders, so both methods branch on the same classId. The delete variants
 * bind only the entity's id to one placeholder. The update variants rewrite every column and bind
 * the id a second time for the WHERE clause. Any classId outside 0 through 8 falls through to the
 * wishlist update in both methods.
 */
package com.garmerio.smokefree.database;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.garmerio.smokefree.database.entities.CravingLocal;
import com.garmerio.smokefree.database.entities.DiaryLocal;
import com.garmerio.smokefree.database.entities.MissionLocal;
import com.garmerio.smokefree.database.entities.QuitLocal;
import com.garmerio.smokefree.database.entities.StressLevelLocal;
import com.garmerio.smokefree.database.entities.TipsLocal;
import com.garmerio.smokefree.database.entities.WishlistLocal;

/**
 * This adapter serves deletes and updates for tips, cravings, diaries,
 * missions, quits, stress levels and wishlists. classId picks one statement. createQuery and bind
 * must agree on classId, on the placeholder count and on bind order.
 */
public final class DeletionOrUpdateAdapter extends EntityDeletionOrUpdateAdapter {
    // Selects which entity statement this adapter builds and binds.
    public final int classId;

    /**
     * classId is set once and never changes, so one instance always produces the same statement;
     * the database goes to Room's base adapter, which prepares the statement from createQuery.
     */
    public DeletionOrUpdateAdapter(RoomDatabase roomDatabase, int classId) {
        super(roomDatabase);
        this.classId = classId;
    }

    /**
     * Values 0, 2, 3, 4, 6, 7 and 8 give single-placeholder deletes by id, while 1, 5 and the
     * default give updates; UPDATE OR ABORT makes a constraint violation abort the statement
     * instead of replacing rows, and for example classId 5 yields seven placeholders, six SET
     * columns plus the WHERE id.
     */
    @Override
    public final String createQuery() {
        switch (this.classId) {
            case 0:
                return "DELETE FROM `tips` WHERE `id` = ?";
            case 1:
                // Positions 1 to 6 hold the new column values and position 7 is the id that
                // selects the row, so bind must supply the id twice.
                return "UPDATE OR ABORT `tips` SET `id` = ?,`account_id` = ?,`tip_id` = ?,`cue` = ?,`order` = ?,`text` = ? WHERE `id` = ?";
            case 2:
                return "DELETE FROM `cravings` WHERE `id` = ?";
            case 3:
                return "DELETE FROM `diaries` WHERE `id` = ?";
            case 4:
                return "DELETE FROM `missions` WHERE `id` = ?";
            case 5:
                return "UPDATE OR ABORT `missions` SET `id` = ?,`account_id` = ?,`mission_id` = ?,`completed` = ?,`rating` = ?,`comment` = ? WHERE `id` = ?";
            case 6:
                return "DELETE FROM `quits` WHERE `id` = ?";
            case 7:
                return "DELETE FROM `stress_levels` WHERE `id` = ?";
            case 8:
                return "DELETE FROM `wishlists` WHERE `id` = ?";
            default:
                // Any classId not listed above, such as 9 or a negative value, lands here, and
                // bind's innermost else-branch matches it with eight placeholders.
                return "UPDATE OR ABORT `wishlists` SET `id` = ?,`account_id` = ?,`image` = ?,`name` = ?,`notes` = ?,`price` = ?,`order` = ? WHERE `id` = ?";
        }
    }

    /**
     * Placeholder indexes are 1-based and must follow the column order of createQuery's SQL for
     * the same classId; each cast throws ClassCastException if the entity is of another class,
     * nullable strings and the boxed rating bind SQL NULL when null, and fields bound without a
     * null check go straight to bindLong or bindDouble.
     */
    @Override
    public final void bind(SupportSQLiteStatement statement, Object entity) {
        if (classId == 0) {
            TipsLocal tipsLocal = (TipsLocal) entity;
            if (tipsLocal.id == null) {
                statement.bindNull(1);
            } else {
                statement.bindString(1, tipsLocal.id);
            }
        } else if (classId == 1) {
            TipsLocal tipsLocal = (TipsLocal) entity;
            if (tipsLocal.id == null) {
                statement.bindNull(1);
            } else {
                statement.bindString(1, tipsLocal.id);
            }
            if (tipsLocal.accountId == null) {
                statement.bindNull(2);
            } else {
                statement.bindString(2, tipsLocal.accountId);
            }
            if (tipsLocal.tipId == null) {
                statement.bindNull(3);
            } else {
                statement.bindString(3, tipsLocal.tipId);
            }
            if (tipsLocal.cue == null) {
                statement.bindNull(4);
            } else {
                statement.bindString(4, tipsLocal.cue);
            }
            // order has no null branch and is bound as a long at position 5, matching the `order`
            // column in the SET list.
            statement.bindLong(5, tipsLocal.order);
            if (tipsLocal.text == null) {
                statement.bindNull(6);
            } else {
                statement.bindString(6, tipsLocal.text);
            }
            // The id is bound again for the WHERE clause; a null id makes the WHERE compare
            // against NULL, which never matches, so no row is updated.
            if (tipsLocal.id == null) {
                statement.bindNull(7);
            } else {
                statement.bindString(7, tipsLocal.id);
            }
        } else if (classId == 2) {
            CravingLocal cravingLocal = (CravingLocal) entity;
            if (cravingLocal.id == null) {
                statement.bindNull(1);
            } else {
                statement.bindString(1, cravingLocal.id);
            }
        } else if (classId == 3) {
            DiaryLocal diaryLocal = (DiaryLocal) entity;
            if (diaryLocal.id == null) {
                statement.bindNull(1);
            } else {
                statement.bindString(1, diaryLocal.id);
            }
        } else if (classId != 4) {
            if (classId == 5) {
                MissionLocal missionLocal = (MissionLocal) entity;
                if (missionLocal.id == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, missionLocal.id);
                }
                if (missionLocal.accountId == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, missionLocal.accountId);
                }
                if (missionLocal.missionId == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, missionLocal.missionId);
                }
                // SQLite has no boolean type, so completion is stored as 1 for true and 0 for
                // false.
                statement.bindLong(4, missionLocal.isCompleted ? 1 : 0);
                if (missionLocal.rating == null) {
                    statement.bindNull(5);
                } else {
                    // rating is boxed: null becomes SQL NULL, otherwise its int value is widened
                    // to long, so a rating of 4 binds 4L.
                    statement.bindLong(5, (long) missionLocal.rating.intValue());
                }
                if (missionLocal.comment == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, missionLocal.comment);
                }
                if (missionLocal.id == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, missionLocal.id);
                }
            } else if (classId == 6) {
                QuitLocal quitLocal = (QuitLocal) entity;
                if (quitLocal.id == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, quitLocal.id);
                }
            } else if (classId != 7) {
                if (classId != 8) {
                    WishlistLocal wishlistLocal = (WishlistLocal) entity;
                    if (wishlistLocal.id == null) {
                        statement.bindNull(1);
                    } else {
                        statement.bindString(1, wishlistLocal.id);
                    }
                    if (wishlistLocal.accountId == null) {
                        statement.bindNull(2);
                    } else {
                        statement.bindString(2, wishlistLocal.accountId);
                    }
                    if (wishlistLocal.image == null) {
                        statement.bindNull(3);
                    } else {
                        statement.bindString(3, wishlistLocal.image);
                    }
                    if (wishlistLocal.name == null) {
                        statement.bindNull(4);
                    } else {
                        statement.bindString(4, wishlistLocal.name);
                    }
                    if (wishlistLocal.notes == null) {
                        statement.bindNull(5);
                    } else {
                        statement.bindString(5, wishlistLocal.notes);
                    }
                    // price binds as a floating-point value and order as an integer, at positions
                    // 6 and 7 to match the SET list.
                    statement.bindDouble(6, wishlistLocal.price);
                    statement.bindLong(7, wishlistLocal.order);
                    // Position 8 repeats the id for the WHERE clause of the eight-placeholder
                    // wishlist update.
                    if (wishlistLocal.id == null) {
                        statement.bindNull(8);
                    } else {
                        statement.bindString(8, wishlistLocal.id);
                    }
                } else {
                    WishlistLocal wishlistLocal = (WishlistLocal) entity;
                    if (wishlistLocal.id == null) {
                        statement.bindNull(1);
                    } else {
                        statement.bindString(1, wishlistLocal.id);
                    }
                }
            } else {
                StressLevelLocal stressLevelLocal = (StressLevelLocal) entity;
                if (stressLevelLocal.id == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, stressLevelLocal.id);
                }
            }
        } else {
            // Reached only for classId 4, the mission delete, which binds just the id.
            MissionLocal missionLocal = (MissionLocal) entity;
            if (missionLocal.id == null) {
                statement.bindNull(1);
            } else {
                statement.bindString(1, missionLocal.id);
            }
        }
    }
}
