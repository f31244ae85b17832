package com.syvetor.basis.componentprovider

import com.hh.pangle.provider.ThirdGGSdkService
import com.syvetor.basis.componentprovider.account.AccountService
import com.syvetor.basis.componentprovider.account.IAccountService
import com.syvetor.basis.componentprovider.main.IMainBusinessService
import com.syvetor.basis.componentprovider.main.IMainService
import com.syvetor.basis.componentprovider.push.IPushService
import com.syvetor.basis.componentprovider.syh.ISyhInnerBuyService
import com.syvetor.basis.componentprovider.syh.ISyhService
import com.syvetor.basis.componentprovider.syh.SyhInnerBuyService
import com.syvetor.basis.componentprovider.syh.SyhService
import com.syvetor.basis.componentprovider.thridggsdk.IThirdGGSdkService
import com.syvetor.drama.router.DramaMainBusinessService

/**
 * Creates the app's services, once each, and hands them out:
 * Kotlin `ComponentManager.getInstance()`, Java `ComponentManager.Companion.getInstance()`
 * (or `ComponentManager.COMPANION.getInstance()`).
 */
class ComponentManager private constructor() {

    companion object {
        private val holder: ComponentManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { ComponentManager() }

        @JvmField
        val COMPANION: Companion = this

        @JvmStatic
        fun getInstance(): ComponentManager = holder
    }

    private val mainBusinessServiceInstance: IMainBusinessService by lazy { DramaMainBusinessService() }
    private val mainServiceInstance: IMainService by lazy { IMainService.MainService() }
    private val accountServiceInstance: IAccountService by lazy { AccountService() }
    private val syhServiceInstance: ISyhService by lazy { SyhService() }
    private val syhInnerBuyServiceInstance: ISyhInnerBuyService by lazy { SyhInnerBuyService() }
    private val pushServiceInstance: IPushService by lazy { IPushService.PushService() }
    private val thirdGGSdkServiceInstance: IThirdGGSdkService by lazy { ThirdGGSdkService() }

    @Volatile
    private var currentModule: Int = 0

    /** The main business: main fragment, main activity hooks (DramaMainBusinessService). */
    fun getMainBusinessService(): IMainBusinessService = mainBusinessServiceInstance

    /** Main-thread work and the new-user guide. */
    fun getMainService(): IMainService = mainServiceInstance

    /** The signed-in user. */
    fun getAccountService(): IAccountService = accountServiceInstance

    /** The SDK: its start, ads, device ids, switches, app life, privacy, statistics. */
    fun getSyhService(): ISyhService = syhServiceInstance

    /** In-app purchase. */
    fun getSyhInnerBuyService(): ISyhInnerBuyService = syhInnerBuyServiceInstance

    fun getPushService(): IPushService = pushServiceInstance

    /** Pangle / Kuaishou content: dramas, news, draw video, tube (ThirdGGSdkService). */
    fun getThirdGGSdkService(): IThirdGGSdkService = thirdGGSdkServiceInstance

    /** The content module in use (a module id, 0 for none). */
    fun getCurrentModule(): Int = currentModule

    /** Switches the content module from {@code from} to {@code to}; ignored when {@code from} is no longer current. */
    fun switchModule(from: Int, to: Int) {
        synchronized(this) {
            if (currentModule == from) {
                currentModule = to
            }
        }
    }
}
