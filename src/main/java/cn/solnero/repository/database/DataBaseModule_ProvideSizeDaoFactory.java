/*
 * Supplies a SizeDao to Dagger's graph. Each get() takes the current AppDatabase from its provider
 * and passes it to the module's provideSizeDao method. A null result causes an exception instead
 * of being injected.
 */
package cn.solnero.repository.database;

import cn.solnero.repository.database.size.SizeDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataBaseModule_ProvideSizeDaoFactory implements Factory<SizeDao> {
  private final DataBaseModule module;

  private final Provider<AppDatabase> dbProvider;

  public DataBaseModule_ProvideSizeDaoFactory(DataBaseModule module,
      Provider<AppDatabase> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public SizeDao get() {
    return provideSizeDao(module, dbProvider.get());
  }

  public static DataBaseModule_ProvideSizeDaoFactory create(DataBaseModule module,
      Provider<AppDatabase> dbProvider) {
    return new DataBaseModule_ProvideSizeDaoFactory(module, dbProvider);
  }

  /**
   * Static so that a component can call the module method without building a factory instance.
   */
  public static SizeDao provideSizeDao(DataBaseModule instance, AppDatabase db) {
    return Preconditions.checkNotNullFromProvides(instance.provideSizeDao(db));
  }
}
