/*
 * Fills an InnerDramaPlayFragment's fields from its arguments Bundle when ARouter calls inject
 * with that fragment. Each field is read under a key from StringDecoder.decode, and the field's
 * current value is passed as the default, so a missing key leaves that field unchanged.
 */
package com.syvetor.drama.play.inner

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import unnamed.StringDecoder

class `InnerDramaPlayFragment$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any?) {
        serializationService =
            ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast throws ClassCastException if target is null or not an InnerDramaPlayFragment,
        // and each arguments!! throws if the fragment has no arguments.
        val instance = target as InnerDramaPlayFragment
        instance.dramaId =
            instance.arguments!!.getString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), instance.dramaId)
        instance.moduleName =
            instance.arguments!!.getString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), instance.moduleName)
        instance.moduleOrder =
            instance.arguments!!.getInt(StringDecoder.decode(byteArrayOf(), byteArrayOf()), instance.moduleOrder)
        instance.searchKeywords =
            instance.arguments!!.getString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), instance.searchKeywords)
        instance.continueEntrance =
            instance.arguments!!.getString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), instance.continueEntrance)
    }
}
