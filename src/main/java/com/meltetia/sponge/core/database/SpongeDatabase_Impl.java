package com.meltetia.sponge.core.database;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import unnamed.ClassRefs;
import unnamed.DaoInitializer;
import unnamed.DatabaseDelegate;
import unnamed.EmptyItems;
import unnamed.ExcludedAlbumDao;
import unnamed.LazyValue;
import unnamed.MediaReviewDao;
import unnamed.MoveToAlbumDao;
import unnamed.SessionDao;
import unnamed.SpongeDatabaseDelegate;
import unnamed.TableTracker;

/**
 * Concrete database that builds each DAO lazily and declares its tables and converters.
 */
public final class SpongeDatabase_Impl extends SpongeDatabase {
  public final LazyValue sessionDaoProvider;

  public final LazyValue mediaReviewDaoProvider;

  public final LazyValue excludedAlbumDaoProvider;

  public final LazyValue moveToAlbumDaoProvider;

  /**
   * Each DAO is created on its first accessor call. The byte tag picks the initializer, and a
   * mismatched tag would fail the accessor's cast.
   */
  public SpongeDatabase_Impl() {
    this.sessionDaoProvider = new LazyValue(new DaoInitializer(this, (byte) 0));
    this.mediaReviewDaoProvider = new LazyValue(new DaoInitializer(this, (byte) 1));
    this.excludedAlbumDaoProvider = new LazyValue(new DaoInitializer(this, (byte) 2));
    this.moveToAlbumDaoProvider = new LazyValue(new DaoInitializer(this, (byte) 3));
  }

  @Override
  public final List getAutoMigrations(final LinkedHashMap autoMigrationSpecs) {
    // No automatic migrations. A new mutable list is returned on every call.
    return new ArrayList<>();
  }

  @Override
  public final TableTracker createOpenHelper() {
    LinkedHashMap shadowTables = new LinkedHashMap<>();
    LinkedHashMap viewTables = new LinkedHashMap<>();
    // Lists the four table names tracked for changes. The shadow-table and view maps are empty.
    return new TableTracker(this, shadowTables, viewTables, "Sessions", "MediaReviews", "ExcludedAlbums", "MoveToAlbum");
  }

  @Override
  public final DatabaseDelegate createInvalidationTracker() {
    return new SpongeDatabaseDelegate(this);
  }

  @Override
  public final Set getRequiredAutoMigrationSpecs() {
    // No auto-migration specs are required, so this returns an empty set.
    final Set _autoMigrationSpecsSet = new LinkedHashSet<>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public final LinkedHashMap getRequiredTypeConverters() {
    final LinkedHashMap _typeConvertersMap = new LinkedHashMap<>();
    // Every DAO maps to the same empty converter list, so none needs a type converter.
    final EmptyItems noConverters = EmptyItems.INSTANCE;
    _typeConvertersMap.put(ClassRefs.of(SessionDao.class), noConverters);
    _typeConvertersMap.put(ClassRefs.of(MediaReviewDao.class), noConverters);
    _typeConvertersMap.put(ClassRefs.of(ExcludedAlbumDao.class), noConverters);
    _typeConvertersMap.put(ClassRefs.of(MoveToAlbumDao.class), noConverters);
    return _typeConvertersMap;
  }

  @Override
  public final SessionDao sessionDao() {
    // The cast relies on initializer tag 0 producing a SessionDao.
    return (SessionDao) sessionDaoProvider.getValue();
  }

  @Override
  public final MediaReviewDao mediaReviewDao() {
    return (MediaReviewDao) mediaReviewDaoProvider.getValue();
  }

  @Override
  public final ExcludedAlbumDao excludedAlbumDao() {
    return (ExcludedAlbumDao) excludedAlbumDaoProvider.getValue();
  }

  @Override
  public final MoveToAlbumDao moveToAlbumDao() {
    return (MoveToAlbumDao) moveToAlbumDaoProvider.getValue();
  }
}
