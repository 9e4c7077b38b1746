/*
 * Supplies a PhotoDao to Dagger's graph. Each get() takes the current AppDatabase from its
 * provider and passes it to the module's providePhotoDao method. A null result causes an exception
 * instead of being injected.
 */
package cn.solnero.repository.database;

import cn.solnero.repository.database.photo.PhotoDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataBaseModule_ProvidePhotoDaoFactory implements Factory<PhotoDao> {
  private final DataBaseModule module;

  private final Provider<AppDatabase> dbProvider;

  public DataBaseModule_ProvidePhotoDaoFactory(DataBaseModule module,
      Provider<AppDatabase> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public PhotoDao get() {
    return providePhotoDao(module, dbProvider.get());
  }

  public static DataBaseModule_ProvidePhotoDaoFactory create(DataBaseModule module,
      Provider<AppDatabase> dbProvider) {
    return new DataBaseModule_ProvidePhotoDaoFactory(module, dbProvider);
  }

  /**
   * Static so that a component can call the module method without building a factory instance.
   */
  public static PhotoDao providePhotoDao(DataBaseModule instance, AppDatabase db) {
    return Preconditions.checkNotNullFromProvides(instance.providePhotoDao(db));
  }
}
