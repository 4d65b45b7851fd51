/*
 * Declares the Room database with four DAO accessors. The concrete subclass supplies them, and
 * callers reach each table through these methods.
 */
package com.meltetia.sponge.core.database;

import androidx.room.RoomDatabase;
import app.review.db.ExcludedAlbumDao;
import app.review.db.MediaReviewDao;
import app.review.db.MoveToAlbumDao;
import app.review.db.SessionDao;

public abstract class SpongeDatabase extends RoomDatabase {
  public abstract SessionDao sessionDao();

  public abstract MediaReviewDao mediaReviewDao();

  public abstract ExcludedAlbumDao excludedAlbumDao();

  public abstract MoveToAlbumDao moveToAlbumDao();
}
