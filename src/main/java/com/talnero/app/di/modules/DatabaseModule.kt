/*
 * Builds one Room database per component from the Application passed in, with the five listed
 * migrations, and one LocalStorageManager over that database, the preferences and the account
 * source.
 */
package com.talnero.app.di.modules

import android.app.Application
import androidx.room.Room
import app.account.AccountDataSource
import app.preference.PreferenceManagerInterface
import com.talnero.app.data.database.AppDatabase
import com.talnero.app.data.database.LocalStorageManager
import com.talnero.app.data.database.LocalStorageManagerInterface
import com.talnero.app.data.database.MIGRATION_31_32
import com.talnero.app.data.database.MIGRATION_32_33
import com.talnero.app.data.database.MIGRATION_33_34
import com.talnero.app.data.database.MIGRATION_34_35
import com.talnero.app.data.database.MIGRATION_35_36
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

/**
 * The Room database and the local storage over it. Local storage is read synchronously, also on
 * the main thread, so main-thread queries are allowed.
 */
@Module
class DatabaseModule(private val application: Application) {

    /**
     * Room applies the migrations in sequence to bring an older file up to date; with no migration
     * path and no destructive fallback, opening throws. allowMainThreadQueries turns off Room's
     * main-thread check.
     */
    @Provides
    @Singleton
    fun provideAppDatabase(): AppDatabase =
        Room.databaseBuilder(application, AppDatabase::class.java, DATABASE_NAME)
            .addMigrations(MIGRATION_31_32, MIGRATION_32_33, MIGRATION_33_34, MIGRATION_34_35, MIGRATION_35_36)
            .allowMainThreadQueries()
            .build()

    /**
     * It is a singleton, so every consumer shares one LocalStorageManager over the single
     * database.
     */
    @Provides
    @Singleton
    fun provideLocalStorageManager(
        database: AppDatabase,
        preferenceManager: PreferenceManagerInterface,
        accountDataSource: AccountDataSource
    ): LocalStorageManagerInterface = LocalStorageManager(database, preferenceManager, accountDataSource)

    companion object {
        // Room opens this file name in the app's database directory; a new name starts an empty
        // database instead of migrating the old one.
        const val DATABASE_NAME = "talnero_database"
    }
}
