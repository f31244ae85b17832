package unnamed;

import androidx.room.Dao;

import com.talratra.guang.statistics.cache.repository.Stat;

import java.util.List;

/** The Room DAO of the statistics cache (implemented by StatDaoImpl, handed out by StatDatabase). */
@Dao
public interface StatDao {
    void insert(Stat stat);

    void insertAll(List<Stat> list);

    void clearCache();

    void deleteAll();

    void deleteByIds(List<String> ids);

    void deleteByKeys(List<String> keys);

    int count();

    List<Stat> getAll();

    // the names StatEventHandler gives these statements
    default void reset() {
        clearCache();
    }

    default void purge() {
        deleteAll();
    }

    default List<Stat> loadPending() {
        return getAll();
    }

    default void markSynced(List<String> sessionIds) {
        deleteByIds(sessionIds);
    }
}
