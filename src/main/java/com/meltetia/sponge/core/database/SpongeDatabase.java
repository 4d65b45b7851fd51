package com.meltetia.sponge.core.database;

import unnamed.BaseDatabase;
import unnamed.ExcludedAlbumDao;
import unnamed.MediaReviewDao;
import unnamed.MoveToAlbumDao;
import unnamed.SessionDao;

/**
 * Abstract database with one DAO accessor per table, which the generated subclass supplies.
 */
public abstract class SpongeDatabase extends BaseDatabase {
  public abstract SessionDao sessionDao();

  public abstract MediaReviewDao mediaReviewDao();

  public abstract ExcludedAlbumDao excludedAlbumDao();

  public abstract MoveToAlbumDao moveToAlbumDao();
}
