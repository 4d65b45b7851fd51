/*
 * Supplies the Room database's concrete parts: four lazily built DAOs, an invalidation tracker
 * over four tables, an open delegate for the schema, and empty migration and converter
 * collections. Each DAO receives this database. The same four table names appear in both
 * createInvalidationTracker and clearAllTables, so a new table has to be added to both.
 */
package com.meltetia.sponge.core.database;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegate;
import androidx.sqlite.SQLiteConnection;
import app.review.db.ExcludedAlbumDao;
import app.review.db.ExcludedAlbumDao_Impl;
import app.review.db.MediaReviewDao;
import app.review.db.MoveToAlbumDao;
import app.review.db.MoveToAlbumDao_Impl;
import app.review.db.MediaReviewDao_Impl;
import app.review.db.SchemaOpenDelegate;
import app.review.db.SessionDao;
import app.review.db.SessionDao_Impl;
import java.util.Map;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.JvmClassMappingKt;

public final class SpongeDatabase_Impl extends SpongeDatabase {
  /**
   * Kotlin lazy holders. Each accessor casts getValue() to its own DAO type.
   */
  public final Lazy sessionDaoProvider;

  public final Lazy mediaReviewDaoProvider;

  public final Lazy excludedAlbumDaoProvider;

  public final Lazy moveToAlbumDaoProvider;

  /**
   * Each DAO is created on its first accessor call.
   */
  public SpongeDatabase_Impl() {
    // Kotlin's lazy uses synchronized mode by default, so concurrent first calls still build one
    // DAO.
    this.sessionDaoProvider = LazyKt.lazy(() -> new SessionDao_Impl(this));
    this.mediaReviewDaoProvider = LazyKt.lazy(() -> new MediaReviewDao_Impl(this));
    this.excludedAlbumDaoProvider = LazyKt.lazy(() -> new ExcludedAlbumDao_Impl(this));
    this.moveToAlbumDaoProvider = LazyKt.lazy(() -> new MoveToAlbumDao_Impl(this));
  }

  @Override
  public final List createAutoMigrations(final Map autoMigrationSpecs) {
    // No auto-migrations; a new empty list is returned on each call.
    return new ArrayList<>();
  }

  @Override
  public final InvalidationTracker createInvalidationTracker() {
    LinkedHashMap shadowTables = new LinkedHashMap<>();
    LinkedHashMap viewTables = new LinkedHashMap<>();
    // Both maps are empty, meaning no shadow or view tables, so only these four named tables are
    // watched for changes.
    return new InvalidationTracker(this, shadowTables, viewTables, "Sessions", "MediaReviews", "ExcludedAlbums", "MoveToAlbum");
  }

  @Override
  public final RoomOpenDelegate createOpenDelegate() {
    // Builds a new SchemaOpenDelegate on each call, tied to this database instance.
    return new SchemaOpenDelegate(this);
  }

  /** Lets the open delegate set up the invalidation tracker on a newly opened connection. */
  public final void initInvalidationTracker(final SQLiteConnection connection) {
    internalInitInvalidationTracker(connection);
  }

  @Override
  public final void clearAllTables() {
    // Deletes rows from the same four tables the tracker watches. The false flag is passed as
    // Room's foreign-key setting.
    performClear(false, "Sessions", "MediaReviews", "ExcludedAlbums", "MoveToAlbum");
  }

  @Override
  public final Set getRequiredAutoMigrationSpecs() {
    final Set _autoMigrationSpecsSet = new LinkedHashSet<>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public final LinkedHashMap getRequiredTypeConverterClasses() {
    final LinkedHashMap _typeConvertersMap = new LinkedHashMap<>();
    // One shared empty list records that no DAO needs a type converter.
    final List noConverters = CollectionsKt.emptyList();
    _typeConvertersMap.put(JvmClassMappingKt.getKotlinClass(SessionDao.class), noConverters);
    _typeConvertersMap.put(JvmClassMappingKt.getKotlinClass(MediaReviewDao.class), noConverters);
    _typeConvertersMap.put(JvmClassMappingKt.getKotlinClass(ExcludedAlbumDao.class), noConverters);
    _typeConvertersMap.put(JvmClassMappingKt.getKotlinClass(MoveToAlbumDao.class), noConverters);
    return _typeConvertersMap;
  }

  @Override
  public final SessionDao sessionDao() {
    // The first call builds SessionDao_Impl, and later calls return that same object.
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
