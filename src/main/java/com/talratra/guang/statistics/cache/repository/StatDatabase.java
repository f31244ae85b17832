package com.talratra.guang.statistics.cache.repository;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import unnamed.StatDao;

/**
 * The statistics store: one table of {@link Stat} events. Room builds it through {@code StatDatabase_Impl}
 * (written in the shape Room's generator gives, since no annotation processor runs in this build).
 */
@Database(entities = {Stat.class}, version = 1, exportSchema = false)
public abstract class StatDatabase extends RoomDatabase {

    public abstract StatDao statDao();
}
