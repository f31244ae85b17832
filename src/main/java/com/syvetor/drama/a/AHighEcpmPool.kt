/*
 * Keeps one process-wide pool of four ad wrappers, each built from a decoded unit id and a shared
 * fan-out callback. Through that callback, every wrapper's load reaches every registered listener.
 * loadAll starts all four, so listeners should be added before it to hear the first results.
 * getValidCaches asks the component manager's service about each wrapper's unit and merges the
 * results into one sorted set.
 */
package com.syvetor.drama.a

import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.basis.componentprovider.syh.bean.ValidCache
import unnamed.StringDecoder

class AHighEcpmPool private constructor() {

    companion object {
        /**
         * Kotlin's default lazy mode synchronizes creation, so concurrent first calls still share
         * one pool.
         */
        private val INSTANCE by lazy {
            AHighEcpmPool()
        }

        fun getInstance() = INSTANCE
    }

    private val dramas: MutableList<AHighEcpmDramaA> = ArrayList()
    /**
     * Removal matches by equality, so removeListener needs the same lambda instance that was
     * added.
     */
    private val listeners: MutableList<(drama: AHighEcpmDramaA) -> Unit> = ArrayList()

    /**
     * With two listeners and four completed loads, there are eight calls.
     */
    private val _onAdLoadedCallback: (drama: AHighEcpmDramaA) -> Unit = {
        listeners.forEach { function ->
            function.invoke(it)
        }
    }

    /**
     * The wrappers are built here, after _onAdLoadedCallback's initializer above has run, so each
     * receives a non-null callback.
     */
    init {
        dramas.add(
            AHighEcpmDramaA(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                _onAdLoadedCallback
            )
        )
        dramas.add(
            AHighEcpmDramaA(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                _onAdLoadedCallback
            )
        )
        dramas.add(
            AHighEcpmDramaA(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                _onAdLoadedCallback
            )
        )
        dramas.add(
            AHighEcpmDramaA(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                _onAdLoadedCallback
            )
        )
    }

    fun loadAll() {
        dramas.forEach { it.load() }
    }

    fun removeListener(listener: (drama: AHighEcpmDramaA) -> Unit) {
        listeners.remove(listener)
    }

    fun addListener(listener: (drama: AHighEcpmDramaA) -> Unit) {
        listeners.add(listener)
    }

    fun getValidCaches(): Set<ValidCache> {
        // sortedSetOf builds a TreeSet, so entries are ordered by ValidCache's comparison, and
        // entries that compare equal collapse into one.
        return sortedSetOf<ValidCache>().apply {
            dramas.forEach {
                val caches = ComponentManager.getInstance().getSyhService()
                    .getValidCaches(it.unitId, 6)
                if (caches.isEmpty())
                    return@forEach

                addAll(caches)
            }
        }
    }
}
