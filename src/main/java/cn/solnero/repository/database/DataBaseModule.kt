/*
 * Hilt module that supplies the AppDatabase held by the DB singleton and takes PhotoDao and
 * SizeDao from that database, each as a singleton binding.
 */
package cn.solnero.repository.database

import android.content.Context

import cn.solnero.repository.database.photo.PhotoDao
import cn.solnero.repository.database.size.SizeDao

import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Singleton

@Module
class DataBaseModule {

    @Provides
    @Singleton
    fun provideAppDatabase(@ApplicationContext context: Context): AppDatabase {
        return DB.getInstance().appDatabase
    }

    @Provides
    @Singleton
    fun providePhotoDao(db: AppDatabase): PhotoDao {
        return db.photoDao()
    }

    @Provides
    @Singleton
    fun provideSizeDao(db: AppDatabase): SizeDao {
        return db.sizeDao()
    }

}
